/*
 * Checked exception with only a no-argument constructor.
 */
package app.storage.service;

@SuppressWarnings("serial")
public class StorageException extends Exception {
}
