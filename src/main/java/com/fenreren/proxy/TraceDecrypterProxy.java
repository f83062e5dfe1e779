package com.fenreren.proxy;

public class TraceDecrypterProxy extends AbstractProxy
{
	public TraceDecrypterProxy() {
	}

	public void start()
	{
		// The traces manager is created before the VM thread, so it exists by the time the thread
		// starts.
		this.tracesManager = newTracesManager();
		this.vmThread = newVmThread();
		this.vmThread.start();
	}

	public com.fenreren.proxy.C.AbstractTracer newTracesManager() {
		return new com.fenreren.proxy.C.TraceStreamProvider(this);
	}
	
	public com.fenreren.proxy.vm.VMThread newVmThread() {
		// Each call builds a new thread and a new connection.
		return new com.fenreren.proxy.vm.VMThread(this, new com.fenreren.proxy.connections.VMConnection());
	}
	
	public com.fenreren.E.WorldContext newVMImage(com.fenreren.proxy.B.CompositeSoarWorld worlds, com.fenreren.proxy.B.CompositeSoarWorldLinker linkers) {
		return new com.fenreren.E.WorldContext(worlds, linkers);
	}
}
