/*
 * Checks WorldContext's thread-name table and its semaphore address lookup.
 */
package com.fenreren.E;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class WorldContextTest {

	@Test
	public void threadNamesAreAddedFoundRemovedAndPrinted() {
		WorldContext context = new WorldContext(null, null);
		context.addThreadNameById(1, "main");
		context.addThreadNameById(2, "worker");
		context.addThreadNameById(3, "timer");
		assertEquals("worker", context.getThreadInfoForThreadId(2).name);

		context.removeThreadNameById(2);
		assertNull(context.getThreadInfoForThreadId(2));
		assertNull(context.getThreadInfoForThreadId(9));
		// A removed id and an id never added both give null, and the expected listing prints id 3
		// before id 1, one "thread id:N name" line each.
		assertEquals("thread id:3 timer\nthread id:1 main\n", context.printThreadInfos().toString());
	}

	@Test
	public void isSemaphoreGivesTheAddressIndex() {
		WorldContext context = new WorldContext(null, null);
		context.semaphoreAddress = new int[] { 0x100, 0x200 };
		// isSemaphore returns the index of the address in semaphoreAddress, or -1 when it is not
		// there.
		assertEquals(1, context.isSemaphore(0x200));
		assertEquals(0, context.isSemaphore(0x100));
		assertEquals(-1, context.isSemaphore(0x300));
	}
}
