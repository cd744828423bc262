/*
 * Keeps one storage, one events and one network service in static fields and serves them through
 * the shared instance built when the class loads. Each setter replaces the stored service. Each
 * getter returns it, or throws RegistryException with the decoded message if it was never set, so
 * a service must be registered before it is read. Because the fields are static, all instances
 * share the same three services.
 */
package app.registry;

import app.events.service.EventException;
import app.network.service.NetworkException;
import app.storage.service.StorageException;

public class DefaultServiceLocator extends ServiceLocator {

	private static DefaultServiceLocator sharedInstance;

	private static StorageException storage;
	private static EventException events;
	private static NetworkException network;
	private static String message;

	static {
		message = decode("");
		// message is assigned before the instance is built, so no getter can run with the message
		// still unset.
		sharedInstance = new DefaultServiceLocator();
	}

	// Decodes a string literal encoded with a repeating XOR key.
	private static String decode(String encoded) {
		// XORs each character with a key chosen by its position modulo 5, so the five keys repeat
		// across the string; applying it twice gives back the input, and the result is interned.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 94;
					break;
				case 1:
					key = 127;
					break;
				case 2:
					key = 31;
					break;
				case 3:
					key = 3;
					break;
				default:
					key = 37;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public void setStorage(StorageException service) {
		storage = service;
	}

	public void setEvents(EventException service) {
		events = service;
	}

	public void setNetwork(NetworkException network) {
		DefaultServiceLocator.network = network;
	}

	/**
	 * Hides ServiceLocator.getInstance rather than overriding it, so calling getInstance through
	 * ServiceLocator still returns that class's own field unless setInstance installed this object
	 * there.
	 */
	public static DefaultServiceLocator getInstance() {
		return sharedInstance;
	}

	public StorageException getStorage() throws RegistryException {
		// The same check and message guard all three getters.
		if (storage == null)
			throw new RegistryException(message);

		return storage;
	}

	public EventException getEvents() throws RegistryException {
		if (events == null)
			throw new RegistryException(message);

		return events;
	}

	public NetworkException getNetwork() throws RegistryException {
		if (network == null)
			throw new RegistryException(message);

		return network;
	}
}
