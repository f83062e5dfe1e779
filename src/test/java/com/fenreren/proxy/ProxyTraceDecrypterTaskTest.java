/*
 * Runs the "decrypt" target of example/build.xml through Ant's Project API. Each test sets up a
 * board, possibly starts it serving trace text, and then checks what the task prints or how the
 * build fails.
 */
package com.fenreren.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.After;
import org.junit.Test;

/**
 * The Ant task run by Ant's own engine from the README's build file, on the board stand-in.
 */
public class ProxyTraceDecrypterTaskTest {

	/**
	 * Each test must assign this before anything can fail, or stopBoard throws
	 * NullPointerException.
	 */
	Board board;

	@After
	public void stopBoard() {
		board.stop();
	}

	/**
	 * The properties are set before init and configureProject so the build file sees them, and as
	 * user properties they take precedence over values the build file defines. The classpath is
	 * the test's own, so the task can load the same classes.
	 */
	private void executeExample(String debugFile, String endianness) {
		Project project = new Project();
		project.setUserProperty("port", board.port.toString());
		project.setUserProperty("debugFile", debugFile);
		project.setUserProperty("traceFile", board.dir.resolve("trace.log").toString());
		project.setUserProperty("endianness", endianness);
		project.setUserProperty("decrypter.classpath", System.getProperty("java.class.path"));
		project.init();
		// The path is relative to the working directory, so tests must run from the project root.
		ProjectHelper.configureProject(project, new File("example/build.xml"));
		project.executeTarget("decrypt");
	}

	@Test
	public void decodesALittleEndianImageWithInfoLogging() throws Exception {
		board = new Board();
		String debug = board.debugFile("kernel", true, BatchProxyTraceDecrypterTest.KERNEL);
		// The task is expected to turn this raw line into the Main.main line asserted below.
		board.start("in @A:0x2004:0x2014@\n");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// Autoflush sends each println straight to the buffer, and the finally block restores the
		// console even when the build throws.
		System.setOut(new PrintStream(out, true));
		try {
			executeExample(debug, "little");
		} finally {
			System.setOut(console);
		}
		assertTrue(out.toString(), out.toString().contains("in com.x.Main.main(Main.java:12)\n"));
		assertTrue(out.toString(), out.toString().contains("Info: connected to"));
	}

	@Test
	public void errorsFailTheBuild() throws Exception {
		board = new Board();
		try {
			// The debug file does not exist, so the build must end in a BuildException with
			// exactly this message.
			executeExample(board.dir.resolve("missing.dbg").toString(), "big");
			fail("the build succeeded");
		} catch (BuildException e) {
			assertEquals("ProxyTraceDecrypterProduct end with errors.", e.getMessage());
		}
	}
}
