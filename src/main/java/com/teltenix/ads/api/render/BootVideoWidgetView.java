/*
 * Plays a full-screen boot video ad from a cached file or a stream, built on the shared boot
 * widget base class, and reports its progress and outcome to the listeners. inflateLayout builds
 * the overlay and sets up the duration, volume and lifecycle hooks. renderImage then attaches the
 * views, and playUrl starts the player, a 200 ms progress ticker and a 5 s first-frame timeout.
 * The player's first-frame info marks the ad as shown and starts the skip timer, and each tick
 * updates the countdown and sends quartile reports. Completion, error, timeout, skip and the
 * duration limit all go through releaseResources before a callback. Ads with style "2" that run
 * over 10 seconds also follow the gravity sensor, turn the video with the device and report one
 * rotate impression; until the device is turned, their playback limit is ten seconds shorter.
 */
package com.teltenix.ads.api.render;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.media.widget.MgtvVideoView;
import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.viewgroup.dynamicview.ContainerFrameLayout;
import com.renvivel.viewgroup.dynamicview.ContainerLayout;
import com.renvivel.viewgroup.dynamicview.LifeView;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.model.VASTAd;
import com.teltenix.net.bean.CalleLiaBean;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.imagelib.ImageLoader;

import ad.landing.AdViewListener;

import ad.bidding.DeviceInfo;

import manager.NetworkClientHolder;

import app.util6.ViewUtils3;
import app.util6.ScreenUtils;
import app.util6.TickScheduler;
import app.util6.CountdownTimer;

import ads.report.ReportParams2;

import app.resource.ResourceIds;

import app.image.callback.BaseCallback;

import ads.layout.LifecycleListener;

/**
 * Implements the tick, countdown and sensor listener interfaces itself, so this one instance is
 * added to the progress ticker, passed to the load timeout and registered with the sensor manager.
 */
public class BootVideoWidgetView extends BootWidgetView implements TickScheduler.TickListener, CountdownTimer.CountdownListener, SensorEventListener {


    public static final String TAG25 = "BootVideodgetView";

    public static final int PROGRESS_INTERVAL_MS = 200;    // 进度回调间隔（单位：毫秒）

    /**
     * Starts at -1 and playUrl resets it to -1; onTick3 reads the player's duration only while it
     * is -1, and does no progress work unless it is positive.
     */
    public int videoDuration = -1;                      // 视频总时长（单位：毫秒）

    public SimpleDraweeView loadingView;                   // 加载中动画/缓冲提示
    public TextView adDescText;                            // 广告描述文本
    public View logoView;                                    // LOGO视图

    public String errorMessage;                            // 错误提示文本

    public boolean muted;                                  // 当前是否静音
    /**
     * The first lifecycle onResume sets this to true, so only a later resume, after the page was
     * left, ends the ad.
     */
    public boolean pendingResume = false;
    /**
     * Set on lifecycle pause; while it is true, onPlayerComplete still reports completion but
     * holds back the release and the onAdPause callback.
     */
    public boolean leavePage = false;
    public ImageView voiceView;                            // 音量控制按钮（喇叭图标）
    public LinearLayout rotateHintContainer;               // 旋屏提示容器
    public SimpleDraweeView leftIconView;
    public MgtvVideoView videoView;
    public TickScheduler progressMonitor;
    public CountdownTimer countDownTimer2;                 // 视频加载超时倒计时（5秒内未就绪则失败）
    public String localPlayUrl;                            // 本地缓存播放地址（离线模式）
    public ContainerFrameLayout adContainer;               // 广告视频容器
    public LifeView lifeView;
    public SensorManager sensorManager;
    /**
     * The angle in degrees where the last rotation animation ended; each sensor event animates
     * from this value to the new angle.
     */
    public float currentDegree = 360; //当前旋转的角度
    /**
     * Becomes true the first time the device is tilted 45 degrees or more, which lifts the
     * shortened duration limit in computeAdProgress.
     */
    public boolean rotated = false;
    public boolean completed;                              // 播放是否已完成
    private int reportedQuartile;                          // 已上报的最高进度区间（0-4）
    /**
     * Set in the constructor and true only for ad style "2" with a duration over 10 seconds;
     * destroy clears it.
     */
    public boolean rotateAd;
    /**
     * Limits the rotate impression to one report until destroy clears the flag.
     */
    public boolean rotateTraceSent;
    public BootVideoWidgetView(Context context, CalleLiaBean calleLia,
                               AdViewListener eventCallback, AdsListener signalEvent) {
        super(context, calleLia, eventCallback,signalEvent);

        // The player exists before inflateLayout runs, and inflateLayout adds it to the ad
        // container and sets its starting volume.
        videoView = new MgtvVideoView(context, 1,true,false);
        videoView.setReportParams(new ReportParams()
                .setVideoSession(ReportParams.createSessionID(getContext()))
                .setVideoType(ReportParams.VideoType.AD_BOOT));
        videoView.setBufferTimeout(1000);             // 缓冲超时（毫秒）

        // Calls onTick3 every PROGRESS_INTERVAL_MS once playUrl resumes the ticker and adds this
        // view as a listener.
        progressMonitor = new TickScheduler(PROGRESS_INTERVAL_MS);

        this.calleLia = calleLia;

        // Example: adstyle "2" with duration 15 makes a rotate ad, but duration 10 does not; a
        // null bean or null data gives false instead of throwing.
        rotateAd = calleLia != null && calleLia.data != null && ("2").equalsIgnoreCase(calleLia.data.adstyle) && calleLia.data.duration > 10;

        if (rotateAd) {
            // Any failure in getting the service or registering is swallowed, so the ad then plays
            // without rotation.
            try {
                sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                //注册监听
                registerSensor();
            } catch (Throwable t) {
            }
        }


        // Must run after rotateAd is decided, because the aspect ratio mode is chosen from it.
        initPlayer();
    }

    /**
     * Wires up the player callbacks: prepared sets up taps and sizing, completion and error end
     * the ad, and the first-frame info code marks the ad as shown.
     */
    public final void initPlayer() {
        if (rotateAd) {
            videoView.setAspectRatio(1);
        } else {
            videoView.setAspectRatio(0);
        }
        videoView.setOnPreparedListener(new IVideoView.OnPreparedListener() {
            @Override
            public void onPrepared() {
                onVideoPrepared();
            }
        });
        videoView.setOnCompletionListener(new IVideoView.OnCompletionListener() {
            @Override
            public void onCompletion(int what, int extra) {
                onPlayerComplete();
            }
        });
        videoView.setOnErrorListener(new IVideoView.OnErrorListener() {
            @Override
            public boolean onError(int what, int extra) {
                SourceKitLogger.v(TAG25, "onError");
                onPlayerError(what, extra);
                return true;
            }
        });
        videoView.setOnInfoListener(new IVideoView.OnInfoListener() {
            @Override
            public boolean onInfo(int what, int extra) {
                // 900：首帧已渲染
                if (what == 900) {
                    updateBootViews();
                }
                return false;
            }
        });
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only gravity events are handled, and none after a release path has cleared the player.
        if (event.sensor.getType() == Sensor.TYPE_GRAVITY
                && videoView != null) {
            // Each axis is divided by ten, so gravity of about 9.8 gives values near 1.
            float ax = event.values[0] / 10;
            float ay = event.values[1] / 10;
            float az = event.values[2] / 10;
            if (az < 0) {
                ax = -ax;
            }
            // The x,y tilt in degrees, 0 when upright; for example ax 0.7 and ay 0.7 give 45, and
            // ax -0.7 with ay 0.7 gives -45.
            float aa = (float) (Math.atan2(ax, ay) * 180 / Math.PI);
            // A z share above 0.8 means the device lies nearly flat and the x,y parts are small,
            // so the event is dropped without animating.
            if (Math.abs(az) > 0.8) {
                return;
            }
            // A tilt of 45 degrees or more in either direction counts as rotated: the hint is
            // hidden and the one-time rotate impression is sent.
            if (Math.abs(aa) >= 45){
                rotated = true;
                if (rotateHintContainer != null) {
                    rotateHintContainer.setVisibility(View.GONE);
                }
                reportRotateImpression(calleLia);
            }
            Log.i("dasdasdadasda", "aa:" + aa + ",currentDegree:" + currentDegree + ",ax:" + ax + ",ay:" + ay + ",az:" + az);
            //创建旋转动画
            RotateAnimation animation = new RotateAnimation(currentDegree, aa, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // The animation starts at the previous target angle, and fill-after holds the video at
            // the new angle between events, so successive events chain smoothly.
            animation.setDuration(30);
            animation.setFillAfter(true);
            videoView.startAnimation(animation);
            currentDegree = aa; //更新上次旋转的角度
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Sends the rotate trace at most once per flag cycle, filling the event key and value
     * placeholders in the bean's trace template; with no data or an empty template nothing is sent
     * and the flag stays unset.
     */
    public final void reportRotateImpression(CalleLiaBean calleLiaBean) {
        if (rotateTraceSent || calleLiaBean == null || calleLiaBean.data == null) {
            return;
        }
        if (TextUtils.isEmpty(calleLiaBean.data.trace)) {
            return;
        }
        String traceUrl = calleLiaBean.data.trace
                .replace("[EV_KEY]", "boot_rotate")
                .replace("[EV_V1]", "side_imp");
        NetworkClientHolder.getInstance().getService().reportTrace(traceUrl);
        rotateTraceSent = true;
    }

    private void registerSensor() {
        if (sensorManager != null) {
            try {
                // Registered at the game delay rate, so the rotation animation gets frequent
                // updates.
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY), SensorManager.SENSOR_DELAY_GAME);
            } catch (Throwable t) {
                //ignore
            }
        }

    }

    /**
     * In this class only destroy calls this, so the sensor stays registered until the view is
     * destroyed.
     */
    public final void unregisterSensor() {
        if (sensorManager != null) {
            try {
                sensorManager.unregisterListener(this);
            } catch (Throwable t) {
                //ignore
            }
        }
    }

    @Override
    public void renderImage() {  // 渲染入口：先 UI，再参数，最后播放
        // The views are attached first; then the bean's error text is copied before playback
        // starts.
        renderAd();
        loadErrorMessage();

        // Set setLocalPlayUrl before this call to play the cached file; otherwise calleLia.data.url
        // is streamed. calleLia.data must be non-null.
        if (!TextUtils.isEmpty(localPlayUrl)) {
            // 离线模式：播放本地缓存
            setBootResourceType(true);
            // true tells the base class that the cached source is in use; the else branch passes
            // false for streaming.
            playUrl(localPlayUrl);
            SourceKitLogger.d("download1", "BootVideoWidgetView offline，localPlayUrl：" + localPlayUrl);
        } else {
            // 在线模式：播放广告地址
            setBootResourceType(false);
            playUrl(calleLia.data.url);
            SourceKitLogger.d("download1", "BootVideoWidgetView online，PlayUrl：" + calleLia.data.url);
        }
    }

    /**
     * Each call resets the duration sentinel and the quartile progress, starts the player and the
     * ticker, clears the shown flag and starts a new 5 s timeout with 1 s ticks.
     */
    private void playUrl(String url) {
        videoDuration = -1;
        reportedQuartile = 0;

        if (null != videoView) {
            videoView.setVideoPath(url);
            videoView.start();
        }
        if (null != progressMonitor) {
            progressMonitor.resume();
            progressMonitor.addListener(this);
        }

        // Cleared so the timeout treats the ad as not yet shown until updateBootViews sets the
        // flag again.
        setDisPlayImageSuccess(false);
        // When this runs out, onCountdownFinished fails the ad with code 303000 unless the first
        // frame has already arrived.
        countDownTimer2 = new CountdownTimer(5000, 1000, this);
        countDownTimer2.start();

    }

    /**
     * Unlike releaseResources, this stops the player first and leaves the timers, views and
     * handler messages alone; afterwards videoView is null, so ticks, resume and pause do nothing.
     */
    private void releasePlayer() {
        if (videoView != null) {
            videoView.stop();
            videoView.cleanUri();
            videoView.release();
            videoView = null;
        }
    }

    /**
     * Tears down the ticker and the player in separate guards, so a failure in one still lets the
     * other run.
     */
    @Override
    public void onResume3() {
        if (progressMonitor != null) {
            try {
                progressMonitor.removeListener(this);
                progressMonitor.release();
            } catch (Throwable t) {
            }
        }
        try {
            releasePlayer();
        } catch (Throwable t) {
        }
    }

    @Override
    public void onTick3() {
        // Stops ticks from doing anything after a release path has cleared the player.
        if (videoView == null) {
            return;
        }

        try {
            if (videoDuration == -1) {
                videoDuration = videoView.getDuration();
            }

            int currentProgress = videoView.getCurrentPosition();
            // A position of 0 is skipped, so nothing is reported before playback actually moves.
            if (currentProgress > 0 && videoDuration > 0) {
                // 计算进度百分比并上报
                computeAdProgress(currentProgress);
                // Uses the full ad duration even for an unturned rotate ad; for example, 6000 ms
                // of a 15 s ad gives 40.
                int progressPercent = computeProgressPercent(currentProgress);
                // Whole seconds left, e.g. durationMillis 15000 at position 6200 shows 8.
                int remainSeconds = (durationMillis - currentProgress) / 1000;
                if (countDownText != null && remainSeconds >= 0) {
                    countDownText.setText(String.valueOf(remainSeconds));
                }

                // Only the highest band reached is reported on a tick, e.g. 60% reports midpoint;
                // each band is reported once, on the first tick that reaches it.
                int quartile = progressPercent / 25;
                // Example: with reportedQuartile 0, a tick at 26% gives quartile 1 and sends the
                // first quartile; later ticks below 50% take this empty branch.
                if (quartile <= reportedQuartile) {
                    // 该区间已上报
                } else if (progressPercent >= 100) {
                    ReportParams2 reportParams = new ReportParams2();
                    NetworkClientHolder.getInstance().getService().reportComplete(calleLia, reportParams);
                } else if (progressPercent >= 75) {
                    ReportParams2 reportParams = new ReportParams2();
                    NetworkClientHolder.getInstance().getService().reportThirdQuartile(calleLia, reportParams);
                } else if (progressPercent >= 50) {
                    ReportParams2 reportParams = new ReportParams2();
                    NetworkClientHolder.getInstance().getService().reportMidpoint(calleLia, reportParams);
                } else if (progressPercent >= 25) {
                    ReportParams2 reportParams = new ReportParams2();
                    NetworkClientHolder.getInstance().getService().reportFirstQuartile(calleLia, reportParams);
                }
                // Keeps the highest band so far, so a band is never reported twice, even if the
                // position moves back.
                reportedQuartile = Math.max(reportedQuartile, quartile);
            }
        } catch (Exception ignored) {
            // 忽略播放器状态异常
        }
    }

    /**
     * Duration is in seconds. Values below 3 are written back into the bean as 3 and used as a
     * 3000 ms limit, and durationMillis is left as it was in that case.
     */
    public final int computeAdProgress(float currentProgress) {
        int totalDuration = calleLia.data.duration;
        if (totalDuration < 3) {
            calleLia.data.duration = 3;
            totalDuration = 3000;
        } else {
            // Until the device is turned, a rotate ad is limited to its duration minus 10 s, so 15
            // s gives 5000 ms; once turned, the full 15000 ms applies, and the countdown follows
            // through durationMillis.
            if (rotateAd && !rotated) {
                totalDuration = (totalDuration - 10) * 1000;
            } else  {
                totalDuration = totalDuration * 1000;
            }
            durationMillis = totalDuration;
        }
        // Passing the limit releases and pauses the ad even with no callback; reaching it exactly
        // releases only when a callback exists. Both cases return 100.
        if (currentProgress > totalDuration) {
            releaseResources();
            if (eventCallback != null) {
                eventCallback.onAdPause(new VASTAd());
            }
            return 100;
        } else if (currentProgress == totalDuration) {
            if (eventCallback != null) {
                releaseResources();
                eventCallback.onAdPause(new VASTAd());
            }
            return 100;
        } else {
            // Example: 2500 ms against a 5000 ms limit gives 50.
            return (int) ((currentProgress * 100) / totalDuration);
        }
    }

    /**
     * Works like computeAdProgress, but without the rotate adjustment and without ending playback;
     * it too writes 3 back for durations below 3 and returns 100 at or past the end.
     */
    public final int computeProgressPercent(float currentProgress) {
        int totalDuration = calleLia.data.duration;
        if (totalDuration < 3) {
            calleLia.data.duration = 3;
            totalDuration = 3000;
        } else {
            totalDuration = totalDuration * 1000;
        }
        if (currentProgress >= totalDuration) {
            return 100;
        }
        return (int) ((currentProgress * 100) / totalDuration);
    }

    @Override
    public void onCountdownTick(long millisUntilFinished) {

    }

    @Override
    public void onCountdownFinished() {
        // Fails the ad only if updateBootViews has not yet marked the first frame;
        // releaseResources cancels this timer on the other end paths.
        if (!isDisplayImageSuccess()) {
            onPlayerError(303000, 303000);
        }
    }

    public final void loadErrorMessage() {
        // Requires calleLia.data to be non-null; here the text is only stored.
        errorMessage = calleLia.data.err;
    }

    /**
     * Completion is reported on every call, even while the page is away; the release and onAdPause
     * wait until leavePage is false, and the lifecycle resume clears it before calling again.
     * completed is set only when a callback exists.
     */
    public final void onPlayerComplete() {
        SourceKitLogger.v(TAG25, "onPlayerComplete isleavePage = " + leavePage);
        ReportParams2 reportParams = new ReportParams2();
        NetworkClientHolder.getInstance().getService().reportComplete(calleLia, reportParams);

        if (!leavePage) {
            releaseResources();

            // 通知外部：广告播放完成
            if (eventCallback != null) {
                completed = true;
                eventCallback.onAdPause(new VASTAd());
            }
        }
    }

    /**
     * The player's what code is passed on to onFail; calleLia.data must be non-null.
     */
    public final void onPlayerError(int what, int extra) {
        SourceKitLogger.v(TAG25, "onPlayerError");
        String errorCodeText = String.valueOf(what);
        String errorExtraText = String.valueOf(extra);
        String adUrl = calleLia.data.url;

        // 释放播放资源
        releaseResources();

        // 通知外部：广告播放出错（附带错误码）
        if (eventCallback != null) {
            // Resources are released before the callback; the code comes from the player, or is
            // 303000 from the load timeout.
            eventCallback.onAdError(adUrl, new VASTAd(), what);
        }
    }

    /**
     * Each part is null-checked and then cleared, so repeated calls from several end paths do
     * nothing more; for huge boot ads the overlay views are hidden as well.
     */
    private void releaseResources() {   // 释放所有播放相关资源
        if (hugeBoot) {
            ViewUtils3.setVisibility(logoView, View.GONE);
            ViewUtils3.setVisibility(skipLayout, View.GONE);
            ViewUtils3.setVisibility(adDescText, View.GONE);
            ViewUtils3.setVisibility(voiceView, View.GONE);
        }

        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
            countDownTimer2 = null;
        }
        if (videoView != null) {
            // Unlike releasePlayer, the player is not stopped before it is released.
            videoView.cleanUri();
            videoView.release();
            videoView = null;
        }

        if (handler != null) {
            // Drops any pending messages of type 100 on the base class's handler.
            handler.removeMessages(100);
        }
    }

    /**
     * 播放器准备完成：设置点击监听并调整视频尺寸
     */
    public final void onVideoPrepared() {
        // Uses the base tap handling when the ad is tap-clickable; otherwise container taps go
        // straight to onAdClick with the tap's position rates.
        if (isTapClickable()) {
            setupTapClickListener();
        } else {
            adContainer.setTapclickListener(new ContainerFrameLayout.OnTapListener() {
                @Override
                public void onTap(View v, float upXRate, float upYRate, float downXRate, float downYRate, float moveMaxRate, float firstDownRawX) {
                    if (eventCallback != null) {
                        eventCallback.onAdClick(null,
                                new ClickEvent(upXRate, upYRate, downXRate, downYRate, moveMaxRate, firstDownRawX));
                    }
                }
            });
        }

        // Sizing runs here, once the player is prepared, because resetVideoSize needs the video's
        // width and height.
        resetVideoSize();
    }

    /**
     * 切换音量：静音 ↔ 有声
     */
    public final void toggleVolume() {
        // The player and the icon are each null-checked, so the flag still flips before the views
        // or the player exist.
        if (muted) {
            // 当前静音，切换为有声
            muted = false;
            if (videoView != null) {
                videoView.setVolume(1.0f, 1.0f);
            }
            if (voiceView != null) {
                voiceView.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_open);
            }
        } else {
            // 当前有声，切换为静音
            muted = true;
            if (videoView != null) {
                videoView.setVolume(0.0f, 0.0f);
            }
            if (voiceView != null) {
                voiceView.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_close);
            }
        }
    }

    /**
     * Lays out the player so that it covers the screen, centered.
     */
    public final void resetVideoSize() {
        if (videoView == null) {
            return;
        }

        int width = videoView.getVideoWidth();
        int height = videoView.getVideoHeight();

        if (rotateAd) {
            // Rotate ads get a square as wide as the screen diagonal, so the frame still covers
            // the screen at any angle; for example, 1080 by 1920 gives about 2202.
            int per = (int) Math.sqrt(Math.pow(ScreenUtils.shortSide, 2) + Math.pow(ScreenUtils.longSide, 2));

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.width = per;
            params.height = per;

            videoView.setLayoutParams(params);
        } else if (height > 0 && width > 0) {
            SourceKitLogger.v(TAG25, "resetVideoSize002");
            // Center crop: a video taller than the screen takes the short side and overflows
            // vertically, so 1080x2400 on 1080x1920 stays 1080x2400, while a wider one takes the
            // long side, so 1920x1080 becomes 3413x1920.
            float heightRatio = height * 1.0f / width;
            float screenRatio = ScreenUtils.longSide * 1.0f / ScreenUtils.shortSide;

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;

            if (heightRatio > screenRatio) {
                params.width = ScreenUtils.shortSide;
                params.height = (int) (params.width*1.0f*heightRatio);
            } else {
                params.height = ScreenUtils.longSide;
                params.width = (int) (params.height*1.0f*(width * 1.0f / height));
            }
            videoView.setLayoutParams(params);
        }else {
            SourceKitLogger.v(TAG25, "resetVideoSize001");
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.width = ScreenUtils.shortSide;
            params.height = ScreenUtils.longSide;
        }
    }

    @Override
    public void resume() {
        super.resume();
        if (videoView != null) {
            // Restarts the player after the base class resumes; nothing happens once the player
            // has been released.
            videoView.start();
        }
    }

    @Override
    public void destroy() {
        // Clears the rotation state and stops sensor updates; the player is not released here.
        rotateAd = false;
        rotated = false;
        rotateTraceSent = false;
        unregisterSensor();
    }

    @Override
    public void pause() {
        super.pause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void renderAd() {
        attachToParent();
        attachLocalView();
    }

    @Override
    public View inflateLayout(Context context) {
        View view = LayoutInflater.from(context).inflate(ResourceIds.Layout2.mgmi_video_boot_ad_ui, null);

        // 获取视频容器和指定视图对象
        lifeView = (LifeView) view.findViewById(ResourceIds.Id.rlAd);

        // 广告视频容器
        adContainer = (ContainerFrameLayout) view.findViewById(ResourceIds.Id.ivAd);


        rotateHintContainer = view.findViewById(ResourceIds.Id.adzzle_container);
        leftIconView = view.findViewById(ResourceIds.Id.left_icon);

        // INVISIBLE rather than GONE marks the hint as waiting: updateBootViews shows it only from
        // INVISIBLE, so a hint that rotation set to GONE stays hidden.
        rotateHintContainer.setVisibility(rotateAd ? View.INVISIBLE : View.GONE);

        if (rotateAd) {
            ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                    .build();
            ImageLoader.loadResource(leftIconView, ResourceIds.Drawable2.xuandong_left, options, new BaseCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {

                }
            });
        }


        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // The player starts at screen size until resetVideoSize sets its real size on prepare.
        params.width = ScreenUtils.shortSide;
        params.height = ScreenUtils.longSide;
        ViewUtils3.addView(adContainer, videoView, params);

        // 跳过按钮文本（时间/“跳过”）
        skipText = (TextView) view.findViewById(ResourceIds.Id.mgmi_ad_skip_text);
        countDownText = (TextView) view.findViewById(ResourceIds.Id.mgmi_ad_countDown);
        skipLayout = (RelativeLayout) view.findViewById(ResourceIds.Id.layout_boot_skip);
        logoView = view.findViewById(ResourceIds.Id.videobootLog);
        setLogoShow(logoView);
        onViewInflated();
        // Skip taps go to onSkipClick, which ends the ad along one of its close paths.
        skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSkipClick();
            }
        });
        skipExpandView = view.findViewById(ResourceIds.Id.view_skip_expand);
        setupSkipExpand();

        adDescText = (TextView) view.findViewById(ResourceIds.Id.mgmi_ad_dec);
        setAdLogoShow(adDescText);

        // Seconds; zero or negative falls back to 3, e.g. 0 gives durationMillis 3000.
        int adDuration = calleLia.data.duration;
        if (adDuration > 0) {
            skipDuration = adDuration;
        } else {
            adDuration = 3;
        }
        skipDuration = adDuration;
        durationMillis = skipDuration * 1000;

        // 加载中动画
        loadingView = (SimpleDraweeView) view.findViewById(ResourceIds.Id.adloading);
        ViewUtils3.setVisibility(loadingView, View.VISIBLE);

        // 动态设置Loading图标
        int configCount = DeviceInfo.getStoredCount();
        // A non-zero stored value replaces the loading image as a resource id; zero keeps the
        // layout's image.
        if (configCount != 0) {
            loadingView.setImageResource(configCount);
        }

        // 音量按钮
        voiceView = view.findViewById(ResourceIds.Id.ivAdVoice);
        voiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVolume();
            }
        });
        int voiceState = calleLia.data.voice_state; // 1：静音，2：有声
        if (voiceState == 1) {
            muted = true;
            if (videoView != null) {
                videoView.setVolume(0.0f, 0.0f); // 初始静音
            }
            voiceView.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_close); // 静音图标
        } else if (voiceState == 2) {
            muted = false;
            if (videoView != null) {
                videoView.setVolume(1.0f, 1.0f); // 初始有声
            }
            voiceView.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_open); // 有声图标
        } else {
            // Any other voice state starts muted and hides the button, so it cannot be unmuted.
            muted = true;
            if (videoView != null) {
                videoView.setVolume(0.0f, 0.0f); // 初始静音
            }
            voiceView.setVisibility(View.GONE);
        }


        SourceKitLogger.v("BootVideoWidgetView", "createLocalView");
        lifeView.setmLifeListener(new LifecycleListener() {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                SourceKitLogger.v("BootVideoWidgetView", "onCreate");
            }

            @Override
            public void onStart() {
                SourceKitLogger.v("BootVideoWidgetView", "onStart");
            }

            @Override
            public void onResume() {
                SourceKitLogger.v("BootVideoWidgetView", "onResume");
                // The first resume only arms pendingResume; any later one, after leaving and
                // returning, clears leavePage, reports completion, ends the ad and then releases
                // the player.
                if (pendingResume) {
                    try {
                        leavePage = false;
                        onPlayerComplete();
                        releasePlayer();
                    } catch (Exception e) {
                        SourceKitLogger.v("BootVideoWidgetView", "onResume" + e.toString());
                    }

                }
                pendingResume = true;
            }

            @Override
            public void onPause() {
                SourceKitLogger.v("BootVideoWidgetView", "onPause");
                // Set on every pause, so a completion that arrives while the page is away only
                // reports and waits for the next resume.
                leavePage = true;
            }

            @Override
            public void onStop() {
                SourceKitLogger.v("BootVideoWidgetView", "onStop");
            }

            @Override
            public void onDestroy() {
                SourceKitLogger.v("BootVideoWidgetView", "onDestroy");

            }
        });

        alertTitleLayout = (ContainerLayout) view.findViewById(ResourceIds.Id.alertTitleLayout);
        alertText = (TextView) view.findViewById(ResourceIds.Id.tv_alert);

        setLogoImage(logoView, ResourceIds.Drawable2.boot_log, ResourceIds.Drawable2.boot_log_vn);

        // Reset so a newly inflated layout starts as not completed.
        completed = false;

        return view;
    }

    @Override
    public void updateBootViews() {
        // Reached through the player's first-frame info; marking the ad as shown keeps the 5 s
        // timeout from failing it.
        setDisPlayImageSuccess(true);

        updateTitle();
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

        // 通知广告展示成功
        if (eventCallback != null) {
            eventCallback.onSuccess(calleLia.data.url, null);
        }

        try {
            if (rotateAd) {
                if (rotateHintContainer != null && rotateHintContainer.getVisibility() == View.INVISIBLE) {
                    // Reveals the rotate hint only if no tilt has hidden it yet.
                    rotateHintContainer.setVisibility(rotateAd ? View.VISIBLE : View.GONE);
                }
            }

        } catch (Throwable t) {
        }

        // The skip timer starts only after the first frame, so the skip countdown matches visible
        // playback.
        startSkipTimer();
    }


    /**
     * Non-huge ads close through closeCalleLia and fall back to release and close if it throws.
     */
    @Override
    public void onSkipClick() {
        if (calleLia != null && calleLia.data != null) {
            // Huge boot ads, and ads without data, release and close directly without going
            // through closeCalleLia.
            if (hugeBoot) {
                releaseResources();
                closeAd();
            } else {

                try {
                    closeCalleLia();
                } catch (Exception e) {
                    e.printStackTrace();
                    releaseResources();
                    closeAd();
                }
            }
        } else {
            releaseResources();
            closeAd();
        }
    }

    @Override
    public ImageView getResourceView() {
        // This video ad has no image view, so callers get null.
        return null;
    }

    public void setLocalPlayUrl(String localPlayUrl) {
        this.localPlayUrl = localPlayUrl;
    }



}
