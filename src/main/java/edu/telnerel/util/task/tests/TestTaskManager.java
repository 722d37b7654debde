/*
 * Checks that the scheduler calls a task whose period is parsed from "@O" with ready and then
 * startup, and that the schedule thread ends once stopped. The test thread waits on the task's
 * monitor, which startup notifies.
 */
package edu.telnerel.util.task.tests;

import edu.telnerel.util.task.Task;
import edu.telnerel.util.task.TaskManager;
import edu.telnerel.util.task.TaskPeriod;

import java.util.Vector;

import junit.framework.TestCase;

public class TestTaskManager extends TestCase {
	/**
	 * loadTasks and saveTasks do nothing here; the test adds its one task directly.
	 */
	static class Manager extends TaskManager {
		Manager() {
			super("TestTaskManager");
		}
		public void loadTasks() {
		}
		public void saveTasks() {
		}
	}

	/** a task due at once: "@O" */
	static class OnceTask implements Task {
		Vector calls = new Vector();
		TaskPeriod period;
		OnceTask(TaskPeriod period) {
			this.period = period;
		}
		/**
		 * ready and startup are synchronized, so the calls list and the notifyAll change under the
		 * same monitor the test waits on.
		 */
		public synchronized int ready() {
			calls.add("ready");
			return OP_SUCCESS;
		}
		public synchronized int startup() {
			calls.add("startup");
			notifyAll();
			return OP_SUCCESS;
		}
		public int resume() {
			return OP_SUCCESS;
		}
		public int pause() {
			return OP_SUCCESS;
		}
		public int restart() {
			return OP_SUCCESS;
		}
		public int terminate() {
			return OP_SUCCESS;
		}
		public String getID() {
			return "once";
		}
		public void setID(String id) {
		}
		public int getStatus() {
			return TS_IDLE;
		}
		public int getScheduleType() {
			return ST_BDM;
		}
		public int getReqStatus() {
			return REQ_UNKNOW;
		}
		public String getStatusDesc() {
			return "idle";
		}
		public int getStartupCount() {
			return 0;
		}
		public long getLastStartupTime() {
			return 0;
		}
		public long getLastEndTime() {
			return 0;
		}
		public long getInvalidTime() {
			return -1;
		}
		public long getAutoActivateTime() {
			return 0;
		}
		public TaskPeriod getPeriod() {
			return period;
		}
	}

	public void testDueTaskIsStartedThroughMonitor() throws Exception {
		Manager manager = new Manager();
		OnceTask task = new OnceTask(TaskPeriod.parse("@O"));
		manager.addTask(task);
		manager.startSchedule();
		synchronized (task) {
			// Checking the size under the lock covers a startup that ran before the wait. The wait
			// is capped at 5 seconds so a stalled scheduler fails the assertions instead of
			// hanging.
			if (task.calls.size() < 2)
				task.wait(5000);
		}
		manager.stopSchedule();
		manager.join(5000);
		assertFalse(manager.isAlive());
		assertEquals("[ready, startup]", task.calls.toString());
	}
}
