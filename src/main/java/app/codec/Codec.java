/*
 * Declares two lookups, each returning a Log for a name.
 */
package app.codec;

import org.a.d.Log;

public interface Codec {
	Log getLog(String name);

	Log getLogger(String name);
}
