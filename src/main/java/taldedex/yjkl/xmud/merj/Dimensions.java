/*
 * Holds a width and height pair plus a raw byte buffer that is filled from, and copied back into,
 * packet byte arrays. setDataLength fixes how many bytes readFrom decodes and how large toBytes
 * allocates, so it must be called before either of them. writeTo and toBytes then emit whatever
 * readFrom last stored. Equality looks only at width and height, never at the buffer or its
 * length.
 */
package taldedex.yjkl.xmud.merj;

import app.core.config.codec.Codec;
import app.core.config.codec.DimensionsCodec;
import app.core.config.setting.DimensionsSetting;
import app.core.error.PacketException;
import app.core.util.ByteCodec;
import app.core.util.ByteCodecException;

public class Dimensions implements DimensionsSetting {
    /**
     * Expected byte count for readFrom and toBytes; it stays 0 until setDataLength is called, so
     * toBytes returns an empty array by default.
     */
    private int dataLength = 0;
    private int width;
    private int height;
    private byte[] data = new byte[0];

    public static final int MODE_NONE = 0;
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final int MODE_THIRD = 3;

    private static final int DEFAULT_HEIGHT = 0;
    private static final int DEFAULT_WIDTH = 4;

    private

    static String[] errorMessages =  new String[]{
            ""
                .intern(),
            ""
                .intern()
    };

    /**
     * Yields width 4 and height 0 through the chained constructors.
     */
    public Dimensions() {
        this(DEFAULT_WIDTH);
    }

    public Dimensions(int width) {
        this(width, DEFAULT_HEIGHT);
    }

    public Dimensions(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * A null or non-Dimensions argument returns false; a wrong type is detected by catching the
     * cast failure rather than by testing with instanceof.
     */
    public boolean equals(Object o) {
        try {
            if (o == null)
                return false;
            Dimensions other = (Dimensions) o;
            return (getWidth() == other.getWidth() &&
                    getHeight() == other.getHeight());
        } catch (ClassCastException e) {
            return false;
        }
    }

    public Codec createCodec() {
        return new DimensionsCodec(width, height);
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    public int getDataLength() {
        return dataLength;
    }

    public int readFrom(byte[] b, int offset)
            throws PacketException {
        // Returns dataLength whatever decode produced: with dataLength 6 and offset 10 it decodes
        // starting at index 10 and reports 6 bytes read. A ByteCodecException is rethrown as a
        // PacketException.
        int index = 0;
        try {
            data = ByteCodec.decode(b, offset + index,
                    dataLength
            );
            index += dataLength;
            return index;
        } catch (ByteCodecException e) {
            throw new PacketException(errorMessages[1] + e.toString());
        }
    }

    public int readFrom(byte[] b)
            throws PacketException {
        return readFrom(b, 0);
    }

    public int writeTo(byte[] b, int offset)
            throws PacketException {
        int index = 0;
        try {
            // Copies the whole buffer, so a target too small for offset plus data.length makes
            // arraycopy throw, which surfaces as a PacketException.
            System.arraycopy(data, 0, b, offset + index, data.length);
            index += data.length;
            return index;
        } catch (Exception e) {
            throw new PacketException(errorMessages[0] + e.toString());
        }
    }

    public int writeTo(byte[] b)
            throws PacketException {
        return writeTo(b, 0);
    }

    public byte[] toBytes()
            throws PacketException {
        int arraySize = getDataLength();
        if (arraySize == 0) {
            return new byte[0];
        } else {
            byte[] b = new byte[arraySize];
            int numBytes = writeTo(b, 0);
            // Trims when the buffer is shorter than dataLength: dataLength 8 with a 5-byte buffer
            // yields a 5-byte array, while a 10-byte buffer overflows the 8-byte array and throws
            // instead.
            if (numBytes < b.length) {
                byte[] newArray = new byte[numBytes];
                System.arraycopy(b, 0, newArray, 0, numBytes);
                b = newArray;
            }
            return b;
        }
    }

    public Object clone() {
        try {
            // Shallow copy, so the clone shares the same data array; null is returned if cloning
            // is refused.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
