/*
 * Implements every INetwokProccess hook as an empty method, so supplying it means no extra work
 * happens at any stage of a request.
 */
package com.rallerel.mglive.basic.service.network;

import java.util.Map;

public class DefaultNetworkProccess implements INetwokProccess {

	/**
	 * The parameter is named url here and tag in the interface; Java matches them by position, so
	 * it receives whatever the caller passes as tag.
	 */
	@Override
	public void preLoad(String url,Map<String,String> param) {

	}

	@Override
	public void beforeConnect(String url,Map<String,String> param) {

	}

	@Override
	public void afterConnect(String tag, NetworkResponse httpResponse,
			String url, String errorMsg, Map<String, Object> appinfo,
			Map<String, Object> param) {
	}

	@Override
	public void connectFail(String tag, MaxException ex, String url,
			Map<String, Object> appinfo, Map<String, Object> param) {

	}

	@Override
	public void businessFail(String tag, MaxException ex, String url,
			Map<String, Object> appinfo, Map<String, Object> param) {

	}

}
