/*
 * Reports DLNA cast ad tracking events once the server confirms the cast. After init stores the
 * cast id, channel id and ad, requestStatus looks up the ad's tracking URLs for that channel and
 * asks the ad host's getCastStatus endpoint about the cast. On a response code of 0 it fires every
 * URL through NetworkClientHolder's service. An empty body, a non-zero code or a request failure
 * calls scheduleRetry, which posts retryTask on the main-thread handler to run requestStatus again
 * one second later. retryCount, reporting and retryTask are shared across these calls, and no
 * method here resets retryCount.
 */
package dlna;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.model.VASTChannelAd;
import com.teltenix.net.bean.DLNAAdStatus;

import ad.landing.AdContext;
import ad.vast.TracedHttpRequester;
import app.config6.BootConfigManager;
import app.report9.ResponseHandler;
import manager.NetworkClientHolder;
import ad.bidding.DeviceInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于DLNA广告上报
 */
public class DlnaAdReporter {

    public static final String TAG = "DLNAAdReporter";
    public static final String REPORT_TAG = "DLNAAdReport";
    public static final int TIMEOUT_MS = 5000;
    public static final int MAX_RETRIES = 3;

    public String castId;
    public String channelId;
    public VASTChannelAd channelAd;
    /**
     * Set true by the first requestStatus that finds tracking URLs; after construction, nothing in
     * this class sets it back to false.
     */
    public boolean reporting = false;
    public String sessionId;
    /**
     * Counts requests sent and is incremented before each one; hasRetriesLeft compares it against
     * 3.
     */
    public int retryCount = 0;
    public Handler handler;
    /**
     * The Runnable that scheduleRetry posts; requestStatus replaces it on every call, after
     * removing the old one from the handler.
     */
    public RetryRunnable retryTask;

    public DlnaAdReporter() {
        reporting = false;
        // Retries are posted to the main looper, so a retried requestStatus runs on the main
        // thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Drops any pending delayed retry; a request already in flight can still schedule a new one
     * when its response arrives.
     */
    public void cancelRetry() {
        removeRetryCallbacks();
    }

    public final Map<String, String> createCastParams(String castId) {
        Map<String, String> params = new HashMap<>();
        params.put("cast_id", castId);
        return params;
    }

    /**
     * True only after a report cycle has started and retryCount is still at most 3.
     */
    public boolean shouldReport() {
        return !reporting ? false : hasRetriesLeft();
    }

    public boolean hasRetriesLeft() {
        // Because requestStatus increments first, counts 1 to 3 allow another retry, and
        // scheduling stops after the fourth request (count 4) fails; requestStatus itself never
        // checks this limit.
        return retryCount <= 3;
    }

    public final void sendReports(List<String> ottTrackingEvents, VASTChannelAd channelAd) {

        int i;
        // A null list is treated as empty; each URL is sent with the ad in list order, and no
        // result is checked here.
        int size = ottTrackingEvents != null ? ottTrackingEvents.size() : 0;

        for (i = 0; i < size; i++) {
            NetworkClientHolder.getInstance().getService().reportOttTracking(channelAd, ottTrackingEvents.get(i));
        }
    }

    public final void removeRetryCallbacks() {
        if (handler != null && retryTask != null) {
            try {
                handler.removeCallbacks(retryTask);
            } catch (Throwable e) {
            }
        }
    }

    public void requestStatus() {
        // Nothing is sent unless init has supplied an ad that has at least one tracking URL for
        // channelId; otherwise the call does nothing and schedules no retry.
        if (channelAd != null) {
            final List<String> reports = this.channelAd.getOttTrackingEvents().findList(channelId);
            int size = reports != null ? reports.size() : 0;
            if (size > 0) {
                reporting = true;
                retryCount++;
                // The old retry is removed before retryTask is swapped, because once its reference
                // is gone cancelRetry could no longer remove it.
                removeRetryCallbacks();
                // Created before the request so that scheduleRetry, called from the response,
                // posts this new Runnable.
                retryTask = new RetryRunnable(this);
                TracedHttpRequester tracedHttpRequester = new TracedHttpRequester(AdContext.getContext());
                final String url = BootConfigManager.getInstance().getAdHost() + "/ssp/api/getCastStatus";
                // cast_id is the only parameter, and 5000 ms is passed for both timeout arguments.
                final Map<String, String> params = createCastParams(castId);
                final int i = TIMEOUT_MS;
                tracedHttpRequester.fireRequest(url, params, i, 5000, "Keep-Alive", REPORT_TAG, 0, false, new ResponseHandler() {
                    private void processResultString(String response) {

                        // An empty or null body counts as a failure and schedules a retry.
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                DLNAAdStatus status = JSON.parseObject(response, DLNAAdStatus.class);
                                // Only code 0 triggers the tracking reports; a null parse result
                                // or any other code schedules a retry.
                                if (status != null && status.code == 0) {
                                    Log.i("noticeDLNA", "reporter onSucess ");
                                    sendReports(reports, DlnaAdReporter.this.channelAd);
                                } else {
                                    Log.i("noticeDLNA", "reporter f " + (status != null ? String.valueOf(status.code) : "null"));
                                    scheduleRetry();
                                }
                            } catch (Exception e2) {
                                // A parse error is logged but schedules no retry, so the cycle
                                // ends here.
                                e2.printStackTrace();
                            }
                        } else {
                            scheduleRetry();
                        }
                    }

                    @Override
                    public void onSuccess(String responseString) {
                        processResultString(responseString);
                    }

                    @Override
                    public void onFailed(int reason, String httpMsg, Throwable cause, String urlString, String msg) {
                        SourceKitLogger.log(TAG, "requestAds error reason=" + reason);
                        Log.i("noticeDLNA", "reporter onError  " + reason + " " + httpMsg);
                        scheduleRetry();
                    }
                }.generateAuthToken(AdContext.getContext(), DeviceInfo.generateUuid()), true);
            }
        }
    }

    /**
     * Re-runs requestStatus after 1000 ms while attempts remain. The posted Runnable is
     * retryTask, so cancelRetry removes it.
     */
    public void scheduleRetry() {
        // Once retryCount is 4 or more this does nothing, and any exception from posting is
        // swallowed.
        if (hasRetriesLeft()) {
            if (handler != null) {
                try {
                    handler.postDelayed(retryTask, 1000L);
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * Must run before requestStatus, which reads channelAd and channelId; it does not reset
     * retryCount or reporting.
     */
    public void init(String sessionId, String castId, String channelId, VASTChannelAd channelAd) {
        this.castId = castId;
        this.channelId = channelId;
        this.channelAd = channelAd;
    }


    /**
     * Holds the reporter weakly so a pending retry on the main looper does not keep it alive; if
     * the reporter has been collected, run does nothing, and any Throwable from requestStatus is
     * swallowed.
     */
    public static class RetryRunnable implements Runnable {
        public WeakReference<DlnaAdReporter> reporterRef;

        public RetryRunnable(DlnaAdReporter reporter) {
            reporterRef = new WeakReference<>(reporter);
        }

        @Override
        public void run() {
            try {
                if (reporterRef != null) {
                    DlnaAdReporter reporter = reporterRef.get();
                    if (reporter != null) {
                        Log.i("noticeDLNA", "postDelayed report");
                        reporter.requestStatus();
                    }
                }
            } catch (Throwable e) {
            }
        }
    }
}
