/*
 * Static front for setting HTTP and HTTPS proxies, their credentials and the proxy mode. Each call
 * goes to the native ProxyManager method of the same name, and a nonzero result becomes an
 * ErrorCodeException. Null address, user and password arguments are replaced by empty strings
 * before forwarding.
 */
package com.quasaza.wasabi;

public final class ProxyManager
{
	/**
	 * Values passed to and read back from the native layer to select what traffic uses the proxy.
	 */
	public static enum Mode {
		UNKNOWN,
		DRM_ONLY,
		DRM_AND_CONTENT
	}
	
	public static Mode getMode() { 
		return com.quasaza.wasabi.jni.ProxyManager.getMode();
	}
	
	public static void setHttpProxy(String address, int port) throws ErrorCodeException
	{
		// Passing null therefore sends an empty address to the native call.
		if (address == null)
			address = "";
		ErrorCodeException.checkResult(com.quasaza.wasabi.jni.ProxyManager.setHttpProxy(address, port));
	}
	
	public static void setHttpProxyAuthentication(boolean enable, String user, String password) throws ErrorCodeException
	{
		// Credentials are forwarded even when enable is false, with nulls sent as empty strings.
		if (user == null)
			user = "";
		if (password == null)
			password = "";
		ErrorCodeException.checkResult(com.quasaza.wasabi.jni.ProxyManager.setHttpProxyAuthentication(enable, user, password));
	}
	
	public static void setHttpsProxy(String address, int port) throws ErrorCodeException
	{
		if (address == null)
			address = "";
		ErrorCodeException.checkResult(com.quasaza.wasabi.jni.ProxyManager.setHttpsProxy(address, port));
	}
	
	public static void setHttpsProxyAuthentication(boolean enable, String user, String password) throws ErrorCodeException
	{
		if (user == null)
			user = "";
		if (password == null)
			password = "";
		ErrorCodeException.checkResult(com.quasaza.wasabi.jni.ProxyManager.setHttpsProxyAuthentication(enable, user, password));
	}
	
	public static void setMode(Mode mode) throws ErrorCodeException
	{
		ErrorCodeException.checkResult(com.quasaza.wasabi.jni.ProxyManager.setMode(mode));
	}
}
