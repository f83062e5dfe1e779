/*
 * An IOException carrying only a message; the tests expect it for names Connector cannot resolve.
 */
package com.fenreren.io.exceptions;

import java.io.IOException;

public class ConnectionNotFoundException extends IOException {

	private static final long serialVersionUID = 1L;

	public ConnectionNotFoundException(String message) {
		super(message);
	}
}
