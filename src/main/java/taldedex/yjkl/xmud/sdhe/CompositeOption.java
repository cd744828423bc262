package taldedex.yjkl.xmud.sdhe;

import app.core.error.PacketException;
import app.core.record.RecordException;
import app.core.record.handler.DefaultHandler;
import app.core.record.handler.Handler;
import app.core.record.label.LabelException;
import app.core.record.label.nested.NestedOption;
import app.core.record.label.type.Label;
import app.core.record.option.FourthOption;
import app.registry.ServiceLocator;
import app.core.util.ByteCodec;
import app.core.util.ByteCodecException;

/**
 * Default implementation for <code>FourthOption</code> interface. An
 * optional nested option is read, written and sized before this
 * option's own data.
 */

public class CompositeOption implements FourthOption {
    private NestedOption nestedOption = null;
    private int value = 0;
    private byte[] data = new byte[0];

    private

    static String[] errorMessages =  new String[]{
            ""
                .intern(),
            ""
                .intern(),
            ""
                .intern(),
            ""
                .intern(),
            ""
                .intern()
    };

    public CompositeOption() {
        this(null);
    }

    public CompositeOption(NestedOption nestedOption) {
        setNestedOption(nestedOption);
    }

    /**
     * Sets the nested option object.
     *
     * @param nestedOption nested option
     */

    public void setNestedOption(NestedOption nestedOption) {
        this.nestedOption = nestedOption;
    }

    /**
     * Gets the nested option.
     *
     * @return <code>NestedOption</code> for the option, null if not
     * set
     */

    public NestedOption getNestedOption() {
        return nestedOption;
    }

    /**
     * Creates a <code>DefaultHandler</code>, wrapping the nested option's
     * codec when a nested option is set.
     *
     * @return <code>Handler</code> for nested object, or an empty
     * <code>DefaultHandler</code> instance if the nested option is
     * set to null
     * @throws RecordException thrown if the nested codec cannot be created
     * or is not a <code>Label</code>
     */

    public Handler createHandler()
            throws RecordException {
        Handler handler;
        if (getNestedOption() == null) {
            handler = new DefaultHandler();
        } else {
            try {
                handler =
                        new DefaultHandler((Label)
                                getNestedOption().createCodec());
            } catch (LabelException e) {
                throw new RecordException(errorMessages[1], e);
            } catch (ClassCastException e) {
                throw new RecordException(errorMessages[2], e);
            }
        }
        return handler;
    }

    /**
     * Sets the number of bytes of this option's own data, not counting
     * the nested option.
     *
     * @param value length of this option's data buffer
     */

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Computes the total size needed to store this option.
     *
     * @return number of bytes needed to store this option
     */

    public int getSize() {
        int size = value;
        if (getNestedOption() != null) {
            size += getNestedOption().getSize();
        }
        return size;
    }

    /**
     * Tests for equality with the provided object.
     */

    public boolean equals(Object o) {
        if (o == null)
            return false;

        try {
            CompositeOption other = (CompositeOption) o;
            return (getNestedOption() == null &&
                    other.getNestedOption() == null) ||
                    (getNestedOption() != null &&
                    getNestedOption().equals(other.getNestedOption()));
        } catch (ClassCastException e) {
            return false;
        }
    }

    /**
     * Reads the option and returns the number of bytes read
     *
     * @param b byte array containing option
     * @return number of bytes read
     */

    public int readFrom(byte[] b, int offset)
            throws PacketException {
        int index = 0;

        if (getNestedOption() != null) {
            index += getNestedOption().readFrom(b, offset + index);
        }

        try {
            data = ByteCodec.decode(b, offset + index, value);
            index += value;
            return index;
        } catch (ByteCodecException e) {
            throw new PacketException(errorMessages[4] + e.toString());
        }
    }

    /**
     * Reads the option and returns the number of bytes read
     *
     * @param b byte array containing option
     * @return number of bytes read
     */

    public int readFrom(byte[] b)
            throws PacketException {
        return readFrom(b, 0);
    }

    /**
     * Writes the option into the provided byte array and returns the number
     * bytes that were written
     *
     * @param b byte array used to hold option
     * @return number of bytes written
     */

    public int writeTo(byte[] b, int offset)
            throws PacketException {
        int index = 0;

        if (getNestedOption() != null) {
            index += getNestedOption().writeTo(b, offset + index);
        }

        try {
            System.arraycopy(data, 0, b, offset + index, data.length);
            index += data.length;
            return index;
        } catch (Exception e) {
            throw new PacketException(errorMessages[0] + e.toString());
        }
    }

    /**
     * Writes the option into the provided byte array and returns the number
     * bytes that were written
     *
     * @param b byte array used to hold option
     * @return number of bytes written
     */

    public int writeTo(byte[] b)
            throws PacketException {
        return writeTo(b, 0);
    }

    /**
     * Returns a byte array representation of the option.
     *
     * @return byte array containing option.
     */

    public byte[] toBytes()
            throws PacketException {
        int arraySize = getSize();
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
            CompositeOption cloned = (CompositeOption) super.clone();
            if (getNestedOption() != null) {
                cloned.setNestedOption((NestedOption)
                        getNestedOption().clone());
            }
            return cloned;
        } catch (CloneNotSupportedException e) {
            ServiceLocator.getInstance().getCodec().
                    getLogger(getClass().getName()).error(errorMessages[3]);
            return null;
        }
    }
}
