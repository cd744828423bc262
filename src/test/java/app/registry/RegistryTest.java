/*
 * Checks that the ServiceLocator and DefaultServiceLocator singletons hand back exactly what was
 * set. When ServiceLocator values are unset, the connection throws RegistryException, while the
 * logger and codec fall back to NullLogger and DefaultCodec. ServiceLocator is shared by every
 * test in the JVM, so the @After method clears its three values to keep tests from seeing each
 * other's settings.
 */
package app.registry;

import static org.junit.Assert.*;

import app.codec.Codec;
import app.codec.DefaultCodec;
import app.events.service.EventException;
import app.logging.Logger;
import app.logging.NullLogger;
import app.network.client.connection.ConnectionHandle;
import app.network.service.NetworkException;
import app.storage.service.StorageException;

import java.util.Vector;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.a.d.LogFactory;
import org.junit.After;
import org.junit.Test;

public class RegistryTest {
	private ServiceLocator locator = ServiceLocator.getInstance();

	@After
	public void unset() {
		locator.setConnection(null);
		locator.setCodec(null);
		locator.setLogger(null);
	}

	@Test
	public void serviceLocatorHandsBackWhatIsSet() throws Exception {
		// An empty anonymous implementation is enough, since only identity is compared.
		ConnectionHandle connection = new ConnectionHandle() {};
		Codec codec = new DefaultCodec(new LogFactory());
		Logger logger = new NullLogger("set");
		locator.setConnection(connection);
		locator.setCodec(codec);
		locator.setLogger(logger);
		assertSame(connection, locator.getConnection());
		assertSame(codec, locator.getCodec());
		assertSame(logger, locator.getLogger());
	}

	@Test
	public void serviceLocatorFallsBackWhenUnset() {
		try {
			// An unset connection has no fallback and throws, unlike the logger and codec below.
			locator.getConnection();
			fail();
		} catch (RegistryException expected) {
		}
		assertTrue(locator.getLogger() instanceof NullLogger);
		assertTrue(locator.getCodec() instanceof DefaultCodec);

		final Vector records = new Vector();
		// Log wraps Logger.getLogger(name), which returns the same instance for the same name, so
		// the codec's Log writes to this logger and its handler. Level ALL lets FINE through, and
		// turning off parent handlers keeps records off the console.
		java.util.logging.Logger target = java.util.logging.Logger.getLogger("registry.test");
		target.setLevel(Level.ALL);
		target.setUseParentHandlers(false);
		target.addHandler(new Handler() {
			public void publish(LogRecord record) {
				records.addElement(record);
			}
			public void flush() {}
			public void close() {}
		});
		Exception cause = new Exception();
		// Both getLog and getLogger are used; fine, warning and error arrive as FINE, WARNING and
		// SEVERE, and the warning keeps its throwable.
		locator.getCodec().getLog("registry.test").fine("fine");
		locator.getCodec().getLogger("registry.test").warning("warning", cause);
		locator.getCodec().getLogger("registry.test").error("severe");
		assertEquals(3, records.size());
		assertEquals(Level.FINE, ((LogRecord) records.elementAt(0)).getLevel());
		assertEquals(Level.WARNING, ((LogRecord) records.elementAt(1)).getLevel());
		assertSame(cause, ((LogRecord) records.elementAt(1)).getThrown());
		assertEquals(Level.SEVERE, ((LogRecord) records.elementAt(2)).getLevel());
	}

	@Test
	public void defaultServiceLocatorHandsBackItsServices() throws Exception {
		// This singleton's values are not cleared after the test, so they stay set for any later
		// use in the same JVM. Exceptions serve as the stored services because only identity is
		// compared.
		DefaultServiceLocator services = DefaultServiceLocator.getInstance();
		try {
			services.getStorage();
			fail();
		} catch (RegistryException expected) {
		}
		try {
			services.getEvents();
			fail();
		} catch (RegistryException expected) {
		}
		try {
			services.getNetwork();
			fail();
		} catch (RegistryException expected) {
		}
		StorageException storage = new StorageException();
		EventException events = new EventException();
		NetworkException network = new NetworkException();
		services.setStorage(storage);
		services.setEvents(events);
		services.setNetwork(network);
		assertSame(storage, services.getStorage());
		assertSame(events, services.getEvents());
		assertSame(network, services.getNetwork());
	}
}
