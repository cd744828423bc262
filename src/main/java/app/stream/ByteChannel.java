/*
 * ByteSource that adds no methods of its own.
 */
package app.stream;

public interface ByteChannel extends ByteSource {
}
