package app.core.record.label.nested;

import app.core.config.codec.Codec;
import app.core.error.PacketException;
import app.core.record.label.LabelException;

/**
 * Option nested in another one; the caller implements it.
 */
public interface NestedOption {
    Codec createCodec() throws LabelException;

    int getSize();

    int readFrom(byte[] b, int offset) throws PacketException;

    int writeTo(byte[] b, int offset) throws PacketException;

    /**
     * Declared here so that clone is public; Object.clone is protected.
     */
    Object clone();
}
