package com.fenreren.proxy.connections;

import com.fenreren.io.Connection;
import com.fenreren.io.Connector;

import java.io.IOException;
import java.io.InputStream;

/**
 * The connection to the VM, opened through the Connector.
 */
public class VMConnection extends VMStream {

	public Connection	connection;
	public InputStream	in;

	/**
	 * @param url
	 *            a Connector name, like "com.fenreren.io.comm.ECOMConnector:COM2,115200".
	 */
	public void open(String url) throws IOException {
		// Opened read-only; if this throws, in stays null and read must not be called.
		connection = Connector.open(url, Connector.READ);
		in = connection.openInputStream();
	}

	public int read() throws IOException {
		return in.read();
	}

	/**
	 * Close errors are dropped, and calling close before open does nothing.
	 */
	public void close() {
		if (connection != null) {
			try {
				connection.close();
			} catch (IOException e) {
			}
		}
	}
}
