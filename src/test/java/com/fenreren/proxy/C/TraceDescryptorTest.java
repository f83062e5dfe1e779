package com.fenreren.proxy.C;

import static org.junit.Assert.assertEquals;

import com.fenreren.proxy.B.CompositeSoarWorldLinker;
import com.fenreren.soar.stub.StubDebugFileWriter;
import com.fenreren.soar.stub.StubLinker;
import com.fenreren.soar.world.linked.ISoarWorldLinker;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

/**
 * The decoder's own branches, without a line descriptor.
 */
public class TraceDescryptorTest {

	/**
	 * Decodes the trace with a linker whose world has no line entries, running the decoder on the
	 * calling thread and reading its output as ISO-8859-1.
	 */
	private String decode(String trace) throws Exception {
		StubLinker linker = new StubLinker(StubDebugFileWriter.parse(Arrays.asList("id 1",
				"type Lcom/x/Main; Main.java 0x1000", "method main 0x2000 0x2040")));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new TraceDescryptor(new CompositeSoarWorldLinker(new ISoarWorldLinker[] { linker }),
				new ByteArrayInputStream(trace.getBytes(StandardCharsets.ISO_8859_1)), new PrintStream(out)).run();
		return out.toString("ISO-8859-1");
	}

	@Test
	public void unknownAddressesArePrintedAsGiven() throws Exception {
		// 8196 is decimal for 0x2004, so it resolves to main, while 0x1004 is not the type's
		// address 0x1000 and 0x9999 lies in no method.
		assertEquals("0x9999 0x1004 main", decode("@M:0x9999@ @C:0x1004@ @M:8196@"));
	}

	@Test
	public void badMarkersArePrintedBack() throws Exception {
		// Markers that are unterminated or malformed are echoed as they came.
		assertEquals("@X @M; @M:0xZ @A:0x2000 @I:1Q", decode("@X @M; @M:0xZ @A:0x2000 @I:1Q"));
	}

	@Test
	public void withoutThreadNameOrLineTheNumbersArePrinted() throws Exception {
		// With no line entries the pc is shown in hex after the method name.
		assertEquals("4 main(0x2014)", decode("@I:4@ @M:0x2000:0x2014@"));
	}
}
