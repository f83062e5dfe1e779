/*
 * Checks that Log.info and Log.debug follow the verbose level set through ProxyOptions, and that
 * Log.error prints before throwing.
 */
package com.fenreren.proxy.A;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.fenreren.proxy.ProxyOptions;
import com.fenreren.proxy.error.ClientThreadException;
import com.fenreren.proxy.error.ProxyErrorHandler;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class LogTest {

	/**
	 * The level is set through the options parser, then both messages are logged with System.out
	 * captured and restored.
	 */
	private static String logAtLevel(String verbose) {
		ProxyOptions options = new ProxyOptions();
		options.errorHandler = new ProxyErrorHandler();
		options.setOptionsFrom(new String[] { "-verbose", verbose });
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(log, true));
		try {
			Log.info("i");
			Log.debug("d");
		} finally {
			System.setOut(out);
		}
		// Line separators become '|' so the expected strings hold on any platform.
		return log.toString().replace(System.lineSeparator(), "|");
	}

	@Test
	public void infoAndDebugFollowTheVerboseLevel() {
		// Levels 0 and below print nothing, 1 prints info only, and 2 or more add debug.
		assertEquals("", logAtLevel("-1"));
		assertEquals("", logAtLevel("0"));
		assertEquals("Info: i|", logAtLevel("1"));
		assertEquals("Info: i|Debug: d|", logAtLevel("2"));
		assertEquals("Info: i|Debug: d|", logAtLevel("7"));
	}

	@Test
	public void errorPrintsAndThrows() {
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		PrintStream err = System.err;
		System.setErr(new PrintStream(log, true));
		Exception cause = new Exception("port gone");
		try {
			// error never returns; it throws ClientThreadException whose cause is the given
			// exception.
			Log.error("lost the VM", cause);
			fail("Log.error returned");
		} catch (ClientThreadException e) {
			assertSame(cause, e.getCause());
		} finally {
			System.setErr(err);
		}
		// No space follows "Error:", and the cause's message comes after "-> ".
		assertEquals("Error:lost the VM-> port gone" + System.lineSeparator(), log.toString());
	}
}
