/*
 * Empty interface with no declared methods.
 */
package app.core.record.option;

public interface OptionProvider {
}
