package edu.telnerel.util;

public class ZStringUtils {
	/**
	 * escape high ascii char ( 127 up )
	 */
	public static String escapeXML( String str, boolean over7F ) {
		if( str == null )return null;
		
		return entities.escape( str, over7F );
	}
	/**
	 * @param over7F  escape high ascii char ( 127 up ). 
	 * @param ctNotCreataData escape Control chat. escape  ASCII char[ 0 ~ 32,  127 ]
	 */
	public static String escapeXML( String str, boolean over7F, boolean ctNotCreataData ) {
		if( str == null )return null;
		
		return entities.escape( str, over7F, ctNotCreataData );
	}

	static private Entities entities = new Entities();
	static {
		entities.addEntities( Entities.BASIC_ARRAY );
		entities.addEntities( Entities.APOS_ARRAY );
	}
	
	/**
	 * convert the string to java unicode literal.
	 */
	public static String convert2UnicodeLiteral( String s ) {
		char[] ca = s.toCharArray();
		StringBuffer rt = new StringBuffer();
		
		for( int i = 0; i < ca.length; i++  ) {
			if( ca[ i ] > 127 ) {
				rt.append( "\\u" );
				String hex = Integer.toHexString( ca[ i ] );
				for( int j = 0; j < 4 - hex.length(); j++ ) {
					rt.append ( '0' );
				}
				rt.append( hex );
			}
			else {
				rt.append( ca[ i ] );
			}
		}
		
		return rt.toString();
	}
}
