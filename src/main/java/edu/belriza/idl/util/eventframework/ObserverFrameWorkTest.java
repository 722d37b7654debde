/*
 * JUnit tests of the event framework in which each test builds one manager, handler and creator
 * and removes every observer it registered. They check registration conflicts, the order of a
 * synchronous trigger's result chain, an asynchronous trigger handled by the loop thread, and
 * string-keyed events handled at the after stage.
 */
package edu.belriza.idl.util.eventframework;

import java.util.Vector;

import junit.framework.TestCase;

public class ObserverFrameWorkTest extends TestCase {
private ObserverManager manager=new ObserverManager();
private EventHandler handler=new EventHandler(manager);
private EventCreator creator=new EventCreator(handler);
public void testRegister()
{
	Observer a;
	assertTrue(ObserverManager.RT_SUCCESS==manager.register(a=new AObserver()));
	Observer b;
	// ERR_ONEXISTS comes only from an on slot held by an unreplaceable observer, and this fresh
	// manager holds only the observer registered above.
	assertTrue(ObserverManager.ERR_ONEXISTS==manager.register(b=new BObserver()));
	Observer c;
	assertTrue(ObserverManager.RT_SUCCESS==manager.register(c=new CObserver()));
	manager.remove(a.getID());
	manager.remove(b.getID());
	manager.remove(c.getID());
}
public void testTrigger()
{
	Observer a;
	manager.register(a=new AObserver());
	Observer b;
	manager.register(b=new BObserver());
	Observer c;
	manager.register(c=new CObserver());
	Event e=EventCreator.createEvent(0,1,"hehe");
	EventResult rt=creator.trigger(e);
	// cur is the newest result and getPre() the one before it, in the before, on, after order that
	// directHandleEvent builds.
	assertEquals(rt.getCur(),"0_1 at A_ID");
	assertEquals(rt.getPre().getCur(),"0_1 at C_ID");
	// The loop thread must be running, or the queued event waits with no thread to handle it.
	handler.doEventLoop();
	creator.asynTrigger(e,(CObserver)c);
	try {
		// The test relies on one second being enough for the loop thread to handle the event.
		Thread.sleep(1000);
	} catch (InterruptedException e1) {

	}
	handler.stopLoop();
	assertEquals(((CObserver)c).asynResult.getPre().getCur(),"0_1 at C_ID");
	manager.remove(a.getID());
	manager.remove(b.getID());
	manager.remove(c.getID());
}
public void testRemoveKeyObserver()
{
	Observer k=new Observer() {
		public String getID() { return "K_ID"; }
		public Vector getEventInfos() { Vector v=new Vector(); v.add(EventCreator.createEventInfo("key")); return v; }
		public int getExeTime(int mainType,int inferiorType) { return Observer.EXETIME_ON; }
		public int getReplaceType(int mainType,int inferiorType) { return Observer.RET_UNREPLACEABLE; }
		// The string overload answers EXETIME_AFTER, so register places this observer in the after
		// table, not the on slot.
		public int getExeTime(String eventKey) { return Observer.EXETIME_AFTER; }
		public int getReplaceType(String eventKey) { return Observer.RET_UNREPLACEABLE; }
		public Object handleEvent(Event e) { return "key at K_ID"; }
	};
	assertEquals(ObserverManager.RT_SUCCESS,manager.register(k));
	assertEquals("key at K_ID",creator.trigger(EventCreator.createEvent("key",null)).getCur());
	manager.remove(k.getID());
	// With the only observer removed, no stage matches, so directHandleEvent returns null.
	assertNull(creator.trigger(EventCreator.createEvent("key",null)));
}
}
