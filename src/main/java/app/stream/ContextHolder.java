/*
 * Empty interface with no declared methods.
 */
package app.stream;

public interface ContextHolder {
}
