package com.fenreren.proxy.error;

/**
 * Thrown by Log.error once the error has been printed.
 */
public class ClientThreadException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Unchecked, so callers of Log.error need no throws clause; the cause is kept.
	 */
	public ClientThreadException(String message, Throwable cause) {
		super(message, cause);
	}
}
