/*
 * Thin wrappers over the JDK's standard Base64 encoder and decoder, with padding; invalid input
 * makes decoding throw IllegalArgumentException.
 */
package edu.telnerel.util;

public class Base64 {
	public static String byteArrayToBase64( byte[] a ) {
		return java.util.Base64.getEncoder().encodeToString( a );
	}
	public static byte[] base64ToByteArray( String s ) {
		return java.util.Base64.getDecoder().decode( s );
	}
}
