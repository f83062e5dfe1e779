/*
 * Bundles shared session state: the composite world and its linker, semaphore addresses, and a
 * table of thread info keyed by thread id. Type listing and address resolution are forwarded to
 * the world.
 */
package com.fenreren.E;

import com.fenreren.D.IntTable;
import com.fenreren.proxy.B.CompositeSoarWorld;
import com.fenreren.proxy.B.CompositeSoarWorldLinker;
import com.fenreren.proxy.D.ThreadInfo;
import com.fenreren.soar.world.IJavaType;

public class WorldContext {

	public CompositeSoarWorld staticWorld;

	public CompositeSoarWorldLinker staticWorldLinker;

	public short statusError;

	public static final int INIT_THREAD_SIZE = 2;

	static public int Static1BTFirstAdress;

	static public int Static2BTFirstAdress;

	static public int Static4BTFirstAdress;

	static public int Static8BTFirstAdress;

	static public int StaticRefFirstAdress;

	public int[] semaphoreAddress;

	static public boolean SendTimestamp = false;
	
	public IntTable threadInfoById;

	public WorldContext(CompositeSoarWorld staticWorld,
			CompositeSoarWorldLinker staticWorldLinker) {
		this.staticWorld = staticWorld;
		this.staticWorldLinker = staticWorldLinker;
		threadInfoById = new IntTable();
	}

	/**
	 * Returns the index of addr in semaphoreAddress, or -1 if it is absent; the array must be
	 * assigned beforehand. Because the scan runs from the end, a duplicated address reports its
	 * highest index.
	 */
	public int isSemaphore(int addr) {
		for (int i = semaphoreAddress.length; --i >= 0;) {
			if (addr == semaphoreAddress[i])
				return i;
		}
		return -1;
	}

	public IJavaType[] allTypes() {
		return staticWorld.getAllTypes();
	}

	public void resolveAddress() {
		staticWorld.resolveAddress();
	}
	
	public void addThreadNameById(int id, String threadName) {
		threadInfoById.atPut(id, new ThreadInfo(threadName));
	}

	/**
	 * Stores null instead of removing the key, so getThreadInfoForThreadId can return null for it
	 * and printThreadInfos skips it.
	 */
	public void removeThreadNameById(int id) {
		threadInfoById.atPut(id, null);
	}

	public ThreadInfo getThreadInfoForThreadId(int id) {
		return (ThreadInfo) threadInfoById.at(id);
	}

	/**
	 * Writes one line per thread with non-null info, walking keys() from last to first.
	 */
	public StringBuffer printThreadInfos() {
		int[] keys = threadInfoById.keys();
		StringBuffer act = new StringBuffer();
		for (int i=keys.length; --i>=0;) {
			ThreadInfo threadInfo = (ThreadInfo) threadInfoById.at(keys[i]);
			if (threadInfo!=null) {
				act.append("thread id:").append(keys[i]).append(" ");
				threadInfo.toString(act);
				act.append("\n");
			}
		}
		return act;
	}

}
