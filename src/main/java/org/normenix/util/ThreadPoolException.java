/*
 * Checked exception with an optional message; it adds nothing beyond Exception.
 */
package org.normenix.util;


public class ThreadPoolException extends Exception{
  public ThreadPoolException() {
    super();
  }
  public ThreadPoolException(String msg) {
    super(msg);
  }
}
