/*
 * Tests ZMessageQueue. post is expected to reach listeners on another thread. send is expected to
 * run them on the caller's thread and return a result whose getCur() is a listener's reply. The
 * first test shares a Vector between the listener and the test thread and waits on it, up to five
 * seconds, for the asynchronous delivery. The second test expects send to reach both listeners,
 * then removes one and checks that only the other still receives.
 */
package edu.belriza.idl.util.eventframework;

import java.util.Vector;

import junit.framework.TestCase;

public class ZMessageQueueTest extends TestCase {
	public void testPostAndSend() throws Exception {
		final Vector threads = new Vector();
		ZMessageQueue mq = new ZMessageQueue();
		mq.addListener(new ZMessageQueueListener() {
			public Object onData(Object data) {
				// onData runs on the queue's thread for post, so it locks the vector; notifyAll
				// wakes the test waiting below.
				synchronized (threads) {
					threads.add(Thread.currentThread());
					threads.notifyAll();
				}
				return "got " + data;
			}
		});
		mq.post("posted");
		synchronized (threads) {
			// Checking first avoids a five-second wait when delivery already happened; on a
			// timeout the size stays 0 and the next assertion fails.
			if (threads.isEmpty())
				threads.wait(5000);
		}
		assertEquals(1, threads.size());
		assertNotSame(Thread.currentThread(), threads.get(0));

		assertEquals("got sent", mq.send("sent").getCur());
		// send runs onData synchronously, so the second recorded thread is the test's own.
		assertSame(Thread.currentThread(), threads.get(1));
		mq.clear();
	}

	public void testTwoListeners() {
		final Vector got = new Vector();
		ZMessageQueue mq = new ZMessageQueue();
		ZMessageQueueListener first = new ZMessageQueueListener() {
			public Object onData(Object data) {
				got.add("first " + data);
				return "first";
			}
		};
		mq.addListener(first);
		mq.addListener(new ZMessageQueueListener() {
			public Object onData(Object data) {
				got.add("second " + data);
				return "second";
			}
		});
		// With two listeners, getCur() is expected to hold the reply of the listener added last.
		assertEquals("second", mq.send("a").getCur());
		assertEquals(2, got.size());
		mq.removeListener(first);
		mq.send("b");
		// After first is removed, "b" reaches only the second listener: 2 + 1 = 3 entries.
		assertEquals(3, got.size());
		assertEquals("second b", got.lastElement());
		mq.clear();
	}
}
