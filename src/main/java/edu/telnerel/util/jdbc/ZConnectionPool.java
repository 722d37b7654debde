/*
 * Keeps at most maxConnectionNum JDBC connections for one Database. getConnection reuses an idle
 * connection once the ping SQL succeeds on it, opens a new one while under the limit, or otherwise
 * waits until release or closeAll calls notifyAll. Callers get a proxy whose close rolls back and
 * hands the raw connection back to idle instead of closing it. The lists are only changed inside
 * synchronized methods, and idle holds only members of all.
 */
package edu.telnerel.util.jdbc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedList;
import java.util.Properties;

import org.normenix.util.config.Database;
import org.normenix.util.config.JDBCUtils;

/**
 * 一个数据库的连接池, 最多打开 maxConnectionNum 个连接;
 * 调用者关闭的连接回到池中, 再次使用前用 pingsql 检查
 */
public class ZConnectionPool {
	private Database db;
	/**
	 * idle is reused from the front in return order; all holds every open raw connection, handed
	 * out or idle, and its size is what the limit counts.
	 */
	private LinkedList idle = new LinkedList();
	private LinkedList all = new LinkedList();

	ZConnectionPool(Database db) {
		this.db = db;
	}

	public synchronized Connection getConnection() throws ClassNotFoundException, SQLException {
		Connection conn = null;
		// Each pass takes an idle connection, opens one, or waits, then loops. For example, with a
		// limit of 2 and both connections out, it waits; after a release, the next pass pings the
		// returned connection.
		while (conn == null) {
			if (!idle.isEmpty()) {
				conn = (Connection) idle.removeFirst();
				if (!ping(conn)) {
					// ping has already closed the broken connection; removing it from all frees a
					// slot for a replacement.
					all.remove(conn);
					conn = null;
				}
			} else if (all.size() < db.maxConnectionNum) {
				conn = open();
				all.add(conn);
			} else {
				try {
					// wait gives up the pool's monitor so release and closeAll can run; after any
					// wakeup the loop checks again.
					wait();
				} catch (InterruptedException e) {
					throw new SQLException("interrupted while waiting for a connection");
				}
			}
		}
		// Each call gets a fresh handler, so a second close on the same proxy releases nothing.
		return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(),
				new Class[] { Connection.class }, new PooledConnection(conn));
	}

	private Connection open() throws ClassNotFoundException, SQLException {
		// The driver class is loaded by name so it can register with DriverManager before the
		// connect.
		Class.forName(JDBCUtils.getDBRelatedParam(db.type, "JDBC_DRIVER"));
		Properties info = new Properties();
		if (db.url.usr != null)
			info.put("user", db.url.usr);
		if (db.url.password != null)
			info.put("password", db.url.password);
		String encodeParam = JDBCUtils.getDBRelatedParam(db.type, "JDBC_ENCODE");
		if (encodeParam != null && db.encode != null)
			info.put(encodeParam, db.encode);
		Connection conn = DriverManager.getConnection(JDBCUtils.getJDBCURL(db.type, db.url.host, db.url.port, db.url.dbname), info);
		// Autocommit is off, so work must be committed explicitly; the proxy's close discards
		// anything uncommitted.
		conn.setAutoCommit(false);
		return conn;
	}

	private boolean ping(Connection conn) {
		try {
			Statement stmt = conn.createStatement();
			stmt.execute(db.pingsql);
			stmt.close();
			return true;
		} catch (SQLException e) {
			try {
				conn.close();
			} catch (SQLException ce) {
			}
			return false;
		}
	}

	synchronized void release(Connection conn) {
		// Connections no longer in all, such as those dropped by a failed ping or by closeAll, are
		// not put back.
		if (all.contains(conn)) {
			idle.addLast(conn);
			notifyAll();
		}
	}

	/**
	 * This also closes connections that callers still hold, ignoring close errors; woken waiters
	 * find room to open new ones.
	 */
	synchronized void closeAll() {
		while (!all.isEmpty()) {
			try {
				((Connection) all.removeFirst()).close();
			} catch (SQLException e) {
			}
		}
		idle.clear();
		notifyAll();
	}

	/* close() rolls back what was not committed and gives the connection back to the pool */
	class PooledConnection implements InvocationHandler {
		private Connection conn;

		PooledConnection(Connection conn) {
			this.conn = conn;
		}

		public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
			// Only close is intercepted; every other method, unwrap included, goes to the raw
			// connection.
			if (m.getName().equals("close")) {
				if (conn != null) {
					try {
						// A failed rollback is ignored so the connection still returns to idle; if
						// it is broken, the next ping drops it.
						conn.rollback();
					} catch (SQLException e) {
					}
					release(conn);
				}
				conn = null;
				return null;
			}
			try {
				return m.invoke(conn, args);
			} catch (InvocationTargetException e) {
				// Rethrows the driver's own exception instead of the reflection wrapper.
				throw e.getTargetException();
			}
		}
	}
}
