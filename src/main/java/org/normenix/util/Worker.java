/*
 * Callback that a pooled thread runs with the data it was woken with.
 */
package org.normenix.util;


public interface Worker {
  public void runTask(Object data);
}
