package edu.belriza.idl.util.eventframework;

/** 异步调用的返回结果信息。
 * @see EventCreator#asynTrigger(Event)
 * @see EventCreator#asynTriggerNotQueue(Event)
 */
public class EventResult
{
private Event event;	//触发此事的event
private Object cur; 
private EventResult pre;//此事件通知所触发的上一次事件结果

/*构造一个事件处理结果。*/
protected EventResult(Event event,Object cur,EventResult last)
{
	this.event=event;
	this.cur=cur;
	this.pre=last;
}
/**
 * @return Returns the cur.
 */
public Object getCur() {
	return cur;
}
/**
 * @param cur The cur to set.
 */
public void setCur(Object cur) {
	this.cur = cur;
}
/**
 * @return Returns the event.
 */
public Event getEvent() {
	return event;
}
/**
 * @param event The event to set.
 */
protected void setEvent(Event event) {
	this.event = event;
}
/**
 * @return Returns the pre.
 */
public EventResult getPre() {
	return pre;
}
/**
 * @param pre The pre to set.
 */
protected void setPre(EventResult pre) {
	this.pre = pre;
}
}
