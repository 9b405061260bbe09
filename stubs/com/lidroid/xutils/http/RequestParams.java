/*
 * Stand-in for com.lidroid.xutils.http.RequestParams (xUtils 2, wyouflf; no registry serves it).
 */
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Query-string and body parameters, headers, or a whole body, for one request. */
public class RequestParams {
    private final List<String[]> queryParams = new ArrayList<>();
    private final List<String[]> bodyParams = new ArrayList<>();
    private final List<String[]> headers = new ArrayList<>();
    private HttpEntity bodyEntity;
    private String charset = "UTF-8";

    public RequestParams() {
    }

    public RequestParams(String charset) {
        if (charset != null) {
            this.charset = charset;
        }
    }

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    public void addHeader(String name, String value) {
        headers.add(new String[]{name, value});
    }

    /** The whole body; body parameters are then not sent. */
    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public HttpEntity getBodyEntity() {
        return bodyEntity;
    }

    public String getCharset() {
        return charset;
    }

    /** Name/value pairs added to the URL. */
    public List<String[]> getQueryStringParams() {
        return Collections.unmodifiableList(queryParams);
    }

    /** Name/value pairs sent form-encoded in the body. */
    public List<String[]> getBodyParams() {
        return Collections.unmodifiableList(bodyParams);
    }

    public List<String[]> getHeaders() {
        return Collections.unmodifiableList(headers);
    }
}
