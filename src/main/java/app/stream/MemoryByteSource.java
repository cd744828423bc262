package app.stream;

/** Byte source held in memory; a new one holds no bytes and is at its end. */
public class MemoryByteSource implements ByteSource {
	/**
	 * Always -1, the end marker, so a caller never waits on this source.
	 */
	public int available() {
		return -1;
	}

	public byte[] readBytes(int byteCount) {
		return new byte[0];
	}
}
