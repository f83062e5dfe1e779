package com.fenreren.soar.reader;

import com.fenreren.soar.world.IAddress;
import com.fenreren.soar.world.IJavaType;
import com.fenreren.soar.world.ISoarWorld;

import java.io.IOException;

/**
 * Interface used to read .soar / .sllf files
 *
 */
public interface IDebugSoarFileReader {

	/**
	 * Analyse a .soar file
	 * @param soarFile The top-most .soar file
	 * @return The world read from the file
	 */
	ISoarWorld read(String soarFile) throws ImageReadException;

	/**
	 * @return 4-bytes integer
	 */
	int readInt() throws IOException;

	/**
	 * @return 2-bytes character
	 */
	char readChar() throws IOException;

	/**
	 * @return single byte
	 */
	byte readByte() throws IOException;

	/**
	 * @return 8-bytes integer
	 */
	long readLong() throws IOException;

	/**
	 * Reads size bytes into the given array, starting at offset.
	 */
	void readBytes(byte[] bytes, int offset, int size) throws IOException;

	/**
	 * A chars array is read.
	 * @return 2-bytes character array
	 */
	char[] readChars() throws IOException;

	/**
	 * A bytes array is read.
	 * @return bytes array
	 */
	byte[] readBytes() throws IOException;


	/**
	 * A 4-bytes integer is read, and then evaluated as an address
	 */
	IAddress readAddress() throws IOException;

	/**
	 * Read all the type attributes contained in this file for the given {@link IJavaType}
	 * @param type target type
	 * @return the read attributes
	 */
	Object readJavaTypeAttributes(IJavaType type) throws IOException;

	/**
	 * Set the reader endianness
	 * @param isBigEndian
	 */
	void setBigEndianness(boolean isBigEndian);

	/**
	 * Set the reader endianness
	 * @param isBigEndian
	 */
	void setEndianness(boolean isBigEndian);

	/**
	 * @return .soar file path associated with this {@link IDebugSoarFileReader}
	 */
	String getSoarFilePath();

}
