/*
 * Reusable pool thread: it sleeps until wake hands it data, passes the data to its Worker, then
 * offers itself back to the pool. It stops if the pool is ready to stop after a task, or if
 * returnPool refuses it.
 */
package org.normenix.util;

public class WorkerThread extends Thread {
  public static void main(String[] args) {
  }
  public WorkerThread(String threadName, Worker worker, ThreadPool pool, ThreadGroup tg) {
    super(tg, threadName);
    this.worker=worker;
    this.pool=pool;
  }
  public WorkerThread(String threadName, Worker worker, ThreadPool pool) {
    super(threadName);
    this.worker=worker;
    this.pool=pool;
  }
  public synchronized void wake(Object data) {
    this.data=data;
    notify();
  }
  public synchronized void run() {
    while (true) {
      if (data==null) {
        try {
          this.wait();
        }catch(InterruptedException ie) {
          ie.printStackTrace();
          continue;
        }
      }
      if (data!=null)
        worker.runTask(data);
      if (pool.isReadyStop()) {
        return;
      }
      // Clearing data before rejoining the pool makes the next loop wait for a new wake.
      data=null;
      if (!pool.returnPool(this)) {
        break;
      }
    }
  }
  private Worker worker;
  private Object data;
  private ThreadPool pool;
}
