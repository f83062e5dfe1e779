/*
 * A proxy command is filled from a VM stream, described as strings, and answered by writing a
 * reply to another stream.
 */
package com.fenreren.proxy;

import com.fenreren.proxy.connections.VMStream;

public abstract class ProxyCommand {
	public int errorCode;
	public int replyDataLength;
	
	//ENTREES
	public abstract void readBytesFrom(VMStream vmInputStream);
	
	
	//SORTIES
	public abstract String getCommandAsString();
	public abstract String getIdAsString();
	public abstract void replyIn(VMStream vmOutputStream);
	
	
	
}
