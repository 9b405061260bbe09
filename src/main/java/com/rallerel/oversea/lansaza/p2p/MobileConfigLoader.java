/*
 * Decides whether the caller waits for the p2p mobile configuration request or is released first,
 * and stores the result in static PlayerFlags fields. requestMobileConfig clears
 * PlayerFlags.sLastPlayUrl when the device IMSI differs from the stored one, so a changed SIM
 * takes the waiting path. On a mobile network, an empty sLastPlayUrl makes the listener wait for
 * the request to end. A non-empty one releases it at once and refreshes in the background.
 * handleSetResult sets sLastPlayUrl to "p2p", so later calls on mobile take the background path.
 */
package com.rallerel.oversea.lansaza.p2p;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.imgo.global.PlayerFlags;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.lansaza.entity.MobileConfigEntity;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;

import app.http.trace.HttpClient;
import app.log4.LogController;
import app.util7.DeviceInfo;
import app.util7.NetworkUtils;
import app.util7.PrefsKeys;
import app.util7.StringUtils2;
import app.util7.UrlUtils;

public class MobileConfigLoader {
    public interface FinishListener {
        void finish();
    }

    public static MobileConfigLoader instance;

    /**
     * Lazily creates the shared loader. The second null check inside the class lock keeps two
     * racing threads from each building an instance.
     */
    public static MobileConfigLoader getInstance() {
        if (instance == null) {
            synchronized (MobileConfigLoader.class) {
                if (instance == null) {
                    instance = new MobileConfigLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Releases the listener after the request ends in the waiting case, or before any request
     * otherwise. A null listener is skipped on both paths.
     */
    public void requestMobileConfig(Context context, final String authUrl, final FinishListener listener) {
        // Example: if the stored IMSI is "A" and the current one is "B", sLastPlayUrl is cleared
        // and "B" is stored, so with mobile available the request below runs in waiting mode.
        if (!DeviceInfo.getImsi().equals(PrefsKeys.getString("pref_key_imsi"))) {
            PlayerFlags.sLastPlayUrl = "";
            PrefsKeys.putString("pref_key_imsi", DeviceInfo.getImsi());
        }
        // Only mobile availability allows a request. When it is false, both flags stay false, so
        // the else branch releases the listener and sends nothing.
        boolean isSaveShowTip = NetworkUtils.isMobileAvailable();
        boolean isSyncRequest = false;
        boolean isAsyncRequest = false;
        // Without a cached config the listener waits for the response; otherwise it is refreshed in the background.
        if (isSaveShowTip) {
            if (TextUtils.isEmpty(PlayerFlags.sLastPlayUrl)) {
                isSyncRequest = true;
            } else {
                isAsyncRequest = true;
            }
        }
        HttpParams mParams = new ImgoHttpParams();
        // The single code=p2p parameter is used both in the logged URL and in the request itself.
        mParams.put("code", "p2p");
        if (isSyncRequest) {
            LogController.logDebug("00", getClass().getName(), StringUtils2.joinWithArrow("sync requestMobileConfig", "authUrl:" + UrlUtils.setParams(authUrl, mParams.getParams())));
            // The waiting request uses a 1000 ms timeout with caching enabled. The cache preview
            // is ignored, so only a success result changes the flags.
            new HttpClient(context).setTimeout(1000).setCacheEnabled(true).request(authUrl, mParams, new ImgoHttpCallBack<MobileConfigEntity>() {
                @Override
                public void previewCache(MobileConfigEntity cacheResult) {

                }

                @Override
                public void success(MobileConfigEntity entity) {
                    LogController.logDebug("00", getClass().getName(), StringUtils2.joinWithArrow("sync requestMobileConfig", "success"));
                    handleSetResult(entity);
                }

                // onPostExecute also receives the error. Releasing the listener here rather than
                // in success lets the caller resume even when no success arrives, once the parent
                // handling has run.
                @Override
                public void onPostExecute(HttpResponseObject result, Object data, Throwable error) {
                    super.onPostExecute(result, data, error);
                    if (listener != null) {
                        listener.finish();
                    }
                }
            });
        } else {
            // The caller is released before the background refresh starts, so whatever the refresh
            // brings affects only later calls.
            if (listener != null) {
                listener.finish();
            }
            if (isAsyncRequest) {
                LogController.logDebug("00", getClass().getName(), StringUtils2.joinWithArrow("async requestMobileConfig", "authUrl:" + UrlUtils.setParams(authUrl, mParams.getParams())));
                // The background refresh has no onPostExecute override, so a failed request leaves
                // the current flags as they were.
                new HttpClient(context).setTimeout(1000).setCacheEnabled(true).request(authUrl, mParams, new ImgoHttpCallBack<MobileConfigEntity>() {
                    @Override
                    public void previewCache(MobileConfigEntity cacheResult) {

                    }

                    @Override
                    public void success(MobileConfigEntity entity) {
                        LogController.logDebug("00", getClass().getName(), StringUtils2.joinWithArrow("async requestMobileConfig", "success"));
                        handleSetResult(entity);
                    }
                });
            }
        }
    }

    /**
     * Does nothing for a null entity, data or p2p block. Otherwise, wifi == 1 sets sAutoPlay and
     * cn == 1 sets sIsLive, so any other value such as 0 or 2 clears them.
     */
    private void handleSetResult(MobileConfigEntity entity) {
        if (entity != null && entity.data != null) {
            MobileConfigEntity.P2P p2p = entity.data.p2p;
            if (p2p != null) {
                PlayerFlags.sLastPlayUrl = "p2p";
                PlayerFlags.sAutoPlay = p2p.wifi == 1;
                PlayerFlags.sIsLive = p2p.cn == 1;
            }
        }
    }
}
