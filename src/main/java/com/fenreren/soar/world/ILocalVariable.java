package com.fenreren.soar.world;

/**
 * This interface is used to
 * return per-method LV
 *
 */
public interface ILocalVariable {

	/**
	 * Opcode indexes are returned as addresses, though they are relative positions in the method
	 * code.
	 */
	public IAddress getAddress();

	public IAddress getStartOpcodeIndex();

	public IAddress getStopOpcodeIndex();
	public String getName();

	public String getDescriptor();

	public int getOffset();

}
