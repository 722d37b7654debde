/*
 * Runs a text script of SQL statements on one pooled connection to the database that an XML config
 * describes. Comment lines are printed and other lines are joined until a statement ends, then
 * executed. A failing statement is reported and dropped, and the script goes on. Commit comes
 * after the last line, and the finally block frees every resource.
 */
package edu.telnerel.util;

import edu.telnerel.util.jdbc.ZConnectionPoolManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import javax.xml.parsers.ParserConfigurationException;

import org.normenix.util.ConfigObject;
import org.normenix.util.config.Database;
import org.xml.sax.SAXException;

public class DBUtils {
	public static void exeSQL( File dbxml, File sqlfile ) throws ParserConfigurationException, SAXException, IOException,
			ClassNotFoundException, SQLException {
		Database db = (Database)ConfigObject.getInstance( Database.class, dbxml );
		
		ZConnectionPoolManager manager = new ZConnectionPoolManager();
		String key = manager.createConnectionPool( db );
		
		BufferedReader reader = new BufferedReader( new FileReader( sqlfile ) );
		String curRow;
		String sql = "";
		// True while inside a "<!" block that has not yet reached a line ending in "!>", so the
		// whole block is gathered into cmm and printed once.
		boolean eat = false;
		// tests commit after all commands.
		Connection conn = manager.getConnectionPool(key).getConnection();
		Statement stmt = conn.createStatement();
		// is end wrapper
		boolean rtIsEnd = false;
		String cmm = ""; // is comment
		try {
			while( ( curRow = reader.readLine() ) != null ) {
				try {
					curRow = curRow.trim();
					if( eat ) {
						cmm += curRow;
						if( curRow.endsWith( "!>" ) ) {
							eat = false;

							System.out.println( "meets comments:" );
							System.out.println( cmm );
							cmm = "";
						}
					}
					else if ( curRow.startsWith( "#" ) || curRow.startsWith( "--" )  ) {
						cmm = curRow;
						System.out.println( "meets comment:" );
						System.out.println( cmm );
						cmm = "";
					}
					else if ( curRow.startsWith( "<!" )  ) {
						cmm = curRow;
					
						if( !curRow.endsWith( "!>" ) ) {
							eat = true;
						}
						else {
							System.out.println( "meets comments:" );
							System.out.println( cmm );
							cmm = "";
						}
					}
					else if ( curRow.length() > 0 ) {
						if( curRow.endsWith( "\\" ) ) {
							rtIsEnd = true;
							sql += " " + curRow.substring( 0, curRow.length() - 1 );
						}
						else if( curRow.endsWith( ";" ) || rtIsEnd ) {
							rtIsEnd = false;
							sql = ( sql + " " + curRow.replace( ';', ' ' ) ).trim();
						
							// The match is case-sensitive and must start the trimmed statement, so
							// "CREATE TABLE" gets no suffix.
							if( sql.indexOf( "create table" ) == 0  
									&& db.type.equals( ZConnectionPoolManager.DBTYPE_MYSQL ) ) {
								sql += " TYPE = InnoDB";
							}
							if( sql.length() > 0 ) {
								stmt.execute( sql );
								System.out.println( "success: exec sql " + sql );
								sql = "";
							}
						}
						else {
							rtIsEnd = false; // emp all CR end
							sql += " " + curRow;
						}
					} // end if. length > 0
				}
				catch( Exception e ) {
					// Catches the error of any line, so one bad statement does not stop the rest;
					// clearing sql drops its gathered text.
					System.out.print( "exec sql error : " + sql );
					e.printStackTrace( System.out );
				
					sql = "";
				}
			} // end while loop
			System.out.print( "commited " );
			conn.commit();
		}
		finally {
			reader.close();
			stmt.close();
			conn.close();
			// Runs even when reading or committing throws, so the pools made above are released.
			manager.removeAll();
		}
	}
	public static void main(String[] args) {
		
		if( args.length < 2 ) {
			// The first argument is the database XML file and the second is the SQL script.
			System.err.println( "usage java edu.telnerel.util.DBUtils dbxmlfile sqlfile" );
			return;
		}
		
		try {
			exeSQL( new File( args[ 0 ] ), new File( args[ 1 ] ) );
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

}
