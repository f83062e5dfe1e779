package com.fenreren.soar.world.linked;

/**
 * A location is a link between instruction pointer (ip) and a
 * descriptor.
 *
 */
public interface ILocation {

	/**
	 * @return The index of this location.
	 */
	public long getIndex();
}
