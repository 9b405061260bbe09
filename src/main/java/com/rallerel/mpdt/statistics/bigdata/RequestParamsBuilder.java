/*
 * Builds the RequestParams for a report. Each builder wraps one RequestParams: buildCommonParams
 * fills it with device, app and user fields, and the typed put methods add entries to that same
 * object, which getParams then hands out. Numbers are stored as their String.valueOf text; files,
 * streams and objects are passed on as given. The static helpers make a fresh builder on every
 * call, so two parameter sets never share state.
 */
package com.rallerel.mpdt.statistics.bigdata;

import com.rallerel.imgo.global.PlayerSettings;
import com.rallerel.imgo.net.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import app.util7.DeviceInfo;
import app.util7.HashUtils;

public class RequestParamsBuilder {
    /**
     * Public and returned as-is by getParams, so a change made by any holder shows up in every
     * later read.
     */
    public RequestParams params = new RequestParams();

    public static RequestParams createCommonParams() {
        return new RequestParamsBuilder().buildCommonParams();
    }

    public static RequestParams createEmptyParams() {
        return new RequestParamsBuilder().getParams();
    }

    public RequestParams buildCommonParams() {
        String did = DeviceInfo.getDid();
        // A null did becomes empty, so the did field and the seqId input hold "" rather than null;
        // without this, the concatenation below would hash the text "null".
        if (did == null) {
            did = "";
        }
        this.params.put("device", DeviceInfo.getDevice());
        this.params.put("osVersion", DeviceInfo.getOsVersion());
        this.params.put("appVersion", DeviceInfo.getAppVersion());
        this.params.put("ticket", DeviceInfo.getTicket());
        this.params.put("userId", DeviceInfo.getUserId());
        this.params.put("did", did);
        this.params.put("osType", "android");
        this.params.put("channel", DeviceInfo.getChannel());
        this.params.put("uuid", DeviceInfo.getUuid());
        this.params.put("endType", "sampleapp");
        this.params.put("oaid", DeviceInfo.getOaid());
        // seqId is the MD5 hex of did, a dot and the current milliseconds, e.g. "abc.1000" for did
        // "abc" at 1000 ms. Two calls in the same millisecond on one device therefore give the
        // same value.
        this.params.put("seqId", HashUtils.md5HexCharset(did + "." + Long.toString(System.currentTimeMillis())));
        this.params.put("version", "5.2");
        this.params.put("type", PlayerSettings.getTimeoutSeconds());
        this.params.put("abroad", PlayerSettings.getSoftLimitText());
        // uid repeats the uuid value under a second key.
        putString("uid", DeviceInfo.getUuid());
        return this.params;
    }

    public RequestParams getParams() {
        return this.params;
    }

    public void putDouble(String key, double value) {
        this.params.put(key, String.valueOf(value));
    }

    public void putFile(String key, File file) {
        // A FileNotFoundException is rethrown unchecked, so callers see a missing or unreadable file.
        try {
            this.params.put(key, file);
        } catch (FileNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void putFloat(String key, float value) {
        this.params.put(key, String.valueOf(value));
    }

    public void putInt(String key, int value) {
        this.params.put(key, String.valueOf(value));
    }

    public void putLong(String key, long value) {
        this.params.put(key, String.valueOf(value));
    }

    public void putObject(String key, Object value) {
        this.params.put(key, value);
    }

    public void putStream(String key, InputStream inputStream) {
        this.params.put(key, inputStream);
    }

    public void putString(String key, String value) {
        this.params.put(key, value);
    }

    public void removeParam(String key) {
        this.params.remove(key);
    }

    public void setJsonStreamer(boolean useJsonStreamer) {
        this.params.setUseJsonStreamer(useJsonStreamer);
    }

    @Override
    public String toString() {
        return this.params.toString();
    }
}
