/*
 * Keeps a width and a height given at construction, with no accessors.
 */
package app.core.config.codec;

public class DimensionsCodec implements Codec {
    private int width;
    private int height;

    public DimensionsCodec(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
