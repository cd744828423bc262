/*
 * Checks TextLabel's constructor values and defaults, and that line sizes are cached until the
 * lines or the font change. Metrics is a FontMetrics with fixed numbers, so each expected size can
 * be derived by hand: 10 pixels of width per character and a height of 6.
 */
package app.ui.label;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;

import org.junit.Test;

public class TextLabelTest {
    /** Ten pixels a character; leading 1, ascent 2, descent 3. */
    @SuppressWarnings("serial")
    static class Metrics extends FontMetrics {
        Metrics() {
            // A null font is passed; none of the overridden measures reads it.
            super(null);
        }

        public int stringWidth(String s) {
            return 10 * s.length();
        }

        public int getLeading() {
            return 1;
        }

        public int getMaxAscent() {
            return 2;
        }

        public int getMaxDescent() {
            return 3;
        }
    }

    @Test
    public void labelKeepsItsValuesElseItsDefaults() {
        Font font = new Font("Serif", Font.PLAIN, 9);
        TextLabel label = new TextLabel(new String[] { "a" }, font, Color.red, 4);
        label.setVisible(true);
        assertArrayEquals(new String[] { "a" }, label.getLines());
        assertSame(font, label.getFont());
        assertSame(Color.red, label.getColor());
        assertEquals(4, label.getLineSpacing());
        assertTrue(label.isVisible());

        label = new TextLabel();
        // Defaults: one line holding a single space, a bold 16-point font, black, and not visible.
        assertArrayEquals(new String[] { " " }, label.getLines());
        assertTrue(label.getFont().isBold());
        assertEquals(16, label.getFont().getSize());
        assertEquals(new Color(0, 0, 0), label.getColor());
        assertFalse(label.isVisible());
    }

    @Test
    public void lineDimensionsAreMeasuredOnceUntilLinesOrFontChange() {
        TextLabel label = new TextLabel();
        label.setLines(new String[] { "ab", "abcd" });
        Metrics metrics = new Metrics();
        Dimension[] sizes = label.getLineDimensions(metrics);
        // The width is 10 per character, so "ab" gives 20. The height 6 equals leading 1 plus
        // ascent 2 plus descent 3, the same for every line.
        assertEquals(new Dimension(20, 6), sizes[0]);
        assertEquals(new Dimension(40, 6), sizes[1]);
        // Asking again returns the very same array, so the sizes are cached rather than measured
        // on each call.
        assertSame(sizes, label.getLineDimensions(metrics));

        // New lines drop the cache: the next call gives one size, 10 x 6 for "a".
        label.setLines(new String[] { "a" });
        sizes = label.getLineDimensions(metrics);
        assertEquals(1, sizes.length);
        assertEquals(new Dimension(10, 6), sizes[0]);
        // Changing the font, even to null, also drops the cache. computeLineDimensions then
        // measures again, and its array becomes the one getLineDimensions returns.
        label.setFont(null);
        assertNotSame(sizes, label.getLineDimensions(metrics));
        sizes = label.computeLineDimensions(metrics);
        assertSame(sizes, label.getLineDimensions(metrics));
    }
}
