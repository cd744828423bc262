/*
 * Checked exception that carries only a message.
 */
package app.core.util;

@SuppressWarnings("serial")
public class ByteCodecException extends Exception {
    public ByteCodecException(String message) {
        super(message);
    }
}
