/*
 * A file log handler whose publish only posts records to its own message queue, which hands each
 * record back through onData to be written by FileHandler's publish.
 */
package org.normenix.util.config;

import edu.belriza.idl.util.eventframework.ZMessageQueue;
import edu.belriza.idl.util.eventframework.ZMessageQueueListener;

import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.LogRecord;

public class ZAsynQueueFileHandler extends FileHandler implements ZMessageQueueListener{
	ZMessageQueue mq = new ZMessageQueue();
    public ZAsynQueueFileHandler(String pattern, boolean append) throws IOException, SecurityException {
        super(pattern, append);
        // Registering itself here is what lets posted records reach onData.
        mq.addListener(this);
    }
    public void close() throws SecurityException {
        super.close();
        mq.clear();
    }
    public void flush() {
        super.flush();
    }
	public void publish(LogRecord record) {
		mq.post(record);
	}
	public Object onData(Object data) {
		try {
			// This must call super.publish; this.publish would only post the record to the queue
			// again.
			super.publish((LogRecord)data);
			return null;
		} catch (Throwable t) {
			// Failures are returned rather than thrown.
			return t;
		}
	}
}
