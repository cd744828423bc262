/*
 * Empty interface; AbstractProvider keeps instances of it in a list.
 */
package app.core.net;

public interface ConnectionListener {
}
