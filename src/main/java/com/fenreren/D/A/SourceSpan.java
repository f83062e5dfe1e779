/*
 * Holds a file name plus an optional character buffer and a start/stop range into it, where stop
 * is exclusive, as toString's length of stop - start shows.
 */
package com.fenreren.D.A;

public class SourceSpan {

	public String filename;
	public char[] text;
	public int start;
	public int stop;

	public SourceSpan(String filename) {
		this.filename = filename;
	}

	public SourceSpan(SourceSpan sourcePosition) {
		this(sourcePosition.filename, sourcePosition.text,
				sourcePosition.start, sourcePosition.stop);
	}

	public SourceSpan(String filename, char[] text, int start,
			int stop) {
		this(filename);
		this.text = text;
		this.start = start;
		this.stop = stop;
	}

	public boolean hasTextInfos() {
		return text != null;
	}

	/**
	 * Appends the covered text, so text must be non-null and start..stop must lie within it; check
	 * hasTextInfos first.
	 */
	public String toString() {
		StringBuilder buf = new StringBuilder("file:");
		buf.append(filename);
		buf.append(" start:");
		buf.append(start);
		buf.append(" stop:");
		buf.append(stop);
		buf.append("\n");
		buf.append(new String(text, start, stop - start));
		return buf.toString();
	}

}
