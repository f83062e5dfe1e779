/*
 * Stand-in (stubs/) for the image builder's world: its ID, its uid and its types.
 */
package com.fenreren.soar.stub;

import com.fenreren.soar.world.IAddress;
import com.fenreren.soar.world.IJavaType;
import com.fenreren.soar.world.ILoader;
import com.fenreren.soar.world.ISoarWorld;

import java.util.Properties;

public class StubWorld implements ISoarWorld {

	public final long id;
	public final byte[] uid;
	public final StubType[] types;

	public StubWorld(long id, byte[] uid, StubType[] types) {
		this.id = id;
		this.uid = uid;
		this.types = types;
	}

	public long getID() {
		return id;
	}

	public byte[] getUid() {
		return uid;
	}

	public IJavaType[] getAllTypes() {
		return types;
	}

	public int getVmID() {
		throw new UnsupportedOperationException();
	}

	public int getVmVersion() {
		throw new UnsupportedOperationException();
	}

	public void setStatic1BTFirstAdress(IAddress address) {
		throw new UnsupportedOperationException();
	}

	public void setStatic2BTFirstAdress(IAddress address) {
		throw new UnsupportedOperationException();
	}

	public void setStatic4BTFirstAdress(IAddress address) {
		throw new UnsupportedOperationException();
	}

	public void setStatic8BTFirstAdress(IAddress address) {
		throw new UnsupportedOperationException();
	}

	public void setStaticRefFirstAdress(IAddress address) {
		throw new UnsupportedOperationException();
	}

	public void resolveAddress() {
		throw new UnsupportedOperationException();
	}

	public ILoader[] getLoaders() {
		throw new UnsupportedOperationException();
	}

	public Properties getBuildProperties() {
		throw new UnsupportedOperationException();
	}
}
