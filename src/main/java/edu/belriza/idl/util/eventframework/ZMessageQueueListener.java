/*
 * Declares a one-method callback interface that takes an untyped object and returns another.
 */
package edu.belriza.idl.util.eventframework;

public interface ZMessageQueueListener{
	public Object onData(Object data);
}
