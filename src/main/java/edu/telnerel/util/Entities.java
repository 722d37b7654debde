/*
 * Maps characters to XML entity names and escapes a string with them, falling back to numeric
 * references for chosen character ranges.
 */
package edu.telnerel.util;

import java.util.HashMap;

/**
 * XML entity table used by ZStringUtils.escapeXML
 */
public class Entities {
	public static final String[][] BASIC_ARRAY = { { "quot", "34" }, { "amp", "38" }, { "lt", "60" }, { "gt", "62" } };
	public static final String[][] APOS_ARRAY = { { "apos", "39" } };

	private HashMap names = new HashMap();

	public void addEntities( String[][] entityArray ) {
		for( int i = 0; i < entityArray.length; i++ ) {
			// The second column is a decimal code, so "38" becomes the key '&'; if a later call
			// repeats a code, its name replaces the earlier one.
			names.put( new Character( (char)Integer.parseInt( entityArray[ i ][ 1 ] ) ), entityArray[ i ][ 0 ] );
		}
	}

	public String escape( String str, boolean over7F ) {
		return escape( str, over7F, false );
	}

	/**
	 * @param over7F  write &#N; for chars above 0x7F
	 * @param ctNotCreataData write &#N; for control chars ( 0 ~ 31, 127 )
	 */
	public String escape( String str, boolean over7F, boolean ctNotCreataData ) {
		StringBuffer rt = new StringBuffer( str.length() );
		for( int i = 0; i < str.length(); i++ ) {
			char c = str.charAt( i );
			String name = (String)names.get( new Character( c ) );
			if( name != null ) {
				rt.append( '&' ).append( name ).append( ';' );
			}
			else if( ( over7F && c > 0x7F ) || ( ctNotCreataData && ( c < 32 || c == 127 ) ) ) {
				rt.append( "&#" ).append( (int)c ).append( ';' );
			}
			else {
				rt.append( c );
			}
		}
		return rt.toString();
	}
}
