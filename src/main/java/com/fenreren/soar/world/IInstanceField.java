package com.fenreren.soar.world;

/**
 * Instance field is a non-static field that belongs to a given class
 *
 */
public interface IInstanceField
	extends IField {

	/**
	 * @return The position of this instance field.
	 */
	public int getIndex();
	
}
