/*
 * Tests CompositeOption, which puts a nested option's bytes before its own value, and
 * OptionRegistry, which hands out six kinds of option. The local Nested class has a fixed size of
 * two bytes, so the tests can see exactly which bytes the composite passes down and choose the
 * codec it reports. The handler test switches that codec between a Label, a codec that is not a
 * Label, and none, and checks the error cause each time.
 */
package taldedex.yjkl.xmud.sdhe;

import static org.junit.Assert.*;

import app.core.config.codec.Codec;
import app.core.config.codec.DimensionsCodec;
import app.core.error.PacketException;
import app.core.record.RecordException;
import app.core.record.handler.DefaultHandler;
import app.core.record.label.LabelException;
import app.core.record.label.nested.NestedOption;
import app.core.record.label.type.Label;

import org.junit.Test;

public class OptionTest {
    /** A caller's nested option of two bytes. */
    static class Nested implements NestedOption, Cloneable {
        /**
         * Target of readFrom and source of writeTo, read directly by the tests to see what the
         * composite passed down.
         */
        byte[] bytes = new byte[2];
        /**
         * While null, createCodec throws LabelException; tests set it to choose the path
         * createHandler takes.
         */
        Codec codec;

        public Codec createCodec() throws LabelException {
            if (codec == null)
                throw new LabelException();
            return codec;
        }

        public int getSize() {
            return 2;
        }

        /**
         * Copies exactly two bytes with no length check, so an array that is too short makes
         * System.arraycopy throw.
         */
        public int readFrom(byte[] b, int offset) {
            System.arraycopy(b, offset, bytes, 0, 2);
            return 2;
        }

        public int writeTo(byte[] b, int offset) {
            System.arraycopy(bytes, 0, b, offset, 2);
            return 2;
        }

        /**
         * Object.clone copies fields shallowly, so a clone shares the same bytes array and codec
         * as the original.
         */
        public Object clone() {
            try {
                return super.clone();
            } catch (CloneNotSupportedException e) {
                return null;
            }
        }
    }

    @Test
    public void compositeOptionTakesTheNestedOptionFirst() throws Exception {
        Nested nested = new Nested();
        CompositeOption option = new CompositeOption(nested);
        option.setValue(1);
        // The size is the nested option's 2 plus 1 for the composite's own value.
        assertEquals(3, option.getSize());
        // At offset 1 the nested option gets bytes 1 and 2 and the composite gets 3, while the
        // leading 9 is skipped.
        assertEquals(3, option.readFrom(new byte[] { 9, 1, 2, 3 }, 1));
        assertArrayEquals(new byte[] { 1, 2 }, nested.bytes);
        assertArrayEquals(new byte[] { 1, 2, 3 }, option.toBytes());
        byte[] b = new byte[4];
        assertEquals(3, option.writeTo(b, 1));
        // Index 0 stays zero, then the nested bytes come before the composite's value 3.
        assertArrayEquals(new byte[] { 0, 1, 2, 3 }, b);
        try {
            // Two bytes are short of the size 3, and the expected error is PacketException rather
            // than the one System.arraycopy would throw in Nested.
            option.readFrom(new byte[] { 1, 2 });
            fail();
        } catch (PacketException expected) {
        }

        CompositeOption copy = (CompositeOption) option.clone();
        // The clone holds its own nested option of the same class, so cloning goes deeper than a
        // field copy.
        assertNotSame(nested, copy.getNestedOption());
        assertTrue(copy.getNestedOption() instanceof Nested);
    }

    @Test
    public void compositeOptionWrapsOnlyALabel() throws Exception {
        Nested nested = new Nested();
        CompositeOption option = new CompositeOption(nested);
        // A composite with no nested option still gives a DefaultHandler.
        assertTrue(new CompositeOption().createHandler() instanceof DefaultHandler);
        nested.codec = new Label() {};
        assertTrue(option.createHandler() instanceof DefaultHandler);
        nested.codec = new DimensionsCodec(1, 2);
        try {
            option.createHandler();
            fail();
        } catch (RecordException expected) {
            // A codec that is not a Label comes out as a RecordException wrapping the
            // ClassCastException.
            assertTrue(expected.getCause() instanceof ClassCastException);
        }
        nested.codec = null;
        try {
            option.createHandler();
            fail();
        } catch (RecordException expected) {
            // With no codec, the LabelException from createCodec is wrapped in a RecordException.
            assertTrue(expected.getCause() instanceof LabelException);
        }
    }

    /**
     * A copy must be a different object of exactly the same class, not a subclass.
     */
    private static void assertCopy(Object set, Object got) {
        assertNotSame(set, got);
        assertSame(set.getClass(), got.getClass());
    }

    @Test
    public void registryHandsOutCopiesElseNewOptions() {
        OptionRegistry registry = new OptionRegistry();
        // Before any set, each getter gives a new instance of its default type; for the fourth
        // option that type is CompositeOption.
        assertTrue(registry.getFirstOption() instanceof FirstOptionImpl);
        assertTrue(registry.getSecondOption() instanceof SecondOptionImpl);
        assertTrue(registry.getThirdOption() instanceof ThirdOptionImpl);
        assertTrue(registry.getFourthOption() instanceof CompositeOption);
        assertTrue(registry.getFifthOption() instanceof FifthOptionImpl);
        assertTrue(registry.getSixthOption() instanceof SixthOptionImpl);

        FirstOptionImpl first = new FirstOptionImpl();
        SecondOptionImpl second = new SecondOptionImpl();
        ThirdOptionImpl third = new ThirdOptionImpl();
        CompositeOption fourth = new CompositeOption();
        FifthOptionImpl fifth = new FifthOptionImpl();
        SixthOptionImpl sixth = new SixthOptionImpl();
        registry.setFirstOption(first);
        registry.setSecondOption(second);
        registry.setThirdOption(third);
        registry.setFourthOption(fourth);
        registry.setFifthOption(fifth);
        registry.setSixthOption(sixth);
        // Each getter returns a copy of what was set, never the set object itself.
        assertCopy(first, registry.getFirstOption());
        assertCopy(second, registry.getSecondOption());
        assertCopy(third, registry.getThirdOption());
        assertCopy(fourth, registry.getFourthOption());
        assertCopy(fifth, registry.getFifthOption());
        assertCopy(sixth, registry.getSixthOption());
    }
}
