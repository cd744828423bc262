package taldedex.yjkl.xmud.merj;

import app.core.config.codec.Codec;
import app.core.config.codec.TimeoutCodec;
import app.core.config.setting.TimeoutSetting;
import app.core.error.PacketException;
import app.core.util.ByteCodec;
import app.core.util.ByteCodecException;

/**
 * Timeout setting; negative values fall back to the default timeout.
 */

public class Timeout implements TimeoutSetting {
    private static final long DEFAULT_TIMEOUT = 4000;
    private int length = 0;
    private long timeout;
    private byte[] data = new byte[0];

    private

    static String[] errorMessages =  new String[]{
            ""
                .intern(),
            ""
                .intern()
    };

    public Timeout() {
        this(DEFAULT_TIMEOUT);
    }

    public Timeout(long timeout) {
        setTimeout(timeout);
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        if (timeout >= 0) {
            this.timeout = timeout;
        } else {
            this.timeout = DEFAULT_TIMEOUT;
        }
    }

    /**
     * Tests for equality with the provided object.
     */

    public boolean equals(Object o) {
        try {
            if (o == null)
                return false;
            Timeout other = (Timeout) o;
            return (getTimeout() == other.getTimeout());
        } catch (ClassCastException e) {
            return false;
        }
    }

    /**
     * Creates a <code>TimeoutCodec</code> for this timeout.
     *
     * @return <code>Codec</code> for the timeout
     */

    public Codec createCodec() {
        return new TimeoutCodec(timeout);
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getLength() {
        return length;
    }

    /**
     * Reads the data and returns the number of bytes read
     *
     * @param b byte array containing the data
     * @return number of bytes read
     */

    public int readFrom(byte[] b, int offset)
            throws PacketException {
        int index = 0;
        try {
            data = ByteCodec.decode(b, offset + index,
                    length);
            index += length;
            return index;
        } catch (ByteCodecException e) {
            throw new PacketException(errorMessages[1] + e.toString());
        }
    }

    /**
     * Reads the data and returns the number of bytes read
     *
     * @param b byte array containing the data
     * @return number of bytes read
     */

    public int readFrom(byte[] b)
            throws PacketException {
        return readFrom(b, 0);
    }

    /**
     * Writes the data into the provided byte array and returns the number
     * bytes that were written
     *
     * @param b byte array used to hold the data
     * @return number of bytes written
     */

    public int writeTo(byte[] b, int offset)
            throws PacketException {
        int index = 0;
        try {
            System.arraycopy(data, 0, b, offset + index, data.length);
            index += data.length;
            return index;
        } catch (Exception e) {
            throw new PacketException(errorMessages[0] + e.toString());
        }
    }

    /**
     * Writes the data into the provided byte array and returns the number
     * bytes that were written
     *
     * @param b byte array used to hold the data
     * @return number of bytes written
     */

    public int writeTo(byte[] b)
            throws PacketException {
        return writeTo(b, 0);
    }

    /**
     * Returns a byte array representation of the data.
     *
     * @return byte array containing the data.
     */

    public byte[] toBytes()
            throws PacketException {
        int arraySize = getLength();
        if (arraySize == 0) {
            return new byte[0];
        } else {
            byte[] b = new byte[arraySize];
            int numBytes = writeTo(b, 0);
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
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
