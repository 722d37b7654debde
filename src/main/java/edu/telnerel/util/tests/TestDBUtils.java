/*
 * Runs SQL scripts written to temporary files through DBUtils.exeSQL and checks the effect.
 * testExeSQL targets the PostgreSQL config and reads rows back through a connection pool. Its
 * script has a comment line, an insert continued with a trailing backslash, and an insert with no
 * semicolon followed by another, and three rows are expected. testJDBCUtilsDemo prepares mytable
 * through the SQL Server config, runs JDBCUtils.main and expects nothing on System.err.
 */
package edu.telnerel.util.tests;

import edu.telnerel.util.DBUtils;
import edu.telnerel.util.jdbc.ZConnectionPoolManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;

import junit.framework.TestCase;

import org.normenix.util.ConfigObject;
import org.normenix.util.config.Database;
import org.normenix.util.config.JDBCUtils;

public class TestDBUtils extends TestCase {
	static final File PGXML = new File("src/main/java/edu/telnerel/util/tests/postgresql.xml");
	static final File SQLSERVERXML = new File("src/main/java/edu/telnerel/util/tests/sqlserver.xml");

	static File script(String sql) throws IOException {
		File f = File.createTempFile("dbutils", ".sql");
		// The scripts are removed when the JVM exits.
		f.deleteOnExit();
		FileWriter w = new FileWriter(f);
		w.write(sql);
		w.close();
		return f;
	}

	public void testExeSQL() throws Exception {
		DBUtils.exeSQL(PGXML, script("drop table if exists dbutils_t;\n"));
		DBUtils.exeSQL(PGXML, script("create table dbutils_t (id int, name varchar(20));\n"
				+ "-- a comment line\n"
				+ "insert into dbutils_t values (1, 'one');\n"
				+ "insert into dbutils_t (id, name) \\\n"
				+ "values (2, 'two')\n"
				+ "insert into dbutils_t\n"
				+ "values (3, 'three');\n"));

		ZConnectionPoolManager manager = new ZConnectionPoolManager();
		Connection conn = manager.getConnectionPool(manager.createConnectionPool(
				(Database) ConfigObject.getInstance(Database.class, PGXML))).getConnection();
		// Ordering by id lets rows be checked in the order 1, 2, 3.
		ResultSet rs = conn.createStatement().executeQuery("select id, name from dbutils_t order by id");
		assertTrue(rs.next());
		assertEquals("one", rs.getString(2));
		assertTrue(rs.next());
		assertEquals(2, rs.getInt(1));
		assertEquals("two", rs.getString(2));
		assertTrue(rs.next());
		assertEquals("three", rs.getString(2));
		// Exactly three rows: each insert ran once, whatever its line layout.
		assertFalse(rs.next());
		conn.close();
		manager.removeAll();
	}

	/** JDBCUtils.main queries mytable through the SQL Server driver stand-in */
	public void testJDBCUtilsDemo() throws Exception {
		DBUtils.exeSQL(SQLSERVERXML, script("drop table if exists mytable;\n"
				+ "create table mytable (id int, name varchar(20));\n"
				+ "insert into mytable values (1, 'one');\n"));
		PrintStream err = System.err;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// An auto-flushing stream captures anything main writes to System.err; the finally block
		// restores it even if main throws.
		System.setErr(new PrintStream(buf, true));
		try {
			JDBCUtils.main(new String[0]);
		} finally {
			System.setErr(err);
		}
		// Empty output means main reported no error.
		assertEquals("", buf.toString());
	}
}
