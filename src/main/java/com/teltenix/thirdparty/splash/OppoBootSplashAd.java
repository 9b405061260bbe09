/*
 * Boot splash loader built on a third-party SplashAd. setTimeout does the setup: it checks the
 * activity and listener, fails fast on an empty posId, and inflates a bottom view whose lifecycle
 * callbacks track resume and pause. It then records a start time and creates the SplashAd with
 * this object as its listener. The SDK callbacks report latency, shows, clicks and error URLs, and
 * they send the listener render success, failure or finish. The base class's isAdShown flag keeps
 * finish and the first kind of failure from being sent after a timeout or an earlier failure.
 */
package com.teltenix.thirdparty.splash;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.viewgroup.dynamicview.LifeListener;
import com.renvivel.viewgroup.dynamicview.LifeView;
import com.teltenix.R;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.loader.AdsConfig;
import com.teltenix.ads.api.loader.BaseBootLoader;
import com.teltenix.net.NetManager;
import com.teltenix.net.bean.CalleLiaBean;
import com.teltenix.net.bean.CustomCalleLiaBean;
import com.teltenix.reporter.ReportParams2;
import com.ixtavio.mobad.api.ad.SplashAd;
import com.ixtavio.mobad.api.listener.ISplashAdListener;
import com.ixtavio.mobad.api.params.SplashAdParams;

public class OppoBootSplashAd extends BaseBootLoader implements ISplashAdListener {

    private SplashAd splashAd;

    private long startTime;

    private String posId;

    private LifeView lifeView;

    /**
     * The first resume only marks the view resumed. A later resume calls startAdView only if no
     * pause came in between.
     */
    private boolean isResumed = false;
    private boolean firstResume = true;

    /**
     * Set on click so that the dismissal which follows does not call startAdView.
     */
    private boolean clicked = false;

    public OppoBootSplashAd(Activity activity, AdsConfig config, String posId, CalleLiaBean bean) {
        super(activity, config, bean);
        this.posId = posId;
    }

    @Override
    public void setTimeout(long timeout) {
        Activity activity = activityRef.get();
        // Returns with no listener event at all when the activity is gone or no listener is set.
        if (activity == null || getListener() == null) {
            return;
        }

        // An empty position id fails at once, and no SplashAd is created.
        if (TextUtils.isEmpty(posId)) {
            getListener().onAdListener(AdsListener.AdsEventType.AD_REQUEST_FAIL, null);
            return;
        }

        lifeView = (LifeView) LayoutInflater.from(activity).inflate(R.layout.mgmi_boot_oppo_view, null);
        lifeView.setmLifeListener(new LifeListener() {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                SourceKitLogger.log("OppoSplash", "onCreate");
            }

            @Override
            public void onStart() {
                SourceKitLogger.log("OppoSplash", "onStart");
            }

            @Override
            public void onResume() {
                SourceKitLogger.log("OppoSplash", "onResume");
                if (firstResume) {
                    isResumed = true;
                    firstResume = false;
                } else {
                    if (isResumed) {
                        startAdView();
                    }
                    isResumed = true;
                }
            }

            @Override
            public void onPause() {
                SourceKitLogger.log("OppoSplash", "onPause");
                isResumed = false;
            }

            @Override
            public void onStop() {
                SourceKitLogger.log("OppoSplash", "onStop");
            }

            @Override
            public void onDestroy() {
                SourceKitLogger.log("OppoSplash", "onDestroy");
                // Destroying the bottom view also destroys the SDK ad.
                if (splashAd != null) {
                    splashAd.destroyAd();
                }
            }
        });
        // Taken just before the SplashAd is built; every callback measures its latency from here.
        startTime = System.currentTimeMillis();
        SplashAdParams splashAdParams = new SplashAdParams.Builder()
                .setFetchTimeout(timeout)
                .setShowPreLoadPage(false)
                .setBottomArea(lifeView)
                .build();
        splashAd = new SplashAd(activity, posId, this, splashAdParams);


    }

    @Override
    public void onBootTimeout() {
        super.onBootTimeout();
        // Marking shown makes later callbacks skip finish and the first failure path. The ad is
        // then destroyed and dropped.
        setAdShown(true);
        if (splashAd != null) {
            splashAd.destroyAd();
            splashAd = null;
        }
    }

    @Override
    public void onAdDismissed() {
        SourceKitLogger.log("mgmi", "onAdDismissed");
        setEnabled(false);
        if (!isAdShown() && !clicked) {
            startAdView();
        }
    }

    @Override
    public void onAdShow() {
        SourceKitLogger.log("mgmi", "onAdShow");
        setEnabled(false);
        long currMills = System.currentTimeMillis();
        // Elapsed milliseconds since setTimeout; for example, a show 1200 ms after the start
        // reports 1200 to both trackers.
        reportTrackTime(calleLia, currMills - startTime);
        reportTrace(String.valueOf(currMills - startTime), calleLia);
        // The shown flag is not set here, so a later dismissal can still send AD_FINISH through
        // startAdView.
        if (!isAdShown()) {
            if (calleLia != null)  {
                NetManager.getInstance().getReporter().reportShow(calleLia);
            }
            if (getListener() != null) {
                getListener().onAdListener(AdsListener.AdsEventType.AD_RENDER_SUCCESS, new CustomCalleLiaBean());
            }
        }
    }

    @Override
    public void onAdFailed(int i, String s) {
        SourceKitLogger.log("mgmi", "onAdFailed");
        // Only the first failure is handled, and it marks shown so that no finish or second
        // failure follows.
        if (!isAdShown()) {
            setAdShown(true);
            long currMills = System.currentTimeMillis();
            reportTrackTime(calleLia, currMills - startTime);
            reportTrace(String.valueOf(currMills - startTime), calleLia);
            if (calleLia != null && calleLia.data != null && !TextUtils.isEmpty(calleLia.data.err)) {
                // Fills the error template: code 5 with an empty message gives [ERRORCODE] as "5",
                // [ERRORMSG] as "null" and [ERRORURL] as "oppo_boot_url".
                String errorUrl = calleLia.data.err.replace("[ERRORCODE]", String.valueOf(i)).
                        replace("[ERRORMSG]", TextUtils.isEmpty(s) ? "null" : s).
                        replace("[ERRORURL]", "oppo_boot_url");
                NetManager.getInstance().getReporter().reportErrorUrl(errorUrl);
            }
            notifyRequestFail(700001);
        }
    }

    @Override
    public void onAdFailed(String s) {
        SourceKitLogger.log("mgmi", "onAdFailed");
        long currMills = System.currentTimeMillis();
        reportTrackTime(calleLia, currMills - startTime);
        reportTrace(String.valueOf(currMills - startTime), calleLia);
        if (calleLia != null && calleLia.data != null && !TextUtils.isEmpty(calleLia.data.err)) {
            String errorUrl = calleLia.data.err.
                    replace("[ERRORMSG]", TextUtils.isEmpty(s) ? "null" : s).
                    replace("[ERRORURL]", "oppo_boot_url");
            NetManager.getInstance().getReporter().reportErrorUrl(errorUrl);
        }
        if (!isAdShown()) {
            notifyRequestFail(700001);
        }

    }

    @Override
    public void onAdClick() {
        SourceKitLogger.log("mgmi", "onAdClick");
        clicked = true;
        ReportParams2 params = new ReportParams2();
        NetManager.getInstance().getReporter().reportClick(calleLia, params);
    }

    private void startAdView() {
        // Whichever of dismissal and resume comes second sends the finish. If dismissal arrives
        // while paused, isResumed is set true, so the next onResume sees it and calls back here to
        // finish.
        if (isResumed) {
            if (!isAdShown() && getListener() != null) {
                onSkipped();
                getListener().onAdListener(AdsListener.AdsEventType.AD_FINISH, null);
            }
        } else {
            isResumed = true;
        }
    }

    private void onSkipped() {

    }
}
