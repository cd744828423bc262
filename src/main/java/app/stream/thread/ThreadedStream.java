/*
 * An ObjectStreamThread whose run method polls for a connection, every pollIntervalMillis, for up
 * to timeoutMillis, then waits on its own monitor while connected. done tracks whether that loop
 * is active. Byte-array reads and writes delegate to the inherited read and write. close and
 * writeObject interrupt the recorded worker, so it stops sleeping or waiting and checks its state
 * again. available reports 1 while connected, 0 while run is active and not yet connected, and -1
 * otherwise.
 */
package app.stream.thread;

import app.registry.ServiceLocator;
import app.stream.ContextHolder;

import java.io.IOException;

import org.a.core.stream.ObjectStreamThread;
import org.a.d.Log;

public abstract class ThreadedStream extends ObjectStreamThread
		implements ContextHolder {
	private static Log log;
	private long timeoutMillis = 5000L;
	private boolean flag = false;
	/**
	 * Starts true, so available returns -1 until run begins.
	 */
	private volatile boolean done = true;
	private Thread worker;
	private long pollIntervalMillis = 25L;
	private static String[] strings;

	static {
		strings = new String[] { decode(""), decode("") };
	}

	// Decodes a string literal encoded with a repeating XOR key.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 6;
					break;
				case 1:
					key = 59;
					break;
				case 2:
					key = 57;
					break;
				case 3:
					key = 111;
					break;
				default:
					key = 78;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	protected abstract String getThreadName();

	public long getTimeoutMillis() {
		return timeoutMillis;
	}

	public long getPollIntervalMillis() {
		return pollIntervalMillis;
	}

	public int available() {
		if (isConnected())
			return 1;

		if (!done)
			return 0;

		return -1;
	}

	public byte[] readBytes(int bytesToRead) throws IOException {
		byte[] buf = new byte[bytesToRead];
		// A negative read result is clamped to 0. The array is trimmed to the bytes actually read,
		// so a request for 10 with 4 read returns 4 bytes.
		int actualBytesRead = Math.max(read(buf), 0);

		byte[] trueBuf = new byte[actualBytesRead];
		System.arraycopy(buf, 0, trueBuf, 0, actualBytesRead);

		return trueBuf;
	}

	public void writeBytes(byte[] bytes) throws IOException {
		write(bytes);
	}

	public ThreadedStream() {
		if (log == null)
			log = ServiceLocator.getInstance().getCodec().getLog(getClass().getName());
	}

	public ThreadedStream(ThreadGroup group) {
		// The name given here is replaced by getThreadName once run starts.
		super(group, strings[0]);

		if (log == null)
			log = ServiceLocator.getInstance().getCodec().getLog(getClass().getName());
	}

	@Override
	public void close() throws IOException {
		super.close();
		if (worker != null)
			worker.interrupt();
	}

	public void writeObject(Object value) throws IOException {
		super.writeObject(value);
		if (worker != null)
			worker.interrupt();
	}

	protected void setDone(boolean done) {
		this.done = done;
	}

	public void run() {
		try {
			// The cast fails unless run executes on a ThreadedStream thread; the catch then skips
			// everything and leaves done unchanged.
			ThreadedStream current = (ThreadedStream)Thread.currentThread();

			current.setName(getThreadName());
			this.worker = current;

			setDone(false);

			// A negative timeout means wait with no deadline; the default of 5000 sets the
			// deadline 5 seconds after start.
			long endTime = getTimeoutMillis() >= 0 ? System.currentTimeMillis() + getTimeoutMillis() : -1;
			boolean timeout = false;

			// wait until connected, timed out or finished
			while (!current.isConnected() && !timeout && !current.isShutdown()) {
				if (endTime >= 0)
					timeout = System.currentTimeMillis() > endTime;

				// Avoids one extra sleep when the loop is about to exit.
				if (current.isShutdown() || current.isConnected() || timeout)
					continue;

				try {
					Thread.sleep(getPollIntervalMillis());
				} catch(InterruptedException e) {
				}
			}

			while (current.isConnected() && !current.isShutdown()) {
				log.fine(strings[1]);
				synchronized (current) {
					try {
						// Returns when notified or interrupted by close or writeObject, and the
						// loop then checks the connection and shutdown state again.
						current.wait();
					} catch (InterruptedException e) {
					}
				}
			}

			// Reached only when the cast succeeded, so available falls back to -1 after run ends.
			setDone(true);
		} catch(ClassCastException e) {
			// the current thread is not a ThreadedStream
		}
	}
}
