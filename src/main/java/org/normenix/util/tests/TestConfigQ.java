/*
 * Loads a map config from a namespaced XML file and exports it under two black lists. The checks
 * confirm that the root keeps its m: prefix, its xmlns and xsi declarations and its
 * schemaLocation. They also confirm that each black-listed property's prefixed elements are
 * dropped while the other property remains.
 */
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
public class TestConfigQ extends TestCase {
	public void testQ() throws ParserConfigurationException, SAXException,
			IOException {
		MapConfig m = (MapConfig) ConfigObject.getInstance(
				MapConfig.class,
				new File(
						"src/main/java/org/normenix/util/tests/TestMapQ.xml"));

		HashSet set = new HashSet();
		set.add("log");
		System.out.println(m.exportString("TestMap", "UTF-8"));
		m.setBlackList(set);
		String nolog = m.exportString("TestMap_nolog", "UTF-8");
		System.out.println(nolog);
		// The prefixed root tag is expected at an index above 0, after whatever text precedes it.
		assertTrue(nolog.indexOf("<m:TestMap_nolog xmlns:m=\"http://www.normenix.org/util/tests\"") > 0);
		assertTrue(nolog.indexOf("xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"") > 0);
		assertTrue(nolog.indexOf("xsi:schemaLocation=\"http://www.normenix.org/util/tests TestMap.xsd\"") > 0);
		assertTrue(nolog.indexOf("<m:log") < 0 && nolog.indexOf("<m:database") > 0);

		// Without a new setBlackList call, this check depends on export reading the same set after
		// clear and add.
		set.clear();
		set.add("database");
		String nodb = m.exportString("TestMap_nodb", "UTF-8");
		System.out.println(nodb);
		assertTrue(nodb.indexOf("<m:database") < 0 && nodb.indexOf("<m:log") > 0);
	}
}
