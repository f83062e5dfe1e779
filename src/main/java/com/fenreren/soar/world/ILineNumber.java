package com.fenreren.soar.world;

/**
 * This interface is used to
 * return per-method source code line
 * number table.
 *
 */
public interface ILineNumber {

	/**
	 * Line number defined in source code.
     * @return line number
	 */
	public int getLineNumber();

	/**
	 * Relative byte code index defined in JVM method code.
     * @return byte code index
	 */
	public IAddress getStartAddress();
}
