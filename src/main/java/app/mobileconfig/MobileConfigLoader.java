/*
 * Fetches the mobile configuration entries named in a fixed code list and hands each result to a
 * caller callback. fetchConfig builds the parameters and creates a fresh HttpClient from the
 * application context. The client has a 1000 timeout and retries turned off. The caller's callback
 * is wrapped in an anonymous one whose previewCache, success and failed methods delegate
 * unchanged. Nothing is kept between calls, so each fetch repeats the whole setup.
 */
package app.mobileconfig;

import android.content.Context;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.cyvenor.oversea.setting.mobile.deprecated.MobileConfigEntity;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;

import app.core.AppContext;
import app.http.trace.HttpClient;

@Deprecated
public class MobileConfigLoader {

    /**
     * callBack is used inside the wrapper without a null check, so it must be non-null whenever a
     * result is delivered.
     */
    public final void fetchConfig(final ImgoHttpCallBack<MobileConfigEntity> callBack) {
        HttpParams params = new ImgoHttpParams();
        // The server receives the whole list as one comma-separated code value; adding or removing
        // a key means editing this string with no spaces around the commas.
        params.put("code", "unableRoot,autoStop,speedPlay,qualityEnhance," +
                "plPlayType,topBarSwitch,parallel_download_switch,max_download_task_num," +
                "express_download_switch,express_download_trial_tm,feed_auto_play," +
                "picRetryHosts,immersive_auto_play,share_wx_video,share_qq_video," +
                "ArsdkButton,downloadFeedback,dc_channelConfig,dc_moduleCount," +
                "dc_adConfig,anr_xcrash,filter_gradient,fullScreenStyle," +
                "log_limit,recommand_preview,capture_web,svPlayType," +
                "relative_ads,xwebButton,play_speed_2,live_dlna,retry_after,effect_status,popup_play,dataSourceSDK,p2pDetails,audioEffectConfig");
        // The context comes from AppContext, so callers pass none.
        Context context = AppContext.getContext();
        // Client settings are applied per call to this new instance and affect no other request.
        HttpClient requestWrapper = new HttpClient(context).setTimeout(1000).setRetryEnabled(false);
        requestWrapper.request("https://config.example/mobile/config", params,
                new ImgoHttpCallBack<MobileConfigEntity>() {
                    // Cached preview and success data are passed on to the caller's callback.
                    @Override
                    public void previewCache(MobileConfigEntity containerData) {
                        callBack.previewCache(containerData);
                    }

                    @Override
                    public void success(MobileConfigEntity imgoHttpResponseObject) {
                        callBack.success(imgoHttpResponseObject);
                    }

                    @Override
                    public void failed(@Nullable MobileConfigEntity containerData, int finalCode,
                                       int subcode, @Nullable String message,
                                       @Nullable Throwable throwable) {
                        // Failure handling is passed on to the caller's callback; post-execute
                        // handling is left to the base callback behaviour.
                        callBack.failed(containerData, finalCode, subcode, message, throwable);
                    }

                    @Override
                    public void onPostExecute(HttpResponseObject response,
                                              Object originData, Throwable throwable) {
                        super.onPostExecute(response, originData, throwable);
                    }
                });
    }
}
