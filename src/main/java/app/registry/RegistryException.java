/*
 * Checked exception that carries only a message.
 */
package app.registry;

@SuppressWarnings("serial")
public class RegistryException extends Exception {
	public RegistryException(String message) {
		super(message);
	}
}
