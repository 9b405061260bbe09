package com.rallerel.oversea.lansaza.ad;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.global.GlobalConfig;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.NetworkStateManager;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.play_api.AdShowEntity;
import com.rallerel.oversea.lansaza.R;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.task.http.HttpParams;

import app.core.AppContext;
import app.http.trace.HttpClient;
import app.util7.DeviceInfo;
import app.util7.UrlUtils;
import route.Router;
import scheme.dispatch.SchemeOpener;

import java.util.Map;

public class AdTxtManager {
    public static final String SHOW_TEXT_PREF_NAME = "PREF_NAME_AD_SHOW_TEXT";
    public static final String SHOW_TEXT_PREF_KEY = "PREF_KEY_AD_SHOW_TEXT";

    public static final int REQUEST_CODE = 200;

    /**
     * Built at class load, so the constructor's cache read is queued on first use of the class.
     */
    public static final AdTxtManager INSTANCE = new AdTxtManager();

    public AdShowEntity currentEntity;
    /**
     * Only getAdText() updates this flag. handleAdClick, reportClick and reportShow read it, so
     * getAdText must run after currentEntity changes.
     */
    public volatile boolean hasAdText = false;


    public AdTxtManager() {
        init();
    }

    /**
     * Static setter used by AdTxtManager$2 to install the entity read from preferences.
     */
    public static AdShowEntity storeEntity(AdTxtManager manager, AdShowEntity entity) {
        manager.currentEntity = entity;
        return entity;
    }

    public static void saveEntity(AdTxtManager manager, AdShowEntity entity) {
        manager.saveToPrefs(entity);
    }


    public static AdTxtManager getInstance() {
        return INSTANCE;
    }

    /**
     * Maps vip type "1" to 2 and "2" to 1. Anything else, including null, gives 0.
     */
    public static int convertVipType(String vipId) {
        if ("1".equals(vipId)) {
            return 2;
        } else if ("2".equals(vipId)) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Adds no vip fields when there is no user or no vip info.
     */
    public static void addVipParams(HttpParams params) {
        UserInfo userInfo = SessionManager.getInstance().getUserInfoCopy();
        if (userInfo == null) {
            return;
        }
        UserInfo.VipInfoBean vip = userInfo.vipinfo;
        if (vip == null) {
            return;
        }
        params.put("vip_id", convertVipType(vip.type));
        params.put("vip_end_time", vip.vip_end_time);
    }

    /**
     * The read runs on a ThreadManager thread, so currentEntity can still be null right after
     * construction.
     */
    public final void loadCachedEntity() {
        ThreadManager.execute(new AdTxtManager$2(this));
    }

    /**
     * Only the text is set here, from the player_skip_ad_open_vip resource.
     */
    public AdShowEntity buildOpenVipEntity() {
        AdShowEntity entity = new AdShowEntity();
        entity.text = AppContext.getContext().getString(R.string.player_skip_ad_open_vip);
        return entity;
    }

    @Nullable
    public String getAdText() {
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
     * Returns true only when navigation starts. Type "0" opens the url in XWebActivity for a
     * result with REQUEST_CODE, and "1" hands it to SchemeOpener. A null activity, no ad text, an
     * empty url or type, or any other type returns false.
     */
    public boolean handleAdClick(@Nullable Activity activity) {
        if (!hasAdText || activity == null) {
            return false;
        }

        String aUrl = getAdUrl();
        String aUrlType = getAdUrlType();

        if (TextUtils.isEmpty(aUrl) || TextUtils.isEmpty(aUrlType)) {
            return false;
        }

        if (TextUtils.equals(aUrlType, "0")) {
            new Router.RouterBuilder()
                    .withPath("/xweb/XWebActivity")
                    .withString("url", aUrl)
                    .build().navigateForResult(activity, REQUEST_CODE);
            return true;
        } else if (TextUtils.equals(aUrlType, "1")) {
            SchemeOpener.openInternalUrl(activity, aUrl);
            return true;
        }

        return false;
    }


    /**
     * 广告点击链接拼接参数
     */
    public void appendParams(Map<String, String> params) {
        // Changes currentEntity.url in place, so later getAdUrl calls see the new url. A null or
        // empty map leaves it unchanged. The preference copy is not rewritten.
        if (currentEntity == null) {
            return;
        }
        if (params != null && params.size() != 0) {
            currentEntity.url = UrlUtils.setParams(currentEntity.url, params);
        }
    }

    /**
     * 广告点击上报
     */
    public void reportClick(HttpClient client, String videoId, String clipId, String plId, String channelId) {
        if (currentEntity == null || client == null) {
            return;
        }
        if (TextUtils.isEmpty(currentEntity.click_report_url)) {
            return;
        }
        if (!hasAdText) {
            return;
        }

        // Parameters are joined with "&", so click_report_url must already hold a query string.
        // Values are concatenated as-is, and a null argument becomes the text "null".
        String url = currentEntity.click_report_url + "&video_id=" + videoId + "&clip_id=" + clipId + "&pl_id=" + plId + "&channel_id=" + channelId;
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

        String url = currentEntity.show_report_url + "&video_id=" + videoId + "&clip_id=" + clipId + "&pl_id=" + plId + "&channel_id=" + channelId;
        client.request(url, new HttpParams(), null);
    }

    /**
     * Sends empty ids and passes no callback.
     */
    public void fetchAd(HttpClient httpClient) {
        fetchAdEntity(httpClient, "", "", "", null);
    }

    public void fetchAdEntity(HttpClient httpClient, String videoId, String clipId, String plId, AdTxtCallback adTxtCallback) {
        if (httpClient == null) {
            return;
        }

        // Queues a cache read first, so the last saved entity is available while the request is in
        // flight.
        loadCachedEntity();

        HttpParams params = new HttpParams();
        params.put("source", "vip_skip_ad");
        params.put("uuid", DeviceInfo.getUuid());

        NetworkStateManager.NetWorkLocationInfo locationInfo = NetworkStateManager.getInstance().getLocationInfo();
        if (locationInfo != null && locationInfo.data != null) {
            params.put("ip", locationInfo.data.ip);
        } else {
            params.put("ip", "");
        }

        String did = DeviceInfo.getDeviceId();
        if (TextUtils.isEmpty(did)) {
            // An empty device id is replaced with a fixed placeholder so did is never empty. mac
            // reuses the same value.
            did = "00000000-0000-0000-0000-000000000000";
        }
        params.put("did", did);
        params.put("mac", did);
        params.put("invoker", "mobile-android");
        params.put("os", "android");
        params.put("version", DeviceInfo.getVersion());
        // Current epoch milliseconds as a decimal string.
        params.put("t", System.currentTimeMillis() + "");
        params.put("video_id", videoId);
        params.put("clip_id", clipId);
        params.put("pl_id", plId);
        // Always sent empty, whatever the caller passes.
        params.put("channel_id", "");
        params.put("abroad", GlobalConfig.getAbroad());
        params.put("src", DeviceInfo.getSrc());

        addVipParams(params);

        httpClient.request("https://dynamic.video-service.example/client/dynamic_entry", params, new ImgoHttpCallBack<AdShowEntity>() {
            @Override
            public void previewCache(AdShowEntity data) {
            }

            @Override
            public void success(AdShowEntity data) {
                // Replaces the entity and persists it. getAdText then refreshes hasAdText before
                // the callback receives the text, which is null when the entity has none.
                currentEntity = data;
                saveToPrefs(data);
                if (adTxtCallback != null) {
                    adTxtCallback.onAdText(getAdText());
                }
            }
        });
    }

    /**
     * Stored as data.toString(), which AdShowEntity.stringToObject must be able to parse back.
     * data must be non-null.
     */
    public final void saveToPrefs(AdShowEntity data) {
        SharedPreferences pref = AppContext.getContext().getSharedPreferences(SHOW_TEXT_PREF_NAME, Context.MODE_PRIVATE);
        pref.edit().putString(SHOW_TEXT_PREF_KEY, data.toString()).apply();
    }

    public interface AdTxtCallback {
        void onAdText(String adTxt);
    }
}
