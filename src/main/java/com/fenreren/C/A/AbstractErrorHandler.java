package com.fenreren.C.A;

/**
 * Base of a product's error handler.
 */
public abstract class AbstractErrorHandler {

	/**
	 * @return true when an error was recorded and not yet output.
	 */
	public abstract boolean hasError();

	/**
	 * Prints the recorded errors.
	 */
	public abstract void outputError();
}
