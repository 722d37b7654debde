/*
 * Search engine configuration whose one setting is the agent held in a SearchEngineAgent.
 */
package org.normenix.util.config;

import org.normenix.util.ConfigObject;

/**
 * 搜索引擎配置
 */
public class SearchEngine extends ConfigObject {
	public SearchEngineAgent agent;
}
