package edu.belriza.idl.util.eventframework;

import junit.framework.TestCase;

public class ObserverFrameWorkTest extends TestCase {
private ObserverManager manager=new ObserverManager();
private EventHandler handler=new EventHandler(manager);
private EventCreator creator=new EventCreator(handler);
public void testRegister()
{
	Observer a;
	assertTrue(0==manager.register(a=new AObserver()));
	Observer b;
	assertTrue(-1==manager.register(b=new BObserver()));
	Observer c;
	assertTrue(0==manager.register(c=new CObserver()));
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
	assertEquals(rt.getCur(),"0_1 at A_ID");
	assertEquals(rt.getPre().getCur(),"0_1 at C_ID");
	handler.doEventLoop();
	creator.asynTrigger(e,(CObserver)c);
	try {
		Thread.sleep(1000);
	} catch (InterruptedException e1) {

	}
	handler.stopLoop();
	assertEquals(((CObserver)c).asynResult.getPre().getCur(),"0_1 at C_ID");
	manager.remove(a.getID());
	manager.remove(b.getID());
	manager.remove(c.getID());
}
}
