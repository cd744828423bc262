package app.codec;

import org.a.d.g;

public interface Codec {
	g getLog(String name);

	g getLogger(String name);
}
