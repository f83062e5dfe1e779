package com.fenreren.soar.world;

/**
 * A java method is defined by its absolute address.
 *
 */
public interface IMethod extends IMember {

	/**
	 * @return The method absolute address.
	 */
	public IAddress getAddress();

	/**
	 * @return Line code table for the given jvm method
	 */
	public ILineNumber[] getLineNumberTable();

	/**
	 * @return Method name
	 * Examples: <init>, main, equals, hashCode, toString
	 */
	public String getName();

	/**
	 * @return Attributes; following flags values are defined:
     * ACC_PUBLIC (0x0001) : public
	 * ACC_PRIVATE (0x0002) : private
	 * ACC_PROTECTED (0x0004) : protected
	 * ACC_STATIC (0x0008) : static
	 * ACC_FINAL (0x0010) : final
	 * ACC_SYNCHRONIZED (0x0020) : synchronized
	 * ACC_NATIVE (0x0100) : native
	 * ACC_ABSTRACT (0x0400) : abstract
	 * ACC_STRICT_FP (0x0800) : Strict floating point
	 */
	public int getAccessFlag();

	/**
	 * @return Method descriptor
	 */
	public String getDescriptor();

	/**
	 * Start and stop are returned as addresses, not plain ints, so callers read the number through
	 * getValue.
	 */
	public IAddress getStartIndex();

	public IAddress getStopIndex();

	/**
	 * Local variables belong to this method; each one's start and stop opcode indexes should fall
	 * within this method's start and stop indexes.
	 */
	public ILocalVariable[] getLocalVariables();
}
