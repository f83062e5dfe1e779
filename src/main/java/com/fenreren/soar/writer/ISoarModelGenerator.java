package com.fenreren.soar.writer;

import com.fenreren.soar.world.IInstanceField;
import com.fenreren.soar.world.IJavaType;
import com.fenreren.soar.world.IMethod;
import com.fenreren.soar.world.ISoarWorld;
import com.fenreren.soar.world.IStaticField;

/**
 * The {ISoarModelGenerator} allows to write java model object.
 *
 */
public interface ISoarModelGenerator {

	/**
	 * Each generate call writes one model object; a world is made of types, their fields and
	 * methods.
	 */
	public void generateJavaType(IJavaType type);

	public void generateInstanceField(IInstanceField instance);

	public void generateStaticField(IStaticField staticsField);

	public void generateMethod(IMethod method);

	public void generateSoarWorld(ISoarWorld model);

	/**
	 * The int overload suits static fields of up to 4 bytes; the long overload holds 8-byte long
	 * or double values.
	 */
	public void generateStaticField(IStaticField staticField, int staticValue);
	
	/**
	 * Reference static fields take no value here and go through generateRefStaticField instead.
	 */
	public void generateStaticField(IStaticField staticField, long staticValue);

	/**
	 * Generate a static field entry for a reference static field. In this context,
	 * an reference static field is a java static field which is of type Array or Object
	 * @param staticField
	 */
	public void generateRefStaticField(IStaticField staticField);
	
}
