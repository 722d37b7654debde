package edu.belriza.idl.textsearch;

import java.io.FileNotFoundException;
import java.io.Reader;

import org.normenix.util.config.SearchEngine;

/*
 * SearchAgent implementation
 */
public class LuceneAgent  implements SimpleSearchAgent
{

	SearchEngine config;
	
	public LuceneAgent()
	{
		throw new Error("Unresolved compilation problems: \n\tThe import org.apache.lucene cannot be resolved\n\tThe import org.apache.lucene cannot be resolved\n\tThe import org.apache.lucene cannot be resolved\n\tThe import org.apache.lucene cannot be resolved\n\tThe import org.apache.lucene cannot be resolved\n\tThe import org.apache.lucene cannot be resolved\n\tThe import org.apache.lucene cannot be resolved\n\tThe import org.apache.lucene cannot be resolved\n\tThe import org.apache.lucene cannot be resolved\n\tThe import org.apache.lucene cannot be resolved\n\tThe import org.apache.lucene cannot be resolved\n\tThe import org.apache.lucene cannot be resolved\n\tThe import org.apache.lucene cannot be resolved\n\tThe import org.apache.lucene cannot be resolved\n\tIndexReader cannot be resolved\n\twriter cannot be resolved\n\tIndexWriter cannot be resolved to a type\n\tStandardAnalyzer cannot be resolved to a type\n\twriter cannot be resolved\n\twriter cannot be resolved\n\tIndexWriter cannot be resolved to a type\n\tStandardAnalyzer cannot be resolved to a type\n\twriter cannot be resolved\n\twriter cannot be resolved\n\twriter cannot be resolved\n\twriter cannot be resolved\n\twriter cannot be resolved\n\twriter cannot be resolved\n\twriter cannot be resolved\n\twriter cannot be resolved\n\twriter cannot be resolved\n\twriter cannot be resolved\n\twriter cannot be resolved\n\twriter cannot be resolved\n\tIndexWriter cannot be resolved to a type\n\tStandardAnalyzer cannot be resolved to a type\n\tDocument cannot be resolved to a type\n\tDocument cannot be resolved to a type\n\tField cannot be resolved\n\tField cannot be resolved\n\tField cannot be resolved\n\twriter cannot be resolved\n\tBooleanQuery cannot be resolved to a type\n\tBooleanQuery cannot be resolved to a type\n\tTermQuery cannot be resolved to a type\n\tTerm cannot be resolved to a type\n\tIndexSearcher cannot be resolved to a type\n\tQueryParser cannot be resolved\n\tStandardAnalyzer cannot be resolved to a type\n\tIndexSearcher cannot be resolved to a type\n\tSort cannot be resolved to a type\n\tSort cannot be resolved to a type\n\tSortField cannot be resolved to a type\n\tSortField cannot be resolved\n\tHits cannot be resolved to a type\n\tDocument cannot be resolved to a type\n\twriter cannot be resolved\n\twriter cannot be resolved\n\twriter cannot be resolved\n\tIndexReader cannot be resolved to a type\n\tIndexReader cannot be resolved\n\tTerm cannot be resolved to a type\n\tIndexWriter cannot be resolved to a type\n");
	}

	public synchronized void init(SearchEngine config, String home) throws SearchAgentException
	{
		throw new Error("Unresolved compilation problems: \n\tIndexReader cannot be resolved\n\twriter cannot be resolved\n\tIndexWriter cannot be resolved to a type\n\tStandardAnalyzer cannot be resolved to a type\n");
	}
	
	public synchronized void open() throws SearchAgentException
	{
		throw new Error("Unresolved compilation problems: \n\twriter cannot be resolved\n\twriter cannot be resolved\n\tIndexWriter cannot be resolved to a type\n\tStandardAnalyzer cannot be resolved to a type\n\twriter cannot be resolved\n\twriter cannot be resolved\n\twriter cannot be resolved\n");
	}
	
	public synchronized void close() throws SearchAgentException
	{
		throw new Error("Unresolved compilation problems: \n\twriter cannot be resolved\n\twriter cannot be resolved\n\twriter cannot be resolved\n");
	}

	public synchronized void flush() throws SearchAgentException
	{
		throw new Error("Unresolved compilation problems: \n\twriter cannot be resolved\n\twriter cannot be resolved\n\twriter cannot be resolved\n\twriter cannot be resolved\n");
	}

	public synchronized void add(String key, String subkey, Reader contents) throws SearchAgentException
	{
		throw new Error("Unresolved compilation problems: \n\twriter cannot be resolved\n\twriter cannot be resolved\n\tIndexWriter cannot be resolved to a type\n\tStandardAnalyzer cannot be resolved to a type\n\tDocument cannot be resolved to a type\n\tDocument cannot be resolved to a type\n\tField cannot be resolved\n\tField cannot be resolved\n\tField cannot be resolved\n\twriter cannot be resolved\n");
	}

	public synchronized SimpleHits query(String key, String contentsQuery) throws SearchAgentException
	{
		throw new Error("Unresolved compilation problems: \n\tBooleanQuery cannot be resolved to a type\n\tBooleanQuery cannot be resolved to a type\n\tTermQuery cannot be resolved to a type\n\tTerm cannot be resolved to a type\n\tIndexSearcher cannot be resolved to a type\n\tQueryParser cannot be resolved\n\tStandardAnalyzer cannot be resolved to a type\n\tIndexSearcher cannot be resolved to a type\n\tSort cannot be resolved to a type\n\tSort cannot be resolved to a type\n\tSortField cannot be resolved to a type\n\tSortField cannot be resolved\n\tHits cannot be resolved to a type\n\tDocument cannot be resolved to a type\n");
	}

	public synchronized void delete(String key) throws SearchAgentException
	{
		throw new Error("Unresolved compilation problems: \n\twriter cannot be resolved\n\twriter cannot be resolved\n\twriter cannot be resolved\n\tIndexReader cannot be resolved to a type\n\tIndexReader cannot be resolved\n\tTerm cannot be resolved to a type\n");
	}	
	
public static void main(String[] args) throws FileNotFoundException, SearchAgentException
{
	throw new Error("Unresolved compilation problem: \n");
}
}
