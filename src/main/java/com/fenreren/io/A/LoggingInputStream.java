package com.fenreren.io.A;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LoggingInputStream extends FilterInputStream {

	public LoggingInputStream(InputStream in) {
		super(in);
	}

	/**
	 * Logs each byte read to stderr prefixed with "<"; -1 marks end of stream.
	 */
	public int read() throws IOException {
		int i = in.read();
		System.err.print("<");
		System.err.println(String.valueOf(i));
		return i;
	}

	public int read(byte[] b) throws IOException {
		int i = in.read(b);
		System.err.println("<");
		// At end of stream i is -1 and nothing is printed.
		for (int j = 0; j < i; j++) {
			System.err.print(String.valueOf(b[j]) + ",");
		}
		return i;
	}

	public int read(byte[] b, int off, int len) throws IOException {
		int i = in.read(b, off, len);
		System.err.println("<");
		// Prints the i bytes actually read, from off; at end of stream i is -1 and nothing is
		// printed.
		for (int j = 0; j < i; j++) {
			System.err.print(String.valueOf(b[off + j]) + ",");
		}
		return i;
	}

}
