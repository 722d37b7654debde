package edu.belriza.idl.util.eventframework;

/**
 * <p>事件通知机制。
 * 其使用方式如下：
 * <p>a) 发送事件：
 * <li> ObserverManager om=new ObserverManager();
 * <li> EventHandler handler=new EventHandler(om);
 * <li> EventCreator creator=new EventCreator(handler);
 * <li> creator.trigger(Event event);  //直接触发
 * <li> creator.asynTrigger(Event event,AsynEventResultListener listener); //异步
 * <p>b) 监听事件
 * <li> ObserverManager om=new ObserverManager();
 * <li> om.register(new AObserver());
 * <li> om.remove(observerID);
 * <li> public class AObserver implements Observer {
 * 	
 * @see EventCreator
 * @see EventHandler
 * @see ObserverManager
 * 
 */
public interface ObserverFrameWork {
	/**
	 * 获取用于进行通知管理的{@link ObserverManager}对象。
	 * @see ObserverManager
	 * @return 通知管理对象
	 */
    public ObserverManager getObserverManager();
    /**
     * 获取用于进行事件通知的{@link EventCreator}对象，可以直接通过其提供的方法触发事件。
     * @see EventCreator
     * @return 事件通知对象
     */
    public EventCreator getEventCreator();
    /**
     * 停止事件通知队列处理线程。
     */
    public void stopEventHandlerEventLoop();
    /**
     * 启动事件通知队列处理线程。
     *
     */
    public void startEventHandlerEventLoop();
}
