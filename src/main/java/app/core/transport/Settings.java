package app.core.transport;

/**
 * Empty class with only the default constructor.
 */
public class Settings {
}
