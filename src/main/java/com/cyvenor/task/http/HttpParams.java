package com.cyvenor.task.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of one HTTP request: query (GET), form body (BODY) and header (HEADER) pairs, kept in
 * insertion order, plus an optional method, JSON or XML body, gzip flag and multipart body.
 * OkHttpTask reads them when it builds the request.
 */
public class HttpParams implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Where a parameter goes: into the query string, the request body or the request headers.
     */
    public enum Type {
        GET,
        BODY,
        HEADER
    }

    private final EnumMap<Type, LinkedHashMap<String, String>> params = new EnumMap<>(Type.class);
    @Nullable
    private String method;
    @Nullable
    private String bodyJson;
    @Nullable
    private String bodyXml;
    private boolean bodyGZip;
    @Nullable
    private transient MultiParts multiParts;

    public HttpParams() {
        for (Type type : Type.values()) {
            params.put(type, new LinkedHashMap<String, String>());
        }
    }

    /**
     * Puts a query (GET) parameter. The value is kept as its string form; null stays null and is
     * sent as an empty value.
     */
    public HttpParams put(String key, @Nullable Object value) {
        return put(key, value, Type.GET);
    }

    /**
     * Puts a parameter of the given kind; no kind (null) is a query (GET) parameter, as the live
     * rooms' parameters put theirs.
     */
    public HttpParams put(String key, @Nullable Object value, @Nullable Type type) {
        params.get(type == null ? Type.GET : type).put(key, value == null ? null : String.valueOf(value));
        return this;
    }

    /**
     * Puts every pair of the map as query (GET) parameters. A null map adds nothing.
     */
    public HttpParams putParams(@Nullable Map<String, String> map) {
        return putParams(map, Type.GET);
    }

    public HttpParams putParams(@Nullable Map<String, String> map, @NonNull Type type) {
        if (map != null) {
            params.get(type).putAll(map);
        }
        return this;
    }

    /**
     * The live map of query (GET) parameters; changes to it change these params.
     */
    @NonNull
    public Map<String, String> getParams() {
        return getParams(Type.GET);
    }

    @NonNull
    public Map<String, String> getParams(@NonNull Type type) {
        return params.get(type);
    }

    /**
     * "GET", "POST" or "PUT". Null lets OkHttpTask choose: GET when there is no body, else POST.
     */
    public void setMethod(@Nullable String method) {
        this.method = method;
    }

    @Nullable
    public String getMethod() {
        return method;
    }

    /**
     * A JSON body is sent instead of the form (BODY) pairs, as application/json.
     */
    public void setBodyJson(@Nullable String bodyJson) {
        this.bodyJson = bodyJson;
    }

    @Nullable
    public String getBodyJson() {
        return bodyJson;
    }

    @Nullable
    public String getBodyXml() {
        return bodyXml;
    }

    /**
     * When set, the text body is gzip-compressed before it is sent.
     */
    public void setBodyGZip(boolean bodyGZip) {
        this.bodyGZip = bodyGZip;
    }

    public boolean isBodyGZip() {
        return bodyGZip;
    }

    /**
     * A multipart body is sent as multipart/form-data and takes the place of the form pairs.
     */
    public void setMultiParts(@Nullable MultiParts multiParts) {
        this.multiParts = multiParts;
    }

    @Nullable
    public MultiParts getMultiParts() {
        return multiParts;
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
