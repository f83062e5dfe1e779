/*
 * Checks that CompositeSoarWorld joins only worlds of one ID and that CompositeSoarWorldLinker
 * finds a linker by its uid text.
 */
package com.fenreren.proxy.B;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.fenreren.soar.reader.ImageReadException;
import com.fenreren.soar.stub.StubDebugFileWriter;
import com.fenreren.soar.stub.StubLinker;
import com.fenreren.soar.world.ISoarWorld;
import com.fenreren.soar.world.linked.ISoarWorldLinker;

import java.util.Arrays;

import org.junit.Test;

public class CompositeSoarWorldTest {

	/**
	 * Builds a world from a listing with the given id and uid and one type.
	 */
	private static ISoarWorld world(String id, String uid) {
		return StubDebugFileWriter.parse(Arrays.asList("id " + id, "uid " + uid, "type LT; T.java 0x10"));
	}

	@Test
	public void worldsMustShareTheirID() {
		CompositeSoarWorld composite = new CompositeSoarWorld(new ISoarWorld[] { world("5", "01"), world("5", "02") });
		assertEquals(5, composite.getID());
		// Both worlds have ID 5, so they join and their single types add up to two.
		assertEquals(2, composite.getAllTypes().length);
		try {
			// IDs 5 and 6 differ, so construction throws ImageReadException.
			new CompositeSoarWorld(new ISoarWorld[] { world("5", "01"), world("6", "02") });
			fail("worlds of different IDs were joined");
		} catch (ImageReadException e) {
			assertEquals("This Feature has not been built on the given Kernel", e.getMessage());
		}
	}

	@Test
	public void linkersAreFoundByTheirUidInHex() {
		ISoarWorldLinker kernel = new StubLinker(world("5", "01"));
		ISoarWorldLinker feature = new StubLinker(world("5", "0aff"));
		CompositeSoarWorldLinker linker = new CompositeSoarWorldLinker(new ISoarWorldLinker[] { kernel, feature });
		// The lookup compares uid text, so "aff" does not find the linker whose uid is "0aff".
		assertSame(feature, linker.get("0aff"));
		assertNull(linker.get("aff"));
	}
}
