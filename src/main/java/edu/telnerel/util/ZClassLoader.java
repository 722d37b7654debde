/*
 * Loads classes from ".class" files under a list of URL folders. Lookups go to the parent loader
 * first, and findClass runs only when it fails.
 */
package edu.telnerel.util;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;

class ZClassLoader extends ClassLoader {
	private URL[] urls;
	public ZClassLoader( URL[] urls ) throws ClassNotFoundException {
		super( getParentLoader() );
		this.urls = urls;
	}
	private static ClassLoader getParentLoader() {
		return ZClassLoader.class.getClassLoader();
	}
	protected Class findClass( String name ) throws ClassNotFoundException {
		File fc = null;

		for( int i = 0; i < urls.length; i++  ) {
			String parent = urls[ i ].getFile();
			
			// Plain concatenation, so each URL path must end with a separator.
			String f = ( parent ) + name.replace( '.', File.separatorChar  ) + ".class";
			fc = new File( f );

			if( fc.exists() ) {
				break;

			}
		}
		// After the loop fc is the first file found, or the last candidate tried, which does not
		// exist.
		if( fc.exists() ) {
			try {
				FileInputStream in = new FileInputStream( fc );
				try {
					byte[] buf = new byte[ (int)fc.length() ];
					in.read( buf );
					
					return defineClass( name, buf, 0, buf.length );
				} finally {
					in.close();
				}
			} catch ( Exception e) {
				// Read or define failures are rethrown with the original cause.
				throw new ClassNotFoundException( name, e );
			} 
		}
		else {
			throw new ClassNotFoundException( name );
		}
	}
}
