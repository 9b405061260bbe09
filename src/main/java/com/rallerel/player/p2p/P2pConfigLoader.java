/*
 * Fetches the "p2p" mobile config and copies its flags into GlobalFlags. A non-empty
 * GlobalFlags.DEFAULT_TEXT marks that a config has already been received. loadConfig picks one of
 * three paths: a sync request whose completion the caller's callback waits for, an async refresh
 * after the callback has already fired, or no request at all. The IMSI check runs first, so a
 * changed SIM is treated as having no config.
 */
package com.rallerel.player.p2p;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.imgo.entity.MobileConfigEntity;
import com.rallerel.imgo.global.GlobalFlags;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.NetworkUtils2;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.imgo.util.StringUtil;
import com.rallerel.imgo.util.UrlParams;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpResponseObject;

/**
 * p2p mobile config
 */
public class P2pConfigLoader {

    /**
     * Lazily created by getInstance; the class keeps no other state, and all results go to
     * GlobalFlags.
     */
    private static P2pConfigLoader instance;

    /**
     * Double-checked lazy creation: the outer check skips locking once the instance exists, and
     * the inner check stops two threads that both saw null from each creating one.
     */
    public static P2pConfigLoader getInstance() {
        if (instance == null) {
            synchronized (P2pConfigLoader.class) {
                if (instance == null) {
                    instance = new P2pConfigLoader();
                }
            }
        }
        return instance;
    }

    /**
     * callback is invoked exactly once on each path, either when the sync request finishes or at
     * once before any async request.
     */
    public void loadConfig(Context context, String urlMobileConfig, final ConfigCallback callback) {
        String imsi = DeviceInfo.getImsi();
        // On an IMSI mismatch the marker is cleared, so a SIM swap on mobile data forces the sync
        // path below; the new IMSI is saved for the next comparison.
        if (!imsi.equals(PreferenceHelper.getString("pref_key_imsi"))) {
            GlobalFlags.DEFAULT_TEXT = "";
            PreferenceHelper.putStringApply("pref_key_imsi", DeviceInfo.getImsi());
        }
        // 1.无缓存和使用外网：同步请求
        // 2.有缓存且使用外网：异步请求
        // 3.其他情况：不发请求
        boolean requestSync = false;
        boolean requestAsync = false;
        // Without mobile data neither flag is set, so no request is sent and only the immediate
        // callback below runs.
        if (NetworkUtils2.isMobileAvailable()) {
            // Example: first launch on mobile data has DEFAULT_TEXT empty, so the request is sync;
            // a success writes "p2p", so the next launch with the same IMSI refreshes async.
            if (!TextUtils.isEmpty(GlobalFlags.DEFAULT_TEXT)) {
                requestAsync = true;
            } else {
                requestSync = true;
            }
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("code", "p2p");
        if (requestSync) {
            MLog.d("00", getClass().getName(), StringUtil.join(new String[]{"sync requestMobileConfig", "authUrl:" + UrlParams.appendParams(urlMobileConfig, params.getParams())}));
            // One-second timeout with caching enabled. The caller's onComplete is held back until
            // onPostExecute, so it waits at most for this request.
            new HttpTask(context).setTimeout(1000).setCacheEnabled(true).execute(urlMobileConfig, params, new ImgoHttpCallBack<MobileConfigEntity>() {

                @Override
                public void previewCache(MobileConfigEntity data) {
                }

                @Override
                public void success(MobileConfigEntity data) {
                    this.handleSuccess(data);
                }

                public void handleSuccess(MobileConfigEntity data) {
                    MLog.d("00", getClass().getName(), StringUtil.join(new String[]{"sync requestMobileConfig", "success"}));
                    // Every level may be null; the globals change only when the p2p section
                    // exists, and otherwise they keep their earlier values.
                    if (data != null && data.data != null && data.data.p2p != null) {
                        GlobalFlags.DEFAULT_TEXT = "p2p";
                        // wifi and cn are compared with 1, so any other value (0, 2, ...) sets the
                        // flag to false.
                        GlobalFlags.AUTO_PLAY = data.data.p2p.wifi == 1;
                        GlobalFlags.IS_LOGGED_OUT = data.data.p2p.cn == 1;
                    }
                }

                @Override
                public void onPostExecute(HttpResponseObject response, MobileConfigEntity data, Throwable cause) {
                    // The superclass runs first, which lets success handling finish before the
                    // caller is told. onPostExecute also receives a failure cause, so the callback
                    // fires even on error.
                    super.onPostExecute(response, data, cause);
                    if (callback != null) {
                        callback.onComplete();
                    }
                }

            });
        } else {
            // The callback runs before the async request starts, so the caller never waits on the
            // network here.
            if (callback != null) {
                callback.onComplete();
            }
            if (requestAsync) {
                MLog.d("00", getClass().getName(), StringUtil.join(new String[]{"async requestMobileConfig", "authUrl:" + UrlParams.appendParams(urlMobileConfig, params.getParams())}));
                // Same request as the sync path but with no onPostExecute override; its result
                // only updates GlobalFlags for later reads.
                new HttpTask(context).setTimeout(1000).setCacheEnabled(true).execute(urlMobileConfig, params, new ImgoHttpCallBack<MobileConfigEntity>() {

                    @Override
                    public void previewCache(MobileConfigEntity data) {
                    }

                    @Override
                    public void success(MobileConfigEntity data) {
                        this.handleSuccess(data);
                    }

                    public void handleSuccess(MobileConfigEntity data) {
                        MLog.d("00", getClass().getName(), StringUtil.join(new String[]{"async requestMobileConfig", "success"}));
                        if (data != null && data.data != null && data.data.p2p != null) {
                            GlobalFlags.DEFAULT_TEXT = "p2p";
                            GlobalFlags.AUTO_PLAY = data.data.p2p.wifi == 1;
                            GlobalFlags.IS_LOGGED_OUT = data.data.p2p.cn == 1;
                        }
                    }

                });
            }
        }
    }

    public interface ConfigCallback {
        void onComplete();
    }
}
