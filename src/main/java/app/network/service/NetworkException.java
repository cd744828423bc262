/*
 * Checked exception with only a no-argument constructor.
 */
package app.network.service;

@SuppressWarnings("serial")
public class NetworkException extends Exception {
}
