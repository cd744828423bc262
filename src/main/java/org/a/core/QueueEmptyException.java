package org.a.core;

/**
 * Thrown when an item is polled from an empty queue.
 */
@SuppressWarnings("serial")
public class QueueEmptyException extends ChainedException {
    /**
     * Passes only the message to ChainedException and sets no cause.
     */
    public QueueEmptyException(String m) {
        super(m);
    }
}
