/*
 * Produces CDN query parameters for a URL. Creating the eager singleton loads the native
 * CdnAuthSdk library. When that succeeds, the native genCdnTicket builds the string. Otherwise
 * each call first retries a direct load from the app's lib directory, then falls back to
 * Java-built parameters. getParamMap and buildUrl both go through getCdnParams.
 */
package com.cyvenor.cdn;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import app.core.AppContext;

public class CdnAuth {

	public static final String TAG = "CdnAuth";

	/**
	 * This static flag is shared by both loaders and read by getCdnParams to choose between the
	 * native and the Java path.
	 */
	public static boolean loaded = false;

	/**
	 * The counter is decremented before each attempt, so at most five direct-load attempts run,
	 * counting failures and attempts made with a null context.
	 */
	public static int retryCount = 5;

	public final static CdnAuth INSTANCE = new CdnAuth();

	public static CdnAuth getInstance() {
		return INSTANCE;
	}

	public CdnAuth() {
		loadLibrary();
	}

	public final String buildParams(String url, String md5Str) {
		StringBuilder retStr = new StringBuilder();
		String packageName = "";
		try {
			Context context = AppContext.getContext();
			if(context!=null) {
				packageName = context.getPackageName();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// For package "com.example.app" the result is "crt=999&cpid=com_example_app". With no
		// context it is just "crt=999".
		retStr.append("crt=999");

		if (packageName != null && packageName.length() > 0) {
			String format = packageName.replace('.', '_');
			retStr.append("&cpid=").append(format);
		}

		return retStr.toString();
	}

	public Map<String, String> getParamMap(String url, String md5Str) {
		Map<String, String> paramMap = new HashMap<>();
		try {
			final String p = getCdnParams(url, md5Str);
			if (p.length() > 0) {
				String[] paramArr = p.split("&");
				for (int i = 0; i < paramArr.length; i++) {
					String param = paramArr[i];
					// Only pieces with exactly one '=' are kept, so "a=b=c" and "flag" are
					// dropped.
					String[] paramOne = param.split("=");
					if (paramOne.length == 2) {
						paramMap.put(paramOne[0], paramOne[1]);
					}
				}
			}
		} catch (Exception | Error e) {
			// Pairs added before the failure stay in the map alongside crt=901.
			paramMap.put("crt", "901");
			e.printStackTrace();
		}
		return paramMap;
	}

	public String getCdnParams(String url, String md5Str) {
		String retStr;
		try {
			if (loaded) {
				retStr = genCdnTicket(url, md5Str);
			}else {
				// Even when this retry succeeds, the current call still returns the Java-built
				// parameters. The native path is used from the next call on.
				retryLoadLibrary();
				retStr = buildParams(url, md5Str);
			}
		} catch (Throwable e) {
			// Any throwable from the native call, including a link error, falls back to the
			// Java-built parameters.
			retStr = buildParams(url, md5Str);
			e.printStackTrace();
		}
		return retStr;
	}

	private native String genCdnTicket(String url, String md5Str);

	private native String packCdnUrl(String url, String md5Str);

	public final synchronized void loadLibrary() {
		try{
			System.loadLibrary("CdnAuthSdk");
			loaded = true;
			Log.d("CdnAuth", "Load library success!");
		}catch (UnsatisfiedLinkError e){
			Log.e("CdnAuth", "Could not load library!");
			e.printStackTrace();
		}catch (Exception e){
			Log.e("CdnAuth", e.getMessage());
			e.printStackTrace();
		}catch (Throwable t){
			Log.e("CdnAuth", t.getMessage());
			t.printStackTrace();
		}
	}

	public String buildUrl(String cdnKey, String url){
		// cdnKey goes in getCdnParams' url position and url in its md5Str position.
		final String para = getCdnParams(cdnKey, url);
		String newUrl = "";
		// A '?' at index 0 counts as absent. So "a?x=1" becomes "a?x=1&crt=...", while "a" becomes
		// "a?crt=...".
		if (url.indexOf("?") > 0){
			newUrl = url + "&" + para;
		}else{
			newUrl = url + "?" + para;
		}
		return newUrl;
	}

	// Fallback: load the library directly from the app's lib directory
	public final synchronized void retryLoadLibrary() {
		if (retryCount <= 0) return;
		try {
			retryCount -= 1;
			Context context = AppContext.getContext();
			if(context!=null) {
				// The parent of the files directory is the app's data directory, so this loads
				// <data dir>/lib/libCdnAuthSdk.so.
				String so = context.getFilesDir().getParentFile().getAbsolutePath();
				System.load(so + "/lib/libCdnAuthSdk.so");
				loaded = true;
				Log.d("CdnAuth", "Retry load library success!");
			}
		}catch (UnsatisfiedLinkError e) {
			Log.e("CdnAuth", "Retry load library failed!");
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("CdnAuth", e.getMessage());
			e.printStackTrace();
		} catch (Throwable t) {
			Log.e("CdnAuth", t.getMessage());
			t.printStackTrace();
		}
	}
}
