package edu.belriza.idl.util.eventframework;

/**
 * <p>所有事件通知的基类。
 * 每一种独立的事件通知如下定义：<br>
 * int mainType;<br>
 * int inferiorType;<br>
 * Object data;<br>
 * <p>基本思想是，设置两个层次的通知类别mainType和inferiorType，data为相关数据。<br>
 * 在定义接收该通知的OBSERVER时，应该规定本OBSERVER接受哪些通知。<br>
 * 而客户触发事件通知时，通过以上参数传输的。<br>
 * <p>目前存在两种触发通知的方式，一种是直接触发，二是间接异步触发。分别由
 * {@link EventCreator}提供获取通知接口。
 * @see EventCreator
 */

public class Event {
/* 事件的ID */
private String id;
/* 用户数据 */
private Object data;
/* 事件大类 */
private int mainType;
/* 事件次级类型 */
private int inferiorType;
/* 对于此类事件，最后一个事件处理者添加的结果 */
private EventResult lastResult;
/* 异步返回接口 */
private AsynEventResultListener asynResultListener;

/* 事件类型键，用于查找对应的观察者 */
protected String eventKey;
protected Event(Object data,int mainType,int inferiorType)
{
	this.data=data;
	this.mainType=mainType;
	this.inferiorType=inferiorType;
	eventKey=getMainType()+"@"+getInferiorType();
}
protected Event(Object data,String typeKey)
{
	this.data=data;
	eventKey=typeKey;
}


/* Getter and Setter Methods */
/**
 * @return Returns the data.
 */
public Object getData() {
	return data;
}
/**
 * @param data The data to set.
 */
protected void setData(Object data) {
	this.data = data;
}

/**
 * @return Returns the id.
 */
public String getId() {
	return id;
}
/**
 * @param id The id to set.
 */
 protected void setId(String id) {
	this.id = id;
}
/**
 * @return Returns the inferiorType.
 */
public int getInferiorType() {
	return inferiorType;
}
/**
 * @param inferiorType The inferiorType to set.
 */
protected void setInferiorType(int inferiorType) {
	this.inferiorType = inferiorType;
}
/**
 * @return Returns the lastResult.
 */
public EventResult getLastResult() {
	return lastResult;
}
/**
 * @param lastResult The last object to set.
 */
protected void setLastResult(EventResult lastResult) {
	this.lastResult = lastResult;
}

/**
 * @return Returns the maintype.
 */
public int getMainType() {
	return mainType;
}
/**
 * @param mainType The main type to set.
 */
protected void setMainType(int mainType) {
	this.mainType = mainType;
}




public String getEventKey() {
	return eventKey;
}
/**
 * @return Returns the asynResultListener.
 */
public AsynEventResultListener getAsynResultListener() {
	return asynResultListener;
}
/**
 * @param asynResultListener The asynResultListener to set.
 */
public void setAsynResultListener(AsynEventResultListener asynResultListener) {
	this.asynResultListener = asynResultListener;
}
}
