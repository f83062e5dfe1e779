/*
 * A SourceSpan copied from another prints file, start and stop, a newline, then chars 4 to 8:
 * "hello".
 */
package com.fenreren.D.A;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SourceSpanTest {

	@Test
	public void printsTheFileThePositionsAndTheSpannedText() {
		SourceSpan span = new SourceSpan(new SourceSpan("F.java", "say hello world".toCharArray(), 4, 9));
		assertEquals("file:F.java start:4 stop:9\nhello", span.toString());
	}
}
