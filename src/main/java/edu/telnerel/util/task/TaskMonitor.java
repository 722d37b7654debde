/*
 * Turns task control requests into events of main type 1024, with the operation as subtype and the
 * task as data, and sends them through the framework's event creator. The constructor registers
 * this monitor as an observer on that same framework, so it receives those events in handleEvent,
 * which calls the matching Task method. The asyn methods therefore only hand the work over; the
 * task's state changes when the event is handled.
 */
package edu.telnerel.util.task;

import edu.belriza.idl.util.eventframework.Event;
import edu.belriza.idl.util.eventframework.EventCreator;
import edu.belriza.idl.util.eventframework.Observer;
import edu.belriza.idl.util.eventframework.ObserverFrameWork;

import java.util.Vector;

public class TaskMonitor implements Observer {
    /**
     * Main event type shared by all six operations. The OP_ constants below are the subtypes that
     * handleEvent switches on.
     */
    protected static final int CM_MAINTYPE = 1024;
    protected static final int OP_READY = 1;
    protected static final int OP_START = 2;
    protected static final int OP_RESUME = 3;
    protected static final int OP_PAUSE = 4;
    protected static final int OP_RESTART = 5;
    protected static final int OP_TERMINATE = 6;
    protected ObserverFrameWork owf;
    protected EventCreator creator;

    public TaskMonitor(ObserverFrameWork owf) {
        this.owf = owf;
        this.creator = owf.getEventCreator();
        owf.getObserverManager().register(this);
    }

    public void asynReady(Task t) {
        creator.asynTriggerNotQueue(EventCreator.createEvent(CM_MAINTYPE,
                OP_READY, t));
    }

    public void asynStartup(Task t) {
        creator.asynTriggerNotQueue(EventCreator.createEvent(CM_MAINTYPE,
                OP_START, t));
    }

    /**
     * Unlike the other operations, restart has no TaskManager method, so it is reached only by
     * calling the monitor, e.g. through getMonitor().
     */
    public void asynRestart(Task t) {
        creator.asynTriggerNotQueue(EventCreator.createEvent(CM_MAINTYPE,
                OP_RESTART, t));
    }

    public void asynPause(Task t) {
        creator.asynTriggerNotQueue(EventCreator.createEvent(CM_MAINTYPE,
                OP_PAUSE, t));
    }

    public void asynResume(Task t) {
        creator.asynTriggerNotQueue(EventCreator.createEvent(CM_MAINTYPE,
                OP_RESUME, t));
    }

    public void asynTerminate(Task t) {
        creator.asynTriggerNotQueue(EventCreator.createEvent(CM_MAINTYPE,
                OP_TERMINATE, t));
    }

    public String getID() {
        return "TaskMonitor";
    }

    public Vector getEventInfos() {
        Vector v = new Vector();
        // Lists the same six main type/subtype pairs that handleEvent switches on.
        v.add(EventCreator.createEventInfo(CM_MAINTYPE, OP_READY));
        v.add(EventCreator.createEventInfo(CM_MAINTYPE, OP_START));
        v.add(EventCreator.createEventInfo(CM_MAINTYPE, OP_RESUME));
        v.add(EventCreator.createEventInfo(CM_MAINTYPE, OP_PAUSE));
        v.add(EventCreator.createEventInfo(CM_MAINTYPE, OP_RESTART));
        v.add(EventCreator.createEventInfo(CM_MAINTYPE, OP_TERMINATE));
        return v;
    }

    public int getExeTime(int mainType, int inferiorType) {
        // Every event gets EXETIME_ON and RET_UNREPLACEABLE, whichever key or type is asked about.
        return Observer.EXETIME_ON;
    }

    public int getReplaceType(int mainType, int inferiorType) {
        return Observer.RET_UNREPLACEABLE;
    }

    public int getExeTime(String eventKey) {
        return Observer.EXETIME_ON;
    }

    public int getReplaceType(String eventKey) {
        return Observer.RET_UNREPLACEABLE;
    }

    public Object handleEvent(Event e) {

        // Returns the task method's int result boxed as Integer, -1 for an unknown subtype, or any
        // Throwable raised, including a ClassCastException when the data isn't a Task. Nothing is
        // thrown to the caller.
        try {
            int op = e.getInferiorType();
            int rt = 0;
            Task task = (Task) e.getData();
            switch (op) {
                case OP_READY: {
                    rt = task.ready();
                    break;
                }
                case OP_START: {
                    rt = task.startup();
                    break;
                }
                case OP_RESUME: {
                    rt = task.resume();
                    break;
                }
                case OP_PAUSE: {
                    rt = task.pause();
                    break;
                }
                case OP_RESTART: {
                    rt = task.restart();
                    break;
                }
                case OP_TERMINATE: {
                    rt = task.terminate();
                    break;
                }
                default: {
                    rt = -1;
                }
            }
            return new Integer(rt);
        } catch (Throwable th) {
            return th;
        }

    }

}
