/*
 * An OkHttp interceptor that lets an IModifyRequest rewrite each request's scheme, host and path
 * before it is sent, and decide whether to resend it after an unsuccessful response. Without a
 * modifier, the request passes through unchanged. SecurityException and NullPointerException from
 * the chain are rethrown as IOException, the only checked failure an interceptor may throw.
 */
package com.cyvenor.live.tools.network;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OKHttpNetwokInterceptor implements Interceptor {

	private final IModifyRequest mModifyRequest;

	OKHttpNetwokInterceptor(IModifyRequest modifyRequest) {
		mModifyRequest = modifyRequest;
	}

	// lets mModifyRequest rewrite the url, retrying while modifyIndex asks for it after a failed response
	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		if (mModifyRequest == null) {
			try {
				return chain.proceed(chain.request());
			} catch (SecurityException e) {
				throw new IOException(e);
			} catch (NullPointerException e) {
				throw new IOException(e);
			}
		}
		Response response = null;
		Request originRequest = chain.request();
		HttpUrl url = originRequest.url();
		Request.Builder requestBuilder = originRequest.newBuilder();
		if (mModifyRequest != null) {
			boolean retry;
			do{
				HttpMethod method = TextUtils.equals(originRequest.method(), "GET") ? HttpMethod.GET : HttpMethod.POST;
				// Called again on every pass with the original url, so any difference between
				// passes must come from the modifier's own state.
				String[] result = mModifyRequest.modify(url.scheme(), url.host(), url.encodedPath(), method);
				// Expects {scheme, host, path with optional query}. Any other shape keeps the url
				// already set in the builder.
				if (result != null && result.length == 3) {
					String[] pathQuery = result[2].split("\\?", 2);
					HttpUrl.Builder urlBuilder = url.newBuilder().host(result[1]).scheme(result[0]).encodedPath(pathQuery[0]);
					if (pathQuery.length == 2) {
						// For example, with result[2] "/a?x=1" and an original query "y=2", the
						// path becomes "/a" and the query becomes "x=1&y=2".
						urlBuilder.encodedQuery(url.encodedQuery() == null ? pathQuery[1] : pathQuery[1] + "&" + url.encodedQuery());
					}
					requestBuilder.url(urlBuilder.build());
				}

				try {
					response = chain.proceed(requestBuilder.build());
				} catch (SecurityException e) {
					System.err.println("OKHttpNetwokInterceptor");
					throw new IOException(e);
				} catch (NullPointerException e) {
					throw new IOException(e);
				}
				// A retry happens only after a response for which isSuccessful() is false and modifyIndex
				// returns true. The loop continues until modifyIndex declines.
				retry = !response.isSuccessful() ? mModifyRequest.modifyIndex(url.encodedPath()) : false;
				if (retry) {
					// Releases the failed response before proceeding again, so that its body and
					// connection are not left open.
					response.close();
				}
			}while(retry);
		}
		return response;
	}
}
