/*
 * Builds Event objects and passes them to one EventHandler in three ways. trigger handles an event
 * at once and returns its result. asynTrigger appends it to the handler's eventQueue and wakes
 * waiting threads. asynTriggerNotQueue handles it on a new thread and gives the result to any
 * listener attached to the event. The createEventInfo methods make events with null data, which
 * observers return from getEventInfos to declare which types they accept.
 */
package edu.belriza.idl.util.eventframework;

/**
 * <p>用于创建和触发事件通知的工具类。
 */
public class EventCreator
{
/* 通知的处理者 */
EventHandler handler;

public EventCreator(EventHandler handler)
{
	this.handler=handler;
}
/**
 * 生成一个通知。
 * @param mainType
 * @param inferiorType
 * @param data
 * @return 生成的通知
 */
public static Event createEvent(int mainType,int inferiorType,Object data)
{
	return new Event(data,mainType,inferiorType);
}
/**
 * 生成事件通知信息。在OBSERVER声明要接收的事件通知时调用此方法。
 * @param mainType
 * @param inferiorType
 * @return 生成的事件通知信息
 */
public static Event createEventInfo(int mainType,int inferiorType)
{
	return new Event(null,mainType,inferiorType);
}

public static Event createEvent(String typeKey,Object data)
{
	return new Event(data,typeKey);
}
/**
 * 生成事件通知信息。在OBSERVER声明要接收的事件通知时调用此方法。
 * @param typeKey
 * @return 生成的事件通知信息
 */
public static Event createEventInfo(String typeKey)
{
	return new Event(null,typeKey);
}

public void asynTrigger(Event event)
{
	// Appending and notifyAll share one monitor, and notifyAll throws IllegalMonitorStateException
	// unless that monitor is held.
	synchronized(handler.eventQueue)
	{
		handler.eventQueue.addLast(event);
		handler.eventQueue.notifyAll();
	}
}
public void asynTrigger(Event event,AsynEventResultListener listener)
{
	// The listener is stored on the event itself, so it travels with the event into the queue.
	event.setAsynResultListener(listener);
	asynTrigger(event);
}
public void asynTriggerNotQueue(Event event)
{
	Thread t=new Thread()
	{
		public void run()
		{
			// Runs on the new thread and skips the queue, so the caller returns at once without
			// waiting.
			EventResult rt=handler.directHandleEvent(event);
			AsynEventResultListener ls=event.getAsynResultListener();
			// With no listener attached, the result is dropped.
			if(ls!=null)
				ls.accept(rt);
		}
	};
	t.start();
}
public void asynTriggerNotQueue(Event event,AsynEventResultListener listener)
{
	event.setAsynResultListener(listener);
	asynTriggerNotQueue(event);
}
public EventResult trigger(Event event)
{
	return handler.directHandleEvent(event);
}
}
