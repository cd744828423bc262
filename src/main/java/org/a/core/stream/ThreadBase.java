package org.a.core.stream;

/**
 * Thread that can be marked as shut down.
 */
public class ThreadBase extends Thread {
    /**
     * Volatile, so this thread sees a shutdown set from another. It is only a flag; nothing
     * interrupts the thread.
     */
    private volatile boolean shutdown = false;

    public ThreadBase() {
        super();
    }

    public ThreadBase(ThreadGroup parent, String name) {
        super(parent, name);
    }

    /** Marks the thread as shut down. */
    public void shutdown() {
        shutdown = true;
    }

    /** Returns <code>true</code> once the thread is shut down. */
    public boolean isShutdown() {
        return shutdown;
    }
}
