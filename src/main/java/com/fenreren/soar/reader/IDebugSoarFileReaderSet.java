package com.fenreren.soar.reader;

/**
 * Raw .soar reader set
 */
public interface IDebugSoarFileReaderSet {

	/**
	 * @param soarFilePath absolute .soar file path
	 * @return The {@link IDebugSoarFileReader} associated with given file
	 */
	IDebugSoarFileReader getReader(String soarFilePath);

}
