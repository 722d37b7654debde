/*
 * Settings for one database connection: a type key, URL parts and pool limits. fix fills a zero
 * port and a missing ping SQL from the per-type table in JDBCUtils. The full constructor calls
 * fix, the no-argument one does not.
 */
package org.normenix.util.config;

import org.normenix.util.ConfigObject;

public class Database extends ConfigObject implements IMultiValue
{
	public Database()
	{
	}
	public Database(String type,DataBaseURL url,int maxConntionNum,int poolMode,int maxPooledStmtPerConnection,int debugTrace,int timeout){
		this.type=type;
		this.url=url;
		this.maxConnectionNum=maxConntionNum;
		this.poolMode=poolMode;
		this.maxPooledStmtPerConnection=maxPooledStmtPerConnection;
		this.debugTrace=debugTrace;
		this.timeout=timeout;
		fix();
	}
	public String getInnerID()
	{
		if (innerID==null)
			innerID=url.usr+"@"+JDBCUtils.getJDBCURL(type,url.host,url.port,url.dbname);
		return innerID;
	}
	public String getAlias()
	{
		return alias==null?getInnerID():alias;
	}
	public void fix()
	{
		// For an unknown type the lookup returns null and the Integer conversion throws
		// NumberFormatException.
		if (url.port==0)
			url.port=(new Integer (JDBCUtils.getDBRelatedParam(type,"JDBC_DEFAULT_PORT"))).intValue();
		if (pingsql==null)
			pingsql=JDBCUtils.getDBRelatedParam(type, "JDBC_PING_SQL");
	}
	private String innerID=null;
	public String type;
	public int maxConnectionNum=10;
	public DataBaseURL url;
	public boolean showSql=true;
	public String alias;
	public String pingsql;
	public int poolMode=JDBCUtils.MODE_TIMEOUT;
	public int maxPooledStmtPerConnection=4;
	public int timeout=300;
	public int debugTrace=0;
	public String dataSource=null;
	public String encode="UTF-8";
}
