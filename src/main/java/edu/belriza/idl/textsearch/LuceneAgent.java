/*
 * Keeps a Lucene full-text index in a directory under a home path, holding one IndexWriter in a
 * field that add opens on demand and that close, flush and delete release. Each document carries a
 * key that groups documents, a subkey naming one document, and tokenized contents. query matches
 * on the key together with a parsed contents query and returns subkeys with their scores, using
 * its own IndexSearcher. Every public method is synchronized on the agent, so the shared writer
 * field is never touched by two threads at once.
 */
package edu.belriza.idl.textsearch;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.queryParser.ParseException;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Sort;
import org.apache.lucene.search.SortField;
import org.apache.lucene.search.TermQuery;
import org.normenix.util.config.SearchEngine;
import org.normenix.util.config.SearchEngineAgent;

/*
 * SearchAgent implementation
 */
public class LuceneAgent  implements SimpleSearchAgent
{

	/**
	 * Set by init; only its agent.location is read, to build indexPath.
	 */
	SearchEngine config;
	
	/* the index directory: config.agent.location under home */
	String indexPath;
	
	/**
	 * Null whenever the writer is closed; add and open reopen it, and close, flush and delete set
	 * it back to null.
	 */
	IndexWriter writer;
	
	public LuceneAgent()
	{
	}

	public synchronized void init(SearchEngine config, String home) throws SearchAgentException
	{
		this.config=config;
		// For example, home "/tmp" and location "luceneagent-index" give "/tmp/luceneagent-index".
		indexPath=new File(home, config.agent.location).getPath();
		try
		{
			// The create flag is true only when no index exists yet, so an existing index is kept
			// rather than emptied.
			if(!IndexReader.indexExists(indexPath))
				writer=new IndexWriter(indexPath, new StandardAnalyzer(), true);
		}
		catch(IOException e)
		{
			throw new SearchAgentException(e);
		}
	}
	
	public synchronized void open() throws SearchAgentException
	{
		try
		{
			// A writer already opened by init is reused; otherwise create=false appends to the
			// existing index.
			if(writer==null)
				writer=new IndexWriter(indexPath, new StandardAnalyzer(), false);
		}
		catch(IOException e)
		{
			throw new SearchAgentException(e);
		}
	}
	
	public synchronized void close() throws SearchAgentException
	{
		try
		{
			if(writer!=null)
				writer.close();
			writer=null;
		}
		catch(IOException e)
		{
			throw new SearchAgentException(e);
		}
	}

	public synchronized void flush() throws SearchAgentException
	{
		try
		{
			if(writer!=null)
			{
				// Segments are merged before the writer is closed, so the index on disk is
				// compacted after a batch of adds.
				writer.optimize();
				writer.close();
			}
			writer=null;
		}
		catch(IOException e)
		{
			throw new SearchAgentException(e);
		}
	}

	public synchronized void add(String key, String subkey, Reader contents) throws SearchAgentException
	{
		try
		{
			// Reopens lazily after close, flush or delete has released the writer.
			if(writer==null)
				writer=new IndexWriter(indexPath, new StandardAnalyzer(), false);
			Document doc=new Document();
			// key and subkey are stored untokenized, so the exact-term matches in query and delete
			// hit them; contents is tokenized from the Reader.
			doc.add(Field.Keyword("key", key));
			doc.add(Field.Keyword("subkey", subkey));
			doc.add(Field.Text("contents", contents));
			writer.addDocument(doc);
		}
		catch(IOException e)
		{
			throw new SearchAgentException(e);
		}
	}

	public synchronized SimpleHits query(String key, String contentsQuery) throws SearchAgentException
	{
		try
		{
			BooleanQuery query=new BooleanQuery();
			// Both clauses are required and neither is prohibited, so a hit must have this exact
			// key and also match the contents query.
			query.add(new TermQuery(new Term("key", key)), true, false);
			query.add(QueryParser.parse(contentsQuery, "contents", new StandardAnalyzer()), true, false);
			IndexSearcher searcher=new IndexSearcher(indexPath);
			try
			{
				// Sorting by score returns the most relevant subkeys first.
				Hits hits=searcher.search(query, new Sort(SortField.FIELD_SCORE));
				SimpleHits rt=new SimpleHits(key);
				for(int i=0;i<hits.length();i++)
				{
					Document doc=hits.doc(i);
					rt.addRow(doc.get("subkey"), hits.score(i));
				}
				return rt;
			}
			finally
			{
				// The searcher is closed in finally, so it is released even when reading a hit
				// throws.
				searcher.close();
			}
		}
		catch(IOException e)
		{
			throw new SearchAgentException(e);
		}
		catch(ParseException e)
		{
			throw new SearchAgentException(e);
		}
	}

	public synchronized void delete(String key) throws SearchAgentException
	{
		try
		{
			// The writer is closed first so the IndexReader can take the index lock it needs to
			// delete.
			if(writer!=null)
				writer.close();
			writer=null;
			IndexReader reader=IndexReader.open(indexPath);
			reader.delete(new Term("key", key));
			reader.close();
		}
		catch(IOException e)
		{
			throw new SearchAgentException(e);
		}
	}	
	
public static void main(String[] args) throws FileNotFoundException, SearchAgentException
{
	// args[0] is the query string and each later argument is a file to index under the key
	// "files".
	if(args.length<2)
	{
		System.out.println("usage: LuceneAgent query file...");
		return;
	}
	SearchEngine config=new SearchEngine();
	config.agent=new SearchEngineAgent("lucene", "luceneagent-index");
	LuceneAgent agent=new LuceneAgent();
	agent.init(config, System.getProperty("java.io.tmpdir"));
	// Clears documents left under "files" by an earlier run in the same temp directory.
	agent.delete("files");
	for(int i=1;i<args.length;i++)
		agent.add("files", args[i], new FileReader(args[i]));
	// Closes the writer before the query opens its own searcher on the index.
	agent.flush();
	agent.query("files", args[0]).print(System.out);
	agent.close();
}
}
