/*
 * Per-database parameter table, keyed by type string and then by parameter name. It covers driver
 * and data source classes, binary column type, default port, ping SQL and URL template. The static
 * block fills it once. getDBRelatedParam reads it, and getJDBCURL fills a template with host, port
 * and database name. main is a standalone demo that opens a pool through ZConnectionPoolManager
 * and runs one query.
 */
package org.normenix.util.config;

import edu.telnerel.util.jdbc.ZConnectionPool;
import edu.telnerel.util.jdbc.ZConnectionPoolManager;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;

public class JDBCUtils {
	public static String DBTYPE_MYSQL="mysql";
	public static String DBTYPE_SQLSERVER="sqlserver";
	public static String DBTYPE_ORACLE="oracle";
	public static String DBTYPE_POSTGRESQL="postgresql";
	public static String DBTYPE_JTDSSQLSERVER="jtdssqlserver";

	public static int MODE_NOPOOL=0;
	public static int MODE_TIMEOUT=1;
	public static int MODE_THREAD=2;
	public static int MODE_DEBUG=4;
	protected static boolean inited=false;
	/**
	 * Maps each type string to a HashMap of parameter name to string value. Only the five type
	 * keys put below exist.
	 */
	protected static HashMap dbRelatedParamTable=new HashMap();
	static
	{
		HashMap oracle=new HashMap();
		HashMap mysql=new HashMap();
		HashMap postgresql=new HashMap();
		HashMap sqlserver=new HashMap();
		HashMap  jtdssqlserver=new HashMap();
		HashMap common=new HashMap();

		oracle.put("JDBC_DRIVER","oracle.jdbc.OracleDriver");
		oracle.put("JDBC_DATASOURCE","oracle.jdbc.pool.OracleDataSource");
		oracle.put("JDBC_DATASOURCE_FACTORY","oracle.jdbc.pool.OracleDataSourceFactory");

		mysql.put("JDBC_DRIVER","com.mysql.jdbc.Driver");
		mysql.put("JDBC_DATASOURCE","com.mysql.jdbc.jdbc2.optional.MysqlDataSource");
		mysql.put("JDBC_DATASOURCE_FACTORY","com.mysql.jdbc.jdbc2.optional.MysqlDataSourceFactory");
		// Only mysql has JDBC_ENCODE, so this lookup gives null for the other types.
		mysql.put("JDBC_ENCODE", "characterEncoding");
		postgresql.put("JDBC_DRIVER","org.postgresql.Driver");
		sqlserver.put("JDBC_DRIVER","com.microsoft.jdbc.sqlserver.SQLServerDriver");
		jtdssqlserver.put("JDBC_DRIVER","net.sourceforge.jtds.jdbc.Driver");



		// Column type name used to store binary data for each database type.
		oracle.put("blob","blob");
		mysql.put("blob","longblob");
		postgresql.put("blob","bytea");
		sqlserver.put("blob","image");
		jtdssqlserver.put("blob","image");


		oracle.put("JDBC_DEFAULT_PORT","1521");
		mysql.put("JDBC_DEFAULT_PORT","3306");
		postgresql.put("JDBC_DEFAULT_PORT","5432");
		sqlserver.put("JDBC_DEFAULT_PORT","1433");
		jtdssqlserver.put("JDBC_DEFAULT_PORT","1433");

		// Query used as the default Database.pingsql for each type.
		oracle.put("JDBC_PING_SQL","select 1 from user_tables where table_name='$sysm_#()kk'");
		mysql.put("JDBC_PING_SQL","select 1");
		postgresql.put("JDBC_PING_SQL","select 1");
		sqlserver.put("JDBC_PING_SQL","select 1");
		jtdssqlserver.put("JDBC_PING_SQL","select 1");


		// The ${host}, ${port} and ${dbname} placeholders are filled in by getJDBCURL.
		oracle.put("JDBC_URL_FORMAT","jdbc:oracle:thin:@${host}:${port}:${dbname}");
		mysql.put("JDBC_URL_FORMAT","jdbc:mysql://${host}:${port}/${dbname}");
		postgresql.put("JDBC_URL_FORMAT","jdbc:postgresql://${host}:${port}/${dbname}");
		sqlserver.put("JDBC_URL_FORMAT","jdbc:microsoft:sqlserver://${host}:${port};DatabaseName=${dbname}"+
																									";SelectMethod=Cursor");
		jtdssqlserver.put("JDBC_URL_FORMAT","jdbc:jtds:sqlserver://${host}:${port}/${dbname}");
		dbRelatedParamTable.put(DBTYPE_MYSQL,mysql);
		dbRelatedParamTable.put(DBTYPE_ORACLE,oracle);
		dbRelatedParamTable.put(DBTYPE_POSTGRESQL,postgresql);
		dbRelatedParamTable.put(DBTYPE_SQLSERVER,sqlserver);
		dbRelatedParamTable.put(DBTYPE_JTDSSQLSERVER,jtdssqlserver);
		inited=true;
	}
	/**
	 * Returns null both for an unknown type and for a parameter the type lacks.
	 */
	public static String getDBRelatedParam(String type,String param)
	{
		HashMap dbpmap=(HashMap)dbRelatedParamTable.get(type);
		if (dbpmap!=null)
		{
			return (String)dbpmap.get(param);
		}
		return null;
	}
	public static String getJDBCURL(String type,String host,int port,String db)
	{
	   String urlformat=JDBCUtils.getDBRelatedParam(type,"JDBC_URL_FORMAT");
	   if (port<=0)
		   port=new Integer(JDBCUtils.getDBRelatedParam(type,"JDBC_DEFAULT_PORT")).intValue();
	   String rt=urlformat.replaceFirst("\\$\\{host}",host)
		   .replaceFirst("\\$\\{port}",String.valueOf(port))
		   .replaceFirst("\\$\\{dbname}",db);
	    return rt;
	}

	/**
	 * Demo that builds a SQL Server pool, borrows a connection, runs one query and prints any
	 * error.
	 */
	public static void main(String[] args) {
		ZConnectionPoolManager zpm = new ZConnectionPoolManager();
		Connection conn = null;
		try {
			String host = "203.0.113.10";
			String db = "METAC";
			String user = "sa";
			String password = "PASSWORD";
			int maxPooled = 10;
			// The returned key is the handle for getting the pool back from the manager.
			String key = zpm.createConnectionPool(ZConnectionPoolManager.DBTYPE_SQLSERVER, host, db, user, password, maxPooled);
			ZConnectionPool pool = zpm.getConnectionPool(key);

			conn = pool.getConnection();
			Statement stmt = conn.createStatement();
			stmt.executeQuery("select * from mytable");
			stmt.close();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			// Closing in finally returns the connection even when the query fails, and an error on
			// close is ignored.
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
				}
			}
		}
	}


}
