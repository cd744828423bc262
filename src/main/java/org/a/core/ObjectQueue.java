/*
 * Keeps objects in first-in, first-out order: add appends to a Vector and poll removes its front
 * element, both synchronized on the queue.
 */
package org.a.core;

import java.util.Vector;

/**
 * General-purpose queue to hold any object.
 * 
 */
public class ObjectQueue {
    /** Items in queue. */
    protected Vector items = new Vector();

    public int size() {
        return items.size();
    }

    public synchronized void add(Object o) {
        items.addElement(o);
    }

    public synchronized Object poll() throws QueueEmptyException {
        // An empty queue raises QueueEmptyException rather than returning null.
        if (size() <= 0) {
            throw new QueueEmptyException(emptyMessage);
        }
        Object o = items.elementAt(0);
        items.removeElementAt(0);
        return o;
    }

    private static String emptyMessage = "" .intern();
}
