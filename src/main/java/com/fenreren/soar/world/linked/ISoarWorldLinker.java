package com.fenreren.soar.world.linked;

import com.fenreren.soar.world.IJavaType;
import com.fenreren.soar.world.ILineNumber;
import com.fenreren.soar.world.IMethod;

/**
 * The {ISoarWorldLinker} allows to find java model object from different address oriented input values
 *
 */
public interface ISoarWorldLinker {

	/**
	 * Lookups take a raw int address, as read from the VM, not an IAddress.
	 */
	public IJavaType findTypeAt(int address);

	public IMethod findMethodAt(int address);

	/**
	 * Index here means a position within the given type, unlike the absolute address overload
	 * above.
	 */
	public IMethod findMethodAt(IJavaType type, int index);

	public ILineNumber getLineNumberTableForIndex(IMethod m, int index);

	public ILocation findLocationAt(int address);

	public IMethod getMethod(ILocation location);

	public byte[] getUid();

}
