package com.fenreren.soar.world;

/**
 * Interface used to get all linked java types
 * for a loader
 *
 */

public interface ILoader {

	/**
	 * @return all linked java types for the loader
	 */
	public IJavaType[] getLoadedTypes();
	
};
