package edu.belriza.idl.util.eventframework;

import java.util.Vector;

/**
 * <p>一个Observer客户接受某一类型的事件通知，并处理之。
 * 例如一个观察者
 * <p>observer=new Observer() {
 *  	{
 *			v.add(EventCreator.createEventInfo(0,0));
 *		}
 *	};
 * <p>给出了它所接受的eventInfos，以及它是在什么时刻接受此类通知的，是不可被替代的，在通知过程会返回什么结果。
 * @see ObserverManager
 */
public interface Observer {
	/*在通知事件发生时，立即通知此class,必须在不被阻塞的情况下立即返回，以保证其他class的监听*/
	static final public int EXETIME_ON=1; 
	/*在通知事件发生时，先通知此class,而后再全系统广播*/
	static final public int EXETIME_BEFORE=2;
	/*在通知事件发生时，先对全系统广播，而后再通知*/
	static final public int EXETIME_AFTER=3; 
	/*在通知过程中观察者返回的结果是可以取代先前结果的，一般来说对于多个before和多个after所返回的结果以最终为准*/
	static final public int RET_REPLACEABLE=10;
	/*在通知过程中观察者返回的结果是不可以取代先前结果的*/
	static final public int RET_UNREPLACEABLE=11;
	/*返回此监听对象的ID*/
	public String getID();
	/*返回所有感兴趣的事件发生信息*/
	public Vector getEventInfos();
	/*按事件类型获得通知过程执行时间，在上述常量中选择。*/
	public int getExeTime(int mainType,int inferiorType);
	/*按事件类型获得通知过程返回结果是否可被之后结果替换。*/
	public int getReplaceType(int mainType,int inferiorType);
	/*获得通知过程执行时间，在上述常量中选择。*/
	public int getExeTime(String eventKey);
	/*获得通知过程返回结果是否可被之后结果替换，取值于RET_REPLACEABLE和RET_UNREPLACEABLE。*/
	public int getReplaceType(String eventKey);
	/*处理最近一次通知给本对象的事件，可以获得所有处理该事件的结果。
	 * {@link EventResult}
	 */
	public Object handleEvent(Event e);
}
