/*
 * Checked exception with only a no-argument constructor.
 */
package app.events.service;

@SuppressWarnings("serial")
public class EventException extends Exception {
}
