package com.fenreren.soar.world;

/**
 * Base interface for all field ;
 * it can either be an {IStaticField} or be an {IInstanceField}
 *
 */
public interface IField
	extends IMember {

	public String getName();
	public int getAccessFlag();
	public String getDescriptor();
	public boolean isReference();
	public int getSizeInBytes();
	/**
	 * Values of this enum name the primitive kinds plus REFERENCE for objects and arrays.
	 */
	public IField.Type getTypeKind();

	/**
	 * REFERENCE covers every object or array type; the others match Java primitives one to one.
	 */
	public enum Type {
		BOOLEAN, BYTE, SHORT, CHAR, INT, LONG, FLOAT, DOUBLE, REFERENCE;
	}
}
