/*
 * Holds a list of rows under one key. addRow appends a SimpleHitsRow built from a subkey and a
 * float, and print writes the key and then each row's toString on its own line.
 */
package edu.belriza.idl.textsearch;

import java.io.PrintStream;
import java.util.Vector;

public class SimpleHits extends Vector
{
	String key;
	
	public SimpleHits(String key)
	{
                          super();
		this.key=key;
	}
	
	public void addRow(String subkey, float hits)
	{
		add(new SimpleHitsRow(subkey,hits));
	}
	
	public SimpleHitsRow getRow(int row)
	{
		return(SimpleHitsRow)get(row);
	}
	
	public void print(PrintStream out)
	{
		out.println(key);
		
		for(int i=0;i<size();i++)
		{
			out.println(getRow(i).toString());
		}
	}
}
