package org.normenix.util.tests;

import java.io.File;
import java.io.IOException;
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
	static Class mapConfigClass;

	public void testMap() throws ParserConfigurationException, SAXException,
			IOException {
		if (mapConfigClass == null) {
			try {
				mapConfigClass = Class.forName("org.normenix.util.tests.MapConfig");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		MapConfig m = (MapConfig) ConfigObject.getInstance(
				mapConfigClass,
				new File(
						"src/main/java/org/normenix/util/tests/TestMap.xml"));

		HashSet set = new HashSet();
		set.add("log");
		String all = m.exportString("TestMap", "UTF-8");
		System.out.println(all);
		assertTrue(all.indexOf("<log") > 0 && all.indexOf("alias=\"backup\"") > 0);
		m.setBlackList(set);
		String nolog = m.exportString("TestMap_nolog", "UTF-8");
		System.out.println(nolog);
		assertTrue(nolog.indexOf("<log") < 0 && nolog.indexOf("<target") < 0);
		assertTrue(nolog.indexOf("<database") > 0 && nolog.indexOf("port=\"55432\"") > 0);

		set.clear();
		set.add("database");
		String nodb = m.exportString("TestMap_nodb", "UTF-8");
		System.out.println(nodb);
		assertTrue(nodb.indexOf("<database") < 0 && nodb.indexOf("<log") > 0);
	}

	public void testA() throws ParserConfigurationException, SAXException,
			IOException {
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
