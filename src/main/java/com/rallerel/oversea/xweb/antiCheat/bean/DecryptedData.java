/*
 * Immutable holder of five strings (method, path, query hash, body hash and source), set once in
 * the constructor. The hashes arrive already computed; nothing here derives or compares them.
 */
package com.rallerel.oversea.xweb.antiCheat.bean;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 解密后的校验数据(除验签外)
 */
public class DecryptedData implements JsonInterface {
    private final String method;
    private final String path;
    private final String queryHash;
    private final String bodyHash;
    private final String source;

    public DecryptedData(String method, String path, String queryHash, String bodyHash, String source) {
        this.method = method;
        this.path = path;
        this.queryHash = queryHash;
        this.bodyHash = bodyHash;
        this.source = source;
    }

    public String getBodyHash() {
        return bodyHash;
    }

    public String getMethod() {
        return method;
    }

    public String getPath() {
        return path;
    }

    public String getQueryHash() {
        return queryHash;
    }

    public String getSource() {
        return source;
    }
}
