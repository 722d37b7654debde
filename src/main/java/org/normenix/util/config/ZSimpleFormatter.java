/*
 * Formats a record as a line of timestamp, level name and message, followed by the stack trace
 * when the record carries a throwable.
 */
package org.normenix.util.config;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * 一行一条日志: 时间 级别 消息, 有异常时附上堆栈
 */
public class ZSimpleFormatter extends Formatter {
	private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * synchronized because the shared SimpleDateFormat is not thread-safe; formatMessage applies
	 * any localization and parameters.
	 */
	public synchronized String format(LogRecord record) {
		StringBuffer rt = new StringBuffer();
		rt.append(sf.format(new Date(record.getMillis()))).append(' ')
				.append(record.getLevel().getName()).append(' ')
				.append(formatMessage(record)).append('\n');
		if (record.getThrown() != null) {
			StringWriter sw = new StringWriter();
			record.getThrown().printStackTrace(new PrintWriter(sw));
			rt.append(sw.toString());
		}
		return rt.toString();
	}
}
