package com.cyvenor.live.tools.network;

/**
 * What HttpTaskManager hands the client with a request: the caller's callback and the parser its
 * answer goes through (none: the body is handed on as a UTF-8 string).
 */
public class ResponseCallback {
	final Callback mRealCallback;
	final IParser mParser;

	public ResponseCallback(Callback realCallback, IParser parser) {
		mRealCallback = realCallback;
		mParser = parser;
	}
}
