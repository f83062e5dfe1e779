package com.fenreren.proxy.D;

/**
 * What the proxy knows of a VM thread.
 */
public class ThreadInfo {

	public String	name;

	public ThreadInfo(String name) {
		this.name = name;
	}

	/**
	 * Appends into the caller's buffer instead of returning a String; only the name is written.
	 */
	public void toString(StringBuffer buffer) {
		buffer.append(name);
	}
}
