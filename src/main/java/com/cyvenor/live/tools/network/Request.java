package com.cyvenor.live.tools.network;

import java.io.File;
import java.util.Map;

/**
 * One request of the live network layer, as HttpTaskManager builds it and OkHttpClientManager
 * reads it: method, URL, headers, parameters (the caller's own map, which the client fills with
 * the default parameters in place), whether the parameters go as a JSON body, and a tag handed
 * back in the response.
 */
public class Request {
	final HttpMethod mMethod;
	final String mUrl;
	final Map<String, String> mHeaders;
	final Map<String, String> mPararms;
	final Object mTag;
	final boolean mParamsJson;
	/**
	 * The file of an UPLOAD request; no caller builds one, so it stays null.
	 */
	private File mUploadFile;

	private Request(Builder builder) {
		mMethod = builder.mMethod;
		mUrl = builder.mUrl;
		mHeaders = builder.mHeaders;
		mPararms = builder.mPararms;
		mTag = builder.mTag;
		mParamsJson = builder.mParamsJson;
	}

	public File getUploadFile() {
		return mUploadFile;
	}

	public static class Builder {
		private final HttpMethod mMethod;
		private final String mUrl;
		private Map<String, String> mHeaders;
		private Map<String, String> mPararms;
		private Object mTag;
		private boolean mParamsJson;

		public Builder(HttpMethod method, String url) {
			mMethod = method;
			mUrl = url;
		}

		public Builder headers(Map<String, String> headers) {
			mHeaders = headers;
			return this;
		}

		@SuppressWarnings("unchecked")
		public Builder params(Map<String, Object> params) {
			mPararms = (Map) params;
			return this;
		}

		public Builder tag(Object tag) {
			mTag = tag;
			return this;
		}

		public Builder paramsJson(boolean paramsJson) {
			mParamsJson = paramsJson;
			return this;
		}

		public Request build() {
			return new Request(this);
		}
	}
}
