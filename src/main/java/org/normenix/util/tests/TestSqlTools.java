/*
 * Round-trips binary data through a bytea column using SqlTools' type-dependent blob helpers. The
 * connection comes from a pool built from a database config file.
 */
package org.normenix.util.tests;

import edu.telnerel.util.jdbc.ZConnectionPoolManager;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;

import junit.framework.TestCase;

import org.normenix.util.ConfigObject;
import org.normenix.util.SqlTools;
import org.normenix.util.config.Database;

public class TestSqlTools extends TestCase {
	public void testBlobRoundTrip() throws Exception {
		ZConnectionPoolManager manager = new ZConnectionPoolManager();
		Database db = (Database) ConfigObject.getInstance(Database.class,
				new File("src/main/java/edu/telnerel/util/tests/postgresql.xml"));
		// createConnectionPool returns the pool key, which is used at once to look up the pool.
		Connection conn = manager.getConnectionPool(manager.createConnectionPool(db)).getConnection();
		try {
			conn.createStatement().execute("drop table if exists blob_t");
			conn.createStatement().execute("create table blob_t (id int, data bytea)");
			byte[] data = new byte[300];
			for (int i = 0; i < data.length; i++)
				data[i] = (byte) i;
			PreparedStatement ps = conn.prepareStatement("insert into blob_t values (1, ?)");
			assertNull(SqlTools.setBlob(ps, 1, db.type, data));
			ps.executeUpdate();
			ResultSet rs = conn.createStatement().executeQuery("select data from blob_t where id = 1");
			assertTrue(rs.next());
			assertTrue(Arrays.equals(data, SqlTools.getBlob(rs, 1, db.type)));
			conn.commit();
		} finally {
			// Closing the connection and then calling removeAll releases every pool, even when an
			// assertion fails.
			conn.close();
			manager.removeAll();
		}
	}
}
