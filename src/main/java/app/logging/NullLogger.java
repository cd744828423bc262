/*
 * Logger whose constructor ignores the name it is given.
 */
package app.logging;

public class NullLogger implements Logger {
	public NullLogger(String name) {
	}
}
