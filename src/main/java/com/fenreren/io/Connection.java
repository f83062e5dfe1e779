package com.fenreren.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * A connection opened by the Connector.
 */
public interface Connection {

	/**
	 * Gives the stream from which what the other end sends is read.
	 */
	public InputStream openInputStream() throws IOException;

	public void close() throws IOException;
}
