package app.stream;

import java.io.IOException;

public interface ByteSource {
	/** Returns 1 if bytes can be read, 0 if none yet, -1 if none ever. */
	int available();

	/**
	 * May return fewer than byteCount bytes, or none at all.
	 */
	byte[] readBytes(int byteCount) throws IOException;
}
