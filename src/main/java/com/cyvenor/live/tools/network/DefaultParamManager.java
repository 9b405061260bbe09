/*
 * A lazily created singleton that holds the ClientConfig, so the "abroad" common parameter can be
 * updated from anywhere after init.
 */
package com.cyvenor.live.tools.network;

public class DefaultParamManager {
	private static volatile DefaultParamManager sInstance;
	private ClientConfig mClientConfig;

	private DefaultParamManager() {
	}

	/**
	 * Double-checked locking; the volatile field keeps other threads from seeing a half-built
	 * instance.
	 */
	public static DefaultParamManager getInstance() {
		if (sInstance == null) {
			synchronized (DefaultParamManager.class) {
				if (sInstance == null) {
					sInstance = new DefaultParamManager();
				}
			}
		}
		return sInstance;
	}

	public static void init(ClientConfig config) {
		if (config == null) {
			return;
		}
		sInstance = DefaultParamManager.getInstance();
		sInstance.mClientConfig = config;
	}
	
	/**
	 * Does nothing until init has been called with a non-null config.
	 */
	public void updateAbroad(String abroad) {
		if (mClientConfig != null) {
			mClientConfig.updateDefaultParam("abroad", abroad);
		}
	}
}
