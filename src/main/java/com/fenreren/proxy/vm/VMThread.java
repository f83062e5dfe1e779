package com.fenreren.proxy.vm;

import com.fenreren.proxy.AbstractProxy;
import com.fenreren.proxy.A.Log;
import com.fenreren.proxy.connections.VMConnection;
import com.fenreren.proxy.error.ProxyError;

import java.io.IOException;

/**
 * The VM thread: reads what the VM sends and hands every byte to the traces manager, until the VM
 * hangs up.
 */
public class VMThread extends Thread {

	public AbstractProxy	proxy;
	public VMConnection				vmConnection;

	public VMThread(AbstractProxy proxy, VMConnection vmConnection) {
		super("VM");
		this.proxy = proxy;
		this.vmConnection = vmConnection;
	}

	public static void info(String aMessage) {
		Log.info(aMessage);
	}

	public static void debug(String aMessage) {
		Log.debug(aMessage);
	}

	public void run() {
		String url = proxy.options.vmUrlConnection;
		try {
			vmConnection.open(url);
		} catch (Exception e) {
			proxy.errorHandler.add(new ProxyError().invalidOption("-vmUrlConnection", url + " (" + e.getMessage() + ")"));
			proxy.stopProxy(AbstractProxy.EXIT_WITH_ERROR);
			return;
		}
		info("connected to " + url);
		try {
			int b;
			// read blocks until a byte arrives; -1 means the VM hung up.
			while ((b = vmConnection.read()) != -1) {
				proxy.tracesManager.print(b);
			}
		} catch (IOException e) {
			// a port that is gone reads as a hang-up
		}
		// Reached both on -1 and on a read error, so both stop the proxy the same way.
		info("VM disconnected");
		proxy.stopProxy(AbstractProxy.EXIT_VM_DISCONNECT);
	}
}
