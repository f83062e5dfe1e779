/*
 * Checks that TracePrintStream passes only whole lines to the console while the file writer gets
 * every character printed, including an unfinished line.
 */
package com.fenreren.proxy.C;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class TracePrintStreamTest {

	@Test
	public void consoleGetsWholeLinesAndTheFileEveryByte() throws Exception {
		File file = File.createTempFile("trace", ".log");
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		TracePrintStream stream = new TracePrintStream(console, new FileWriter(file));

		stream.print("one\ntw");
		assertEquals("one\n", console.toString());
		char[] longLine = new char[250];
		Arrays.fill(longLine, 'x');
		stream.print(longLine);
		// The 252 pending characters ("tw" plus 250 x) hold no line end, yet 201 more bytes must
		// reach the console after the first 4.
		assertEquals(4 + 201, console.size());
		stream.close();

		// After close the file must hold all 256 printed characters plus one closing newline, read
		// back as ISO-8859-1.
		assertEquals("one\ntw" + new String(longLine) + "\n", new String(Files.readAllBytes(file.toPath()), "ISO-8859-1"));
	}
}
