/*
 * Checked exception that carries only a message.
 */
package app.core.error;

@SuppressWarnings("serial")
public class PacketException extends Exception {
    public PacketException(String message) {
        super(message);
    }
}
