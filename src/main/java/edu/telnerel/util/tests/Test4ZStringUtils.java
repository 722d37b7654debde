package edu.telnerel.util.tests;

public class Test4ZStringUtils{

 public Test4ZStringUtils(){
   throw new Error("Unresolved compilation problems: \n\tThe import org.apache.commons.lang cannot be resolved\n\tThe import org.apache.commons.lang cannot be resolved\n\tStringEscapeUtils cannot be resolved\n");
 }

 public static void main(String args[]){
   throw new Error("Unresolved compilation problem: \n\tStringEscapeUtils cannot be resolved\n");
 }

}
