/*
 * Holds one flag, off by default, shared by every caller in the JVM through static accessors.
 */
package com.fenreren.proxy;

public class DebugTrameMode
{
	private static boolean	debugTrameMode		= false;
	
	public static boolean GetDebugTrameMode()
	{
		return DebugTrameMode.debugTrameMode;
	}

	public static void SetDebugTrameMode(final boolean debugTrameMode)
	{
		DebugTrameMode.debugTrameMode = debugTrameMode;
	}
	
}
