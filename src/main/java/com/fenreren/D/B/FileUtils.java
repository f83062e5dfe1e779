/*
 * Static file-system helpers: recursive copy and delete, directory creation, and recursive
 * listings of files, or of class names from a directory tree or jar. Copying goes through
 * copyRecursiveTo, which converts '/' separators with replaceSeparator and hands each regular file
 * to copy. Class listing goes through listClassesIn, which recurses into directories and passes a
 * jar to getJavaClassesInJar. When regex patterns are given, matches filters the results; null
 * patterns accept everything.
 */
package com.fenreren.D.B;

import com.fenreren.D.CharArrayUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Add some utilities to setup working directories.
 */

public class FileUtils {

	private static final String CLASS_EXTENSION = ".class";

	/**
	 * Number of characters cut from a name to drop the .class suffix.
	 */
	private static int CLASS_EXTENSION_LENGTH = CLASS_EXTENSION.length();

	/** to copy files, sub directories are recreated */
	public static void copyRecursiveTo(String srcDir, String dstDir) {
		copyRecursiveTo(srcDir, dstDir, false);
	}

	/**
	 * Mirrors srcDir into dstDir. A directory creates its target, throwing if a non-directory is
	 * already there, and recurses on each child name. A file gets its target's parent chain
	 * created and is copied byte for byte. With doNotBackupCVSfiles set, paths ending in CVS or
	 * .cvsignore are skipped; a path equal to .cvsignore is skipped either way.
	 */
	public static void copyRecursiveTo(String srcDir, String dstDir,
			boolean doNotBackupCVSfiles) {
		srcDir = replaceSeparator(srcDir);
		dstDir = replaceSeparator(dstDir);
		File srcDirFile = new File(srcDir);
		if ((doNotBackupCVSfiles && srcDir.endsWith("CVS"))
				|| srcDir.equals(".cvsignore")) {
			return;
		}
		File[] srcFileChildren;
		if (srcDirFile.isDirectory()) {
			if (doNotBackupCVSfiles && srcDir.endsWith("CVS")) {
				return;
			}
			File targetDirFile = new File(dstDir);
			if (targetDirFile.exists()) {
				if (!targetDirFile.isDirectory()) {
					throw new RuntimeException("Failed in copy " + srcDirFile
							+ " in " + dstDir);
				}
			} else {
				targetDirFile.mkdir();
			}
			srcFileChildren = srcDirFile.listFiles();
			for (int i = srcFileChildren.length; --i >= 0;) {
				copyRecursiveTo(srcDir + File.separatorChar
						+ srcFileChildren[i].getName(), dstDir
						+ File.separatorChar + srcFileChildren[i].getName(),
						doNotBackupCVSfiles);
			}
		} else {
			if (doNotBackupCVSfiles && srcDir.endsWith(".cvsignore")) {
				return;
			}
			File targetFile = new File(dstDir);
			// The absolute form has a parent even for a bare file name.
			File targetDirFile = targetFile.getAbsoluteFile().getParentFile();

			// create the directory
			targetDirFile.mkdirs();

			// copy reports failure as false rather than throwing, so the failure is turned into an
			// exception here.
			if (!FileUtils.copy(srcDirFile, targetFile)) {
				throw new RuntimeException("Failed in copy " + srcDirFile
						+ " in " + dstDir);
			}
		}
	}

	public static String replaceSeparator(String path) {
		// When the platform separator is already '/', the path needs no conversion.
		if (File.separatorChar == '/') {
			return path;
		}
		char[] pathChars = path.toCharArray();
		CharArrayUtils.hardReplace(pathChars, '/', File.separatorChar);
		return new String(pathChars);
	}

	/**
	 * Copies input to output in 512 KiB chunks, deleting any existing output first. Returns true
	 * only if the whole copy finished; an IOException is swallowed and yields false, and both
	 * streams are closed either way.
	 */
	public static boolean copy(File input, File output) {
		boolean successfull = false;
		FileInputStream fileInput = null;
		FileOutputStream fileOutput = null;
		try {
			if (output.exists()) {
				output.delete();
			}
			fileInput = new FileInputStream(input);
			fileOutput = new FileOutputStream(output);
			byte[] buffer = new byte[512 * 1024];
			int nbytes;
			while ((nbytes = fileInput.read(buffer)) != -1) {
				fileOutput.write(buffer, 0, nbytes);
			}
			successfull = true;
		} catch (IOException e) {
			//do nothing
		} finally {
			if (fileInput!=null) 
				try{fileInput.close();}
				catch(IOException e){}
			if (fileOutput!=null) 
				try{fileOutput.close();}
				catch(IOException e){}
		}
		return successfull;
	}

	/**
	 * Deletes children before their directory, because File.delete fails on a non-empty directory;
	 * a plain file is deleted directly.
	 */
	public static void rmRecursively(File root) {
		if (root.isDirectory()) {
			File[] directoryChildren = root.listFiles();
			if (directoryChildren != null) {// paranoiac!
				for (int i = directoryChildren.length; --i >= 0;) {
					rmRecursively(directoryChildren[i]);
				}
			}
		}
		root.delete();
	}

	/**
	 * Empties destDir but keeps the directory itself; does nothing if it is absent or not a
	 * directory.
	 */
	public static void clearDirectory(String destDir) {
		destDir = replaceSeparator(destDir);
		File destDirFile = new File(destDir);
		if (destDirFile.exists() && destDirFile.isDirectory()) {
			File[] directoryChildren = destDirFile.listFiles();
			for (int i = directoryChildren.length; --i >= 0;) {
				rmRecursively(directoryChildren[i]);
			}
		}

	}

	/**
	 * Walks destDir and removes each directory named CVS together with all its contents.
	 */
	public static void cleanCVSdirectories(String destDir) {
		File dir = new File(destDir);
		if (dir.isDirectory()) {
			if (dir.getName().equals("CVS")) {
				rmRecursively(dir);
			} else {
				File[] directoryChildren = dir.listFiles();
				for (int i = directoryChildren.length; --i >= 0;) {
					cleanCVSdirectories(directoryChildren[i].getAbsolutePath());
				}

			}
		}

	}

	/**
	 * Creates path and any missing ancestors top-down: recursion reaches the first existing
	 * ancestor, or the root, before any mkdir runs.
	 */
	public static void createDirectoriesChain(String path) {
		File dir;
		if ((dir = new File(path)).exists()) {
			return;
		}
		String parent = dir.getParent();
		if (parent != null) {
			createDirectoriesChain(parent);
		}
		dir.mkdir();
	}

	/**
	 * List all files recursively in the given directory
	 */
	public static File[] listAllFilesRecursively(String dirPath) {
		// Flattens the unfiltered listing into an array.
		ArrayList dirs = listAllFilesRecursively(dirPath, null);
		File[] result = new File[dirs.size()];
		dirs.toArray(result);
		return result;
	}

	/**
	 * List all files recursively in the given directory
	 */
	public static ArrayList listAllFilesRecursively(String dirPath,
			String[] patterns) {
		// Collects regular files whose name matches one of the patterns, or all files when
		// patterns is null, descending into subdirectories. A missing or non-directory path throws
		// IllegalArgumentException.
		ArrayList result = new ArrayList();
		File rootDir = new File(dirPath);
		if (!rootDir.exists() || !rootDir.isDirectory()) {
			throw new IllegalArgumentException("Wrong given path: " + dirPath);
		}
		File[] files = rootDir.listFiles();
		for (int i = files.length; --i >= 0;) {
			File file = files[i];
			if (file.isFile()) {
				if (patterns == null || matches(file.getName(), patterns)) {
					result.add(file);
				}
			} else {
				result.addAll(listAllFilesRecursively(
						file.getAbsolutePath(), patterns));
			}
		}

		return result;
	}

	/**
	 * String.matches requires the whole name to match, so .*\.java accepts Foo.java but java alone
	 * does not; an empty array matches nothing.
	 */
	public static boolean matches(String fileName, String[] patterns) {
		for (int i = patterns.length; --i >= 0;) {
			if (fileName.matches(patterns[i])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * List all classes recursively in the directory designated by rootDir.
	 */
	public static ArrayList listAllClassesRecursively(String rootDir,
			String[] patterns) {
		// rootDir's length marks where the package path starts in each absolute file name, so
		// rootDir should be absolute and have no trailing separator.
		return listClassesIn(rootDir, patterns, rootDir.length());
	}

	private static ArrayList listClassesIn(String dir, String[] patterns,
			int rootDirLength) {
		ArrayList classes = new ArrayList();
		File rootDirFile = new File(dir);
		if (rootDirFile.exists() && rootDirFile.isDirectory()) {
			// foreach files in this dir
			File[] files = rootDirFile.listFiles();
			for (int i = files.length; --i >= 0;) {
				File file = files[i];
				if (file.isFile()) {
					// get absolute path of this file
					String absFileName = file.getAbsolutePath();
					if (absFileName.endsWith(CLASS_EXTENSION)) {
						// we build the full class name from the file system :
						// substract the known root path of the directory
						// and remove extension ".class"
						int beginIndex = rootDirLength + 1;
						int endIndex = absFileName.length()
								- CLASS_EXTENSION_LENGTH;
						String className = absFileName.substring(beginIndex,
								endIndex).replace(File.separatorChar, '.');
						if (patterns == null || matches(className, patterns)) {
							classes.add(className);
						}
					}
				} else if (file.isDirectory()) {
					classes
							.addAll(listClassesIn(file.getAbsolutePath(),
									patterns, rootDirLength));
				}
			}
		} else if (rootDirFile.exists()
				&& rootDirFile.getName().endsWith(".jar")) {
			classes.addAll(getJavaClassesInJar(rootDirFile, patterns));
		} else {
			throw new IllegalArgumentException("Bad given path: " + dir);
		}
		return classes;
	}

	/**
	 * Enumerate all classes that are in the given jar
	 */
	public static ArrayList getJavaClassesInJar(File jar, String[] patterns) {
		JarFile jarFile = null;
		ArrayList result = new ArrayList();

		try {
			// Opened without signature verification, since only entry names are read.
			jarFile = new JarFile(jar, false);
			for (Enumeration enumeration = jarFile.entries(); enumeration
					.hasMoreElements();) {
				JarEntry jarEntry = (JarEntry) enumeration.nextElement();
				if (jarEntry.isDirectory()) {
					continue;
				}
				String entryName = jarEntry.getName();
				// Entry names use '/' on every platform, so com/x/Y.class becomes com.x.Y.
				if (entryName.endsWith(CLASS_EXTENSION)) {
					int length = entryName.length() - CLASS_EXTENSION_LENGTH;
					String className = entryName.substring(0, length).replace(
							'/', '.');
					if (patterns == null || matches(className, patterns)) {
						result.add(className);
					} 
				}
			}
		} catch (Exception e) {
			// failure while attempting to open or read the specified file
			throw new RuntimeException("Failed in reading " + jar, e);
		} finally {
			if (jarFile != null) {
				try {
					jarFile.close();
				} catch (IOException e) {
				}
			}
		}
		return result;
	}
}
