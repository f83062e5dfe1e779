package com.fenreren.soar.world;

/**
 * A java type is a statically loaded class (by the builder within the VM image).
 * Note that a type is either a class or an interface.
 *
 */
public interface IJavaType {

	/**
	 * Within the VM, a type is identified by its address.
	 * @return The type absolute address.
	 */
	public IAddress getAddress();

	/**
	 * @return If this java type is an array (defined by a JVM array opcode)
	 */
	public boolean isArray();

	/**
	 * @return If this java type is a class
	 */
	public boolean isClass();

	/**
	 * @return If this java type is an interface.
	 */
	public boolean isInterface();

	/**
	 * @return bytes value of "SourceFile" attribute (null if none)
	 */
	public byte[] getSourceFile();

	/**
	 * Within the VM, a superclass is defined by its address.
	 * @return The superclass absolute address (null if the java type has no super class, ie: java.lang.Object)
	 */
	public IAddress getSuperclassAddress();

	/**
	 * @return The superclass java type (null if the java type has no super class, ie: java.lang.Object)
	 */
	public IJavaType getSuperclass();

	/**
	 * @return Signature of this java type
	 */
	public byte[] getSignature();

	/**
	 * @param type to check if is is a parent class.
	 * @return If the given java type is a super class of this type.
	 */
	public boolean isSuperClassOf(IJavaType type);

	/**
	 * @return Static fields arrays, by size (1, 2, 4, 8 bytes) and for references.
	 */
	public IStaticField[] getStaticFieldsBT1();
	/**
	 * Static fields are grouped by storage size: BT1 holds 1-byte kinds such as boolean and byte,
	 * BT2 holds char and short, BT4 holds int and float.
	 */
	public IStaticField[] getStaticFieldsBT2();
	public IStaticField[] getStaticFieldsBT4();
	/**
	 * BT8 holds long and double, 8 bytes each; references are kept apart in their own group.
	 */
	public IStaticField[] getStaticFieldsBT8();
	/**
	 * Each group starts at the first address set on the world for that size, and field addresses
	 * are resolved from it.
	 */
	public IStaticField[] getStaticFieldsRef();

	/**
	 * @return Fully qualified name
	 * Examples:
	 *       java.lang.Object
	 *       java.lang.Boolean
	 *       java.lang.Byte
	 *       java.lang.Short
	 *       java.lang.Character
	 *       java.lang.Integer
	 *       java.lang.Long
	 *       java.lang.Float
	 *       java.lang.Double
	 */
	public String getName();

	/**
	 * @return A short identifier
	 */
	public int getID();

	/**
	 * @return Attributes ; following flags values are defined:
	 *  * ACC_PUBLIC (0x0001) : public
	 *  * ACC_PRIVATE (0x0002) : private
	 *  * ACC_PROTECTED (0x0004) : protected
	 *  * ACC_STATIC (0x0008) : static
	 *  * ACC_FINAL (0x0010) : final
	 *  * ACC_INTERFACE (0x0200) : interface
	 *  * ACC_ABSTRACT (0x0400) : abstract
	 */
	public int getAccessFlag();

	/**
	 * @return An integer coding the class status
	 */
	public int getStatus();

	/**
	 * @return All fields defined in the linked class, in same order as classfile ordering
	 * ie a field into the tab are sorted as there are declared in the original class
	 */
	public IField[] getFieldsInClassfileOrder();

	/**
	 * @return All methods defined in the linked class, in same order as classfile ordering
	 * ie a method into the tab are sorted as there are declared in the original class
	 */
	public IMethod[] getMehodsInClassfileOrder();

	/**
	 * @return All instance fields of this class
	 */
	public IInstanceField[] getInstanceFields();

	/**
	 * @return Interfaces implemented by this type
	 */
	public IJavaType[] getInterfaces();

	/**
	 * @return loader which loads this type
	 */
	public ILoader getLoader();

	/**
	 * @return <code>true</code> if type comes from API loader
	 */
	public boolean isAPI();

}
