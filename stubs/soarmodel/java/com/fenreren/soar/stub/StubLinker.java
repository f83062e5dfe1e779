/*
 * Stand-in (stubs/) for the image builder's linker: finds types, methods and lines of one world by
 * address. Addresses are compared unsigned.
 */
package com.fenreren.soar.stub;

import com.fenreren.soar.world.IJavaType;
import com.fenreren.soar.world.ILineNumber;
import com.fenreren.soar.world.IMethod;
import com.fenreren.soar.world.ISoarWorld;
import com.fenreren.soar.world.linked.ILocation;
import com.fenreren.soar.world.linked.ISoarWorldLinker;

public class StubLinker implements ISoarWorldLinker {

	private final ISoarWorld world;

	public StubLinker(ISoarWorld world) {
		this.world = world;
	}

	public IJavaType findTypeAt(int address) {
		for (IJavaType type : world.getAllTypes()) {
			if (type.getAddress().getValue() == address) {
				return type;
			}
		}
		return null;
	}

	/**
	 * @return the method whose code holds the address: start <= address < stop.
	 */
	public IMethod findMethodAt(int address) {
		for (IJavaType type : world.getAllTypes()) {
			for (IMethod method : type.getMehodsInClassfileOrder()) {
				if ((Integer.compareUnsigned(method.getStartIndex().getValue(), address) <= 0)
						&& (Integer.compareUnsigned(address, method.getStopIndex().getValue()) < 0)) {
					return method;
				}
			}
		}
		return null;
	}

	public ILocation findLocationAt(int address) {
		return (findMethodAt(address) == null) ? null : new StubAddress(address);
	}

	public IMethod getMethod(ILocation location) {
		return findMethodAt((int) location.getIndex());
	}

	/**
	 * @return the line of the method with the greatest start not above the address, or null.
	 */
	public ILineNumber getLineNumberTableForIndex(IMethod m, int index) {
		ILineNumber found = null;
		for (ILineNumber line : m.getLineNumberTable()) {
			int start = line.getStartAddress().getValue();
			if ((Integer.compareUnsigned(start, index) <= 0)
					&& ((found == null) || (Integer.compareUnsigned(start, found.getStartAddress().getValue()) > 0))) {
				found = line;
			}
		}
		return found;
	}

	public byte[] getUid() {
		return world.getUid();
	}

	public IMethod findMethodAt(IJavaType type, int index) {
		throw new UnsupportedOperationException();
	}
}
