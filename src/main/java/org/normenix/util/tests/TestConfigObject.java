/*
 * Runs JUnit checks on ConfigObject loading and export. A map config is read from an XML file and
 * exported three times, first with no black list, then with different black lists. A config with
 * typed fields is exported to a temporary file and loaded back. A nested config is built from an
 * inline XML string. Each test checks its results either by searching the exported text for
 * substrings or by comparing field values.
 */
package org.normenix.util.tests;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashSet;

import javax.xml.parsers.ParserConfigurationException;

import junit.framework.TestCase;

import org.normenix.util.ConfigObject;
import org.xml.sax.SAXException;

/**
 * 用于测试ConfigObject 的类
 * 
 */
public class TestConfigObject extends TestCase {
	public void testMap() throws ParserConfigurationException, SAXException,
			IOException {
		MapConfig m = (MapConfig) ConfigObject.getInstance(
				MapConfig.class,
				new File(
						"src/main/java/org/normenix/util/tests/TestMap.xml"));

		HashSet set = new HashSet();
		set.add("log");
		String all = m.exportString("TestMap", "UTF-8");
		System.out.println(all);
		// A match only counts at an index above 0, so each element must appear after the start of
		// the exported text.
		assertTrue(all.indexOf("<log") > 0 && all.indexOf("alias=\"backup\"") > 0);
		m.setBlackList(set);
		String nolog = m.exportString("TestMap_nolog", "UTF-8");
		System.out.println(nolog);
		assertTrue(nolog.indexOf("<log") < 0 && nolog.indexOf("<target") < 0);
		assertTrue(nolog.indexOf("<database") > 0 && nolog.indexOf("port=\"55432\"") > 0);

		// The test never calls setBlackList again here, so it relies on export reading this same
		// mutated set.
		set.clear();
		set.add("database");
		String nodb = m.exportString("TestMap_nodb", "UTF-8");
		System.out.println(nodb);
		assertTrue(nodb.indexOf("<database") < 0 && nodb.indexOf("<log") > 0);
	}

	/**
	 * The class is static so it has a no-argument constructor that needs no enclosing test
	 * instance.
	 */
	public static class Values extends ConfigObject {
		public long big;
		public float ratio;
		public Integer count;
		public Date when;
		public String name;
	}

	/** long, float, boxed and Date fields and non-ASCII text come back from an exported file */
	public void testValuesRoundTrip() throws Exception {
		// The value 12345678901 exceeds the int maximum of 2147483647, so big must be parsed as a
		// long. The accented name covers non-ASCII text.
		Values v = (Values) ConfigObject.getInstance(Values.class,
				"<v big=\"12345678901\" ratio=\"1.5\" count=\"7\" name=\"caf\u00e9\"/>");
		assertEquals(7, v.count.intValue());
		// The inline XML has no when attribute, so it is set here to put a Date into the round
		// trip.
		v.when = new Date(1000000000000L);
		File f = File.createTempFile("values", ".xml");
		f.deleteOnExit();
		v.export(f.getPath(), "v");
		Values back = (Values) ConfigObject.getInstance(Values.class, f);
		assertEquals(12345678901L, back.big);
		// A delta of 0 requires an exact match, and 1.5 is exactly representable as a float.
		assertEquals(1.5f, back.ratio, 0);
		assertEquals(7, back.count.intValue());
		assertEquals(v.when, back.when);
		assertEquals("caf\u00e9", back.name);
	}

	public void testA() throws ParserConfigurationException, SAXException,
			IOException {
		// The three b elements are expected in document order, each as a TestBConfigObject.
		TestAConfigObject a = (TestAConfigObject) ConfigObject.getInstance(
				TestAConfigObject.class,
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
						+ "<a name=\"first\"><c good=\"yes\"/>"
						+ "<b bname=\"b1\"/><b bname=\"b2\"/><b bname=\"b3\"/></a>");
		assertEquals("first", a.name);
		assertEquals("yes", a.c.good);
		assertEquals(3, a.b.size());
		assertEquals("b1", ((TestBConfigObject) a.b.get(0)).bname);
		assertEquals("b3", ((TestBConfigObject) a.b.get(2)).bname);
	}

}
