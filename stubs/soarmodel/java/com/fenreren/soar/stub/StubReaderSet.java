/*
 * Stand-in (stubs/) for the debug model of the tool that builds the VM's image, which can't be had
 * here: gives the stub reader for the kinds "raw" and "elf".
 */
package com.fenreren.soar.stub;

import com.fenreren.soar.reader.IDebugSoarFileReader;
import com.fenreren.soar.reader.IDebugSoarFileReaderSet;

public class StubReaderSet implements IDebugSoarFileReaderSet {

	public IDebugSoarFileReader getReader(String type) {
		if (type.equals("raw") || type.equals("elf")) {
			return new StubReader();
		}
		return null;
	}
}
