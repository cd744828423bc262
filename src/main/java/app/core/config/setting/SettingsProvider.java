/*
 * Empty interface with no declared methods.
 */
package app.core.config.setting;

public interface SettingsProvider {
}
