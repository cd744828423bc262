/*
 * Unchecked exception with a message and a cause that may be null.
 */
package app.core.provider;

@SuppressWarnings("serial")
public class ProviderException extends RuntimeException {
    public ProviderException(String message, Throwable cause) {
        super(message, cause);
    }
}
