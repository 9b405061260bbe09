/*
 * The contract HttpTaskManager drives: init once with the config, then run each request with the
 * async executor or the blocking syncExecutor.
 */
package com.cyvenor.live.tools.network;

import android.content.Context;

import java.io.IOException;

public interface IHttpClient {
	void init(Context context, ClientConfig config);
	
	void executor(final Request request, ResponseCallback callback);

	Response syncExecutor(final Request request) throws IOException;
}
