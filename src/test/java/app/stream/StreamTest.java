/*
 * Checks ObjectStreamThread, CombinedStream, ThreadedStream and FallbackStream. objectStream
 * builds a dynamic proxy that is both ObjectInput and ObjectOutput; it serves a fixed text on read
 * and collects writes in written. source builds a ByteSource with a fixed availability that fails
 * on read when its text is null. Threaded and Relay fix the thread name and a 300 ms timeout.
 * waitFor polls because the stream threads change state asynchronously.
 */
package app.stream;

import static org.junit.Assert.*;

import app.stream.relay.FallbackStream;
import app.stream.thread.ThreadedStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.a.core.stream.ObjectStreamThread;
import org.junit.Test;

public class StreamTest {
	private ByteArrayOutputStream written = new ByteArrayOutputStream();

	/** The caller's object stream: reads the given bytes, then -1 at their end; writes to <code>written</code>. */
	private Object objectStream(final String text) {
		return Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { ObjectInput.class, ObjectOutput.class }, new InvocationHandler() {
			// The position persists across read calls on one proxy, so each read continues where
			// the last one stopped.
			private int position = 0;

			public Object invoke(Object proxy, Method method, Object[] args) {
				String name = method.getName();
				if (name.equals("read")) {
					byte[] b = (byte[]) args[0];
					// Copies as many bytes as fit. When nothing is left and the buffer is
					// non-empty it returns -1: "ab" read into a 2-byte buffer gives 2, then -1. A
					// zero-length buffer gets 0. The texts here are ASCII, so character and byte
					// counts match.
					int count = Math.min(b.length, text.length() - position);
					System.arraycopy(text.getBytes(), position, b, 0, count);
					position += count;
					return new Integer(count == 0 && b.length > 0 ? -1 : count);
				}
				if (name.equals("write"))
					written.write((byte[]) args[0], 0, ((byte[]) args[0]).length);
				// readBoolean answers false; every other method, including write and close,
				// returns null.
				if (name.equals("readBoolean"))
					return Boolean.FALSE;
				return null;
			}
		});
	}

	/**
	 * available is fixed no matter what is read. Each readBytes call starts again from the start
	 * of text and returns at most byteCount bytes; it throws IOException when text is null.
	 */
	private static ByteSource source(final String text, final int available) {
		return new ByteSource() {
			public int available() {
				return available;
			}

			public byte[] readBytes(int byteCount) throws IOException {
				if (text == null)
					throw new IOException("failed");
				return text.substring(0, Math.min(byteCount, text.length())).getBytes();
			}
		};
	}

	/**
	 * Polls up to 100 times at 10 ms intervals, about a second, then asserts, so a slow thread
	 * fails with the last value seen.
	 */
	private static void waitFor(ThreadedStream stream, int available) throws InterruptedException {
		for (int i = 0; i < 100 && stream.available() != available; i++)
			Thread.sleep(10);
		assertEquals(available, stream.available());
	}

	static class Threaded extends ThreadedStream {
		protected String getThreadName() {
			return "threaded";
		}

		public long getTimeoutMillis() {
			return 300;
		}
	}

	static class Relay extends FallbackStream {
		protected String getThreadName() {
			return "relay";
		}

		public long getTimeoutMillis() {
			return 300;
		}

		/**
		 * Gives the test access to the protected startStream. The test then waits for the thread
		 * name to become "relay".
		 */
		void begin() {
			startStream();
		}
	}

	@Test
	public void objectStreamThreadGoesThroughTheAttachedStream() throws Exception {
		ObjectStreamThread thread = new ObjectStreamThread();
		// The thread is connected only after an object stream has been handed over through
		// writeObject.
		assertFalse(thread.isConnected());
		thread.writeObject(objectStream("ab"));
		assertTrue(thread.isConnected());
		// available is 1 while a stream is attached and 0 after close.
		assertEquals(1, thread.available());
		byte[] b = new byte[2];
		assertEquals(2, thread.read(b));
		assertEquals("ab", new String(b));
		thread.write("cd".getBytes());
		assertEquals("cd", written.toString());
		thread.close();
		assertFalse(thread.isConnected());
		assertEquals(0, thread.available());

		thread.writeObject(objectStream(""));
		// After a stream is attached, shutdown leaves the thread disconnected and marked as shut
		// down.
		thread.shutdown();
		assertFalse(thread.isConnected());
		assertTrue(thread.isShutdown());
	}

	@Test
	public void objectStreamThreadRefusesOtherStreamsAndIoWithoutOne() throws Exception {
		ObjectStreamThread thread = new ObjectStreamThread();
		try {
			// Passing a String is expected to fail with ClassCastException rather than a checked
			// exception.
			thread.writeObject("not a stream");
			fail();
		} catch (ClassCastException expected) {
		}
		try {
			thread.read(new byte[1]);
			fail();
		} catch (IOException expected) {
		}
		try {
			thread.write(new byte[1]);
			fail();
		} catch (IOException expected) {
		}
	}

	@Test
	public void combinedStreamReadsTheRestFromTheSecondSource() throws Exception {
		// The first source reports -1, so readBytes(4) takes "ab" and then the remaining two bytes
		// from "cde", giving "abcd". In the next case the first source still reports 1, yet the
		// read still fills from the second source, giving "abc".
		CombinedStream combined = new CombinedStream(source("ab", -1), source("cde", 1));
		assertEquals("abcd", new String(combined.readBytes(4)));
		assertEquals("abc", new String(new CombinedStream(source("ab", 1), source("c", 1)).readBytes(4)));
		// The expected values fit one rule: the first source's answer is used unless it is -1, in
		// which case the second's is used. So -1 then 1 gives 1, and 0 then -1 gives 0; with one
		// source, its -1 stands.
		assertEquals(1, combined.available());
		assertEquals(0, new CombinedStream(source("", 0), source("", -1)).available());
		assertEquals(-1, new CombinedStream(source("", -1)).available());
	}

	@Test
	public void combinedStreamFailsWithoutAWorkingSecondSource() {
		try {
			// When the first source runs short, a null second source and a failing one both
			// surface as IOException. The failing source's message ends the combined message.
			new CombinedStream(source("ab", 1), null).readBytes(3);
			fail();
		} catch (IOException expected) {
		}
		try {
			new CombinedStream(source("ab", 1), source(null, 1)).readBytes(3);
			fail();
		} catch (IOException expected) {
			assertTrue(expected.getMessage().endsWith("failed"));
		}
	}

	@Test
	public void threadedStreamServesTheStreamUntilClosed() throws Exception {
		Threaded stream = new Threaded();
		// Before start, available is -1. Once the thread runs with nothing attached, it becomes 0.
		assertEquals(-1, stream.available());
		stream.start();
		waitFor(stream, 0);
		stream.writeObject(objectStream("xyz"));
		assertEquals(1, stream.available());
		// Successive readBytes(2) calls give "xy", then "z", then an empty array once the proxy
		// reports -1; short reads are not padded.
		assertEquals("xy", new String(stream.readBytes(2)));
		assertEquals("z", new String(stream.readBytes(2)));
		assertEquals(0, stream.readBytes(2).length);
		stream.writeBytes("w".getBytes());
		assertEquals("w", written.toString());
		// close ends the thread within a second, and available goes back to -1.
		stream.close();
		stream.join(1000);
		assertFalse(stream.isAlive());
		assertEquals(-1, stream.available());
	}

	@Test
	public void threadedStreamEndsAtItsTimeoutWhenNeverConnected() throws Exception {
		Threaded stream = new Threaded();
		// With no writeObject, the thread is expected to end by itself; the 300 ms timeout makes
		// the 2 s join long enough.
		stream.start();
		waitFor(stream, 0);
		stream.join(2000);
		assertFalse(stream.isAlive());
		assertEquals(-1, stream.available());
	}

	@Test
	public void fallbackStreamUsesTheStreamOnlyWhileConnected() throws Exception {
		Relay relay = new Relay();
		Relay other = new Relay();
		relay.begin();
		other.begin();
		// Both relays start their threads. The loop waits until each reports the name "relay"
		// before a stream is attached to one of them.
		for (int i = 0; i < 100 && !(relay.getName() + other.getName()).equals("relayrelay"); i++)
			Thread.sleep(10);
		assertEquals("relayrelay", relay.getName() + other.getName());
		relay.writeObject(objectStream("ab"));
		assertEquals("ab", new String(relay.readBytes(4)));
		relay.writeBytes("c".getBytes());
		// After close, reads return empty and writes are dropped: written holds only "c", and
		// available is -1.
		relay.close();
		relay.join(1000);
		assertEquals(0, relay.readBytes(4).length);
		relay.writeBytes("d".getBytes());
		assertEquals("c", written.toString());
		assertEquals(-1, relay.available());
	}
}
