/*
 * Holds one proxy error as a message string: each method overwrites message and returns the same
 * instance, so a caller can write new ProxyError().unknownOption(name) and pass it to
 * ProxyErrorHandler.add, whose outputError prints "Error: " before the message.
 */
package com.fenreren.proxy.error;

/**
 * An error of the proxy; each factory method sets its message and returns it.
 */
public class ProxyError {

	public String	message;

	public ProxyError invalidDebugFile(String file, String reason) {
		message = "invalid debug file " + file + ": " + reason;
		return this;
	}

	public ProxyError invalidOption(String option, String value) {
		message = "invalid value for option " + option + ": " + value;
		return this;
	}

	public ProxyError unknownOption(String option) {
		message = "unknown option: " + option;
		return this;
	}

	public ProxyError missingOption(String list) {
		message = "missing option(s): " + list;
		return this;
	}

	public ProxyError dupplicateDebugFile() {
		message = "-debugFile and -imageFile can't be used together";
		return this;
	}
}
