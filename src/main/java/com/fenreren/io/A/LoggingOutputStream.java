/*
 * Echoes every byte written to standard output as decimal numbers, then passes it to the wrapped
 * stream.
 */
package com.fenreren.io.A;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class LoggingOutputStream extends FilterOutputStream {

	public LoggingOutputStream(OutputStream out) {
		super(out);
	}

	/**
	 * Writes the array to out directly, so write(int) does not log these bytes a second time.
	 */
	public void write(byte[] b) throws IOException {
		System.out.println();
		for (int i = 0; i < b.length; i++) {
			System.out.print(String.valueOf(b[i]) + ",");
		}
		out.write(b);
	}

	public void write(int b) throws IOException {
		System.out.print(">");
		System.out.print(String.valueOf(b));
		out.write(b);

	}
}
