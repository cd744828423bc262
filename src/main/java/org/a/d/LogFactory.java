package org.a.d;

/**
 * Hands out named loggers.
 */
public class LogFactory {
    /**
     * Builds a new Log on each call, but the underlying logger is shared by name.
     */
    public Log getLogger(String name) {
        return new Log(name);
    }
}
