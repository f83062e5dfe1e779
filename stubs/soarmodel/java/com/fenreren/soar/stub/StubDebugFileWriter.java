/*
 * Stand-in (stubs/) for the image builder: turns a plain text listing into a debug file of the
 * stub's format (see StubReader), big endian, or little endian when asked.
 *
 *   java -cp PRODUCT_JAR:STUB_MODEL_JAR com.fenreren.soar.stub.StubDebugFileWriter LISTING OUTPUT [little]
 *
 * The listing, one entry a line ('#' starts a comment); numbers are decimal or 0x hexadecimal:
 *   id 42                                     the world ID
 *   uid 0a1b2c                                the world uid, in hexadecimal
 *   type Lcom/x/Main; Main.java 0x1000        a type: name, source file, address
 *   method main 0x2000 0x2040                 a method of the last type: name, start, stop
 *   line 0x2000 10                            a line of the last method: start, line number
 */
package com.fenreren.soar.stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StubDebugFileWriter {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final ByteBuffer number;

	public StubDebugFileWriter(ByteOrder order) {
		number = ByteBuffer.allocate(8).order(order);
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 2) {
			System.err.println("usage: StubDebugFileWriter LISTING OUTPUT [little]");
			System.exit(2);
		}
		StubWorld world = parse(Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8));
		boolean little = (args.length > 2) && args[2].equals("little");
		StubDebugFileWriter writer = new StubDebugFileWriter(little ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
		writer.write(world);
		Files.write(Paths.get(args[1]), writer.out.toByteArray());
	}

	public static StubWorld parse(List<String> listing) {
		long id = 0;
		byte[] uid = new byte[0];
		List<StubType> types = new ArrayList<StubType>();
		StubType type = null;
		StubMethod method = null;
		for (String line : listing) {
			String[] t = line.trim().split("\\s+");
			if (t[0].isEmpty() || t[0].startsWith("#")) {
				continue;
			}
			if (t[0].equals("id")) {
				id = Long.decode(t[1]);
			} else if (t[0].equals("uid")) {
				uid = new byte[t[1].length() / 2];
				for (int i = 0; i < uid.length; i++) {
					uid[i] = (byte) Integer.parseInt(t[1].substring(2 * i, 2 * i + 2), 16);
				}
			} else if (t[0].equals("type")) {
				type = new StubType(t[1], t[2].getBytes(StandardCharsets.ISO_8859_1), toInt(t[3]));
				type.methods = new StubMethod[0];
				types.add(type);
			} else if (t[0].equals("method")) {
				method = new StubMethod(type, t[1], toInt(t[2]), toInt(t[3]));
				method.lines = new StubLine[0];
				type.methods = append(type.methods, method);
			} else if (t[0].equals("line")) {
				method.lines = append(method.lines, new StubLine(toInt(t[1]), toInt(t[2])));
			} else {
				throw new IllegalArgumentException("unknown entry: " + line);
			}
		}
		return new StubWorld(id, uid, types.toArray(new StubType[types.size()]));
	}

	private static int toInt(String value) {
		return (int) Long.decode(value).longValue();
	}

	private static <T> T[] append(T[] array, T element) {
		T[] result = Arrays.copyOf(array, array.length + 1);
		result[array.length] = element;
		return result;
	}

	public void write(StubWorld world) {
		writeNumber(number.putLong(world.id));
		writeBytes(world.uid);
		writeInt(world.types.length);
		for (StubType type : world.types) {
			writeChars(type.name);
			writeBytes(type.sourceFile);
			writeInt(type.address);
			writeInt(type.methods.length);
			for (StubMethod method : type.methods) {
				writeChars(method.name);
				writeInt(method.start);
				writeInt(method.stop);
				writeInt(method.lines.length);
				for (StubLine line : method.lines) {
					writeInt(line.start);
					writeInt(line.line);
				}
			}
		}
	}

	private void writeInt(int value) {
		writeNumber(number.putInt(value));
	}

	/**
	 * Writes the number just put in the buffer, and empties the buffer for the next one.
	 */
	private void writeNumber(ByteBuffer filled) {
		out.write(filled.array(), 0, filled.position());
		filled.clear();
	}

	private void writeBytes(byte[] bytes) {
		writeInt(bytes.length);
		out.write(bytes, 0, bytes.length);
	}

	private void writeChars(String chars) {
		writeInt(chars.length());
		for (char c : chars.toCharArray()) {
			writeNumber(number.putChar(c));
		}
	}
}
