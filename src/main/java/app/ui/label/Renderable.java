/*
 * Empty interface with no declared methods.
 */
package app.ui.label;

public interface Renderable {
}
