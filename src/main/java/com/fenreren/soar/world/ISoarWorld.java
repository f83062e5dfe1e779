package com.fenreren.soar.world;

import java.util.Properties;

/**
 * A {ISoarWorld} describes data of one build and of all files associated to it.
 * It embed:
 * * *.sllf (Soar Linker Log File)
 * * *.soar
 * * *.properties (ClasspathReport, PropertiesReport)
 *
 */
public interface ISoarWorld {

	/**
	 * @return All the types loaded into the VM
	 */
	public IJavaType[] getAllTypes();

	/**
	 * @return Identifier of the built VM.
	 */
	public int getVmID();

	/**
	 * @return Version of the built VM.
	 */
	public int getVmVersion();

	/**
	 * @return The UniqueID of the linked java world.
	 * A linked java world is an object model of
	 * the java world as it is known at linktime by the builder.
	 */
	public byte[] getUid();

	/**
	 * @return An identifier for this linked java model.
	 */
	public long getID();

	/**
	 * Set address of the first byte for 1 byte-aligned static field.
	 */
	public void setStatic1BTFirstAdress(IAddress address);
	
	/**
	 * Set address of the first byte for 2 bytes-aligned static field.
	 */
	public void setStatic2BTFirstAdress(IAddress address);
	
	/**
	 * Set address of the first byte for 4 bytes-aligned static field.
	 */
	public void setStatic4BTFirstAdress(IAddress address);
	
	/**
	 * Set address of the first byte for 8 bytes-aligned static field.
	 */
	public void setStatic8BTFirstAdress(IAddress address);

	/**
	 * Set address of the first reference-based static field.
	 */
	public void setStaticRefFirstAdress(IAddress address);

	/**
	 * Use this method to resolve virtual address links between java types (super types)
	 * It will also resolve static field address offsets.
	 */
	public void resolveAddress();
	
	/**
	 * Get all loaders
	 * @return all loaders
	 */
	public ILoader[] getLoaders();
	
	/**
	 * @return Build properties, null if none
	 */
	public Properties getBuildProperties();
	
}
