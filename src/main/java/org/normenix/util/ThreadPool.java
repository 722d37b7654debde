/*
 * Fixed-size pool of started worker threads whose idle members wait on a stack. performWork pops
 * an idle thread and wakes it with data, returning false when none is idle. Threads come back
 * through returnPool. readyStop sets a flag so returns are refused, then wakes each idle thread
 * with null. Every stack access shown is synchronized on the stack.
 */
package org.normenix.util;

import java.util.Stack;


public class ThreadPool {
  public static void main(String[] args) {
  }
  /**
   * Builds max workers through their no-argument constructor and pushes each started thread as
   * idle, naming it from the worker's toString plus "#" and its index.
   */
  public ThreadPool(int max,Class workerClass) throws InstantiationException,IllegalAccessException{
         this.max=max;
         this.workerClass=workerClass;
         for (int i=0;i<max;i++) {
           Worker worker=(Worker)workerClass.newInstance();
           WorkerThread workerThread=new WorkerThread(worker+"#"+i,worker,this);
           workerThread.start();
           waiting.push(workerThread);
         }
  }
  public ThreadPool(int max,Class workerClass,ThreadGroup tg) throws InstantiationException,IllegalAccessException{
    this.max=max;
    this.workerClass=workerClass;
    for (int i=0;i<max;i++) {
      Worker worker=(Worker)workerClass.newInstance();
      WorkerThread workerThread=new WorkerThread(worker+"#"+i,worker,this,tg);
      workerThread.start();
      waiting.push(workerThread);
    }
}
  public boolean performWork(Object data) {
         WorkerThread wt=null;
         synchronized(waiting) {
           if (waiting.empty())
             return false;
           wt=(WorkerThread)waiting.pop();
         }
         wt.wake(data);
         return true;
   }
   public boolean returnPool(WorkerThread w) {
         synchronized(waiting) {
           // Refusing returns while stopping, or when the stack already holds max, keeps the idle
           // count at most max. A false result means the thread was not pooled.
           if (!readyStop && waiting.size()<max) {
             waiting.push(w);
             return true;
           }
           return false;
         }
  }
  public int getMax() {
    return max;
  }
  public Stack getWaiting() {
    return waiting;
  }

  public boolean isReadyStop() {
    return readyStop;
  }
  /**
   * The flag is set before draining, so a thread that returns during or after the drain is
   * refused.
   */
  public void readyStop() {
    this.readyStop = true;
    synchronized (waiting) {
      WorkerThread wt=null;
      while (!waiting.empty()) {
        wt=(WorkerThread)waiting.pop();
        wt.wake(null);
      }
    }
  }

  private boolean readyStop=false;
  private int max;
  private Class workerClass;
  private Stack waiting=new Stack();
}
