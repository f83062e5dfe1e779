/*
 * Wires a TraceDecrypterProxy to shared options and error handler, then runs it: load the image,
 * start the proxy, and wait for its VM thread to end.
 */
package com.fenreren.proxy;

import com.fenreren.C.A.AbstractErrorHandler;
import com.fenreren.C.AbstractOptions;
import com.fenreren.C.AbstractProduct;
import com.fenreren.proxy.error.ProxyErrorHandler;

public class ProxyTraceDecrypterProduct extends AbstractProduct{
	public TraceDecrypterProxy 	proxy;

	public void initialize() {
		proxy			= new TraceDecrypterProxy();
	}
	
	public AbstractErrorHandler newErrorHandler() {
		errorHandler = new ProxyErrorHandler();
		// Requires newOptions to have run first, since proxy.options is dereferenced here.
		proxy.errorHandler = (ProxyErrorHandler) errorHandler;
		proxy.options.errorHandler = (ProxyErrorHandler) errorHandler;
		return errorHandler;
	}
	
	public AbstractOptions newOptions() {
		options = new ProxyOptions();
		proxy.options = (ProxyOptions) options; 
		return options;
	}
	
	public void run() {
		// On a failed image load, the error is already recorded, so nothing starts.
		if (this.proxy.initVMImage()) {
			proxy.start();
			try {
				this.proxy.vmThread.join();
			} catch (InterruptedException e) {
			}
		}
	}
}
