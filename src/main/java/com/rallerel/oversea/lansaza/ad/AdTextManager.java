/*
 * Keeps one current ad-text entity, fetched from a network endpoint and mirrored in private
 * SharedPreferences so it outlives the process. Construction reads the cached string on a
 * ThreadManager worker. fetchAdEntity re-reads the cache, then sends a request; on success it
 * replaces the entity, persists it and passes its text to an optional callback. getAdText sets
 * hasAdText, and the URL getters and both report methods return nothing until that flag is true,
 * so getAdText must run first.
 */
package com.rallerel.oversea.lansaza.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.global.GlobalConfig;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.NetworkStateManager;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.play_api.AdShowEntity;
import com.cyvenor.task.http.HttpParams;

import app.core.AppContext;
import app.http.trace.HttpClient;
import app.util7.DeviceInfo;

public class AdTextManager {
    public static final String SHOW_TEXT_PREF_NAME = "PREF_NAME_AD_SHOW_TEXT";
    public static final String SHOW_TEXT_PREF_KEY = "PREF_KEY_AD_SHOW_TEXT";

    public static final int REQUEST_CODE = 200;

    /**
     * This eager instance calls init() from the constructor, so loading the class already starts
     * the background cache read.
     */
    public static final AdTextManager INSTANCE = new AdTextManager();

    public AdShowEntity currentEntity;
    /**
     * Only getAdText() writes this flag. It therefore reflects the entity as of the last getAdText
     * call, not necessarily the current one.
     */
    public volatile boolean hasAdText = false;


    public AdTextManager() {
        init();
    }

    /**
     * Assigns the entity to the given manager and returns that same entity, so code outside the
     * instance can set and use it in one expression.
     */
    public static AdShowEntity storeEntity(AdTextManager manager, AdShowEntity entity) {
        manager.currentEntity = entity;
        return entity;
    }

    public static void saveEntity(AdTextManager manager, AdShowEntity entity) {
        manager.saveToPrefs(entity);
    }


    public static AdTextManager getInstance() {
        return INSTANCE;
    }


    /**
     * The read runs on a worker thread, so currentEntity keeps its old value until it finishes.
     * When nothing is cached, stringToObject receives an empty string, and its result replaces the
     * entity.
     */
    public final void loadCachedEntity() {
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                SharedPreferences pref = AppContext.getContext().getSharedPreferences(SHOW_TEXT_PREF_NAME, Context.MODE_PRIVATE);
                String entity = pref.getString(SHOW_TEXT_PREF_KEY, "");
                currentEntity = AdShowEntity.stringToObject(entity);
            }
        });
    }

    /**
     * Returns the URL only when url_type is exactly "0". With "1" the URL is returned by
     * getUrlForBrowser instead, and any other type yields null from both methods.
     */
    @Nullable
    public String getUrlForWebView() {
        if (!hasAdText) {
            return null;
        }

        String aUrl = getAdUrl();
        String aUrlType = getAdUrlType();

        if (TextUtils.isEmpty(aUrl) || TextUtils.isEmpty(aUrlType)) {
            return null;
        }

        if (TextUtils.equals(aUrlType, "0")) {
            return aUrl;
        }

        return null;
    }

    /**
     * This mirrors getUrlForWebView but for url_type "1". For example, url "u" with type "1"
     * returns "u" here and null there.
     */
    @Nullable
    public String getUrlForBrowser() {
        if (!hasAdText) {
            return null;
        }

        String aUrl = getAdUrl();
        String aUrlType = getAdUrlType();

        if (TextUtils.isEmpty(aUrl) || TextUtils.isEmpty(aUrlType)) {
            return null;
        }

        if (TextUtils.equals(aUrlType, "1")) {
            return aUrl;
        }

        return null;
    }

    @Nullable
    public String getAdText() {
        // A null entity or empty text clears hasAdText. A later fetch without text therefore turns
        // off the URL getters and the reports as well.
        if (currentEntity == null ||
                TextUtils.isEmpty(currentEntity.text)) {
            hasAdText = false;
            return null;
        } else {
            hasAdText = true;
            return currentEntity.text;
        }
    }

    @Nullable
    public final String getAdUrl() {
        if (currentEntity == null) {
            return null;
        }
        return currentEntity.url;
    }

    @Nullable
    public final String getAdUrlType() {
        if (currentEntity == null) {
            return null;
        }
        return currentEntity.url_type;
    }


    public final void init() {
        loadCachedEntity();
    }

    /**
     * 广告点击上报
     */
    public void reportClick(HttpClient client, String videoId, String clipId, String plId, String channelId) {
        // Nothing is sent unless the client, entity, click URL and hasAdText are all present. The
        // ids are appended as given, assuming click_report_url already carries a query: videoId
        // "v1" adds "&video_id=v1", and a null id becomes the text "null".
        if (currentEntity == null || client == null) {
            return;
        }
        if (TextUtils.isEmpty(currentEntity.click_report_url)) {
            return;
        }
        if (!hasAdText) {
            return;
        }

        String url = currentEntity.click_report_url + "&video_id=" + videoId + "&clip_id=" + clipId + "&pl_id=" + plId + "&channel_id=" + channelId;
        // No callback is passed, so the response is not examined here.
        client.request(url, new HttpParams(), null);
    }

    /**
     * 广告展示上报
     */
    public void reportShow(HttpClient client, String videoId, String clipId, String plId, String channelId) {
        if (client == null) {
            return;
        }
        if (currentEntity == null) {
            return;
        }
        if (TextUtils.isEmpty(currentEntity.show_report_url)) {
            return;
        }
        if (!hasAdText) {
            return;
        }

        // This is built the same way as the click report, but from show_report_url.
        String url = currentEntity.show_report_url + "&video_id=" + videoId + "&clip_id=" + clipId + "&pl_id=" + plId + "&channel_id=" + channelId;
        client.request(url, new HttpParams(), null);
    }

    public void fetchAd(HttpClient httpClient) {
        // Uses empty video, clip and playlist ids and no callback, so only the in-memory entity
        // and the preferences are updated.
        fetchAdEntity(httpClient, "", "", "", null);
    }

    public void fetchAdEntity(HttpClient httpClient, String videoId, String clipId, String plId, AdTextCallback adTxtCallback) {
        if (httpClient == null) {
            return;
        }

        // Starts an asynchronous re-read of the cached entity before the request goes out.
        loadCachedEntity();

        HttpParams params = new HttpParams();
        params.put("source", "vip_skip_ad");
        params.put("uuid", DeviceInfo.getUuid());

        NetworkStateManager.NetWorkLocationInfo locationInfo = NetworkStateManager.getInstance().getLocationInfo();
        // The ip parameter falls back to an empty string when the location info or its data is
        // missing.
        if (locationInfo != null && locationInfo.data != null) {
            params.put("ip", locationInfo.data.ip);
        } else {
            params.put("ip", "");
        }

        String did = DeviceInfo.getDeviceId();
        // An empty device id is replaced by the constant below. The resulting value is sent as
        // both did and mac.
        if (TextUtils.isEmpty(did)) {
            did = "00000000-0000-0000-0000-000000000000";
        }
        params.put("did", did);
        params.put("mac", did);
        params.put("invoker", "mobile-android");
        params.put("os", "android");
        params.put("version", DeviceInfo.getVersion());
        // The current time in epoch milliseconds, sent as a decimal string.
        params.put("t", System.currentTimeMillis() + "");
        params.put("video_id", videoId);
        params.put("clip_id", clipId);
        params.put("pl_id", plId);
        // channel_id is always sent empty here, whatever the callers use for reports.
        params.put("channel_id", "");
        params.put("abroad", GlobalConfig.getAbroad());
        params.put("src", DeviceInfo.getSrc());

        httpClient.request("https://dynamic.video-service.example/client/dynamic_entry", params, new ImgoHttpCallBack<AdShowEntity>() {
            // Preview cache results are ignored, so only a live success changes the state.
            @Override
            public void previewCache(AdShowEntity data) {
            }

            @Override
            public void success(AdShowEntity data) {
                // getAdText runs after the store and save, so hasAdText is refreshed before the
                // callback receives the text or null.
                currentEntity = data;
                saveToPrefs(data);
                if (adTxtCallback != null) {
                    adTxtCallback.onAdText(getAdText());
                }
            }
        });
    }

    /**
     * Uses the same name and key that loadCachedEntity reads, so toString and
     * AdShowEntity.stringToObject must round-trip. apply() writes to disk asynchronously.
     */
    public final void saveToPrefs(AdShowEntity data) {
        SharedPreferences pref = AppContext.getContext().getSharedPreferences(SHOW_TEXT_PREF_NAME, Context.MODE_PRIVATE);
        pref.edit().putString(SHOW_TEXT_PREF_KEY, data.toString()).apply();
    }

    public interface AdTextCallback {
        void onAdText(String adTxt);
    }
}
