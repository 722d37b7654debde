package org.normenix.util.tests;

import java.util.ArrayList;

import org.normenix.util.ConfigObject;

/**
 * getListStoredType gives TestBConfigObject for every name, because the raw ArrayList carries no
 * element type.
 */
public class TestAConfigObject extends ConfigObject {
/**
 * get ListVO's type
 * @param listFieldName	the name of the list type property to be processed
 * @return	return type in a java.lang.Class
 */
public Class getListStoredType(String listFieldName) {
	// every list property stores TestBConfigObject entries
	return TestBConfigObject.class;
} // getListStoredType
	public java.lang.String name;
	public TestCConfigObject c;
	public ArrayList b = new ArrayList();
	public TestAConfigObject() {
		super();
	} // TestAConfigObject

} // TestAConfigObject
