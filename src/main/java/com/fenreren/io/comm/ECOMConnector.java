package com.fenreren.io.comm;

import com.fazecast.jSerialComm.SerialPort;
import com.fenreren.io.Connection;
import com.fenreren.io.ConnectionFactoryInterface;
import com.fenreren.io.exceptions.ConnectionException;

import java.io.InputStream;

/**
 * Opens a serial port: the name is "PORT,BAUDRATE", like "COM2,115200" or "/dev/ttyUSB0,115200".
 * Reads block until the port sends a byte.
 */
public class ECOMConnector implements ConnectionFactoryInterface {

	public Connection open(String name, int mode, boolean timeouts) throws ConnectionException {
		// Without a comma, substring throws and the Connector reports an invalid descriptor.
		int commaIndex = name.indexOf(',');
		String portName = name.substring(0, commaIndex);
		// A rate that is not a number throws here, before any port is looked up.
		int baudRate = Integer.parseInt(name.substring(commaIndex + 1).trim());

		final SerialPort port = SerialPort.getCommPort(portName);
		port.setBaudRate(baudRate);
		// Blocking reads with a 0 timeout wait for a byte without limit; mode and timeouts are not
		// used.
		port.setComPortTimeouts(SerialPort.TIMEOUT_READ_BLOCKING, 0, 0);
		// openPort reports failure by returning false, so it is turned into an exception here.
		if (!port.openPort()) {
			throw new ConnectionException("failed to open serial port " + portName);
		}
		return new Connection() {
			public InputStream openInputStream() {
				return port.getInputStream();
			}

			public void close() {
				port.closePort();
			}
		};
	}
}
