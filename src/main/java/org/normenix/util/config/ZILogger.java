/*
 * Extends commons-logging's Log with severe, warning and info methods, each also taking an
 * optional Throwable.
 */
package org.normenix.util.config;

public interface ZILogger extends org.apache.commons.logging.Log{
    public  void severe(String str);
    public  void warning(String str);
    public  void info(String str);
    public  void severe(String str, Throwable t);
    public  void warning(String str, Throwable t);
    public  void info(String str, Throwable t);
}
