/*
 * Adapts a queue listener into an observer that answers the shared "queuedevt" event info, asks to
 * run after other handling and never to be replaced, and hands each event's data to the listener's
 * onData, returning its result.
 */
package edu.belriza.idl.util.eventframework;

import java.util.Vector;

class ObserverWrapper implements Observer{
	public ObserverWrapper( String id,ZMessageQueueListener listener){
		this.listener=listener;
		this.id=id;
	}
	
	String id;
	ZMessageQueueListener listener;
	/**
	 * Filled once in the static block below and shared by every wrapper; getEventInfos returns
	 * this same Vector.
	 */
	static Vector eventInfos=new Vector();
	static{
		eventInfos.add(EventCreator.createEventInfo("queuedevt"));
	}
	public java.lang.String getID() {
		return id;
	}
	public java.util.Vector getEventInfos() {
		return eventInfos;
	}
	public int getExeTime(int mainType, int inferiorType) {
		return Observer.EXETIME_AFTER;
	}
	public int getReplaceType(int mainType, int inferiorType) {
		return Observer.RET_UNREPLACEABLE;
	}
	public int getExeTime(String eventKey) {
		return Observer.EXETIME_AFTER;
	}
	public int getReplaceType(String eventKey) {
		return Observer.RET_UNREPLACEABLE;
	}
	public java.lang.Object handleEvent(Event e) {
		return listener.onData(e.getData());
	}

}
