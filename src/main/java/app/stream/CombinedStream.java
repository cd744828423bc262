/*
 * A ByteChannel that reads from a first ByteSource and fills any shortfall from a second.
 * readBytes asks the second source only for the bytes the first did not supply and joins the two
 * arrays in that order. The one-argument constructor uses a MemoryByteSource as the second source.
 * firstCount records how many bytes of the last result came from the first source.
 */
package app.stream;

import java.io.IOException;

public class CombinedStream implements ByteChannel {
	private ByteSource first = null;
	private ByteSource second = null;
	private int firstCount = -1;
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
					key = 94;
					break;
				case 1:
					key = 119;
					break;
				case 2:
					key = 69;
					break;
				case 3:
					key = 30;
					break;
				default:
					key = 39;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public CombinedStream(ByteSource first) {
		this(first, new MemoryByteSource());
	}

	public CombinedStream(ByteSource first, ByteSource second) {
		setFirst(first);
		setSecond(second);
	}

	private void setFirst(ByteSource first) {
		this.first = first;
	}

	protected ByteSource getFirst() {
		return first;
	}

	private void setSecond(ByteSource second) {
		this.second = second;
	}

	private ByteSource getSecond() {
		return second;
	}

	public int available() {
		// -1 marks an absent source. The result is 1 if either source has bytes, otherwise 0 if
		// either reports 0, otherwise -1; for example, first -1 and second 0 gives 0.
		int firstAvailable = -1;
		int secondAvailable = -1;

		if (getFirst() != null)
			firstAvailable = getFirst().available();

		if (getSecond() != null)
			secondAvailable = getSecond().available();

		if (firstAvailable > 0 || secondAvailable > 0)
			return 1;

		if (firstAvailable == 0 || secondAvailable == 0)
			return 0;

		return -1;
	}

	public byte[] readBytes(int byteCount) throws IOException {
		// A negative request becomes 0, so the first source is asked for nothing and the second is
		// skipped.
		if (byteCount < 0)
			byteCount = 0;

		byte[] firstRead = null;
		byte[] secRead = null;
		if (getFirst() != null)
			firstRead = getFirst().readBytes(byteCount);
		else
			firstRead = new byte[0];
		// Example: a request for 10 with 4 bytes from the first source asks the second for 6. If
		// the first returns at least the full count, this is 0 or less and the second is not read.
		int remaining = byteCount - firstRead.length;
		if (remaining <= 0)
			secRead = new byte[0];
		else {
			// There is a shortfall but no second source to cover it.
			if (getSecond() == null)
				throw new IOException(strings[1]);
			try {
				secRead = getSecond().readBytes(remaining);
			} catch (IOException ex) {
				// The bytes already taken from the first source are not returned when this is
				// thrown.
				throw new IOException(strings[0] + ex.getMessage());
			}
		}
		byte[] result = new byte[firstRead.length + secRead.length];
		System.arraycopy(firstRead, 0, result, 0, firstRead.length);
		System.arraycopy(secRead, 0, result, firstRead.length, secRead.length);

		// Updated only when a read completes without an exception.
		firstCount = firstRead.length;
		return result;
	}
}
