/*
 * Wraps an optional cause in a checked exception. When printing its stack trace to standard error,
 * a PrintStream or a PrintWriter, it writes its own trace first. Then, if a cause is set, it
 * writes the prefix string followed by the cause's trace.
 */
package org.a.core;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Exception that can carry a cause and prints the cause's stack trace after its own.
 */
@SuppressWarnings("serial")
public class ChainedException extends Exception {
    /**
     * The cause is kept in this field rather than passed to the superclass; getCause returns it,
     * and each printStackTrace overload reads it.
     */
    Throwable cause;

    public ChainedException() {
        super();
    }

    public ChainedException(String m) {
        super(m);
    }

    public ChainedException(String m, Throwable cause) {
        this(m);
        this.cause = cause;
    }

    public ChainedException(Throwable cause) {
        this();
        this.cause = cause;
    }

    public Throwable getCause() {
        return cause;
    }

    private static String causePrefix = "" .intern();

    public void printStackTrace() {
        super.printStackTrace(System.err);
        if (cause != null) {
            System.err.print(causePrefix);
            cause.printStackTrace(System.err);
        }
    }

    public void printStackTrace(PrintStream ps) {
        super.printStackTrace(ps);
        if (cause != null) {
            ps.print(causePrefix);
            cause.printStackTrace(ps);
        }
    }

    public void printStackTrace(PrintWriter pw) {
        super.printStackTrace(pw);
        if (cause != null) {
            pw.print(causePrefix);
            cause.printStackTrace(pw);
        }
    }
}
