/*
 * Plays a boot-screen video ad inside the layout held by the base class, and handles its timing,
 * tracking and optional rotation. onComplete calls init, which sets up the player, the voice
 * button and, for interactive ads, a gravity-sensor listener. showTypeTwoAd then plays a cached
 * file or the remote URL, or reports a skip. playVideo starts the player, a 200 ms progress poller
 * and a 5 s render watchdog. onTick updates the countdown text, fires each quartile and completion
 * tracking list once, and ends the ad when the allowed play time is reached. Errors, skips and
 * completion (while isLeavePage is false) release the video view through releaseAdViews before
 * telling the callback.
 */
package com.teltenix.ads.view.boot;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import bo.AdResourceHelper;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.media.widget.MgtvVideoView;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.viewgroup.dynamicview.CircleProgressView;
import com.renvivel.viewgroup.dynamicview.ContainerFrameLayout;
import com.teltenix.net.bean.CalleLiaBean;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageOptions;

import java.util.List;

import km.AdResourceIds;

import mn.AdTrackerHub;

import nm.AdFeedbackTracker;

import nn.UrlMacroReplacer;

import tl.CountDownAdTimer;
import tl.PlayUrlCache;
import tl.ScreenSize;
import tl.TapEvent;
import tl.TaskPollingManager;
import tl.ViewUtils2;

import vq.ImageCallback;

/**
 * 开机广告视频类型布局
 */
public class BootVideoAdView extends BootBaseAdView implements TaskPollingManager.Callback, SensorEventListener {

    public static final String TAG = "BootVideoAdView";

    /**
     * 播放器定时上报时间间隔(ms)
     */
    public static final int TIMER_INTERVAL_MS = 200;

    /**
     * Created in init and set to null by releasePlayer or releaseAdViews, so later uses check for
     * null because either release may already have run.
     */
    public MgtvVideoView videoView;

    public String localPlayUrl;
    /**
     * -1 means not yet read; onTick fetches the player duration while it is -1, and playVideo puts
     * it back to -1.
     */
    public int videoDuration = -1;
    /**
     * The first resume starts playback; any later resume ends the ad instead.
     */
    public boolean hasResumed = false;
    /**
     * While true, handlePlayerComplete still sends completion tracking but leaves the views up and
     * does not notify the callback; resume clears it.
     */
    public boolean isLeavePage = false;


    public ImageView voiceView;
    public boolean muted;
    public boolean hugeBoot;
    /**
     * Each flag keeps its tracking list from being sent twice for one ad, and initTrackingUrls
     * clears them. onTick and handlePlayerComplete share completeSent, so whichever reaches
     * completion first sends it.
     */
    public boolean firstQuartileSent, midpointSent, thirdQuartileSent, completeSent;
    public List<String> firstQuartileUrls, midpointUrls, thirdQuartileUrls, completeUrls, impressionUrls;
    public String errUrl;
    public View overlayView;
    public LinearLayout adzzleContainer;
    public SimpleDraweeView leftIconView;
    /**
     * Angle the video view was last animated to, used as the start of the next RotateAnimation;
     * 360 shows the same orientation as 0.
     */
    public float currentDegree = 360;
    /**
     * True only for adstyle "2" with a duration over 10 s. It selects the square, diagonal-sized
     * layout, the gravity sensor and the shortened play time.
     */
    public boolean isInteractiveAd;
    public SensorManager sensorManager;
    /**
     * Set once a tilt of at least 45 degrees is seen; getRealProgress then allows the full
     * duration instead of ten seconds less.
     */
    public boolean rotated;
    public boolean rotateReported;
    /**
     * Polls every TIMER_INTERVAL_MS and calls onTick while this view is registered as its
     * callback.
     */
    public TaskPollingManager progressTimer;

    public BootVideoAdView(@NonNull Context context) {
        super(context);
    }

    @Override
    public ImageView getResourceView() {
        // No image view backs a video ad, so callers receive null.
        return null;
    }

    public void setHugeBoot(boolean hugeBoot) {
        this.hugeBoot = hugeBoot;
    }

    public void applyLayoutParams(ViewGroup.LayoutParams defaultLp, CircleProgressView dv) {

    }

    @Override
    public void setAdViewAlpha(int alpha) {

    }


    /**
     * Detaches this view from the poller before stopping it, cancels the watchdog, then releases
     * the player with stop included.
     */
    @Override
    public void cancelTimeouts() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (progressTimer != null) {
            progressTimer.removeCallback(this);
            progressTimer.stop();
        }
        releasePlayer();
    }


    /**
     * Reached through the player's info event 900. The interactive overlay is shown only if it is
     * still INVISIBLE from loadLeftIcon, so an overlay already set to GONE by a rotation stays
     * hidden.
     */
    @Override
    public void onAdDisplayed() {
        super.onAdDisplayed();
        setAlpha(1.0f);
        try {
            if (isInteractiveAd) {
                if (adzzleContainer != null && adzzleContainer.getVisibility() == View.INVISIBLE) {
                    adzzleContainer.setVisibility(isInteractiveAd ? View.VISIBLE : View.GONE);
                }
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void skipAd() {
        // Views and player are released before dismissAd so that no timer or player callback keeps
        // running against them.
        releaseAdViews();
        dismissAd();
    }

    @Override
    public void showTypeTwoAd(ViewGroup parent) {
        super.showTypeTwoAd(parent);
        // Tracking lists and sent flags must be reset before playback, because onTick reads them
        // from the first tick.
        initTrackingUrls();
        // The cache is keyed by the remote URL; a non-empty result is a local file played in place
        // of the stream.
        String cached = PlayUrlCache.getLocalPath(data.data.url);
        if (!TextUtils.isEmpty(cached)) {
            setLocalPlayUrl(cached);
            playVideo(cached);
        } else if (data.data.real_time_switch == 1) {
            // With no cached file, streaming is allowed only when real_time_switch is 1.
            playVideo(data.data.url);
        } else {
            // This branch needs a callback, and a null one raises NullPointerException. Otherwise
            // it reports skip code 306001 and ends the ad without playing anything.
            if (adCallback == null) {
                throw new NullPointerException("rendVideoView mFeedback is null");
            }
            ((AdFeedbackTracker) adCallback).reportSkip(data
                    , data.data.url
                    , 306001
                    , "视频跳过策略");
            System.out.println("boot rendVideoView onAdFinish = ");
            notifyTimeOver();

        }
    }

    @Override
    public void startCountDown() {
        System.out.println("boot startAdCountdown  ");
        // Five-second watchdog ticking every 200 ms. onCountDownTick ignores the ticks, and
        // onCountDownFinish treats an ad that has not rendered by then as error 303000.
        countDownTimer = new CountDownAdTimer(5000, TIMER_INTERVAL_MS, BootVideoAdView.this);
        countDownTimer.start();

    }


    /**
     * Needs adView and voiceView to exist. Steps run in order: isInteractiveAd must be set before
     * loadLeftIcon and initPlayer read it, and videoView must exist before updateVoiceState sets
     * its volume.
     */
    public void init(Context context) {
        containerFrame = adView.findViewById(AdResourceIds.Id.ivAd);
        voiceView = adView.findViewById(AdResourceIds.Id.ivAdVoice);
        voiceView.setOnClickListener(v -> toggleVoice());
        videoView = new MgtvVideoView(context, 1, true,false);
        videoView.setReportParams(new ReportParams()
                .setVideoSession(ReportParams.createSessionID(getContext()))
                .setVideoType(ReportParams.VideoType.AD_BOOT));
        videoView.setBufferTimeout(1000);

        // For example, adstyle "2" with duration 12 gives an interactive ad, while duration 10
        // does not because the test is strictly greater than 10.
        isInteractiveAd = data != null && data.data != null && "2".equalsIgnoreCase(data.data.adstyle);
        isInteractiveAd = isInteractiveAd && data.data.duration > 10;
        if (isInteractiveAd) {
            loadLeftIcon(context);
            try {
                // If getting the sensor service or registering fails, the error is swallowed and
                // the ad plays without rotation.
                sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                registerSensor();
            } catch (Throwable ex) {
            }

        }
        // Starting value for the countdown text, in milliseconds. getRealProgress replaces it on
        // each tick once the real play time is known.
        adStatus = durationSeconds * 1000;
        progressTimer = new TaskPollingManager(TIMER_INTERVAL_MS);
        ViewUtils2.setVisibility(containerFrame, View.VISIBLE);
        initPlayer();
        updateVoiceState();
    }


    /**
     * Interactive ads use a different aspect-ratio mode from normal ones. The prepared,
     * completion, error and info listeners route player events into this view.
     */
    public final void initPlayer() {
        if (isInteractiveAd) {
            videoView.setAspectRatio(1);
        } else {
            videoView.setAspectRatio(0);
        }
        videoView.setOnPreparedListener(new IVideoView.OnPreparedListener() {
            @Override
            public void onPrepared() {
                setupPreparedView();
            }
        });
        videoView.setOnCompletionListener(new IVideoView.OnCompletionListener() {
            @Override
            public void onCompletion(int what, int extra) {
                handlePlayerComplete();
            }
        });
        videoView.setOnErrorListener(new IVideoView.OnErrorListener() {
            @Override
            public boolean onError(int what, int extra) {
                SourceKitLogger.v(TAG,  "onError");
                System.out.println("AD_PLAY_VIEW :boot onPlayerError  " + what + " " + extra);
                handlePlayerError(what, extra);
                // Returning true marks the error as handled here.
                return true;
            }
        });
        videoView.setOnInfoListener(new IVideoView.OnInfoListener() {
            @Override
            public boolean onInfo(int what, int extra) {
                if (what == 900) {
                    onAdDisplayed();
                }
                return false;
            }
        });
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Fills the screen until the video size is known; setupPreparedView resizes it once the
        // player is prepared.
        layoutParams.width = ScreenSize.width;
        layoutParams.height = ScreenSize.height;
        ViewUtils2.addView(containerFrame, videoView, layoutParams);
    }

    /**
     * The overlay starts INVISIBLE, not GONE, so onAdDisplayed can reveal it when playback shows.
     * The icon load result is ignored.
     */
    public void loadLeftIcon(final Context context) {
        adzzleContainer = adView.findViewById(AdResourceIds.Id.adzzle_container);
        adzzleContainer.setVisibility(isInteractiveAd ? View.INVISIBLE : View.GONE);
        if (isInteractiveAd) {
            leftIconView = adView.findViewById(AdResourceIds.Id.left_icon);
            int resId = AdResourceIds.Drawable.xuandong_left;
            ImageOptions options = ImageOptions.newBuilder(ImageLoader.defaultOptions).setLoadType(1).build();
            ImageLoader.loadImage(leftIconView, resId, options, new ImageCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {

                }
            });
        }
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        // Type 9 is Sensor.TYPE_GRAVITY, the sensor registered in registerSensor.
        if (event.sensor.getType() == 9 && videoView != null) {
            float aa = 0;
            // Dividing by 10 scales gravity, about 9.8, to roughly ±1 per axis.
            float ax = event.values[0] / 10;
            float ay = event.values[1] / 10;
            float az = event.values[2] / 10;
            // Roll angle in degrees. For example, x = 6.9, y = 6.9, z = 0 gives ax = ay = 0.69 and
            // 45 degrees, while an upright device (x = 0, y = 9.8) gives 0.
            aa = (float) (Math.atan2(ax, ay) * 180 / Math.PI);
            // When z is negative, the x component is negated and the angle recomputed, which
            // mirrors it.
            if (az < 0) {
                ax = -ax;
                aa = (float) (Math.atan2(ax, ay) * 180 / Math.PI);
            }

            // A device lying nearly flat, with over 0.8 of gravity on z, is ignored before any
            // rotation state changes.
            if (Math.abs(az) > 0.8) {
                return;
            }
            // Any event at 45 degrees or more sets rotated and hides the overlay, but
            // reportRotateEvent sends its report only once.
            if (Math.abs(aa) >= 45) {
                rotated = true;
                {//关闭弹层
                    if (adzzleContainer != null) {
                        adzzleContainer.setVisibility(View.GONE);
                    }
                }
                reportRotateEvent(data);
            }
            Log.i("dasdasdadasda", "aa:" + aa + ",currentDegree:" + currentDegree + ",ax:" + ax + ",ay:" + ay + ",az:" + az);
            //设置旋转中心
            Animation ra = new RotateAnimation(currentDegree, aa, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // A short 30 ms step with fillAfter keeps the view at the new angle, and that angle
            // becomes the start of the next step.
            ra.setDuration(30);
            ra.setFillAfter(true);
            videoView.startAnimation(ra);
            currentDegree = aa;
        }
    }

    @Override
    public void onTick() {
        // releaseAdViews can null the view between ticks, which stops all later processing here.
        if (videoView == null) {
            return;
        }
        try {
            if (videoDuration == -1) {
                videoDuration = videoView.getDuration();
            }
            final int playerTime = videoView.getCurrentPosition();

            // Nothing is tracked until the player reports both a position and a duration.
            if (playerTime <= 0 || videoDuration <= 0) {
                return;
            }
            int playRemainder;
            // This call can end the ad, releasing the views and notifying the callback. It also
            // refreshes adStatus, and its result is only logged.
            int realProgress = getRealProgress(playerTime);
            System.out.println("playerTime realProgress = " + realProgress);

            // Percent of the full ad duration, not the video length, and not shortened for
            // interactive ads.
            int progress = getProgressPercent(playerTime);

            //设置进度
            playRemainder = (adStatus - playerTime) / 1000;

            // Whole seconds left, using integer division: adStatus 15000 and position 4300 show
            // 10.
            if (countDownView != null && playRemainder >= 0) {
                countDownView.setText(String.valueOf(playRemainder));
            }

            // The chain handles one band per tick, the highest reached. If progress jumps from 20
            // to 80 between ticks, only the third-quartile list is sent, and the lower branches
            // are not reached after that.
            if ((progress >= 100)) {
                if (!completeSent) {
                    if (completeUrls != null && completeUrls.size() > 0) {
                        for (String url : completeUrls) {
                            String temp = UrlMacroReplacer.replaceMacros(url, getContext());
                            AdTrackerHub.getInstance().getReporter().report(temp);
                        }
                    }
                    completeSent = true;

                }
            } else if (progress >= 75) {
                if (!thirdQuartileSent) {
                    if (thirdQuartileUrls != null && thirdQuartileUrls.size() > 0) {
                        for (String url : thirdQuartileUrls) {
                            String temp = UrlMacroReplacer.replaceMacros(url, getContext());
                            AdTrackerHub.getInstance().getReporter().report(temp);
                        }
                    }
                    thirdQuartileSent = true;
                }
            } else if (progress >= 50) {
                if (!midpointSent) {
                    if (midpointUrls != null && midpointUrls.size() > 0) {
                        for (String url : midpointUrls) {
                            String temp = UrlMacroReplacer.replaceMacros(url, getContext());
                            AdTrackerHub.getInstance().getReporter().report(temp);
                        }
                    }
                    midpointSent = true;
                }
            } else if (progress >= 25) {
                if (!firstQuartileSent) {
                    if (firstQuartileUrls != null && firstQuartileUrls.size() > 0) {
                        for (String url : firstQuartileUrls) {
                            String temp = UrlMacroReplacer.replaceMacros(url, getContext());
                            AdTrackerHub.getInstance().getReporter().report(temp);
                        }
                    }
                    firstQuartileSent = true;
                }
            }
        } catch (Exception e) {
            System.out.println("playerTime e = " + e.getMessage());
        }
    }


    /**
     * Works out the allowed play time and ends the ad when it is reached. For example, an
     * interactive 15 s ad not yet rotated gets 5000 ms, but 15000 ms once rotated; a position of
     * 5200 ms with no rotation releases the views, notifies the callback and returns 100.
     */
    public final int getRealProgress(float currentTime) {
        int totalTime;
        // Durations under 3 s are raised to 3 and written back into the ad data. This branch
        // leaves adStatus unchanged.
        if (data.data.duration < 3) {
            totalTime = 3000;
            data.data.duration = 3;
        } else if (isInteractiveAd) {
            if (!rotated) {
                totalTime = (data.data.duration - 10) * 1000;
            } else {
                totalTime = data.data.duration * 1000;
            }
            adStatus = totalTime;
        } else {
            totalTime = data.data.duration * 1000;
            adStatus = totalTime;
        }
        if (currentTime >= totalTime) {
            releaseAdViews();
            System.out.println("boot time >= duration  " + (adCallback != null));
            notifyTimeOver();
            return 100;
        }
        int progress = (int) ((currentTime * 100f) / totalTime);

        return progress;
    }

    @Override
    public void pause() {
        super.pause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * Clears the interactive and rotation state and stops sensor updates.
     */
    public void resetState() {
        isInteractiveAd = false;
        rotated = false;
        rotateReported = false;
        unregisterSensor();
    }

    /**
     * For example, a 20 s ad at 5000 ms gives 25. Positions at or past the end give 100.
     */
    public final int getProgressPercent(float currentTime) {
        int totalTime;
        if (data.data.duration < 3) {
            totalTime = 3000;
            data.data.duration = 3;
        } else {
            totalTime = data.data.duration * 1000;
        }
        if (currentTime >= totalTime) {
            return 100;
        }
        int progress = (int) ((currentTime * 100f) / totalTime);

        return progress;

    }

    public void setLocalPlayUrl(String localPlayUrl) {
        this.localPlayUrl = localPlayUrl;
    }

    @Override
    public void resume() {
        super.resume();
        // A second resume ends the ad. handlePlayerComplete already releases the views, so
        // releasePlayer then finds videoView null.
        if (hasResumed) {
            try {
                // Cleared first so that handlePlayerComplete goes on to notify the callback.
                isLeavePage = false;
                handlePlayerComplete();
                releasePlayer();
            } catch (Exception e) {
                SourceKitLogger.v("BootVideoWidgetView", "onResume" + e.toString());
            }
        } else {
            hasResumed = true;
            if (videoView != null) {
                videoView.start();
            }
        }
    }

    @Override
    public void onCountDownTick(long millisUntilFinished) {

    }

    public final void playVideo(@NonNull String videoPath) {
        // Forces onTick to read the duration of the new source.
        videoDuration = -1;
        if (videoView != null) {
            videoView.setVideoPath(videoPath);
            videoView.start();
        }
        if (progressTimer != null) {
            progressTimer.start();
            // Polling starts alongside the player so that quartile tracking follows playback from
            // the start.
            progressTimer.addCallback(this);
        }
        // Arms the watchdog: unless rendered becomes true within five seconds, onCountDownFinish
        // reports an error.
        rendered = false;
        startCountDown();
    }


    public final void initTrackingUrls() {
        firstQuartileSent = false;
        midpointSent = false;
        thirdQuartileSent = false;
        completeSent = false;
        // The lists are taken by reference from the ad data, not copied.
        firstQuartileUrls = data.data.firstQuartile;
        midpointUrls = data.data.midpoint;
        completeUrls = data.data.complete;
        thirdQuartileUrls = data.data.thirdQuartile;
        impressionUrls = data.data.impression;

        errUrl = data.data.err;
    }

    /**
     * Unlike releaseAdViews, this stops playback first and leaves timers and other views alone.
     */
    public final void releasePlayer() {
        if (videoView != null) {
            videoView.stop();
            videoView.cleanUri();
            videoView.release();
            videoView = null;
        }
    }

    @Override
    public void showLoadingView() {
        super.showLoadingView();
        if (adView != null) {
            loadingView = adView.findViewById(AdResourceIds.Id.adloading);
            ViewUtils2.setVisibility(loadingView, View.VISIBLE);
            int res = AdResourceHelper.getLoadingImageRes();
            // A resource of 0 means none is configured, so the layout's existing image is kept.
            if (res != 0) {
                loadingView.setImageResource(res);
            }
        }
    }

    /**
     * Sends completion tracking only if onTick has not already sent it, then ends the ad unless
     * the page is marked as left.
     */
    public final void handlePlayerComplete() {
        SourceKitLogger.v(TAG,  "onPlayerComplete isleavePage = " + isLeavePage);
        if (!completeSent) {
            if (completeUrls != null && completeUrls.size() > 0) {
                for (String url : completeUrls) {
                    String temp = UrlMacroReplacer.replaceMacros(url, getContext());
                    AdTrackerHub.getInstance().getReporter().report(temp);
                }
            }
            completeSent = true;
        }
        System.out.println("boot onPlayerComplete isleavePage = " + isLeavePage);
        if (!isLeavePage) {
            releaseAdViews();
            System.out.println("boot onPlayerComplete onAdFinish = ");
            notifyTimeOver();
        }
    }

    /**
     * Views are released before the callback check, so a missing callback still leaves the player
     * released, then raises NullPointerException.
     */
    public final void handlePlayerError(int error, int errmsg) {
        SourceKitLogger.v(TAG,  "onPlayerError");
        releaseAdViews();
        System.out.println("boot onPlayerError error  = " + error + " errmsg = " + errmsg + " is  == " + (adCallback != null));
        if (adCallback == null) {
            throw new NullPointerException("onPlayerError mFeedback is null");
        }
        adCallback.onPlayerError(data, error, adParams);
    }


    public final void setupPreparedView() {
        // Click handling is bound only once the player is prepared. The custom listener forwards
        // the tap and release coordinates as a TapEvent to onAdClick.
        if (shouldUseTapListener()) {
            bindContainerTapListener();
        } else {
            containerFrame.setTapclickListener(new ContainerFrameLayout.OnTapClickListener() {
                @Override
                public void onTapClick(View v, float eventX, float eventY, float upX, float upY, float factoryX, float factoryY) {
                    if (adCallback != null) {
                        adCallback.onAdClick(BootVideoAdView.this, data, new TapEvent(eventX, eventY, upX, upY, factoryX, factoryY));
                    }
                }
            });
        }
        updateVideoSize();
    }


    /**
     * Interactive ads get a square the size of the screen diagonal, so rotation never shows edges.
     * Other videos are scaled to cover the screen, centred, cropping the overflow.
     */
    public final void updateVideoSize() {
        if (videoView == null) {
            return;
        }

        int videoWidh = videoView.getVideoWidth();
        int videoHeigh = videoView.getVideoHeight();
        if (isInteractiveAd) {// 互动广告，宽高取屏幕宽高的平方和开方，免得旋转的时候被裁减
            int screenWidth = ScreenSize.width;
            int screenHeight = ScreenSize.height;
            // For example, a 1080x1920 screen gives sqrt(1166400 + 3686400) = 2202 for both sides.
            int videoWidhnew = (int) Math.sqrt(Math.pow(screenWidth, 2) + Math.pow(screenHeight, 2));
            int videoHeighnew = (int) Math.sqrt(Math.pow(screenWidth, 2) + Math.pow(screenHeight, 2));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = videoWidhnew;
            layoutParams.height = videoHeighnew;
            videoView.setLayoutParams(layoutParams);

        } else {
            if (videoHeigh > 0 && videoWidh > 0) {
                SourceKitLogger.v(TAG, "resetVideoSize002");
                float rate = 1.0f * videoHeigh / videoWidh;
                float screenRate = 1.0f * ScreenSize.height / ScreenSize.width;
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                // If the video is relatively taller than the screen, width matches the screen;
                // otherwise height does. For example, a 1920x1080 video on a 1080x1920 screen gets
                // height 1920 and width 3413.
                if (rate > screenRate) {
                    layoutParams.width = ScreenSize.width;
                    layoutParams.height = (int) (layoutParams.width * 1.0f * rate);
                } else {
                    layoutParams.height = ScreenSize.height;
                    float rate2 = 1.0f * videoWidh / videoHeigh;
                    layoutParams.width = (int) (layoutParams.height * 1.0f * rate2);
                }
                videoView.setLayoutParams(layoutParams);
            } else {
                SourceKitLogger.v(TAG, "resetVideoSize001");
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.width = ScreenSize.width;
                layoutParams.height = ScreenSize.height;
            }
        }
    }


    /**
     * Flips mute, then updates the player volume and the button icon together; either may already
     * be null.
     */
    public final void toggleVoice() {
        if (muted) {
            muted = false;
            if (videoView != null) {
                videoView.setVolume(1.0f, 1.0f);
            }
            if (voiceView != null) {
                voiceView.setImageResource(AdResourceIds.Drawable.mgmi_icon_ad_voice_open);
            }
        } else {
            muted = true;
            if (videoView != null) {
                videoView.setVolume(0.0f, 0.0f);
            }
            if (voiceView != null) {
                voiceView.setImageResource(AdResourceIds.Drawable.mgmi_icon_ad_voice_close);
            }
        }
    }


    /**
     * Used by every end path. For huge boot ads it hides the overlay, skip, description and voice
     * views, then cancels the watchdog, releases the player without stopping it and drops pending
     * message 100.
     */
    public final void releaseAdViews() {
        if (hugeBoot) {
            ViewUtils2.setVisibility(overlayView, View.GONE);
            ViewUtils2.setVisibility(skipLayout, View.GONE);
            ViewUtils2.setVisibility(adDescView, View.GONE);
            ViewUtils2.setVisibility(voiceView, View.GONE);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (videoView != null) {
            videoView.cleanUri();
            videoView.release();
            videoView = null;
        }
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(100);
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onCountDownFinish() {
        // rendered is still false five seconds after playVideo, so the ad is treated as failed
        // with code 303000 for both values.
        if (!rendered) {
            handlePlayerError(303000, 303000);
        }
    }

    /**
     * Errors from the sensor service are swallowed, and the call does nothing if no manager was
     * obtained.
     */
    public final void unregisterSensor() {
        if (sensorManager != null) {
            try {
                sensorManager.unregisterListener(this);
            } catch (Throwable ex) {

            }
        }
    }

    public final void registerSensor() {
        if (sensorManager != null) {
            try {
                // Uses the default gravity sensor at game rate, which onSensorChanged relies on
                // through its type check.
                sensorManager.registerListener(this,
                        sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY),
                        SensorManager.SENSOR_DELAY_GAME);
            } catch (Throwable ex) {

            }
        }
    }

    /**
     * voice_state 1 shows the button muted and 2 shows it unmuted. Any other value, or missing
     * data, mutes and hides the button. States 1 and 2 set the icon without a null check, so
     * voiceView must exist.
     */
    public final void updateVoiceState() {
        if (data != null && data.data != null) {
            if (data.data.voice_state == 1) { //静音
                ViewUtils2.setVisibility(voiceView, View.VISIBLE);
                muted = true;
                if (videoView != null) {
                    videoView.setVolume(0.0f, 0.0f);
                }
                voiceView.setImageResource(AdResourceIds.Drawable.mgmi_icon_ad_voice_close);
            } else if (data.data.voice_state == 2) {
                ViewUtils2.setVisibility(voiceView, View.VISIBLE);
                muted = false;
                if (videoView != null) {
                    videoView.setVolume(1.0f, 1.0f);
                }
                voiceView.setImageResource(AdResourceIds.Drawable.mgmi_icon_ad_voice_open);
            } else {
                muted = true;
                ViewUtils2.setVisibility(voiceView, View.GONE);
                if (videoView != null) {
                    videoView.setVolume(0.0f, 0.0f);
                }
            }
        } else {
            muted = true;
            if (videoView != null) {
                videoView.setVolume(0.0f, 0.0f);
            }
            ViewUtils2.setVisibility(voiceView, View.GONE);
        }
    }

    public final void reportRotateEvent(CalleLiaBean adBean) {
        // The rotate event goes out at most once per ad and only when a trace template exists.
        if (rotateReported || adBean == null || adBean.data == null || TextUtils.isEmpty(adBean.data.trace)) {
            return;
        }
        // Fills the event key and value placeholders of the trace URL, giving boot_rotate and
        // side_imp.
        String content = adBean.data.trace.replace("[EV_KEY]", "boot_rotate").replace("[EV_V1]", "side_imp");
        AdTrackerHub.getInstance().getReporter().report(content);
        rotateReported = true;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // Layout inflation by the base class must finish before init looks up views in adView.
        init(getContext());
    }

}
