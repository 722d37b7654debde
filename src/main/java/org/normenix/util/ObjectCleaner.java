package org.normenix.util;

import java.lang.reflect.InvocationTargetException;

/**
 * calls a no-argument release method (such as oracle.sql.BLOB's freeTemporary) on an object
 */
public class ObjectCleaner {
	private Object obj;
	private String methodName;

	public ObjectCleaner(Object obj, String methodName) {
		this.obj = obj;
		this.methodName = methodName;
	}

	public void clear() throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		SqlTools.callByName(obj, methodName, null);
	}
}
