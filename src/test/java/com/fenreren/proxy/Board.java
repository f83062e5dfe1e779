package com.fenreren.proxy;

import com.fenreren.soar.stub.StubDebugFileWriter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: makes debug files with the stub writer, plays the board with stubs/board.sh, and
 * starts the command line in its own JVM as a user does.
 */
class Board {

	final Path dir;
	final Path port;
	/**
	 * The board.sh process; stop destroys it if started.
	 */
	Process socat;

	Board() throws Exception {
		dir = Files.createTempDirectory("board");
		port = dir.resolve("port");
	}

	/** Writes the listing's debug file, little endian when asked, and returns its path. */
	String debugFile(String name, boolean little, String... listing) throws Exception {
		Path text = dir.resolve(name + ".txt");
		Files.write(text, Arrays.asList(listing));
		String out = dir.resolve(name + ".dbg").toString();
		// The "little" argument asks the writer for little-endian output.
		StubDebugFileWriter.main(little ? new String[] { text.toString(), out, "little" } : new String[] { text.toString(), out });
		return out;
	}

	/** Starts the board, which will send the trace once its port is opened, and returns the URL to open it. */
	String start(String trace) throws Exception {
		Path file = dir.resolve("trace");
		// ISO-8859-1 maps each char to one byte, so the bytes sent match the string.
		Files.write(file, trace.getBytes(StandardCharsets.ISO_8859_1));
		socat = new ProcessBuilder("stubs/board.sh", port.toString(), file.toString()).inheritIO().start();
		// Waits at most 100 × 50 ms = 5 s for the script to create the port, then returns anyway
		// and opening fails.
		for (int i = 0; i < 100 && !Files.exists(port); i++) {
			Thread.sleep(50);
		}
		return "com.fenreren.io.comm.ECOMConnector:" + port + ",115200";
	}

	void stop() {
		if (socat != null) {
			socat.destroy();
		}
	}

	/** What a run of the command line printed, and its exit status. */
	static class Run {
		int exit;
		String out;
		String err;
	}

	/**
	 * Runs BatchProxyTraceDecrypter in a new JVM: the product on the classpath, the stub model
	 * found through com.fenreren.proxy.soarmodel.path.
	 */
	Run run(String... args) throws Exception {
		List<String> classpath = new ArrayList<String>();
		String model = null;
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			// The test-classes entry holds the stub model; it goes through the property and stays
			// off the product classpath.
			if (entry.endsWith("test-classes")) {
				model = entry;
			} else {
				classpath.add(entry);
			}
		}
		List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
				"-Dcom.fenreren.proxy.soarmodel.path=" + model, "-cp", String.join(File.pathSeparator, classpath),
				BatchProxyTraceDecrypter.class.getName()));
		command.addAll(Arrays.asList(args));
		Path out = dir.resolve("out");
		Path err = dir.resolve("err");
		// Output goes to files rather than pipes, so a full pipe can't block the child JVM.
		Process java = new ProcessBuilder(command).redirectOutput(out.toFile()).redirectError(err.toFile()).start();
		// A run longer than 60 s is killed and waited for, so exitValue below does not throw.
		if (!java.waitFor(60, TimeUnit.SECONDS)) {
			java.destroyForcibly().waitFor();
		}
		Run run = new Run();
		run.exit = java.exitValue();
		run.out = new String(Files.readAllBytes(out), StandardCharsets.ISO_8859_1);
		run.err = new String(Files.readAllBytes(err), StandardCharsets.ISO_8859_1);
		return run;
	}
}
