/*
 * Holds multi-line text with a font, colour, line spacing and visibility flag, and measures each
 * line in pixels. Text given as one string is split on a separator built when the class loads,
 * while an array is stored as given. The setters replace null with defaults: a single blank line,
 * the default bold 16-point font, or black. Line sizes are cached in lineDimensions. setText,
 * setLines and setFont clear the cache, while setColor and setLineSpacing leave it, since they do
 * not change measured widths or heights.
 */
package app.ui.label;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.Vector;

public class TextLabel implements Renderable
{
    private String[] lines;
    /**
     * Null means the sizes must be recomputed; it is cleared by every setter that changes the text
     * or the font.
     */
    private Dimension[] lineDimensions;
    private Font font;
    private Color color;
    private int lineSpacing;
    private boolean visible;
    /**
     * Built once in the static initializer and used by splitLines as the boundary between lines.
     */
    private static String lineSeparator;
    private static final Font DEFAULT_FONT;
    private static final Color DEFAULT_COLOR;
    
    public TextLabel() {
        this((String[])null, null, null, 0);
    }
    
    public TextLabel(final String text, final Font font, final Color color) {
        this(text, font, color, 0);
    }
    
    /**
     * The fields get defaults first; the setters then replace each null argument with a default. A
     * new label starts invisible.
     */
    public TextLabel(final String text, final Font font, final Color color, final int lineSpacing) {
        this.lines = new String[] { " " };
        this.font = TextLabel.DEFAULT_FONT;
        this.color = TextLabel.DEFAULT_COLOR;
        this.lineSpacing = 0;
        this.visible = false;
        this.setText(text);
        this.setFont(font);
        this.setColor(color);
        this.setLineSpacing(lineSpacing);
    }
    
    public TextLabel(final String[] lines, final Font font, final Color color) {
        this(lines, font, color, 0);
    }
    
    public TextLabel(final String[] lines, final Font font, final Color color, final int lineSpacing) {
        this.lines = new String[] { " " };
        this.font = TextLabel.DEFAULT_FONT;
        this.color = TextLabel.DEFAULT_COLOR;
        this.lineSpacing = 0;
        this.visible = false;
        this.setLines(lines);
        this.setFont(font);
        this.setColor(color);
        this.setLineSpacing(lineSpacing);
    }
    
    /**
     * Returns the field itself, so changing its elements changes the label without clearing the
     * cached sizes.
     */
    public String[] getLines() {
        return this.lines;
    }
    
    public void setText(final String text) {
        this.lineDimensions = null;
        if (text != null) {
            this.lines = this.splitLines(text);
        }
        else {
            this.lines = this.splitLines(" ");
        }
    }
    
    /**
     * The array is stored as given and may hold null entries, which computeLineDimensions measures
     * as width 0.
     */
    public void setLines(final String[] lines) {
        this.lineDimensions = null;
        if (lines != null) {
            this.lines = lines;
        }
        else {
            this.lines = new String[] { " " };
        }
    }
    
    public Font getFont() {
        return this.font;
    }
    
    public void setFont(final Font font) {
        this.lineDimensions = null;
        if (font != null) {
            this.font = font;
        }
        else {
            this.font = TextLabel.DEFAULT_FONT;
        }
    }
    
    public Color getColor() {
        return this.color;
    }
    
    public void setColor(final Color color) {
        if (color != null) {
            this.color = color;
        }
        else {
            this.color = TextLabel.DEFAULT_COLOR;
        }
    }
    
    public int getLineSpacing() {
        return this.lineSpacing;
    }
    
    public void setLineSpacing(final int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }
    
    public void setVisible(final boolean visible) {
        this.visible = visible;
    }
    
    public boolean isVisible() {
        return this.visible;
    }
    
    /**
     * Each separator ends one line, and the text after the last separator is always added, so the
     * result has one more element than there are separators. For separator S, text "aSbS" gives
     * "a", "b" and an empty string, text without S gives one element holding the whole text, and
     * empty text gives one empty string.
     */
    private String[] splitLines(final String text) {
        final Vector vector = new Vector();
        boolean done = false;
        int start;
        int index;
        for (start = 0; !done; start = index + TextLabel.lineSeparator.length()) {
            index = text.indexOf(TextLabel.lineSeparator, start);
            if (index >= 0) {
                vector.addElement(text.substring(start, index));
            }
            else {
                vector.addElement(text.substring(start, text.length()));
                done = true;
            }
        }
        final String[] array = new String[vector.size()];
        for (int i = 0; i < array.length; ++i) {
            array[i] = (String)vector.elementAt(i);
        }
        return array;
    }
    
    /**
     * The cache ignores later arguments: once filled, calls with different FontMetrics return the
     * sizes measured with the first ones until a setter clears the cache.
     */
    public Dimension[] getLineDimensions(final FontMetrics fontMetrics) {
        if (this.lineDimensions == null) {
            this.lineDimensions = this.computeLineDimensions(fontMetrics);
        }
        return this.lineDimensions;
    }
    
    /**
     * All lines share one height, leading plus maximum ascent plus maximum descent; only the width
     * varies. For example, widths 30 and 12 with a height of 19 give (30,19) and (12,19). The
     * method always measures again and overwrites the cache.
     */
    public Dimension[] computeLineDimensions(final FontMetrics fontMetrics) {
        final Vector vector = new Vector();
        int lineHeight = 0;
        if (this.font != null) {
            lineHeight = fontMetrics.getLeading() + fontMetrics.getMaxAscent() + fontMetrics.getMaxDescent();
        }
        for (int i = 0; i < this.lines.length; ++i) {
            int stringWidth = 0;
            // A null line gets width 0 but still takes the full line height.
            if (this.lines[i] != null && this.font != null) {
                stringWidth = fontMetrics.stringWidth(this.lines[i]);
            }
            vector.addElement(new Dimension(stringWidth, lineHeight));
        }
        final Dimension[] lineDimensions = new Dimension[vector.size()];
        for (int j = 0; j < lineDimensions.length; ++j) {
            lineDimensions[j] = (Dimension)vector.elementAt(j);
        }
        this.lineDimensions = lineDimensions;
        return this.lineDimensions;
    }
    
    // decodes the line separator and the default font name
    static {
        // Both strings are built the same way: the characters of a literal are walked from last to
        // first, each is XORed with one of five key characters chosen by its index mod 5, and the
        // result is interned. The first becomes the line separator and the second the default
        // font's family name.
        TextLabel.strings = new String[2];
        final char[] charArray = "".toCharArray();
        int i = charArray.length;
        final char[] array = charArray;
        while (i > 0) {
            final char c = array[i - 1];
            char[] array2;
            int n;
            char c2;
            switch ((i - 1) % 5) {
                case 0: {
                    array2 = array;
                    n = i - 1;
                    c2 = (char)(c ^ 'G');
                    break;
                }
                case 1: {
                    array2 = array;
                    n = i - 1;
                    c2 = (char)(c ^ '!');
                    break;
                }
                case 2: {
                    array2 = array;
                    n = i - 1;
                    c2 = (char)(c ^ 'W');
                    break;
                }
                case 3: {
                    array2 = array;
                    n = i - 1;
                    c2 = (char)(c ^ 'z');
                    break;
                }
                default: {
                    array2 = array;
                    n = i - 1;
                    c2 = (char)(c ^ '\r');
                    break;
                }
            }
            array2[n] = c2;
            final int n2 = i - 1;
            i = n2;
        }
        final String intern = new String(array).intern();
        final int n2 = i;
        TextLabel.lineSeparator = intern;
        final char[] charArray2 = "".toCharArray();
        int j = charArray2.length;
        final char[] array3 = charArray2;
        while (j > 0) {
            final char c3 = array3[j - 1];
            char[] array4;
            int n3;
            char c4;
            switch ((j - 1) % 5) {
                case 0: {
                    array4 = array3;
                    n3 = j - 1;
                    c4 = (char)(c3 ^ 'G');
                    break;
                }
                case 1: {
                    array4 = array3;
                    n3 = j - 1;
                    c4 = (char)(c3 ^ '!');
                    break;
                }
                case 2: {
                    array4 = array3;
                    n3 = j - 1;
                    c4 = (char)(c3 ^ 'W');
                    break;
                }
                case 3: {
                    array4 = array3;
                    n3 = j - 1;
                    c4 = (char)(c3 ^ 'z');
                    break;
                }
                default: {
                    array4 = array3;
                    n3 = j - 1;
                    c4 = (char)(c3 ^ '\r');
                    break;
                }
            }
            array4[n3] = c4;
            final int n4 = j - 1;
            j = n4;
        }
        final String intern2 = new String(array3).intern();
        final int n4 = j;
        TextLabel.strings[1] = intern2;
        // Assigned only after strings[1] exists, because the font name comes from it; static
        // initialization runs in this order.
        DEFAULT_FONT = new Font(TextLabel.strings[1], Font.BOLD, 16);
        DEFAULT_COLOR = Color.black;
    }
    
    private static String[] strings;
}
