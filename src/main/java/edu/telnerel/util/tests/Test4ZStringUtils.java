/*
 * Prints one sample string, with tags, quotes, an ampersand and a non-ASCII letter, escaped by two
 * utilities for side-by-side comparison.
 */
package edu.telnerel.util.tests;

import edu.telnerel.util.ZStringUtils;

import org.apache.commons.lang.StringEscapeUtils;

public class Test4ZStringUtils{

 public Test4ZStringUtils(){
 }

 public static void main(String args[]){
   String s = "<a title=\"Tom & Jerry's\">caf\u00e9</a>";
   System.out.println(ZStringUtils.escapeXML(s, true));
   System.out.println(StringEscapeUtils.escapeXml(s));
 }

}
