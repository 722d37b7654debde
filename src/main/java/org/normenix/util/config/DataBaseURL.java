package org.normenix.util.config;

import org.normenix.util.ConfigObject;

public class DataBaseURL extends ConfigObject {
	public String usr;
	public String password;
	public String host;
	/**
	 * 0 means the default port of the database type
	 */
	public int port;
	public String dbname;
}
