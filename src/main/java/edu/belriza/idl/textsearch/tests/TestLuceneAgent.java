/*
 * Exercises the agent's whole cycle in a fresh index directory. Documents are added under a key
 * and subkey and flushed. A query by key returns only matching documents of that key, ranked by
 * hit count. Deleting a key removes all of its documents and leaves other keys untouched.
 */
package edu.belriza.idl.textsearch.tests;

import edu.belriza.idl.textsearch.LuceneAgent;
import edu.belriza.idl.textsearch.SimpleHits;

import java.io.File;
import java.io.StringReader;

import junit.framework.TestCase;

import org.normenix.util.config.SearchEngine;
import org.normenix.util.config.SearchEngineAgent;

public class TestLuceneAgent extends TestCase {
	public void testAddQueryDelete() throws Exception {
		// createTempFile reserves a unique name; deleting that file and calling mkdirs turns the
		// name into an empty directory for the index.
		File home = File.createTempFile("lucene", "");
		home.delete();
		home.mkdirs();
		SearchEngine config = new SearchEngine();
		config.agent = new SearchEngineAgent("lucene", "index");
		LuceneAgent agent = new LuceneAgent();
		agent.init(config, home.getPath());
		agent.open();
		agent.add("k1", "once", new StringReader("apple pie"));
		agent.add("k1", "thrice", new StringReader("apple apple apple"));
		agent.add("k1", "none", new StringReader("cherry"));
		agent.add("k2", "other", new StringReader("apple"));
		agent.flush();

		SimpleHits hits = agent.query("k1", "apple");
		assertEquals(2, hits.size());
		assertEquals("thrice", hits.getRow(0).getSubkey());
		assertEquals("once", hits.getRow(1).getSubkey());
		assertTrue(hits.getRow(0).getHits() > hits.getRow(1).getHits());

		agent.delete("k1");
		assertEquals(0, agent.query("k1", "apple").size());
		assertEquals(1, agent.query("k2", "apple").size());
		agent.close();
	}
}
