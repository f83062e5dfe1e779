package com.fenreren.soar.writer;

import com.fenreren.soar.world.IJavaType;

/**
 * Interface used to write .soar / .sllf files
 *
 */
public interface IDebugSoarFileWriterInterface {

	/**
	 * Writes go to the open .soar file; types may keep being added while it stays open.
	 */
	void writeArrayOfByte(byte[] bytes);

	void writeInt(int i);
	
	void writeByte(byte b);
	
	/**
	 * Write all the passed Type into the .soar file. While the .soar 
	 * file stay opened, it is possible to add other type into the .soar. using this method.
	 * @param type
	 */
	public void writeJavaTypeAttributes(IJavaType type); 

}
