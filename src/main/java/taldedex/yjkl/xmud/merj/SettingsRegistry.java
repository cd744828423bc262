/*
 * Keeps one process-wide holder of dimensions and timeout settings, created eagerly in a static
 * field. Each getter hands out a copy of the stored object, or a fresh default when none was set.
 */
package taldedex.yjkl.xmud.merj;

import app.core.config.setting.DimensionsSetting;
import app.core.config.setting.SettingsProvider;
import app.core.config.setting.TimeoutSetting;

public class SettingsRegistry implements SettingsProvider {
    private static SettingsRegistry instance = new SettingsRegistry();
    private Dimensions dimensions;
    private Timeout timeout;

    /**
     * Stores the reference itself, so later changes to the passed object show up in later copies.
     */
    public void setDimensions(Dimensions dimensions) {
        this.dimensions = dimensions;
    }

    public DimensionsSetting getDimensions() {
        if (dimensions != null) {
            return (Dimensions) dimensions.clone();
        } else {
            return new Dimensions();
        }
    }

    public void setTimeout(Timeout timeout) {
        this.timeout = timeout;
    }

    public TimeoutSetting getTimeout() {
        if (timeout != null) {
            return (Timeout) timeout.clone();
        } else {
            return new Timeout();
        }
    }

    public static SettingsRegistry getInstance() {
        return instance;
    }
}
