package app.core.util;

public class ByteCodec {
    /**
     * Returns a copy of <code>length</code> bytes of <code>b</code> from
     * <code>offset</code>.
     *
     * @throws ByteCodecException if the bytes are not all there
     */
    public static byte[] decode(byte[] b, int offset, int length)
            throws ByteCodecException {
        // Comparing against b.length - offset avoids int overflow in offset + length. Example:
        // offset 2, length 3, length 4 is refused because 3 > 2.
        if (offset < 0 || length < 0 || length > b.length - offset) {
            throw new ByteCodecException("Cannot decode " + length
                    + " bytes at offset " + offset + " of " + b.length);
        }
        byte[] decoded = new byte[length];
        System.arraycopy(b, offset, decoded, 0, length);
        return decoded;
    }
}
