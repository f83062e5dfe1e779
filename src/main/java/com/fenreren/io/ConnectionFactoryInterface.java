package com.fenreren.io;

import java.io.IOException;

/**
 * The class named before the first ':' of a Connector name; it opens the part after it.
 */
public interface ConnectionFactoryInterface {

	/**
	 * name excludes the factory class and keeps any later ':', as in "COM1,9600:x".
	 */
	public Connection open(String name, int mode, boolean timeouts) throws IOException;
}
