/*
 * Sends each record that passes the level and filter check to standard output through its
 * formatter, flushing after every one.
 */
package org.normenix.util.config;

import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

/**
 * 控制台日志输出, 每条日志立即刷新
 */
public class ZSimpleConsoleHandler extends Handler {
	public ZSimpleConsoleHandler(Formatter formatter) {
		setFormatter(formatter);
	}

	public void publish(LogRecord record) {
		if (!isLoggable(record)) {
			return;
		}
		System.out.print(getFormatter().format(record));
		flush();
	}

	public void flush() {
		System.out.flush();
	}

	/**
	 * Only flushes; System.out stays open.
	 */
	public void close() {
		flush();
	}
}
