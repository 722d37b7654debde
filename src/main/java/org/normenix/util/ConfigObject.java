/*
 * Binds XML to trees of ConfigObject subclasses by reflection and writes them back. getInstance
 * runs a namespace-aware SAX parse. Its handler creates the root from rootClass and a child object
 * for each nested element, fills public fields from attributes through setValue, and attaches each
 * finished child to its parent through setConfigObject at the end tag. export walks public fields
 * the other way: scalar values become attributes, while nested objects, Maps and Collections
 * become child elements named after their field. Typed getters and setters accept dotted paths,
 * and subclasses steer parsing through the type hooks and afterSetField.
 */
package org.normenix.util;

import edu.telnerel.util.ZStringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.normenix.util.config.IMultiValue;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Only public fields, inherited ones included, take part in parsing and export, and every class
 * the parser instantiates needs a no-argument constructor reachable by Class.newInstance.
 */
public class ConfigObject {
	
	/**
	 * Element character content; export writes it trimmed and escaped, and an element with only
	 * blank text and no children is written self-closing.
	 */
	String text;
	/**
	 * Names of public fields that export leaves out, both as attributes and as child elements;
	 * null means none are excluded, and parsing ignores it.
	 */
	HashSet blackList;
	/**
	 * Namespace declarations as String[]{prefix, uri} pairs, written as xmlns attributes on this
	 * element's start tag; an empty prefix yields a plain xmlns declaration.
	 */
	ArrayList namespaces=null;
	/**
	 * Element prefix; when set, tags are written as qualifier:tagName.
	 */
	String qualifier=null;
	/**
	 * Public, so parsing fills it from a schemaLocation attribute like any other field; export
	 * writes it separately and skips it in the field loop.
	 */
	public String schemaLocation=null;
	/**
	 * Prefix bound to the XML Schema instance namespace during parsing, written before
	 * :schemaLocation on export.
	 */
	String schemaLocationPrefix=null;

	protected ConfigObject() {
		
	}

	/**
	 * The input stream is closed even when parsing throws.
	 */
	public static ConfigObject getInstance(Class objClass, File xmlFile) throws ParserConfigurationException, SAXException, IOException {
		ConfigObject help=new ConfigObject();
		help.rootClass=objClass;
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		// external entities are never resolved
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser saxParser = factory.newSAXParser();
		InputStream in=new FileInputStream(xmlFile);
		try {
			saxParser.parse(in, help.handler);
		} finally {
			in.close();
		}
		// The handler swallows its own exceptions into error and stops building, so this check is
		// the only way they reach the caller.
		if(help.error!=null)
		{
			throw new SAXException("error config file",help.error);
		}
		// After the last end tag trace has stepped back to the root node, so its obj is the
		// finished tree.
		return help.trace.obj;
	}

	/**
	 * Same as the File variant, but closing the stream is left to the caller.
	 */
	public static ConfigObject getInstance(Class objClass, InputStream in) throws ParserConfigurationException, SAXException, IOException {
		ConfigObject help=new ConfigObject();
		help.rootClass=objClass;
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		// external entities are never resolved
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser saxParser = factory.newSAXParser();
		saxParser.parse(in, help.handler);
		if(help.error!=null)
		{
			help.error.printStackTrace();
			throw new SAXException("error config file",help.error);
		}
		return help.trace.obj;
	}
	/**
	 * The first encoding="..." in the text picks the charset, so a prolog declaring UTF-8 encodes
	 * the bytes as UTF-8 and the declaration matches them; without one the platform default
	 * charset is used.
	 */
	public static ConfigObject getInstance(Class objClass, String data) throws ParserConfigurationException, SAXException, IOException {
		String h="encoding=\"";
		int ecs=data.indexOf(h);
		String encode=null;
		if(ecs>0)
		{
			encode=data.substring(ecs+h.length(), data.indexOf("\"",ecs+h.length()));
		}
		return ConfigObject.getInstance(objClass, 
				encode==null?new ByteArrayInputStream(data.getBytes())
						:new ByteArrayInputStream(data.getBytes(encode)));
	}
	/**
	 * Writes ISO-8859-1 bytes under a matching XML declaration.
	 */
	public final void export(String xmlFile,String tagName) throws FileNotFoundException, IllegalArgumentException
	{
		PrintStream out=new PrintStream(new FileOutputStream(xmlFile),false,StandardCharsets.ISO_8859_1);
		try {
			out.println("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
			export(tagName,out,0);
		} finally {
			out.close();
		}
	}
	
	/**
	 * The caller's charset is used both in the declaration and for the bytes.
	 */
	public final void export(String xmlFile,String tagName,String encode) throws FileNotFoundException, IllegalArgumentException, UnsupportedEncodingException
	{
		PrintStream out=new PrintStream(new FileOutputStream(xmlFile),true,encode);
		try {
			out.println("<?xml version=\"1.0\" encoding=\""+encode+"\"?>");
			export(tagName,out,0);
		} finally {
			out.close();
		}
	}
	
	public final String exportString(String tagName,String encode) throws FileNotFoundException, IllegalArgumentException, UnsupportedEncodingException
	{
		return exportString(tagName, encode,true) ;
	}
	
	/**
	 * Decodes with the same charset it encoded with; needHead false omits the XML declaration so
	 * the result can be embedded.
	 */
	public final String exportString(String tagName,String encode, boolean needHead) throws FileNotFoundException, IllegalArgumentException, UnsupportedEncodingException
	{
		ByteArrayOutputStream bo=new ByteArrayOutputStream();
		PrintStream out=new PrintStream(bo,true,encode);
		if(needHead)out.println("<?xml version=\"1.0\" encoding=\""+encode+"\"?>");
		export(tagName,out,0);
		out.close();
		return new String(bo.toByteArray(),encode);
	}

	/**
	 * Only the wrapping PrintStream is created here; the caller's stream stays open.
	 */
	public final void export(OutputStream out, String tagName, String encode, boolean needHead) throws UnsupportedEncodingException
	{
		PrintStream pout=new PrintStream(out,true,encode);
		if(needHead)pout.println("<?xml version=\"1.0\" encoding=\""+encode+"\"?>");
		export(tagName,pout,0);
	}
	
	/**
	 * The declaration always names ISO-8859-1, whatever charset out actually encodes with.
	 */
	public final void export(PrintStream out,String tagName)
	{
		out.println("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
		export(tagName,out,0);
	}
	
	/**
	 * Makes two passes over getFields. The first writes scalar fields as attributes and notes
	 * whether any field holds a ConfigObject, Map or Collection; the second exports those as child
	 * elements at level+1. A non-null Map or Collection counts as children even when empty, so the
	 * element gets separate open and close tags.
	 */
	protected final void export(String tagName,PrintStream out,int level) throws IllegalArgumentException
	{
		print(out,level,"<");
		out.print(qualifier==null?tagName:qualifier+":"+tagName);
		if(namespaces!=null)
		for(int i=0;i<namespaces.size();i++)
		{
			String[] nm=(String[])namespaces.get(i); 
			out.print(" ");
			if(nm[0]!=null&&nm[0].length()>0)
				out.print("xmlns:");
			else out.print("xmlns");
			out.print(nm[0]);
			out.print("=\"");
			out.print(nm[1]);
			out.print("\"");
		}
		if(schemaLocation!=null)
		{
			// Written here rather than in the field loop, which skips a non-null schemaLocation so
			// the attribute does not appear twice.
			out.print(" "+schemaLocationPrefix+":schemaLocation=\""+ZStringUtils.escapeXML(schemaLocation,false)+"\"");
		}
		Field[] fields = getClass().getFields();
		boolean hasChild=false;
		for (int i = 0; i < fields.length; i++) {
			try {
				if(!Modifier.isStatic(fields[i].getModifiers()) && (blackList==null||!blackList.contains(fields[i].getName())))
				{
					Object obj = fields[i].get(this);
					String fname=fields[i].getName();
					if(obj==null||!fname.equals("schemaLocation"))
					{
						// Only these boxed types become attributes; primitive fields arrive boxed
						// from Field.get and are included. A Date is written with toString, the
						// form setValue parses back.
						if ((obj!=null&&obj instanceof Boolean) ||(obj!=null&&obj instanceof Integer) || (obj!=null&&obj instanceof Long) || (obj!=null&&obj instanceof Float) || (obj!=null&&obj instanceof String) || (obj!=null&&obj instanceof Date)) {
							out.print(" "+fname + "=\""+ZStringUtils.escapeXML(obj.toString(),false)+"\"");
						}
						if (obj!=null&&obj instanceof ConfigObject) hasChild = true;
						if (obj!=null&&obj  instanceof Collection) hasChild = true;
						if (obj!=null&&obj instanceof Map) hasChild = true;
					}
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		// Self-closing only when there is neither a child-holding field nor non-blank text.
		if (!hasChild && (text==null||text.trim().length()==0)) {
			out.print("/>\n");
		} 
		else
		{
			out.print(">");
		}
		
		if(text!=null&&text.trim().length()>0) out.print(ZStringUtils.escapeXML(text.trim(),false));
	
		
		// Children start on a new line, whereas a text-only element keeps its closing tag on the
		// same line.
		if(hasChild) out.print("\n");
		
		int expc=0;
		ConfigObject curobj;
		for (int i = 0; i < fields.length; i++) {
			try {
				if(!Modifier.isStatic(fields[i].getModifiers()) && (blackList==null||!blackList.contains(fields[i].getName()))) {
					Object obj = fields[i].get(this);
					if(obj!=null&&obj instanceof ConfigObject)
					{
						curobj=((ConfigObject)obj);
						curobj.export(fields[i].getName(),out,level+1);
					}
					else
					if(obj!=null&&obj instanceof Map)
					{
						// Map keys are not written; each value is exported under the field's name
						// and must be a ConfigObject, or the cast throws ClassCastException.
						Map tbl=((Map)obj);
						Iterator ie=tbl.values().iterator();
						while(ie.hasNext())
						{
							curobj=((ConfigObject)ie.next());
							curobj.export(fields[i].getName(),out,level+1);
						}
					}
					else
					if(obj!=null&&obj instanceof HashMap)
					{
						HashMap tbl=((HashMap)obj);
						Iterator ie=tbl.values().iterator();
						while(ie.hasNext())
						{
							curobj=((ConfigObject)ie.next());
							curobj.export(fields[i].getName(),out,level+1);
						}
					}
					else
					if(obj!=null&&obj instanceof Collection)
					{
						// Every element must be a ConfigObject for the cast to succeed.
						Collection list=((Collection)obj);
						Iterator ie=list.iterator();
						while(ie.hasNext())
						{
							curobj=((ConfigObject)ie.next());
							curobj.export(fields[i].getName(),out,level+1);
						}
					}
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		// The closing tag is indented only when children were printed on their own lines.
		if(hasChild)
		print(out,level,"</"+(qualifier==null?tagName:qualifier+":"+tagName)+">\n");
		else
		if(text!=null&&text.trim().length()>0) out.print("</"+(qualifier==null?tagName:qualifier+":"+tagName)+">\n");
			
	}

	/**
	 * Prefixes one tab per level.
	 */
	public void println(PrintStream out,int level,String s) {
		for(int i=0;i<level;i++) out.print("	");
		out.println(s);
	}
	public void print(PrintStream out,int level,String s) {
		for(int i=0;i<level;i++) out.print("	");
		out.print(s);
	}
	/**
	 * Dotted paths descend one object per segment: "db.pool.size" splits into "db" and
	 * "pool.size", giving getConfigObject("db").getInt("pool.size"), which splits again. A null
	 * Integer field throws NullPointerException on unboxing.
	 */
	public final int getInt(String property) throws IllegalArgumentException, SecurityException, IllegalAccessException, NoSuchFieldException
	{
		String[] param=sparg(property);
		if(param!=null)
			return getConfigObject(param[0]).getInt(param[1]);
		
		return ((Integer)getObject(property)).intValue();
	}

	/**
	 * Goes through setObject, so a List or Map field receives the value as a new entry instead of
	 * being replaced.
	 */
	public final void setInt(String property,int value) throws IllegalArgumentException, SecurityException, IllegalAccessException, NoSuchFieldException
	{
		String[] param=sparg(property);
		if(param!=null)
			getConfigObject(param[0]).setInt(param[1],value);
		else
			setObject(property, new Integer(value));
	}
	
	public final ConfigObject getConfigObject(String property) throws IllegalArgumentException, SecurityException, IllegalAccessException, NoSuchFieldException
	{
		String[] param=sparg(property);
		if(param!=null)
			return getConfigObject(param[0]).getConfigObject(param[1]);
		return (ConfigObject)getObject(property);
	}
	
	/**
	 * The parser attaches each finished child here; a non-null getDynamicType routes the value to
	 * setDynamicValue instead of reflection.
	 */
	public final void setConfigObject(String property,ConfigObject value) throws IllegalArgumentException, SecurityException, IllegalAccessException, NoSuchFieldException
	{
		String[] param=sparg(property);
		if(param!=null)
			getConfigObject(param[0]).setConfigObject(param[1],value);
		else{
			if(getDynamicType(property)!=null)
				setDynamicValue(property,value);
			else
				setObject(property, value);
		}
	}
	
	public final boolean getBoolean(String property) throws IllegalArgumentException, SecurityException, IllegalAccessException, NoSuchFieldException
	{
		String[] param=sparg(property);
		if(param!=null)
			return getConfigObject(param[0]).getBoolean(param[1]);
		return ((Boolean)getObject(property)).booleanValue();
	}

	public final void setBoolean(String property,boolean value) throws IllegalArgumentException, SecurityException, IllegalAccessException, NoSuchFieldException
	{
		String[] param=sparg(property);
		if(param!=null)
			getConfigObject(param[0]).setBoolean(param[1],value);
		else
			setObject(property, new Boolean(value));
	}

	public final Date getDate(String property) throws IllegalArgumentException, SecurityException, IllegalAccessException, NoSuchFieldException
	{
		String[] param=sparg(property);
		if(param!=null)
			return getConfigObject(param[0]).getDate(param[1]);
		return (Date)getObject(property);
	}

	public final void setDate(String property,Date value) throws IllegalArgumentException, SecurityException, IllegalAccessException, NoSuchFieldException
	{
		String[] param=sparg(property);
		if(param!=null)
			getConfigObject(param[0]).setDate(param[1],value);
		else
			setObject(property, value);
	}
	
	/**
	 * Subclass hook naming the class to create for elements stored in the Map field of that name.
	 * The parser tries it before the attribute-aware overload, and if both return null the child
	 * cannot be created and parsing fails.
	 */
	public Class getHashStoredType(String hashFieldName)
	{
		return null;
	}
	
	public Class getHashStoredType(String hashFieldName, Attributes attrs)
	{
		return null;
	}
	
	/**
	 * Same contract as the Map hooks, for List fields.
	 */
	public Class getListStoredType(String listFieldName)
	{
		return null;
	}
	
	public Class getListStoredType(String listFieldName, Attributes attrs)
	{
		return null;
	}
	
	/**
	 * A non-null class lets the parser instantiate an element without a field of that name; the
	 * result then goes to setDynamicValue.
	 */
	public Class getDynamicType(String lname)
	{
		return null;
	}
	
	/**
	 * The default only fires afterSetField; overrides decide where the value goes.
	 */
	public void setDynamicValue(String lname,Object value)
	{
		if(lname!=null)
			afterSetField(lname);
	}
	
	private Object getObject(String field) throws IllegalArgumentException, SecurityException, IllegalAccessException, NoSuchFieldException
	{
		return getClass().getField(field).get(this);
	}
	
	/**
	 * Collection fields accumulate: a Map gets the value keyed by its IMultiValue alias, or by
	 * toString otherwise, so equal keys replace earlier entries, and a List appends. Any other
	 * field is overwritten, and afterSetField runs afterwards.
	 */
	private void setObject(String field,Object value) throws IllegalArgumentException, SecurityException, IllegalAccessException, NoSuchFieldException
	{
		Object obj=getClass().getField(field).get(this);
		if(obj!=null && obj instanceof Map)
		{
			Map tbl=((Map)obj);
			if(value instanceof IMultiValue)
				tbl.put(((IMultiValue)value).getAlias(),value);
			else
				tbl.put(value.toString(),value);
				
		}
		else
		if(obj!=null && obj instanceof HashMap)
		{
			HashMap tbl=((HashMap)obj);
			if(value instanceof IMultiValue)
				tbl.put(((IMultiValue)value).getAlias(),value);
			else
				tbl.put(value.toString(),value);
				
		}
		else
		if(obj!=null && obj instanceof List)
		{
			List list=((List)obj);
			list.add(value);
		}
		else
			getClass().getField(field).set(this, value);
		if(field!=null)
			afterSetField(field);
	}
	/**
	 * Splits at the first dot only, so "a.b.c" gives {"a", "b.c"}; returns null when there is no
	 * dot.
	 */
	private String[] sparg(String property) {
		String[] rv=null;
		int dot=property.indexOf('.');
		if(dot>=0)
		{
			rv=new String[2];
			rv[0]=property.substring(0, dot);
			rv[1]=property.substring(dot+1,property.length());
		}
		return rv;
	}
	
	/**
	 * Current element node while parsing.
	 */
	Trace trace=null;
	/**
	 * Class instantiated for the document's root element.
	 */
	Class rootClass=null;
	/**
	 * Boolean accepts "true" in any case and turns any other text into false. Integer, Long and
	 * Float throw NumberFormatException on malformed text, which the parser records as its error.
	 * Any other field type receives the raw string.
	 */
	final void setValue(Field field, String strFormat) throws NumberFormatException, IllegalArgumentException, IllegalAccessException, ParseException 
	{
		Object o=field.get(this);
		// a boxed or Date field may still be null: go by the field's type
		Class type=field.getType();
		if(o instanceof Integer||type==Integer.class)
			field.set(this, Integer.valueOf(strFormat));
		else
		if(o instanceof Boolean||type==Boolean.class)
			field.set(this, Boolean.valueOf(strFormat.equalsIgnoreCase("true")));
		else
		if(o instanceof Long||type==Long.class)
			field.set(this, Long.valueOf(strFormat));
		else
		if(o instanceof Float||type==Float.class)
			field.set(this, Float.valueOf(strFormat));
		else
		if(o instanceof Date||type==Date.class)
			// export writes Date.toString()
			field.set(this, new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(strFormat));
		else
			field.set(this, strFormat);
		afterSetField(field.getName());
	}
	
	/**
	 * Subclass hook run after every assignment through setValue, setObject or the default
	 * setDynamicValue; the base does nothing.
	 */
	protected void afterSetField(String field) {
		
	}


	/**
	 * Parse stack node: container links to the enclosing element's node, and isOpen turns false at
	 * the element's end tag.
	 */
	class Trace
	{
		public Trace container;
		public ConfigObject obj;
		public boolean isOpen;
		public Trace(Trace container)
		{
			this.container=container;
			isOpen=true;
		}
	}
	/**
	 * First exception from parsing; once set, startElement, characters and endElement return at
	 * once.
	 */
	Exception error=null;
	private DefaultHandler handler = new DefaultHandler() {
		// SAX reports these declarations before the startElement they belong to; they are handed
		// to that element and the list is then replaced.
		ArrayList ns=new ArrayList();
		String xsiAlias=null;
		String schemaLocation=null;
		public void startElement(String uri, String lname, String qname, Attributes attr) {
			if(error!=null) return;
			Trace cur=new Trace(trace);
			// If trace is a closed sibling, the new element's parent is that sibling's parent; if
			// trace is still open, trace itself is the parent.
			if(trace!=null&&!trace.isOpen)
				cur.container=trace.container;
			else
				cur.container=trace;
			trace=cur;
			String type=null;
			try {
				// No container means the document element, which is built from rootClass.
				if(cur.container==null)
				{
					type=rootClass.toString();
					trace.obj=(ConfigObject)rootClass.newInstance();
				}
				else
				{
					// The child's class comes from getDynamicType, else from the stored-type hooks
					// for a non-null Map or List field, else from the field's declared type. An
					// element without a matching public field throws NoSuchFieldException.
					Class curcls=cur.container.obj.getDynamicType(lname);
					boolean iscpx=false;
					if(curcls==null)
					{
						Object cfo=cur.container.obj.getClass().getField(lname).get(cur.container.obj);
						if(cfo!=null)
						{
							if(cfo instanceof Map)
							{
								curcls=cur.container.obj.getHashStoredType(lname);
								if(curcls==null)curcls=cur.container.obj.getHashStoredType(lname,attr);
								iscpx=true;
							}
							else
							if(cfo instanceof List)
							{
								curcls=cur.container.obj.getListStoredType(lname);
								if(curcls==null)curcls=cur.container.obj.getListStoredType(lname,attr);
								iscpx=true;
							}
						}
						type=cur.container.obj.getClass().getField(lname).getType().toString();
						if(!iscpx)
							curcls=cur.container.obj.getClass().getField(lname).getType();
					}
					trace.obj=(ConfigObject)curcls.newInstance();
				}
				// A prefixed qname such as xs:schema keeps xs as qualifier so export reproduces
				// the prefix.
				int qi=qname.indexOf(':');
				if(qi>0)
					trace.obj.setQualifier(qname.substring(0,qi));
				if(!ns.isEmpty())
				{
					trace.obj.setNamespaces(ns);
					ns=new ArrayList();
					trace.obj.schemaLocationPrefix=xsiAlias;
					xsiAlias=null;
				}
				// Attributes map to public fields by local name, so one without a field fails the
				// whole parse.
				for (int i = 0; i < attr.getLength(); i++) {
					String attrname = attr.getLocalName(i);
					Field field = trace.obj.getClass().getField(attrname);
					trace.obj.setValue(field,attr.getValue(i));
				}
			} catch (Exception e) {
				System.err.println("you should provide a default constructor for :"+type);
				error=e;
				e.printStackTrace();
			}
		}
		public void startPrefixMapping(String prefix, String uri)
		throws SAXException {
			// The prefix bound to the XML Schema instance namespace becomes schemaLocationPrefix
			// of the next element created.
			if(uri.equals("http://www.w3.org/2001/XMLSchema-instance"))
				xsiAlias=prefix;
			ns.add(new String[]{prefix,uri});
			
		}

		public void characters(char[] ch, int start, int length) throws SAXException {
			if(error!=null) return;
			// SAX may split text across several calls, so chunks are appended while the element is
			// still open.
			if(trace.obj.text==null)
				trace.obj.text=new String(ch,start,length);
			else 
			if(trace.isOpen)
				trace.obj.text=trace.obj.text+new String(ch,start,length);
		}

		public void endElement(String uri, String lname, String qname) {
			if(error!=null) return;
			// Coming from a closed child, step back to its parent, the element now ending.
			if(!trace.isOpen) trace = trace.container;
			trace.isOpen=false;
			if (trace.container != null) {
				ConfigObject container = trace.container.obj;
				try {
					// Attached under the element's local name; the container's field or dynamic
					// hook decides how it is stored.
					container.setConfigObject(lname,trace.obj);
				} catch (Exception e) {
					error=e;
				}
			}
		}
	};

	/**
	 * @return text of this configObject
	 */
	public String getText() {
		return text;
	}
	
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * @return Get fields-filter of this configObject
	 */
	public HashSet getBlackList() {
		return blackList;
	}

	public void setBlackList(HashSet blackList) {
		this.blackList = blackList;
	}

	public String getQualifier() {
		return qualifier;
	}

	public void setQualifier(String qualifier) {
		this.qualifier = qualifier;
	}

	public ArrayList getNamespaces() {
		return namespaces;
	}

	public void setNamespaces(ArrayList namespaces) {
		this.namespaces = namespaces;
	}

	public String getSchemaLocation() {
		return schemaLocation;
	}

	public void setSchemaLocation(String schemaLocation) {
		this.schemaLocation = schemaLocation;
	}

	public String getSchemaLocationPrefix() {
		return schemaLocationPrefix;
	}

	public void setSchemaLocationPrefix(String schemaLocationPrefix) {
		this.schemaLocationPrefix = schemaLocationPrefix;
	}
}
