/*
 * STAND-IN, not Microsoft's driver: a plain replacement for the SQL Server 2000
 * JDBC driver, which no registry serves. It accepts the
 * jdbc:microsoft:sqlserver://host:port;DatabaseName=NAME URLs that JDBCUtils builds
 * and hands them on to H2 in its MSSQLServer mode, one database file per
 * DatabaseName under target/sqlserver/. Host and port are never dialled.
 * Compiled for runs and tests only; it is not part of the library's jar.
 */
package com.microsoft.jdbc.sqlserver;

import java.io.File;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class SQLServerDriver implements Driver {
	private static final String PREFIX = "jdbc:microsoft:sqlserver://";

	static {
		try {
			DriverManager.registerDriver(new SQLServerDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url))
			return null;
		String name = null;
		String[] parts = url.split(";");
		// Only DatabaseName is read from the ';'-separated properties; the real driver also
		// honours the others.
		for (int i = 1; i < parts.length; i++) {
			if (parts[i].regionMatches(true, 0, "DatabaseName=", 0, 13))
				name = parts[i].substring(13);
		}
		if (name == null)
			throw new SQLException("no DatabaseName in " + url);
		File file = new File(new File("target", "sqlserver"), name);
		return DriverManager.getConnection("jdbc:h2:" + file.getAbsolutePath() + ";MODE=MSSQLServer", info);
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 2;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
