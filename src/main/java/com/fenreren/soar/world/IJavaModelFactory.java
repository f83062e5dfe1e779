package com.fenreren.soar.world;

import com.fenreren.soar.world.linked.ILocation;
import com.fenreren.soar.world.linked.ISoarWorldLinker;

/**
 * Interface for model objects factory
 *
 */
public interface IJavaModelFactory {

	/**
	 * creates an address from a given absolute address
	 * @return new address
	 */
	public IAddress createAbsoluteAddress(int i);

	/**
	 * @return New {@link ISoarWorldLinker} instance
	 */
	public ISoarWorldLinker createSoarWorldLinker(ISoarWorld soarWorld);

	/**
	 * @return New {@link ILocation} instance
	 */
	public ILocation createLocation();

}
