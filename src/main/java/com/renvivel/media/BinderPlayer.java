/*
 * Hosts an ad video inside an orientation-aware container and ties it to a caller-supplied
 * Callback2 for the lifetime of one binding. A bind call goes through bindInternal, which gets a
 * video view (a shared one from VideoViewCache or one owned by this player), applies volume,
 * registers listeners, stacks the optional control and end-card overlays, and starts playback and
 * a progress timer. PlayerHandler then ticks updateProgress, which feeds the callback and control
 * view and triggers quartile reports through adReporter. The binding flag gates most MediaControl
 * methods, and unbind or detachAd undo the steps in reverse, stopping the timer last.
 */
package com.renvivel.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.rallerel.media.report.ReportParams;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.media.widget.MgtvVideoView;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.viewgroup.dynamicview.ScreenOrientationContainer;
import com.teltenix.model.VASTAd;

import java.lang.ref.WeakReference;

import ad.landing.AdContext;
import manager.NetworkClientHolder;
import app.media.MediaControl;
import app.media.PlayerControls;
import ads.report.ReportParams2;
import ad.reporter.ReportForwarder;
import app.util6.AppUtils2;
import app.util6.ViewUtils3;

/**
 * Acts as the MediaControl handed to both overlay views and as the VideoViewCache owner of a
 * shared view.
 */
public class BinderPlayer extends ScreenOrientationContainer implements MediaControl, VideoViewCache.ViewOwner {

    /**
     * Playback length in milliseconds; bindInternal sets it to -1 so that the first progress tick
     * reads it from the video view.
     */
    public long duration;
    public MgtvVideoView videoView;
    /**
     * True between a successful bindInternal and unbind or detachAd; a second bind is refused
     * while it is set.
     */
    public boolean binding;
    /**
     * Receives playback events and supplies the URL and parent view; it is set to null on unbind,
     * which silences every callback-guarded path.
     */
    public Callback2 callback;
    /**
     * Desired mute state; applyVolume may overwrite it from preferences, and setVolume updates it
     * from the left channel.
     */
    public boolean muted;
    //是否使用共享的播放器
    public boolean useSharedPlayer;

    /**
     * What value of the self-rescheduling progress message that PlayerHandler handles.
     */
    public static final int MSG_PROGRESS = 20;
    /**
     * Overlay notified of progress each tick; if it is null, updateProgress does nothing and
     * returns 0.
     */
    public PlayerControls controlView;
    /**
     * Overlay kept hidden during playback and shown by the completion listener.
     */
    public PlayerControls endCardView;
    /**
     * Built in the field initializer, so it is bound to the looper of the thread that constructs
     * the player.
     */
    public Handler handler = new PlayerHandler(this);
    /**
     * Read only in createVideoView; when false the view gets aspect ratio 1, so it must be set
     * before binding to take effect.
     */
    public boolean fitParentVideo = false;
    public ReportForwarder adReporter;
    public ReportParams2 adTracking;
    public VASTAd adData;
    /**
     * Last whole second seen by updateProgress, so quartile checks run at most once per second of
     * playback.
     */
    public int lastSecond = 0;
    /**
     * Set by startTimer and cleared by stopTimer; while set, getDuration returns the cached
     * duration, which may still be -1.
     */
    public boolean durationKnown;
    /**
     * Makes applyVolume read the saved voice preference; only bindWithVoiceSwitch sets it, and
     * other bind calls keep its last value.
     */
    public boolean useAdVoiceSwitch;
    /**
     * While true, the progress loop polls every 50 ms instead of aligning to whole seconds.
     */
    public boolean pausePlayer;

    /**
     * Holds the player weakly so queued progress messages do not keep a discarded view alive.
     */
    public static class PlayerHandler extends Handler {
        public WeakReference<BinderPlayer> playerRef;

        public PlayerHandler(BinderPlayer binderPlayer) {
            playerRef = new WeakReference<>(binderPlayer);
        }

        /**
         * The progress loop re-queues itself whether or not video is playing; only removeMessages
         * in stopTimer or startTimer ends it.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the player has been collected are dropped without
            // rescheduling.
            if (playerRef == null || playerRef.get() == null) {
                return;
            }
            switch (msg.what) {
                case MSG_PROGRESS:
                    if (playerRef.get() != null && playerRef.get().isPlaying()) {
                        int pos = playerRef.get().updateProgress();
                        Message mm = obtainMessage(MSG_PROGRESS);
                        // Aligns the next tick to the next whole second: at position 2350 ms the
                        // delay is 1000 - 350 = 650 ms, so the tick lands near 3000 ms.
                        long delay = 1000 - (pos % 1000);
                        sendMessageDelayed(mm, BinderPlayer.isPausePlayer(playerRef.get()) ? 50 : delay);
                    } else {
                        Message ms = obtainMessage(MSG_PROGRESS);
                        sendMessageDelayed(ms, 1000);
                    }
                    break;
            }
        }
    }

    @Override
    public boolean isPrepared() {
        return muted;
    }

    public interface Callback2 {
        /**
         * 播放出错
         */
        void onVideoError();

        void onAdClick();

        void onAdClosed();

        /**
         * 播放器的进度回调
         *
         * @param progress 当前播放进度
         * @param duration 广告时长
         */
        void onProgress(long progress, long duration);

        /**
         * 播放器绑定成功回调
         */
        void onBound();

        /**
         * 解绑时调用
         */
        void onUnbind();

        /**
         * 当静音状态更改变更时回调该方法
         */
        void onMuteChanged(boolean mute);

        void onHostPaused();

        /**
         * 播放器请求暂停播放
         */
        void onPauseRequested();

        String getUrl();

        ViewGroup getViewParent();

        void onVideoComplete();

        void onVideoStart();
    }

    /**
     * Used for ad playback; adData and adTracking are set here, and every report is skipped when
     * adData is null.
     */
    public BinderPlayer(Context context, VASTAd adData, boolean useSharedPlayer) {
        super(context);
        this.useSharedPlayer = useSharedPlayer;
        initView(context);
        initAdReporter(context);
        this.adData = adData;
        adTracking = new ReportParams2();
        lastSecond = 0;
    }

    /**
     * Leaves adData and adTracking null, so none of the ad reports fire for this player.
     */
    public BinderPlayer(Context context, boolean useSharedPlayer) {
        super(context);
        this.useSharedPlayer = useSharedPlayer;
        initView(context);
        initAdReporter(context);
        lastSecond = 0;
    }


    private void initView(Context context) {
        durationKnown = false;
        muted = false;
        binding = false;
    }


    /**
     * Takes the reporter from the NetworkClientHolder singleton.
     */
    private void initAdReporter(Context context) {
        adReporter = NetworkClientHolder.getInstance().getService();
    }


    /**
     * Removing the player from the window ends the binding, so no callbacks or timer ticks outlive
     * the view.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detachAd();
    }

    public final void onStopPlayback() {
    }

    public final void onStartPlayback() {
    }


    /**
     * Same teardown as unbind, but it also hides the end card; it does nothing when not bound.
     */
    @UiThread
    public void detachAd() {
        if (!binding) {
            return;
        }

        if (callback != null) {
            callback.onPauseRequested();
        }
        if (videoView != null) {
            videoView.pause();
        }
        // The end card is hidden so it is not left showing when the view is reused.
        if (endCardView != null) {
            endCardView.hide();
        }
        // Clears the listeners and takes the video view out of this container before the callback
        // is told, so no late events reach it.
        setPlayerListeners(true);

        // The callback hears onPauseRequested before the pause and onUnbind after the listeners
        // are gone.
        if (callback != null) {
            callback.onUnbind();
            callback = null;
        }


        binding = false;
        stopTimer();
    }

    /**
     * Clearing earlier messages first keeps a single progress loop running even when start is
     * called again.
     */
    private void startTimer() {
        durationKnown = true;

        handler.removeMessages(MSG_PROGRESS);
        handler.sendEmptyMessage(MSG_PROGRESS);
        onStartPlayback();

    }

    /**
     * Both the timer and the durationKnown flag are reset, so getDuration falls back to querying
     * the video view.
     */
    private void stopTimer() {
        durationKnown = false;
        handler.removeMessages(MSG_PROGRESS);
        onStopPlayback();
    }


    /**
     * Called once per tick; it returns the position in milliseconds, which PlayerHandler uses to
     * schedule the next tick.
     */
    public int updateProgress() {
        if (controlView == null) {
            return 0;
        }
        // Duration stays -1 until the video view reports a non-negative value; until then the tick
        // returns 0 and reports nothing.
        if (duration < 0) {
            duration = videoView.getDuration();
            if (duration < 0) {
                return 0;
            }
        }

        long pos = getCurrentPosition();
        // The cast applies to pos before the division, so 7999 ms becomes second 7.
        int currentSecond = (int) pos / 1000;
        if (currentSecond != lastSecond) {
            lastSecond = currentSecond;
            // Duration is divided as a long first, so 30500 ms gives 30.0 seconds, and the marks
            // become 7, 15 and 22 seconds.
            double duration_second = (double) (duration / 1000);
            int twentyPercent = (int) (duration_second * 0.25);
            int fiftyPercent = (int) (duration_second * 0.50);
            int seventyFivePercent = (int) (duration_second * 0.75);

            // Marks are matched only by exact second, so a mark is reported only when a tick falls
            // inside that second; a seek past it skips it.
            if (currentSecond == seventyFivePercent) {
                reportThirdQuartile();
            } else if (currentSecond == fiftyPercent) {
                reportMidpoint();
            } else if (currentSecond == twentyPercent) {
                reportFirstQuartile();
            }
        }

        // The callback and control view get the raw millisecond position and duration on every
        // tick, even when the second has not changed.
        if (callback != null) {
            callback.onProgress(pos, duration);
        }
        controlView.updateProgress(pos, duration);
        return (int) pos;
    }

    /**
     * VideoViewCache.ViewOwner hook; when it is called, the player unbinds.
     */
    @Override
    public void onViewReleased() {
        detachAd();
    }


    @Override
    public void restart() {
        if (callback != null && callback.getViewParent() != null && callback.getViewParent() instanceof ScreenOrientationContainer) {
            ((ScreenOrientationContainer) callback.getViewParent()).lockOrientation();
        }
    }

    public boolean getBinding() {
        return binding;
    }

    /**
     * Returns 0 while unbound, so progress reads as zero between bindings.
     */
    @Override
    public long getCurrentPosition() {
        if (binding && videoView != null) {
            return videoView.getCurrentPosition();
        } else {
            return 0;
        }
    }

    /**
     * Falls back to the video view when no timer is running, and to 0 when there is no view.
     */
    @Override
    public long getDuration() {
        if (durationKnown) {
            return duration;
        }
        if (videoView != null) {
            return videoView.getDuration();
        }
        return 0;
    }

    @Override
    public void mute() {
        if (binding) {
            if (controlView != null) {
                controlView.reset();
            }
            if (callback != null) {
                callback.onPauseRequested();
                callback.onBound();
            }
            if (endCardView != null) {
                endCardView.hide();
            }
            if (useSharedPlayer) {
                createVideoView(getContext());
                if (controlView != null) {
                    ViewUtils3.removeChildView(this, controlView.getControlView());
                    ViewUtils3.addViewWithParams(this, controlView.getControlView(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                }
                if (endCardView != null) {
                    ViewUtils3.removeChildView(this, endCardView.getControlView());
                    ViewUtils3.addViewWithParams(this, endCardView.getControlView(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    endCardView.hide();
                }
                if (callback != null) {
                    videoView.setVideoPath(callback.getUrl());
                    videoView.start();
                }
            } else {
                videoView.stop();
                videoView.setVideoPath(callback.getUrl());
                videoView.start();
            }
        }
    }

    @Override
    public Bitmap getSnapshot() {
        if (videoView != null) {
            long ioldtime = System.currentTimeMillis();
            Bitmap bitmap = videoView.getSnapshot(-1, -1);
            Log.i("lyzzz11111", "getSnapshot耗时:" + (System.currentTimeMillis() - ioldtime));
            return bitmap;
        }
        return null;
    }

    @Override
    public void toggleMute() {
        if (callback != null) {
            callback.onHostPaused();
        }
    }

    /**
     * Binds and starts playback when the app is in the foreground; voice-switch state is left as
     * it was.
     */
    @UiThread
    public boolean bind(Callback2 callback, @Nullable PlayerControls controlView, @Nullable PlayerControls endCardView, boolean muted) {
        return bindInternal(callback, controlView, endCardView, muted, true);
    }


    /**
     * Sets useAdVoiceSwitch before binding so that createVideoView's applyVolume can see it.
     */
    public boolean bindWithVoiceSwitch(Callback2 callback, @Nullable PlayerControls controlView, @Nullable PlayerControls endCardView, boolean muted, boolean startPlayAfterBinding, boolean useAdVoiceSwitch) {
        this.useAdVoiceSwitch = useAdVoiceSwitch;
        return bindInternal(callback, controlView, endCardView, muted, startPlayAfterBinding);
    }

    public boolean bindAndStart(Callback2 callback, @Nullable PlayerControls controlView, @Nullable PlayerControls endCardView, boolean muted, boolean start) {
        return bindInternal(callback, controlView, endCardView, muted, start);
    }

    /**
     * Returns false without changes when already bound; otherwise it always ends bound and calls
     * onBound, even if the URL is empty.
     */
    public final boolean bindInternal(Callback2 callback, @Nullable PlayerControls controlView, @Nullable PlayerControls endCardView,
                                      boolean muted, boolean startPlayAfterBinding) {
        if (binding) {
            return false;
        }
        this.muted = muted;
        createVideoView(getContext());
        // Marks the duration unknown so the first progress tick fetches it.
        duration = -1;
        this.callback = callback;
        // Old overlays are removed before new ones are added, so rebinding with other views does
        // not stack them.
        if (this.controlView != null) {
            ViewUtils3.removeChildView(this, this.controlView.getControlView());
        }
        if (controlView != null) {
            controlView.setMediaPlayer(this);
            ViewUtils3.addViewWithParams(this, controlView.getControlView(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        if (this.endCardView != null) {
            ViewUtils3.removeChildView(this, this.endCardView.getControlView());
        }

        if (endCardView != null) {
            endCardView.setMediaPlayer(this);
            ViewUtils3.addViewWithParams(this, endCardView.getControlView(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            endCardView.hide();
        }

        // The fields are replaced only after the old views have been removed through them.
        this.controlView = controlView;
        this.endCardView = endCardView;

        // The player puts itself into the parent view supplied by the callback.
        ViewUtils3.addViewSafely(callback.getViewParent(), this);
        // With an empty URL, no path is set, no timer starts and nothing plays, but the binding
        // still succeeds.
        if (!TextUtils.isEmpty(callback.getUrl())) {
            videoView.setVideoPath(callback.getUrl());
            startTimer();
            if (startPlayAfterBinding && AppUtils2.isAppOnTop(getContext())) {
                //只有当app在前台时才会直接播放，否则不能直接播放
                videoView.start();
            }

        }
        // binding becomes true only after onBound; sendEmptyMessage in startTimer only queues the
        // first tick.
        callback.onBound();
        binding = true;
        return true;
    }

    /**
     * All three conditions must hold, so an unbound player never reports playing.
     */
    @Override
    public boolean isPlaying() {
        return binding && videoView != null && videoView.isPlaying();
    }


    /**
     * A shared view goes back to the cache; an owned view is stopped, released, detached and
     * nulled, so the next createVideoView builds a new one.
     */
    public void releasePlayer() {
        SourceKitLogger.v("BinderPlayer", "clean player resource");
        if (useSharedPlayer) {
            VideoViewCache.getInstance().releaseView();
        } else {
            if (videoView != null) {
                videoView.setZOrderMediaOverlay(false);
                videoView.setRenderViewVisible(View.GONE);
                videoView.setVisibility(View.GONE);
                videoView.stop();
                videoView.reset();
                videoView.release();
                ViewUtils3.removeChildView((ViewGroup) videoView.getParent(), videoView);
                videoView = null;
            }
        }
    }

    @Override
    public void stopPlayback() {
        if (callback != null) {
            callback.onAdClick();
        }
    }

    public void removeFromParent() {
        ViewUtils3.removeChildView(((ViewGroup) getParent()), this);
    }

    /**
     * Has no effect if no video view exists yet.
     */
    public void disableAudioFocus() {
        if (videoView != null) {
            videoView.setDisableAudioFocus(true);
        }
    }

    /**
     * Returns an empty string for a null context or a missing key; it locks on the player
     * instance.
     */
    public synchronized String getPrefString(Context context, String prefName, String key) {
        if (context == null) {
            return "";
        }
        try {
            SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            return prefs.getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "1";
        }
    }

    /**
     * Must run before any listener or volume call, because those use videoView without a null
     * check.
     */
    public final void createVideoView(Context context) {
        // In shared mode, a view is acquired from the cache on every call, with this player as its
        // owner.
        if (useSharedPlayer) {
            videoView = VideoViewCache.getInstance().acquireView(context, this);
        } else {
            // An owned view is created once and reused on later binds until releasePlayer clears
            // it.
            if (videoView == null) {
                videoView = new MgtvVideoView(AdContext.getContext(), 1, true, false);
            }
        }

        if (!fitParentVideo) {
            videoView.setAspectRatio(1);
        }

        videoView.setReportParams(new ReportParams().setVideoType(ReportParams.VideoType.AD_PRE));


        // Volume is applied to each newly acquired view, so mute state carries over to a shared
        // view.
        applyVolume();
        setPlayerListeners(false);
        // The view is moved from any earlier parent, such as another player, into this container.
        if (videoView.getParent() != null) {
            ViewUtils3.removeChildView((ViewGroup) videoView.getParent(), this.videoView);
        }
        ViewUtils3.addViewSafely(this, videoView);

    }

    /**
     * A non-empty saved preference overrides the requested state: "1" mutes, and any other
     * non-empty value unmutes.
     */
    public void applyVolume() {
        if (useAdVoiceSwitch && !TextUtils.isEmpty(getPrefString(getContext(), "CREATIVEADVOICE", "PAUSEVOICESWTICH"))) {
            muted = "1".equals(getPrefString(getContext(), "CREATIVEADVOICE", "PAUSEVOICESWTICH"));
        }
        if (muted) {
            videoView.setVolume(0, 0);
        } else {
            videoView.setVolume(1, 1);
        }
    }

    /**
     * Only acts while bound, so a stale call after unbind leaves the overlay alone.
     */
    public void refreshControlView() {
        if (binding && controlView != null) {
            controlView.hideLoading();
        }
    }

    /**
     * Passing true detaches the listeners and the view from its parent; passing false installs
     * them and needs a non-null videoView.
     */
    public final void setPlayerListeners(boolean isClose) {
        if (isClose) {
            if (videoView != null) {
                videoView.setOnStartListener(null);
                videoView.setOnInfoListener(null);
                videoView.setOnErrorListener(null);
                videoView.setOnCompletionListener(null);
                videoView.setOnPauseListener(null);
                ViewUtils3.removeChildView((ViewGroup) videoView.getParent(), videoView);
            }
        } else {
            videoView.setOnStartListener(new IVideoView.OnStartListener() {
                @Override
                public void onStart() {

                }
            });
            // Info code 900 is the point where the callback hears onVideoStart and, for an ad, the
            // ready and play reports are sent.
            videoView.setOnInfoListener(new IVideoView.OnInfoListener() {
                @Override
                public boolean onInfo(int what, int extra) {
                    if (what == 900) {
                        if (callback != null) {
                            callback.onVideoStart();
                        }
                        if (adData != null) {
                            getAdReporter(BinderPlayer.this).onVastAdReady(adData, getAdTracking(BinderPlayer.this));
                            getAdReporter(BinderPlayer.this).reportMediaPlay(adData, 4, 0, false);
                        }
                    }
                    return false;
                }
            });
            // Errors are reported with their codes and passed to the callback; returning false
            // leaves the event unconsumed.
            videoView.setOnErrorListener(new IVideoView.OnErrorListener() {
                @Override
                public boolean onError(int what, int extra) {
                    if (adData != null) {
                        getAdReporter(BinderPlayer.this).onAdPlayProgress(adData, "error=" + what + "errormsg=" + extra, 4, 0);
                    }
                    if (callback != null) {
                        callback.onVideoError();
                    }
                    return false;
                }
            });
            // Completion shows the end card and reports only while a callback is bound.
            videoView.setOnCompletionListener(new IVideoView.OnCompletionListener() {
                @Override
                public void onCompletion(int what, int extra) {
                    if (callback != null) {
                        if (endCardView != null) {
                            endCardView.show();
                        }
                        if (adData != null) {
                            getAdReporter(BinderPlayer.this).onAdMute(adData, getAdTracking(BinderPlayer.this));
                        }
                        callback.onVideoComplete();
                    }
                }
            });
            // The control view is released on pause only while a callback is bound.
            videoView.setOnPauseListener(new IVideoView.OnPauseListener() {
                @Override
                public void onPause() {
                    if (callback != null) {
                        if (controlView != null) {
                            controlView.release();
                        }
                    }
                }
            });
        }
    }

    /**
     * Both pause and resume are ignored while unbound; resume also waits until the app is in the
     * foreground.
     */
    @Override
    public void pause() {
        if (binding && videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void resume() {
        if (binding && AppUtils2.isAppOnTop(getContext()) && videoView != null) {
            videoView.start();
        }
    }

    /**
     * Works even when unbound; the millisecond time is narrowed to int.
     */
    @Override
    public void seekTo(long time) {
        if (videoView != null) {
            videoView.seekTo((int) time);
        }
    }

    /**
     * Mute is decided by the left channel alone: (0, 1) counts as muted, and the callback hears
     * the new state before the view's volume changes.
     */
    @Override
    public void setVolume(float left, float right) {
        if (binding && videoView != null) {
            if (left != 0) {
                muted = false;
                if (callback != null) {
                    callback.onMuteChanged(false);
                }

            } else {
                muted = true;
                if (callback != null) {
                    callback.onMuteChanged(true);
                }
            }
            videoView.setVolume(left, right);
        }
    }

    /**
     * Reloads the URL and restarts the progress timer; it needs the callback and video view that
     * bind sets up.
     */
    @Override
    public void start() {
        if (TextUtils.isEmpty(callback.getUrl())) {
            return;
        }
        videoView.setVideoPath(callback.getUrl());
        startTimer();
        if (AppUtils2.isAppOnTop(getContext())) {
            videoView.start();
        }
    }

    /**
     * Mirrors detachAd's order but leaves the end card as it is.
     */
    @UiThread
    public void unbind() {
        if (!binding) {
            return;
        }
        if (callback != null) {
            callback.onPauseRequested();
        }

        if (videoView != null) {
            videoView.pause();
        }
        setPlayerListeners(true);

        if (callback != null) {
            callback.onUnbind();
            callback = null;
        }

        binding = false;
        stopTimer();
    }

    public void showPoster(ImageView view) {
    }

    /**
     * 第一个四分之一,上报firstquartile
     * 第二个四分之一,上报midpoint
     * 第三个四分之一,reportThirdQuartile
     */
    public void reportFirstQuartile() {
        if (adData != null) {
            adReporter.onAdComplete(adData, adTracking);
        }
    }

    public void reportMidpoint() {
        if (adData != null) {
            adReporter.onAdFinished(adData, adTracking);
        }
    }

    public void reportThirdQuartile() {
        if (adData != null) {
            adReporter.onAdResume(adData, adTracking);
        }
    }


    public void setFitParentVideo(boolean fitParentVideo) {
        this.fitParentVideo = fitParentVideo;
    }

    /**
     * Only reaches an existing view, so a timeout set before binding is lost.
     */
    public void setTimeOut(int timeOut) {
        if (videoView != null) {
            videoView.setBufferTimeout(timeOut);
        }
    }

    /**
     * Read by PlayerHandler through isPausePlayer to pick the short polling interval.
     */
    public void setPausePlayer(boolean pausePlayer) {
        this.pausePlayer = pausePlayer;
    }

    public static boolean isPausePlayer(BinderPlayer player) {
        return player.pausePlayer;
    }

    /**
     * Static accessors used by the anonymous listeners to reach the tracking and reporter fields.
     */
    public static ReportParams2 getAdTracking(BinderPlayer player) {
        return player.adTracking;
    }

    public static ReportForwarder getAdReporter(BinderPlayer player) {
        return player.adReporter;
    }


}
