/*
 * Prints a character made from an int code point, then escapeXML output.
 */
package edu.telnerel.util;

public class TestZStringUtil {

	public static void main(String[] args) {
		System.out.println(Character.toString( 29 ));
		System.out.println( ZStringUtils.escapeXML(  "java\n", true, true ) );
	}

}
