/*
 * Plays audio through a single audio view held in videoView, and gives callers a callback system
 * on top of it. The view fires its events into one internal listener of each kind, and each
 * listener forwards the event to its own list of external callbacks. On the way, the listeners
 * keep shared playback state: the buffering and first-frame flags, the first-frame time cost, the
 * buffer and stall counters, and a progress ticker. The ticker is started, paused, resumed or
 * stopped as playback starts, pauses, buffers, completes or fails. A caller builds the player
 * (which builds the view), sets options such as buffer timeout or the audio drama flag, calls
 * startPlayer with a path, then controls playback and finally calls resetPlayer or releasePlayer.
 */
package com.rallerel.oversea.ralnotix.clip.music;

import android.content.Context;

import com.rallerel.media.config.NetPlayConfigV3;
import com.rallerel.media.drm.MgtvDrmParams;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.MgtvPlayerListener;
import com.rallerel.media.player.statistic.FlowDataStatistic;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.media.widget.MgtvAudioView;
import com.rallerel.oversea.lansaza.helper.ExTicker;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import player.hook.LocalFileUtils;
import app.log4.LogController;
import player3.PlayerInfo;
import player3.MgtvPlayer;
import app.util7.Logger2;
import app.util7.StringUtils2;

/**
 * 音频播放器，基于 MgtvAudioView，并向注册的回调分发播放事件
 */
public class ImgoAudioPlayer implements PlayerInfo {

    public static final String TAG = ImgoAudioPlayer.class.getName();
    public static final String CALLBACK_TAG = "AudioPlayerCallBack";
    public static final int RETRY_LIMIT = 2;
    /**
     * The single view that does all playback. It stays null if initPlayer threw, which is why most
     * methods check it before use.
     */
    public MgtvAudioView videoView;
    /**
     * The ticker receives this period once, at construction, as a copied int. The tick callback
     * reads the field on every tick, so changing it later alters the value reported to tick
     * callbacks but not the actual tick period.
     */
    public int tickInterval = 1000;
    /**
     * True from a 701 info until the next 702 info. The start listener reads it so that a start
     * arriving mid-buffer does not resume the ticker.
     */
    public boolean buffering = false;
    /**
     * True after construction, startPlayer, resetPlayer or releasePlayer, and cleared by the first
     * 900 info. While true, the next 900 records the first-frame cost and ts-skip warnings are
     * dropped.
     */
    public boolean beforeFirstFrame = true;
    public String statusText = "";
    /**
     * One shared object returned by getLastBufferTime. It is overwritten in place on each 702 that
     * ends a buffering period, so holders of the reference see later values.
     */
    public PlayerInfo.LastBufferTimeInfo lastBufferTime = new PlayerInfo.LastBufferTimeInfo();
    /**
     * Set only when startPlayer accepts a path, and cleared by resetPlayer and releasePlayer.
     * resumePlayer does nothing while it is false.
     */
    public boolean started;
    /**
     * Copy-on-write lists let a notify loop iterate a snapshot, so a callback may add or remove
     * listeners during dispatch without a ConcurrentModificationException. The add methods skip
     * listeners already present, so each listener appears at most once per list.
     */
    public CopyOnWriteArrayList<MgtvPlayer.CompletionListener> completionCallbacks = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<MgtvPlayer.PrepareOnlyListener> prepareCallbacks = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<MgtvPlayer.StartListener> startCallbacks = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<MgtvPlayer.PauseListener> pauseCallbacks = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<MgtvPlayer.SeekCompleteListener> seekCallbacks = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<MgtvPlayer.InfoListener> infoCallbacks = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<MgtvPlayer.ErrorListener> errorCallbacks = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<MgtvPlayerListener.OnWarningListener> warningListeners = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<MgtvPlayer.UpdateStatusListener> statusCallbacks = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<MgtvPlayer.TickListener> tickCallbacks = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<MgtvPlayer.StateChangeListener> bufferCallbacks = new CopyOnWriteArrayList<>();
    // 播放开始时间
    public long startTimeMs;
    // 首帧耗时
    public long firstFrameCostMs;
    // 报错耗时
    public long errorCostMs;
    // 播放进度计时器
    public ExTicker ticker;
    /**
     * The last path handed to the view by startPlayer. Neither reset nor release clears it.
     */
    public String currentPath;
    /**
     * Stops the ticker before notifying, so progress ticks end before completion callbacks run.
     */
    public IVideoView.OnCompletionListener completionListener = new IVideoView.OnCompletionListener() {
        @Override
        public void onCompletion(int what, int extra) {
            LogController.logDebug("10", TAG, StringUtils2.joinWithArrow(CALLBACK_TAG, "onInnerCompletion", "IN"));
            if (ticker != null) ticker.stop();
            LogController.logDebug("10", TAG, StringUtils2.joinWithArrow(CALLBACK_TAG, "onInnerCompletion", "OUT"));
            ImgoAudioPlayer.this.notifyCompletion(what, extra);
        }
    };
    public IVideoView.OnPreparedListener preparedListener = new IVideoView.OnPreparedListener() {
        @Override
        public void onPrepared() {
            LogController.logDebug("10", TAG, StringUtils2.joinWithArrow(CALLBACK_TAG, "onPrepared", "OUT"));
            ImgoAudioPlayer.this.notifyPrepared();
        }
    };
    /**
     * After startPlayer, an error or a completion, the ticker is stopped, so it is started again
     * here. It is then resumed only when not buffering; a start during buffering leaves ticks
     * paused until the 702 info resumes them.
     */
    public IVideoView.OnStartListener startListener = new IVideoView.OnStartListener() {
        @Override
        public void onStart() {
            LogController.logDebug("10", TAG, StringUtils2.joinWithArrow(CALLBACK_TAG, "onStart", "IN"));
            if (ticker != null && ticker.isStopped()) {
                ticker.start();
            }
            if (!buffering && ticker != null) {
                ticker.resume();
            }
            notifyStart();
        }
    };
    /**
     * Pausing the ticker halts position ticks while playback is paused; the next start or 702 info
     * resumes it.
     */
    public IVideoView.OnPauseListener pauseListener = new IVideoView.OnPauseListener() {
        @Override
        public void onPause() {
            LogController.logDebug("10", TAG, StringUtils2.joinWithArrow(CALLBACK_TAG, "onPause", "IN"));
            if (ticker != null) ticker.pause();
            notifyPause();
        }
    };
    public IVideoView.OnSeekCompleteListener seekCompleteListener = new IVideoView.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete() {
            LogController.logDebug("10", TAG, StringUtils2.joinWithArrow(CALLBACK_TAG, "onSeekComplete", "IN." + "Position:" + ImgoAudioPlayer.this.getCurrentPosition()));
            notifySeekComplete();
        }
    };
    public IVideoView.OnInfoListener infoListener = new IVideoView.OnInfoListener() {
        @Override
        public boolean onInfo(int what, int extra) {
            // Updates the buffering, first-frame and ticker state for three codes (701, 702 and
            // 900), then forwards every code, handled or not, to the info callbacks.
            switch (what) {
                // Records when buffering began and pauses ticks. Buffer callbacks are told unless
                // extra is 8, which startBuffering filters out.
                case 701:
                    ImgoAudioPlayer.this.buffering = true;
                    bufferStartMs = System.currentTimeMillis();
                    if (ticker != null) ticker.pause();
                    startBuffering(extra);
                    break;
                case 702:
                    // Time and counters are only taken when a 701 came first. Example:
                    // bufferStartMs 10000 and now 10350 give lastTimeMs 350. With extra 2, this
                    // counts as a stall: stallCount rises by 1, stallTotalMs by 350, and
                    // lastBufferTime.bufferCount becomes 1. Otherwise, the bufferCount and
                    // bufferTotalMs fields grow and lastBufferTime.bufferCount stays 0.
                    if (buffering) {
                        // bufferStartMs is never reset, so it is 0 only if no 701 has arrived
                        // since construction.
                        if (bufferStartMs > 0) {
                            lastBufferTime.lastTimeMs = System.currentTimeMillis() - bufferStartMs;
                        } else {
                            lastBufferTime.lastTimeMs = 0;
                        }

                        lastBufferTime.bufferCount = 0;
                        if (extra == 2) {
                            lastBufferTime.bufferCount = 1;
                            stallCount += 1;
                            stallTotalMs += lastBufferTime.lastTimeMs;
                        } else {
                            bufferCount += 1;
                            bufferTotalMs += lastBufferTime.lastTimeMs;
                        }
                    }
                    // These steps run even without a preceding 701, so buffer callbacks can
                    // receive an end without a matching start.
                    buffering = false;
                    if (ticker != null) ticker.resume();
                    endBuffering(extra);
                    break;
                case 900:
                    // Runs once per start. Example: startPlayer at 5000 ms and this info at 5800
                    // ms give firstFrameCostMs 800. The ticker start below runs on every 900, not
                    // only the first.
                    if (beforeFirstFrame) {
                        firstFrameCostMs = System.currentTimeMillis() - startTimeMs;
                        beforeFirstFrame = false;
                    }
                    if (ticker != null) ticker.start();
                    LogController.logDebug("10", TAG, StringUtils2.joinWithArrow(CALLBACK_TAG, "onInfo", "OUT", "what:", String.valueOf(what)));
                    break;
                default:
                    break;
            }
            return notifyInfo(what, extra);
        }
    };
    /**
     * These counters accumulate for the life of the object. Neither startPlayer, resetPlayer nor
     * releasePlayer clears them.
     */
    public long bufferStartMs;
    public int bufferCount;
    public long bufferTotalMs;
    public int stallCount;
    public long stallTotalMs;
    public IVideoView.OnErrorListener errorListener = new IVideoView.OnErrorListener() {
        @Override
        public boolean onError(int what, int extra) {
            // The error URL is gathered only for the log line; the callbacks receive just what and
            // extra.
            String errorurl = "";
            if (videoView != null) {
                errorurl = "_ErrorUrl_" + videoView.getErrorUrl() + "/n";
            }
            LogController.logDebug("10", TAG, StringUtils2.joinWithArrow("[播放失败]AudioPlayerCallBack", "onError",
                    "IN." + "what:" + what,
                    "," + "extra:" + extra,
                    "," + "coretype:" + "mgtv",
                    "," + "errorMsg:" + errorurl));


            // The ticker is stopped so no ticks follow an error. The return is true whatever the
            // error callbacks return.
            if (ticker != null) {
                ticker.stop();
            }
            notifyError(what, extra);
            return true;
        }
    };
    public MgtvPlayerListener.OnWarningListener warningListener = new MgtvPlayerListener.OnWarningListener() {
        @Override
        public void onWarning(int tr, String instanceId, String subtype, Object extra) {
            ImgoAudioPlayer.this.notifyWarning(tr, instanceId, subtype, extra);
        }

        @Override
        public void onTsSkip(String url, int seq, int code) {
            // Ts-skip warnings are dropped until the first 900 info of the current start; all
            // other warnings pass straight through.
            if (ImgoAudioPlayer.this.isBeforeFirstFrame()) {
                return;
            }
            ImgoAudioPlayer.this.notifyTsSkip(url, seq, code);
        }
    };
    public ReportParams reportParams;
    public IVideoView.OnUpdateStatusListener statusListener = new IVideoView.OnUpdateStatusListener() {
        @Override
        public void onUpdateStatus() {
            ImgoAudioPlayer.this.notifyStatusUpdate();
        }
    };
    /**
     * 外部持有调用者的 Context
     */
    public Context context;
    /**
     * Stored by setBufferTimeout and handed to the view only inside startPlayer, so it must be set
     * before startPlayer to take effect for that item.
     */
    public int bufferTimeout;
    /**
     * Read by startPlayer to add the drama sub-type to that item's report parameters; changing it
     * later affects only the next startPlayer.
     */
    public boolean audioDrama;

    /**
     * The view and ticker are created here, so all listener wiring is in place before any caller
     * can start playback.
     */
    public ImgoAudioPlayer(Context context) {
        this.context = context;
        initPlayer();
    }

    /**
     * Any Throwable is caught and printed. If construction of the view fails, videoView stays null
     * and no ticker is made; the null checks elsewhere cover that. A later failure can leave the
     * view partly wired.
     */
    private void initPlayer() {

        try {
            videoView = new MgtvAudioView(context);
            videoView.enableTsSkipError(true);
            videoView.enableFramePTSNotify(true);

            // Smooth switch mode 1 is set only when the network config enables it; otherwise the
            // view keeps its own default.
            if (NetPlayConfigV3.isSmoothSwitchEnable()) {
                LogController.logDebug("00", TAG, "[SmoothSwitch]isSmoothSwitchEnable=true");
                videoView.setSmoothSwitchMode(1);
            }

            videoView.setOnCompletionListener(completionListener);
            videoView.setOnWarningListener(warningListener);
            videoView.setOnUpdateStatusListener(statusListener);
            videoView.setOnPreparedListener(preparedListener);
            videoView.setOnInfoListener(infoListener);
            videoView.setOnErrorListener(errorListener);
            videoView.setOnSeekCompleteListener(seekCompleteListener);
            videoView.setOnStartListener(startListener);
            videoView.setOnPauseListener(pauseListener);

            // The ticker is built after the view, since its callback reads the view's current
            // position on every tick.
            ticker = new ExTicker(tickInterval);
            ticker.setCallback(new ExTicker.TickCallback() {
                @Override
                public void onTick(int time) {
                    // Tick callbacks receive the view's position, the ticker's own time value and
                    // the configured interval, in that order.
                    notifyTick(videoView.getCurrentPosition(), time, tickInterval);
                }
            });

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public IVideoView getVideoView() {
        return null;
    }

    @Override
    public String getPlayerVersion() {
        // With no view, the string "default" is returned instead of a version.
        return videoView != null ? videoView.getPlayerVersion() : "default";
    }

    @Override
    public boolean isBeforeFirstFrame() {
        return this.beforeFirstFrame;
    }

    @Override
    public FlowDataStatistic getFlowDataStatistic() {
        return videoView != null ? videoView.getFlowDataStatistic() : null;
    }

    @Override
    public BufferingInfo getBufferingInfo() {
        return null;
    }

    @Override
    public PerformanceInfo getPerformanceInfo() {
        return null;
    }

    @Override
    public SeekingInfo getSeekingInfo() {
        return null;
    }

    @Override
    public StreamInfo getStreamInfo() {
        return null;
    }

    @Override
    public LastBufferTimeInfo getLastBufferTime() {
        return this.lastBufferTime;
    }

    @Override
    public MgtvMediaPlayer.PlayerExtraInfo getPlayerExtraInfo() {
        return null;
    }

    @Override
    public int getTryWatchStartTime() {
        return 0;
    }

    @Override
    public int getDuration() {
        return videoView != null ? videoView.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return videoView != null ? videoView.getCurrentPosition() : 0;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getRenderType() {
        return -1;
    }

    @Override
    public boolean isHardware() {
        return true;
    }

    @Override
    public int getDataSourceType() {
        return 0;
    }

    @Override
    public TimeCostInfo getTimeCostInfo() {
        TimeCostInfo info = new TimeCostInfo();
        // firstFrameCostMs goes into startMs. It is 0 from each startPlayer until the first 900
        // info of that start.
        info.startMs = this.firstFrameCostMs;
        info.costMs = this.errorCostMs;
        Logger2.debug("txy", "getTimeCostInfo first_frame_cost_ms:" + info.startMs + "," + "error_cost_ms:" + info.costMs);
        return info;
    }

    @Override
    public String getCdnLastIP() {
        return "";
    }

    @Override
    public int getStartPosMs() {
        return 0;
    }

    @Override
    public boolean isAccurateSeekEnable() {
        return false;
    }

    @Override
    public ReportParams getReportParams() {
        return reportParams;
    }

    @Override
    public boolean isImgoSourceModuleOpen() {
        return false;
    }

    @Override
    public boolean isCompletion() {
        // With no view, playback counts as complete.
        return videoView != null ? videoView.isCompletion() : true;
    }

    /**
     * 恢复播放,其实是继续播放
     */
    public void resumePlayer() {
        LogController.logDebug("10", TAG, StringUtils2.joinWithPipe("player play"));
        // A resume before any accepted startPlayer, or after reset or release, is ignored.
        if (!this.started) {
            return;
        }
        if (videoView != null) {
            videoView.start();
        }

    }


    @WithTryCatchRuntime
    public boolean isPlaying() {
        return videoView != null ? videoView.isPlaying() : false;
    }

    /**
     * 暂停播放
     */
    public void pausePlayer() {
        LogController.logDebug("10", TAG, StringUtils2.joinWithPipe("player pause"));
        if (videoView != null) {
            videoView.pause();
        }
    }


    /**
     * 停止播放
     */
    public void stopPlayer() {
        LogController.logDebug("10", TAG, StringUtils2.joinWithPipe("player stop"));
        if (videoView != null) {
            videoView.stop();
        }
    }


    /**
     * 重置播放器状态
     */
    public void resetPlayer() {
        LogController.logDebug("10", TAG, StringUtils2.joinWithPipe("player reset"));
        // Clearing the flags makes the next 900 info record a fresh first-frame cost. Buffer and
        // stall counters are kept.
        this.buffering = false;
        this.started = false;
        this.beforeFirstFrame = true;
        if (ticker != null) {
            ticker.stop();
        }
        // The view's URI is cleared before the view itself is reset.
        videoView.cleanUri();
        videoView.reset();
    }

    /**
     * 释放播放器
     */
    public void releasePlayer() {
        buffering = false;
        started = false;
        beforeFirstFrame = true;
        // The end-of-buffering event goes out before the callback lists are cleared, so listeners
        // still holding a buffering indication receive an end.
        endBuffering(1);
        if (ticker != null) ticker.stop();
        try {
            videoView.release();
            LogController.logDebug("10", TAG, "Videoview release");
            // Callback lists are cleared only if the view release did not throw.
            clearCallbacks();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogController.logDebug("10", TAG, "Player release");
    }

    /**
     * 清除回调
     */
    public void clearCallbacks() {
        completionCallbacks.clear();
        prepareCallbacks.clear();
        startCallbacks.clear();
        pauseCallbacks.clear();
        seekCallbacks.clear();
        infoCallbacks.clear();
        errorCallbacks.clear();
        warningListeners.clear();
        statusCallbacks.clear();
        tickCallbacks.clear();
        bufferCallbacks.clear();
    }

    public void setAudioDrama(boolean audioDrama) {
        this.audioDrama = audioDrama;
    }

    public boolean isAudioDrama() {
        return audioDrama;
    }

    /**
     * Prepares a new item. It first ends any buffering indication from the last item and stops the
     * ticker; start or 900 will restart it. It then validates the path, resets first-frame timing,
     * and pushes the timeout, report parameters and finally the path to the view.
     */
    public void startPlayer(String path, String vid, String definition) {
        LogController.logDebug("10", TAG, "startPlayer path:" + path);
        this.endBuffering(1);
        if (ticker != null) {
            ticker.stop();
        }
        // A null, empty or whitespace-only path sends error code 7000011 with extra 0 to error
        // callbacks and returns before touching the view.
        if (path == null || "".equals(path.trim())) {
            this.notifyError(7000011, 0);
            return;
        }
        // A nonzero result from the local file check is passed as extra with the same error code.
        // In both error cases, started and the first-frame state keep their earlier values.
        final int i = LocalFileUtils.checkLocalFile(path);
        if (i != 0) {
            this.notifyError(7000011, i);
            return;
        } else {
            this.buffering = false;
            this.started = true;
        }
        this.beforeFirstFrame = true;

        this.firstFrameCostMs = 0;
        // First-frame cost is measured from this timestamp to the first 900 info.
        startTimeMs = System.currentTimeMillis();


        videoView.setBufferTimeout(bufferTimeout);

        // Each start builds fresh report parameters, replacing any set earlier through
        // setReportParams.
        reportParams = new ReportParams()
                .setVideoType(ReportParams.VideoType.AUDIO_FM)
                .setVid(vid)
                .setDef(definition);

        if (audioDrama) {
            reportParams.setSvtp(ReportParams.SubVideoType.AUDIO_DRAMA);
        }

        videoView.setReportParams(reportParams);
        // The path goes to the view last, after the timeout and report parameters are in place.
        videoView.setAudioPath(path);
        currentPath = path;
    }

    /**
     * 跳转播放
     *
     * @param position 跳转到的时间 单位:毫秒
     */
    public void seekTo(int position) {
        LogController.logDebug("10", TAG, "seekTo position: " + PlayerUtil.stringForTime2(position) + '(' + position + ')' + "ms");
        // Negative positions are ignored without any callback.
        if (position < 0) return;
        if (videoView != null) {
            videoView.seekTo(position);
        }
    }

    /**
     * 设置起播点
     *
     * @param milisec 起播位置，单位毫秒
     */
    public void setStartPosition(int milisec) {
        if (videoView != null) {
            // A value of 0 is ignored, so it cannot clear a start position set earlier on the
            // view.
            if (milisec == 0)
                return;
            videoView.setStartPosMs(milisec);
        }
    }



    public boolean isPrepared() {
        return videoView != null ? videoView.isPrepared() : false;
    }


    public void setNetBroken(boolean netBroken) {
        if (videoView != null) {
            videoView.setNETIsBroken(netBroken);
        }
    }

    public void setDataSourceInfo(MgtvMediaPlayer.DataSourceInfo sourceInfo) {
        if (videoView != null) {
            videoView.setDataSourceInfo(sourceInfo);
        }
    }

    public void setDrmInfoList(List<MgtvDrmParams.DrmInfo> drmInfoList) {
        if (videoView != null) {
            videoView.setDrmInfoList(drmInfoList);
        }
    }


    /**
     * Only stored; startPlayer hands it to the view.
     */
    public void setBufferTimeout(int timeout) {
        bufferTimeout = timeout;
    }


    public void setPlayerDebug(boolean debug) {
        if (videoView != null) {
            videoView.setPlayerDebug(debug);
        }
    }

    public void setVolume(float volume) {
        if (videoView != null) {
            // The same level is applied to the left and right channels.
            videoView.setVolume(volume, volume);
        }
    }

    public void setHardwareMode(boolean isHardware) {
        if (videoView != null) {
            videoView.setPlayerHardwareMode(isHardware);
        }
    }

    public void setReportParams(ReportParams reportParams) {
        // The field and the view are both updated. The next startPlayer replaces these with its
        // own parameters.
        this.reportParams = reportParams;
        if (videoView != null) {
            videoView.setReportParams(reportParams);
        }
    }


    public void addTickCallback(MgtvPlayer.TickListener listener) {
        // contains-then-add keeps each listener at most once, so repeated registration does not
        // cause duplicate events.
        if (!this.tickCallbacks.contains(listener)) this.tickCallbacks.add(listener);
    }

    public void removeTickCallback(MgtvPlayer.TickListener listener) {
        this.tickCallbacks.remove(listener);
    }

    public void addStartCallback(MgtvPlayer.StartListener listener) {
        if (!this.startCallbacks.contains(listener)) this.startCallbacks.add(listener);
    }

    public void removeStartCallback(MgtvPlayer.StartListener listener) {
        this.startCallbacks.remove(listener);
    }

    public void addPauseCallback(MgtvPlayer.PauseListener listener) {
        if (!this.pauseCallbacks.contains(listener)) this.pauseCallbacks.add(listener);
    }

    public void removePauseCallback(MgtvPlayer.PauseListener listener) {
        this.pauseCallbacks.remove(listener);
    }

    public void addInfoCallback(MgtvPlayer.InfoListener listener) {
        if (!this.infoCallbacks.contains(listener)) this.infoCallbacks.add(listener);
    }

    public void removeInfoCallback(MgtvPlayer.InfoListener listener) {
        this.infoCallbacks.remove(listener);
    }

    public void addCompletionCallback(MgtvPlayer.CompletionListener listener) {
        if (!this.completionCallbacks.contains(listener)) this.completionCallbacks.add(listener);
    }

    public void removeCompletionCallback(MgtvPlayer.CompletionListener listener) {
        this.completionCallbacks.remove(listener);
    }

    /**
     * The arguments are position, ticker time and interval, as passed from the ticker callback in
     * initPlayer.
     */
    public void notifyTick(int i, int j, int k) {
        for (MgtvPlayer.TickListener tick : this.tickCallbacks) {
            if (tick != null) tick.onTick(i, j, k);
        }
    }

    public void notifyPause() {
        for (MgtvPlayer.PauseListener pause : this.pauseCallbacks) {
            if (pause != null) pause.onPause();
        }
    }

    public void notifyStart() {
        for (MgtvPlayer.StartListener start : this.startCallbacks) {
            if (start != null) start.onStart();
        }
    }

    public boolean notifyInfo(int i, int j) {
        boolean result = false;
        for (MgtvPlayer.InfoListener temp : this.infoCallbacks) {
            // The listener call is evaluated before the OR, so every listener runs even after one
            // returns true. The result is true if any listener returned true.
            if (temp != null) result = temp.onInfo(i, j) || result;
        }
        return result;
    }

    public void notifyCompletion(int i, int j) {
        for (MgtvPlayer.CompletionListener completion : this.completionCallbacks) {
            if (completion != null) completion.onCompletion(i, j);
        }
    }



    public void addVideoPtsListener(MgtvPlayerListener.OnVideoPTSListener listener) {
        if (videoView != null) {
            videoView.addVideoPTSListener(listener);
        }
    }



    public void addPrepareCallback(MgtvPlayer.PrepareOnlyListener listener) {
        if (!this.prepareCallbacks.contains(listener)) this.prepareCallbacks.add(listener);
    }

    public void notifyPrepared() {
        for (MgtvPlayer.PrepareOnlyListener temp : this.prepareCallbacks) {
            if (temp != null) temp.onPrepared();
        }
    }

    public void removePrepareCallback(MgtvPlayer.PrepareOnlyListener listener) {
        this.prepareCallbacks.remove(listener);
    }

    public void notifySeekComplete() {
        for (MgtvPlayer.SeekCompleteListener temp : this.seekCallbacks) {
            if (temp != null) temp.onSeekComplete();
        }
    }

    public void addSeekCallback(MgtvPlayer.SeekCompleteListener listener) {
        if (!this.seekCallbacks.contains(listener)) this.seekCallbacks.add(listener);
    }

    public void removeSeekCallback(MgtvPlayer.SeekCompleteListener listener) {
        this.seekCallbacks.remove(listener);
    }

    /**
     * A buffer type of 8 is logged and not forwarded, so buffer callbacks get no start for it. The
     * matching end is still sent by endBuffering.
     */
    private void startBuffering(int buffertype) {
        LogController.logDebug("10", TAG, StringUtils2.joinWithArrow(CALLBACK_TAG, "onStartBuffer", "IN"));
        if (buffertype == 8) {
            LogController.logDebug("10", TAG, StringUtils2.joinWithArrow(CALLBACK_TAG, "onStartBuffer", "NO_BUFFER"));
            return;
        }
        this.notifyBuffer(buffertype, true);
    }

    /**
     * Always forwarded with isbuffer false. It is called from the 702 info, startPlayer (type 1)
     * and releasePlayer (type 1).
     */
    private void endBuffering(int buffertype) {
        LogController.logDebug("10", TAG, StringUtils2.joinWithArrow(CALLBACK_TAG, "onEndBuffer", "IN"));
        this.notifyBuffer(buffertype, false);
    }

    public void notifyBuffer(int what, boolean isbuffer) {
        for (MgtvPlayer.StateChangeListener buffer : this.bufferCallbacks) {
            if (buffer != null) buffer.onStateChanged(what, isbuffer);
        }
    }

    public boolean notifyError(int i, int j) {
        boolean result = false;
        for (MgtvPlayer.ErrorListener error : this.errorCallbacks) {
            // As with info, all error listeners run and the results are ORed. The view's error
            // listener ignores this result and returns true.
            if (error != null) result = error.onError(i, j) || result;
        }
        return result;
    }

    public void addErrorCallback(MgtvPlayer.ErrorListener listener) {
        if (!this.errorCallbacks.contains(listener)) this.errorCallbacks.add(listener);
    }

    public void removeErrorCallback(MgtvPlayer.ErrorListener listener) {
        this.errorCallbacks.remove(listener);
    }

    public void setAudioEffectConfig(byte[] configStr) {
        // A null config is ignored, leaving any earlier effect config on the view.
        if (videoView != null && configStr != null) {
            videoView.setMgtvAudioEffectConfig(configStr);
        }
    }

    public boolean isAudioEffectValid() {
        if (videoView != null) {
            return videoView.isMgtvAudioEffectValid();
        }
        return false;
    }

    public void setAudioEffectEnable(boolean audioEffectEnable) {
        if (videoView != null) {
            videoView.setMgtvAudioEffectEnable(audioEffectEnable);
        }
    }

    public void addStatusCallback(MgtvPlayer.UpdateStatusListener listener) {
        if (!statusCallbacks.contains(listener)) statusCallbacks.add(listener);
    }

    public void removeStatusCallback(MgtvPlayer.UpdateStatusListener listener) {
        statusCallbacks.remove(listener);
    }

    public void notifyTsSkip(String url, int what, int extra) {
        // Ts-skip events share the warning listener list; the warning listener in this class
        // filters them before the first frame.
        for (MgtvPlayerListener.OnWarningListener warning : this.warningListeners) {
            if (warning != null) warning.onTsSkip(url, what, extra);
        }
    }

    public void addWarningListener(MgtvPlayerListener.OnWarningListener listener) {
        if (!warningListeners.contains(listener)) warningListeners.add(listener);
    }

    public void removeWarningListener(MgtvPlayerListener.OnWarningListener listener) {
        this.warningListeners.remove(listener);
    }

    public void addBufferCallback(MgtvPlayer.StateChangeListener listener) {
        if (!bufferCallbacks.contains(listener)) bufferCallbacks.add(listener);
    }

    public void removeBufferCallback(MgtvPlayer.StateChangeListener listener) {
        this.bufferCallbacks.remove(listener);
    }

    public void notifyWarning(int i, String s1, String s2, Object o) {
        for (MgtvPlayerListener.OnWarningListener warning : this.warningListeners) {
            if (warning != null) warning.onWarning(i, s1, s2, o);
        }
    }

    public void notifyStatusUpdate() {
        for (MgtvPlayer.UpdateStatusListener temp : this.statusCallbacks) {
            if (temp != null) temp.onUpdateStatus();
        }
    }

    private void applyReadDataSourceType(int type) {
        if (videoView != null) {
            videoView.setReadDataSourceType(type);
        }
    }
}
