/*
 * Fetches one record per packet through the endpoint of a Handler that subclasses set. getEndpoint
 * returns null while no handler is set or when the handler returns null, and fetchResources then
 * throws ProviderException. Connection listeners are only collected into a Vector here.
 */
package app.core.provider;

import app.core.data.record.Record;
import app.core.net.ConnectionListener;
import app.core.transport.Endpoint;
import app.core.transport.Packet;

import java.util.Vector;

/**
 * Fetches records through the endpoint of its handler.
 */
public abstract class AbstractProvider {
    private Handler handler;
    private Vector connectionListeners = new Vector();

    protected void setHandler(Handler handler) {
        this.handler = handler;
    }

    protected Endpoint getEndpoint() {
        if (handler == null) {
            return null;
        }
        return handler.getEndpoint();
    }

    protected void addConnectionListener(ConnectionListener listener) {
        connectionListeners.addElement(listener);
    }

    /** Fetches one record a packet from the endpoint, in order. */
    protected Record[] fetchResources(Packet[] packets) throws ProviderException {
        Endpoint endpoint = getEndpoint();
        if (endpoint == null) {
            // A missing handler and a handler returning a null endpoint both end here, with a null
            // cause.
            throw new ProviderException("No endpoint", null);
        }
        Record[] records = new Record[packets.length];
        for (int i = 0; i < packets.length; i++) {
            // Fetches run one after another on the caller's thread. A ProviderException from the
            // endpoint stops the loop, and no partial array is returned.
            records[i] = endpoint.fetch(packets[i]);
        }
        return records;
    }
}
