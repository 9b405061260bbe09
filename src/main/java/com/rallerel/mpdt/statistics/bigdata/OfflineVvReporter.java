/*
 * Sends play (vv) records with the act "aplay". When batching is enabled by a stored flag and the
 * network is down, it caches them in preferences as a JSON array. reportVv either posts one record
 * with retry or appends it to the cached list, which a stored maximum caps. sendOfflineData later
 * posts the whole cached list, and clearOfflineData empties it. sendVvImmediately ignores the
 * batch flag: it queues the record, feeds it to the data-verify and watch reporters, and can copy
 * it to the default URL.
 */
package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rallerel.mpdt.data.VodAPlayData;
import com.rallerel.mpdt.statistics.dataverify.CommonDataVerifyReporter;
import report6.EventReporter;
import app.report6.StatisticsReporter;
import json.JsonUtils;
import app.util7.DeviceInfo;
import app.util7.NetworkUtils;
import app.util7.PrefsKeys;
import channel.AppSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计数据上报服务
 */
public class OfflineVvReporter extends EventReporter {
    public static final String ACT_APLAY = "aplay";
    public static final String PREF_OFFLINE_LIST_KEY = "pref_off_line_vv_data_list";
    public static final String PREF_OFFLINE_BATCH_KEY = "pref_off_line_vv_data_BATCH";
    public static final String PREF_OFFLINE_MAX_COUNT_KEY = "pref_off_line_vv_data_max_record_count";

    public String customUrl;
    public boolean sendToBackup = false;

    /**
     * Lazy singleton with double-checked locking that holds the application context; contexts
     * passed on later calls are ignored.
     */
    public static OfflineVvReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (OfflineVvReporter.class) {
                if (instance == null) {
                    instance = new OfflineVvReporter(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static volatile OfflineVvReporter instance;

    public OfflineVvReporter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void initConfig() {
        // Replaces the inherited netConfig with the StatisticsReporter singleton, whose retry and
        // queue sends are used below.
        netConfig = StatisticsReporter.getInstance();
    }

    private String getBackupUrl() {
        return getDefaultUrl();
    }

    @Override
    public String getReportUrl() {
        if (!TextUtils.isEmpty(customUrl)) {
            return customUrl;
        }
        return getDefaultUrl();
    }

    public void clearOfflineData() {
        PrefsKeys.putString(PREF_OFFLINE_LIST_KEY, null);
    }

    public final String getDefaultUrl() {
        return DeviceInfo.isHwDevice() ? "https://log-b.example/netConfig.do" : "https://log-a.example/netConfig.do";
    }

    public void sendOfflineData() {
        if (!NetworkUtils.isNetworkConnected()) {
            return;
        }
        // Nothing is sent when offline or when the stored list is null or blank. The list is sent
        // as stored and is not cleared here.
        String list = PrefsKeys.getString(PREF_OFFLINE_LIST_KEY, null);
        if (list == null || list.trim().equals("")) {
            return;
        }

        netConfig.sendJsonWithRetry(getReportUrl(), list, 0);
    }

    public void reportVv(VodAPlayData playData) {
        if (playData == null) {
            return;
        }

        playData.setAct(ACT_APLAY);
        String svid = AppSession.getInstance().getSvid();
        if (!TextUtils.isEmpty(svid)) {
            playData.setSvid(svid);
        }
        String data = JsonUtils.toJson(playData);
        if (NetworkUtils.isNetworkConnected()) {
            // Only a batch flag of exactly 1 enables either path; with any other value, the record
            // is neither sent nor cached.
            if (PrefsKeys.getInt(PREF_OFFLINE_BATCH_KEY) == 1) {
                netConfig.sendTextWithRetry(getReportUrl(), data, 0);
            }
        } else {
            if (PrefsKeys.getInt(PREF_OFFLINE_BATCH_KEY) == 1) {
                cacheOfflineVv(playData);
            }
        }
    }

    public void sendVvImmediately(VodAPlayData data) throws Throwable {
        if (data == null) {
            return;
        }
        data.setAct(ACT_APLAY);
        String svid = AppSession.getInstance().getSvid();
        if (!TextUtils.isEmpty(svid)) {
            data.setSvid(svid);
        }

        // If Gson throws, json stays the empty string, and that empty body is still queued.
        String json = "";
        try {
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            json = gson.toJson(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        CommonDataVerifyReporter.getInstance().reportVvEvent(data);
        netConfig.sendTextOnQueue(getReportUrl(), json, true);
        // The copy to the default URL needs both sendToBackup and a non-empty customUrl.
        if (sendToBackup && !TextUtils.isEmpty(customUrl)) {
            netConfig.sendTextOnQueue(getBackupUrl(), json, true);
        }
        WatchReporter.postWatchEvent(data.getVid(), data.getPlid(), data.getBdid());
    }

    public void setBatchConfig(int batchCount, int maxRecordCount) {
        PrefsKeys.putInt(PREF_OFFLINE_BATCH_KEY, batchCount);
        PrefsKeys.putInt(PREF_OFFLINE_MAX_COUNT_KEY, maxRecordCount);
    }

    public final void cacheOfflineVv(VodAPlayData playData) {
        if (playData == null) {
            return;
        }
        try {
            // get exist list from cache.
            List<VodAPlayData> cacheList;

            String cacheJson = PrefsKeys.getString(PREF_OFFLINE_LIST_KEY, null);
            if (cacheJson == null || cacheJson.trim().equals("")) {
                cacheList = new ArrayList<>();
            } else {
                cacheList = JSON.parseArray(cacheJson, VodAPlayData.class);
                // 已达最大缓存条数时不再缓存
                if (cacheList.size() >= PrefsKeys.getInt(PREF_OFFLINE_MAX_COUNT_KEY)) {
                    return;
                }
            }
            cacheList.add(playData);
            PrefsKeys.putString(PREF_OFFLINE_LIST_KEY, JsonUtils.toJson(cacheList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setCustomUrl(String reportUrl) {
        this.customUrl = reportUrl;
    }
}
