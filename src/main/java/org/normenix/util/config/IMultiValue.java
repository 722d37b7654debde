/*
 * Contract for objects that supply an alias string through getAlias.
 */
package org.normenix.util.config;

public interface IMultiValue {
	public String getAlias();
}
