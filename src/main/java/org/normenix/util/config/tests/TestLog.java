package org.normenix.util.config.tests;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import junit.framework.TestCase;

import org.normenix.util.ConfigObject;
import org.normenix.util.config.Log;
import org.normenix.util.config.ZIAccessLog;

public class TestLog extends TestCase {
	static String read(File f) throws IOException {
		if (!f.exists())
			return "";
		FileInputStream in = new FileInputStream(f);
		byte[] buf = new byte[(int) f.length()];
		in.read(buf);
		in.close();
		return new String(buf);
	}

	public void testFileAsynFileAndUserTargets() throws Exception {
		File dir = File.createTempFile("log", "");
		dir.delete();
		dir.mkdirs();
		String xml = "<log level=\"info\">"
				+ "<target type=\"file\" dir=\"" + dir + "\"/>"
				+ "<target type=\"asynfile\" dir=\"" + dir + "\" suffix=\".access\"/>"
				+ "<target type=\"java.util.logging.FileHandler\" udf=\"" + dir + "/user.xml\"/>"
				+ "</log>";
		Log log = (Log) ConfigObject.getInstance(Log.class, new ByteArrayInputStream(xml.getBytes()));
		log.info("an info message");
		log.debug("a debug message");
		log.info(new ZIAccessLog() {
			public String toString() {
				return "an access entry";
			}
		});
		String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		String text = read(new File(dir, day));
		assertTrue(text, text.indexOf("INFO an info message") > 0);
		assertTrue(text, text.indexOf("a debug message") < 0);
		String user = read(new File(dir, "user.xml"));
		assertTrue(user, user.indexOf("<message>an info message</message>") > 0);

		File access = new File(dir, day + ".access");
		for (int i = 0; i < 50 && read(access).indexOf("an access entry") < 0; i++)
			Thread.sleep(100);
		assertTrue(read(access).indexOf("an access entry") > 0);
	}

	/** commons-logging hands out the default Log once LogFactory is selected */
	public void testCommonsLoggingSelectsLogFactory() {
		System.setProperty("org.apache.commons.logging.LogFactory", "org.normenix.util.config.LogFactory");
		org.apache.commons.logging.LogFactory.releaseAll();
		try {
			org.apache.commons.logging.Log log = org.apache.commons.logging.LogFactory.getLog(TestLog.class);
			assertTrue(log instanceof Log);
			assertEquals(Log.LV_INFO, ((Log) log).level);
		} finally {
			System.getProperties().remove("org.apache.commons.logging.LogFactory");
			org.apache.commons.logging.LogFactory.releaseAll();
		}
	}
}
