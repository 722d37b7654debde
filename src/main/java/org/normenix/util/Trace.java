/*
 * Trace node that links to its enclosing container and starts open.
 */
package org.normenix.util;

class Trace {
  public Trace container;
  public ConfigObject obj;
  public boolean isOpen;
  public Trace(Trace container){
    this.container=container;
    this.isOpen=true;
  }
}
