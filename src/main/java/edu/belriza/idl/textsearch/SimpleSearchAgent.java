package edu.belriza.idl.textsearch;

import java.io.Reader;

import org.normenix.util.config.SearchEngine;

/*
 * 这个接口类主要是封装对于查询结果的操作，添加操作，删除操作以及取得查询结果
 */
public abstract interface SimpleSearchAgent 
{	/**
	 *     initialize the index. 
	 * @param config
	 * @param home
	 * @throws SearchAgentException
	 */
	public abstract void init(SearchEngine config, String home) throws SearchAgentException;
	/** 1. 	insure the index files to be ready.
	    2. 	run when process/thread begin.
	 * @throws SearchAgentException
	 */
	public abstract void open() throws SearchAgentException;
	/** 
	 * 1.	run when process/thread end.
	 * @throws SearchAgentException
	 */
	 public abstract void close() throws SearchAgentException;
	 /**  write the buffer to the files.
	 * @throws SearchAgentException
	 */
	 public abstract void flush() throws SearchAgentException;
	 /** use it to add one text/document to the index files.
	 * @param key
	 * @param subkey
	 * @param contents
	 * @throws SearchAgentException
	 */
	 public abstract void add(String key, String subkey, Reader contents) throws SearchAgentException;

	 /** find the texts similar to the text(key) from the index.
	 * @param key
	 * @param contentsQuery
	 * @throws SearchAgentException
	 * @return SimpleHits
	 */
	 public abstract SimpleHits query(String key, String contentsQuery) throws SearchAgentException;

	 /** remove the text(key) from the index.
	 * @param key
	 * @throws SearchAgentException
	 */
	 public abstract void delete(String key) throws SearchAgentException;
}
