package com.fenreren.proxy;

public class ProxyTraceDecrypterTask extends AbstractProxyTask
{
	/**
	 * Gives the Ant task the trace decrypter product it builds in its constructor.
	 */
	public com.fenreren.C.AbstractProduct newProxyProduct() {
		return new ProxyTraceDecrypterProduct();
	}
}
