package com.fenreren.C;

import com.fenreren.C.A.AbstractErrorHandler;

/**
 * Base of a product: its options, its error handler, and the command-line start.
 */
public abstract class AbstractProduct {

	public AbstractOptions					options;
	public AbstractErrorHandler	errorHandler;

	public abstract void initialize();

	public abstract AbstractOptions newOptions();

	public abstract AbstractErrorHandler newErrorHandler();

	public abstract void run();

	/**
	 * @return the product's class name, followed by the version of its jar when known.
	 */
	public String productNameAndVersion() {
		Package p = getClass().getPackage();
		String version = (p == null) ? null : p.getImplementationVersion();
		// Without a version, no trailing space is added and only the simple class name is
		// returned.
		return getClass().getSimpleName() + ((version == null) ? "" : " " + version);
	}

	/**
	 * Command-line start: the product is built in the same order as the Ant task builds it, runs
	 * when the options are valid, and the JVM exits with 0 only when no error was recorded.
	 */
	public void batchRun(String[] args) {
		initialize();
		options = newOptions();
		errorHandler = newErrorHandler();
		if (options.setOptionsFrom(args)) {
			run();
		} else {
			options.printUsage(System.err);
		}
		// hasError is read before outputError, which may forget what it prints; reading it
		// afterwards could exit with 0 despite errors.
		boolean hasError = errorHandler.hasError();
		errorHandler.outputError();
		System.exit(hasError ? 1 : 0);
	}
}
