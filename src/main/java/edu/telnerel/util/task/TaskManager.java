/*
 * Keeps tasks in a table keyed by ID and, between startSchedule and stopSchedule, wakes every
 * slice milliseconds on its own thread to start the tasks whose period allows it. Control requests
 * and scheduled starts go to a TaskMonitor, which posts them as events on the observer framework
 * named after this manager. Subclasses supply the loading and saving of tasks.
 */
package edu.telnerel.util.task;

import edu.belriza.idl.util.eventframework.EventCreator;
import edu.belriza.idl.util.eventframework.ObserverFrameWork;
import edu.belriza.idl.util.eventframework.ZObserverFrameWork;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public abstract class TaskManager extends Thread {
	private HashMap tmTable = new HashMap();
	private TaskMonitor monitor;
	/**
	 * Milliseconds the scheduling thread waits between passes. The value is also handed to
	 * checkChance, where anything above 600000 widens the start window.
	 */
	private int slice = 30000;
	private boolean shouldSchedule = false;
	private ObserverFrameWork owf;
	private EventCreator creator;
	/**
	 * Thread that runs the loop: at first this manager itself, later a new Thread(this), so run()
	 * and its wait still lock this object.
	 */
	private Thread scheduler = this;
	
	public abstract void loadTasks() throws SQLException;
	public abstract void saveTasks();

	public TaskManager(String name) {
		this.owf = ZObserverFrameWork.getObserverFrameWork(
				"edu.telnerel.task.TaskManager:" + name);
		this.creator = owf.getEventCreator();
		monitor = new TaskMonitor(owf);
	}

	public ObserverFrameWork getTaskObserverFrameWork() {
		return owf;
	}

	public void setSlice(int slice) {
		// No check is made: 0 makes wait(0) block until stopSchedule's notifyAll, and a negative
		// value makes wait throw IllegalArgumentException.
		this.slice = slice;
	}

	public int getSlice() {
		return this.slice;
	}

	public synchronized boolean addTask(Task t) throws SQLException {
		// A duplicate ID throws and leaves the existing task in place.
		if (tmTable.get(t.getID()) != null) {
			throw new SQLException("the task ID confict with the existing one");
		} else {
			tmTable.put(t.getID(), t);
		}
		return true;
	}

	public void readyTask(String id) {
		Task t = (Task) tmTable.get(id);
		if (t != null)
			monitor.asynReady(t);
	}

	public void pauseTask(String id) {
		Task t = (Task) tmTable.get(id);
		if (t != null)
			monitor.asynPause(t);
	}

	public void terminateTask(String id) {
		Task t = (Task) tmTable.get(id);
		if (t != null)
			monitor.asynTerminate(t);
	}

	public void resumeTask(String id) {
		Task t = (Task) tmTable.get(id);
		if (t != null)
			monitor.asynResume(t);
	}

	public void startupTask(String id) {
		Task t = (Task) tmTable.get(id);
		if (t != null)
			monitor.asynStartup(t);
	}

	public synchronized Task removeTask(String id) throws SQLException {

		Task t = (Task) tmTable.remove(id);
		if (t == null) {
			return null;
		} else {
			return t;
		}
	}

	public Task getTask(String id) {
		Task t = (Task) tmTable.get(id);
		if (t == null) {
			return null;
		} else {
			return t;
		}
	}

	public Iterator listTaskID() {

		return tmTable.keySet().iterator();
	}

	public Collection getAllTask() {
		LinkedList list = new LinkedList();
		list.addAll(tmTable.values());
		Collections.sort(list, new Comparator() {
			public int compare(Object o1, Object o2) {
				return ((Task) o1).getID().compareTo(((Task) o2).getID());
			}
		});
		return list;
	}

	public synchronized void startSchedule() {
		if (shouldSchedule)
			return;
		shouldSchedule = true;
		owf.startEventHandlerEventLoop();
		// a finished thread can't be started again: schedule on a new one
		if (scheduler.getState() == Thread.State.NEW)
			scheduler.start();
		else if (!scheduler.isAlive())
			(scheduler = new Thread(this)).start();
	}

	public synchronized void stopSchedule() {
		if (!shouldSchedule)
			return;
		shouldSchedule = false;
		// Wakes run() from wait(slice) so it sees the cleared flag at once rather than after up to
		// slice ms.
		this.notifyAll();
		owf.stopEventHandlerEventLoop();
	}

	public final synchronized void run() {
		while (shouldSchedule) {
			schedule();
			try {
				this.wait(slice);
			} catch (InterruptedException e) {
			}
		}
	}

	private synchronized void schedule() {
		Task task;
		Iterator i = tmTable.values().iterator();
		while (i.hasNext()) {
			task = (Task) i.next();
			// A task starts only if its invalid time (-1 for none) has not passed, its
			// auto-activate time has come, its period gives a chance now, and ready() returns 0 or
			// more.
			if ((task.getInvalidTime() != -1 && task.getInvalidTime() <= System
					.currentTimeMillis())
					|| (task.getAutoActivateTime() > System.currentTimeMillis())) {
				continue;
			} else if (!task.getPeriod().checkChance(task, slice))
				continue;
			else if (task.ready() >= 0)
				monitor.asynStartup(task);
		}
	}

	public TaskMonitor getMonitor() {
		return monitor;
	}
}
