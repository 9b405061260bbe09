/*
 * Drives one MgtvVideoView through the PlayerControl interface and forwards its events to a
 * PlayerEventCallback. A URL is stored by setUrl or setCache, and pause() or resume() then loads
 * it into the view and starts it. onError retries the stored URL before reporting, and
 * onCompletion replays it when the options are locked. An int playState and a retry count are
 * shared by the control methods and the view callbacks. A timer, which exists only while a
 * PlayPositionListener is set, reports the current position on each tick. prepare() tears
 * everything down for good.
 */
package com.cyvenor.noah.extend.mgtvplayer.videoview;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.CallSuper;

import com.rallerel.media.player.MgtvPlayerListener;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.media.widget.MgtvVideoView;
import com.cyvenor.noah.extend.mgtvplayer.api.PlayerControl;
import com.cyvenor.noah.extend.mgtvplayer.api.PlayerEventCallback;
import com.cyvenor.noah.extend.mgtvplayer.api.PlayPositionListener;
import com.cyvenor.noah.extend.mgtvplayer.api.PlayerOptions;
import com.cyvenor.noah.extend.mgtvplayer.uri.UrlUtils;
import com.cyvenor.noah.extend.mgtvplayer.videocache.CacheEntry;
import com.cyvenor.noah.toolslib.logging.Logger2;
import com.cyvenor.noah.toolslib.thread.HandlerManager;
import com.cyvenor.noah.toolslib.thread.RunnableScheduler;

public class MgtvVideoViewHelper implements IVideoView.OnBufferingUpdateListener,
        IVideoView.OnCompletionListener, IVideoView.OnErrorListener,
        IVideoView.OnInfoListener, IVideoView.OnPauseListener,
        IVideoView.OnPreparedListener, IVideoView.OnSeekCompleteListener,
        IVideoView.OnStartListener, IVideoView.SurfaceHolderListener,
        MgtvPlayerListener.OnWarningListener, PlayerControl {

    private static final boolean DEBUG = false;

    private static final String TAG = "MgtvVideoViewHelper";

    /**
     * 进度定时器间隔
     */
    private static final int TIMER_INTERVAL = 20;
    private static final int DEFAULT_MODE = 2;

    private MgtvVideoView player = null;
    private PlayerEventCallback eventListener;
    private String playUrl;
    private PlayerOptions options = null;
    /**
     * Exists only while a position listener is set; the timer helpers do nothing when it is null.
     */
    private RunnableScheduler timer = null;

    /**
     * Raised by each retryPlay; cleared by start, setUrl, reset and the first-play info code 900.
     */
    private int recoverCount = 0;
    /**
     * Shared state without named constants: 0 after start or prepare, 1 from pause, 2 from stop, 3
     * from seekTo, reset and completion, 4 from onError. resume acts only on 1, retryPlay turns 4
     * into 1, and prepareAndPlay skips reloading on 2.
     */
    private int playState = 0;
    /**
     * Main-thread handler used only for the delayed retry in onError; prepare() removes its
     * pending messages and drops it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private AudioManager audioManager;
    private PlayPositionListener playPositionListener;
    /**
     * 是否正在缓冲
     */
    private boolean buffering = false;
    private long bufferStartTime = 0;
    /**
     * Uptime when onCompletion last replayed; onInfo skips buffering starts within 100 of it.
     */
    private long replayTime = 0;

    private volatile boolean released = false;

    private String reportTag;


    /**
     * Signals that retryPlay gave up; tryRecover catches it and reports the original error codes.
     */
    private static class RecoverErrorException extends Exception {
        public RecoverErrorException(String message) {
            super(message);
        }
    }

    /**
     * The only way to build a helper, since the constructor is private; null arguments throw
     * instead of producing a helper without a view.
     */
    public static MgtvVideoViewHelper create(Context context, PlayerOptions options) {
        if (context == null || options == null) {
            throw new IllegalArgumentException("init player view failure.");
        }
        MgtvVideoViewHelper helper = new MgtvVideoViewHelper();
        helper.setupPlayer(context, options);
        return helper;
    }

    private MgtvVideoViewHelper() {

    }

    /**
     * Builds the view in the options' mode with hardware mode off, and registers this helper as
     * each of its listeners, so all playback events arrive at the methods below.
     */
    private void setupPlayer(Context context, PlayerOptions options) {
        this.options = options;
        player = new MgtvVideoView(context, options.getMode());
        player.setPlayerHardwareMode(false);
        player.setReportParams(new ReportParams(). // 定义关于上报需要的信息
                setVideoType(ReportParams.VideoType.SHORT)); // 设置VideoType
        player.setOnCompletionListener(this);
        player.setOnPreparedListener(this);
        player.setOnStartListener(this);
        player.setOnPauseListener(this);
        player.setOnSeekCompleteListener(this);
        player.setOnInfoListener(this);
        player.setOnErrorListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnWarningListener(this);
        player.setSurfaceHolderListener(this);
        player.setNetAddrinfo(0, 0, true);
        player.setReportParams(new ReportParams().setVideoType(ReportParams.VideoType.SHORT));
        player.openImgoDSModule(true);
    }

    private void startProgressTimer() {
        if (timer != null) {
            timer.scheduleRepeating(0, TIMER_INTERVAL, progressRunnable);
        }
    }

    /**
     * Same as startProgressTimer but with an initial delay of 100; used after onCompletion replays
     * the URL.
     */
    private void startProgressTimerAt100() {
        if (timer != null) {
            timer.scheduleRepeating(100, TIMER_INTERVAL, progressRunnable);
        }
    }

    /**
     * Only cancels scheduled runs and keeps the scheduler for the next start, unlike releaseTimer,
     * which also stops and drops it.
     */
    private void stopProgressTimer() {
        if (timer != null) {
            timer.cancelAll();
        }
    }

    private void createTimer() {
        if (timer == null) {
            timer = new RunnableScheduler(TAG);
        }
    }

    private void releaseTimer() {
        if (timer != null) {
            timer.cancelAll();
            timer.stop();
            timer = null;
        }
    }

    /**
     * Clears playUrl and the retry count, so nothing plays until a new URL is set.
     */
    @Override
    public void start() {
        this.playUrl = null;
        resetRecoverCount();
        playState = 0;
    }

    private void resetRecoverCount() {
        recoverCount = 0;
    }

    /**
     * Counts the attempt before checking, so after the count is cleared the first two errors
     * reload playUrl and the third throws; an empty URL throws at once.
     */
    private void retryPlay() throws RecoverErrorException {
        recoverCount++;
        if (TextUtils.isEmpty(playUrl)) {
            throw new RecoverErrorException("Can not recover play, because the play url is empty.");
        }

        if (recoverCount >= 3) {
            throw new RecoverErrorException("Can not recover play");
        }

        if (!TextUtils.isEmpty(playUrl)) {
            // onError set state 4; turning it into 1 lets resume() pass its check and call
            // pause(), which loads and starts the view again.
            if (playState == 4) {
                playState = 1;
            }
            player.setVideoPath(playUrl);
            resume();
        }
    }

    @Override
    public View getView() {
        return player;
    }

    /**
     * Empty URLs are ignored and the current one is kept; a new URL starts with a fresh retry
     * count.
     */
    @Override
    public void setUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        resetRecoverCount();
        this.playUrl = url;
    }

    private void prepareAndPlay() {
        if (player.isPlaying() || TextUtils.isEmpty(playUrl)) {
            return;
        }
        // isLooping is true only for http URLs according to UrlUtils, so network sources pass
        // false to setMuted and local files pass true.
        if (isLooping()) {
            setMuted(false);
        } else {
            setMuted(true);
        }
        // An unprepared view gets the URL through setVideoPath. A prepared view is reloaded with
        // resetVideoPath unless playState is 2 from stop(); in that case the loaded source is kept
        // and player.start() in pause() continues it.
        if (!player.isPrepared()) {
            player.setVideoPath(playUrl);
        } else {
            if (playState != 2) {
                player.resetVideoPath(playUrl);
            }
        }
    }


    @Override
    public void setCache(CacheEntry cache) {
        if (cache == null) {
            return;
        }
        String filePath = cache.getFileUrl();
        if (TextUtils.isEmpty(filePath)) {
            // 本地播放地址 用于保底处理
            setUrl(cache.getLocalFileUrl());
        } else {
            setUrl(filePath);
        }
    }

    @Override
    public void pause() {
        if (released) {
            return;
        }
        prepareAndPlay();
        // State 1 is set even when no URL is present, so a later resume() still repeats this call.
        playState = 1;
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        player.start();
    }

    @Override
    public void resume() {
        if (playState == 1) {
            pause();
        }
    }

    @Override
    public void stop() {
        playState = 2;
        player.pause();
    }

    @Override
    public void seekTo(int pos) {
        playState = 3;
        player.seekTo(pos);
    }

    /**
     * Goes through reset(), which stops the view and timer and notifies onPlayerStop; the view is
     * not destroyed, so playback can be started again.
     */
    @Override
    public void release() {
        reset();
    }

    /**
     * One-way teardown: marks the helper released so pause() returns at once, drops the handler
     * and timer, and releases the view. Exceptions from the view's release are only printed.
     */
    @Override
    public void prepare() {
        // 标识  防止已标记释放状态 还重新刷新
        this.released = true;
        handler.removeCallbacksAndMessages(null);
        handler = null;
        releaseTimer();
        playState = 0;
        try {
            // 摧毁播放器
            player.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reset() {
        playState = 3;
        stopProgressTimer();
        player.stop();
        resetRecoverCount();

        if (eventListener != null) {
            eventListener.onPlayerStop();
        }
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public boolean isBuffering() {
        return player.isCompletion();
    }

    @Override
    public boolean isReady() {
        return player.isPrepared();
    }


    @Override
    public int getDuration() {
        return player.getCurrentPosition();
    }

    @Override
    public int getPosition() {
        return player.getDuration();
    }

    @Override
    public int getBufferedPercent() {
        return player.getVideoWidth();
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoHeight();
    }

    @Override
    public boolean isFullScreen() {
        return playState == 1;
    }

    @Override
    public boolean isLooping() {
        return UrlUtils.isHttpUrl(this.playUrl);
    }

    @Override
    public void onPrepared() {
        if (eventListener != null) {
            eventListener.onPrepared();
        }
    }


    /**
     * With options locked and a URL present, the same URL is reloaded and started, the progress
     * timer restarts after a delay of 100, onReplay is sent and playState is left unchanged.
     * Otherwise the state becomes 3 and the timer stays stopped.
     */
    @Override
    public void onCompletion(int what, int what2) {
        if (eventListener != null) {
            eventListener.onCompletion();
        }
        stopProgressTimer();
        if (options.isLocked()) {
            if (!TextUtils.isEmpty(playUrl)) {
                replayTime = SystemClock.uptimeMillis();
                player.resetVideoPath(playUrl);
                player.start();
                startProgressTimerAt100();
                if (eventListener != null) {
                    eventListener.onReplay(playUrl);
                }
                return;
            }
            playState = 3;
        } else {
            playState = 3;
        }
    }


    @Override
    public void onStart() {
        startProgressTimer();
    }

    @Override
    public void onPause() {
        stopProgressTimer();
    }

    @Override
    @CallSuper
    public boolean onInfo(int what, int extra) {
        // These info codes are consumed with no callback.
        if (what == 2803 || what == 10011) {
            return true;
        } else if (what == 700001) {
            return true;
        }
        switch (what) {
            case 900: {
                // 开始播放回调
                if (eventListener != null) {
                    eventListener.onFirstPlay(playUrl);
                }
                resetRecoverCount();
            }
            return true;
            case 701: {
                // 缓冲开始, 重播后100ms内不回报
                if (SystemClock.uptimeMillis() - replayTime < 100) {
                    return true;
                }
                buffering = true;
                bufferStartTime = SystemClock.uptimeMillis();
                if (eventListener != null) {
                    eventListener.onBufferStart(toBufferType(extra));
                }
            }
            break;
            // An end is reported only after a reported start, so a start skipped after a replay
            // produces no end either. A start at uptime 5000 and an end at 5350 give a duration of
            // 350.
            case 702: {
                // 缓冲完成
                if (buffering) {
                    buffering = false;
                    long duration = SystemClock.uptimeMillis() - bufferStartTime;
                    if (eventListener != null) {
                        eventListener.onBufferEnd(toBufferType(extra), duration);
                    }
                }
            }
            break;
        }
        return true;
    }


    /**
     * Every error stops the timer and sets state 4, and the method returns true on every path.
     * Without a URL nothing reaches the callback. Otherwise recovery runs now, or after a delay of
     * 100 on the main handler for the 100002/100702 code pair when the URL ends in .tmp.
     */
    @Override
    public boolean onError(final int what, final int extra) {
        Logger2.error(TAG, "player error what->" + what + " extra->" + extra);

        stopProgressTimer();
        playState = 4;
        if (TextUtils.isEmpty(playUrl)) {
            return true;
        }
        // 临时文件出错时延迟重试
        if (100002 == what && extra == 100702) {
            if (!TextUtils.isEmpty(playUrl) && playUrl.endsWith(".tmp")) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tryRecover(what, extra);
                    }
                }, 100);
                return true;
            }
        }

        tryRecover(what, extra);
        return true;
    }

    /**
     * When retryPlay gives up, the callback receives the codes of the error that triggered this
     * attempt.
     */
    private void tryRecover(int what, int extra) {
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }

        try {
            this.retryPlay();
        } catch (RecoverErrorException e) {
            Logger2.debug(TAG, e.getMessage());
            if (eventListener != null) {
                eventListener.onError(what, extra);
            }
        }
    }

    @Override
    public void onTsSkip(String variantId, int fileId, int size) {
        // Nothing to do.
    }

    @Override
    public void onWarning(int type, String msg1, String msg2, Object extra) {
    }


    @Override
    public void onBufferingUpdate(int i) {
        // Nothing to do.
    }

    @Override
    public void onSeekComplete() {
        // Nothing to do.
    }

    /**
     * The timer's life follows the listener: setting one creates the scheduler, and clearing it
     * stops and drops the scheduler, so the progress start and stop calls then do nothing.
     */
    @Override
    public void setPositionListener(PlayPositionListener callback) {
        this.playPositionListener = callback;
        if (playPositionListener == null) {
            releaseTimer();
        } else {
            createTimer();
        }
    }

    @Override
    public void setCallback(PlayerEventCallback callback) {
        this.eventListener = callback;
    }

    @Override
    public void setMuted(boolean muted) {
        player.openImgoDSModule(muted);
    }

    @Override
    public void destroy() {
        if (eventListener != null) {
            eventListener.onGetPlayUrlFailure();
        }
    }

    @Override
    public String getCurrentUrl() {
        return playUrl;
    }

    @Override
    public void surfaceChanged() {
    }

    @Override
    public void surfaceCreated() {
    }

    @Override
    public void surfaceDestroyed() {
    }

    @Override
    public void setSpeed(float volume) {
        player.setVolume(volume, volume);
    }

    /**
     * Each tick posts positionRunnable through HandlerManager instead of reading the position
     * directly. The listener is checked again when that runs, since setPositionListener may have
     * cleared it in between.
     */
    private Runnable progressRunnable = new Runnable() {
        private Runnable positionRunnable = new Runnable() {
            @Override
            public void run() {
                if (playPositionListener != null && player != null) {
                    playPositionListener.onPlayPositionUpdate(player.getCurrentPosition());
                }
            }
        };

        @Override
        public void run() {
            HandlerManager.getInstance().post(positionRunnable);
        }
    };

    public void setReportTag(String tag) {
        this.reportTag = tag;
    }

    /**
     * Extra values 0, 1 and 2 map to themselves and any other value to 3; for example, extra 5
     * gives type 3.
     */
    private static int toBufferType(int info) {
        int bufferType = 2;
        if (info == 0) {
            bufferType = 0;
        } else if (info == 1) {
            bufferType = 1;
        } else if (info != 2) {
            bufferType = 3;
        }
        return bufferType;
    }
}
