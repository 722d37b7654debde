/*
 * Registers observers by id and, for each event info they declare, files them under the event key
 * in one of three stage tables: one on observer per key, and ordered before and after lists. The
 * stage comes from the observer's getExeTime, using the string overload when the info's main type
 * is 0. EventHandler reads the tables through the getters while dispatching. register and remove
 * are synchronized, but the getters are not.
 */
package edu.belriza.idl.util.eventframework;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Vector;

/**
 * <p>本类负责事件通知机制的注册，存取。
 */
public class ObserverManager 
{

public static final int RT_SUCCESS=0;
public static final int ERR_ONEXISTS=-1;
public static final int ERR_NOT_SUPPORT=-2;

/**
 * 注册一个监听对象到EventHandler   
 * 的监听管理。可以访问此类的只有
 * 特定的{@link EventHandler}
 * @param observer
 * @return RT_SUCCESS on success, ERR_ONEXISTS or ERR_NOT_SUPPORT on failure
 */
public synchronized int register(Observer observer)
{
	// An id already in use keeps its first object; the new object's event infos are still
	// processed below.
	if(idtable.get(observer.getID())==null)
		idtable.put(observer.getID(),observer);
	Vector v=observer.getEventInfos();
	for(int i=0;i<v.size();i++)
	{
		Event e=(Event)v.elementAt(i);
		Object ex=null;
		String key=e.eventKey;
		int exeTime;
		// Main type 0 marks an info built from a string key, since that Event constructor leaves
		// mainType at 0.
		if(e.getMainType()==0)
			exeTime=observer.getExeTime(key);
		else
			exeTime=observer.getExeTime(e.getMainType(),e.getInferiorType());
		switch(exeTime)
		{
			case Observer.EXETIME_ON:
				ex=ontable.get(key);
				// A key's current on observer gives way only if it declares its result replaceable
				// for this key.
				if(ex!=null&&(e.getMainType()==0?((Observer)ex).getReplaceType(key):((Observer)ex).getReplaceType(e.getMainType(),e.getInferiorType()))!=Observer.RET_REPLACEABLE)
				{
					// Undoes any entries already added for earlier infos, and only when this
					// object is the one stored under its id.
					if(idtable.get(observer.getID())==observer)
						remove(observer.getID());
					return ERR_ONEXISTS;
				}
				// Overwrites a replaceable holder, if one was there.
				ontable.put(key,observer);
				break;
			case Observer.EXETIME_BEFORE:
				safeInsert(beforetable,key,observer);
				break;
			case Observer.EXETIME_AFTER:
				safeInsert(aftertable,key,observer);
				break;
			default:
				if(idtable.get(observer.getID())==observer)
					remove(observer.getID());
				return ERR_NOT_SUPPORT;
		}
	}
	return RT_SUCCESS;
}

public synchronized void remove(String observerID)
{
	// Stages are worked out again the same way register did, so the tables are cleaned correctly
	// only if the observer still gives the same answers.
	Observer observer=(Observer)idtable.remove(observerID);
	if(observer!=null)
	{
		Vector v=observer.getEventInfos();
		for(int i=0;i<v.size();i++)
		{
			Event e=(Event)v.elementAt(i);
			String key=e.eventKey;
			switch(e.getMainType()==0?observer.getExeTime(key):observer.getExeTime(e.getMainType(),e.getInferiorType()))
			{
				case Observer.EXETIME_ON:
					// only clear the slot if this observer holds it
					if(ontable.get(key)==observer)
						ontable.remove(key);
					break;
				case Observer.EXETIME_BEFORE:
					safeRemove(beforetable,key,observer);
					break;
				case Observer.EXETIME_AFTER:
					safeRemove(aftertable,key,observer);
					break;
				default:
					break;
			}
		}
	}
}

public Observer getOnObserver(Event e)
{
	return (Observer)ontable.get(e.eventKey);
}
/**
 * Returns the stored list itself, or null if no before observer was ever filed under the key.
 */
public LinkedList getBeforeObservers(Event e)
{
	return (LinkedList)beforetable.get(e.eventKey);
}
public LinkedList getAfterObservers(Event e)
{
	return (LinkedList)aftertable.get(e.eventKey);
}


private HashMap ontable=new HashMap();
private HashMap beforetable=new HashMap();
private HashMap aftertable=new HashMap();
private HashMap idtable=new HashMap();

/**
 * Keeps registration order, which is the order in which the handler calls these observers, and
 * adds an object only once per key.
 */
private void safeInsert(HashMap t,String key,Object o)
{
	LinkedList list=(LinkedList)t.get(key);
	if(list==null)
	{
		list=new LinkedList();
		t.put(key,list);
	}
	else if(list.contains(o))
		return;
	list.addLast(o);
}

/**
 * A list left empty stays in the map, so getters return an empty list rather than null.
 */
private void safeRemove(HashMap t,String key,Object o)
{
	LinkedList list=(LinkedList)t.get(key);
	if(list!=null)
		list.remove(o);
}
}
