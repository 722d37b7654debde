/*
 * Runs a subclass's public "fe" method once for each element of an array or of any object with an
 * iterator() method. The constructor does all the work, so the loop runs while the anonymous
 * subclass is being created. "fe" is found by reflection with exactly the given parameter type.
 */
package edu.telnerel.util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

public class zforeach { 
	protected zforeach( Object container , Class type ) throws Exception {
		// Arrays are handled here; they have no iterator() method, so the lookup below throws and
		// is ignored for them.
		if( container instanceof Object[] ) {
			Object[] os = (Object[])container;
			Method doEach = getClass().getMethod( "fe", new Class[] { type } );
			for( int i = 0; i < os.length; i++  ) {
				doEach.invoke( this, new Object[] { os[ i ] } ); 
			}
		}
		
		try {
			// Found by name at run time, so any class with a public no-argument iterator() works,
			// not only collections.
			Method m = container.getClass().getMethod( "iterator", null );
			Method doEach = getClass().getMethod( "fe", new Class[] { type } );
			Iterator i = (Iterator)m.invoke( container, null ) ;
			while( i.hasNext() ) {
				doEach.invoke( this, new Object[] { i.next() } );
			}
		}
		catch( NoSuchMethodException e ) {
			// Only non-array containers are errors when iterator() is missing.
			if( !( container instanceof Object[] ) )
				throw new Exception( "ForEachHelper not support class without iterator() method" );
		}
	}
	public static void main(String[] args) throws Exception {
		// Lists the interfaces of the String[] class, giving an Object[] for the array path.
		Object[] cs = args.getClass().getInterfaces();
		
		new zforeach( cs, Object.class  ) {

			public void fe( Object i) {
				System.out.println( i );
				
			}};
		
			Vector v = new Vector();
			v.add( "first 1" );
			v.add( "first 2" );
			final String outervar = " out string";
			// The type passed must match the declared parameter of fe exactly, or getMethod fails.
			new zforeach( v,String.class ) {
				public void fe( String s ) {
					System.out.println( s + outervar );
				}
			};
			
			class MyDef {
				public String name;
				public String phone;
				public MyDef( String n, String p ) {
					name = n; phone = p;
				}
			}
			ArrayList mylist = new ArrayList();
			mylist.add( new MyDef( "zhang", "12345" ) );
			mylist.add( new MyDef( "lee", "54321" ) );
			
			new zforeach( mylist,MyDef.class ) {
				
				public void fe( MyDef md ) {
					System.out.println( "name :" + md.name + " phone:" + md.phone );
				}
			};
	}

}
