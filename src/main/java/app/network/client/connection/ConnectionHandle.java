/*
 * Empty interface with no declared methods.
 */
package app.network.client.connection;

public interface ConnectionHandle {
}
