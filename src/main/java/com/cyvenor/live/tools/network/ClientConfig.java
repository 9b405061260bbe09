/*
 * Holds the network client settings: cache file name and size, connect, read and write timeouts,
 * default headers, common params and pluggable hooks. The nested Builder collects values with
 * defaults and copies them into a new ClientConfig in build(). Fields are package-private, so
 * same-package classes such as HttpTaskManager read them directly. updateDefaultParam is the one
 * mutator after building, and DefaultParamManager uses it to change a common param.
 */
package com.cyvenor.live.tools.network;

import java.util.HashMap;
import java.util.Map;

public class ClientConfig {
	final int mConnectTime;
	/**
	 * The initializer is always replaced, because the only constructor assigns this field from its
	 * argument.
	 */
	int mReadTimeOut = 10;// 请求超时
	int mWriteTimeOut = 10;// 写超时时长
	final String mCacheFileName;
	final long mMaxSize;
	/**
	 * 默认heads
	 */
	Map<String, String> mDefaultHeaders;
	/**
	 * 默认params
	 */
	Map<String, String> mDefaultMapParams;
	/**
	 * 网络框架内部处理类
	 */
	INetwokProccess mNetwokProccess;
	/**
	 * Taken from Builder.setSSLCerName and held for the client that reads this config.
	 */
	String mSSLPathName;
	IModifyRequest mModifyRequest;
	
	ClientConfig(String aCacheFileName, long aMaxSize, int aConnectTime, int aReadTimeOut, int aWriteTimeOut){
		mCacheFileName = aCacheFileName;
		mMaxSize = aMaxSize;
		mConnectTime = aConnectTime;
		mReadTimeOut = aReadTimeOut;
		mWriteTimeOut = aWriteTimeOut;
	}
	
	/**
	 * Creates the params map on first use when none was given. Otherwise it writes into the map
	 * handed to defaultCommonParams: build() stores that reference, not a copy, so the caller's
	 * map sees the change. An existing key is replaced.
	 */
	public void updateDefaultParam(String k, String v) {
		if (mDefaultMapParams == null) {
			mDefaultMapParams = new HashMap<String,String>();
		}
		mDefaultMapParams.put(k, v);
	}

	public static class Builder {
		private String mCacheFileName;
		/**
		 * 20 * 1024 * 1024 = 20971520 bytes.
		 */
		private long mMaxSize = 20 * 1024 * 1024;// 默认缓存20m
		private int mConnectTime = 10;// 默认连接超时10s
		private int mReadTimeOut = 10;// 这个数字仅为默认值，默认请求超时10s
		private int mWriteTimeOut = 10;// 这个数字仅为默认值，默认写超时10s
		/**
		 * Both are null unless set, and build() passes null through, so readers of the config must
		 * handle null maps.
		 */
		private Map<String, String> mDefaultMapHeader, mDefaultMapParams;
		private INetwokProccess mNetwokProccess;
		private String mSSLPathName;
		private IModifyRequest mModifyRequest;

		public Builder() {

		}

		public Builder cachePathName(String aCacheFileName) {
			this.mCacheFileName = aCacheFileName;
			return this;
		}

		public Builder maxCacheSize(long aMaxSize) {
			this.mMaxSize = aMaxSize;
			return this;
		}

		public Builder connectTimeOut(int aConnectTime) {
			this.mConnectTime = aConnectTime;
			return this;
		}
		
		public Builder readTimeOut(int aReadTime){
			this.mReadTimeOut = aReadTime;
			return this;
		}
		
		public Builder writeTimeOut(int aWriteTime){
			this.mWriteTimeOut = aWriteTime;
			return this;
		}

		public Builder defaultHeaders(Map<String, String> aDefaultHeaders) {
			this.mDefaultMapHeader = aDefaultHeaders;
			return this;
		}

		public Builder defaultCommonParams(Map<String, String> aDefaultParams) {
			this.mDefaultMapParams = aDefaultParams;
			return this;
		}
		
		public Builder setNetwokProccess(INetwokProccess networkProccess) {
			this.mNetwokProccess = networkProccess;
			return this;
		}

		public Builder setSSLCerName(String SSLCerName) {
			this.mSSLPathName = SSLCerName;
			return this;
		}
		
		public Builder setModifyRequest(IModifyRequest modify) {
			this.mModifyRequest = modify;
			return this;
		}

		/**
		 * Each call makes a new config, but the header and param maps are shared with the
		 * builder's inputs. Configs built from the same builder therefore see each other's
		 * updateDefaultParam writes once the map exists.
		 */
		public ClientConfig build() {
			ClientConfig clientConfig = new ClientConfig(mCacheFileName, mMaxSize, mConnectTime, mReadTimeOut, mWriteTimeOut);
			clientConfig.mDefaultHeaders = mDefaultMapHeader;
			clientConfig.mDefaultMapParams = mDefaultMapParams;
			clientConfig.mNetwokProccess = mNetwokProccess;
			clientConfig.mSSLPathName = mSSLPathName;
			clientConfig.mModifyRequest = mModifyRequest;
			return clientConfig;
		}
	}
}
