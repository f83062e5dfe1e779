package com.fenreren.io;

import com.fenreren.io.exceptions.ConnectionException;
import com.fenreren.io.exceptions.ConnectionNotFoundException;
import com.fenreren.io.exceptions.UnsupportedCommOperationException;

import java.io.IOException;

/**
 * <p>
 * A <code>Connector</code> object creates instances of <code>Connection</code>
 * objects.
 * </p>
 * <p>
 * An application calls the {@link #open} method to create the desired
 * connection instance.
 * </p>
 * 
 */
public class Connector {

	/** Data will be read from this <code>Connection</code>. */
	public static final int READ = 1;

	/** Data will be written to this <code>Connection</code>. */
	public static final int WRITE = 2;

	/** Data will be read from and written to this <code>Connection</code>. */
	public static final int READ_WRITE = READ | WRITE;

	public static final String FACTORY_PACKAGE = "com.fenreren.io";

	/**
	 * Create and open a <CODE>Connection</CODE>.
	 * 
	 * @param name
	 *            The URL for the connection.
	 * @return A new <CODE>Connection</CODE> object.
	 * @throws IllegalArgumentException
	 *             If a parameter is invalid.
	 * @throws ConnectionNotFoundException
	 *             If the target of the name cannot be found, or if the
	 *             requested protocol type is not supported.
	 * @throws IOException
	 * @throws UnsupportedCommOperationException
	 *             if something goes wrong with the factory-class when opening
	 *             the connector
	 * @throws SecurityException
	 *             if opening the connection is prohibited by security reasons
	 */
	public static Connection open(String name) throws IOException {
		return open(name, READ_WRITE, false);
	}

	/**
	 * Create and open a <CODE>Connection</CODE>.
	 * 
	 * @param name
	 *            The URL for the connection.
	 * @param mode
	 *            A flag to indicate the mode (READ_WRITE, READ, WRITE).
	 * @return A new <CODE>Connection</CODE> object.
	 * @throws IllegalArgumentException
	 *             If a parameter is invalid.
	 * @throws ConnectionNotFoundException
	 *             If the target of the name cannot be found, or if the
	 *             requested protocol type is not supported.
	 * @throws IOException
	 * @throws UnsupportedCommOperationException
	 *             if something goes wrong with the factory-class when opening
	 *             the connector
	 * @throws SecurityException
	 *             if opening the connection is prohibited by security reasons
	 */

	public static Connection open(String name, int mode) throws IOException {
		return open(name, mode, false);
	}

	/**
	 * Create and open a <CODE>Connection</CODE>.
	 * 
	 * @param name
	 *            The URL for the connection.
	 * @param mode
	 *            A flag to indicate the mode (READ_WRITE, READ, WRITE).
	 * @param timeouts
	 *            a flag to indicate that the caller wants timeout exceptions.
	 * @return A new <CODE>Connection</CODE> object.
	 * @throws IllegalArgumentException
	 *             If a parameter is invalid.
	 * @throws ConnectionNotFoundException
	 *             If the target of the name cannot be found, or if the
	 *             requested protocol type is not supported.
	 * @throws ConnectionNotFoundException
	 *             if there exists no factory class for such a protocol
	 * @throws IOException
	 * @throws UnsupportedCommOperationException
	 *             if something goes wrong with the factory-class when opening
	 *             the connector
	 * @throws SecurityException
	 *             if opening the connection is prohibited by security reasons
	 */
	public static Connection open(String name, int mode, boolean timeouts)
			throws IOException {
		
		// The part before the first ':' names a class, loaded by its full name, not looked up
		// under FACTORY_PACKAGE.
		String protocol = null;
		int colonIndex = 0;
		
		try {
			// With no ':' indexOf gives -1 and substring throws, which becomes
			// ConnectionNotFoundException.
			colonIndex = name.indexOf(':', 0);
			protocol = name.substring(0, colonIndex);
			// get the factory that correspond to this protocol
		} catch (Exception e) {
			throw new ConnectionNotFoundException("invalid descriptor: "
					+ name);
		}
		Class clazz = null;
		try {
			// The protocol must be a fully qualified class name with a public no-arg constructor
			// implementing ConnectionFactoryInterface.
			clazz = Class.forName(protocol);
		} catch (ClassNotFoundException e) {
			throw new ConnectionNotFoundException(" class not found :"
					+ e.getMessage()); //$NON-NLS-1$
		}
		try {

			// A class of another type fails the cast with ClassCastException, reported below as a
			// generic ConnectionException.
			ConnectionFactoryInterface factory = (ConnectionFactoryInterface) clazz.newInstance();
			// The factory gets everything after the first ':', e.g. "x.F:COM1" passes "COM1".
			return factory.open(name.substring(colonIndex + 1, name.length()),
					mode, timeouts);

		} catch (InstantiationException e) {
			throw new UnsupportedCommOperationException(e.getMessage()
					+ "InstantiationException (" + name + ")");
		} catch (IllegalAccessException e) {
			throw new SecurityException();
		} catch (IndexOutOfBoundsException e) {
			throw new ConnectionNotFoundException("invalid descriptor (" + name
					+ ")");
		} catch (RuntimeException e) {
			throw new ConnectionException("failed to open serial port");
		}
	}
}
