package com.fenreren.proxy.error;

import com.fenreren.C.A.AbstractErrorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the errors of the proxy; outputError prints them on System.err and forgets them.
 */
public class ProxyErrorHandler extends AbstractErrorHandler {

	private final List<ProxyError>	errors	= new ArrayList<ProxyError>();

	/**
	 * Synchronized because errors are added from several threads, the VM thread among them.
	 */
	public synchronized void add(ProxyError error) {
		errors.add(error);
	}

	public synchronized boolean hasError() {
		return !errors.isEmpty();
	}

	/**
	 * Errors print in the order they were added; afterwards hasError is false until the next add.
	 */
	public synchronized void outputError() {
		for (ProxyError error : errors) {
			System.err.println("Error: " + error.message);
		}
		errors.clear();
	}
}
