/*
 * Checks that the logging streams pass bytes through unchanged while echoing them: input to
 * System.err, output to System.out, each swapped for a buffer and restored in finally.
 */
package com.fenreren.io.A;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class LoggingStreamsTest {

	@Test
	public void inputBytesPassUnchangedAndTheReadOnesAreLogged() throws Exception {
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		PrintStream err = System.err;
		System.setErr(new PrintStream(log, true));
		byte[] read = new byte[5];
		try {
			LoggingInputStream in = new LoggingInputStream(new ByteArrayInputStream(new byte[] { 1, 2, 3 }));
			assertEquals(1, in.read());
			// Only two bytes remain, so the read returns 2 and fills indexes 2 and 3 of the
			// five-byte array.
			assertEquals(2, in.read(read, 2, 3));
			assertEquals(-1, in.read(read, 0, 5));
		} finally {
			System.setErr(err);
		}
		assertArrayEquals(new byte[] { 0, 0, 2, 3, 0 }, read);
		// The log of all three reads, the end-of-stream one included, must equal this exact text.
		assertEquals("<1\n<\n2,3,<\n", log.toString());
	}

	@Test
	public void outputBytesPassUnchangedAndAreLogged() throws Exception {
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		ByteArrayOutputStream sink = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(log, true));
		try {
			LoggingOutputStream stream = new LoggingOutputStream(sink);
			stream.write(new byte[] { 4, -5 });
			stream.write(6);
		} finally {
			System.setOut(out);
		}
		assertArrayEquals(new byte[] { 4, -5, 6 }, sink.toByteArray());
		// Bytes are logged signed, as -5, and line separators are turned into a newline so the
		// check holds on any platform.
		assertEquals("\n4,-5,>6", log.toString().replace(System.lineSeparator(), "\n"));
	}
}
