/*
 * Stand-in (stubs/) for the image builder's debug file reader. It is no ELF reader: for "raw" and
 * "elf" alike it reads the stub's own format, that StubDebugFileWriter writes. Every number is in
 * the reader's endianness:
 *   world ID (long); uid (int length, bytes); type count (int);
 *   per type: name (int length, 2-byte chars), source file (int length, bytes), address (int),
 *             method count (int);
 *   per method: name (int length, 2-byte chars), start address (int), stop address (int,
 *               exclusive), line count (int);
 *   per line: start address (int), line number (int).
 */
package com.fenreren.soar.stub;

import com.fenreren.soar.reader.IDebugSoarFileReader;
import com.fenreren.soar.reader.ImageReadException;
import com.fenreren.soar.world.IAddress;
import com.fenreren.soar.world.IJavaType;
import com.fenreren.soar.world.ISoarWorld;

import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;

public class StubReader implements IDebugSoarFileReader {

	private ByteOrder order = ByteOrder.BIG_ENDIAN;
	private ByteBuffer buffer;

	public void setEndianness(boolean isBigEndian) {
		order = isBigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;
	}

	public ISoarWorld read(String soarFile) throws ImageReadException {
		try {
			buffer = ByteBuffer.wrap(Files.readAllBytes(Paths.get(soarFile))).order(order);
		} catch (IOException e) {
			throw new ImageReadException("can't read " + soarFile, e);
		}
		try {
			long id = readLong();
			byte[] uid = readBytes();
			StubType[] types = new StubType[readLength()];
			for (int i = 0; i < types.length; i++) {
				String name = new String(readChars());
				byte[] sourceFile = readBytes();
				StubType type = new StubType(name, sourceFile, readInt());
				type.methods = new StubMethod[readLength()];
				for (int j = 0; j < type.methods.length; j++) {
					String methodName = new String(readChars());
					int start = readInt();
					StubMethod method = new StubMethod(type, methodName, start, readInt());
					method.lines = new StubLine[readLength()];
					for (int k = 0; k < method.lines.length; k++) {
						int lineStart = readInt();
						method.lines[k] = new StubLine(lineStart, readInt());
					}
					type.methods[j] = method;
				}
				types[i] = type;
			}
			return new StubWorld(id, uid, types);
		} catch (BufferUnderflowException e) {
			throw new ImageReadException(soarFile + " is truncated or of the other endianness", e);
		}
	}

	/**
	 * A count or length that can't fit in what is left of the file is refused.
	 */
	private int readLength() {
		int length = readInt();
		if ((length < 0) || (length > buffer.remaining())) {
			throw new BufferUnderflowException();
		}
		return length;
	}

	public int readInt() {
		return buffer.getInt();
	}

	public char readChar() {
		return buffer.getChar();
	}

	public long readLong() {
		return buffer.getLong();
	}

	public void readBytes(byte[] bytes, int offset, int size) {
		buffer.get(bytes, offset, size);
	}

	public char[] readChars() {
		char[] chars = new char[readLength()];
		for (int i = 0; i < chars.length; i++) {
			chars[i] = readChar();
		}
		return chars;
	}

	public byte[] readBytes() {
		byte[] bytes = new byte[readLength()];
		readBytes(bytes, 0, bytes.length);
		return bytes;
	}

	public byte readByte() {
		throw new UnsupportedOperationException();
	}

	public IAddress readAddress() {
		throw new UnsupportedOperationException();
	}

	public Object readJavaTypeAttributes(IJavaType type) {
		throw new UnsupportedOperationException();
	}

	public void setBigEndianness(boolean isBigEndian) {
		throw new UnsupportedOperationException();
	}

	public String getSoarFilePath() {
		throw new UnsupportedOperationException();
	}
}
