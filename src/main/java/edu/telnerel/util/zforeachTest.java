/*
 * Constructing a zforeach subclass is expected to call fe on each element right away and in order,
 * for an array and for a Vector, so the shared buffer reads "abcd".
 */
package edu.telnerel.util;

import java.util.Vector;

import junit.framework.TestCase;

public class zforeachTest extends TestCase {
	public void testArrayAndCollection() throws Exception {
		final StringBuffer seen = new StringBuffer();
		new zforeach( new String[] { "a", "b" }, String.class ) {
			public void fe( String s ) {
				seen.append( s );
			}
		};
		Vector v = new Vector();
		v.add( "c" );
		v.add( "d" );
		new zforeach( v, String.class ) {
			public void fe( String s ) {
				seen.append( s );
			}
		};
		assertEquals( "abcd", seen.toString() );
	}
}
