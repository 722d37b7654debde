/*
 * Loads classes by name through a replaceable loader over a fixed URL list: the constructor builds
 * it, loadClass delegates to it, and unLoadAll swaps in a fresh one so later loads start anew.
 */
package edu.telnerel.util;

import java.io.DataInputStream;
import java.net.URL;

public class EasyClassManager {
	private ClassLoader loader;
	private URL[] urls;
	public EasyClassManager( URL[] urls )  {
		try {
			this.urls = urls;
			loader = new ZClassLoader( urls );
		} catch( ClassNotFoundException e ) {
			throw rethrow( e );
		}
	}
	
	public Class loadClass( String className ) throws ClassNotFoundException {
		return loader.loadClass( className );
	}
	public void unLoadAll() {
		try {
			// Dropping this reference lets the old loader become collectable before the gc
			// requests, which the JVM may ignore.
			loader = null;

			System.gc();
			System.gc(); // invoke twice .
			loader = new ZClassLoader( urls );
		} catch( ClassNotFoundException e ) {
			throw rethrow( e );
		}
	}
	public static void main(String[] args) throws Exception {
		long start = System.currentTimeMillis();
		URL[] urls = new URL[ 2 ];
		urls[ 0 ] = new URL( "file:///E:/" );
		urls[ 1 ] = new URL( "file:///E:/workspace/TestEMC/" );
		
		EasyClassManager manager = new EasyClassManager( urls );
		Class tcmc = manager.loadClass( "edu.cals.testemc.TestECM" );
		long end = System.currentTimeMillis();
		System.out.println( "cost: " + ( end - start) );
		ITestEMC it = (ITestEMC)tcmc.newInstance();
		it.say();
		
		DataInputStream in = new DataInputStream( System.in );
		// Blocks, discarding input lines, until one equals reload.
		for( ; !in.readLine().equals( "reload" ); )	;
		manager.unLoadAll();
		Class tcmc2 = manager.loadClass( "edu.cals.testemc.TestECM" );
		ITestEMC it2 = (ITestEMC)tcmc2.newInstance();
		it2.say();
	}

	// rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T {
		// The cast to an erased type parameter is unchecked, so the checked exception escapes
		// undeclared; callers write throw rethrow(e) so the compiler sees the path end.
		throw (T)thrown;
	}

}
