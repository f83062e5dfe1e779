/*
 * Runs the command line in its own JVM against debug files and a serial port that replays a trace,
 * then checks console output, trace file and exit status for each marker kind, feature images,
 * byte order, relocation and option or port errors.
 */
package com.fenreren.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;

/**
 * The command line, started as a user starts it, reading the board stand-in through ECOMConnector
 * and the stub debug model.
 */
public class BatchProxyTraceDecrypterTest {

	/**
	 * Kernel listing: type com.x.Main at 0x1000, method main over 0x2000 to 0x2040, and line
	 * entries 10 at 0x2000 and 12 at 0x2010.
	 */
	static final String[] KERNEL = { "id 7", "uid 01", "type Lcom/x/Main; Main.java 0x1000", "method main 0x2000 0x2040",
			"line 0x2000 10", "line 0x2010 12" };

	Board board;

	/**
	 * Destroys the board process after each test so it does not keep running once the test ends.
	 */
	@After
	public void stopBoard() {
		board.stop();
	}

	@Test
	public void decodesEveryMarkerKindToConsoleAndTraceFile() throws Exception {
		board = new Board();
		String debug = board.debugFile("kernel", false, KERNEL);
		String url = board.start("go @I:3@ @M:0x2004@ @A:0x2004@ @A:0x2004:0x2014@ @C:0x1000@ @M:0x9999@\n");
		String traceFile = board.dir.resolve("logs/trace.log").toString();

		Board.Run run = board.run("-debugFile", debug, "-vmUrlConnection", url, "-traceFilename", traceFile);

		String decoded = "go 3(no name) main com.x.Main.main com.x.Main.main(Main.java:12) com.x.Main 0x9999\n";
		assertEquals(run.err, 0, run.exit);
		assertTrue(run.out, run.out.contains(decoded));
		// The trace goes to logs/trace.log, a directory the test does not create, and must start
		// with the same decoded text.
		assertTrue(new String(Files.readAllBytes(Paths.get(traceFile)), StandardCharsets.ISO_8859_1).startsWith(decoded));
	}

	@Test
	public void featureMarkersResolveInTheFeatureImage() throws Exception {
		board = new Board();
		String kernel = board.debugFile("kernel", false, KERNEL);
		String a = board.debugFile("a", false, "id 7", "uid aa", "type Lcom/f/A; A.java 0x100", "method run 0x200 0x220",
				"line 0x200 5");
		String b = board.debugFile("b", false, "id 7", "uid bb", "type Lcom/f/B; B.java 0x140", "method go 0x300 0x320",
				"line 0x310 8");
		String url = board.start("@F:aa:0x8000@@A:0x8204:0x8204@ @F:bb:0x8000@@A:0x8304:0x8314@ @F:bb:0x9000@@C:0x9140@\n");

		// The blank entry between the two commas must not cause an error.
		Board.Run run = board.run("-imageFile", kernel, "-additionalImagesFiles", a + ", , " + b, "-vmUrlConnection", url);

		assertEquals(run.err, 0, run.exit);
		assertTrue(run.out, run.out.contains("com.f.A.run(A.java:5) com.f.B.go(B.java:8) com.f.B\n"));

		String other = board.debugFile("other", false, "id 8", "uid cc");
		// An image whose id 8 differs from the kernel's 7 is refused with a nonzero exit.
		run = board.run("-imageFile", kernel, "-additionalImagesFiles", other, "-vmUrlConnection", url);
		assertNotEquals(0, run.exit);
		assertTrue(run.err, run.err.contains("Error: invalid debug file " + other + ": This Feature has not been built on the given Kernel"));
	}

	@Test
	public void readsALittleEndianDebugFile() throws Exception {
		board = new Board();
		String debug = board.debugFile("kernel", true, KERNEL);
		String url = board.start("@A:0x2004:0x2000@\n");

		Board.Run run = board.run("-littleEndian", "-debugFile", debug, "-vmUrlConnection", url);

		assertEquals(run.err, 0, run.exit);
		assertTrue(run.out, run.out.contains("com.x.Main.main(Main.java:10)\n"));
	}

	@Test
	public void relocatesAddressesByTheBaseTheTracePrintsFirst() throws Exception {
		board = new Board();
		String debug = board.debugFile("kernel", false, KERNEL);
		String url = board.start("boot 0xZZZZZZZZ base 0x20000000\n@A:0x20002004:0x20002014@ @C:0x20001000@\n");

		Board.Run run = board.run("-debugFile", debug, "-imageReloc", "-vmUrlConnection", url);

		assertEquals(run.err, 0, run.exit);
		assertTrue(run.out, run.out.contains("boot 0xZZZZZZZZ base 0x20000000\ncom.x.Main.main(Main.java:12) com.x.Main\n"));
	}

	@Test
	public void optionErrorsPrintUsageAndExitNonZero() throws Exception {
		board = new Board();
		Board.Run run = board.run();
		assertNotEquals(0, run.exit);
		assertTrue(run.err, run.err.contains("MicroJvm Proxy options:"));
		assertTrue(run.err, run.err.contains("Error: missing option(s): -debugFile or -imageFile, -vmUrlConnection"));

		run = board.run("-debugFile", "d", "-vmUrlConnection", "x", "-foo");
		assertNotEquals(0, run.exit);
		assertTrue(run.err, run.err.contains("MicroJvm Proxy options:"));
		assertTrue(run.err, run.err.contains("Error: unknown option: -foo"));

		// An invalid value is reported; only the error text is checked here.
		run = board.run("-verbose", "abc");
		assertNotEquals(0, run.exit);
		assertTrue(run.err, run.err.contains("Error: invalid value for option -verbose: abc"));

		run = board.run("-debugFile", "d", "-imageFile", "i", "-vmUrlConnection", "x");
		assertNotEquals(0, run.exit);
		assertTrue(run.err, run.err.contains("Error: -debugFile and -imageFile can't be used together"));
	}

	@Test
	public void aPortThatCantBeOpenedIsAnError() throws Exception {
		board = new Board();
		String debug = board.debugFile("kernel", false, KERNEL);

		// The board was never started, so its port path does not exist and opening it fails in
		// VMThread.
		Board.Run run = board.run("-debugFile", debug, "-vmUrlConnection", "com.fenreren.io.comm.ECOMConnector:" + board.port + ",115200");

		assertNotEquals(0, run.exit);
		assertTrue(run.err, run.err.contains("Error: invalid value for option -vmUrlConnection"));
	}
}
