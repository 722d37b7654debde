/*
 * Keeps one connection pool per database alias in a map guarded by the instance lock. Callers
 * create or reuse a pool, look it up by the returned alias, and close every pool at once.
 */
package edu.telnerel.util.jdbc;

import java.util.HashMap;
import java.util.Iterator;

import org.normenix.util.config.DataBaseURL;
import org.normenix.util.config.Database;
import org.normenix.util.config.JDBCUtils;

/**
 * 连接池管理, 每个数据库配置一个连接池
 */
public class ZConnectionPoolManager extends JDBCUtils {
	private HashMap pools = new HashMap();

	public String createConnectionPool(String type, String host, String db, String user, String password, int maxPooled) {
		DataBaseURL url = new DataBaseURL();
		url.host = host;
		url.dbname = db;
		url.usr = user;
		url.password = password;
		// The port stays 0, which DataBaseURL documents as the database type's default port.
		return createConnectionPool(new Database(type, url, maxPooled, MODE_TIMEOUT, 4, 0, 300));
	}

	public synchronized String createConnectionPool(Database db) {
		db.fix();
		String key = db.getAlias();
		// A second config with the same alias reuses the existing pool and its settings.
		if (pools.get(key) == null)
			pools.put(key, new ZConnectionPool(db));
		return key;
	}

	public synchronized ZConnectionPool getConnectionPool(String key) {
		return (ZConnectionPool) pools.get(key);
	}

	public synchronized void removeAll() {
		Iterator i = pools.values().iterator();
		while (i.hasNext()) {
			((ZConnectionPool) i.next()).closeAll();
		}
		pools.clear();
	}
}
