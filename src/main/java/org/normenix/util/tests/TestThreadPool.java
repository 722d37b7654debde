/*
 * Checks that a one-thread pool refuses work while its thread is busy and then reuses the same
 * thread once it is free.
 */
package org.normenix.util.tests;

import java.util.Vector;

import junit.framework.TestCase;

import org.normenix.util.ThreadPool;
import org.normenix.util.Worker;

public class TestThreadPool extends TestCase {
	static Vector done = new Vector();
	static boolean gateOpen = false;

	public static class GatedWorker implements Worker {
		public void runTask(Object data) {
			synchronized (done) {
				while (!gateOpen) {
					try {
						done.wait();
					} catch (InterruptedException e) {
					}
				}
				done.add(data + " on " + Thread.currentThread().getName());
				done.notifyAll();
			}
		}
	}

	public void testPerformWork() throws Exception {
		ThreadPool pool = new ThreadPool(1, GatedWorker.class);
		assertTrue(pool.performWork("first"));
		assertFalse(pool.performWork("refused"));
		synchronized (done) {
			gateOpen = true;
			done.notifyAll();
			while (done.isEmpty())
				done.wait(5000);
		}
		// Polls up to 50 times at 100 ms for the thread to show as waiting again before handing it
		// more work.
		for (int i = 0; i < 50 && pool.getWaiting().isEmpty(); i++)
			Thread.sleep(100);
		assertTrue(pool.performWork("second"));
		synchronized (done) {
			while (done.size() < 2)
				done.wait(5000);
		}
		assertTrue(done.get(0).toString().startsWith("first on "));
		assertTrue(done.get(0).toString().endsWith("#0"));
		// "first on T".substring(5) and "second on T".substring(6) both give " on T", which shows
		// one thread ran both tasks.
		assertEquals(done.get(0).toString().substring(5), done.get(1).toString().substring(6));
		pool.readyStop();
	}
}
