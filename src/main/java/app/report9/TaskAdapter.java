/*
 * Defines the request operations a report adapter provides, each reporting results to a handler of
 * type L, a subtype of Callback2: GET, POST, GET with headers, a raw request with an optional tag,
 * and cancel or release by tag.
 */
package app.report9;

import java.util.Map;

public abstract class TaskAdapter<L extends Callback2> {
    public abstract void cancelRequest(String tag);

    public abstract void fireGet(RequestBuilder2 builder, L handler);

    public abstract void firePost(RequestBuilder2 builder, L handler, Map<String, String> params);

    public abstract void fireGetWithHeaders(RequestBuilder2 builder, L handler, Map<String, String> headers);

    public abstract void fireRequest(String url, Map<String, String> params, int connectTimeout, int readTimeout, String connection, String requestTag, int retryCount, boolean forceStream, L handler, boolean isCache);

    public abstract void releaseTag(String tag);
}
