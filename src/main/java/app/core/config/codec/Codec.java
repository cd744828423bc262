/*
 * Declares no methods; it only marks types as codecs.
 */
package app.core.config.codec;

public interface Codec {
}
