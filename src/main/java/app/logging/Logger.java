/*
 * Empty interface with no declared methods.
 */
package app.logging;

public interface Logger {
}
