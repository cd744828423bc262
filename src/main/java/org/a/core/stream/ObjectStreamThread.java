package org.a.core.stream;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Thread bound to a stream that is both an <code>ObjectInput</code> and an
 * <code>ObjectOutput</code>.
 * 
 */
public class ObjectStreamThread extends ThreadBase {
    private Object stream;

    /** Constructor. */
    public ObjectStreamThread() {
        super();
    }

    /**
     * Constructor.
     * 
     * @param parent
     *            parent <code>ThreadGroup</code>
     * @param name
     *            name passed to the base class
     */
    public ObjectStreamThread(ThreadGroup parent, String name) {
        super(parent, name);
    }

    /** Closes the stream, then shuts down the base thread. */
    public void shutdown() {
        try { close(); } catch (IOException e) {}
        super.shutdown();
    }

    /** Returns <code>true</code> if a stream is attached. */
    public boolean isConnected() {
        return hasStream();
    }

    /** Shutdown the connection. */
    public void close() throws java.io.IOException {
        try {
            ObjectInput input = (ObjectInput) stream;
            stream = null;
            if (input != null) {
                input.close();
            }
        } catch (Exception e) {
            stream = null;
        }
    }

    /** Always returns non-0 number of available bytes unless the connection to the object stream is broken. */
    public int available() throws java.io.IOException {
        if (!hasStream()) {
            return 0;
        }
        return 1;
    }

    private int counter = 0;

    /** Reads from the object stream unless there is no connection. */
    public int read(byte[] array) throws java.io.IOException {
        if (stream == null) {
            throw new IOException(messages[0]);
        }
        return ((ObjectInput) stream).read(array);
    }

    /** Writes to the object stream unless there is no connection. */
    public void write(byte[] array) throws java.io.IOException {
        if (stream == null) {
            throw new IOException(messages[1]);
        }
        ((ObjectOutput) stream).write(array);
    }

    private static String[] messages = { "" .intern(),
            "" .intern(),
            "" .intern(),
    };

    // Helper functions
    public final boolean hasStream() {
        return stream != null;
    }

    /** Returns 1 if the stream yields <code>true</code>, otherwise 0, also on any failure. */
    public short readShort() {
        try {
            if (!((ObjectInput) stream).readBoolean()) {
                return 0;
            }
            return 1;
        } catch (Throwable t) {
            // ignore
        }
        return 0;
    }

    /** Attaches the target stream and writes this object to it unless the stream yields <code>true</code>. */
    public void writeObject(Object target) throws java.io.IOException {
        if (!(target instanceof ObjectInput)) {
            throw new ClassCastException(messages[2]);
        }
        if (!(target instanceof ObjectOutput)) {
            throw new ClassCastException(messages[2]);
        }
        stream = target;
        try {
            ObjectOutput output = (ObjectOutput) stream;
            if (!((ObjectInput) stream).readBoolean()) {
                output.writeObject(this);
            }
        } catch (Exception e) {
            stream = null;
        }
    }
}
