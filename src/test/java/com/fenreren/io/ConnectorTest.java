/*
 * Checks how Connector splits a name at its first ':' into a factory class and the rest, and which
 * IOException each kind of bad name raises.
 */
package com.fenreren.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.fenreren.io.exceptions.ConnectionException;
import com.fenreren.io.exceptions.ConnectionNotFoundException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

public class ConnectorTest {

	/** A factory that opens a connection over the bytes of the name it is given. */
	public static class EchoFactory implements ConnectionFactoryInterface {
		public Connection open(final String name, int mode, boolean timeouts) {
			return new Connection() {
				public InputStream openInputStream() {
					return new ByteArrayInputStream(name.getBytes());
				}

				public void close() {
				}
			};
		}
	}

	/**
	 * The thrown class must be exactly the expected one, not a subclass, and the name labels the
	 * failure.
	 */
	private static void assertRefused(String name, Class<? extends IOException> expected) {
		try {
			Connector.open(name);
			fail(name + " opened");
		} catch (IOException e) {
			assertSame(name, expected, e.getClass());
		}
	}

	@Test
	public void opensThroughTheFactoryThatTheNameGives() throws Exception {
		// Only the first ':' splits, so the factory receives "COM1,9600:x", 11 bytes, with its
		// colon kept.
		InputStream in = Connector.open(EchoFactory.class.getName() + ":COM1,9600:x").openInputStream();
		byte[] read = new byte[11];
		assertEquals(11, in.read(read));
		assertEquals("COM1,9600:x", new String(read));
	}

	@Test
	public void refusesNamesWithoutAFactory() {
		// No ':' and an absent class give ConnectionNotFoundException; a class that is not a
		// factory gives ConnectionException.
		assertRefused("COM1", ConnectionNotFoundException.class);
		assertRefused("com.fenreren.io.NoSuchFactory:COM1", ConnectionNotFoundException.class);
		assertRefused("java.lang.String:COM1", ConnectionException.class);
	}

	@Test
	public void serialPortNamesNeedPortAndRate() {
		// A missing comma counts as not found; a non-numeric rate for a path with no port gives
		// ConnectionException.
		assertRefused("com.fenreren.io.comm.ECOMConnector:COM1", ConnectionNotFoundException.class);
		assertRefused("com.fenreren.io.comm.ECOMConnector:/no/such/port,fast", ConnectionException.class);
	}
}
