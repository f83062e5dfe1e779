package com.fenreren.soar.constants;

/**
 * Sizes in bytes of the different primitive types
 * and of addresses in the VM.
 */
public interface VMSizes {

	/**
	 * Each size is in bytes; addresses take 4 bytes, so a 64-bit long or double takes twice an
	 * address.
	 */
	public static final int VMByteSize    = 1;
	public static final int VMBooleanSize = 1;

	public static final int VMCharSize    = 2;
	public static final int VMShortSize   = 2;

	public static final int VMIntSize     = 4;
	public static final int VMFloatSize   = 4;

	public static final int VMLongSize    = 8;
	public static final int VMDoubleSize  = 8;

	public static final int VMAddressSize = 4;

}
