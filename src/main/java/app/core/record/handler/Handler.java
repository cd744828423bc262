/*
 * Empty interface that DefaultHandler implements.
 */
package app.core.record.handler;

public interface Handler {
}
