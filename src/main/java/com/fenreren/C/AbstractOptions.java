package com.fenreren.C;

import java.io.PrintStream;

/**
 * Base of a product's options: walks the command line and hands each argument to the subclass.
 */
public abstract class AbstractOptions {

	/**
	 * Each argument is first offered as an option without argument, then with the argument after
	 * it; any other is reported with unknownOption.
	 * 
	 * @return false when an argument was not taken.
	 */
	public boolean setOptionsFrom(final String[] args) {
		// Every refused argument is reported before returning, not just the first one.
		boolean allTaken = true;
		for (int i = 0; i < args.length; i++) {
			if (setNoArgumentOption(args[i])) {
				continue;
			}
			// An option with a value consumes the next argument, so i steps over it; the last
			// argument can only be taken as an option without a value.
			if ((i + 1 < args.length) && setOneArgumentOption(args[i], args[i + 1])) {
				i++;
				continue;
			}
			unknownOption(args[i]);
			allTaken = false;
		}
		return allTaken;
	}

	public abstract void printUsage(final PrintStream errorStream);

	public abstract boolean setNoArgumentOption(String option);

	public abstract boolean setOneArgumentOption(String option, String value);

	public abstract void unknownOption(String optionName);
}
