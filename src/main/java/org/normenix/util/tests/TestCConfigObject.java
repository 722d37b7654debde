/*
 * Extends ConfigObject with one public string field, good, plus an explicit no-argument
 * constructor that runs the superclass constructor.
 */
package org.normenix.util.tests;

import org.normenix.util.ConfigObject;

public class TestCConfigObject extends ConfigObject {
	public String good;
	public TestCConfigObject() {
		super();
	} // TestCConfigObject

} // TestCConfigObject
