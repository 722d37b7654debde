package org.normenix.util.tests;

import java.util.Map;
import java.util.TreeMap;

import org.normenix.util.ConfigObject;
import org.normenix.util.config.Database;
import org.normenix.util.config.Log;

/**
 * getHashStoredType returns Database for every name, so any Map field here is read back as
 * Database entries.
 */
public class MapConfig extends ConfigObject {
/**
 * get HashVO's type
 * @param hashFieldName	the name of the hash type property to be processed
 * @return	return type in a java.lang.Class
 */
public Class getHashStoredType(String hashFieldName) {
	// every hash property stores Database entries
	return Database.class;
} // getHashStoredType
	public Log log;
	public java.lang.String name;
	/**
	 * TreeMap keeps entries sorted by key; the raw type is why the stored type has to be given by
	 * getHashStoredType.
	 */
	public Map database = new TreeMap();
	public MapConfig() {
		super();
	} // MapConfig
} // MapConfig
