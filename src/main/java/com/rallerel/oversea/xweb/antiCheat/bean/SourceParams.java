/*
 * Immutable holder of request metadata: timestamp, nonce, time-zone offset, proxy flag, device id,
 * app version, area and abroad. Timestamp and proxy flag are primitives, so they always have a
 * value, while the strings may be null.
 */
package com.rallerel.oversea.xweb.antiCheat.bean;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 解密anti-cheat的请求参数后，得到的原始参数
 */
public class SourceParams implements JsonInterface {
    private final long timestamp;
    private final boolean proxyEnabled;
    private final String timeZoneOffset;
    private final String nonce;
    private final String deviceId;
    private final String appVersion;
    private final String abroad;
    private final String area;

    /**
     * Parameter order differs from field order: nonce comes before timeZoneOffset, and area comes
     * before abroad. Since six parameters are Strings, swapping two of them still compiles.
     */
    public SourceParams(long timestamp, String nonce, String timeZoneOffset, boolean proxyEnabled, String deviceId,
                        String appVersion, String area, String abroad) {
        this.timestamp = timestamp;
        this.nonce = nonce;
        this.timeZoneOffset = timeZoneOffset;
        this.proxyEnabled = proxyEnabled;
        this.deviceId = deviceId;
        this.appVersion = appVersion;
        this.area = area;
        this.abroad = abroad;
    }

    public String getAbroad() {
        return abroad;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getArea() {
        return area;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getNonce() {
        return nonce;
    }

    public String getTimeZoneOffset() {
        return timeZoneOffset;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isProxyEnabled() {
        return proxyEnabled;
    }
}
