package com.fenreren.soar.world;

/**
 * An IMember is either a {IMethod} or a
 * {IField}.
 *
 */
public interface IMember {

	/**
	 * @return The type that declares this member
	 */
	public IJavaType getDeclaringType();

}
