/*
 * Supplies the concrete parts of the proxy: a stream-based traces manager, a VM thread over a new
 * connection, and a WorldContext built from the linked worlds.
 */
package com.fenreren.proxy;

import com.fenreren.E.WorldContext;
import com.fenreren.proxy.B.CompositeSoarWorld;
import com.fenreren.proxy.B.CompositeSoarWorldLinker;
import com.fenreren.proxy.C.AbstractTracer;
import com.fenreren.proxy.C.TraceStreamProvider;
import com.fenreren.proxy.connections.VMConnection;
import com.fenreren.proxy.vm.VMThread;

public class TraceDecrypterProxy extends AbstractProxy
{
	public TraceDecrypterProxy() {
	}

	public void start()
	{
		// The traces manager is created before the VM thread starts.
		this.tracesManager = newTracesManager();
		this.vmThread = newVmThread();
		this.vmThread.start();
	}

	public AbstractTracer newTracesManager() {
		return new TraceStreamProvider(this);
	}
	
	public VMThread newVmThread() {
		// Each call builds a fresh VMConnection.
		return new VMThread(this, new VMConnection());
	}
	
	public WorldContext newVMImage(CompositeSoarWorld worlds, CompositeSoarWorldLinker linkers) {
		return new WorldContext(worlds, linkers);
	}
}
