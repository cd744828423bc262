/*
 * Checks two settings value types, Dimensions and Timeout, and a registry that holds one of each.
 * Both types compare by value through equals and read a set number of bytes from an array at an
 * offset. The registry falls back to default instances when nothing is set and hands out copies
 * instead of the stored objects.
 */
package taldedex.yjkl.xmud.merj;

import static org.junit.Assert.*;

import app.core.error.PacketException;

import org.junit.Test;

public class SettingsTest {
    private static final byte[] BYTES = { 1, 2, 3, 4 };

    @Test
    public void dimensionsKeepTheirValuesAndBytes() throws Exception {
        assertEquals(new Dimensions(3, 4), new Dimensions(3, 4));
        assertFalse(new Dimensions(3, 4).equals(new Dimensions(3, 5)));
        assertFalse(new Dimensions(3, 4).equals(new Timeout(3)));
        Dimensions dimensions = new Dimensions();
        dimensions.setDataLength(2);
        // With a data length of 2 and offset 1, the read takes bytes 2 and 3 from BYTES and
        // returns the count 2.
        assertEquals(2, dimensions.readFrom(BYTES, 1));
        assertArrayEquals(new byte[] { 2, 3 }, dimensions.toBytes());
        try {
            // From offset 3 only one byte is left, fewer than the length of 2, so a
            // PacketException is expected.
            dimensions.readFrom(BYTES, 3);
            fail();
        } catch (PacketException expected) {
        }
    }

    @Test
    public void timeoutKeepsItsValueAndBytes() throws Exception {
        // A negative timeout becomes 4000, and the next line shows that -1 equals the no-argument
        // default.
        assertEquals(4000, new Timeout(-5).getTimeout());
        assertEquals(new Timeout(), new Timeout(-1));
        assertFalse(new Timeout(5).equals(new Timeout(6)));
        Timeout timeout = new Timeout(5);
        timeout.setLength(3);
        assertEquals(3, timeout.readFrom(BYTES, 1));
        assertArrayEquals(new byte[] { 2, 3, 4 }, timeout.toBytes());
        try {
            // Two bytes are fewer than the length of 3 set above, so the read fails.
            timeout.readFrom(new byte[2]);
            fail();
        } catch (PacketException expected) {
        }
    }

    @Test
    public void registryHandsOutCopiesElseDefaults() {
        SettingsRegistry registry = new SettingsRegistry();
        assertEquals(new Dimensions(), registry.getDimensions());
        assertEquals(new Timeout(), registry.getTimeout());
        Dimensions dimensions = new Dimensions(7, 8);
        Timeout timeout = new Timeout(9);
        registry.setDimensions(dimensions);
        registry.setTimeout(timeout);
        assertEquals(dimensions, registry.getDimensions());
        // Each get returns a new object equal to the stored one, not the instance passed to set.
        assertNotSame(dimensions, registry.getDimensions());
        assertEquals(timeout, registry.getTimeout());
        assertNotSame(timeout, registry.getTimeout());
    }
}
