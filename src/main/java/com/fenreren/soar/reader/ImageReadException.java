package com.fenreren.soar.reader;

/**
 * When an IO reading problem occurs with a soar support
 *
 */
public class ImageReadException extends RuntimeException {

	private static final long serialVersionUID =  1L;

	/**
	 * Wraps the underlying IO failure so callers of read need not declare a checked exception.
	 */
	public ImageReadException(String message, Throwable cause) {
		super(message, cause);
	}

	public ImageReadException(String message) {
		super(message);
	}

	public ImageReadException() {
		super();
	}

}
