/*
 * Holds the proxy settings parsed from command-line options or set by Ant task setters, and checks
 * them. Parsing goes through the option hooks, then validateOptions empties blank file names,
 * lists missing options, clamps verbose and rejects giving both a debug file and an image file.
 * Problems go to errorHandler, which must be assigned before parsing or validating.
 */
package com.fenreren.proxy;

import com.fenreren.C.AbstractOptions;
import com.fenreren.proxy.error.ProxyError;
import com.fenreren.proxy.error.ProxyErrorHandler;

import java.io.PrintStream;

public class ProxyOptions extends AbstractOptions
{
	public String			debugFilename;
	public String			imageFilename;
	public String			additionalImagesFilesnames;
	public String			vmUrlConnection;
	public String			traceFilename;

	public ProxyErrorHandler	errorHandler;
	
	public int					verbose;
	
	public static int			Verbose;
	
	public boolean		isBigEndian				= true;
	public boolean		isImgRelocatable;

	/**
	 * Validation runs only when the base parsing reports success.
	 */
	public boolean setOptionsFrom(final String[] args)
	{
		if (super.setOptionsFrom(args))
		{
			return validateOptions();
		}
		return false;
	}
	
	public void printUsage(final PrintStream errorStream)
	{
		errorStream.println();
		errorStream.println("MicroJvm Proxy options:");
		errorStream.println("\t-imageFile, the linked file with debug sections.");
		errorStream.println("\t-additionalImagesFiles, the additional linked files (separeted by comma) with debug sections. Must be used with the 'imageFile' options");
		errorStream.println("\t-vmUrlConnection, define parameters of vm-proxy connection.");
		errorStream.println("\t\tIt's like \"com.fenreren.io.comm.ECOMConnector:COM2,115200\".");
		errorStream.println("\t-verbose <0,1,2>, define the MicroJvm Proxy  verbose mode");
		errorStream.println("\t-littleEndian, for little endianness (default big endian)");
		errorStream.println("\t-imageReloc, for relocatable image file");
	}
	
	/**
	 * Returns true when the option is recognized; false leaves it to the caller.
	 */
	public boolean setNoArgumentOption(String option) {

		if (option.equals("-littleEndian"))
		{
			isBigEndian = false;
			return true;
		}

		if (option.equals("-sanityCheck"))
		{
			/* accepted and ignored */
			return true;
		}
		
		if (option.equals("-imageReloc"))
		{
			isImgRelocatable = true;
			return true;
		}
		return false;
	}
	
	public boolean setOneArgumentOption(String option, String value) {

		if (option.equals("-debugFile"))
		{
			debugFilename = value;
			return true;
		}
	
		if (option.equals("-imageFile"))
		{
			imageFilename = value;
			return true;
		}
		
		if (option.equals("-additionalImagesFiles"))
		{
			additionalImagesFilesnames = value;
			return true;
		}
		
		if (option.equals("-vmUrlConnection"))
		{
			vmUrlConnection = value;
			return true;
		}

		if (option.equals("-traceFilename"))
		{
			traceFilename = value;
			return true;
		}

		// A non-numeric value records an invalid-option error but still returns true, so verbose
		// keeps its previous value.
		if (option.equals("-verbose"))
		{
			try
			{
				verbose = Integer.parseInt(value);
			}
			catch (NumberFormatException e)
			{
				errorHandler.add(new ProxyError().invalidOption("-verbose", value));
			}
			return true;
		}
		return false;
	}
	
	public void unknownOption(String optionName) {
		errorHandler.add(new ProxyError().unknownOption(optionName));
	}
	
	/**
	 * The count starts as the length of the missing-options text, so any missing option makes it
	 * non-zero; a duplicate file adds one more. Example: both files given and vmUrlConnection set
	 * gives a count of 1, so the result is false.
	 */
	public boolean validateOptions() {
		StringBuffer missingOptions = new StringBuffer();
		normalizeOptions(missingOptions);
		int headCountErr = missingOptions.length();
		if (headCountErr > 0) {
			errorHandler.add(new ProxyError().missingOption(missingOptions.toString()));
		}
		
		if (debugFilename != null && imageFilename != null) {
			errorHandler.add(new ProxyError().dupplicateDebugFile());
			headCountErr++;
		}
		
		return (headCountErr == 0);
	}
	
	/**
	 * Analyse and correct options to have valid value.
	 * Computes a comma separated missing option list.
	 */
	protected void normalizeOptions(StringBuffer missingOptions) {
		// An empty name counts as not given, so "-debugFile" with "" is reported as missing.
		if (debugFilename != null && debugFilename.length() == 0) {
			debugFilename = null;
		}

		if (imageFilename != null && imageFilename.length() == 0) {
			imageFilename = null;
		}

		if (debugFilename == null && imageFilename == null) {
			missingOptions.append("-debugFile or -imageFile, ");
		}
		
		if (vmUrlConnection == null) {
			missingOptions.append("-vmUrlConnection, ");
		}

		// Clamped into 0..2, as the usage text offers; the result is also copied to the static
		// Verbose.
		if (verbose < 0) {
			verbose = 0;
		}

		if (verbose > 2) {
			verbose = 2;
		}
		ProxyOptions.Verbose = verbose;
		int length = missingOptions.length();
		if (length > 0)	{
			// Drops the trailing ", " separator, so both missing gives "-debugFile or -imageFile,
			// -vmUrlConnection".
			missingOptions.delete(length - 2, length);
		}
	}
	
	
}
