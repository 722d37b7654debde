package edu.telnerel.util.web;

import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;

public class WebLogger
 {

  private String base;
  protected PrintStream out;
  private String day;
  private SimpleDateFormat sf;

  public WebLogger(String base) {
    throw new Error("Unresolved compilation problems: \n\tThe import org.apache.catalina.logger cannot be resolved\n\tLoggerBase cannot be resolved to a type\n");
  }

  public void log(String msg) {
    throw new Error("Unresolved compilation problem: \n");
  }

  public synchronized void checkDate() throws FileNotFoundException {
    throw new Error("Unresolved compilation problem: \n");
	}

  public PrintStream getRawStream() throws FileNotFoundException {
    throw new Error("Unresolved compilation problem: \n");
	}

}
