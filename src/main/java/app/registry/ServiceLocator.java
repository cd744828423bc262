/*
 * A shared locator for a connection handle, a codec and a logger, each kept in a static field.
 * getConnection throws RegistryException while no connection is set. getLogger and getCodec never
 * fail: when nothing is set, they return a new NullLogger or DefaultCodec. setInstance lets
 * another locator object, such as a subclass, take the place of the lazily created default.
 */
package app.registry;

import app.codec.Codec;
import app.codec.DefaultCodec;
import app.logging.Logger;
import app.logging.NullLogger;
import app.network.client.connection.ConnectionHandle;

import org.a.d.LogFactory;

public class ServiceLocator {

	private static ServiceLocator instance;
	private static ConnectionHandle connection;
	private static Codec codec;
	private static Logger logger;
	private static String message;

	static {
		message = decode("");
	}

	// Decodes a string literal encoded with a repeating XOR key.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 10;
					break;
				case 1:
					key = 108;
					break;
				case 2:
					key = 2;
					break;
				case 3:
					key = 15;
					break;
				default:
					key = 47;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public static ServiceLocator getInstance() {
		// Creates a plain ServiceLocator only if none has been installed; calling setInstance
		// first makes this return that object instead.
		if (instance == null)
			setInstance(new ServiceLocator());

		return instance;
	}

	public static void setInstance(ServiceLocator instance) {
		ServiceLocator.instance = instance;
	}

	public void setConnection(ConnectionHandle connection) {
		ServiceLocator.connection = connection;
	}

	public void setCodec(Codec codec) {
		ServiceLocator.codec = codec;
	}

	public void setLogger(Logger logger) {
		ServiceLocator.logger = logger;
	}

	public ConnectionHandle getConnection() throws RegistryException {
		if (connection == null)
			throw new RegistryException(message);

		return connection;
	}

	public Logger getLogger() {
		if (logger == null)
			return new NullLogger(null);

		return logger;
	}

	public Codec getCodec() {
		// Built with a new LogFactory on every call until a codec is set.
		if (codec == null)
			return new DefaultCodec(new LogFactory());

		return codec;
	}
}
