package com.fenreren.D;

/**
 * Character array helpers.
 */
public class CharArrayUtils {

	/**
	 * Replaces, in place, every occurrence of from by to.
	 */
	public static void hardReplace(char[] chars, char from, char to) {
		// Walks from the end; an empty array is left as is, and a null array throws.
		for (int i = chars.length; --i >= 0;) {
			if (chars[i] == from) {
				chars[i] = to;
			}
		}
	}
}
