/*
 * Empty type that endpoint fetches return and providers collect.
 */
package app.core.data.record;

public interface Record {
}
