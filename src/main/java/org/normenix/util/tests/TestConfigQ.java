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
	static Class mapConfigClass;

	public void testQ() throws ParserConfigurationException, SAXException,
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
						"E:\\workspaceFor311\\ZCommonLibs\\org\\normenix\\util\\tests\\TestMapQ.xml"));

		HashSet set = new HashSet();
		set.add("log");
		System.out.println(m.exportString("TestMap", "UTF-8"));
		m.setBlackList(set);
		System.out.println(m.exportString("TestMap_nolog", "UTF-8"));

		set.clear();
		set.add("database");
		System.out.println(m.exportString("TestMap_nodb", "UTF-8"));
	}
}
