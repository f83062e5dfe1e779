/*
 * Three constant switches; changing one means rebuilding every class reading it.
 */
package com.fenreren.proxy;

/**
 * Trace switches, all disabled.
 */
public class TraceFlags {
	public static final boolean		TRACE_ACTIVATED		= false;
	public static final boolean		INPUT				= false;
	public static final boolean		OUTPUT				= false;
}
