/*
 * Hands out named Log objects from the LogFactory given at construction; getLog and getLogger make
 * the same factory call.
 */
package app.codec;

import org.a.d.Log;
import org.a.d.LogFactory;

public class DefaultCodec implements Codec {
	private LogFactory loggers;

	public DefaultCodec(LogFactory loggers) {
		this.loggers = loggers;
	}

	public Log getLog(String name) {
		return loggers.getLogger(name);
	}

	public Log getLogger(String name) {
		return loggers.getLogger(name);
	}
}
