/*
 * Stand-in (stubs/) for the image builder's address, also used as the location at that address.
 */
package com.fenreren.soar.stub;

import com.fenreren.soar.world.IAddress;
import com.fenreren.soar.world.linked.ILocation;

public class StubAddress implements IAddress, ILocation {

	public final int value;

	public StubAddress(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public long getIndex() {
		return value;
	}
}
