/*
 * Stand-in (stubs/) for the image builder's type: its name, source file, address and methods.
 */
package com.fenreren.soar.stub;

import com.fenreren.soar.world.IAddress;
import com.fenreren.soar.world.IField;
import com.fenreren.soar.world.IInstanceField;
import com.fenreren.soar.world.IJavaType;
import com.fenreren.soar.world.ILoader;
import com.fenreren.soar.world.IMethod;
import com.fenreren.soar.world.IStaticField;

public class StubType implements IJavaType {

	public final String name;
	public final byte[] sourceFile;
	public final int address;
	public StubMethod[] methods;

	public StubType(String name, byte[] sourceFile, int address) {
		this.name = name;
		this.sourceFile = sourceFile;
		this.address = address;
	}

	public String getName() {
		return name;
	}

	public byte[] getSourceFile() {
		return sourceFile;
	}

	public IAddress getAddress() {
		return new StubAddress(address);
	}

	public IMethod[] getMehodsInClassfileOrder() {
		return methods;
	}

	public boolean isArray() {
		throw new UnsupportedOperationException();
	}

	public boolean isClass() {
		throw new UnsupportedOperationException();
	}

	public boolean isInterface() {
		throw new UnsupportedOperationException();
	}

	public IAddress getSuperclassAddress() {
		throw new UnsupportedOperationException();
	}

	public IJavaType getSuperclass() {
		throw new UnsupportedOperationException();
	}

	public byte[] getSignature() {
		throw new UnsupportedOperationException();
	}

	public boolean isSuperClassOf(IJavaType type) {
		throw new UnsupportedOperationException();
	}

	public IStaticField[] getStaticFieldsBT1() {
		throw new UnsupportedOperationException();
	}

	public IStaticField[] getStaticFieldsBT2() {
		throw new UnsupportedOperationException();
	}

	public IStaticField[] getStaticFieldsBT4() {
		throw new UnsupportedOperationException();
	}

	public IStaticField[] getStaticFieldsBT8() {
		throw new UnsupportedOperationException();
	}

	public IStaticField[] getStaticFieldsRef() {
		throw new UnsupportedOperationException();
	}

	public int getID() {
		throw new UnsupportedOperationException();
	}

	public int getAccessFlag() {
		throw new UnsupportedOperationException();
	}

	public int getStatus() {
		throw new UnsupportedOperationException();
	}

	public IField[] getFieldsInClassfileOrder() {
		throw new UnsupportedOperationException();
	}

	public IInstanceField[] getInstanceFields() {
		throw new UnsupportedOperationException();
	}

	public IJavaType[] getInterfaces() {
		throw new UnsupportedOperationException();
	}

	public ILoader getLoader() {
		throw new UnsupportedOperationException();
	}

	public boolean isAPI() {
		throw new UnsupportedOperationException();
	}
}
