/*
 * Ant task base that builds a proxy product in its constructor, lets Ant copy task attributes into
 * that product's ProxyOptions through the setters, and on execute runs the product and fails the
 * build if any error was recorded.
 */
package com.fenreren.proxy;

import com.fenreren.C.AbstractProduct;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public abstract class AbstractProxyTask extends Task
{
	public AbstractProduct			proxyProduct;
	public ProxyOptions		options;

	public AbstractProxyTask() {
		proxyProduct = newProxyProduct();
		// Options are created before the error handler; the trace decrypter product's
		// newErrorHandler writes into proxy.options and needs it to exist already.
		proxyProduct.initialize();
		proxyProduct.options = proxyProduct.newOptions();
		proxyProduct.errorHandler = proxyProduct.newErrorHandler();
		// The product's options must be a ProxyOptions, or this cast throws ClassCastException.
		options = (ProxyOptions) proxyProduct.options;
	}
	
	public abstract AbstractProduct newProxyProduct();
	

	@Override
	public void execute()
	{
		proxyProduct.run();
		// Errors are printed whether or not there are any; only a recorded error turns into a
		// BuildException.
		boolean hasError = proxyProduct.errorHandler.hasError();
		proxyProduct.errorHandler.outputError();
		if (hasError)
		{
			throw new BuildException(proxyProduct.productNameAndVersion() + " end with errors.");
		}
	}

	public void setDebugFilename(String filename) {
		options.debugFilename = filename;
	}
	
	public void setImageFile(String imgFileName) {
		options.imageFilename = imgFileName;
	}
	
	public void setAdditionalImagesFiles(String additionalImagesFiles) {
		options.additionalImagesFilesnames = additionalImagesFiles;
	}
	
	public void setVmUrlConnection(String urlConnection) {
		options.vmUrlConnection = urlConnection;
	}

	public void setVerbose(int n) {
		options.verbose = n;
		// validateOptions later clamps verbose to 0..2 and overwrites this static copy.
		ProxyOptions.Verbose = n;
	}

	public void setTraceFilename(String filename) {
		options.traceFilename = filename;
	}

	public void setEndianness(String endianness) {
		// Only "little", in any case, changes anything; every other value keeps the default big
		// endian.
		if (endianness.equalsIgnoreCase("little")) {
			options.isBigEndian = false;
		}
	}
}
