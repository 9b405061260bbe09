/*
 * Shows a SplashAD splash ad inside an inflated layout attached to the loader's container, with
 * the progress ring acting as the close control. setTimeout starts the request; a, h, b, g, i and
 * j then report timing and errors, reveal views, drive the ring from the countdown and notify the
 * listener. onBootTimeout marks the ad shown, which makes most of these return early.
 */
package com.teltenix.thirdparty.gdt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvivel.mgutil.DeviceUtils;
import com.renvivel.mgutil.LooperUtil;
import com.renvivel.mgutil.ViewUtil;
import com.renvivel.viewgroup.dynamicview.CircleProgressView;
import com.renvivel.viewgroup.dynamicview.ContainerLayout;
import com.teltenix.R;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.loader.AdsConfig;
import com.teltenix.ads.api.loader.BaseBootLoader;
import com.teltenix.net.NetManager;
import com.teltenix.net.bean.CalleLiaBean;
import com.teltenix.net.bean.CustomCalleLiaBean;
import com.teltenix.reporter.ReportParams2;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class GdtCalleLia extends BaseBootLoader implements SplashADListener {

    private SplashAD splashAd;
    private ContainerLayout containerLayout;
    private CircleProgressView progressView;

    private ViewGroup adContainer;
    private View bottomView;
    private String placementId;
    /**
     * Set when setTimeout starts; a and h subtract it from the current time to get the duration
     * they report.
     */
    private long requestStartTime;
    /**
     * The first positive countdown value seen by b, used as the full duration; it stays -1 until
     * then and is never reset.
     */
    private long startMillis = -1;

    public GdtCalleLia (Activity activity, CalleLiaBean calleLiaBean, String placementId,AdsConfig adsConfig) {
        super(activity,adsConfig,calleLiaBean);
        this.placementId = placementId;
    }

    /**
     * Builds and starts the ad rather than only storing a timeout; the timeout is passed to
     * SplashAD narrowed to int.
     */
    @Override
    public void setTimeout(long timeout) {
        requestStartTime = System.currentTimeMillis();
        Activity context = activityRef.get();
        if (context == null || getContainer() == null) {
            return;
        }
        // An empty placement id is reported as a request failure, while a missing activity or
        // container just returns.
        if(TextUtils.isEmpty(placementId)) {
            getListener().onAdListener(AdsListener.AdsEventType.AD_REQUEST_FAIL, null);
            return;
        }
        containerLayout = (ContainerLayout) LayoutInflater.from(activityRef.get()).inflate(R.layout.mgmi_boot_gdt_view, null);
        progressView = containerLayout.findViewById(R.id.circleProgressView);
        progressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClicked();
            }
        });
        // Kept hidden until h reveals it on render success.
        progressView.setVisibility(View.GONE);
        adContainer = containerLayout.findViewById(R.id.ivAd);
        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        if (layoutParams != null ) {
            adjustLayoutSize(layoutParams, context);
        }
        bottomView = containerLayout.findViewById(R.id.bgbuttom);
        // Replaces the height from adjustLayoutSize with three quarters of screen height, e.g.
        // 1800 on a 2400 px screen, so only its width survives.
        adContainer.getLayoutParams().height = (int) (DeviceUtils.getScreenHeight(context)  * 3 / 4.0f);
        ViewUtil.addViewSafely(getContainer(), containerLayout);
        splashAd = new SplashAD(context, progressView, "YOUR_GDT_APP_ID",placementId, this,(int)timeout);
        splashAd.fetchAndShowIn(adContainer);
    }


    /**
     * Marks the ad shown so later callbacks skip their work, then detaches the layout and drops
     * the view references.
     */
    @Override
    public void onBootTimeout() {
        super.onBootTimeout();
        setAdShown(true);
        if(containerLayout != null && containerLayout.getParent() != null) {
            ViewUtil.removeViewSafely((ViewGroup) containerLayout.getParent(),containerLayout);
            adContainer = null;
            containerLayout = null;
            progressView = null;
        }
    }

    /**
     * Sizes by height-to-width ratio: 1080x2400 (2.22, above 1.88) gets height 1920; a ratio below
     * 1.67 gets 90% height; 1080x1920 (1.78) keeps full width with height 1080*1632/1080 = 1632.
     */
    private void adjustLayoutSize(ViewGroup.LayoutParams layoutParams, Context context) {
        Point screenSize = DeviceUtils.getScreenSize(context);
        double scale = (float) screenSize.y / screenSize.x;
        if( scale > 1.88) {
            layoutParams.height= (int) (screenSize.y * 0.8);
            layoutParams.width= screenSize.x;
        } else if( scale  < 1.67) {
            layoutParams.height= (int) (screenSize.y * 0.9);
            layoutParams.width= screenSize.x;
        } else {
            layoutParams.width = screenSize.x;
            layoutParams.height = (int) (layoutParams.width * 1632 / 1080d);
        }
    }

    private void onCloseClicked() {
        ReportParams2 params2 = new ReportParams2();
        if(calleLia != null) {
            NetManager.getInstance().getReporter().sendCalleLiaWithCallback(calleLia,params2);
        }
        if(getListener() != null) {
            getListener().onAdListener(AdsListener.AdsEventType.CLOSE_AD, null);
        }
    }

    /**
     * Sends AD_FINISH only when onBootTimeout has not already marked the ad shown.
     */
    public void g() {
        if (!isAdShown() && getListener() != null) {
            getListener().onAdListener(AdsListener.AdsEventType.AD_FINISH, null);
        }
    }

    /**
     * Fills the bean's error URL template with the SDK code and message before sending it; the
     * failure notice is posted to the main thread only if not yet shown.
     */
    public void a(AdError adError) {
        setEnabled(false);
        long requestTime = System.currentTimeMillis() - requestStartTime;
        reportTrackTime(calleLia,requestTime);
        reportTrace(String.valueOf(requestTime),calleLia);
        if (calleLia != null && calleLia.data != null && !TextUtils.isEmpty(calleLia.data.err)) {
            String err = calleLia.data.err;
            err = err.replace("[ERRORCODE]", String.valueOf(adError.getErrorCode()));
            err = err.replace("[ERRORMSG]", adError.getErrorMsg());
            err = err.replace("[ERRORURL]","gdt_boot_url");
            NetManager.getInstance().getReporter().sendUrl(err);
        }
        if (!isAdShown()) {
            LooperUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    notifyRequestFail(700001);
                }
            });
        }
    }

    /**
     * Reports elapsed time the same way as a, then shows the close ring and bottom view and passes
     * an empty bean with the render success.
     */
    public void h() {
        setEnabled(false);
        long requestTime =  System.currentTimeMillis() - requestStartTime;
        reportTrackTime(calleLia,requestTime);
        reportTrace(String.valueOf(requestTime),calleLia);
        if (!isAdShown()) {
            ViewUtil.setVisibilitySafely(progressView,View.VISIBLE);
            ViewUtil.setVisibilitySafely(bottomView,View.VISIBLE);
            if(getListener() != null) {
                getListener().onAdListener(AdsListener.AdsEventType.AD_RENDER_SUCCESS, new CustomCalleLiaBean());
            }
        }
    }

    public void i() {
        ReportParams2 params2 = new ReportParams2();
        NetManager.getInstance().getReporter().reportCalleLiaEndWithCallback(calleLia,params2);
    }

    /**
     * Percent elapsed, e.g. duration 5000 with 2000 left gives 3000*100/5000 = 60; values above
     * the duration are ignored so the result is never negative.
     */
    private void updateProgress(long duration, long millisUntilFinished) {
        if (millisUntilFinished > duration) {
            return;
        }
        if (progressView != null) {
            int progress = (int) ((duration - millisUntilFinished) * 100 / duration);
            progressView.setProgress(progress);
        }
    }

    /**
     * Only positive values are used, so startMillis is already positive whenever updateProgress
     * divides by it.
     */
    public void b(long millisUntilFinished) {
        if(!isAdShown()) {
            if (startMillis == -1 && millisUntilFinished > 0) {
                startMillis = millisUntilFinished;
            }
            if (millisUntilFinished > 0) {
                updateProgress(startMillis, millisUntilFinished);
            }
        }
    }

    /**
     * Sends the end report without the callback, and only when the ad is not yet shown and a bean
     * exists.
     */
    public void j() {
        setEnabled(false);
        if(!isAdShown() && calleLia != null) {
            NetManager.getInstance().getReporter().reportCalleLiaEnd(calleLia);
        }
    }
}
