package app.core.config.setting;

/**
 * Empty interface that only extends Cloneable.
 */
public interface TimeoutSetting extends Cloneable {
}
