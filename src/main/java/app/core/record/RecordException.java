/*
 * Checked exception that carries a message and a cause.
 */
package app.core.record;

@SuppressWarnings("serial")
public class RecordException extends Exception {
    public RecordException(String message, Throwable cause) {
        super(message, cause);
    }
}
