/*
 * Record of SDK version, build number and details text that the native runtime fills in.
 */
package com.quasaza.wasabi.drm;

import com.quasaza.wasabi.ErrorCodeException;

public final class SdkInfo
{
	public static SdkInfo get() throws ErrorCodeException
	{
		SdkInfo info = new SdkInfo();
		// Locks on Engine.class, the same monitor the other native calls here hold, so native
		// access is serialized while the fresh instance's fields are filled.
		synchronized(Engine.class) {
			ErrorCodeException.checkResult(com.quasaza.wasabi.jni.Runtime.getSdkInfo(info));
		}
		return info;
	}
	
	public int getBuild() { return build; }
	
	public String getDetails() { return details; }
	
	public int getVersion() { return version; }
	
	public String toString()
	{
		return "{version: " + version + ", build: " + build + ", details: " + details + "}";
	}
	
	private int build;
	private String details;
	private int version;
}
