/*
 * Tests ZConnectionPool against the database described in postgresql.xml. setUp takes a fresh pool
 * from a ZConnectionPoolManager and tearDown removes all pools. The proxy passes unwrap through,
 * so the tests compare raw connections to tell whether the pool reused one.
 */
package edu.telnerel.util.jdbc.tests;

import edu.telnerel.util.jdbc.ZConnectionPool;
import edu.telnerel.util.jdbc.ZConnectionPoolManager;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;

import junit.framework.TestCase;

import org.normenix.util.ConfigObject;
import org.normenix.util.config.Database;

public class TestZConnectionPool extends TestCase {
	private ZConnectionPoolManager manager = new ZConnectionPoolManager();
	private Database db;
	private ZConnectionPool pool;

	protected void setUp() throws Exception {
		db = (Database) ConfigObject.getInstance(Database.class,
				new File("src/main/java/edu/telnerel/util/tests/postgresql.xml"));
		pool = manager.getConnectionPool(manager.createConnectionPool(db));
	}

	protected void tearDown() {
		manager.removeAll();
	}

	public void testClosedConnectionIsReused() throws Exception {
		Connection c1 = pool.getConnection();
		assertFalse(c1.getAutoCommit());
		// The raw connection behind the proxy is the identity used to detect reuse.
		Connection raw = c1.unwrap(Connection.class);
		c1.close();
		Connection c2 = pool.getConnection();
		// The only idle connection is handed out again instead of a new one being opened.
		assertSame(raw, c2.unwrap(Connection.class));
		c2.close();
	}

	public void testUncommittedWorkIsRolledBack() throws Exception {
		Connection c1 = pool.getConnection();
		c1.createStatement().execute("drop table if exists pool_t");
		c1.createStatement().execute("create table pool_t (id int)");
		c1.commit();
		c1.createStatement().execute("insert into pool_t values (1)");
		// close rolls back the uncommitted insert before the connection goes back to the pool.
		c1.close();
		Connection c2 = pool.getConnection();
		// Commit first so the count is read in a fresh transaction; 0 rows shows the insert was
		// rolled back.
		c2.commit();
		ResultSet rs = c2.createStatement().executeQuery("select count(*) from pool_t");
		assertTrue(rs.next());
		assertEquals(0, rs.getInt(1));
		c2.close();
	}

	public void testBrokenConnectionFailsPing() throws Exception {
		Connection c1 = pool.getConnection();
		Connection raw = c1.unwrap(Connection.class);
		// With the raw connection closed, the next ping fails; the proxy's close still returns it
		// to idle.
		raw.close();
		c1.close();
		Connection c2 = pool.getConnection();
		// The broken connection was dropped and a new one opened in its place.
		assertNotSame(raw, c2.unwrap(Connection.class));
		assertTrue(c2.createStatement().execute("select 1"));
		c2.close();
	}

	public void testWaitsWhileAllConnectionsAreOut() throws Exception {
		// Takes effect because getConnection reads maxConnectionNum on each pass.
		db.maxConnectionNum = 1;
		Connection c1 = pool.getConnection();
		final Connection[] second = new Connection[1];
		Thread t = new Thread() {
			public void run() {
				try {
					second[0] = pool.getConnection();
				} catch (Exception e) {
				}
			}
		};
		t.start();
		t.join(300);
		// After 300 ms the second thread should still be blocked, since the only connection is
		// out.
		assertTrue(t.isAlive());
		Connection raw = c1.unwrap(Connection.class);
		// The release wakes the waiting thread, which receives this same raw connection.
		c1.close();
		t.join(5000);
		assertSame(raw, second[0].unwrap(Connection.class));
		second[0].close();
	}
}
