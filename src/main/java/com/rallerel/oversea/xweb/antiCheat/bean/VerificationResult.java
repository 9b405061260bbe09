/*
 * Immutable outcome of a check, made only through the two static factories because the constructor
 * is private. Both factories keep the five request strings. error sets success to false and fills
 * the three error fields, leaving every source value null. success sets success to true, leaves
 * the error fields null and copies values out of a SourceParams. The source values use the boxed
 * types Long and Boolean so that an error result can hold null; unboxing getTimestamp or
 * getProxyEnabled on an error result throws NullPointerException.
 */
package com.rallerel.oversea.xweb.antiCheat.bean;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 逆向校验结果bean
 */
public class VerificationResult implements JsonInterface {
    private final String queryStr;
    private final String bodyStr;
    private final String method;
    private final String path;
    private final String encryptJson;

    // 校验是否通过
    private final boolean success;
    // 校验失败code
    private final String errorCode;
    // 校验失败内容描述name
    private final String errorName;
    // 校验失败内容
    private final String errorMessage;

    // 原始参数 注意原值类型
    private final Long timestamp;
    /**
     * Like the fields around it, this is filled only by success.
     */
    private final String nonce;
    private final String deviceId;
    private final String appVersion;
    private final String area;
    private final String timeZoneOffset;
    private final Boolean proxyEnabled;

    private VerificationResult(String queryStr, String bodyStr, String method, String path, String encryptJson,
                               boolean success, String errorCode, String errorName, String errorMessage,
                               Long timestamp, String nonce, String deviceId, String appVersion,
                               String area, String timeZoneOffset, Boolean proxyEnabled) {
        this.queryStr = queryStr;
        this.bodyStr = bodyStr;
        this.method = method;
        this.path = path;
        this.encryptJson = encryptJson;
        this.success = success;
        this.errorCode = errorCode;
        this.errorName = errorName;
        this.errorMessage = errorMessage;
        this.timestamp = timestamp;
        this.nonce = nonce;
        this.deviceId = deviceId;
        this.appVersion = appVersion;
        this.area = area;
        this.timeZoneOffset = timeZoneOffset;
        this.proxyEnabled = proxyEnabled;
    }

    public static VerificationResult error(String queryStr, String bodyStr, String method, String path,
                                           String encryptJson, String errorCode, String errorName,
                                           String errorMessage) {
        return new VerificationResult(queryStr, bodyStr, method, path, encryptJson,
                false, errorCode, errorName, errorMessage,
                null, null,
                null, null, null, null, null);
    }


    /**
     * params must be non-null, since its getters are called directly. Seven of its eight values
     * are copied; abroad has no field here.
     */
    public static VerificationResult success(String queryStr, String bodyStr, String method, String path,
                                             String encryptJson, SourceParams params) {
        return new VerificationResult(queryStr, bodyStr, method, path, encryptJson,
                true, null, null,null,
                params.getTimestamp(), params.getNonce(),
                params.getDeviceId(), params.getAppVersion(), params.getArea(),
                params.getTimeZoneOffset(), params.isProxyEnabled());
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getArea() {
        return area;
    }

    public String getBodyStr() {
        return bodyStr;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEncryptJson() {
        return encryptJson;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorName() {
        return errorName;
    }

    public String getMethod() {
        return method;
    }

    public String getNonce() {
        return nonce;
    }

    public String getPath() {
        return path;
    }

    /**
     * Returns null on error results, so check for null before unboxing.
     */
    public Boolean getProxyEnabled() {
        return proxyEnabled;
    }

    public String getQueryStr() {
        return queryStr;
    }

    public String getTimeZoneOffset() {
        return timeZoneOffset;
    }

    /**
     * Returns null on error results.
     */
    public Long getTimestamp() {
        return timestamp;
    }

    /**
     * This flag is the field that tells which factory built the result: true only from success.
     */
    public boolean isSuccess() {
        return success;
    }
}
