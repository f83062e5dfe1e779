package com.fenreren.soar.world;

/**
 * Static field is a static field that belongs to a given class
 *
 */
public interface IStaticField
	extends IField {

	/**
	 * Within the VM, a static field is identified
	 * by its address.
	 * @return The field absolute address
	 */
	public IAddress getAddress();

}
