/*
 * Gives each queue its own observer manager, handler and creator, and starts the handler's event
 * loop in the constructor. Messages travel as "queuedevt" events to listeners that are registered
 * through ObserverWrapper: post triggers asynchronously, while send triggers and returns the
 * EventResult.
 */
package edu.belriza.idl.util.eventframework;

import java.util.HashMap;

public class ZMessageQueue{
	private ObserverManager om;
	private EventHandler handler = null;
    private EventCreator creator = null;
    private  String name;
    int listenerSN=0;
    HashMap listenerMap=new HashMap();
    
	public ZMessageQueue() {
		om = new ObserverManager();
		handler = new EventHandler(om);
		creator = new EventCreator(handler);
		handler.doEventLoop();
	}

	synchronized public void addListener(ZMessageQueueListener listener) {
		// Keys come from a per-queue counter, so each registration gets a fresh id, and the map
		// lets removeListener find that id again.
		String key=Integer.toString(++listenerSN);
        om.register(new ObserverWrapper(key,listener)); 
        listenerMap.put(listener,key);
	}
	
	synchronized public void removeListener(ZMessageQueueListener listener) {
		om.remove((String)listenerMap.remove(listener)); 
	}

	public void clear() {
		// Only stops the loop; registered listeners and the key map are left in place.
		handler.stopLoop();
	}
	
	public void post(Object msg){
		creator.asynTrigger(new Event(msg,"queuedevt")); 
	}
	
	public EventResult send(Object msg){
		return creator.trigger(new Event(msg,"queuedevt")); 
	}
}
