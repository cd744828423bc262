package org.a.d;

/**
 * Hands out named loggers.
 */
public class h {
    public g getLogger(String name) {
        return new g(name);
    }
}
