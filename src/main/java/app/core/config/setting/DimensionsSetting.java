/*
 * Empty interface that only extends Cloneable.
 */
package app.core.config.setting;

public interface DimensionsSetting extends Cloneable {
}
