/*
 * ConfigObject subclass that only holds public pool settings fields and has no behavior of its
 * own.
 */
package org.normenix.util.config;

import org.normenix.util.ConfigObject;

public class EMPoolConfig extends ConfigObject{
	public String unitName;
	public int poolMode;
	public boolean check;
	public String pingsql;
	public int checkPeriod;
	public int timeout;
	public int maxConnection;
}
