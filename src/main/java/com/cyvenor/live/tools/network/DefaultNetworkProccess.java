/*
 * Implements every INetwokProccess callback as a no-op, for use when no request lifecycle hooks
 * are needed or as a base that overrides only some of them.
 */
package com.cyvenor.live.tools.network;

import java.util.Map;

public class DefaultNetworkProccess implements INetwokProccess {

	@Override
	public void preLoad(String path, Map<String, String> params) {

	}

	@Override
	public void beforeConnect(String path, Map<String, String> headers) {

	}

	/**
	 * The parameter names differ from the interface's, but their positions and types match.
	 */
	@Override
	public void afterConnect(
			String path,
			RespResult respResult,
			String url,
			String hostName, Map<String, Object> params,
			Map<String, Object> headers) {

	}

	@Override
	public void connectFail(String path, MaxException errConnect, String url, Map<String, Object> params, Map<String, Object> headers) {

	}

	@Override
	public void businessFail(String apiPath, MaxException e, String errCode, Map<String, Object> params, Map<String, Object> headers) {

	}


}
