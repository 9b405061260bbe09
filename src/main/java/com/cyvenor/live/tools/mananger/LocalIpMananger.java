/*
 * Fetches the device's local IP from a fixed endpoint and caches it in MaxPreference.App, and
 * getLocalIp() with no arguments reads only that cached value. The first getInstance() call, which
 * init() makes, creates the singleton, and its constructor starts one request with no callback, so
 * the cache is filled without anyone being notified. Later calls to getLocalIp(callback) refresh
 * the cache and report the outcome.
 */
package com.cyvenor.live.tools.mananger;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvenor.live.tools.network.Callback;
import com.cyvenor.live.tools.network.HttpTaskManager;
import com.cyvenor.live.tools.network.MaxException;
import com.cyvenor.live.tools.network.RespResult;
import com.cyvenor.live.tools.storage.MaxPreference;

public class LocalIpMananger {

    public interface GetIpResultCallback {
        void onGetIpSuccess(RespResult info, String ip);

        void onGetIpFailure(RespResult info, Exception e);
    }

    private static final String GET_IP_URL = "http://log.api.live.example/ip";

    /**
     * Volatile, so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile LocalIpMananger sInstance;

    private LocalIpMananger() {
        getLocalIp(null);
    }

    public static LocalIpMananger getInstance() {
        if (sInstance == null) {
            synchronized (LocalIpMananger.class) {
                if (sInstance == null) {
                    sInstance = new LocalIpMananger();
                }
            }
        }
        return sInstance;
    }

    /**
     * Each call sends a new GET request. On a response with code 0, the "ip" field is stored
     * before the callback runs, so getLocalIp() already returns the new value inside
     * onGetIpSuccess.
     */
    public void getLocalIp(final GetIpResultCallback callback) {
        HttpTaskManager.get(GET_IP_URL, null, new Callback<String>() {
            @Override
            public void onFailure(RespResult info, MaxException e) {
                if (callback != null) {
                    callback.onGetIpFailure(info, e);
                }
            }

            @Override
            public void onSuccess(RespResult info, String msg) {
                try {
                    if (!TextUtils.isEmpty(msg)) {
                        JSONObject msgObject = JSON.parseObject(msg);
                        // A missing "code" field unboxes null and throws, which the catch reports
                        // as a failure. An empty body or a nonzero code is reported as a failure too.
                        if (msgObject != null && msgObject.getInteger("code") == 0) {
                            String ip = msgObject.getString("ip");
                            MaxPreference.App.setUserLocalIp(ip);
                            if (callback != null) {
                                callback.onGetIpSuccess(info, ip);
                            }
                            return;
                        }
                    }
                    // Sends the remaining cases into the catch below, so every bad response
                    // reaches onGetIpFailure through one path.
                    throw new Exception("Invalid IP response");
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onGetIpFailure(info, e);
                    }
                }
            }
        });
    }

    /**
     * Returns the value from the last successful fetch, or an empty string, never null, if none
     * has been stored.
     */
    public String getLocalIp() {
        String ip = MaxPreference.App.getUserLocalIp();
        if (TextUtils.isEmpty(ip)) {
            return "";
        }
        return ip;
    }

    /**
     * Only forces creation of the singleton, whose constructor starts the first fetch.
     */
    public static void init() {
        getInstance();
    }
}
