/*
 * Tests Log built from XML through ConfigObject. The first test logs to a dated file target, an
 * asynchronous file target with a .access suffix, and a java.util.logging.FileHandler target. It
 * checks level filtering, polls for the asynchronous writes, and forces a day change by setting
 * the private day field through reflection. The second test uses a directory that cannot exist and
 * the console handler. The third selects LogFactory as the commons-logging factory and checks the
 * Log it returns and a lookup by prefix.
 */
package org.normenix.util.config.tests;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.text.SimpleDateFormat;
import java.util.Date;

import junit.framework.TestCase;

import org.normenix.util.ConfigObject;
import org.normenix.util.config.Log;
import org.normenix.util.config.LogFactory;
import org.normenix.util.config.ZIAccessLog;

public class TestLog extends TestCase {
	static String read(File f) throws IOException {
		// A missing file reads as "" so callers can poll before the file exists; the text is
		// decoded with the platform charset.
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
		// At level info the debug message must reach no target.
		log.debug("a debug message");
		// A ZIAccessLog entry is checked in the .access file below, after waiting, because that
		// target writes asynchronously.
		log.info(new ZIAccessLog() {
			public String toString() {
				return "an access entry";
			}
		});
		// File names are the current date as yyyy-MM-dd, plus the target's suffix for the access
		// file.
		String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		String text = read(new File(dir, day));
		// > 0 rather than >= 0: the message must follow some leading text on its line.
		assertTrue(text, text.indexOf("INFO an info message") > 0);
		assertTrue(text, text.indexOf("a debug message") < 0);
		String user = read(new File(dir, "user.xml"));
		// FileHandler writes XML records, so the text appears inside a message element.
		assertTrue(user, user.indexOf("<message>an info message</message>") > 0);

		File access = new File(dir, day + ".access");
		// Polls up to 50 times at 100 ms, about five seconds, for the write made on another
		// thread.
		for (int i = 0; i < 50 && read(access).indexOf("an access entry") < 0; i++)
			Thread.sleep(100);
		assertTrue(read(access).indexOf("an access entry") > 0);

		// at the day change the access log keeps its format
		Field dayField = Log.class.getDeclaredField("day");
		dayField.setAccessible(true);
		// A past date in day makes the next write count as happening on a new day.
		dayField.set(log, "2000-01-01");
		log.info(new ZIAccessLog() {
			public String toString() {
				return "a later access entry";
			}
		});
		for (int i = 0; i < 50 && read(access).indexOf("a later access entry") < 0; i++)
			Thread.sleep(100);
		assertTrue(read(access).indexOf("a later access entry") > 0);
		// Access entries, before and after the day change, are expected without the INFO level
		// text that the plain file carries.
		assertTrue(read(access), read(access).indexOf("INFO") < 0);
	}

	/** a file target that can't be opened leaves a logger; the console can be turned on without a console target */
	public void testMissingDirAndConsole() throws Exception {
		Log log = (Log) ConfigObject.getInstance(Log.class,
				"<log level=\"info\"><target type=\"file\" dir=\"/nonexistent/log\"/></log>");
		// Must not throw although the file target's directory cannot be opened.
		log.info("no file for this");
		log.turnConsoleHandler(false);
		log.info("on the console");
	}

	/** commons-logging hands out the default Log once LogFactory is selected */
	public void testCommonsLoggingSelectsLogFactory() {
		// commons-logging reads this property to choose its factory; releaseAll drops cached
		// factories so the choice is made again.
		System.setProperty("org.apache.commons.logging.LogFactory", "org.normenix.util.config.LogFactory");
		org.apache.commons.logging.LogFactory.releaseAll();
		try {
			org.apache.commons.logging.Log log = org.apache.commons.logging.LogFactory.getLog(TestLog.class);
			assertTrue(log instanceof Log);
			assertEquals(Log.LV_INFO, ((Log) log).level);
			org.apache.commons.logging.LogFactory.releaseAll();
			// Still a Log after the cache is dropped a second time.
			assertTrue(org.apache.commons.logging.LogFactory.getLog(TestLog.class) instanceof Log);

			Log mine = new Log();
			mine.level = Log.LV_ERROR;
			// mine is registered under the prefix "nodot", and "nodot.Sub" is expected to resolve
			// to it at error level.
			LogFactory.setPrifx("nodot", mine);
			// A loader with no URLs and no parent, so the lookup is checked without class lookups
			// through the test's loader.
			ClassLoader loader = new URLClassLoader(new URL[0], null);
			assertEquals(Log.LV_ERROR, ((Log) new LogFactory().getLogByPrifx("nodot.Sub", loader)).level);
		} finally {
			// The property and cached factories are cleared so later tests get commons-logging's
			// normal choice.
			System.getProperties().remove("org.apache.commons.logging.LogFactory");
			org.apache.commons.logging.LogFactory.releaseAll();
		}
	}
}
