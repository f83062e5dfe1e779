package com.fenreren.proxy.D;

/**
 * What the proxy knows of a VM thread.
 */
public class a {

	public String	name;

	public a(String name) {
		this.name = name;
	}

	public void toString(StringBuffer buffer) {
		buffer.append(name);
	}
}
