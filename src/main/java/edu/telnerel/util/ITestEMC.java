/*
 * Common type that main casts dynamically loaded instances to before calling say.
 */
package edu.telnerel.util;

public interface ITestEMC {
	public void say();

}
