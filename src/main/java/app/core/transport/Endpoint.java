/*
 * Returns the record for one packet and may throw the unchecked ProviderException.
 */
package app.core.transport;

import app.core.data.record.Record;
import app.core.provider.ProviderException;

public interface Endpoint {
    Record fetch(Packet packet) throws ProviderException;
}
