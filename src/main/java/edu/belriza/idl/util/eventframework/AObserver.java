/*
 * Sample observer with the ID "A_ID" for event type 0/1. It runs at EXETIME_ON, cannot be
 * replaced, and returns a reply only after the C_ID observer has answered first.
 */
package edu.belriza.idl.util.eventframework;

import java.util.Vector;

class AObserver implements Observer {

	public String getID() {
		return "A_ID";
	}
	
	public Vector getEventInfos() {
		Vector v=new Vector();
		
		v.add(EventCreator.createEventInfo(0,1));
		return v;
	}
	
	public int getExeTime(int mainType, int inferiorType) {
		return Observer.EXETIME_ON;
	}
	
	public int getReplaceType(int mainType, int inferiorType) {
		return Observer.RET_UNREPLACEABLE;
	}
	
	public Object handleEvent(Event e) {
		System.out.println("In A:"+e.getData());
		// Compares against the exact string CObserver returns. If getLastResult() or its getCur()
		// is null, this throws NullPointerException.
		if(e.getLastResult().getCur().equals("0_1 at C_ID"))
			return "0_1 at A_ID";
		else
			return null;
	}

	/**
	 * The string-key versions give the same timing and replace policy as the numeric versions,
	 * whatever the key.
	 */
	public int getExeTime(String eventKey) {
		return Observer.EXETIME_ON;
	}
	public int getReplaceType(String eventKey) {
		return Observer.RET_UNREPLACEABLE;
	}
}
