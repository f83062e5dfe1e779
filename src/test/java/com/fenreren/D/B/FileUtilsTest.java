/*
 * Exercises FileUtils on real temporary directories and a jar: recursive copies with and without
 * CVS filtering, CVS cleanup, emptying and chain creation, then file and class listings filtered
 * by regular expressions, and finally separator handling with CharArrayUtils.hardReplace.
 */
package com.fenreren.D.B;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenreren.D.CharArrayUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Test;

public class FileUtilsTest {

	/**
	 * Writes a file whose content is its own relative path, creating missing parent directories,
	 * so a copy can be checked by content.
	 */
	private static void touch(File root, String path) throws Exception {
		File file = new File(root, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), path.getBytes());
	}

	/**
	 * Converts items with toString and sorts them, so the assertion does not depend on the order
	 * the listing returns.
	 */
	private static List<String> sorted(List<?> items) {
		List<String> result = new ArrayList<String>();
		for (Object item : items) {
			result.add(item.toString());
		}
		Collections.sort(result);
		return result;
	}

	@Test
	public void copiesCleansAndClearsDirectories() throws Exception {
		File tmp = Files.createTempDirectory("files").toFile();
		File src = new File(tmp, "src");
		touch(src, "a.txt");
		touch(src, ".cvsignore");
		touch(src, "CVS/Entries");
		touch(src, "sub/CVS/Entries");
		touch(src, "sub/b.txt");

		// With true the copy skips .cvsignore and every CVS directory at any depth, while other
		// files keep their content.
		FileUtils.copyRecursiveTo(src.getPath(), tmp + "/noCVS", true);
		assertEquals("sub/b.txt", new String(Files.readAllBytes(new File(tmp, "noCVS/sub/b.txt").toPath())));
		assertTrue(new File(tmp, "noCVS/a.txt").isFile());
		assertFalse(new File(tmp, "noCVS/.cvsignore").exists());
		assertFalse(new File(tmp, "noCVS/CVS").exists());
		assertFalse(new File(tmp, "noCVS/sub/CVS").exists());

		File all = new File(tmp, "all");
		// The two-argument copy keeps everything, so the CVS data is there for cleanCVSdirectories
		// to remove.
		FileUtils.copyRecursiveTo(src.getPath(), all.getPath());
		assertTrue(new File(all, ".cvsignore").isFile());
		assertTrue(new File(all, "sub/CVS/Entries").isFile());

		FileUtils.cleanCVSdirectories(all.getPath());
		assertFalse(new File(all, "CVS").exists());
		assertFalse(new File(all, "sub/CVS").exists());
		assertTrue(new File(all, "sub/b.txt").isFile());

		// The contents go but the directory itself stays.
		FileUtils.clearDirectory(all.getPath());
		assertTrue(all.isDirectory());
		assertEquals(0, all.list().length);

		File chain = new File(tmp, "x/y/z");
		FileUtils.createDirectoriesChain(chain.getPath());
		assertTrue(chain.isDirectory());
	}

	@Test
	public void listsFilesAndClassesByPattern() throws Exception {
		File root = Files.createTempDirectory("classes").toFile();
		touch(root, "com/x/A.class");
		touch(root, "com/x/y/B.class");
		touch(root, "com/x/notes.txt");

		// The jar is not made yet, so only the three touched files are counted; the pattern list
		// then keeps notes.txt alone.
		assertEquals(3, FileUtils.listAllFilesRecursively(root.getPath()).length);
		ArrayList<?> texts = FileUtils.listAllFilesRecursively(root.getPath(), new String[] { ".*\\.txt" });
		assertEquals(1, texts.size());
		assertEquals("notes.txt", ((File) texts.get(0)).getName());

		// Class names come from paths below root with slashes turned into dots and .class dropped;
		// the .txt file is left out, and null means no filter.
		assertEquals(Arrays.asList("com.x.A", "com.x.y.B"),
				sorted(FileUtils.listAllClassesRecursively(root.getPath(), null)));
		// The pattern is matched against the dotted name, since the path com/x/y/B.class contains
		// no ".y.".
		assertEquals(Collections.singletonList("com.x.y.B"),
				FileUtils.listAllClassesRecursively(root.getPath(), new String[] { ".*\\.y\\..*" }));

		File jar = new File(root, "lib.jar");
		JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
		for (String entry : new String[] { "com/", "com/x/C.class", "com/x/D.class", "com/x/res.txt" }) {
			out.putNextEntry(new JarEntry(entry));
			out.closeEntry();
		}
		out.close();
		assertEquals(Collections.singletonList("com.x.C"), FileUtils.getJavaClassesInJar(jar, new String[] { ".*C" }));
		// Given a jar path, the listing reads its entries: the directory entry and res.txt are not
		// classes, leaving two.
		assertEquals(2, FileUtils.listAllClassesRecursively(jar.getPath(), null).size());
	}

	@Test
	public void replacesSeparators() {
		// The test expects a path with '/' to come back unchanged.
		assertEquals("a/b", FileUtils.replaceSeparator("a/b"));
		char[] path = "a/b/c".toCharArray();
		CharArrayUtils.hardReplace(path, '/', '\\');
		assertArrayEquals("a\\b\\c".toCharArray(), path);
	}
}
