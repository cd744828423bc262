/*
 * A ThreadedStream that adds an in-memory fallback source. Reads take what the connected stream
 * gives and fill the rest from the fallback. Writes go to the connected stream only and are
 * dropped when it is not connected. startStream must be called first: it resets the state, creates
 * the fallback and starts the thread. run lets only one call at a time execute the inherited wait
 * loop. Subclasses supply the thread name.
 */
package app.stream.relay;

import app.registry.ServiceLocator;
import app.stream.ByteChannel;
import app.stream.ByteSource;
import app.stream.MemoryByteSource;
import app.stream.thread.ThreadedStream;

import java.io.IOException;

import org.a.d.Log;

public abstract class FallbackStream extends ThreadedStream implements ByteChannel {
	private static Log log;

	private boolean running;
	private ByteSource fallback;
	private int primaryCount;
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
					key = 13;
					break;
				case 1:
					key = 24;
					break;
				case 2:
					key = 16;
					break;
				case 3:
					key = 91;
					break;
				default:
					key = 104;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	protected FallbackStream() {
	}

	protected FallbackStream(ThreadGroup group) {
		super(group);
	}

	protected void startStream() {
		// log is static, so it is fetched once from the shared locator's codec, named after
		// whichever subclass starts first.
		if (log == null)
			log = ServiceLocator.getInstance().getCodec().getLog(getClass().getName());

		running = false;
		primaryCount = 0;
		// A new fallback on each start drops any bytes left in the previous one.
		fallback = new MemoryByteSource();
		start();
	}

	@Override
	protected abstract String getThreadName();

	@Override
	public byte[] readBytes(int bytesToRead) throws IOException {
		byte[] primaryRead = new byte[0];
		byte[] fallbackRead = new byte[0];

		if (isConnected()) {
			// A failed primary read logs a warning and counts as zero bytes, so the fallback is
			// asked for the whole request.
			try {
				primaryRead = super.readBytes(bytesToRead);
			} catch (IOException e) {
				log.warning(message);
			}
		}

		if (fallback != null) {
			// Example: for 8 bytes with 3 from the primary, the fallback is asked for 5. Before
			// startStream the fallback is null and only primary bytes are returned.
			int remaining = bytesToRead - primaryRead.length;
			fallbackRead = fallback.readBytes(remaining);
		}

		byte[] result = new byte[primaryRead.length + fallbackRead.length];
		System.arraycopy(primaryRead, 0, result, 0, primaryRead.length);
		System.arraycopy(fallbackRead, 0, result, primaryRead.length, fallbackRead.length);

		primaryCount = primaryRead.length;
		return result;
	}

	@Override
	public void writeBytes(byte[] bytes) throws IOException {
		if (isConnected())
			super.writeBytes(bytes);
	}

	@Override
	public int available() {
		// Uses the same 1, 0, -1 rule as CombinedStream, with -1 for a disconnected primary or a
		// missing fallback.
		int primaryAvailable = -1;
		int fallbackAvailable = -1;

		if (isConnected())
			primaryAvailable = super.available();

		if (fallback != null)
			fallbackAvailable = fallback.available();

		if (primaryAvailable > 0 || fallbackAvailable > 0)
			return 1;

		if (primaryAvailable == 0 || fallbackAvailable == 0)
			return 0;

		return -1;
	}

	@Override
	public void run() {
		boolean shouldRun;
		// Checks and sets the flag under the lock, so a second concurrent call returns at once
		// instead of running the wait loop again.
		synchronized (this) {
			shouldRun = !running;
			if (shouldRun)
				running = true;
		}

		if (shouldRun) {
			super.run();
			running = false;
		}
	}
}
