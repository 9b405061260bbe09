/*
 * Shows a splash ad built from a mobile ads SDK native ad inside an inflated container with a
 * countdown, a skip button and an advertiser label. Request, impression, click and error events
 * are reported through the network service. startCountdown must run first: it records the request
 * start, builds the views in onActivityAttached, then calls requestLoad, and onNativeAdLoaded
 * later fills the content layout. The countdown starts on impression; its end, a skip click or a
 * video's end reaches onAdFinish, which cancels the timer, while onAdFinished removes the
 * container and destroys the held native ad. requestStartTime and lastTime are the baselines for
 * the reported durations.
 */
package ad.splash;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.viewgroup.dynamicview.ContainerLayout;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.net.bean.CalleLiaBean;
import com.teltenix.net.bean.CustomCalleLiaBean;

import ads.loader.AdView;
import ads.loader.CalleLiaBase;
import ads.report.ReportParams2;
import ad.timer.CountdownTimer;
import resource.R;
import app.util6.ViewUtils3;
import manager.NetworkClientHolder;
import ads.trace.AdLifecycleTracker;

public class GoogleSplashAd2 extends CalleLiaBase {
    public static final String SPLASH_TAG = "GoogleSplash";
    public final String logTag = "TtSplash";
    /**
     * Countdown length in seconds from the init data; zero or less means no timer is created.
     */
    public int durationSeconds = 0;
    // 倒计时器
    public CountdownTimer countDownTimer = null;
    /**
     * Jump time from the init data in milliseconds, e.g. a jump_time of 3 gives 3000.
     */
    public int jumpTimeMillis = 0;
    public String posId;

    public ContainerLayout containerLayout;
    public FrameLayout contentLayout;
    public TextView advertiserView;
    public TextView countDownView;
    public TextView skipTextView;
    public RelativeLayout skipLayout;
    public NativeAd nativeAd2;
    public long adStartTime;

    /**
     * Set in startCountdown. Durations measured from it cover the whole request, while those
     * measured from lastTime start when the views were attached.
     */
    public long requestStartTime;

    public GoogleSplashAd2(Activity activity, CalleLiaBean initData, String posId, final AdView view, long calleLiaStart) {
        super(activity, view, initData);

        // A failure while reading the init data is logged and passed on as a request failure with
        // 700001 rather than thrown from the constructor.
        try {
            this.posId = posId;
            this.adStartTime = calleLiaStart;
            if (null != initData&&initData.data!=null) {
                durationSeconds = initData.data.duration;
                jumpTimeMillis = initData.data.jump_time * 1000;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SourceKitLogger.log("TtSplash", "111TtSplash init fail = " + posId+e.toString());
            notifyRequestFail(700001);
        }

    }

    @Override
    public void startCountdown(long timeout) {
        try{
            requestStartTime = System.currentTimeMillis();
            Activity mActivity = activityRef.get();
            SourceKitLogger.log(logTag,"requestAds1111 new ～～～...posId = " + posId);
            // Nothing is requested, and no failure event is sent, when the activity is gone or
            // there is no ad parent. An empty posId sends AD_REQUEST_FAIL instead of loading.
            if (mActivity != null && null != getAdParent()) {
                if(TextUtils.isEmpty(posId)){
                    getAdsListener().onAdsEvent(AdsListener.AdsEventType.AD_REQUEST_FAIL, null);
                    SourceKitLogger.log(logTag,"requestAds1111...2222posId = " + posId);
                }else{
                    // The views must exist before requestLoad, because onNativeAdLoaded inflates
                    // into contentLayout.
                    onActivityAttached(mActivity);
                    requestLoad(mActivity);
                }
            }
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void setCallback(CalleLiaCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onShowChanged(boolean show) {
        this.skippable = show;
    }


    @Override
    public void release() {
        super.release();
        notifyRequestSuccess();
        setClosable(false);
    }

    //活动上下文
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public int getType() {
        return 0;
    }

    //开屏广告id
    @Override
    public String getPosId() {
        return posId;
    }

    //开屏广告点击
    @Override
    public void onClick() {
        SourceKitLogger.log(logTag, "onAdClicked");
        SourceKitLogger.log("TtSplash", "开屏广告点击");
        ReportParams2 params = new ReportParams2();
        //上报
        NetworkClientHolder.getInstance().getService().reportClick(mInitData,  params);
        notifyImaxBootJump();
    }

    //跳过
    public void onSkip() {
        onAdFinish();
    }

    //开屏广告失败
    @Override
    public void onFailed(int errCode, String msg) {
        onError(errCode, msg);
    }

    /**
     * Passes the error to the callback on every call. Duration, status and error-URL reporting run
     * only the first time, guarded by the finished flag.
     */
    public void onError(int errCode, String errMsg) {
        SourceKitLogger.log(logTag, "onError message code " + errCode + " message " + errMsg);
        setClosable(false);


        if (callback != null) {
            callback.onError(errCode, errMsg);
        }

        if (!isFinished()) {
            setFinished(true);
            long el = System.currentTimeMillis();
            reportCreativeTrackWithTime(mInitData, el - requestStartTime);
            reportSdkDuration(String.valueOf(el - requestStartTime), mInitData);
            reportCreativeTrackStatus(mInitData, el - lastTime, false);

            if (null != mInitData && null != mInitData.data && !TextUtils.isEmpty(mInitData.data.err)) {
                // Fills the placeholders in the error URL template, e.g. "...code=[ERRORCODE]"
                // with 700001 becomes "...code=700001". An empty message becomes "null" and a
                // missing url becomes empty.
                String errorUrl = mInitData.data.err.replace("[ERRORCODE]", String.valueOf(errCode)).replace("[ERRORMSG]", TextUtils.isEmpty(errMsg) ? "null" :errMsg).replace("[ERRORURL]", mInitData.data.url == null ? "" : mInitData.data.url);
                NetworkClientHolder.getInstance().getService().reportError(errorUrl);
                setCostStartTime(el - lastTime);
                reportThirdSdkCost(mInitData);
            }
            // Without a callback, the failure is passed on as a request failure with 700001.
            if (callback == null) {
                notifyRequestFail(700001);
            }
        }
    }

    //展示曝光
    @Override
    public void onImpression() {
        Log.i("sasasSasss", "onAdImpression");

        // The countdown starts only once the ad is shown, so loading time does not shorten it.
        if (null != countDownTimer) {
            countDownTimer.start();
        }

        setClosable(false);

        NetworkClientHolder.getInstance().getService().reportImpression(mInitData);
        if (getAdsListener() != null) {
            getAdsListener().onAdsEvent(AdsListener.AdsEventType.AD_RENDER_SUCCESS, new CustomCalleLiaBean().setWidgetType("ADS_BOOT_C2S"));
        }

        long el = System.currentTimeMillis();
        reportCreativeTrackWithTime(mInitData, el - requestStartTime);
        reportSdkDuration(String.valueOf(el - requestStartTime), mInitData);
        AdLifecycleTracker.getInstance().showAd();

        reportCreativeTrackStatus(mInitData, el - lastTime, true);
        SourceKitLogger.log(logTag, "开屏广告展示 曝光");

        // Delayed impression URLs are reported only when the list is non-empty.
        if (null != mInitData && null != mInitData.data && null != mInitData.data.delayImpression && mInitData.data.delayImpression.size() > 0) {
            SourceKitLogger.log(logTag, "开屏广告展示 曝光11");
            NetworkClientHolder.getInstance().getService().reportDelayImpression(mInitData.data.delayImpression);
        }

        if (null != mInitData) {
            SourceKitLogger.log(logTag, "开屏广告展示 曝光222");
            setCostStartTime(el - lastTime);
            // elapsedTime marks the impression moment, set after the cost baseline.
            elapsedTime = System.currentTimeMillis();
            reportThirdSdkCost(mInitData);
        }
    }

    //点击跳过
    public void onSkipClicked3() {
        onSkip();
    }


    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // When a different ad arrives, the previously held one is destroyed, so only one native ad
        // is kept. The same instance delivered again is kept as it is.
        if (nativeAd2 != null && nativeAd2 != nativeAd) {
            nativeAd2.destroy();
        }
        nativeAd2 = nativeAd;
        // Inflated with contentLayout as the parent for layout params but not attached to it; the
        // old children are removed before the new view is added.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(activityRef.get()).inflate(R.layout.mgmi_google_native_ad_layout,contentLayout,false);
        populateNativeAdView(nativeAd, adView);
        ViewUtils3.removeAllChildViews(contentLayout);
        ViewUtils3.addViewSafely(contentLayout,adView);
    }


    public final void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        adView.setNativeAd(nativeAd);
        VideoController vc = nativeAd.getMediaContent() != null ? nativeAd.getMediaContent().getVideoController() : null;
        // Only ads with video content get lifecycle callbacks; the end of the video finishes the
        // splash the same way a skip does.
        if (nativeAd.getMediaContent() != null && nativeAd.getMediaContent().hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    //广告播放结束 逻辑
                    super.onVideoEnd();
                    onAdFinish();
                }
            });
        }
    }


    /**
     * Does the same reporting as onError but without the finished guard, and [ERRORURL] is always
     * filled with a fixed label.
     */
    public void reportLoadError(String msg, int errCode) {
        long el = System.currentTimeMillis();
        reportCreativeTrackWithTime(mInitData, el - requestStartTime);
        reportSdkDuration(String.valueOf(el - requestStartTime), mInitData);
        if (null != mInitData && null != mInitData.data && !TextUtils.isEmpty(mInitData.data.err)) {
            String err ="gdt_boot_url";
            String errorUrl = mInitData.data.err.replace("[ERRORCODE]", String.valueOf(errCode)).replace("[ERRORMSG]", msg).replace("[ERRORURL]", err);
            NetworkClientHolder.getInstance().getService().reportError(errorUrl);
            setCostStartTime(el - lastTime);
            reportThirdSdkCost(mInitData);
        }
    }

    public void bindAdvertiser(TextView advertiserTextView) {
        if (null == advertiserTextView) {
            return;
        }
        if (null != mInitData && null != mInitData.data) {
            // A hideLog of 1 hides the label. Any other value shows it with the formatted
            // advertiser name or, when there is none, a template text. Without init data the label
            // is shown with its text unchanged.
            if (mInitData.data.hideLog == 1) {
                ViewUtils3.setVisibilitySafe(advertiserTextView, View.GONE);
                return;
            }
            ViewUtils3.setVisibilitySafe(advertiserTextView, View.VISIBLE);

            if (null != mInitData.data && null != mInitData.data.advertiser && !TextUtils.isEmpty(mInitData.data.advertiser)) {
                String string = getActivity().getResources().getString(R.string.mgmi_adform_dsc, mInitData.data.advertiser);
                advertiserTextView.setText(string);
            } else {
                String templateAd = getActivity().getResources().getString(R.string.mgmi_template_ad);
                advertiserTextView.setText(templateAd);
            }
        } else {
            ViewUtils3.setVisibilitySafe(advertiserTextView, View.VISIBLE);
        }
    }

    /**
     * 渐隐式开始
     */
    public void fadeIn(int fadeInTime) {
        try {
            // A positive time animates alpha from 0 to 1 over that many milliseconds. Zero, a
            // negative time or any thrown error leaves the skip layout fully opaque and visible.
            if (fadeInTime > 0) {
                ViewUtils3.setAlphaSafe(skipLayout, 0.f);
                ObjectAnimator animator = ObjectAnimator.ofFloat(skipLayout, "alpha", 0.0f, 1.0f);
                animator.setDuration(fadeInTime);
                animator.start();
            } else {
                ViewUtils3.setAlphaSafe(skipLayout, 1.f);
                ViewUtils3.setVisibilitySafe(skipLayout, View.VISIBLE);
            }
        } catch (Throwable e) {
            ViewUtils3.setAlphaSafe(skipLayout, 1.f);
            ViewUtils3.setVisibilitySafe(skipLayout, View.VISIBLE);
        }
    }

    public void fadeInIfReady(int fadeInTime) {
        if (null == skipLayout) {
            return;
        }
        fadeIn(fadeInTime);
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            // Clearing the field makes later cancels do nothing and keeps onImpression from
            // starting a cancelled timer.
            countDownTimer.pause();
            countDownTimer = null;
        }
    }

    @Override
    public void onAdFinish() {
        super.onAdFinish();
        cancelCountDown();
    }


    public void updateCountDown(long sec) {
        // Zero or negative seconds display "0".
        if (sec > 0L) {
            if (countDownView != null) {
                countDownView.setText(String.valueOf(sec));
            }
        } else {
            if (countDownView != null) {
                countDownView.setText("0");
            }
        }
    }
    @Override
    public void onActivityAttached(Activity activity) {
        // Inflated without a parent, and added to the ad parent only after every view is bound and
        // the timer is created.
        this.containerLayout = (ContainerLayout) LayoutInflater.from(activityRef.get()).inflate(R.layout.mgmi_boot_googlesdk_splash_view,null);
        this.countDownView = (TextView) containerLayout.findViewById(R.id.mgmi_ad_countDown);
        this.logoImage = (ImageView) containerLayout.findViewById(R.id.adBg);
        this.skipLayout = containerLayout.findViewById(R.id.layout_boot_skip);
        this.skipTextView = (TextView) containerLayout.findViewById(R.id.mgmi_ad_skip_text);
        this.skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSkipClicked3();
            }
        });
        this.contentLayout = (FrameLayout) containerLayout.findViewById(R.id.content);
        this.advertiserView = (TextView)  containerLayout.findViewById(R.id.mgmi_ad_dec);
        bindAdvertiser(advertiserView);
        if (durationSeconds > 0) {
            // The timer runs 800 ms longer than the configured duration, with 1000 ms ticks. Each
            // tick shows whole seconds by integer division, e.g. 5 s gives 5800 ms and 5800 / 1000
            // = 5, and 4800 ms shows 4. When the timer ends, onSkip finishes the ad.
            countDownTimer = new CountdownTimer(durationSeconds * 1000L + 800, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (millisUntilFinished > 0) {
                        updateCountDown(millisUntilFinished / 1000);
                    }
                }

                @Override
                public void onFinish() {
                    onSkip();
                }
            };
        }
        ViewUtils3.addViewSafely(getAdParent(),containerLayout);
        showLogoImage();
        // lastTime marks when the views were attached, the baseline for the status and cost
        // reports.
        lastTime = System.currentTimeMillis();
    }





    @Override
    public void onAdFinished() {
        super.onAdFinished();

        if (containerLayout != null) {
            // The field is cleared only when the container had a parent to be removed from.
            if (containerLayout.getParent() != null) {
                ViewUtils3.removeChildView((ViewGroup) containerLayout.getParent(), containerLayout);
                containerLayout = null;
            }
        }
        cancelCountDown();
        // Destroyed and cleared so that a later onNativeAdLoaded finds no old ad to destroy.
        if (nativeAd2 != null) {
            nativeAd2.destroy();
            nativeAd2 = null;
        }
    }
}
