package com.fenreren.proxy.connections;

import java.io.IOException;

/**
 * The VM's byte stream, that the proxy reads from and replies in.
 */
public abstract class VMStream {

	/**
	 * @return the next byte sent by the VM, or -1 when the VM hung up.
	 */
	public abstract int read() throws IOException;
}
