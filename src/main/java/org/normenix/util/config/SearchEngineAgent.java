/*
 * Describes a search engine agent by type and location; the no-argument constructor leaves both
 * fields null.
 */
package org.normenix.util.config;

import org.normenix.util.ConfigObject;

public class SearchEngineAgent extends ConfigObject {
	public String type;
	public String location;
	public SearchEngineAgent() {
		
	}
	/**
	 * @param type 类型
	 * @param location 位置
	 */
	public SearchEngineAgent(String type, String location) {
		this.type = type;
		this.location = location;
	}
}
