/*
 * Keeps one timeout value given at construction, with no accessors.
 */
package app.core.config.codec;

public class TimeoutCodec implements Codec {
    private long timeout;

    public TimeoutCodec(long timeout) {
        this.timeout = timeout;
    }
}
