/*
 * Stand-in (stubs/) for the image builder's method: its name, code range [start, stop) and lines.
 */
package com.fenreren.soar.stub;

import com.fenreren.soar.world.IAddress;
import com.fenreren.soar.world.IJavaType;
import com.fenreren.soar.world.ILineNumber;
import com.fenreren.soar.world.ILocalVariable;
import com.fenreren.soar.world.IMethod;

public class StubMethod implements IMethod {

	public final StubType type;
	public final String name;
	public final int start;
	public final int stop;
	public StubLine[] lines;

	public StubMethod(StubType type, String name, int start, int stop) {
		this.type = type;
		this.name = name;
		this.start = start;
		this.stop = stop;
	}

	public IJavaType getDeclaringType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public IAddress getStartIndex() {
		return new StubAddress(start);
	}

	public IAddress getStopIndex() {
		return new StubAddress(stop);
	}

	public ILineNumber[] getLineNumberTable() {
		return lines;
	}

	public IAddress getAddress() {
		throw new UnsupportedOperationException();
	}

	public int getAccessFlag() {
		throw new UnsupportedOperationException();
	}

	public String getDescriptor() {
		throw new UnsupportedOperationException();
	}

	public ILocalVariable[] getLocalVariables() {
		throw new UnsupportedOperationException();
	}
}
