/*
 * Picks an encoding by integer type code; only CT_BASE64 is handled, delegating to Base64, and any
 * other code raises UnsupportedEncodingException.
 */
package edu.telnerel.util;

import java.io.UnsupportedEncodingException;

public class StringEnDeCoder {
	public static final String Encode( int encodingType, byte[] input ) throws UnsupportedEncodingException {
		switch( encodingType ) {
			case CT_BASE64: return Base64.byteArrayToBase64( input );
		}
		
		throw new UnsupportedEncodingException( "unsupported encoding type :"+ encodingType );
	} 
	public static final byte[] Decode( int encodingType, String encodedString ) throws UnsupportedEncodingException {
		switch( encodingType ) {
			case CT_BASE64: return Base64.base64ToByteArray( encodedString );
		}
		
		throw new UnsupportedEncodingException( "unsupported encoding type :"+ encodingType );
	} 

	/**
	 * Type code passed to Encode and Decode to select Base64.
	 */
	public static final int CT_BASE64 = 0;
}
