/*
 * Command-line entry point passing all arguments to the decrypter product's batch run.
 */
package com.fenreren.proxy;

public class BatchProxyTraceDecrypter {
	
	public static void main(String[] args) {
		new ProxyTraceDecrypterProduct().batchRun(args);
	}
}
