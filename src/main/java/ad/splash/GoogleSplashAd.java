/*
 * Shows a Google Mobile Ads app-open ad as a splash screen, over a countdown and skip overlay that
 * is inflated into the parent view. startCountdown attaches the overlay through onActivityAttached
 * and then calls requestLoad. startLoading requests the ad with the configured HTTP timeout, and
 * once the ad loads, showAd presents it at once. The impression callback starts the countdown and
 * sends the impression, timing and delayed-impression reports, while load and show failures go to
 * onError. Skipping, the countdown's end and dismissal all lead to onAdFinish, which cancels the
 * countdown; the isLoading and isShowing flags stop a second load or show from overlapping the
 * first.
 */
package ad.splash;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.viewgroup.dynamicview.ContainerLayout;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.net.bean.CalleLiaBean;
import com.teltenix.net.bean.BootDataItem;
import com.teltenix.net.bean.CustomCalleLiaBean;

import ads.loader.AdView;
import ads.loader.CalleLiaBase;

import ads.report.ReportParams2;

import ads.trace.AdLifecycleTracker;

import app.resource.ResourceIds;

import app.util6.ViewUtils3;

import ad.timer.CountdownTimer;

import manager.NetworkClientHolder;

import java.util.Date;

public class GoogleSplashAd extends CalleLiaBase {

    public static final String TAG = "GoogleSplash";
    public final String ttTag = "TtSplash";
    /**
     * Countdown length in seconds. When it is positive, onActivityAttached builds a timer of
     * duration * 1000 + 800 ms; at zero no timer is created, so nothing ends the splash on its
     * own.
     */
    public int duration = 0;
    public String posId;
    /**
     * Passed to AdRequest.Builder.setHttpTimeoutMillis after a cast to int.
     */
    public long timeoutMillis;
    public ContainerLayout containerLayout;
    public CountdownTimer countDownTimer = null;
    public TextView countDownText;
    /**
     * Holds jump_time converted from seconds, so a jump_time of 3 becomes 3000.
     */
    public int jumpTimeMillis = 0;

    public TextView skipText;
    public RelativeLayout skipLayout;
    public AppOpenAd appOpenAd = null;
    public boolean isLoading = false;
    public boolean isShowing = false;

    public long loadedTime = 0;
    /**
     * Baseline for every duration report. startCountdown sets it and startLoading sets it again,
     * so the later load start is the one measured.
     */
    public long requestStartTime;

    public GoogleSplashAd(Activity activity, CalleLiaBean calleLia, String posId, AdView adParent, long timeoutMillis) {
        super(activity, adParent, calleLia);
        try {
            this.posId = posId;
            this.timeoutMillis = timeoutMillis;
            // If the bean or its data is null, duration stays 0 and no countdown timer is built.
            if (calleLia != null && calleLia.data != null) {
                this.duration = calleLia.data.duration;
                this.jumpTimeMillis = calleLia.data.jump_time * 1000;

            }
        } catch (Exception e) {
            e.printStackTrace();

            SourceKitLogger.v(ttTag, "111TtSplash init fail = " + posId + e.toString());
            // Uses the same request-fail code that onError sends when no callback is set.
            notifyRequestFail(700001);
        }

    }



    @Override
    public void startLoading() {

        Log.i("sasasSasss", "loadAd");
        try {

            // The request clock is set after the guard, so a rejected repeat call keeps the start
            // used by the duration reports.
            // Only one load at a time; isLoading is cleared again in both load callbacks.
            if (isLoading || getActivity() == null || isFinished()) {
                return;
            }
            requestStartTime = System.currentTimeMillis();

            isLoading = true;

            Log.i("sasasSasss", "loadAd"+" timeout :"+ (int)timeoutMillis);
            final long loadStart = System.currentTimeMillis();
            AppOpenAd.load(getActivity(), posId, new AdRequest.Builder().setHttpTimeoutMillis((int) timeoutMillis).build(),
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            long start = loadStart;
                            long end = System.currentTimeMillis();

                            Log.d(TAG, "App open ad loaded.");
                            Log.i("sasasSasss", "onAdLoaded"+":"+(end-start)+"ms");
                            // The ad must be stored before showAd runs, because showAd calls
                            // methods on appOpenAd directly.
                            appOpenAd = ad;
                            isLoading = false;
                            loadedTime = (new Date()).getTime();
                            showAd(getActivity());
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            long start = loadStart;
                            long end = System.currentTimeMillis();
                            Log.i("sasasSasss", "onAdFailedToLoad"+":"+(end-start)+"ms");
                            Log.d(TAG, "App open ad failed to load with error: " + loadAdError.getMessage());
                            // onError marks the ad finished, so any later startLoading call
                            // returns at its guard even after isLoading is cleared.
                            onError(loadAdError.getCode(),loadAdError.getMessage());
                            isLoading = false;
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();


            SourceKitLogger.v(ttTag, "google loadAd fail = " + e.toString());
        }
    }

    public final void showAd(@NonNull Activity activity) {
        // The isFinished check means an ad that loads after a skip or an error is never shown.
        if (isShowing || isFinished() || activity == null || activity.isDestroyed()) {
            Log.d(TAG, "The app open ad is already showing.");
            return;
        }


        Log.d(TAG, "Will show ad.");
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Dropping the reference and clearing isShowing before onAdFinish leaves no stale
                // ad behind; onAdFinish then cancels the countdown.
                appOpenAd = null;
                isShowing = false;

                onAdFinish();

                Log.d(TAG, "onAdDismissedFullScreenContent.");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                isShowing = false;

                // A non-null error goes to onError, which notifies the callback and marks the ad
                // finished.
                if (adError != null) {
                    onError(adError.getCode(),adError.getMessage());
                }

                Log.d(TAG, "onAdFailedToShowFullScreenContent: " + adError.getMessage());
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG, "onAdShowedFullScreenContent.");
            }


            @Override
            public void onAdClicked() {
                SourceKitLogger.v(ttTag, "onAdClicked");
                //点击
                SourceKitLogger.v(ttTag, "开屏广告点击"  );

                ReportParams2 reportParams2 = new ReportParams2();
                NetworkClientHolder.getInstance().getService().onCalleLiaClick(calleLia,reportParams2);
                // After the click report, the base class is told about the boot jump.
                notifyImaxBootJump();
            }

            @Override
            public void onAdImpression() {
                Log.i("sasasSasss","onAdImpression");
                // The countdown starts only at impression, so the shown seconds count from when
                // the ad is visible. The timer is null when duration is 0 or after
                // cancelCountDown.
                if (countDownTimer != null) {
                    countDownTimer.start();
                }

                setClosable(false);
                // 曝光
                NetworkClientHolder.getInstance().getService().onCalleLiaImpression(calleLia);




                if (getAdsListener() != null) {
                    getAdsListener().onAdsEvent(AdsListener.AdsEventType.AD_RENDER_SUCCESS, new CustomCalleLiaBean().setWidgetType("ADS_BOOT_C2S"));
                }

                // Time since the request. For example, a request at 1000 ms and an impression at
                // 3500 ms report 2500 ms.
                long currentTime = System.currentTimeMillis();
                reportCreativeTrackWithTime(calleLia, currentTime - requestStartTime);
                reportSdkDuration(String.valueOf((currentTime - requestStartTime)), calleLia);
                AdLifecycleTracker.getInstance().showAd();

                // The blank time is measured from lastTime, which is set when the overlay was
                // attached, not from the request.
                long blankTime = currentTime - lastTime;
                reportCreativeTrackStatus(calleLia, blankTime, true);

                //开屏广告展示 曝光
                SourceKitLogger.v(ttTag, "开屏广告展示 曝光" );
                // Delayed impression URLs are sent only when the list exists and is non-empty.
                if (calleLia != null && calleLia.data != null) {
                    if (calleLia.data.delayImpression != null && calleLia.data.delayImpression.size() > 0) {
                        SourceKitLogger.v(ttTag, "开屏广告展示 曝光11" );
                        NetworkClientHolder.getInstance().getService().sendUrls(calleLia.data.delayImpression);
                    }
                }
                if (calleLia != null) {
                    SourceKitLogger.v(ttTag, "开屏广告展示 曝光222" );
                    setCostStartTime(currentTime - lastTime);
                    elapsedTime = System.currentTimeMillis();
                    reportThirdSdkCost(calleLia);
                }

            }
        });
        // The flag is set before show(), so a repeated showAd call returns early instead of
        // showing twice.
        isShowing = true;
        appOpenAd.show(activity);
    }
    @Override
    public void setCallback(CalleLiaCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onActivityAttached(Activity activity) {
        // The layout is inflated with no root and attached to the parent further down, after its
        // views and timer are wired.
        this.containerLayout = (ContainerLayout) LayoutInflater.from(activityRef.get()).inflate(ResourceIds.Layout2.mgmi_boot_googlesdk_view, null);

        countDownText = containerLayout.findViewById(ResourceIds.Id.mgmi_ad_countDown);
        logoImage = containerLayout.findViewById(ResourceIds.Id.adBg);


        skipLayout = containerLayout.findViewById(ResourceIds.Id.layout_boot_skip);
        skipText = containerLayout.findViewById(ResourceIds.Id.mgmi_ad_skip_text);
        // Skipping takes the same finish path as the end of the countdown.
        skipLayout.setOnClickListener(v -> onSkipClicked2());
        if (duration > 0) {
             // The timer ticks every 1000 ms. For example, duration 5 gives a total of 5800 ms.
             countDownTimer = new CountdownTimer(duration * 1000L + 800L, 1000L) {
                @Override
                public void onTick(long l) {
                    // The remaining time is shown in whole seconds, truncated, so 4800 ms displays
                    // as 4.
                    if (l > 0) {
                        updateCountDown(l / 1000);
                    }
                }

                @Override
                public void onFinish() {
                    finishSplash();
                }
            };


        }

        ViewUtils3.addViewSafely(getViewParent(), containerLayout);
        showLogoImage();

        // Baseline for the blank-time reports in the impression and error paths.
        lastTime = System.currentTimeMillis();
    }

    public void updateCountDown(long remainingTime) {
        if (remainingTime > 0) {
            if (countDownText != null) {
                countDownText.setText(String.valueOf(remainingTime));
            }

        } else {
            // Any non-positive remainder is shown as "0".
            if (countDownText != null) {
                countDownText.setText("0");
            }
        }
    }


    public void cancelCountDown() {
        if (countDownTimer != null) {
            // The timer is paused and then dropped. Repeated calls do nothing, and a later
            // impression cannot restart it.
            countDownTimer.pause();
            countDownTimer = null;
        }
    }



    public void onSkipClicked2() {
        finishSplash();
    }

    public void finishSplash() {

        onAdFinish();
    }

    @Override
    public void onShowChanged(boolean show) {
        // This only records the skippable flag; the skip view itself is not touched here.
        skippable = show;

    }

    @Override
    public void release() {
        // The base release runs first, then request success is reported and closing is disabled.
        super.release();
        notifyRequestSuccess();
        setClosable(false);


    }
    /**
     * Differs from onError: no finished guard, no status track, and the URL placeholder always
     * gets the fixed text "gdt_boot_url".
     */
    public void reportErrorTrack(String errorMessage, int errorCode) {

        long currentTime = System.currentTimeMillis();
        reportCreativeTrackWithTime(calleLia, currentTime - requestStartTime);
        reportSdkDuration(String.valueOf((currentTime - requestStartTime)), calleLia);

        if (calleLia != null && calleLia.data != null) {
            BootDataItem data = calleLia.data;
            if (!TextUtils.isEmpty(data.err)) {
                // Placeholders are filled in the template. For example, "c=[ERRORCODE]" with code
                // 3 becomes "c=3".
                String errReport = data.err.replace("[ERRORCODE]", String.valueOf(errorCode)).replace("[ERRORMSG]", errorMessage).replace("[ERRORURL]", "gdt_boot_url");
                NetworkClientHolder.getInstance().getService().reportError(errReport);
                setCostStartTime(currentTime - lastTime);
                reportThirdSdkCost(calleLia);
            }
        }

    }


    /**
     * Closing is disabled and the callback is notified on every call. Timing, status and error
     * reports run only on the first call, because setFinished(true) blocks repeats.
     */
    public void onError(int errorCode, String errorMessage) {
        SourceKitLogger.v(ttTag, "onError message code " + errorCode + " message " + errorMessage);
        setClosable(false);
        if (callback != null) {
            callback.onError(errorCode, errorMessage);
        }

        if (!isFinished()) {
            setFinished(true);



            //失败
            long currentTime = System.currentTimeMillis();
            reportCreativeTrackWithTime(calleLia, currentTime - requestStartTime);
            reportSdkDuration(String.valueOf((currentTime - requestStartTime)), calleLia);

            long blankTime = currentTime - lastTime;
            reportCreativeTrackStatus(calleLia, blankTime, false);
            if (calleLia != null && calleLia.data != null) {
                BootDataItem data = calleLia.data;
                if (!TextUtils.isEmpty(data.err)) {
                    // An empty or null message is sent as the text "null", and the URL placeholder
                    // takes the data's own url.
                    String errReport = data.err.replace("[ERRORCODE]", String.valueOf(errorCode)).replace("[ERRORMSG]", TextUtils.isEmpty(errorMessage) ? "null" : errorMessage).
                            replace("[ERRORURL]", calleLia.data.url);
                    NetworkClientHolder.getInstance().getService().reportError(errReport);
                    setCostStartTime(currentTime - lastTime);
                    reportThirdSdkCost(calleLia);
                }
            }
            // Without a callback, the base class is told the request failed, so the failure still
            // reaches the host.
            if (callback == null) {
                notifyRequestFail(700001);
            }
        }
    }



    @Override
    public void onAdFinish() {
        super.onAdFinish();

        cancelCountDown();

    }

    @Override
    public void onAdFinished() {
        super.onAdFinished();
        // The overlay is detached only while it still has a parent. Setting it to null makes a
        // second call skip the removal.
        if (containerLayout != null && containerLayout.getParent() != null) {
            ViewUtils3.removeChildView((ViewGroup) containerLayout.getParent(), containerLayout);
            containerLayout = null;
        }
        cancelCountDown();

    }

    public void fadeInSkip(int animationTime) {
        // Without a skip layout there is nothing to animate.
        if (skipLayout != null) {
            fadeIn(animationTime);
        }
    }


    public void fadeIn(int animationTime) {
        try {
            // A positive time fades alpha from 0 to 1 over that many milliseconds; zero or less
            // makes the layout fully visible and VISIBLE at once.
            if (animationTime > 0) {
                ViewUtils3.setAlphaSafe(skipLayout, 0.0f);
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(skipLayout, "alpha", 0f, 1f);
                objectAnimator.setDuration(animationTime);
                objectAnimator.start();
            } else {
                ViewUtils3.setAlphaSafe(skipLayout, 1.0f);
                ViewUtils3.setVisibilitySafe(skipLayout, View.VISIBLE);
            }
        } catch (Throwable e) {
            // If the animation throws, the layout is still made fully visible so the skip control
            // stays usable.
            ViewUtils3.setAlphaSafe(skipLayout, 1.0f);
            ViewUtils3.setVisibilitySafe(skipLayout, View.VISIBLE);
        }
    }

    @Override
    public void startCountdown(long timeoutTime) {
        try {
            // This resets the request clock, which startLoading may set again later.
            requestStartTime = System.currentTimeMillis();
            Activity activity = activityRef.get();
            SourceKitLogger.v(ttTag, "requestAds1111 new ～～～..." + "posId = " + posId);
            // Nothing happens unless both the activity and the parent view exist.
            if (activity != null && getViewParent() != null) {

                // An empty position id fails the request at once, before any view is inflated.
                if (TextUtils.isEmpty(posId)) {
                    if (getAdsListener() != null) {
                        getAdsListener().onAdsEvent(AdsListener.AdsEventType.AD_REQUEST_FAIL, null);
                    }
                    SourceKitLogger.v(ttTag, "requestAds1111..." + "2222posId = " + posId);
                    return;
                }

                // The overlay is attached before loading, so lastTime and the countdown timer
                // exist when the impression arrives.
                onActivityAttached(activity);
                requestLoad(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();


        }
    }

}
