/*
 * Starts a named main class in a new class loader built from directories and the jar files inside
 * them. Each directory argument is expanded by listClassPath into its own path plus every ".jar"
 * file it holds. The URLs are chained to this class's loader, and the target's static main is
 * called with an empty argument array.
 */
package edu.telnerel.util;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Vector;

public class RunAppHelper {
	/**
	 * Returns the absolute path first, then each entry whose name ends in ".jar" in any letter
	 * case; a path that is not a listable directory gives only itself.
	 */
	public static Vector listClassPath( String file ) {
		File f = new File( file );
		String[] name = f.list();
		Vector v = new Vector();
		System.err.println( f.getAbsolutePath() );
		v.add( f.getAbsolutePath() );
		
		if( name == null ) {
			return v;
		}
		
		for( int i = 0 ; i < name.length; i++ ) {
			if( name[ i ].toLowerCase().endsWith( ".jar" ) ) {
				String  ff = f.getAbsolutePath() + File.separator + name[ i ];
				System.out.println( ff );
				
				v.add( ff );
			}
		}
		
		return v;
	}
	public static void main(String[] args) throws MalformedURLException, IllegalArgumentException, SecurityException, IllegalAccessException, InvocationTargetException, NoSuchMethodException, ClassNotFoundException {  
        RunAppHelper h = new RunAppHelper();  
        
        // At least one argument is required: the class name, then any number of directories; these
        // are not passed on to the target.
        String mainClass = args[ 0 ];
        Vector v = new Vector();
        for(  int i = 0; i < args.length - 1; i++ ) {
        	v.addAll(listClassPath(args[ i + 1 ]));
        }
        
        URL[] cls = new URL[ v.size() ];
        for( int j = 0 ; j < cls.length; j++ ) {
        	cls[ j ] = new File( v.elementAt( j ).toString() ).toURL();
        }
        URLClassLoader loader =  new URLClassLoader(cls, h.getClass().getClassLoader());  
        Class mainc = loader.loadClass(mainClass);  
        Class[] mainParamTypes = new Class[1];  
        mainParamTypes[0] = new String[0].getClass();  
        Method mainm = mainc.getMethod("main", mainParamTypes);  
        Object[] mainParams = new Object[1];  
        // The String[] is wrapped in an Object[] so invoke gets it as one argument.
        mainParams[ 0 ] = new String[ 0 ];
        mainm.invoke(null, mainParams);  
        // Object[] ---> invoke( ..., Object[] ) parse error.
    } 
}
