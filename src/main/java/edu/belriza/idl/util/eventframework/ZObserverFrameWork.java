/*
 * Keeps a static registry of frameworks by string key, guarded by the class lock, where each
 * framework is its own observer manager with a private handler and creator. getObserverFrameWork
 * creates an entry on first request and clears isNew on every later fetch. Nothing here starts the
 * event loop, so callers call startEventHandlerEventLoop themselves. The remove methods drop the
 * key and stop the loop, and the shutdown variants also stop the handler if it is still alive.
 */
package edu.belriza.idl.util.eventframework;

import java.util.HashMap;
import java.util.Vector;

public class ZObserverFrameWork extends ObserverManager implements ObserverFrameWork {

	public static String DEFAULE="default";
	
	private ZObserverFrameWork(){
		handler = new EventHandler(this);
		creator = new EventCreator(handler);
	}
	
	public static HashMap ofws=new HashMap();
	public synchronized static ZObserverFrameWork getObserverFrameWork(String key){
		ZObserverFrameWork ofw= (ZObserverFrameWork)ofws.get(key);
		if (ofw==null){
			ofw=new ZObserverFrameWork();
			ofws.put(key,ofw);
		}else{
			// isNew is only ever cleared, so once a key has been fetched twice every later caller
			// also sees false.
			ofw.isNew=false;
		}
		return ofw;
	}
	
	public boolean isNew() {
		return isNew;
	}

	public ObserverManager getObserverManager() {
		return this;
	}

	public EventCreator getEventCreator() {
		return creator;
	}
	
	

	private boolean isNew =true;//last call getObserverFrameWork() is create the object
	private EventHandler handler = null;
	private EventCreator creator = null;
	
	
	public void stopEventHandlerEventLoop() {
		handler.stopLoop();
	}

	public void shutdownEventHandlerEventLoop(){
		handler.stopLoop();
		// Any Throwable from isAlive or stop is swallowed, so shutdown never reports failure.
		try{if (handler.isAlive()){handler.stop();}}catch(Throwable e){};
	}
	
	public void startEventHandlerEventLoop() {
		handler.doEventLoop();
	}

	public synchronized static void removeObserverFrameWork(String key) {
		ZObserverFrameWork ofw=(ZObserverFrameWork)ofws.remove(key);
		if (ofw!=null){
			ofw.stopEventHandlerEventLoop();
		}
	}
	
	public synchronized static void removeAndShutdownObserverFrameWork(String key){
		ZObserverFrameWork ofw=(ZObserverFrameWork)ofws.remove(key);
		if (ofw!=null){
			ofw.stopEventHandlerEventLoop();
			// stopLoop ends up called twice here, once directly and once inside
			// shutdownEventHandlerEventLoop.
			ofw.shutdownEventHandlerEventLoop();
		}
	}
	
	public synchronized static void removeAndShutdownAll(String prefix){
		Vector keys=new Vector();
		// Keys are copied first because removeAndShutdownObserverFrameWork removes entries from
		// ofws during the loop; an empty prefix matches every key.
		keys.addAll(ofws.keySet());
		for (int i=0;i<keys.size();i++){
			String key=(String)keys.get(i);
			if (key.startsWith(prefix)){
				removeAndShutdownObserverFrameWork(key);
			}
		}
	}
		
	
}
