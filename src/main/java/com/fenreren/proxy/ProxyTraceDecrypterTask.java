/*
 * Ant task binding the generic proxy task to the trace decrypter product.
 */
package com.fenreren.proxy;

import com.fenreren.C.AbstractProduct;

public class ProxyTraceDecrypterTask extends AbstractProxyTask
{
	public AbstractProduct newProxyProduct() {
		return new ProxyTraceDecrypterProduct();
	}
}
