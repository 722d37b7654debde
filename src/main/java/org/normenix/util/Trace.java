package org.normenix.util;

class Trace {
  public Trace container;
  public ConfigObject2 obj;
  public boolean isOpen;
  public Trace(Trace container){
    this.container=container;
    this.isOpen=true;
  }
}
