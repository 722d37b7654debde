/*
 * Extends ConfigObject with one public string field, bname, which stays null until assigned.
 */
package org.normenix.util.tests;

import org.normenix.util.ConfigObject;

public class TestBConfigObject extends ConfigObject {
	public String bname;
} // TestBConfigObject
