package org.a.d;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Named logger writing through <code>java.util.logging</code>.
 */
public class Log {
    private Logger logger;

    public Log(String name) {
        // Loggers are shared by name, so levels and handlers set on that name apply here.
        logger = Logger.getLogger(name);
    }

    /** Logs a fine message. */
    public void fine(String m) {
        logger.fine(m);
    }

    /** Logs a warning. */
    public void warning(String m) {
        logger.warning(m);
    }

    /** Logs a warning with its throwable. */
    public void warning(String m, Throwable t) {
        // Keeps t on the LogRecord; warning(String) would drop it.
        logger.log(Level.WARNING, m, t);
    }

    /** Logs a severe message. */
    public void error(String m) {
        logger.severe(m);
    }
}
