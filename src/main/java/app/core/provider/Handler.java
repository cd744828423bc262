/*
 * Supplies the endpoint that a provider fetches records through.
 */
package app.core.provider;

import app.core.transport.Endpoint;

public interface Handler {
    Endpoint getEndpoint();
}
