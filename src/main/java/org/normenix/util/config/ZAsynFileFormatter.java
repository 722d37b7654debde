/*
 * Formats each log record as one line: timestamp, then message.
 */
package org.normenix.util.config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * 访问日志格式: 时间 消息
 */
public class ZAsynFileFormatter extends Formatter {
	private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * synchronized because the shared SimpleDateFormat is not thread-safe.
	 */
	public synchronized String format(LogRecord record) {
		return new StringBuffer(sf.format(new Date(record.getMillis()))).append(' ')
				.append(formatMessage(record)).append('\n').toString();
	}
}
