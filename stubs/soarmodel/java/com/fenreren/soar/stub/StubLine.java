/*
 * Stand-in (stubs/) for the image builder's line number entry.
 */
package com.fenreren.soar.stub;

import com.fenreren.soar.world.IAddress;
import com.fenreren.soar.world.ILineNumber;

public class StubLine implements ILineNumber {

	public final int start;
	public final int line;

	public StubLine(int start, int line) {
		this.start = start;
		this.line = line;
	}

	public int getLineNumber() {
		return line;
	}

	public IAddress getStartAddress() {
		return new StubAddress(start);
	}
}
