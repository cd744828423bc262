/*
 * Empty interface for the values passed to an endpoint fetch.
 */
package app.core.transport;

public interface Packet {
}
