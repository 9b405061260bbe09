/*
 * Static entry point for HTTP calls over one shared IHttpClient backed by OkHttpClientManager.
 * init must run first: it stores the config, initialises the client with it, and only then sets
 * the inited flag. Before that, every async call returns without calling back and every sync call
 * returns null. The async get and post overloads fill in default parsers (EmptyParser for string
 * callbacks, TypeParser for a class), build a Request with headers, params and a tag, and hand it
 * to the client with a ResponseCallback wrapper. The sync variants return the client's Response
 * directly.
 */
package com.cyvenor.live.tools.network;

import android.content.Context;

import com.cyvenor.live.tools.network.parser.EmptyParser;
import com.cyvenor.live.tools.network.parser.TypeParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 公用请求的统一接口
 */
public class HttpTaskManager {
	/**
	 * Created once at class load and shared by all calls; init reconfigures this same instance.
	 */
	private final static IHttpClient CLIENT = new OkHttpClientManager();
	private volatile static ClientConfig sClientConfig;
	/**
	 * Set only after CLIENT.init returns, so an init that throws leaves the manager uninitialised.
	 */
	private volatile static boolean sIsInited = false;

	/**
	 * 请确认网络是否初始化完成
	 */
	public static void init(Context context, final ClientConfig config) {
		sClientConfig = config;
		CLIENT.init(context, sClientConfig);
		sIsInited = true;
	}

	/**
	 * Shortcut config with a 5 second connect timeout; the read and write timeouts keep the
	 * builder default of 10.
	 */
	public static void init(Context context, String cacheFileName, long maxsize) {
		ClientConfig clientConfig = new ClientConfig.Builder()
				.cachePathName(cacheFileName)
				.maxCacheSize(maxsize)
				.connectTimeOut(5)
				.build();
		init(context, clientConfig);
	}

	public static boolean isInited() {
		return sIsInited;
	}

	/**
	 * Silently drops the request when init has not run, so the callback is never invoked in that
	 * case.
	 */
	public static final void get(String path, Map<String, Object> maps, Map<String, String> hearders, Callback callback, IParser parser, Object attachment) {
		if (!isInited()) {
			return;
		}
		Request.Builder builder = new Request.Builder(HttpMethod.GET, path)
				.headers(hearders)
				.params(maps)
				.tag(attachment);
		// ResponseCallback pairs the caller's callback with the parser that turns the response
		// body into the callback's data type.
		CLIENT.executor(builder.build(), new ResponseCallback(callback, parser));
	}

	/**
	 * 异步get请求(返回Json请自行传parser)
	 *
	 * @param path     请求地址
	 * @param maps     get put请求参数
	 * @param callback 结果回调
	 * @param parser   结果解析处理
	 */
	public static final void get(String path, Map<String, Object> maps, Map<String, String> hearders,Callback callback, IParser parser) {
		get(path, maps, hearders, callback, parser, null);
	}

	/**
	 * Resolves to the overload that takes an Object attachment, so the body goes through
	 * EmptyParser and no headers or tag are sent.
	 */
	public static final void get(String path, Map<String, Object> maps, Callback<String> callback) {
		get(path, maps, (Map<String, String>) null, callback, (Object) null);
	}

	public static final void get(String path, Map<String, Object> maps, Map<String, String> hearders,Callback<String> callback, Object attachment) {
		get(path, maps, hearders, callback, new EmptyParser(), attachment);
	}

	/**
	 * A TypeParser built from the given class converts the body into that type.
	 */
	public static final void get(String path, Map<String, Object> maps, Callback callback, Class cls) {
		get(path, maps, null, callback, new TypeParser(cls), null);
	}

	/**
	 * isPostBody is handed to paramsJson on the builder; every other async post overload passes
	 * false.
	 */
	public static final void post(String path, Map<String, Object> maps, Map<String, String> headers, Callback callback, IParser parser, boolean isPostBody, Object attachment) {
		if (!isInited()) {
			return;
		}
		Request.Builder builder = new Request.Builder(HttpMethod.POST, path)
				.params(maps)
				.headers(headers)
				.paramsJson(isPostBody)
				.tag(attachment);
		CLIENT.executor(builder.build(), new ResponseCallback(callback, parser));
	}

	/**
	 * 异步post请求(返回Json请自行传parser)
	 *
	 * @param path    请求地址
	 * @param maps    post请求参数
	 * @param headers 请求header
	 * @param callback   结果回调
	 */
	public static final void post(String path, Map<String, Object> maps, Map<String, String> headers, Callback callback, IParser parser,Object attachment) {
		post(path, maps, headers, callback, parser, false, attachment);
	}

	/**
	 * Falls through to the overload with an Object attachment and a null tag, which gives
	 * EmptyParser and paramsJson false.
	 */
	public static final void post(String path, Map<String, Object> maps, Map<String, String> headers, Callback<String> callback) {
		post(path, maps, headers, callback, null);
	}

	public static final void post(String path, Map<String, Object> maps, Map<String, String> headers, Callback<String> callback, Object attachment) {
		post(path, maps, headers, callback, new EmptyParser(), false, attachment);
	}

	public static final void post(String path, Map<String, Object> maps, Map<String, String> headers, Callback<String> callback, boolean isPostBody, Object attachment) {
		post(path, maps, headers, callback, new EmptyParser(), isPostBody, attachment);
	}

	public static final void post(String path, Map<String, Object> maps, Map<String, String> headers, Callback callback, Class cls, Object attachment) {
		post(path, maps, headers, callback, new TypeParser(cls), false, attachment);
	}

	public static final Response syncGet(String path, Map<String,Object> maps, Map<String,String> headers) throws IOException {
		return syncGet(path, maps, headers, null);
	}

	/**
	 * Returns null instead of throwing when not initialised, so callers must check for null before
	 * reading the response.
	 */
	public static final Response syncGet(String path, Map<String,Object> maps, Map<String,String> headers, Object attachment) throws IOException {
		if (!isInited()) {
			return null;
		}
		Request.Builder builder = new Request.Builder(HttpMethod.GET, path)
				.params(maps)
				.headers(headers)
				.tag(attachment);
		return CLIENT.syncExecutor(builder.build());
	}

	public static final Response syncPost(String path, Map<String,Object> maps, Map<String,String> headers) throws IOException {
		return syncPost(path, maps, headers, null);
	}

	public static final Response syncPost(String path, Map<String,Object> maps, Map<String,String> headers, Object attachment) throws IOException {
		return syncPost(path, maps, headers, false, attachment);
	}

	/**
	 * I/O failures from syncExecutor propagate to the caller as IOException.
	 */
	public static final Response syncPost(String path, Map<String,Object> maps, Map<String,String> headers, boolean isPostBody, Object attachment) throws IOException {
		if (!isInited()) {
			return null;
		}
		Request.Builder builder = new Request.Builder(HttpMethod.POST, path)
				.params(maps)
				.headers(headers)
				.paramsJson(isPostBody)
				.tag(attachment);
		return CLIENT.syncExecutor(builder.build());
	}

	/**
	 * With no config, a new empty map comes back. With a config, the stored map itself is
	 * returned: it is null if the builder got no headers, and changes to it affect the config.
	 */
	public final static Map<String, String> getDefaultHeader() {
		if (sClientConfig == null) {
			return new HashMap<>();
		} else {
			return sClientConfig.mDefaultHeaders;
		}
	}

	/**
	 * Follows the same rules as getDefaultHeader. The returned map is the one updateDefaultParam
	 * writes into, so an "abroad" update through DefaultParamManager with this config shows up
	 * here.
	 */
	public final static Map<String, String> getDefaultParams() {
		if (sClientConfig == null) {
			return new HashMap<>();
		} else {
			return sClientConfig.mDefaultMapParams;
		}
	}
}
