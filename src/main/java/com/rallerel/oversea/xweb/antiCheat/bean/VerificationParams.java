/*
 * Mutable holder of the five request strings (query, body, method, path and encrypted JSON). It
 * can be filled through setters after the empty constructor, in which case fields stay null until
 * set, or all at once through the full constructor.
 */
package com.rallerel.oversea.xweb.antiCheat.bean;

import com.mg.mgdc.interfaces.JsonInterface;

public class VerificationParams implements JsonInterface {
    private String queryStr;
    private String bodyStr;
    private String method;
    private String path;
    private String encryptJson;

    public VerificationParams() {}

    public String getBodyStr() {
        return bodyStr;
    }

    public String getEncryptJson() {
        return encryptJson;
    }

    public String getMethod() {
        return method;
    }

    public String getPath() {
        return path;
    }

    public String getQueryStr() {
        return queryStr;
    }

    public void setBodyStr(String bodyStr) {
        this.bodyStr = bodyStr;
    }

    public void setEncryptJson(String encryptJson) {
        this.encryptJson = encryptJson;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setQueryStr(String queryStr) {
        this.queryStr = queryStr;
    }

    /**
     * The order (query, body, method, path, encryptJson) matches the first five parameters of the
     * VerificationResult factories.
     */
    public VerificationParams(String queryStr, String bodyStr, String method, String path, String encryptJson) {
        this.queryStr = queryStr;
        this.bodyStr = bodyStr;
        this.method = method;
        this.path = path;
        this.encryptJson = encryptJson;
    }
}
