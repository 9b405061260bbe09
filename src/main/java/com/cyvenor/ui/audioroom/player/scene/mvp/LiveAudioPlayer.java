/*
 * Wraps an audio engine player as a PlayerHost for live audio rooms: the constructor builds the
 * engine, hooks its callbacks to the private listeners below, and creates the network monitor, the
 * stats reporter and a 1000 ms ticker. startPlayer resets per-session counters and asks the engine
 * to prepare. Engine events then flow back through the listeners, which drive the ticker, play
 * timer, network monitor and stats reporter before forwarding to the caller's PlayerEventHelper
 * listeners. Buffering start and end events toggle a flag that shows or hides an optional
 * buffering view and polls download speed through InternalHandler. Counters written by these
 * callbacks are read back by the getters.
 */
package com.cyvenor.ui.audioroom.player.scene.mvp;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.media.audio.MgtvAudioPlayer;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.MgtvPlayerListener;
import com.rallerel.media.player.statistic.FlowDataStatistic;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.widget.MgtvVideoView;
import com.rallerel.player.core.PlayerEventHelper;
import com.rallerel.player.core.PlayerHost;
import com.rallerel.player.net.NetStatusMonitor;
import com.rallerel.player.utils.ExTicker;
import com.rallerel.player.utils.PathChecker;
import com.rallerel.player.utils.PlaybackTimer;
import com.rallerel.player.utils.PlayerUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.audioroom.report.LiveStatsReporter;

import java.io.File;
import java.lang.ref.WeakReference;

public class LiveAudioPlayer implements PlayerHost {

    private static final String CALLBACK_TAG = "PlayerCallBack";
    private static final String TAG = "[LiveAudioPlayer]";
    String errorMsg = "";
    PlayerEventHelper.PlayerPreparedListener preparedListener;
    PlayerEventHelper.PlayerStartListener startListener;
    PlayerEventHelper.PlayerPauseListener pauseListener;
    PlayerEventHelper.PlayerInfoListener infoListener;
    /**
     * A single mutable instance, overwritten in place at every buffering end and handed out as-is
     * by getLastBufferTime, so callers see later updates through the same object.
     */
    PlayerHost.LastBufferTime lastBufferTime = new PlayerHost.LastBufferTime();
    /**
     * Tracks the engine's buffering window (set on info 701, cleared on 702 or reset) for timing
     * and ticker control; separate from bufferingActive, which drives the UI and the buffer
     * callbacks.
     */
    boolean inBuffering = false;
    NetStatusMonitor netMonitor;
    private LiveAudioPlayer.OnBufferingListener speedListener;
    View bufferingView;


    private ReportParams reportParams;

    private MgtvAudioPlayer audioPlayer;


    private PlayerEventHelper.PlayerErrorListener errorListener;
    private PlayerEventHelper.PlayerCompletionListener completionListener;
    private PlayerEventHelper.PlayerBufferListener bufferListener;


    /**
     * Created during field initialisation, so the default Handler constructor binds it to the
     * constructing thread's Looper; the player must be built on a thread that has one.
     */
    private Handler handler = new InternalHandler(this);
    private String proxyPath;
    Context context;
    /**
     * Set by startPlayer and cleared at the first rendering event; while true, onPrepared is
     * forwarded and the first rendering event starts the ticker.
     */
    boolean startPending;

    private String path;

    ExTicker ticker;
    /**
     * Reference point for the first-frame and error cost measurements; refreshed only by a
     * startPlayer call that passes path validation.
     */
    long startTimeMs;
    long firstFrameCostMs;
    private long errorCostMs;
    boolean firstFrame = true;
    PlaybackTimer playTimer = new PlaybackTimer();
    int seekCount;
    long seekTotalMs;
    int dataSourceType;
    @Nullable LiveStatsReporter liveStatsReporter;//统计打点

    PlayerEventHelper.PlayerTickListener tickListener;

    boolean bufferingActive;
    int bufferCount;
    long bufferTotalMs;
    boolean firstPrepare = true;

    /**
     * Ignores prepare callbacks unless a start is pending, so a prepare arriving after the first
     * frame or after reset produces no stats or listener call.
     */
    private MgtvPlayerListener.OnPreparedListener mgtvPreparedListener = new MgtvPlayerListener.OnPreparedListener() {
        @Override
        @WithTryCatchRuntime
        public void onPrepared() {
            // Only records that a prepare has been seen; it does not gate anything below.
            if (firstPrepare) {
                //当前播放器回调prepare
                firstPrepare = false;
            }
            if (!startPending) {
                return;
            }
            MLog.d("10", getLogTag(), StringUtil2.format(CALLBACK_TAG, "onPrepared", "", " getPoint"));
            if (liveStatsReporter != null) {
                liveStatsReporter.onPlayPrepared();
            }

            if (preparedListener != null) {
                preparedListener.onPrepared();
            }
            MLog.d("10", getLogTag(), StringUtil2.format(CALLBACK_TAG, "onPrepared", "OUT"));
        }
    };
    /**
     * Resumes the ticker only when not buffering, because the buffering-end branch in onInfo
     * resumes it itself; the play timer is resumed unconditionally.
     */
    private MgtvPlayerListener.OnStartListener mgtvStartListener = new MgtvPlayerListener.OnStartListener() {

        @Override
        @WithTryCatchRuntime
        public void onStart() {
            MLog.d("10", getLogTag(), StringUtil2.format(CALLBACK_TAG, "onStart", ""));
            // Lets the network monitor run any check it held back while playback was paused by
            // onPause's suspend.
            netMonitor.flushPendingCheck();
            if (!inBuffering) {
                if (ticker != null) {
                    ticker.resume();
                }

            }
            playTimer.resume();
            if (liveStatsReporter != null) {
                liveStatsReporter.onPlayStart();
            }
            if (startListener != null) {
                startListener.onStart();
            }
            MLog.d("10", getLogTag(), StringUtil2.format(CALLBACK_TAG, "onStart", "OUT"));
        }
    };
    /**
     * Pause mirrors onStart: suspends the network monitor and pauses both ticker and play timer
     * before notifying the caller.
     */
    private MgtvPlayerListener.OnPauseListener mgtvPauseListener = new MgtvPlayerListener.OnPauseListener() {

        @Override
        @WithTryCatchRuntime
        public void onPause() {
            MLog.d("10", getLogTag(), StringUtil2.format(CALLBACK_TAG, "onPause", ""));
            netMonitor.suspend();
            if (ticker != null) {
                ticker.pause();
            }
            playTimer.pause();
            if (pauseListener != null) {
                pauseListener.onPause();
            }
            MLog.d("10", getLogTag(), StringUtil2.format(CALLBACK_TAG, "onPause", "OUT"));
        }
    };
    /**
     * Unlike the other engine callbacks, this one carries no try/catch annotation itself;
     * onInnerCompletion does.
     */
    private MgtvPlayerListener.OnCompletionListener mgtvCompletionListener = new MgtvPlayerListener.OnCompletionListener() {

        @Override
        public void onCompletion(int what, int extra) {
            onInnerCompletion(what, extra);
        }
    };
    /**
     * Errors end the session: the ticker is stopped rather than paused, stats and the caller are
     * notified via reportError, and the network monitor is stopped. Returning true reports the
     * error as handled to the engine.
     */
    private MgtvPlayerListener.OnErrorListener mgtvErrorListener = new MgtvPlayerListener.OnErrorListener() {

        @Override
        @WithTryCatchRuntime
        public boolean onError(int what, int extra) {
            MLog.d("10", getLogTag(), StringUtil2.format("[播放失败]" + CALLBACK_TAG, "onError", "IN.what:" + what, ",extra:" + extra, ",coretype:mgtv", ",errorMsg:" + errorMsg
            ));

            // 停掉tick
            if (ticker != null) {
                ticker.stop();
            }



            if (liveStatsReporter != null) {
                liveStatsReporter.onPlayError(what, extra, "");
            }

            reportError(what, extra);

            MLog.d("10", getLogTag(), StringUtil2.format(CALLBACK_TAG, "onError", "OUT, saveBreakPoint"));
            netMonitor.stop(context);
            return true;
        }
    };
    private MgtvPlayerListener.OnInfoListener mgtvInfoListener = new MgtvPlayerListener.OnInfoListener() {
        @Override
        @WithTryCatchRuntime
        public boolean onInfo(int what, int extra) {
            // Code 4 returns early, so the generic forwarding after the switch is skipped for it;
            // buffering and 2803 events fall through to that forwarding.
            switch (what) {
                case 4:
                    // rendering of the first frame started
                    if (firstFrame) {
                        firstFrameCostMs = System.currentTimeMillis() - startTimeMs;
                        firstFrame = false;
                        LogUtil.info(getLogTag(), "MEDIA_INFO_RENDERING_START cost(ms):" + firstFrameCostMs);
                    }
                    // On the first rendering after startPlayer the ticker is started and the info
                    // event is forwarded; later code-4 events reach no caller listener at all.
                    if (startPending) {
                        if (ticker != null) {
                            ticker.start();
                        }


                        if (liveStatsReporter != null) {
                            liveStatsReporter.onPlayStart();
                        }

                        if (infoListener != null) {
                            infoListener.onInfo(what, extra);
                        }
                        startPending = false;
                    }
                    MLog.d("10", getLogTag(), StringUtil2.format(CALLBACK_TAG, "onInfo", "OUT"));
                    return true;
                case 701:
                    LogUtil.debug(getLogTag(), "start buffering:what" + what + "extra:" + extra);
                    inBuffering = true;
                    // Recorded so the matching 702 event can compute this buffering's duration.
                    bufferStartMs = System.currentTimeMillis();
                    if (ticker != null) {
                        ticker.pause();
                    }
                    playTimer.pause();
                    // Notifies stats and caller and schedules the buffering view; the extra value
                    // is passed through as the buffering type.
                    startBuffering(extra);
                    break;
                case 702:
                    LogUtil.debug(getLogTag(), "end buffering:what" + what + "extra:" + extra);
                    // The guard ignores an end event with no matching start, so counters are only
                    // bumped for a real buffering window.
                    if (inBuffering) {
                        // 计算本次buffering耗时
                        if (bufferStartMs > 0) {
                            lastBufferTime.durationMs = System.currentTimeMillis() - bufferStartMs;

                        } else {
                            lastBufferTime.durationMs = 0;
                        }
                        lastBufferTime.type = 0;
                        // Example: start at 5000 ms, end at 5350 ms with extra 2 sets type 1,
                        // seekCount +1 and seekTotalMs +350; any other extra adds the 350 ms to
                        // the buffering totals instead.
                        if (extra == TYPE_SEEK) {
                            lastBufferTime.type = 1;
                            seekCount++;
                            seekTotalMs += lastBufferTime.durationMs;
                        } else {
                            bufferCount++;
                            bufferTotalMs += lastBufferTime.durationMs;
                        }
                        LogUtil.info(getLogTag(), "buffering cost(ms):" + lastBufferTime.durationMs + ",type:" + extra);
                        LogUtil.info(getLogTag(), "buffering_end(ms) mBufferingNum:" + bufferCount + ",mBufferingTime:" + bufferTotalMs);
                        LogUtil.info(getLogTag(), "buffering_end(ms) mSeekingTime:" + seekCount + ",mSeekingTime:" + seekTotalMs);
                        inBuffering = false;
                    }
                    // The ticker resumes only if the engine is actually playing, so a buffer end
                    // while paused leaves it paused until onStart.
                    if (ticker != null && isPlaying()) {
                        ticker.resume();
                    }
                    playTimer.resume();
                    // Called even if no start was seen; endBuffering returns early when buffering
                    // is not active.
                    endBuffering(extra);
                    break;
                case 2803:
                    // Stored as reported by the engine and returned unchanged by
                    // getDataSourceType.
                    dataSourceType = extra;
                    break;
            }
            // 内核事件回调
            if (infoListener != null) {
                infoListener.onInfo(what, extra);
            }
            MLog.d("10", getLogTag(), StringUtil2.format(CALLBACK_TAG, "onInfo"
                    , "what:" + what + ",extra:" + extra));
            return true;
        }
    };
    private int statCount;
    private int statSumA;
    private int statSumB;

    public LiveAudioPlayer(Context context) {
        initContent(context);
    }

    @WithTryCatchRuntime
    private void initContent(Context context) {
        // Only an Activity context can keep the screen on; other contexts skip that step.
        if (context instanceof Activity) {
            ScreenUtil.keepScreenOn((Activity) context);
        }
        this.context = context;

        // Must run before the listeners are used: it creates the engine instance every other
        // method calls without a null check.
        attachVideoView();

        netMonitor = new NetStatusMonitor();


        liveStatsReporter = new LiveStatsReporter(this);


        // tickListener is still null here, so ticks go only to the stats reporter until a caller
        // passes its own listener to startTicker.
        startTicker(this.tickListener, 1000);

    }

    @Nullable
    LiveStatsReporter getLiveStats() {
        return liveStatsReporter;
    }

    @WithTryCatchRuntime
    private void attachVideoView() {
        // Releases any previous engine before creating a new one so two instances are never live
        // at once.
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        audioPlayer = new MgtvAudioPlayer(context);

        MLog.d("10", TAG, "new MgtvVideoView ");

        audioPlayer.setOnCompletionListener(this.mgtvCompletionListener);
        audioPlayer.setOnPreparedListener(this.mgtvPreparedListener);
        audioPlayer.setOnStartListener(this.mgtvStartListener);
        audioPlayer.setOnPauseListener(this.mgtvPauseListener);
        audioPlayer.setOnInfoListener(this.mgtvInfoListener);
        audioPlayer.setOnErrorListener(this.mgtvErrorListener);
    }

    @WithTryCatchRuntime
    public void addBufferingView(View bufferingView, LiveAudioPlayer.OnBufferingListener l, ViewGroup parentView) {
        speedListener = l;
        this.bufferingView = bufferingView;
        this.bufferingView.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER);
        parentView.addView(this.bufferingView, parentView.getChildCount() - 1, layoutParams);
    }

    /**
     * errorCostMs uses the stored startTimeMs; on startPlayer's validation failures that value has
     * not yet been refreshed for the new call.
     */
    private void reportError(int what, int extra) {
        errorCostMs = System.currentTimeMillis() - startTimeMs;

        if (errorListener != null) {
            errorListener.onError(what, extra);
        }
    }

    @WithTryCatchRuntime
    public void startPlayer(String path, @Nullable String proxypath, String id, boolean isAuto) {
        MLog.d("10", getLogTag(), StringUtil2.concat("startPlayer path:" + path + ",proxypath:" + proxypath));
        errorMsg = "";
        // Closes any buffering state left from the previous stream; it does nothing unless
        // buffering was active.
        endBuffering(1);
        if (ticker != null) {
            ticker.stop();
        }
        // A null or blank path fails with code 7000011 and extra 0 before the engine is touched; a
        // PathChecker failure uses the same code with the checker's result as extra.
        if (path == null || "".equals(path.trim())) {

            reportError(7000011, 0);

            netMonitor.stop(context);
            return;
        }

        int errorCode = PathChecker.checkPath(path);
        if (errorCode != 0) {
            reportError(7000011, errorCode);
            netMonitor.stop(context);
            return;
        }
        // For local files only the file size is logged; playback proceeds identically.
        if (PlayerUtil.isFileUri(Uri.parse(path))) {
            MLog.d("10", getLogTag(), "startPlayer LocalVideo Size:" + new File(path).length());
        }
        startPending = true;
        inBuffering = false;

        // getProxyPath returns this id argument, not the proxypath parameter.
        proxyPath = id;
        firstFrame = true;
        firstFrameCostMs = 0;
        errorCostMs = 0;
        startTimeMs = System.currentTimeMillis();

        // All per-session counters and cost values are zeroed so the getters report only the new
        // stream.
        statCount = 0;
        statSumA = 0;
        statSumB = 0;

        bufferCount = 0;
        bufferTotalMs = 0;
        seekCount = 0;
        seekTotalMs = 0;

        audioPlayer.setBufferTimeout(0);

        // Report params are pushed again on every start so the engine always has the latest ones
        // set through setReportParams.
        audioPlayer.setReportParams(reportParams);

        audioPlayer.prepare(path, isAuto);

        this.path = path;
        // The network monitor runs from here until an error, completion or a failed startPlayer
        // stops it.
        netMonitor.start(context);
    }

    @WithTryCatchRuntime
    private void stop() {
        MLog.d("10", getLogTag(), StringUtil2.concat("player stop"));
        audioPlayer.stop();
        if (liveStatsReporter != null) {
            liveStatsReporter.actStopPlay();
        }
    }

    /**
     * Order matters: stop notifies the stats reporter, reset clears first-frame and buffering
     * state and stops the ticker, and release frees the engine last because the earlier steps
     * still call it.
     */
    @WithTryCatchRuntime
    public void cleanVideo() {
        stop();
        reset();
        release();
    }

    @WithTryCatchRuntime
    private void reset() {
        MLog.d("10", getLogTag(), StringUtil2.concat("player reset"));

        firstFrame = true;
        inBuffering = false;
        if (ticker != null) {
            ticker.stop();
        }
        audioPlayer.reset();
    }

    @WithTryCatchRuntime
    private void release() {
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    @WithTryCatchRuntime
    public void play() {

        // Foreground state and network type are only logged; play is requested either way.
        boolean isForeground = PlayerUtil.isAppInForeground();
        MLog.d("10", getLogTag(),
                StringUtil2.concat("player play netWork = "
                        + NetworkObserver.getNetworkType() + "" + " isForeground + " + isForeground));

        audioPlayer.play();
    }

    public void pause() {
        pauseInner();
    }

    @WithTryCatchRuntime
    private void pauseInner() {
        MLog.d("10", getLogTag(), StringUtil2.concat("player pause"));
        audioPlayer.pause();
    }

    public String getCurrentPath() {
        return path;
    }


    @Override
    public int getCurrentPosition() {
        return audioPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return audioPlayer.getDuration();
    }

    public boolean isPlaying() {
        return audioPlayer.isPlaying();
    }

    boolean isPrepared() {
        return audioPlayer.isPrepared();
    }

    /**
     * Completion ends the session like an error: ticker stopped, stats and caller notified,
     * network monitor stopped last.
     */
    @WithTryCatchRuntime
    private void onInnerCompletion(int what, int extra) {
        MLog.d("10", getLogTag(), StringUtil2.format(CALLBACK_TAG, "onInnerCompletion", ""));

        if (ticker != null) {
            ticker.stop();
        }

        if (liveStatsReporter != null) {
            liveStatsReporter.onPlayCompletion();
        }


        if (completionListener != null) {
            completionListener.onCompletion(what, extra);
        }

        MLog.d("10", getLogTag(), StringUtil2.format(CALLBACK_TAG, "onInnerCompletion", "OUT"));
        netMonitor.stop(context);
    }

    @WithTryCatchRuntime
    final void startBuffering(int type) {

        MLog.d("10", getLogTag(), StringUtil2.format(CALLBACK_TAG, "onStartBuffer", ""));
        if (liveStatsReporter != null) {
            liveStatsReporter.onPlayStartBuffer(type);
        }

        if (bufferListener != null) {
            bufferListener.onStartBuffer(type);
        }

        showBufferingView();

        MLog.d("10", getLogTag(), StringUtil2.format(CALLBACK_TAG, "onStartBuffer", "OUT"));
    }

    /**
     * Hiding first clears bufferingActive and any pending fade-in. The fade-in is posted 500 ms
     * later, so if buffering ends before then, hideBufferingView removes it and the view never
     * appears. The speed update is sent at once and repeats while active.
     */
    @WithTryCatchRuntime
    private void showBufferingView() {
        hideBufferingView();
        if (null != this.bufferingView && this.bufferingView.getVisibility() == View.INVISIBLE) {
            LogUtil.debug(getLogTag(), "start buffering animation");
            handler.removeMessages(MSG_BUFFER_ANIM);
            handler.sendEmptyMessageDelayed(MSG_BUFFER_ANIM, 500);
        }
        bufferingActive = true;
        handler.sendEmptyMessage(MSG_SPEED_UPDATE);
    }

    /**
     * The bufferingActive guard keeps repeated end events and startPlayer's call from producing
     * extra onEndBuffer callbacks.
     */
    private void endBuffering(int type) {
        if (!bufferingActive) {
            return;
        }
        MLog.d("10", getLogTag(), StringUtil2.format(CALLBACK_TAG, "onEndBuffer", ""));

        if (liveStatsReporter != null) {
            liveStatsReporter.onPlayEndBuffer(type);
        }

        if (bufferListener != null) {
            bufferListener.onEndBuffer(type);
        }

        hideBufferingView();

        MLog.d("10", getLogTag(), StringUtil2.format(CALLBACK_TAG, "onEndBuffer", "OUT"));
    }

    private void hideBufferingView() {
        handler.removeMessages(MSG_BUFFER_ANIM);
        // Only fades out a view that is visible and belongs to an active buffering; the pending
        // speed-update message is not removed and stops on its next run once the flag is false.
        if (null != this.bufferingView && this.bufferingView.getVisibility() == View.VISIBLE && bufferingActive) {
            LogUtil.debug(getLogTag(), "start endbuffer Animation");
            bufferingView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
            bufferingView.setVisibility(View.INVISIBLE);
        }

        bufferingActive = false;
    }

    public void setPreparedListener(PlayerEventHelper.PlayerPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setCompletionListener(PlayerEventHelper.PlayerCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setErrorListener(PlayerEventHelper.PlayerErrorListener listener) {
        this.errorListener = listener;
    }

    public void setStartListener(PlayerEventHelper.PlayerStartListener listener) {
        this.startListener = listener;
    }

    public void setPauseListener(PlayerEventHelper.PlayerPauseListener listener) {
        this.pauseListener = listener;
    }

    public void setInfoListener(PlayerEventHelper.PlayerInfoListener listener) {
        this.infoListener = listener;
    }

    public void setBufferListener(PlayerEventHelper.PlayerBufferListener listener) {
        this.bufferListener = listener;
    }

    @Override
    public boolean isLive() {
        return true;
    }

    @Override
    public boolean isSeekable() {
        return false;
    }

    @Override
    public boolean isMuted() {
        return false;
    }

    /**
     * 播放失败详细信息
     */
    @Override
    public String getErrorMsg() {
        // Returns an empty string regardless of the errorMsg field.
        return "";
    }

    public static String getSdkVersion() {
        return MgtvVideoView.getVersion();
    }


    @Override
    public String getPlayerVersion() {
        if (audioPlayer != null) {
            return audioPlayer.getPlayerVersion();
        }
        return "default";
    }

    @Override
    public boolean isCompletion() {
        return audioPlayer.isCompletion();
    }

    /**
     * Any existing ticker is stopped and replaced, so calling this again swaps the delay and
     * listener. The new ticker is not started here; the first rendering event starts it.
     */
    public void startTicker(PlayerEventHelper.PlayerTickListener listener, int delay) {
        this.tickListener = listener;
        if (ticker != null) {
            ticker.stop();
            ticker = null;
        }
        ticker = new ExTicker(delay);
        ticker.setListener(new ExTicker.TickListener() {

            @Override
            @WithTryCatchRuntime
            public void onTick(int count) {
                LogUtil.debug(getLogTag(), "mPlayerTick onTick :" + count);
                // Each tick reads the current engine position and passes it, with the tick count,
                // to the stats reporter and then the caller.
                int pos = getCurrentPosition();
                if (liveStatsReporter != null) {
                    liveStatsReporter.onPlayTick(pos, count);
                }
                if (tickListener != null) {
                    tickListener.onTick(pos, count, ticker.getTick());
                }
            }
        });
    }

    @Override
    public PerformanceInfo getPerformanceInfo() {
        PerformanceInfo pi = new PerformanceInfo();
        // Averages use integer division, e.g. a sum of 10 over 3 samples gives 3; with no samples
        // the fields keep their defaults.
        if (statCount != 0) {
            pi.avgA = statSumA / statCount;
            pi.avgB = statSumB / statCount;
        }
        pi.mode = 0;
        return pi;
    }

    @Override
    public TimeCostInfo getTimeCostInfo() {
        TimeCostInfo t = new TimeCostInfo();
        t.firstFrameCostMs = firstFrameCostMs;
        t.errorCostMs = errorCostMs;

        LogUtil.info("", "getTimeCostInfo first_frame_cost_ms:" + t.firstFrameCostMs + ",error_cost_ms:" + t.errorCostMs);
        return t;
    }

    @Override
    public BufferingInfo getBufferingInfo() {
        BufferingInfo b = new BufferingInfo();
        b.count = bufferCount;
        b.totalMs = bufferTotalMs;
        return b;
    }

    @Override
    public SeekingInfo getSeekingInfo() {
        SeekingInfo b = new SeekingInfo();
        b.count = seekCount;
        b.totalMs = seekTotalMs;
        return b;
    }

    @Override
    public LastBufferTime getLastBufferTime() {
        return lastBufferTime;
    }

    @Override
    public int getRenderType() {
        return -1;
    }

    @Override
    public boolean isFirstFrame() {
        return firstFrame;
    }

    @Override
    public int getDataSourceType() {
        return dataSourceType;
    }

    @Override
    public StreamInfo getStreamInfo() {
        return null;
    }

    /**
     * Stored for the next startPlayer and also applied at once to the current engine when one
     * exists.
     */
    public void setReportParams(ReportParams reportParams) {
        this.reportParams = reportParams;
        if(audioPlayer != null) {
            audioPlayer.setReportParams(this.reportParams);
        }
    }

    @Override
    public ReportParams getReportParams() {
        return reportParams;
    }

    public void setVolume(float value) {
        if(audioPlayer != null) {
            // The same value is applied to both channels.
            audioPlayer.setVolume(value, value);
        }
    }

    /**
     * Receives the formatted download speed every 500 ms while buffering is active.
     */
    public interface OnBufferingListener {

        void onSpeedUpdate(String s);
    }

    public String getProxyPath() {
        return proxyPath;
    }

    @Override
    public MgtvMediaPlayer.PlayerExtraInfo getPlayerExtraInfo() {
        if (audioPlayer != null) {
            return audioPlayer.getPlayerExtraInfo();
        }
        return null;
    }

    @Override
    public FlowDataStatistic getFlowDataStatistic() {
        // Returns null when no engine exists instead of failing.
        return audioPlayer != null ? audioPlayer.getFlowDataStatistic() : null;
    }

    final String getLogTag() {
        return TAG;
    }

    /**
     * Extra value of a buffering-end event that is counted as seeking rather than buffering.
     */
    private static final int TYPE_SEEK = 2;
    private static final int MSG_SPEED_UPDATE = 15;//buffering状态下 刷新视频加载速度
    private static final int MSG_BUFFER_ANIM = 14;//动画

    long bufferStartMs;

    /**
     * Holds the player weakly so queued delayed messages do not keep it alive; every message first
     * checks that it still exists.
     */
    static class InternalHandler extends Handler {
        WeakReference<LiveAudioPlayer> owner;

        InternalHandler(LiveAudioPlayer p) {
            owner = new WeakReference<LiveAudioPlayer>(p);
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (owner == null || owner.get() == null) {
                return;
            }
            LiveAudioPlayer player = owner.get();
            switch (msg.what) {
                // The fade-in runs only if buffering is still active when the delayed message
                // arrives; when the fade finishes, the view is made visible if still buffering,
                // otherwise a fade-out plays and the view stays invisible.
                case MSG_BUFFER_ANIM:
                    if (player.bufferingActive) {
                        Animation animation = AnimationUtils.loadAnimation(player.context, android.R.anim.fade_in);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                LiveAudioPlayer player = owner.get();
                                if (player == null) {
                                    return;
                                }
                                if (player.bufferingActive) {
                                    player.bufferingView.setVisibility(View.VISIBLE);
                                } else {
                                    player.bufferingView.startAnimation(AnimationUtils.loadAnimation(player.context, android.R.anim.fade_out));
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationStart(Animation animation) {
                            }
                        });
                        player.bufferingView.startAnimation(animation);
                    }
                    break;
                case MSG_SPEED_UPDATE:
                    // Each run forwards the engine's speed string, or an empty string without an
                    // engine, to both listeners and reschedules itself 500 ms later; the loop ends
                    // on the first run after bufferingActive turns false.
                    if (player.bufferingActive) {
                        if (player.speedListener != null) {
                            player.speedListener.onSpeedUpdate(player.audioPlayer != null ? player.audioPlayer.getDLSpeedFormat() : "");
                        }
                        if (player.bufferListener != null) {
                            player.bufferListener.onBufferUpdate(player.audioPlayer != null ? player.audioPlayer.getDLSpeedFormat() : "");
                        }
                        player.handler.sendEmptyMessageDelayed(MSG_SPEED_UPDATE, 500);
                    }
                    break;
            }
        }
    }
}
