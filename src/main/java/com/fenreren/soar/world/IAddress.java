package com.fenreren.soar.world;

/**
 * Within the VM, an address is
 * a fixed 4 bytes integer.
 * This interface is used to abstract vm like method-entrypoint,
 * relative/absolute address, etc
 *
 */
public interface IAddress {

	/**
	 * Always a 4-byte int, matching the VM address size of 4 bytes.
	 */
	public int getValue();
}
