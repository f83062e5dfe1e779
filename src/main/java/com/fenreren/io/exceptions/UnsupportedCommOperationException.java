/*
 * An IOException subclass that carries only a message, with no cause or other state.
 */
package com.fenreren.io.exceptions;

import java.io.IOException;

public class UnsupportedCommOperationException extends IOException {

	private static final long serialVersionUID = 1L;

	public UnsupportedCommOperationException(String message) {
		super(message);
	}
}
