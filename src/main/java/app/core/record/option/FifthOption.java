/*
 * Empty interface that only extends Cloneable.
 */
package app.core.record.option;

public interface FifthOption extends Cloneable {
}
