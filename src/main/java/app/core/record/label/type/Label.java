/*
 * Empty interface that is also a config codec.
 */
package app.core.record.label.type;

import app.core.config.codec.Codec;

public interface Label extends Codec {
}
