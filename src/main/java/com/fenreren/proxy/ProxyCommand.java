package com.fenreren.proxy;

public abstract class ProxyCommand {
	public int errorCode;
	public int replyDataLength;
	
	//ENTREES
	public abstract void readBytesFrom(com.fenreren.proxy.connections.VMStream vmInputStream);
	
	
	//SORTIES
	public abstract String getCommandAsString();
	public abstract String getIdAsString();
	/**
	 * Writes the reply for this command to the VM stream.
	 */
	public abstract void replyIn(com.fenreren.proxy.connections.VMStream vmOutputStream);
	
	
	
}
