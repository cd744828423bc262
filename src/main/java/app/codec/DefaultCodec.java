package app.codec;

import org.a.d.g;
import org.a.d.h;

public class DefaultCodec implements Codec {
	private h loggers;

	public DefaultCodec(h loggers) {
		this.loggers = loggers;
	}

	public g getLog(String name) {
		return loggers.getLogger(name);
	}

	public g getLogger(String name) {
		return loggers.getLogger(name);
	}
}
