/*
 * Sample observer with the ID "C_ID" for event type 0/1. It runs at EXETIME_BEFORE, cannot be
 * replaced, and always returns the string AObserver checks for. As a listener, it also stores the
 * last asynchronous result it is given.
 */
package edu.belriza.idl.util.eventframework;

import java.util.Vector;

class CObserver implements Observer, AsynEventResultListener {

	/**
	 * asynResult 保存接收到的异步调用结果。
	 */
	public EventResult asynResult;
	
	public String getID() {
		return "C_ID";
	}
	
	public Vector getEventInfos() {
		Vector v=new Vector();
		
		v.add(EventCreator.createEventInfo(0,1));
		return v;
	}
	
	public int getExeTime(int mainType, int inferiorType) {
		return Observer.EXETIME_BEFORE;
	}
	
	public int getReplaceType(int mainType, int inferiorType) {
		return Observer.RET_UNREPLACEABLE;
	}
	
	public Object handleEvent(Event e) {
		System.out.println("In C:"+e.getData());
		return "0_1 at C_ID";
	}
	public void accept(EventResult result) {
		// Keeps only the latest result. When asynTriggerNotQueue calls this, it runs on that
		// method's new thread, not the caller's.
		asynResult=result;
	}
	public int getExeTime(String eventKey) {
		return Observer.EXETIME_BEFORE;
	}
	public int getReplaceType(String eventKey) {
		return Observer.RET_UNREPLACEABLE;
	}
}
