/*
 * Callback that receives an event's EventResult once asynchronous handling finishes, as
 * asynTriggerNotQueue does.
 */
package edu.belriza.idl.util.eventframework;

public interface AsynEventResultListener {
	void accept(EventResult result);
}
