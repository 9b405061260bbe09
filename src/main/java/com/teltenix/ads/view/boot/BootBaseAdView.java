/*
 * Shows a full-screen boot ad image that ends on its own when a countdown runs out, or earlier
 * when the user skips it. `onComplete` inflates the layout, sizes the picture for the screen and
 * sets the countdown. `attachToGroup` then checks the ad URL and picks a display path. For the
 * default path, the cached image file is loaded through `loadImage`, which also starts the
 * `CountDownAdTimer`. `onLoadSuccess` reveals the view, reports the show and schedules the skip
 * button. Ticks update the countdown text, and the final tick calls `notifyTimeOver`. The
 * `countDownTimer` field and the delayed message 100 on `timeoutHandler` are shared by the show
 * path and the close path, and `cancelTimeouts` clears both.
 */
package com.teltenix.ads.view.boot;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.viewgroup.dynamicview.ContainerFrameLayout;
import com.renvivel.viewgroup.dynamicview.ContainerLayout;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.view.MgAdBaseView;
import com.teltenix.model.VASTAd;
import com.teltenix.net.bean.CalleLiaBean;
import com.teltenix.net.bean.CustomCalleLiaBean;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageOptions;

import fn.MeasureInvocation;

import java.io.File;

import km.AdResourceIds;

import mn.AdTrackerHub;

import nm.AdFeedbackTracker;

import nn.UrlMacroReplacer;

import pm.AppContext;

import tl.CountDownAdTimer;
import tl.DimenUtils;
import tl.ScreenSize;
import tl.TapEvent;
import tl.ThreadLoopers;
import tl.ViewUtils2;

import wn.FeedbackRecord;

import bn.AppSession;

import ym.GifUrlProceed;
import ym.ScrollInvocation;

/**
 * Receives timer ticks through `CountDownAdTimer.TickCallback`, so the same instance both owns
 * `countDownTimer` and reacts to it.
 */
public class BootBaseAdView extends MgAdBaseView<CalleLiaBean>
        implements CountDownAdTimer.TickCallback, ScrollInvocation {

    public static final int TYPE_DEFAULT = 1;
    /**
     * Lower bound and fallback for the display time in `setCountDownDuration`. Both bounds are
     * exclusive, so a duration of exactly 3 or 10 falls back to 3.
     */
    public static final int MIN_DURATION_SECONDS = 3;
    public static final int MAX_DURATION_SECONDS = 10;
    /**
     * Countdown text shown once less than one whole second remains.
     */
    public static final String ZERO_TEXT = "0";
    public int adStatus;
    /**
     * Seconds the ad stays on screen. Starts at 3, is replaced in `setCountDownDuration`, and is
     * read by `startCountDown`.
     */
    public int durationSeconds = MIN_DURATION_SECONDS;
    /**
     * Delay before the skip button appears, derived from `jump_time` seconds in `showSkipButton`.
     * It keeps its last value when the ad data is missing.
     */
    public int jumpTimeMillis = 0;
    /**
     * Set to true only in `onAdDisplayed`, together with `loadSucceeded`.
     */
    public boolean rendered = false;
    public ContainerFrameLayout containerFrame;
    public SimpleDraweeView adPicView;
    public TextView alertTextView;
    public ContainerLayout alertTitleLayout;
    public TextView adDescView;
    public TextView countDownView;
    public SimpleDraweeView loadingView;
    public LinearLayout topArea;
    public View bottomArea;
    public RelativeLayout skipLayout;
    public View skipExpandView;
    /**
     * Null whenever no countdown is running. Every stop path cancels the timer and then clears
     * this field.
     */
    public CountDownAdTimer countDownTimer;
    public static final String LOG_TAG = "BootBaseAdView";

    public BootBaseAdView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onComplete() {
        // Inflated without a root. The result becomes `adView` and is added to this view further
        // down. The `ContainerLayout` type lets `onShow` attach a tap listener that reports
        // coordinates.
        View view = (ContainerLayout) LayoutInflater.from(getContext()).inflate(AdResourceIds.LayoutIds.mgmi_boot_ad_view, null);
        adPicView = view.findViewById(AdResourceIds.Id.ivAd_pic);
        alertTitleLayout = view.findViewById(AdResourceIds.Id.alertTitleLayout);
        alertTextView = view.findViewById(AdResourceIds.Id.tv_alert);
        topArea = view.findViewById(AdResourceIds.Id.mgmi_boot_top_area);
        bottomArea = view.findViewById(AdResourceIds.Id.mgmi_boot_bottom_area);
        countDownView = view.findViewById(AdResourceIds.Id.mgmi_ad_countDown);
        skipLayout = view.findViewById(AdResourceIds.Id.layout_boot_skip);
        // Tapping the skip area ends the ad early through `skipAd`.
        skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipAd();
            }
        });
        skipExpandView = view.findViewById(AdResourceIds.Id.view_skip_expand);
        // Must run after `skipExpandView` is looked up, because it only acts on a non-null view.
        updateSkipExpandVisibility();
        // A non-clickable image does not consume the tap, so the touch reaches the container
        // listeners set up in `onShow`.
        adPicView.setClickable(false);
        adDescView = view.findViewById(AdResourceIds.Id.mgmi_ad_dec);
        // The advertiser name is formatted into the description when present. Otherwise a generic
        // template string is used.
        if (data.data != null && data.data.advertiser != null && !TextUtils.isEmpty(data.data.advertiser)) {
            adDescView.setText(getContext().getResources().getString(AdResourceIds.StringIds.mgmi_adform_dsc,
                    data.data.advertiser));
        } else {
            adDescView.setText(getContext().getResources().getString(AdResourceIds.StringIds.mgmi_template_ad));
        }
        // Needs `adPicView`, `topArea`, `bottomArea`, `alertTitleLayout` and `adDescView` to be
        // found first, because the sizing and margin code changes their layout params.
        setupAdLayout(); //广告宽高调整
        adView = view;
        // Runs after `countDownView` is found, so the starting number is written into it.
        setCountDownDuration();
        showLoadingView();
        ViewUtils2.addChild(this, adView);
        // Runs after `adView` is assigned, since `onShow` installs its click listener on `adView`.
        onShow();
    }

    @Override
    public ImageOptions getImageOptions() {
        return ImageOptions.builder(ImageLoader.DEFAULT).build();
    }

    /**
     * Type "4" ads only record the request time and attach the view. No image file is loaded on
     * this path.
     */
    public void showTypeFourAd(ViewGroup attachView) {
        requestTime = System.currentTimeMillis();
        onAttachGroup(attachView);
    }

    /**
     * Same as type "4": only the request time is recorded and the view attached.
     */
    public void showTypeTwoAd(ViewGroup attachView) {
        requestTime = System.currentTimeMillis();
        onAttachGroup(attachView);
    }

    /**
     * Default display path. It looks up the local cache path for the ad URL. An empty path or a
     * missing file goes to `finishWithSkipStrategy`. Otherwise `loadImage` shows the file and
     * starts the countdown.
     */
    public final void showCachedAd(ViewGroup attachView) {
        requestTime = System.currentTimeMillis();
        onAttachGroup(attachGroup);
        String path = MeasureInvocation.getInstance().getCachePath(data.data.url);
        if (TextUtils.isEmpty(path)) {
            SourceKitLogger.log(LOG_TAG, "Err - not cached, no local file, add to caching service");
            finishWithSkipStrategy();
        } else {
            File f = new File(path);
            if (!f.exists()) {
                SourceKitLogger.log(LOG_TAG, "Err - local file not exist or can't read, add to caching service");
                finishWithSkipStrategy();
            } else {
                loadImage(getResourceView(), f);
            }
        }
    }

    /**
     * Decides what happens when the cached image is unavailable. With `real_time_switch == 1` the
     * URL is handed to `GifUrlProceed` and the ad continues. Otherwise the failure is reported
     * with code 306001 and the ad ends through `notifyTimeOver`. This second branch casts
     * `adCallback` to `AdFeedbackTracker`, so the callback must be of that type.
     */
    public final void finishWithSkipStrategy() {
        if (data != null && data.data != null && data.data.real_time_switch == 1) {
            GifUrlProceed gifUrlProceed = new GifUrlProceed(this, data.data.url);
            gifUrlProceed.start();
        } else {
            if (adCallback != null) {
                String fileUrl = null;
                if (data != null && data.data != null) {
                    fileUrl = data.data.url;
                }
                ((AdFeedbackTracker) adCallback).onResourceFail(data, fileUrl, 306001,
                        "\u56fe\u7247\u8df3\u8fc7\u7b56\u7565");
                System.out.println("playerTime checkSwitchRender onAdFinish = ");
                notifyTimeOver();
            }
        }
    }

    /**
     * Reached from `onCountDownFinish`. The timer is cancelled and cleared before finishing, so no
     * later tick can touch the view.
     */
    public final void handleAdTimeOut() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        System.out.println("playerTime checkSwitchRender adTimeOut = ");
        notifyTimeOver();
    }

    @Override
    public void loadImage(ImageView imgView, File f)   {
        // The countdown starts when loading begins, not when the image appears. A slow decode
        // therefore uses up part of the display time.
        startCountDown(); //开启倒计时
        super.loadImage(imgView, f);
    }

    @Override
    public void attachToGroup(final ViewGroup attachView) {
        // The base attach runs first. An empty URL is reported as `AD_REQUEST_FAIL` with code
        // 700001, and nothing is shown.
        super.attachToGroup(attachView);
        if (data != null && data.data != null) {
            if (TextUtils.isEmpty(data.data.url)) {
                if (adCallback != null) {
                    System.out.println("cache showAdView AD_REQUEST_FAIL = " + data.data.url);
                    adCallback.onAdEvent(AdsListener.AdsEventType.AD_REQUEST_FAIL,
                           new CustomCalleLiaBean().setWidgetType("ADS_BOOT")
                           .setErrorCode(700001));
                }
                return;
            }
            // Types are compared as strings. "2" and "4" only attach the view. Any other value,
            // including null, takes the cached-file path.
            if("2".equals(data.data.type)){
               showTypeTwoAd(attachView);
            }else if("4".equals(data.data.type)){
               showTypeFourAd(attachView);
             }else {
                showCachedAd(attachView);
            }
        } else {
            // Missing ad data is reported with the same 700001 request failure.
            if (adCallback != null) {
                System.out.println("cache showAdView AD_REQUEST_FAIL = "
                        + (data != null && data.data != null ? data.data.url : null));
                adCallback.onAdEvent(AdsListener.AdsEventType.AD_REQUEST_FAIL,
                       new CustomCalleLiaBean().setWidgetType("ADS_BOOT")
                      .setErrorCode(700001));
            }
            return;
        }

    }

    @Override
    public void useSyncResourceIfReady() {
        if (getResourceView() != null && attachGroup != null) {
            String path = MeasureInvocation.getInstance().getCachePath(data.data.url);
            if (TextUtils.isEmpty(path)) {
                SourceKitLogger.log(LOG_TAG, "Err - not cached, no local file, add to caching service");
                onResourceMissing();
                return;
            }
            File f = new File(path);
            if (!f.exists()) {
                onResourceMissing();
                SourceKitLogger.log(LOG_TAG, "Err - local file not exist or can't read, add to caching service");
                return;
            }
            loadImage(getResourceView(), f);
        } else {
            if (adCallback != null) {
                adCallback.onViewError("\u63a7\u4ef6\u4e3a\u7a7a", data);
            }
        }
    }

    /**
     * Types "2" and "4" take the server duration unchecked. Other types keep it only when it is
     * from 4 to 9. Anything else is forced to 3 and written back into `data.data.duration`.
     * Examples: 5 stays 5, 12 becomes 3, and 3 is also reset to 3.
     */
    public void setCountDownDuration() {
        if (data != null && data.data != null
                && ("2".equals(data.data.type)
                || "4".equals(data.data.type))) {
            durationSeconds = data.data.duration;
        } else if(data != null && data.data != null && data.data.duration >MIN_DURATION_SECONDS && data.data.duration <MAX_DURATION_SECONDS) {
            durationSeconds = data.data.duration;
        }else{
            data.data.duration = MIN_DURATION_SECONDS;
            durationSeconds = data.data.duration;
        }
        if (countDownView != null) {
           countDownView.setText(String.valueOf(durationSeconds));
        }
    }

    /**
     * The extra tap area around the skip button is shown when `expand` is 0 or the ad data is
     * absent. Tapping it skips the ad like the skip button does.
     */
    public void updateSkipExpandVisibility() {
        if (skipExpandView != null) {
            // the expand area is shown when no expand value is configured
            boolean showExpandArea = data == null || data.data == null || data.data.expand == 0;
            if (showExpandArea) {
                ViewUtils2.setVisibility(skipExpandView, View.VISIBLE);

                if (skipExpandView != null) {
                    skipExpandView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            skipAd();
                        }
                    });
                }
            } else {
                ViewUtils2.setVisibility(skipExpandView, View.GONE);
            }
        }
    }

    /**
     * `clk_area == 1` selects the full-area click mode. Any `Throwable` while reading the data
     * counts as false.
     */
    public boolean isClickAreaFull() {
        boolean result;
        try {
            result = data != null && data.data != null && data.data.clk_area == 1;
        } catch (Throwable throwable) {
            result = false;
        }
        return result;
    }

    /**
     * Taps on the title layout are reported with three pairs of touch coordinates packed into a
     * `TapEvent`.
     */
    public void bindContainerTapListener() {
        if (alertTitleLayout != null) {
            alertTitleLayout.setTapclickListener(new ContainerLayout.OnTapclickListener() {
                @Override
                public void onTapClick(View v , float touchX1, float touchY1, float touchX2, float touchY2, float touchX3, float touchY3) {
                    if (adCallback != null) {
                        adCallback.onAdClick(BootBaseAdView.this, data, new TapEvent(touchX1, touchY1, touchX2, touchY2, touchX3, touchY3));
                    }
                }
            });
        }
    }

    public boolean shouldUseTapListener(){
        return isClickAreaFull();
    }

    /**
     * Called when display may have timed out. It acts only if `onAdDisplayed` never set
     * `loadSucceeded`. In that case the error URL has `[ERRORCODE]` replaced by 110000 and the
     * other macros filled from `AppContext` params, is reported, and the ad closes.
     */
    public void reportTimeoutIfNotShown() {
        System.out.println("boot checkRequesterTimeout checkBootDisplayTimeout disPlaySuccess =  " + loadSucceeded);
        if (!loadSucceeded) {
            if(data != null && data.data != null && !TextUtils.isEmpty(data.data.err)) {
                String err = data.data.err;
                err = err.replace("[ERRORCODE]", String.valueOf(110000));
                err = UrlMacroReplacer.replace(err, AppContext.getParams());//替换其他数据
                AdTrackerHub.getInstance().getReporter().reportUrl(err);
            }
            System.out.println("boot checkRequesterTimeout checkBootDisplayTimeout onClose ");
            onClose();
        }
    }

    public void showLoadingView() {

    }

    /**
     * A positive value is shown as is. Zero or less shows `ZERO_TEXT`.
     */
    public void updateCountDownText(long second) {
        if (second > 0) {
            if (countDownView != null) {
                countDownView.setText(String.valueOf(second));
            }
        } else {
            countDownView.setText(ZERO_TEXT); //少于1秒时联动变成0；
        }
    }

    public void startCountDown() {
        // Total time is `durationSeconds` converted to milliseconds, with a tick every 200 ms. For
        // example, 5 seconds gives 5000 ms and about 25 ticks.
        countDownTimer = new CountDownAdTimer(durationSeconds * 1000, 200L, this);
        countDownTimer.start();
    }

    @Override
    public void onCountDownTick(long millisUntilFinished) {
        if (millisUntilFinished > 0) {
            // Integer division drops the fraction. 4800 ms shows 4, and 900 ms shows 0.
            long second = millisUntilFinished / 1000L;
            updateCountDownText(second);
        }
    }

    @Override
    public void onCountDownFinish() {
        handleAdTimeOut();
    }

    /**
     * `finish` cancels the timers before the callback is checked, so a null callback still stops
     * them before the `NullPointerException` is thrown.
     */
    public void notifyTimeOver() {
        finish();
        if (adCallback == null) {
            throw new NullPointerException("checkTimeOver mFeedback is null");
        }
        adCallback.onAdFinish(data);
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public ImageView getResourceView() {
        return adPicView;
    }

    /**
     * Marks the ad as shown so `reportTimeoutIfNotShown` stays silent. It then reports the show
     * with the original `requestTime`, sets up the title and description, and starts the skip
     * button delay.
     */
    public void onAdDisplayed() {
        rendered = true;
        loadSucceeded = true;
        if (adCallback != null) {
            adCallback.onAdShow(data.data.url,data,requestTime);
        }
        updateTitle();
        hideLoadingView();

        ViewUtils2.setVisibility(adDescView, View.VISIBLE);
        showSkipButton();
    }

    @Override
    public void onLoadSuccess(CalleLiaBean data) {
        super.onLoadSuccess(data);
        // Reverses the zero alpha set in `onAttachGroup`, so the ad only becomes visible once the
        // image has loaded.
        setAlpha(1.0F);
        onAdDisplayed();
    }

    public void setAdViewAlpha(int alpha) {
        setAlpha(alpha);
    }

    @Override
    public void onAttachGroup(ViewGroup adParentView) {
        // Keeps the view invisible while the image loads.
        setAdViewAlpha(0);
        if (adParentView != null) {
            // The view is detached from `adParentView` before being added again as `MATCH_PARENT`
            // in both directions.
            ViewUtils2.removeFromParent(adParentView, this);
            ViewUtils2.addChildWithParams(adParentView, this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            // With no parent to attach to, error 303003 is reported and nothing is added.
            if (adCallback != null) {
                adCallback.onAdError(data, 303003, requestTime);
            }
        }
    }

    @Override
    public void finish() {
        cancelTimeouts();
    }

    @Override
    public void onResourceMissing() {
        if (adCallback != null) {
            adCallback.onAdError(data, 301007, requestTime);
        }
    }

    /**
     * Runs on the main looper, so the delayed message can touch views. It handles any message it
     * gets, which in practice is what 100 from `showSkipButton`: the skip button fades in over 500
     * ms and becomes visible.
     */
    public Handler timeoutHandler = new Handler(ThreadLoopers.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            showSkipButtonAnim(500);
            ViewUtils2.setVisibility(skipLayout, View.VISIBLE);//显示 跳过 按钮
        }
    };
    /**
     * Shared by every ending path. It stops the countdown, drops a pending skip message, and shows
     * the skip button at full alpha at once.
     */
    public void cancelTimeouts() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(100);
            showSkipButtonAnim(0);
        }
    }

    public void hideLoadingView() {
        ViewUtils2.setVisibility(loadingView, View.GONE);
    }

    /**
     * Shows the title layout only for a non-empty title. Any error while doing so is ignored.
     */
    public void updateTitle() {
        try {
            if (hasTitle()) {
                ViewUtils2.setVisibility(alertTitleLayout, View.VISIBLE);
                if (alertTextView != null) {
                    alertTextView.setText(data.data.title);
                }
            } else {
                ViewUtils2.setVisibility(alertTitleLayout, View.GONE);
            }
        } catch (Throwable throwable) {
        }
    }

    public boolean hasTitle() {
        return data != null && data.data != null && !TextUtils.isEmpty(data.data.title);
    }

    @Override
    public void onShow() {
        if (shouldUseTapListener()) {
            bindContainerTapListener();
        } else if (supportInnerClick) {
            if (adView != null) {
                if (adView instanceof ContainerLayout) {
                    ((ContainerLayout) adView).setTapclickListener(new ContainerLayout.OnTapclickListener() {
                        @Override
                        public void onTapClick(View v , float touchX1, float touchY1, float touchX2, float touchY2, float touchX3, float touchY3) {
                            if (adCallback != null) {
                                adCallback.onAdClick(BootBaseAdView.this, data, new TapEvent(touchX1, touchY1, touchX2, touchY2, touchX3, touchY3));
                            }
                        }
                    });
                } else {
                    adView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (adCallback != null) {
                                adCallback.onAdClick(BootBaseAdView.this, data, new TapEvent());
                            }
                        }
                    });
                }
            }
        }


    }

    @Override
    public void onClose() {
        FeedbackRecord amf = new FeedbackRecord();
        amf.setSessionId(AppSession.getInstance().getSessionId());
        AdTrackerHub.getInstance().getReporter().reportClose(data, amf);
        System.out.println("boot   onClose  mFeedback = " + (adCallback != null));
        if (adCallback != null) {
            adCallback.onAdEvent(AdsListener.AdsEventType.CLOSE_AD,new CustomCalleLiaBean());
        }
        finish();
    }

    /**
     * Sizes the picture from the creative ratio `cHeight/cWidth` and the screen ratio
     * height/width. A creative at least 16:9 tall on a screen up to 1.88 keeps the full 720x1280
     * shape and shows `topArea`.
     */
    public void adjustLayoutParams(ViewGroup.LayoutParams layoutParams) {
        boolean hasLlTitle = hasTitle();

        if (data != null && data.data != null && data.data.cWidth != 0 && data.data.cHeight != 0) {
            float adAspectRatio = data.data.cHeight * 1.0f / data.data.cWidth;

            int deviceHeight = ScreenSize.screenHeight;
            int deviceWidth = ScreenSize.screenWidth;

            float deviceAspectRatio = deviceHeight * 1.0f / deviceWidth;

            if (adAspectRatio >= 1.7777777777777777
                    && deviceAspectRatio <= 1.88) {
                // A screen flatter than 16:9 fits by width. On 1080x1800 the image becomes 1080
                // wide and 1080*1280/720 = 1920 tall, taller than the screen.
                if (deviceAspectRatio < 1.7777777777777777) {
                    layoutParams.width = deviceWidth;
                    layoutParams.height = (int) (deviceWidth * 1280 / 720.0);

                    if (hasLlTitle) {
                        adjustBottomMargins(false);
                    }

                    ViewUtils2.setVisibility(topArea, View.VISIBLE);
                    ViewUtils2.setVisibility(bottomArea, View.GONE);

                } else if (deviceAspectRatio >= 1.7777777777777777
                        && deviceAspectRatio <= 1.88) {
                    layoutParams.height = deviceHeight;
                    layoutParams.width = (int) (deviceHeight * 720 / 1280.0);

                    ViewUtils2.setVisibility(topArea, View.VISIBLE);
                    ViewUtils2.setVisibility(bottomArea, View.GONE);
                    if (hasLlTitle) {
                        adjustBottomMargins(false);
                    }
                } else if (deviceAspectRatio > 1.88) {
                    layoutParams.width = deviceWidth;
                    layoutParams.height = (int) (deviceWidth * 1280 / 720.0);

                    if (hasLlTitle) {
                        adjustBottomMargins(true);
                    }

                    ViewUtils2.setVisibility(topArea, View.GONE);
                    ViewUtils2.setVisibility(bottomArea, View.VISIBLE);

                }
            } else {
                ViewUtils2.setVisibility(bottomArea, View.VISIBLE);
                ViewUtils2.setVisibility(topArea, View.GONE);
                if (hasLlTitle) {
                    adjustBottomMargins(true);
                }

                if (deviceAspectRatio > 1.88) {
                    layoutParams.height = (int) (deviceHeight * 0.8f);
                    layoutParams.width = deviceWidth;
                } else if (deviceAspectRatio < 1.67) {
                    layoutParams.height = (int) (deviceHeight * 0.9f);
                    layoutParams.width = deviceWidth;
                } else {
                    layoutParams.width = deviceWidth;
                    layoutParams.height = (int) (deviceWidth * 1632 / 1080.0);
                }

            }
        } else {
            ViewUtils2.setVisibility(bottomArea, View.VISIBLE);
            ViewUtils2.setVisibility(topArea, View.GONE);
            if (hasLlTitle) {
                adjustBottomMargins(true);
            }

            int deviceHeight = ScreenSize.screenHeight;
            int deviceWidth = ScreenSize.screenWidth;

            double deviceAspectRatio = deviceHeight*1.0f/ deviceWidth;

            if (deviceAspectRatio > 1.88) {
                layoutParams.height = (int) (deviceHeight * 0.8f);
                layoutParams.width = deviceWidth;
            } else if (deviceAspectRatio < 1.67) {
                layoutParams.height = (int) (deviceHeight * 0.9f);
                layoutParams.width = deviceWidth;
            } else {
                layoutParams.width = deviceWidth;
                layoutParams.height = (int) (deviceWidth * 1632 / 1080.0);
            }

        }
    }

    /**
     * `true` anchors the title and description above `bottomArea`, with margins of 36 dp and 10
     * dp. `false` keeps their existing `ABOVE` rules and sets 110 dp and 85 dp. Both views must
     * sit in a `RelativeLayout`, because their params are cast to that type.
     */
    public void adjustBottomMargins(boolean b) {
        if (alertTitleLayout != null) {
            RelativeLayout.LayoutParams layoutParamsAlert = (RelativeLayout.LayoutParams) alertTitleLayout.getLayoutParams();
            if (layoutParamsAlert != null) {
                if (b) {
                    layoutParamsAlert.removeRule(RelativeLayout.ABOVE);
                    layoutParamsAlert.addRule(RelativeLayout.ABOVE, bottomArea.getId());
                    layoutParamsAlert.bottomMargin = DimenUtils.dp2px(getContext(), 36.0F);
                } else {
                    layoutParamsAlert.bottomMargin = DimenUtils.dp2px(getContext(), 110.0F);
                }
            }
        }

        if (adDescView != null) {
            RelativeLayout.LayoutParams layoutParamsAdDesc = (RelativeLayout.LayoutParams) adDescView.getLayoutParams();
            if (layoutParamsAdDesc != null) {
                if (b) {
                    layoutParamsAdDesc.removeRule(RelativeLayout.ABOVE);
                    layoutParamsAdDesc.addRule(RelativeLayout.ABOVE, bottomArea.getId());
                    layoutParamsAdDesc.bottomMargin = DimenUtils.dp2px(getContext(), 10.0F);
                } else {
                    layoutParamsAdDesc.bottomMargin = DimenUtils.dp2px(getContext(), 85.0F);
                }
            }
        }
    }


    /**
     * Compares the creative ratio `cHeight/cWidth` (1632/1080, about 1.511, when unset) with
     * `height/width`, allowing up to 0.1 difference. 1080x1632 matches. 1080x1920 gives 1.778,
     * which is 0.267 away, so it does not match. A non-positive width or height returns false.
     */
    public boolean isAspectRatioMatch(final VASTAd ad, int width, int height) {
        if (width > 0 && height > 0) {
            float aspectRatio_16_9 = 0f;
            float aspectRatio_9_16 = 0f;
            if (data != null && data.data != null && data.data.cHeight != 0 && data.data.cWidth != 0) {
                aspectRatio_9_16 = data.data.cWidth;
                aspectRatio_16_9 = data.data.cHeight;
            } else {
                aspectRatio_9_16 = 1080.0F;
                aspectRatio_16_9 = 1632.0F;
            }
            return Math.abs(aspectRatio_16_9 / aspectRatio_9_16 - (float) height / width) <= 0.1;
        }
        return false;
    }


    /**
     * Types "2" and "4" only switch to the top area and keep the layout size. Other types have
     * `adPicView` params resized in place.
     */
    public final void setupAdLayout() {
        if (data != null && data.data != null
                && ("2".equals(data.data.type)
                || "4".equals(data.data.type))) {
            ViewUtils2.setVisibility(topArea, View.VISIBLE);
            ViewUtils2.setVisibility(bottomArea, View.GONE);
        } else {

            RelativeLayout.LayoutParams adPicParams =
                    (RelativeLayout.LayoutParams) adPicView.getLayoutParams();

            if (adPicParams != null) {
                adjustLayoutParams(adPicParams);
            }
        }
    }

    /**
     * A positive duration starts from alpha 0 and animates to 1 without changing visibility here;
     * the handler makes the button visible right after. A zero duration, or any animation error,
     * shows the button fully at once.
     */
    public void setAppearAnim(int duration) {
        try {
            if (duration > 0) {
                ViewUtils2.setAlpha(skipLayout, 0.0F);
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(skipLayout,"alpha",0.0F,1.0F);
                objectAnimator.setDuration(duration);
                objectAnimator.start();
            }else {
                ViewUtils2.setAlpha(skipLayout, 1.0F);
                ViewUtils2.setVisibility(skipLayout, View.VISIBLE);//显示 跳过 按钮
            }
        } catch (Throwable throwable) {
            ViewUtils2.setAlpha(skipLayout, 1.0F);
            ViewUtils2.setVisibility(skipLayout, View.VISIBLE);//显示 跳过 按钮
        }
    }
    /**
     * `jump_time` is in seconds; for example, 3 becomes a 3000 ms delay. With a positive delay the
     * button starts hidden and transparent, and message 100 reveals it later.
     */
    public void showSkipButton() {
        if (data != null && data.data != null) {
            jumpTimeMillis = data.data.jump_time * 1000;
        }
        if (jumpTimeMillis > 0) {
            ViewUtils2.setAlpha(skipLayout, 0.0F);
            ViewUtils2.setVisibility(skipLayout, View.GONE);//隐藏 跳过 按钮

            // the skip button appears after the configured delay
            timeoutHandler.sendEmptyMessageDelayed(100, jumpTimeMillis);
        } else {
            ViewUtils2.setAlpha(skipLayout, 1.0F);
            ViewUtils2.setVisibility(skipLayout, View.VISIBLE);//显示 跳过 按钮
        }
    }

    /**
     * `setAppearAnim` assumes the skip layout exists, so a null layout is skipped here.
     */
    public void showSkipButtonAnim(int duration) {
        if(skipLayout!=null){
            setAppearAnim(duration);
        }
    }

    /**
     * Errors raised while dismissing are swallowed so a tap cannot crash the app.
     */
    public void skipAd() {
        try {
            dismissAd();
        } catch (Throwable throwable) {
        }
    }

    /**
     * Stops the countdown first so it cannot also fire `onAdFinish`. Closing and `onAdSkip` only
     * run when a callback is set; without one the timer stops but the ad stays up.
     */
    public void dismissAd() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (adCallback != null) {
            onClose();
            adCallback.onAdSkip(null);
        }
    }
}
