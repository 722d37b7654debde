package edu.belriza.idl.util.eventframework;

import java.util.LinkedList;

/**
 * <p>执行事件通知的核心机制。
 * 为保证事件通知能够被及时处理，我们认为事件的过程处理是
 * “一气呵成”的，处理过程中没有阻塞部分。因此我们只提供
 * 一个EventHandler对象。
 * @see ObserverFrameWork
 * @see EventCreator
 * @see Event
 * <p>开始提供异步事件处理，在事件处理过程中会
 * 将事件映射到所有对此类事件感兴趣的观察者，然后启动每个处理过程，所得结果作为下一个处理过程的输入。
 * 当所有针对此事件的处理过程结束后，同步触发事件将直接返回处理结果。
 * 对于异步触发事件，处理结果将会保存在相应的EventResult对象中，并形成单链表。如
 * <p>e=Event
 * <p>e.getLastResult()=处理e的last matched result
 * <p>e.getLastResult().getPre()=前一个处理过程的result
 * <p>......
 * @see EventResult
 * <p>Please use the syntax as follows:
 * <li>iterator=e.getLastResult();
 * <li>while(iterator)
 * <li>{
 * <li>	do something with iterator;
 * <li>	iterator=iterator.getPre();
 * <li>}
 * <li>
 */
public class EventHandler extends Thread
{

public EventHandler(ObserverManager manager)
{
	this.manager=manager;
}
/**
 * 执行事件异步处理过程。目前的方式为阻塞式循环处理，
 * 这样处理同时有可能在事件触发高峰发生阻塞。
 * <p>启动事件队列等待并处理线程。
 * @see EventCreator#asynTrigger(Event)
 */
public void run()
{
	// After stopLoop's notifyAll, or a spurious wakeup, the queue can be empty. removeFirst then
	// throws, the catch swallows it, and the loop rechecks isStop.
	while(!isStop)
	{
		Event ce=null;
		try
		{
			synchronized(eventQueue)
			{
				if(eventQueue.size()==0)
					eventQueue.wait();
				ce=(Event)eventQueue.removeFirst();
			}
			// Handling runs outside the queue lock, so other threads can enqueue meanwhile.
			EventResult rt=directHandleEvent(ce);
			if(ce.getAsynResultListener()!=null)
				ce.getAsynResultListener().accept(rt);
		}
		catch(Throwable e)
		{
		}
	}
}

/**
 * 启动事件队列等待并处理线程。
 * @see EventCreator#asynTrigger(Event)
 */
public synchronized void doEventLoop()
{
	// No-op while the loop is running. isStop is cleared before start so run does not exit at
	// once.
	if(!isStop)
		return;
	isStop=false;
	// a finished thread can't be started again: run the loop on a new one
	if(loop.getState()==Thread.State.NEW)
		loop.start();
	else if(!loop.isAlive())
		(loop=new Thread(this)).start();
}

/**
 * 结束事件队列等待并处理线程。   
 * @see EventCreator#asynTrigger(Event)
 */
public synchronized void stopLoop()
{
	// The flag is set first so the woken loop sees it and ends.
	isStop=true;
	synchronized(eventQueue)
	{
		eventQueue.notifyAll();
	}
}

/* 处理事件，依次调用before，on，after各个过程，返回处理结果
 */

protected EventResult directHandleEvent(Event event)
{
	
	// Observers run in before, on, after order. rt stays the head node. Each new result pushes the
	// old cur into a new pre node. Results r1, r2, r3 give cur=r3, pre.cur=r2, pre.pre.cur=r1.
	// Returns null when no observer matches.
	LinkedList blist=manager.getBeforeObservers(event);
	EventResult rt=null;
	Object result=null;
	if(blist!=null)
	for(int i=0;i<blist.size();i++)
	{
		result=((Observer)blist.get(i)).handleEvent(event);
		if(rt==null)
			rt=new EventResult(event,result,null);
		else
		{
			rt.setPre(new EventResult(event,rt.getCur(),rt.getPre()));
			rt.setCur(result);
		}
		// Updated after every step so later observers can read earlier results.
		event.setLastResult(rt);
	}
	Observer on=manager.getOnObserver(event);
	if(on!=null)
	{
		result=on.handleEvent(event);
		if(rt==null)
			rt=new EventResult(event,result,null);
		else
		{
			rt.setPre(new EventResult(event,rt.getCur(),rt.getPre()));
			rt.setCur(result);
		}
		event.setLastResult(rt);
	}
	blist=manager.getAfterObservers(event);
	if(blist!=null)
	{
		for(int i=0;i<blist.size();i++)
		{
			result=((Observer)blist.get(i)).handleEvent(event);
			if(rt==null)
				rt=new EventResult(event,result,null);
			else
			{
				rt.setPre(new EventResult(event,rt.getCur(),rt.getPre()));
				rt.setCur(result);
			}
			event.setLastResult(rt);
		}
		return rt;
	}
	return rt;
}

/**
 * Also the monitor for wait and notify between run and stopLoop.
 */
protected LinkedList eventQueue=new LinkedList();

private boolean isStop=true;

private Thread loop=this;

private ObserverManager manager;

}
