/*
 * Catalina logger that appends each message to a file named base + yyyy-MM-dd + ".log". Before
 * every write, checkDate compares today's date with the day of the open stream. When the date has
 * changed, or nothing is open yet, it closes the old stream and opens the new day's file in append
 * mode.
 */
package edu.telnerel.util.web;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.catalina.logger.LoggerBase;

/**
 * writes each message to the file of the day: base + yyyy-MM-dd + ".log"
 */
public class WebLogger extends LoggerBase
 {

  private String base;
  protected PrintStream out;
  private String day;
  /**
   * SimpleDateFormat is not thread-safe; here it is used only inside the synchronized checkDate.
   */
  private SimpleDateFormat sf;

  public WebLogger(String base) {
    this.base = base;
    sf = new SimpleDateFormat("yyyy-MM-dd");
  }

  /**
   * If the day's file cannot be opened, the stack trace is printed and the message is dropped.
   */
  public synchronized void log(String msg) {
    try {
      PrintStream ps = getRawStream();
      ps.println(msg);
      ps.flush();
    }
    catch (FileNotFoundException e) {
      e.printStackTrace();
    }
  }

  public synchronized void checkDate() throws FileNotFoundException {
    String today = sf.format(new Date());
    if (out == null || !today.equals(day)) {
      if (out != null) {
        out.close();
      }
      day = today;
      // Append mode keeps lines written earlier the same day, for example before a restart.
      out = new PrintStream(new FileOutputStream(base + day + ".log", true));
    }
	}

  public PrintStream getRawStream() throws FileNotFoundException {
    checkDate();
    return out;
	}

}
