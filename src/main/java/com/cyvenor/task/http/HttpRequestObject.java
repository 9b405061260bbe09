/*
 * Holds an HTTP request's settings; channel is transient, so serialisers that honour that modifier
 * skip it.
 */
package com.cyvenor.task.http;

import com.mg.mgdc.interfaces.JsonInterface;

public class HttpRequestObject implements JsonInterface {
    public transient BinaryChannel channel;

    public HttpParams params;
    public String url;
    public boolean wholeResponse;

    public boolean enableSmartDns;
    public boolean removeSupportParam;

    public HttpTraceObject traceData = new HttpTraceObject();
}
