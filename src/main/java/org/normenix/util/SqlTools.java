/*
 * Reflection helpers that find public methods, constructors and static fields from the runtime
 * classes of the arguments, plus BLOB read and write helpers that choose a path from a database
 * type string. The call helpers build parameter types through getType, so boxed primitives match
 * primitive parameters. setBlob uses these helpers to build an Oracle temporary BLOB without a
 * compile-time driver dependency. It returns an ObjectCleaner, which the caller later passes to
 * releaseTmp.
 */
package org.normenix.util;

import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SqlTools {
	/**
	 * Maps a wrapper instance to its primitive class, so an Integer argument finds a method
	 * declared with int. Long and Short are not mapped and keep their wrapper class. A null
	 * argument throws NullPointerException at getClass.
	 */
	private static  Class getType(Object obj)
		{
		if (obj instanceof Boolean)return boolean.class;
			if (obj instanceof Integer)return int.class;
				if (obj instanceof Float)return float.class;
					if (obj instanceof Double)return double.class;
						if (obj instanceof Character)return char.class;
							if (obj instanceof Byte)return byte.class;
								return obj.getClass();
										
	}
	
	/**
	 * getMethod needs an exact match of declared parameter types, so an Integer argument does not
	 * find a method taking Object or long. Null args looks up a no-argument method.
	 */
	public static Object callByName(Object obj,String method,Object [] args) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException
	{
		Class [] cls=null;
		if (args!=null)
		{
			cls=new Class[args.length];
			for (int i=0;i<cls.length;i++)
			{
				cls[i] = getType(args[i]);
			}
		}
		Method m=obj.getClass().getMethod(method,cls);
		return m.invoke(obj,args);
	}
	public static Object callStaticByName(Class tcs,String method,Object [] args) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException
	{
		Class [] cls=null;
		if (args!=null)
		{
			cls=new Class[args.length];
			for (int i=0;i<cls.length;i++)
			{
				cls[i] = getType(args[i]);
			}
		}	
		Method m=tcs.getMethod(method,cls);
		return m.invoke(null,args);
	}
	/**
	 * Takes parameter types explicitly for when a runtime class differs from the declared one,
	 * such as a driver's connection object passed where the method declares Connection.
	 */
	public static Object callStaticByName(Class tcs,String method,Object [] args,Class []cls) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException
	{
		Method m=tcs.getMethod(method,cls);
		return m.invoke(null,args);
	}
	public static Object newInstanceByName(Class tcs,Object [] args) throws IllegalArgumentException, SecurityException, InstantiationException, IllegalAccessException, InvocationTargetException, NoSuchMethodException
	{
		Class [] cls=null;
		if (args!=null)
		{
			cls=new Class[args.length];
			for (int i=0;i<cls.length;i++)
			{
				cls[i] = getType(args[i]);
			}
		}
		return tcs.getConstructor(cls).newInstance(args);
	}
	/**
	 * get(null) reads the value only because the field is static.
	 */
	public static Object getStaticFiled(Class tcs,String field) throws IllegalArgumentException, SecurityException, IllegalAccessException, NoSuchFieldException
	{
	  return tcs.getField(field).get(null);
	  
	}
	
	/**
	 * For postgresql and sqlserver the column is read as plain bytes. Any other type goes through
	 * Blob, whose positions start at 1, with the length cast to int.
	 */
	public static byte[] getBlob(ResultSet rs, int i,String type) throws SQLException
	 {
		 if (type.equals("postgresql") || type.equals("sqlserver"))
			 return rs.getBytes(i);
		 else{	 
				Blob blob = rs.getBlob(i);
				return blob.getBytes(1, (int)blob.length());
		 	}	 
	}

	/**
	 * For "oracle" the data is bound through a session-duration temporary BLOB, and the returned
	 * cleaner must go to releaseTmp once the statement is done. Other types bind plain bytes and
	 * return null.
	 */
	public static Object setBlob(PreparedStatement pstmt, int i,String type,byte [] bts) throws SQLException
	 {
		ObjectCleaner c=null;
		 try {
			 if (type.equals("oracle"))
			 {
				Class oclblobcls = Class.forName("oracle.sql.BLOB");
				Blob oclblob = (Blob)callStaticByName(oclblobcls,"createTemporary",
						new Object[] { pstmt.getConnection(),  Boolean.TRUE, getStaticFiled(oclblobcls, "DURATION_SESSION") },
						new Class[] {Connection.class, boolean.class, int.class});
				c=new ObjectCleaner(oclblob, "freeTemporary");
				 // The stream is closed after the write so the bytes are in the BLOB before it is
				 // bound.
				 OutputStream out = (OutputStream) callByName(oclblob, "getBinaryOutputStream", null);
				out.write(bts);
				out.close();
				pstmt.setBlob(i, oclblob);
			}
			else
				pstmt.setBytes(i, bts);	
		 } catch (InvocationTargetException e) {
			 // The temporary BLOB is freed before anything is rethrown, and an SQLException thrown
			 // inside the reflected call is rethrown unwrapped.
			 if (c!=null)
			 {
				 releaseTmp(c);
				 c=null;
			 }
			 if (e.getTargetException() instanceof SQLException)
					 throw (SQLException)(e.getTargetException());
		} catch (Throwable e) {
			 if (c!=null)
			 {	 
				 releaseTmp(c);
				 c=null;
			 }
			// Other failures, such as a missing driver class, become an SQLException that carries
			// only the message.
			throw new SQLException (e.getMessage());
		}
		return c;
	}
	 /**
	  * Takes Object so callers can hold setBlob's result untyped. Null does nothing.
	  */
	 public static void releaseTmp(Object obj) throws SQLException
	 {
	 	if (obj!=null)
	 		try {
	 			((ObjectCleaner)obj).clear();
	 		} catch (InvocationTargetException e) {
	 			throw (SQLException)(e.getTargetException());
	 		} catch (Exception e) {
	 			throw new SQLException (e.getMessage());
	 		}
	 }
	 
}
