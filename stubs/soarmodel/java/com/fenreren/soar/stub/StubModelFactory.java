/*
 * Stand-in (stubs/) for the image builder's model factory: it makes the linker of a world.
 */
package com.fenreren.soar.stub;

import com.fenreren.soar.world.IAddress;
import com.fenreren.soar.world.IJavaModelFactory;
import com.fenreren.soar.world.ISoarWorld;
import com.fenreren.soar.world.linked.ILocation;
import com.fenreren.soar.world.linked.ISoarWorldLinker;

public class StubModelFactory implements IJavaModelFactory {

	public ISoarWorldLinker createSoarWorldLinker(ISoarWorld soarWorld) {
		return new StubLinker(soarWorld);
	}

	public IAddress createAbsoluteAddress(int i) {
		throw new UnsupportedOperationException();
	}

	public ILocation createLocation() {
		throw new UnsupportedOperationException();
	}
}
