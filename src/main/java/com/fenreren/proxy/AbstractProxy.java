package com.fenreren.proxy;

import com.fenreren.E.WorldContext;
import com.fenreren.proxy.B.CompositeSoarWorld;
import com.fenreren.proxy.B.CompositeSoarWorldLinker;
import com.fenreren.proxy.C.AbstractTracer;
import com.fenreren.proxy.error.ProxyError;
import com.fenreren.proxy.error.ProxyErrorHandler;
import com.fenreren.proxy.vm.VMThread;
import com.fenreren.soar.reader.IDebugSoarFileReader;
import com.fenreren.soar.reader.IDebugSoarFileReaderSet;
import com.fenreren.soar.reader.ImageReadException;
import com.fenreren.soar.world.IJavaModelFactory;
import com.fenreren.soar.world.ISoarWorld;
import com.fenreren.soar.world.linked.ISoarWorldLinker;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

public abstract class AbstractProxy {

	/**
	 * Exit codes.
	 */
	public static final int	EXIT_NOERROR			= 0;
	/**
	 * Nonzero exit codes are negative, so callers can tell them apart from zero.
	 */
	public static final int EXIT_WITH_ERROR			= -1;
	public static final int EXIT_VM_DISCONNECT		= -2;
	public static final int EXIT_EVALUATION_LIMITATION = -3;
	
	public ProxyErrorHandler				errorHandler;
	public ProxyOptions						options;
	public AbstractTracer					tracesManager;
	public WorldContext					image;
	public VMThread						vmThread;
	
	/**
	 * true when the proxy stack must be stopped.
	 */
	protected boolean				stopped;

	/**
	 * The Iterable over IDebugSoarFileReaderSet.
	 */
	private final ServiceLoader<IDebugSoarFileReaderSet>		readerSets					= ServiceLoader.load(IDebugSoarFileReaderSet.class, getSoarModelClassLoader());
	
	/**
	 * The Iterable over IJavaModelFactory.
	 */
	private final ServiceLoader<IJavaModelFactory>		javaModelFactories		= ServiceLoader.load(IJavaModelFactory.class, getSoarModelClassLoader());

	/**
	 * @param type
	 *            a type of reader, like "raw" or "elf"
	 * @return an IDebugSoarFileReader able to read the given type, null
	 *         otherwise.
	 */
	public IDebugSoarFileReader getDebugSoarFileReader(String type) {
		// Reader sets are tried in service-loader order, and the first one to return a non-null
		// reader for the type is used.
		for (IDebugSoarFileReaderSet set : readerSets) {
			IDebugSoarFileReader dsfReader = set.getReader(type);
			if (dsfReader != null) {
				return dsfReader;
			}
		}
		return null;
	}

	/**
	 * @return the first found IJavaModelFactory, null otherwise.
	 */
	public IJavaModelFactory getJavaModel() {
		// Returns the first factory only; any further ones are ignored.
		for (IJavaModelFactory javaModelFactory : javaModelFactories) {
			return javaModelFactory;
		}
		return null;
	}

	/**
	 * cache of the ClassLoader of the soar model fragments.
	 */
	private ClassLoader				classLoader;

	/**
	 * @return a ClassLoader to discover SOAR model fragments.
	 */
	private ClassLoader getSoarModelClassLoader() {
		// The loader is built once and then reused, so a later change to the system property has
		// no effect.
		if (classLoader != null) {
			return classLoader;
		}
		
		ClassLoader cl = null;
		
		// When this property is set, the path it names is added to the search for SOAR model
		// services.
		String externalModel = System.getProperty("com.fenreren.proxy.soarmodel.path");
		
		if (externalModel != null) {
			try {
				File f = new File(externalModel);
				cl = new URLClassLoader(new URL[] { f.toURI().toURL() }, getClass().getClassLoader());
			} catch (Throwable e) {
			}
		}
		
		// Falls back to this class's own loader if the property is unset or the external loader
		// could not be built.
		if (cl == null) {
			cl = getClass().getClassLoader();
		}
		
		classLoader = cl;
		return classLoader;
	}
	
	/**
	 * Start the proxy stack.
	 */
	public abstract void start();

	/**
	 * Loads in memory the image file.
	 * 
	 * @return true if the image is correctly read and created, false otherwise.
	 */
	public boolean initVMImage() {
		String filename = options.debugFilename;
		// The debug file takes priority over the image file, and the name is kept for the error
		// message.
		if (filename == null) {
			filename = options.imageFilename;
		}
		try {
			ISoarWorld debugSoarWorld = null;
		
			String kind;
			// A debug file is read as "raw" and an image file as "elf"; the endianness is set on
			// the reader before reading.
			if (options.debugFilename != null) {
				kind = "raw";
			} else if (options.imageFilename != null) {
				kind = "elf";
			} else {
				throw new RuntimeException();
			}
			IDebugSoarFileReader dsfReader = getDebugSoarFileReader(kind);
			if (dsfReader == null) {
				throw new ImageReadException("Debug Soar file reader not found.");
			}
			dsfReader.setEndianness(options.isBigEndian);
			debugSoarWorld = dsfReader.read(filename);
			// This throws NullPointerException if no model factory is found; it is caught below
			// and reported as an invalid file.
			ISoarWorldLinker javaModelLinker = getJavaModel().createSoarWorldLinker(debugSoarWorld);
			
			ISoarWorld[] debugSoarWorlds;
			ISoarWorldLinker[] javaModelLinkers;

			// Additional images are only used with an image file. Names are trimmed and blank
			// entries dropped, so "a.elf, , b.elf" gives two extra worlds.
			if (options.imageFilename != null
					&& options.additionalImagesFilesnames != null
					&& options.additionalImagesFilesnames.length() != 0) {
				
				String[] additionalImagesFiles = options.additionalImagesFilesnames.split(",");
				
				List<String> filenames = new ArrayList<String>();
				for (String s : additionalImagesFiles) {
					if (s.trim().length() > 0) {
						filenames.add(s.trim());
					}
				}
				
				debugSoarWorlds = new ISoarWorld[1 + filenames.size()];
				javaModelLinkers = new ISoarWorldLinker[debugSoarWorlds.length];

				
				for (int i = 0 ; i < filenames.size() ; i++) {
					
					// filename is updated so that a read failure is reported against the file that
					// failed.
					filename = filenames.get(i);
					ISoarWorld additionalWorld = dsfReader.read(filename);
					ISoarWorldLinker additionalLinker = getJavaModel().createSoarWorldLinker(additionalWorld);
					debugSoarWorlds[i + 1] = additionalWorld;
					javaModelLinkers[i + 1] = additionalLinker;	
				}
				// Slot 0 always holds the main image, and the extra images follow in the order
				// given.
				debugSoarWorlds[0] = debugSoarWorld;
				javaModelLinkers[0] = javaModelLinker;
			}
			else {
				debugSoarWorlds = new ISoarWorld[] { debugSoarWorld };
				javaModelLinkers = new ISoarWorldLinker[] { javaModelLinker };				
			}
			image = newVMImage(new CompositeSoarWorld(debugSoarWorlds), new CompositeSoarWorldLinker(javaModelLinkers));
		} catch (RuntimeException re) {
			errorHandler.add(new ProxyError().invalidDebugFile(filename, re.getMessage()));
			return false;
		}
		return true;
	}
	
	/**
	 * Create the image of the proxy.
	 *  
	 * @param  worlds to store symbols information linked to the image.
	 * @param  linkers to store symbols information linked to the image.
	 * @return a new  image
	 */
	public abstract WorldContext newVMImage(CompositeSoarWorld worlds, CompositeSoarWorldLinker linkers);

	/**
	 * Close the vm communication channel.
	 */
	public void closeConections() {
		if ((vmThread != null) && (vmThread.vmConnection != null)) {
			vmThread.vmConnection.close();
		}
	}

	/**
	 * Stops the proxy once: closes the traces manager and the vm connection.
	 * 
	 * @param exitCode
	 *            the exit code.
	 */
	public void stopProxy(final int exitCode) {
		// Repeated calls do nothing, so the traces manager and the connection are closed at most
		// once.
		if (stopped) {
			return;
		}
		stopped = true;
		if (tracesManager != null) {
			tracesManager.close();
		}
		closeConections();
	}

	/**
	 * Create the TracesManager
	 * @return the TracesManager
	 */
	public abstract AbstractTracer newTracesManager();

	/**
	 * Create the VMThread
	 * @return the VMThread
	 */
	public abstract VMThread newVmThread();
}
