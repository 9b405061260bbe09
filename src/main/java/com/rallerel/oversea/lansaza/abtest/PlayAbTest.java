/*
 * Decides whether to show a half-screen cashier for the current clip by querying a dynamic entry
 * endpoint, and requests report URLs. requestHalfCashierDelayed posts a task to a Handler with a
 * 200 ms delay. When the task runs it pulls AbTestParams from the listener, skips clips already in
 * shownSources, and calls requestABTest, which builds the query and sends it through taskStarter.
 * On a positive answer the clipId is recorded, the listener gets the jump URL, and each show
 * report URL is requested through requestUrls. cancelPendingCallbacks drops any task still waiting
 * on the handler.
 */
package com.rallerel.oversea.lansaza.abtest;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.lansaza.abtest.bean.HalfCashierBean;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;

import app.http.trace.HttpClient;
import app.util7.DeviceInfo;

import java.util.HashMap;

public class PlayAbTest {
    /**
     * Endpoint that every requestABTest call posts its parameters to.
     */
    public static final String DYNAMIC_ENTRY_URL = "https://vip-dynamic.streaming.example/client/dynamic_entry";

    /**
     * HALF_CASHIER_SOURCE is the source value that requestHalfCashierDelayed sends; requestABTest
     * refuses an empty source.
     */
    public static final String HALF_CASHIER_SOURCE = "Intel_half_cashier";
    public static final String VIP_PROMOTION_SOURCE = "Intel_play_vip_promotion";
    public static final String SVIP_PROMOTION_SOURCE = "Intel_play_svip_promotion";
    /**
     * requestABTest returns early when this is null, but requestUrls calls it directly.
     */
    public HttpClient taskStarter;
    /**
     * Created by the no-arg Handler constructor, so it is bound to the looper of the thread that
     * builds this object, and the delayed task runs on that thread.
     */
    public Handler handler;
    /**
     * 已展示过半屏收银台的 clipId
     */
    public HashMap<String, Boolean> shownSources = new HashMap<>();

    /**
     * isDestroyed is checked both before the request and again when it succeeds, because the host
     * can go away while the request is in flight.
     */
    public interface HalfCashierListener {

        boolean isDestroyed();

        void onSuccess(String jumpUrl);

        AbTestParams getAbTestParams();
    }

    public PlayAbTest(HttpClient taskStarter) {
        this.taskStarter = taskStarter;
        this.handler = new Handler();
    }

    /**
     * Each call posts its own task, so two quick calls can send two requests if neither has marked
     * the clip as shown yet.
     */
    public void requestHalfCashierDelayed(final HalfCashierListener listener) {
        Log.e("abtag___", "requestABTest SOURCE_HALF_CASHIER --->");
        // The 200 ms delay means the params are read when the task runs, not when it is posted, so
        // the listener supplies the latest values.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener.isDestroyed()) {
                    return;
                }
                final AbTestParams params = listener.getAbTestParams();
                if (params == null) {
                    return;
                }
                Log.e("abtag__2", "requestABTestDelay SOURCE_HALF_CASHIER --->  " + params.clipId);
                // An empty or null clipId skips this check and is never recorded, so such clips
                // are requested again on every call.
                if (!TextUtils.isEmpty(params.clipId) && shownSources.containsKey(params.clipId)) {
                    Log.e("abtag__2", "requestABTestDelay SOURCE_HALF_CASHIER --->  return----- " + params.clipId);
                    return;
                }
                // The anonymous callback captures params, so the success path records the same
                // clipId that was sent.
                requestABTest(HALF_CASHIER_SOURCE, params.channelId, params.videoId, params.clipId, params.plId, new ImgoHttpCallBack<HalfCashierBean>() {

                    @Override
                    public void failed(@Nullable HalfCashierBean result, int errno, int errNumLevel2, @Nullable String msg, @Nullable Throwable throwable) {
                        // Both failure overloads only log after calling super, so a failure leaves
                        // shownSources unchanged and a later call retries.
                        super.failed(result, errno, errNumLevel2, msg, throwable);
                        Log.e("abtag___", "requestABTest SOURCE_HALF_CASHIER failed 1 :" + msg);
                    }

                    @Override
                    public void failed(int errno, int errNumLevel2, @Nullable String msg, @Nullable Throwable throwable) {
                        super.failed(errno, errNumLevel2, msg, throwable);
                        Log.e("abtag___", "requestABTest SOURCE_HALF_CASHIER failed 2 :" + msg);
                    }

                    @Override
                    public void success(HalfCashierBean result) {
                        if (listener.isDestroyed()) {
                            return;
                        }
                        // The clipId is recorded before onSuccess runs, so a call for the same
                        // clip made from onSuccess already returns at the shownSources check.
                        if (result != null && result.showHalfCashier()) {
                            Log.e("abtag___", "requestABTest SOURCE_HALF_CASHIER ok");
                            // clipId 不为空时，记录半屏已展示
                            if (!TextUtils.isEmpty(params.clipId)) {
                                Log.e("abtag__2", "requestABTestDelay put------  " + params.clipId);
                                shownSources.put(params.clipId, true);
                            }
                            listener.onSuccess(result.getData().getJump_url());
                            // Show reports are requested only after the listener has received the
                            // jump URL.
                            reportShowUrls(result.getShowReportUrls());
                        }
                    }
                });
            }
        }, 200);
    }

    /**
     * Any null callback, null taskStarter or empty source logs and returns without a network call.
     */
    @WithTryCatchRuntime
    public <T> void requestABTest(String source, String channelId, String videoId, String clipId, String plId, HttpCallBack<T> callBack) {
        if (callBack == null) {
            Log.e("abtag___", "requestABTest callBack is null");
            return;
        }
        if (taskStarter == null) {
            Log.e("abtag___", "requestABTest mTaskStarter is null");
            return;
        }
        if (TextUtils.isEmpty(source)) {
            Log.e("abtag___", "requestABTest source is empty");
            return;
        }
        final HttpParams params = new ImgoHttpParams();
        // Null ids below are sent as empty strings, so the server always receives all nine keys.
        params.put("version", DeviceInfo.getAppVersion());
        params.put("invoker", "mobile-android");
        params.put("source", source);
        params.put("os", "android");
        // Current time in milliseconds, which differs on each request.
        params.put("t", System.currentTimeMillis());
        params.put("channel_id", channelId == null ? "" : channelId);
        params.put("video_id", videoId == null ? "" : videoId);
        params.put("clip_id", clipId == null ? "" : clipId);
        params.put("pl_id", plId == null ? "" : plId);

        // The request is issued on the object returned by setFlag(true), with callBack receiving
        // the outcome.
        taskStarter.setFlag(true).request(DYNAMIC_ENTRY_URL, params, callBack);
    }

    /**
     * reportClickUrls, reportShowUrls and reportUrls all pass their URLs straight to requestUrls.
     */
    public void reportClickUrls(String[] urls) {
        requestUrls(urls);
    }

    public void reportShowUrls(String[] urls) {
        requestUrls(urls);
    }

    public void reportUrls(String[] urls) {
        requestUrls(urls);
    }

    @WithTryCatchRuntime
    private void requestUrls(String[] urls) {
        // A null or empty array sends nothing; otherwise each URL gets its own request with fresh
        // empty params and a new ReportUrlCallBack.
        if (urls != null && urls.length > 0) {
            for (String url : urls) {
                taskStarter.request(url, new HttpParams(), new ReportUrlCallBack(this));
            }
        }
    }

    /**
     * Removes the pending half-cashier task if it has not fired yet; a request that has already
     * started still delivers its callback.
     */
    public void cancelPendingCallbacks() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Plain holder read by requestHalfCashierDelayed; null fields become empty strings in
     * requestABTest, and clipId is also the key for shownSources.
     */
    public static class AbTestParams {

        public String channelId;

        public String videoId;

        public String clipId;

        public String plId;

        public AbTestParams(String channelId, String videoId, String clipId, String plId) {
            this.channelId = channelId;
            this.videoId = videoId;
            this.clipId = clipId;
            this.plId = plId;
        }
    }
}
