/*
 * Wraps one video view in a FrameLayout and adds the bookkeeping, routing and UI around it. The
 * video view's callbacks are fixed fields, registered in createVideoView. Each one updates shared
 * flags such as waitingFirstFrame, isBuffering and isPlayStarted, then drives progressTicker and
 * playTimer, then forwards to the single listener the host set through the matching
 * setOnXxxListener method. Position, duration and playing-state queries ask the DLNA controller
 * first, then the cast controller, and fall back to the local view. startPlayer, resetPlayer and
 * cleanUp bracket each playback session: startPlayer applies the timeouts stored by the earlier
 * setters, and resume points are saved at pause, stop, error and surface loss. An InternalHandler
 * holding a weak reference runs the delayed buffering fade-in, a 500 ms download-speed poll and a
 * one-time ad-container announcement.
 */
package com.rallerel.player.player.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.rallerel.imgo.entity.AppConfig;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.media.config.NetPlayConfig;
import com.rallerel.media.p2p.P2pTaskFactory;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.MgtvPlayerListener;
import com.rallerel.media.player.helper.BuildHelper;
import com.rallerel.media.player.statistic.FlowDataStatistic;
import com.rallerel.media.player.subtitle.MediaFormat;
import com.rallerel.media.player.subtitle.SubtitleSource;
import com.rallerel.media.player.utils.UrlUtil;
import com.rallerel.media.recoder.GifRecorder;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.widget.ISubtitle;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.media.widget.MgtvVideoView;
import com.rallerel.player.R;
import com.rallerel.player.contract.PlayerEventHelper;
import com.rallerel.player.contract.PlayerHost;
import com.rallerel.player.contract.PlayerLayer2;
import com.rallerel.player.dlna.googlecast.GooglecastController;
import com.rallerel.player.event.MsgEntity;
import com.rallerel.player.net.NetStatusListener;
import com.rallerel.player.net.NetStatusMonitor;
import com.rallerel.player.record.BreakPoint;
import com.rallerel.player.record.PlayRecordManager;
import com.rallerel.player.touping.dataview.DLNAController;
import com.rallerel.player.touping.device.DlnaDevice;
import com.rallerel.player.utils.ExTicker;
import com.rallerel.player.utils.PathValidator;
import com.rallerel.player.utils.PlayTimer;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.utils.ViewUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.p2p.ImgoP2pTask;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

public class ImgoPlayerView extends FrameLayout implements PlayerHost {
    public static final String LOG_TAG = "[ImgoPlayerView]";
    /**
     * Display modes accepted by setDisplayType. Only DISPLAY_TYPE_FIT gives aspect ratio 1 on the
     * view; ORIGINAL and FILL both give 0.
     */
    public static final int DISPLAY_TYPE_ORIGINAL = 0;
    public static final int DISPLAY_TYPE_FIT = 1;
    public static final int DISPLAY_TYPE_FILL = 2;
    /**
     * Queued once from the constructor. The handler answers it by calling showAdContainer.
     */
    private static final int MSG_AD_CONTAINER = 16;
    /**
     * renderType stores VIEW_TYPE_* values, while getRenderType reports RENDER_TYPE_* values.
     * VIEW_TYPE_TEXTURE (2) maps to RENDER_TYPE_TEXTURE (1), and any other value maps to
     * RENDER_TYPE_SURFACE (0).
     */
    public static final int VIEW_TYPE_SURFACE = 1;
    public static final int VIEW_TYPE_TEXTURE = 2;
    public static final int RENDER_TYPE_SURFACE = 0;
    public static final int RENDER_TYPE_TEXTURE = 1;
    public static final String LOG_CALLBACK_TAG = "PlayerCallBack";
    /**
     * MSG_SHOW_BUFFERING_VIEW is posted with a 500 ms delay by showBufferingView and removed by
     * hideBufferingView. MSG_BUFFER_SPEED_UPDATE reposts itself every 500 ms while the speed
     * display condition in the handler holds.
     */
    public static final int MSG_SHOW_BUFFERING_VIEW = 14;
    public static final int MSG_BUFFER_SPEED_UPDATE = 15;
    /**
     * Assigned only after startPlayer accepts a path and hands it to the video view. Breakpoint
     * saving and casting read it.
     */
    public String playUrl;
    public BreakPoint breakPoint;
    public boolean isSpeedVisible;
    /**
     * Logical buffering-UI state, separate from the view's actual visibility. showBufferingView
     * sets it and hideBufferingView clears it. onEndBuffer returns early while it is false, so an
     * end-of-buffer with no matching start never reaches bufferListener.
     */
    public boolean isBufferViewShown;
    public View bufferingView;
    /**
     * The three timeouts are only stored here. startPlayer pushes them to the video view, so a
     * change takes effect at the next startPlayer.
     */
    public int dataReceiveTimeout;
    public int netConnectTimeout;
    public int bufferTimeout;
    public PlayRecordManager playRecordManager;
    /**
     * Set when info 900 arrives; cleared by startPlayer, resetPlayerInternal and cleanUp. The
     * error callback and the surface-destroyed callback save a breakpoint only while it is true,
     * so a failure before the first frame stores nothing.
     */
    public boolean isPlayStarted;
    /**
     * True from an accepted startPlayer until the first info 900 is handled. preparedCallback
     * forwards a prepare only while it is true, and the 900 branch uses it to run the DLNA, cast
     * or autoplay routing once per start.
     */
    public boolean waitingFirstFrame;
    /**
     * Stays null until setOnTickListener creates it, so every use checks for null first.
     */
    public ExTicker progressTicker;
    /**
     * startTimeMs is stamped in startPlayer. Both cost fields are measured from it: a start at
     * 1000 ms with a first frame at 1850 ms gives firstFrameCostMs 850.
     */
    public long startTimeMs;
    public long firstFrameCostMs;
    public long errorCostMs;
    /**
     * These are zeroed in startPlayer. getPerformanceInfo divides the two totals by the sample
     * count.
     */
    public int perfSampleCount;
    public int perfTotalA;
    public int perfTotalB;
    /**
     * bufferStartTime is stamped on info 701. Info 702 turns it into lastBufferTime.costMs and
     * adds that to either the buffer totals or the seek totals.
     */
    public long bufferStartTime;
    public int bufferCount;
    /**
     * Set by an accepted startPlayer and cleared by resetPlayerInternal. play() refuses to start
     * the view while it is false.
     */
    private boolean isSourceSet;
    private PlayerEventHelper.DLNAConnectListener googlecastListener;
    public long bufferTotalTime;
    public int seekCount;
    public long seekTotalTime;
    /**
     * One object is reused and overwritten on every completed buffer, so callers holding it see
     * later values.
     */
    public PlayerHost.LastBufferTime lastBufferTime = new PlayerHost.LastBufferTime();
    /**
     * Cleared at each startPlayer. Each error callback appends to it, so several errors in one
     * session accumulate. getErrorMsg replaces it with the view's own message.
     */
    public String errorMsg = "";
    public boolean breakPointApplied;
    public boolean isBuffering = false;
    /**
     * setDisplayType compares the incoming value with lastDisplayType to skip repeated requests
     * unless forced.
     */
    public int lastDisplayType = 0;
    public int displayType = 0;
    /**
     * Paused during buffering and local pauses, resumed on start and end of buffer, and reset in
     * cleanUp.
     */
    public PlayTimer playTimer = new PlayTimer();
    public boolean bufferingViewEnabled = true;
    /**
     * Chooses setVideoPath for the first session and resetVideoPath afterwards. Any prepare clears
     * it, and cleanUp sets it back to true.
     */
    public boolean isFirstPrepare = true;
    /**
     * Created during field initialisation, which runs before the constructor body, so the
     * constructor can already queue MSG_AD_CONTAINER on it.
     */
    public Handler handler = new ImgoPlayerView.InternalHandler(this);
    /**
     * Preview length in ms; 0 turns it off. While it is positive, getDuration reports it, and
     * seekToPosition ends playback for seeks at or past the real duration.
     */
    public int previewDuration;
    public int renderType;
    public boolean accurateSeekEnabled;
    public NetStatusMonitor netStatusMonitor;
    public PlayerEventHelper.DLNAPanelListener dlnaListener;
    public View overlayView;
    public GooglecastController googlecastController;
    public ReportParams reportParams;
    /**
     * Set by pauseByUser and cleared only when play() actually starts the view.
     */
    public boolean isPausedByUser;
    public String videoId;
    public Context context;
    public IVideoView videoView;
    public PlayerEventHelper.PlayerCompletionListener completionListener;
    public PlayerEventHelper.PlayerSeekCompleteListener seekCompleteListener;
    public PlayerEventHelper.PlayerPreparedListener preparedListener;
    public PlayerEventHelper.PlayerStartListener startListener;
    public PlayerEventHelper.PlayerPauseListener pauseListener;
    public PlayerEventHelper.PlayerErrorListener errorListener;
    public PlayerEventHelper.PlayerInfoListener infoListener;
    public PlayerEventHelper.PlayerBufferListener bufferListener;
    public PlayerEventHelper.PlayerTickListener tickListener;
    public PlayerEventHelper.PlayerWarningListener warningListener;
    /**
     * Separate from waitingFirstFrame. It gates only the one-time first-frame timing and the
     * forwarding of onTsSkip warnings, and isFirstFramePending exposes it.
     */
    public boolean firstFramePending = true;

    /**
     * Runs on each status change the video view reports and pushes a combined state to the event
     * bus observer. The playing flag comes from isPlayingNow, so it reflects the remote device
     * while DLNA or casting is active.
     */
    public IVideoView.OnUpdateStatusListener updateStatusCallback = new IVideoView.OnUpdateStatusListener() {
        @Override
        public void onUpdateStatus() {
            if (ImgoPlayerView.this.eventBus.getStateObserver() != null) {
                ImgoPlayerView.this.eventBus.getStateObserver().playState(
                        ImgoPlayerView.this.isPlayingNow(),
                        ImgoPlayerView.this.videoView.isPrepared(),
                        ImgoPlayerView.this.videoView.isCompletion());
            }

        }
    };

    public IVideoView.OnPreparedListener preparedCallback = new IVideoView.OnPreparedListener() {
        @Override
        public void onPrepared() {
            // Cleared on every prepare, including ones dropped below, so the next startPlayer
            // takes the resetVideoPath branch.
            if (ImgoPlayerView.this.isFirstPrepare) {
                ImgoPlayerView.this.isFirstPrepare = false;
            }
            // Prepares that arrive after the first frame, for example on a source change, are not
            // forwarded to preparedListener.
            if (!ImgoPlayerView.this.waitingFirstFrame) {
                return;
            }
            // getDuration reads the DLNA controller's duration while DLNA is enabled, so the
            // controller is seeded with the local duration here.
            if (ImgoPlayerView.this.dlnaController.isDLNAEnabled()) {
                ImgoPlayerView.this.dlnaController.setDuration(ImgoPlayerView.this.videoView.getDuration());
            }

            if (ImgoPlayerView.this.preparedListener != null) {
                ImgoPlayerView.this.preparedListener.onPrepared();
            }

            MLog.d("10", ImgoPlayerView.this.getLogTag(), StringUtil2.concatWithTag("PlayerCallBack", "onPrepared", "OUT"));
        }
    };

    public IVideoView.OnStartListener startCallback = new IVideoView.OnStartListener() {
        @Override
        public void onStart() {
            MLog.d("10", ImgoPlayerView.this.getLogTag(), StringUtil2.concatWithTag("PlayerCallBack", "onStart", "IN"));
            ImgoPlayerView.this.netStatusMonitor.onPlayerStart();
            // A start that arrives mid-buffer leaves the ticker paused; the 702 branch resumes it
            // once data flows. playTimer is resumed either way.
            if (!ImgoPlayerView.this.isBuffering && ImgoPlayerView.this.progressTicker != null) {
                ImgoPlayerView.this.progressTicker.resume();
            }
            ImgoPlayerView.this.playTimer.resume();

            if (ImgoPlayerView.this.startListener != null) {
                ImgoPlayerView.this.startListener.onStart();
            }

            MLog.d("10", ImgoPlayerView.this.getLogTag(), StringUtil2.concatWithTag("PlayerCallBack", "onStart", "OUT"));
        }
    };

    public IVideoView.OnPauseListener pauseCallback = new IVideoView.OnPauseListener() {
        @Override
        public void onPause() {
            MLog.d("10", ImgoPlayerView.this.getLogTag(), StringUtil2.concatWithTag("PlayerCallBack", "onPause", "IN"));
            // Pauses the ticker and playTimer together, so neither progress ticks nor play time
            // advance while the player is paused.
            ImgoPlayerView.this.netStatusMonitor.onPlayerPause();
            if (ImgoPlayerView.this.progressTicker != null) {
                ImgoPlayerView.this.progressTicker.pause();
            }

            ImgoPlayerView.this.playTimer.pause();
            if (ImgoPlayerView.this.pauseListener != null) {
                ImgoPlayerView.this.pauseListener.onPause();
            }

            MLog.d("10", ImgoPlayerView.this.getLogTag(), StringUtil2.concatWithTag("PlayerCallBack", "onPause", "OUT"));
        }
    };

    public IVideoView.OnCompletionListener completionCallback = new IVideoView.OnCompletionListener() {
        @Override
        public void onCompletion(int what, int extra) {
            ImgoPlayerView.this.onInnerCompletion(what, extra);
        }
    };

    public IVideoView.OnErrorListener errorCallback = new IVideoView.OnErrorListener() {
        @Override
        public boolean onError(int what, int extra) {
            // The failing URL is appended on each error, building one string for the whole
            // session.
            if (ImgoPlayerView.this.videoView != null) {
                ImgoPlayerView view = ImgoPlayerView.this;
                view.errorMsg = view.errorMsg + "_ErrorUrl_" + ImgoPlayerView.this.videoView.getErrorUrl() + "/n";
            }

            MLog.d("10", ImgoPlayerView.this.getLogTag(), StringUtil2.concatWithTag(new String[]{"[播放失败]PlayerCallBack", "onError", "IN.what:" + what, ",extra:" + extra, ",coretype:mgtv", ",errorMsg:" + ImgoPlayerView.this.errorMsg}));
            // The ticker is stopped rather than paused; the next session restarts it on its
            // first-frame info.
            if (ImgoPlayerView.this.progressTicker != null) {
                ImgoPlayerView.this.progressTicker.stop();
            }

            // A resume point is saved only if the first frame was shown. An exception here is
            // swallowed so that notifyError still runs.
            if (ImgoPlayerView.this.isPlayStarted) {
                try {
                    PlayerUtil.saveBreakPoint(ImgoPlayerView.this.playRecordManager, ImgoPlayerView.this.videoId, ImgoPlayerView.this.playUrl, ImgoPlayerView.this.getCurrentPosition(), ImgoPlayerView.this.getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            ImgoPlayerView.this.notifyError(what, extra);
            MLog.d("10", ImgoPlayerView.this.getLogTag(), StringUtil2.concatWithTag("PlayerCallBack", "onError", "OUT, saveBreakPoint"));
            // Network monitoring ends with the failed session; startPlayer starts it again.
            ImgoPlayerView.this.netStatusMonitor.stop(ImgoPlayerView.this.context);
            return true;
        }
    };


    public IVideoView.OnSeekCompleteListener seekCompleteCallback = new IVideoView.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete() {
            long position = (long) ImgoPlayerView.this.getCurrentPosition();
            MLog.d("10", ImgoPlayerView.this.getLogTag(), StringUtil2.concatWithTag("PlayerCallBack", "onSeekComplete", "IN.Position:" + position));

            if (ImgoPlayerView.this.seekCompleteListener != null) {
                ImgoPlayerView.this.seekCompleteListener.onSeekComplete();
            }

            MLog.d("10", ImgoPlayerView.this.getLogTag(), StringUtil2.concatWithTag("PlayerCallBack", "onSeekComplete", "OUT"));
        }
    };

    public IVideoView.OnInfoListener infoCallback = new IVideoView.OnInfoListener() {
        public boolean onInfo(int what, int extra) {
            // Set before the switch, so any 900 marks playback as started, even one that arrives
            // after the first-frame routing has already run.
            if (what == 900) {
                ImgoPlayerView.this.isPlayStarted = true;
            }

            switch (what) {
                // Start of buffering: the stall start is stamped, and the ticker and timer are
                // paused so reported progress does not advance while stalled. onStartBuffer then
                // shows the buffering UI before infoListener hears the event.
                case 701:
                    ImgoPlayerView.this.isBuffering = true;
                    ImgoPlayerView.this.bufferStartTime = System.currentTimeMillis();
                    if (ImgoPlayerView.this.progressTicker != null) {
                        ImgoPlayerView.this.progressTicker.pause();
                    }

                    ImgoPlayerView.this.playTimer.pause();
                    ImgoPlayerView.this.onStartBuffer(extra);
                    if (ImgoPlayerView.this.infoListener != null) {
                        ImgoPlayerView.this.infoListener.onInfo(what, extra);
                    }
                    break;
                case 702:
                    // Only a stall that began with 701 is measured. For example, with
                    // bufferStartTime 10000 and now 10750, costMs is 750. extra 2 counts it as a
                    // seek (seekCount +1, seekTotalTime +750); any other extra counts it as an
                    // ordinary buffer.
                    if (ImgoPlayerView.this.isBuffering) {
                        // A zero start time means no stamp was taken, so the cost is recorded as 0
                        // rather than the full wall-clock time.
                        if (ImgoPlayerView.this.bufferStartTime > 0L) {
                            ImgoPlayerView.this.lastBufferTime.costMs = System.currentTimeMillis() - ImgoPlayerView.this.bufferStartTime;
                        } else {
                            ImgoPlayerView.this.lastBufferTime.costMs = 0L;
                        }

                        ImgoPlayerView.this.lastBufferTime.isSeek = 0;
                        if (extra == 2) {
                            ImgoPlayerView.this.lastBufferTime.isSeek = 1;
                            ++ImgoPlayerView.this.seekCount;
                            ImgoPlayerView.this.seekTotalTime += ImgoPlayerView.this.lastBufferTime.costMs;
                        } else {
                            ++ImgoPlayerView.this.bufferCount;
                            ImgoPlayerView.this.bufferTotalTime += ImgoPlayerView.this.lastBufferTime.costMs;
                        }

                        ImgoPlayerView.this.isBuffering = false;
                    }

                    // The ticker resumes only if playback is running, so a stall that ends while
                    // paused leaves it paused. playTimer resumes regardless.
                    if (ImgoPlayerView.this.progressTicker != null && ImgoPlayerView.this.isPlayingNow()) {
                        ImgoPlayerView.this.progressTicker.resume();
                    }

                    ImgoPlayerView.this.playTimer.resume();
                    ImgoPlayerView.this.onEndBuffer(extra);
                    if (ImgoPlayerView.this.infoListener != null) {
                        ImgoPlayerView.this.infoListener.onInfo(what, extra);
                    }
                    break;
                case 900:
                    // The first-frame cost is measured once per startPlayer, because startPlayer
                    // sets firstFramePending back to true.
                    if (ImgoPlayerView.this.firstFramePending) {
                        ImgoPlayerView.this.firstFrameCostMs = System.currentTimeMillis() - ImgoPlayerView.this.startTimeMs;
                        ImgoPlayerView.this.firstFramePending = false;
                    }

                    // First render of this session. The ticker starts, and then exactly one of
                    // three routes runs. With DLNA enabled, the local view pauses and the DLNA
                    // device is told to play. If the cast controller wants to cast, the observer
                    // gets a tick, the local view pauses and the URL with its position is handed
                    // over. Otherwise, with autoplay off, the view pauses on the first frame.
                    if (ImgoPlayerView.this.waitingFirstFrame) {
                        if (ImgoPlayerView.this.progressTicker != null) {
                            ImgoPlayerView.this.progressTicker.start();
                        }

                        if (ImgoPlayerView.this.infoListener != null) {
                            ImgoPlayerView.this.infoListener.onInfo(what, extra);
                        }

                        if (ImgoPlayerView.this.dlnaController.isDLNAEnabled()) {
                            ImgoPlayerView.this.videoView.pause();
                            ImgoPlayerView.this.dlnaController.notifyDLNAPlay();
                        } else if (ImgoPlayerView.this.googlecastController.shouldCast()) {
                            if (ImgoPlayerView.this.eventBus.getStateObserver() != null) {
                                ImgoPlayerView.this.eventBus.getStateObserver().tick(ImgoPlayerView.this.getCurrentPosition(), 0, ImgoPlayerView.this.getTotalBuffering());
                            }

                            ImgoPlayerView.this.videoView.pause();
                            String url = ImgoPlayerView.this.playUrl;
                            if (!TextUtils.isEmpty(url) && ImgoPlayerView.this.googlecastListener != null) {
                                // The pending flag is cleared just before the URL goes to the
                                // listener. It stays set when there is no URL or no listener.
                                ImgoPlayerView.this.googlecastController.castPending = false;
                                ImgoPlayerView.this.googlecastListener.castVideo(url, ImgoPlayerView.this.getCurrentPosition(), ImgoPlayerView.this.getDuration());
                            }
                        } else if (!PlayerUtil.isAutoPlay()) {
                            ImgoPlayerView.this.videoView.pause();
                        }

                        if (ImgoPlayerView.this.videoView != null) {
                            MLog.d("10", ImgoPlayerView.this.getLogTag(), StringUtil2.concatWithTag("PlayerCallBack", "onInfo", "MEDIA_INFO_RENDERING_START width:" + ImgoPlayerView.this.videoView.getVideoWidth() + ",height:" + ImgoPlayerView.this.videoView.getVideoHeight()));
                        }

                        // Clearing the flag here makes the routing above run once per startPlayer.
                        ImgoPlayerView.this.waitingFirstFrame = false;
                    }
                    MLog.d("10", ImgoPlayerView.this.getLogTag(), StringUtil2.concatWithTag("PlayerCallBack", "onInfo", "OUT"));
                    break;
                // Every other code is forwarded unchanged. A 900 that arrives after the
                // first-frame routing is not forwarded.
                default:
                    if (ImgoPlayerView.this.infoListener != null) {
                        ImgoPlayerView.this.infoListener.onInfo(what, extra);
                    }
            }

            return true;
        }
    };

    public MgtvPlayerListener.OnWarningListener warningCallback = new MgtvPlayerListener.OnWarningListener() {
        public void onTsSkip(String tsUrl, int indexedLen, int unIndexedLen) {
            // TS-skip warnings are held back until the first frame has rendered. General warnings
            // are always forwarded, without the obj argument.
            if (!ImgoPlayerView.this.isFirstFramePending() && ImgoPlayerView.this.warningListener != null) {
                ImgoPlayerView.this.warningListener.onTsSkip(tsUrl, indexedLen, unIndexedLen);
            }

        }

        public void onWarning(int what, String extra, String time, Object obj) {
            if (ImgoPlayerView.this.warningListener != null) {
                ImgoPlayerView.this.warningListener.onWarning(what, extra, time);
            }

        }
    };
    private boolean showDebugPanel;
    public PlayerEventHelper.DLNAPanelListener dlnaCallback = new PlayerEventHelper.DLNAPanelListener() {
        // Copies the local view's position and duration into the DLNA controller before the host
        // is told that remote playback has begun.
        public void onDLNAPlay() {
            MLog.i("10", ImgoPlayerView.this.getLogTag(), "OnDLNAListener onPlay:" + ImgoPlayerView.this.getCurrentPosition());
            ImgoPlayerView.this.dlnaController.setPosition(ImgoPlayerView.this.videoView.getCurrentPosition());
            ImgoPlayerView.this.dlnaController.setDuration(ImgoPlayerView.this.videoView.getDuration());
            if (ImgoPlayerView.this.dlnaListener != null) {
                ImgoPlayerView.this.dlnaListener.onDLNAPlay();
            }
        }

        // Remote resume and pause drive the ticker and playTimer, so progress reporting follows
        // the DLNA device rather than the paused local view.
        public void onDLNAResume() {
            MLog.i("10", ImgoPlayerView.this.getLogTag(), "OnDLNAListener onResume:" + ImgoPlayerView.this.getCurrentPosition());

            if (ImgoPlayerView.this.progressTicker != null) {
                ImgoPlayerView.this.progressTicker.resume();
            }

            ImgoPlayerView.this.playTimer.resume();
            if (ImgoPlayerView.this.dlnaListener != null) {
                ImgoPlayerView.this.dlnaListener.onDLNAResume();
            }

        }

        public void onDLNAPause() {
            if (ImgoPlayerView.this.progressTicker != null) {
                ImgoPlayerView.this.progressTicker.pause();
            }

            ImgoPlayerView.this.playTimer.pause();
            if (ImgoPlayerView.this.dlnaListener != null) {
                ImgoPlayerView.this.dlnaListener.onDLNAPause();
            }

        }

        public void onDLNAProgressChanged(int progress) {
            if (ImgoPlayerView.this.dlnaListener != null) {
                ImgoPlayerView.this.dlnaListener.onDLNAProgressChanged(progress);
            }

        }

        public void onDLNADurationChanged(int progress) {
            if (ImgoPlayerView.this.dlnaListener != null) {
                ImgoPlayerView.this.dlnaListener.onDLNADurationChanged(progress);
            }

        }
    };
    public IVideoView.SurfaceHolderListener surfaceCallback = new IVideoView.SurfaceHolderListener() {
        public void surfaceDestroyed() {
            MLog.d("10", ImgoPlayerView.this.getLogTag(), StringUtil2.concatWithTag("PlayerCallBack", "surfaceDestroyed ", " saveBreakPoint:" + (ImgoPlayerView.this.isPlayStarted && !ImgoPlayerView.this.videoView.isCompletion())));
            // A position is stored only if playback began and has not finished, so a completed
            // video does not leave a resume point at its end.
            if (ImgoPlayerView.this.isPlayStarted && !ImgoPlayerView.this.videoView.isCompletion()) {
                PlayerUtil.saveBreakPoint(ImgoPlayerView.this.playRecordManager, ImgoPlayerView.this.videoId, ImgoPlayerView.this.playUrl, ImgoPlayerView.this.getCurrentPosition(), ImgoPlayerView.this.getDuration());
            }

        }

        public void surfaceCreated() {
            MLog.d("10", ImgoPlayerView.this.getLogTag(), StringUtil2.concatWithTag(new String[]{"PlayerCallBack", "surfaceCreated"}));
        }

        public void surfaceChanged() {
            MLog.d("10", ImgoPlayerView.this.getLogTag(), StringUtil2.concatWithTag(new String[]{"PlayerCallBack", "surfaceChanged"}));
        }
    };
    public IVideoView.OnChangeSourceListener changeSourceCallback = new IVideoView.OnChangeSourceListener() {
        @Override
        public void onChangeSourceInfo(String url, int from, int to) {
            // Source-change events are relayed unchanged; with no listener set they are dropped.
            if (ImgoPlayerView.this.changeSourceListener != null) {
                ImgoPlayerView.this.changeSourceListener.onChangeSourceInfo(url, from, to);
            }

        }

        @Override
        public void onChangeSourceSuccess(String url, int from, int to) {
            if (ImgoPlayerView.this.changeSourceListener != null) {
                ImgoPlayerView.this.changeSourceListener.onChangeSourceSuccess(url, from, to);
            }
        }

        @Override
        public void onChangeSourceFailed(String url, int from, int to) {
            if (ImgoPlayerView.this.changeSourceListener != null) {
                ImgoPlayerView.this.changeSourceListener.onChangeSourceFailed(url, from, to);
            }
        }
    };
    /**
     * Created in the constructor before initPlayer, because bindDlnaController registers callbacks
     * on it.
     */
    public DLNAController dlnaController;
    public PlayerLayer2 eventBus;
    private FrameLayout adContainer;
    public String tag = "default";
    public PlayerEventHelper.PlayerChangeSourceListener changeSourceListener;

    /**
     * Prefixes log lines with the view's log key once the video view exists.
     */
    public String getLogTag() {
        return this.videoView == null ? "[ImgoPlayerView]" : "[" + this.videoView.getLogTagKey() + "][ImgoPlayerView]";
    }

    public ImgoPlayerView(Context context, PlayerLayer2 eventBus, boolean showDebugPanel) {
        // The order matters: eventBus and dlnaController must exist before initPlayer binds
        // callbacks to them. The ad container is added after the video view, so it draws above it.
        // Message 16 is handled after the constructor returns, which announces the container once
        // the view is built.
        super(context);
        this.eventBus = eventBus;
        this.dlnaController = new DLNAController(eventBus);
        this.showDebugPanel = showDebugPanel;
        this.initPlayer(context);
        this.adContainer = new FrameLayout(context);
        this.adContainer.setId(R.id.id_ai_ad_container);
        this.addView(this.adContainer);
        this.handler.sendEmptyMessage(16);
    }

    public void initPlayer(Context context) {
        // Type 2 is VIEW_TYPE_TEXTURE, and a TextureView draws only in a hardware-accelerated
        // window. Acceleration is therefore turned on for the activity before the view is created.
        if (context instanceof Activity && PlayerUtil.getRenderViewType() == 2) {
            ScreenUtil.setHardwareAccelerated((Activity) context);
        }

        this.context = context;
        // In a layout-editor preview no player is built, so videoView and netStatusMonitor stay
        // null there.
        if (!this.isInEditMode()) {
            this.createVideoView(PlayerUtil.getRenderViewType());
            this.netStatusMonitor = new NetStatusMonitor();
            this.bindDlnaController();
            this.initGooglecast();
            this.observeHardwareRender();
        }
    }

    private void createVideoView(int renderType) {
        // Removes the old view first, so that a recreation leaves only one video view in the
        // layout.
        if (this.videoView != null) {
            ViewUtil.removeView(this, (View) this.videoView);
        }

        // The hardware-render preference overrides the caller: a request for 2 becomes 1 once the
        // preference is false.
        if (!this.isHardwareRenderEnabled()) {
            renderType = 1;
        }

        if (this.showDebugPanel) {
            this.videoView = new MgtvVideoView(this.context, renderType, true, true);
            this.videoView.showDebugPanel(AppConfig.debugMode);
        } else {
            this.videoView = new MgtvVideoView(this.context, renderType);
        }

        this.renderType = renderType;
        MLog.d("10", "[ImgoPlayerView]", "new MgtvVideoView renderType:" + renderType + ", isTextureViewValid:" + this.isHardwareRenderEnabled());
        // The record manager is fetched again on every creation, so recreating the view replaces
        // it as well.
        this.playRecordManager = PlayerUtil.getPlayRecordManager(this.context);
        // Every callback field is registered on the new instance, so a recreated view reports to
        // the same listeners as the old one.
        this.videoView.setOnCompletionListener(this.completionCallback);
        this.videoView.setOnPreparedListener(this.preparedCallback);
        this.videoView.setOnStartListener(this.startCallback);
        this.videoView.setOnPauseListener(this.pauseCallback);
        this.videoView.setOnSeekCompleteListener(this.seekCompleteCallback);
        this.videoView.setSurfaceHolderListener(this.surfaceCallback);
        this.videoView.setOnInfoListener(this.infoCallback);
        this.videoView.setOnErrorListener(this.errorCallback);
        this.videoView.setOnWarningListener(this.warningCallback);
        this.videoView.setOnChangeSourceListener(this.changeSourceCallback);
        this.videoView.setOnUpdateStatusListener(this.updateStatusCallback);
        this.videoView.enableTsSkipError(true);
        // -1 is MATCH_PARENT and 17 is Gravity.CENTER, so the video fills this layout and stays
        // centred.
        LayoutParams lp = new LayoutParams(-1, -1, 17);
        ViewUtil.addView(this, (View) this.videoView, lp);
    }

    public void setImgoPlayerDebug(boolean isDebug) {
        if (this.videoView != null) {
            this.videoView.setPlayerDebug(isDebug);
        }

    }

    public void bindDlnaController() {
        this.dlnaController.setDlnaCallback(this.dlnaCallback);
        this.dlnaController.setPositionProvider(new DLNAController.PositionProvider() {
            // Reads the local view directly. getCurrentPosition would return the DLNA position
            // while connected, which would feed the controller its own value.
            public int getCurrentPosition() {
                return ImgoPlayerView.this.videoView.getCurrentPosition();
            }

            // The end of remote playback is treated as completion: the ticker stops, the
            // breakpoint is dropped, and completion (0, 0) plus a hide_control message are posted
            // on the main thread.
            public void onDlnaExit() {
                MLog.i("10", ImgoPlayerView.this.getLogTag(), "DLNAController Notifier onComplete");
                if (ImgoPlayerView.this.progressTicker != null) {
                    ImgoPlayerView.this.progressTicker.stop();
                }

                ImgoPlayerView.this.breakPoint = null;

                PlayerUtil.runOnMainThread(new Runnable() {
                    public void run() {
                        if (ImgoPlayerView.this.completionListener != null) {
                            ImgoPlayerView.this.completionListener.onCompletion(0, 0);
                        }

                        ImgoPlayerView.this.eventBus.sendMessage(new MsgEntity("hide_control"), "control");
                    }
                });
            }

            public void onDlnaStop() {
                // Saves the current position, then seeks the local view to the position
                // getCurrentPosition reports. While DLNA is still connected, that value comes from
                // the DLNA controller.
                MLog.d("10", ImgoPlayerView.this.getLogTag(), StringUtil2.concatWithTag(new String[]{"PlayerCallBack", "DLNA onStop,save pos=" + ImgoPlayerView.this.getCurrentPosition()}));
                ImgoPlayerView.this.saveBreakPoint();
                ImgoPlayerView.this.videoView.seekTo(ImgoPlayerView.this.getCurrentPosition());
            }
        });
    }

    private void initGooglecast() {
        this.googlecastController = new GooglecastController(this.context);
        this.googlecastController.setListener(new GooglecastController.GooglecastListener() {
            public void onCastConnected() {
                // Once a cast session connects, the current URL, position and duration go to the
                // host's cast listener, and the local view pauses. Nothing happens when no URL is
                // loaded.
                String url = ImgoPlayerView.this.playUrl;
                if (!TextUtils.isEmpty(url) && ImgoPlayerView.this.googlecastController != null) {
                    if (ImgoPlayerView.this.googlecastListener != null) {
                        ImgoPlayerView.this.googlecastListener.castVideo(url, ImgoPlayerView.this.getCurrentPosition(), ImgoPlayerView.this.getDuration());
                    }

                    ImgoPlayerView.this.videoView.pause();
                }

            }

            // Ends the session in the same way as onDlnaExit: ticker stopped, breakpoint dropped,
            // and completion plus hide_control posted on the main thread.
            public void onCastComplete() {
                if (ImgoPlayerView.this.progressTicker != null) {
                    ImgoPlayerView.this.progressTicker.stop();
                }

                ImgoPlayerView.this.breakPoint = null;

                PlayerUtil.runOnMainThread(new Runnable() {
                    public void run() {
                        if (ImgoPlayerView.this.completionListener != null) {
                            ImgoPlayerView.this.completionListener.onCompletion(0, 0);
                        }

                        ImgoPlayerView.this.eventBus.sendMessage(new MsgEntity("hide_control"), "control");
                    }
                });
            }

            public void onCastSessionEvent() {
                if (ImgoPlayerView.this.googlecastListener != null) {
                    ImgoPlayerView.this.googlecastListener.onCastSessionEvent();
                }

            }

            public void onCastStop() {
                // Saves a breakpoint, then moves the local view to the last cast position so local
                // playback continues from where casting stopped.
                ImgoPlayerView.this.saveBreakPoint();
                ImgoPlayerView.this.videoView.seekTo(ImgoPlayerView.this.googlecastController.getCastPosition());
                if (ImgoPlayerView.this.googlecastListener != null) {
                    ImgoPlayerView.this.googlecastListener.onCastStopped();
                }

            }

            public void onCastProgress(long pos, long duration) {
                // The pos and duration arguments are not used. getDuration and getCurrentPosition
                // read the cast controller while casting, and go out as {duration, position}. The
                // local view is paused again if it began playing.
                if (ImgoPlayerView.this.googlecastController.isCasting()) {
                    MsgEntity msgEntity = new MsgEntity("update_duration_position");
                    msgEntity.values = new int[]{ImgoPlayerView.this.getDuration(), ImgoPlayerView.this.getCurrentPosition()};
                    ImgoPlayerView.this.eventBus.sendMessage(msgEntity, "control");
                    if (ImgoPlayerView.this.videoView.isPlaying()) {
                        ImgoPlayerView.this.videoView.pause();
                    }
                }

            }
        });
    }

    public GooglecastController getGooglecastController() {
        return this.googlecastController;
    }

    public void observeHardwareRender() {
        // A one-time layout check; the listener removes itself at the end. It compares the stored
        // preference with the window's real acceleration state. It warns when acceleration
        // returned after being off, and it rebuilds a texture view as a surface view when the
        // window is not accelerated. It then stores the new state and reports lack of support only
        // once, through the reported flag.
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                if (!PrefUtils.getBoolean("pref_player_hardware_render_open", true) && ImgoPlayerView.this.isHardwareAccelerated() && ImgoPlayerView.this.warningListener != null) {
                    ImgoPlayerView.this.warningListener.onWarning(80000003, "0", "");
                }

                // Example: the preference is true (the default), the window is not accelerated and
                // renderType is 2. The view is stopped and recreated with type 1, and the
                // preference is then written as false.
                if (!ImgoPlayerView.this.isHardwareAccelerated() && ImgoPlayerView.this.renderType == 2 && ImgoPlayerView.this.isHardwareRenderEnabled()) {
                    if (ImgoPlayerView.this.videoView != null) {
                        ImgoPlayerView.this.videoView.stop();
                    }

                    ImgoPlayerView.this.createVideoView(1);
                }

                PrefUtils.putBoolean("pref_player_hardware_render_open", ImgoPlayerView.this.isHardwareAccelerated());
                if (!ImgoPlayerView.this.isHardwareAccelerated() && !PrefUtils.getBoolean("pref_player_hardware_render_unsupport_reported", false) && ImgoPlayerView.this.warningListener != null) {
                    ImgoPlayerView.this.warningListener.onWarning(80000002, "0", "");
                    PrefUtils.putBoolean("pref_player_hardware_render_unsupport_reported", true);
                }

                MLog.i("10", ImgoPlayerView.this.getLogTag(), "onGlobalLayout " + PrefUtils.getBoolean("pref_player_hardware_render_open", true));
                ImgoPlayerView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * netStatusMonitor is null in edit mode, so this call would throw there.
     */
    public void setOnNetStatusChangedListener(NetStatusListener listener) {
        this.netStatusMonitor.setListener(listener);
    }

    public boolean isHardwareRenderEnabled() {
        return PrefUtils.getBoolean("pref_player_hardware_render_open", true);
    }

    public void setDisplayType(int displayType, boolean force) {
        MLog.d("00", "[ImgoPlayerView]", "displayType = " + displayType + ", force = " + force);
        // Nothing changes when the type matches the last applied one, unless force is true.
        if (this.videoView != null && (this.lastDisplayType != displayType || force)) {
            this.displayType = displayType;
            if (this.displayType != 1) {
                this.videoView.setAspectRatio(0);
            } else {
                this.videoView.setAspectRatio(1);
            }

            this.lastDisplayType = this.displayType;
        }

    }

    public void setOverlayView(View overlayView) {
        this.overlayView = overlayView;
        if (this.overlayView != null) {
            LayoutParams lp = new LayoutParams(-1, -1, 17);
            ViewUtil.addView(this, this.overlayView, lp);
        }

    }

    public void setBufferingView(View bufferingView) {
        // The view must start INVISIBLE, because showBufferingView schedules the fade-in only when
        // visibility is INVISIBLE. Passing null throws here.
        this.bufferingView = bufferingView;
        this.bufferingView.setVisibility(View.INVISIBLE);
        LayoutParams lp = new LayoutParams(-1, -1, 17);
        this.addView(this.bufferingView, lp);
    }

    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        if (this.videoView != null) {
            this.videoView.setZOrderMediaOverlay(isMediaOverlay);
        }

    }

    public void notifyError(int what, int extra) {
        // Error cost is the wall time since the last startPlayer stamp.
        this.errorCostMs = System.currentTimeMillis() - this.startTimeMs;
        if (this.errorListener != null) {
            this.errorListener.onError(what, extra);
        }

    }

    public void setReadDataSourceType(int readDataSourceType) {
        if (this.videoView != null) {
            this.videoView.setReadDataSourceType(readDataSourceType);
        }
    }

    /**
     * A blank or null path, or a path the validator rejects, reports error 7000011 and stops
     * monitoring; the validator's code goes in as extra. An accepted path saves the previous
     * video's position, resets all per-session state and statistics, applies the timeouts and
     * report params, and loads the path with an optional P2P task and proxy path. It then records
     * playUrl and starts network monitoring.
     */
    public void startPlayer(int readDataSourceType, String path, ImgoP2pTask imgoP2pTask, String tempPath, String videoId) {
        MLog.d("10", this.getLogTag(), StringUtil2.concat(new String[]{"startPlayer path:" + path + ",proxypath:" + tempPath}));
        this.setReadDataSourceType(readDataSourceType);
        this.errorMsg = "";
        // Ends any buffering UI left from the previous session. It does nothing if none is shown.
        this.onEndBuffer(1);
        if (this.progressTicker != null) {
            this.progressTicker.stop();
        }

        int errorCode;
        if (path != null && !"".equals(path.trim())) {
            errorCode = PathValidator.validate(path);
            if (errorCode != 0) {
                this.notifyError(7000011, errorCode);
                this.netStatusMonitor.stop(this.context);
            } else {
                if (PlayerUtil.isLocalVideo(Uri.parse(path))) {
                    MLog.d("10", this.getLogTag(), "startPlayer LocalVideo Size:" + (new File(path)).length());
                }

                // Runs before videoId is replaced, so the outgoing position is stored under the
                // previous video's id and URL.
                this.saveBreakPoint();
                this.isBuffering = false;
                this.isPlayStarted = false;
                this.waitingFirstFrame = true;
                this.videoId = videoId;
                this.firstFramePending = true;
                this.isSourceSet = true;
                this.firstFrameCostMs = 0L;
                this.errorCostMs = 0L;
                this.startTimeMs = System.currentTimeMillis();
                this.perfSampleCount = 0;
                this.perfTotalA = 0;
                this.perfTotalB = 0;
                this.bufferCount = 0;
                this.bufferTotalTime = 0L;
                this.seekCount = 0;
                this.seekTotalTime = 0L;
                this.videoView.setTimeout(this.netConnectTimeout, this.dataReceiveTimeout);
                this.videoView.setBufferTimeout(this.bufferTimeout);
                // The source-switching module is closed unless both the player and this path
                // support it.
                if (!this.isChangeSourceSupported() || !PlayerUtil.isImgoSourceSupported(path)) {
                    this.openImgoSourceModule(false);
                }

                // A local path reclassifies VOD reporting as LOCAL. Other video types are left as
                // they are.
                if (UrlUtil.isLocal(path) && this.reportParams != null && this.reportParams.getVideoType() == ReportParams.VideoType.VOD) {
                    this.reportParams.setVideoType(ReportParams.VideoType.LOCAL);
                }

                this.videoView.setReportParams(this.reportParams);
                // The first session sets the path; later sessions reset it on the existing player.
                if (this.isFirstPrepare) {
                    MLog.d("10", this.getLogTag(), StringUtil2.concat(new String[]{"setVideoPath path:" + path + ",proxypath:" + tempPath}));
                    this.videoView.setVideoPath(path, P2pTaskFactory.create(imgoP2pTask), tempPath);
                } else {
                    MLog.d("10", this.getLogTag(), StringUtil2.concat(new String[]{"resetVideoPath path:" + path + ",proxypath:" + tempPath}));
                    this.videoView.resetVideoPath(path, P2pTaskFactory.create(imgoP2pTask), tempPath);
                }

                this.playUrl = path;
                this.netStatusMonitor.start(this.context);
            }
        } else {
            this.notifyError(7000011, 0);
            this.netStatusMonitor.stop(this.context);
        }

    }

    public void setNetWorkConnectTimeout(int netWorkConnectTimeout) {
        MLog.d("10", this.getLogTag(), StringUtil2.concat(new String[]{"setNetWorkConnectTimeout:" + netWorkConnectTimeout}));
        this.netConnectTimeout = netWorkConnectTimeout;
    }

    public void setDataReceiveTimeout(int dataReceiveTimeout) {
        MLog.d("10", this.getLogTag(), StringUtil2.concat(new String[]{"setDataReceiveTimeout:" + dataReceiveTimeout}));
        this.dataReceiveTimeout = dataReceiveTimeout;
    }

    public void setBufferTimeout(int bufferTimeout) {
        this.bufferTimeout = bufferTimeout;
    }

    public void stopPlayer() {
        MLog.d("10", this.getLogTag(), StringUtil2.concat(new String[]{"player stop"}));
        this.videoView.stop();
    }

    public void resetPlayer(boolean liveDown) {
        this.resetPlayerInternal(liveDown, false);
    }

    /**
     * With liveDown the position is saved before the reset, while it can still be read.
     * isSingleSurface also resets the renderer. DLNA is always stopped, and the control layer
     * receives long_press_end.
     */
    public void resetPlayerInternal(boolean liveDown, boolean isSingleSurface) {
        MLog.d("10", this.getLogTag(), StringUtil2.concat(new String[]{"player reset"}));
        this.isPlayStarted = false;
        this.eventBus.sendMessage(new MsgEntity("long_press_end"), "control");
        if (liveDown) {
            this.saveBreakPoint();
        }

        this.firstFramePending = true;
        this.isBuffering = false;
        this.isSourceSet = false;
        if (this.progressTicker != null) {
            this.progressTicker.stop();
        }
        this.videoView.cleanUri();
        this.videoView.reset();
        if (isSingleSurface) {
            this.videoView.resetRender();
        }

        this.dlnaController.stopDLNA();
    }

    public void saveBreakPoint() {
        // Nothing is stored at position 0, with a blank id, or after completion. An existing
        // resume point is therefore not overwritten by a fresh start at 0. The position can come
        // from DLNA or cast.
        if (this.getCurrentPosition() != 0 && this.videoId != null && !"".equals(this.videoId.trim()) && !this.videoView.isCompletion()) {
            MLog.d("10", this.getLogTag(), StringUtil2.concatWithTag(new String[]{"PlayerCallBack", "saveBreakPoint videoId:" + this.videoId + ",pos:" + this.getCurrentPosition()}));
            PlayerUtil.saveBreakPoint(this.playRecordManager, this.videoId, this.playUrl, this.getCurrentPosition(), this.getDuration());
        }

    }

    public void play() {
        MLog.d("10", this.getLogTag(), StringUtil2.concat(new String[]{"player play"}));
        // Does nothing before startPlayer or after a reset, and while DLNA is connected, because
        // the remote device is playing then.
        if (this.isSourceSet && !this.dlnaController.isDLNAConnected()) {
            this.videoView.start();
            this.isPausedByUser = false;
        }
    }

    public void seekToPosition(int msec) {
        MLog.d("10", this.getLogTag(), "seekTo position: " + PlayerUtil.formatTime((long) msec) + "(" + msec + ")ms");
        // Negative positions are ignored. Example: with previewDuration 360000 and real duration
        // 2700000, a seek to 400000 goes through, but a seek to 2700000 stops playback and
        // completes with what 0, which also removes the stored breakpoint.
        if (msec < 0) {
            return;
        }
        if (this.previewDuration > 0 && msec >= this.getRealDuration()) {
            this.stopPlayer();
            this.onInnerCompletion(0, 0);
        } else if (this.dlnaController.isDLNAConnected()) {
            this.dlnaController.notifyDLNASeek(msec);
        } else if (this.googlecastController.isCasting()) {
            this.googlecastController.seekCast(msec);
        } else {
            this.videoView.seekTo(msec);
        }
    }

    public void pauseByUser() {
        // The flag is set even when DLNA is connected and pause() does nothing.
        this.isPausedByUser = true;
        pause();
    }
    public void pause() {
        MLog.d("10", this.getLogTag(), StringUtil2.concat(new String[]{"player pause"}));
        // The position is saved before pausing. While DLNA is connected, both steps are skipped.
        if (!this.dlnaController.isDLNAConnected()) {
            this.saveBreakPoint();
            this.videoView.pause();
        }
    }

    /**
     * 判断是否暂停了数据加载
     */
    public boolean isDataLoadPaused() {
        return videoView != null ? videoView.isDataLoadPaused() : false;
    }


    public void pauseWhenBackground() {
        MLog.d("10", this.getLogTag(), StringUtil2.concat(new String[]{"player exPause"}));
        if (!this.dlnaController.isDLNAConnected()) {
            // After pausing, a prepared player only stops fetching data. An unprepared one is
            // released. isPlayerReady always returns true, so only the DLNA check can skip this.
            this.videoView.pause();
            if (this.isPlayerReady()) {
                if (this.videoView.isPrepared()) {
                    this.videoView.pauseLoadData();
                } else {
                    this.videoView.release();
                }
            }
        }

    }

    @Override
    public int getCurrentPosition() {
        // Precedence: a connected DLNA device, then an active cast, then the local view.
        if (this.dlnaController.isDLNAConnected()) {
            return this.dlnaController.getDLNAPosition();
        } else {
            return this.googlecastController.isCasting() ? this.googlecastController.getCastPosition() : this.videoView.getCurrentPosition();
        }
    }

    @Override
    public int getDuration() {
        // A positive preview length is reported first. DLNA is chosen when it is enabled, not only
        // when it is connected.
        if (this.previewDuration > 0) {
            return this.previewDuration;
        } else if (this.dlnaController.isDLNAEnabled()) {
            return this.dlnaController.getDLNADuration();
        } else {
            return this.googlecastController.isCasting() ? this.googlecastController.getCastDuration() : this.videoView.getDuration();
        }
    }

    /**
     * Same chain as getDuration without the preview limit; seekToPosition uses it to detect the
     * real end.
     */
    public int getRealDuration() {
        if (this.dlnaController.isDLNAEnabled()) {
            return this.dlnaController.getDLNADuration();
        } else {
            return this.googlecastController.isCasting() ? this.googlecastController.getCastDuration() : this.videoView.getDuration();
        }
    }

    public void setJustLookDuration(int duration) {
        this.previewDuration = duration;
    }

    public boolean isPlayingNow() {
        return this.dlnaController.isDLNAConnected() ? this.dlnaController.isDLNAPlaying() : (this.googlecastController.isCasting() ? this.googlecastController.isCastPlaying() : this.videoView.isPlaying());
    }

    /**
     * Keys are handled only once the player is prepared. Back, volume, menu, call and end-call go
     * straight to the superclass. Headset hook and media play/pause toggle playback, show or hide
     * the controls, and consume the event. Media stop pauses playback if it is running, then still
     * reaches the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this.videoView.isPrepared()) {
            if (keyCode == 4 || keyCode == 24 || keyCode == 25 || keyCode == 82 || keyCode == 5 || keyCode == 6) {
                return super.onKeyDown(keyCode, event);
            }

            if (keyCode == 79 || keyCode == 85) {
                if (this.isPlayingNow()) {
                    this.pauseByUser();
                    this.eventBus.sendMessage(new MsgEntity("show_control"), "control");
                } else {
                    MLog.d("10", this.getLogTag(), "onKeyDown play");
                    this.play();
                    this.eventBus.sendMessage(new MsgEntity("hide_control"), "control");
                }

                return true;
            }

            if (keyCode == 86) {
                if (this.isPlayingNow()) {
                    this.pauseByUser();
                    this.eventBus.sendMessage(new MsgEntity("show_control"), "control");
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }
    public void applyBreakPoint(String desc) {
        MLog.d("10", this.getLogTag(), StringUtil2.concatWithTag("PlayerCallBack", "applyBreakPoint", "IN", "getPoint"));
        // The lookup result is kept even when it is not applied. It is applied only if the feature
        // is on and the stored position is nonzero, and it sets the start position for the next
        // prepare.
        this.breakPoint = PlayerUtil.findBreakPoint(this.playRecordManager, desc);
        if (PlayerUtil.isBreakPointEnabled() && this.breakPoint != null && this.breakPoint.getPosition() != 0) {
            MLog.d("10", this.getLogTag(), StringUtil2.concatWithTag("PlayerCallBack", "getPos=", "" + (this.breakPoint != null ? this.breakPoint.getPosition() : 0)));
            int recordPos = this.breakPoint.getPosition();
            MLog.d("10", this.getLogTag(), "applyBreakPoint setStartPosMs recordPos=" + recordPos);
            this.setStartPosMs(recordPos);
            this.breakPointApplied = true;
        }
    }

    public void setStartPosMs(int startPosMs) {
        this.videoView.setStartPosMs(startPosMs);
    }

    public void refreshNetStatus() {
        this.netStatusMonitor.refresh();
    }

    public void onInnerCompletion(int what, int extra) {
        MLog.d("10", this.getLogTag(), StringUtil2.concatWithTag("PlayerCallBack", "onInnerCompletion", "IN"));
        // what 0 counts as a normal finish and deletes the stored resume point. Any other code
        // keeps it.
        if (what == 0) {
            this.removeBreakPointFile();
        }

        if (this.progressTicker != null) {
            this.progressTicker.stop();
        }

        this.breakPoint = null;
        if (this.completionListener != null) {
            this.completionListener.onCompletion(what, extra);
        }

        MLog.d("10", this.getLogTag(), StringUtil2.concatWithTag("PlayerCallBack", "onInnerCompletion", "OUT"));
        this.netStatusMonitor.stop(this.context);
    }

    public void onStartBuffer(int percent) {
        MLog.d("10", this.getLogTag(), StringUtil2.concatWithTag("PlayerCallBack", "onStartBuffer", "IN"));
        // The listener always hears the stall. The visible UI appears only when data loading has
        // not been paused on purpose, as pauseWhenBackground does.
        if (this.bufferListener != null) {
            this.bufferListener.onStartBuffer(percent);
        }

        if (!isDataLoadPaused()) {
            this.showBufferingView();
        }
        MLog.d("10", this.getLogTag(), StringUtil2.concatWithTag("PlayerCallBack", "onStartBuffer", "OUT"));
    }

    public void showBufferingView() {
        // Hiding first clears any pending fade-in and the old flag. The new fade-in is delayed 500
        // ms, so a stall that ends sooner never shows the view.
        this.hideBufferingView();
        if (this.bufferingViewEnabled && this.bufferingView != null
                && this.bufferingView.getVisibility() == 4) {
            this.handler.removeMessages(MSG_SHOW_BUFFERING_VIEW);
            this.handler.sendEmptyMessageDelayed(MSG_SHOW_BUFFERING_VIEW, 500L);
        }
        // Set even without a buffering view, which keeps the speed poll running. An immediate
        // speed message starts that poll.
        this.isBufferViewShown = true;
        this.handler.removeMessages(MSG_BUFFER_SPEED_UPDATE);
        this.handler.sendEmptyMessage(MSG_BUFFER_SPEED_UPDATE);

    }

    public void onEndBuffer(int percent) {
        if (!this.isBufferViewShown) {
            return;
        }
        MLog.d("10", this.getLogTag(), StringUtil2.concatWithTag("PlayerCallBack", "onEndBuffer", "IN"));
        if (this.bufferListener != null) {
            this.bufferListener.onEndBuffer(percent);
        }

        this.hideBufferingView();
        MLog.d("10", this.getLogTag(), StringUtil2.concatWithTag("PlayerCallBack", "onEndBuffer", "OUT"));
    }

    public void hideBufferingView() {
        this.handler.removeMessages(MSG_SHOW_BUFFERING_VIEW);
        // Fades out only a view that is visible and flagged. The flag is cleared in every case,
        // which also ends the speed poll unless isSpeedVisible is set.
        if (this.bufferingView != null && bufferingView.getVisibility() == View.VISIBLE && this.isBufferViewShown) {
            this.bufferingView.startAnimation(AnimationUtils.loadAnimation(this.context, android.R.anim.fade_out));
            this.bufferingView.setVisibility(View.INVISIBLE);
        }
        isBufferViewShown = false;
    }

    /**
     * Each listener slot holds one listener; a new call replaces the previous one, and null
     * disables forwarding.
     */
    public void setOnPreparedListener(PlayerEventHelper.PlayerPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setOnCompletionListener(PlayerEventHelper.PlayerCompletionListener listener) {
        this.completionListener = listener;
    }

    public void setOnSeekCompleteListener(PlayerEventHelper.PlayerSeekCompleteListener listener) {
        this.seekCompleteListener = listener;
    }

    public void setOnErrorListener(PlayerEventHelper.PlayerErrorListener listener) {
        this.errorListener = listener;
    }

    public void setOnStartListener(PlayerEventHelper.PlayerStartListener listener) {
        this.startListener = listener;
    }

    public void setOnPauseListener(PlayerEventHelper.PlayerPauseListener listener) {
        this.pauseListener = listener;
    }

    public void setOnInfoListener(PlayerEventHelper.PlayerInfoListener listener) {
        this.infoListener = listener;
    }

    public void setOnDLNAListener(PlayerEventHelper.DLNAPanelListener listener) {
        this.dlnaListener = listener;
    }

    public void setOnGooglecastListener(PlayerEventHelper.DLNAConnectListener listener) {
        this.googlecastListener = listener;
    }

    public void setOnBufferListener(PlayerEventHelper.PlayerBufferListener listener) {
        this.bufferListener = listener;
    }

    public void setOnWarningListener(PlayerEventHelper.PlayerWarningListener listener) {
        this.warningListener = listener;
    }

    public void setOnChangeSourceListener(PlayerEventHelper.PlayerChangeSourceListener listener) {
        this.changeSourceListener = listener;
    }

    public void cleanUp() {
        // The position is saved while the view can still report it.
        // handler.removeCallbacksAndMessages(null) drops the pending fade-in, speed poll and ad
        // message. Release failures are caught so that the cast release and monitor stop still
        // run. isFirstPrepare goes back to true for the next session.
        this.saveBreakPoint();
        this.isPlayStarted = false;
        this.playTimer.reset();
        this.isFirstPrepare = true;
        this.isBuffering = false;
        this.onEndBuffer(1);
        if (this.progressTicker != null) {
            this.progressTicker.stop();
        }

        if (this.bufferingView != null) {
            this.bufferingView.clearAnimation();
        }

        this.handler.removeCallbacksAndMessages(null);

        try {
            this.videoView.release();
            MLog.d("10", this.getLogTag(), "Videoview release");
            this.playRecordManager.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.googlecastController != null) {
            this.googlecastController.release();
        }

        MLog.d("10", this.getLogTag(), "PlayerVideoView cleanUp");
        this.netStatusMonitor.stop(this.context);
    }

    @Override
    public boolean isHardware() {
        // Reports true while no video view exists.
        return this.videoView == null || this.videoView.isHardware();
    }

    @Override
    public boolean isCompletion() {
        return this.videoView.isCompletion();
    }

    public static String getVersion() {
        return MgtvVideoView.getVersion();
    }

    @Override
    public String getPlayerVersion() {
        return this.videoView != null ? this.videoView.getPlayerVersion() : "default";
    }

    public void setOnTickListener(PlayerEventHelper.PlayerTickListener listener, int interval) {
        // Replaces any previous ticker. The new one is not started here: the next first-frame info
        // starts it, and start events resume it.
        this.tickListener = listener;
        if (this.progressTicker != null) {
            this.progressTicker.stop();
            this.progressTicker = null;
        }

        this.progressTicker = new ExTicker(interval);
        this.progressTicker.setTickListener(new ExTicker.TickListener() {
            public void onTick(int interval) {
                if (ImgoPlayerView.this.tickListener != null) {
                    // Each tick sends the current position and the tick count to the listener, and
                    // the position and total buffering to the state observer.
                    ImgoPlayerView.this.tickListener.onTick(ImgoPlayerView.this.getCurrentPosition(), interval, ImgoPlayerView.this.progressTicker.getTickCount());
                }

                if (ImgoPlayerView.this.eventBus.getStateObserver() != null) {
                    ImgoPlayerView.this.eventBus.getStateObserver().tick(ImgoPlayerView.this.getCurrentPosition(), interval, ImgoPlayerView.this.getTotalBuffering());
                }

            }
        });
    }

    public void removeBreakPointFile() {
        // Removal uses the context and id, but it runs only when a record manager exists and the
        // id is not blank.
        if (this.playRecordManager != null) {
            if (this.videoId != null && !"".equals(this.videoId.trim())) {
                PlayerUtil.removeBreakPoint(this.getContext(), this.videoId);
            }
        }
    }

    @Override
    public PlayerHost.StreamInfo getStreamInfo() {
        PlayerHost.StreamInfo streamInfo = new PlayerHost.StreamInfo();
        if (this.videoView == null) {
            return streamInfo;
        } else {
            streamInfo.width = this.videoView.getVideoWidth();
            streamInfo.height = this.videoView.getVideoHeight();
            streamInfo.bitRate = this.videoView.getBitRate();
            streamInfo.fps = this.videoView.getFPS();
            return streamInfo;
        }
    }

    @Override
    public PlayerHost.PerformanceInfo getPerformanceInfo() {
        PlayerHost.PerformanceInfo performanceInfo = new PlayerHost.PerformanceInfo();
        // Integer division: totals of 900 and 500 over 4 samples give 225 and 125. With zero
        // samples, the defaults are left unchanged.
        if (this.perfSampleCount != 0) {
            performanceInfo.avgA = this.perfTotalA / this.perfSampleCount;
            performanceInfo.avgB = this.perfTotalB / this.perfSampleCount;
        }

        if (this.breakPointApplied) {
            performanceInfo.breakPointUsed = 1;
        } else {
            performanceInfo.breakPointUsed = 0;
        }

        return performanceInfo;
    }

    @Override
    public PlayerHost.TimeCostInfo getTimeCostInfo() {
        PlayerHost.TimeCostInfo timeCostInfo = new PlayerHost.TimeCostInfo();
        timeCostInfo.firstFrameCost = this.firstFrameCostMs;
        timeCostInfo.errorCost = this.errorCostMs;
        return timeCostInfo;
    }

    @Override
    public PlayerHost.BufferingInfo getBufferingInfo() {
        PlayerHost.BufferingInfo bufferingInfo = new PlayerHost.BufferingInfo();
        bufferingInfo.count = this.bufferCount;
        bufferingInfo.totalTime = this.bufferTotalTime;
        return bufferingInfo;
    }

    @Override
    public PlayerHost.SeekingInfo getSeekingInfo() {
        PlayerHost.SeekingInfo seekingInfo = new PlayerHost.SeekingInfo();
        seekingInfo.count = this.seekCount;
        seekingInfo.totalTime = this.seekTotalTime;
        return seekingInfo;
    }

    @Override
    public String getErrorMsg() {
        // When a view exists, its message replaces the URL text gathered by the error callback.
        return this.videoView == null ? this.errorMsg : (this.errorMsg = this.videoView.getErrorMsg());
    }

    @Override
    public PlayerHost.LastBufferTime getLastBufferTime() {
        return this.lastBufferTime;
    }

    @Override
    public boolean isFirstFramePending() {
        return this.firstFramePending;
    }

    public void setPlayBackSpeed(float speed) {
        if (this.videoView != null && this.isPlayerReady()) {
            this.videoView.setPlaybackSpeed(speed);
        }

    }

    public void changeSource(IVideoView.MediaSource mediaSource, int toType, int srcBtrate, int dstBtrate) {
        if (this.videoView != null && this.isPlayerReady()) {
            // The switch runs asynchronously only if the player supports switching and the new URL
            // is accepted. Otherwise the listener gets failure 7000013, with the URL or an empty
            // string, and the switching module is closed.
            if (this.isChangeSourceSupported() && mediaSource != null && PlayerUtil.isImgoSourceSupported(mediaSource.url)) {
                MLog.i("10", this.getLogTag(), "changeSourceAsync type: " + toType + ",src:" + srcBtrate + ",dst:" + dstBtrate + "url:" + mediaSource.url);
                this.videoView.changeSourceAsync(mediaSource, toType, srcBtrate, dstBtrate);
            } else {
                if (this.changeSourceListener != null) {
                    this.changeSourceListener.onChangeSourceFailed(mediaSource != null ? mediaSource.url : "", 7000013, 0);
                }

                this.openImgoSourceModule(false);
            }
        }

    }

    public boolean isChangeSourceSupported() {
        // All four conditions must hold; the data source type must have ordinal 1.
        if (this.videoView != null && this.videoView.isImgoSourceModuleOpen() && !BuildHelper.supportX86() && this.getDataSourceType() == 1) {
            MLog.i("10", this.getLogTag(), "supportChangeSourceAsync true");
            return true;
        } else {
            MLog.i("10", this.getLogTag(), "supportChangeSourceAsync false");
            return false;
        }
    }

    public void openImgoSourceModule(boolean isOpen) {
        if (this.videoView != null) {
            MLog.i("10", this.getLogTag(), "openImgoSourceModule " + isOpen);
            this.videoView.openImgoDSModule(isOpen);
        }
    }

    @Override
    public boolean isImgoSourceModuleOpen() {
        return this.videoView != null && this.videoView.isImgoSourceModuleOpen();
    }

    public void setStreamKey(int streamKey) {
        if (this.videoView != null) {
            this.videoView.setStreamKey(streamKey);
        }
    }

    @Override
    @WithTryCatchRuntime
    public int getDataSourceType() {
        // Returns the enum ordinal, or -1 when there is no view or no type.
        if (this.videoView != null && this.videoView.getDataSourceType() != null) {
            return this.videoView.getDataSourceType().ordinal();
        }
        return -1;
    }

    public boolean isPlayerReady() {
        // Always true, so the callers that check it depend only on their other conditions.
        return true;
    }

    @Override
    public int getRenderType() {
        return this.renderType != VIEW_TYPE_TEXTURE ? RENDER_TYPE_SURFACE : RENDER_TYPE_TEXTURE;
    }

    public void rebindTexture() {
        if (this.videoView != null) {
            this.videoView.reBindTexture();
        }

    }

    public void setTag(String tag) {
        // These are String overloads. getTag overrides View.getTag, so a tag set through
        // View.setTag(Object) is not returned by it.
        this.tag = tag;
    }

    @Override
    public String getTag() {
        return this.tag;
    }

    public void setAccurateSeekEnable(boolean enable) {
        // Stored even without a view, so isAccurateSeekEnabled still reports the request.
        this.accurateSeekEnabled = enable;
        if (this.videoView != null) {
            this.videoView.setAccurateSeekEnable(this.accurateSeekEnabled);
        }

    }

    @Override
    public boolean isAccurateSeekEnabled() {
        return this.accurateSeekEnabled;
    }

    public void setNetAddrInfo(int ipType, int brType) {
        if (this.videoView != null) {
            this.videoView.setNetAddrinfo(ipType, brType);
        }

    }

    public void setNetAddrInfoFlagged(int ipType, int flag, boolean isFlag) {
        if (this.videoView != null) {
            this.videoView.setNetAddrinfo(ipType, flag, isFlag);
        }

    }

    public Bitmap getSnapshot(int type, int size) {
        return this.videoView != null ? this.videoView.getSnapshot(type, size) : null;
    }

    public boolean isSnapshotSupported() {
        return this.videoView != null ? this.videoView.isSupportedSnapshot() : false;
    }

    public void setDlna(boolean isDlna, DlnaDevice lastSelectDevice) {
        this.dlnaController.setDLNA(isDlna, lastSelectDevice);
    }

    public void setReportParams(ReportParams reportParams) {
        this.reportParams = reportParams;
        if (this.videoView != null) {
            this.videoView.setReportParams(this.reportParams);
        }

    }

    @Override
    public ReportParams getReportParams() {
        return this.reportParams;
    }

    @Override
    public FlowDataStatistic getFlowDataStatistic() {
        return this.videoView != null ? this.videoView.getFlowDataStatistic() : null;
    }

    @Override
    public MgtvMediaPlayer.PlayerExtraInfo getPlayerExtraInfo() {
        return this.videoView != null ? this.videoView.getPlayerExtraInfo() : null;
    }

    public void setTsNotSkip(boolean tsNotSkip) {
        if (this.videoView != null) {
            this.videoView.configTsNotSkip(tsNotSkip);
        }

    }

    public void setLoadMaxRetryTime(int loadMaxRetryTime) {
        if (this.videoView != null) {
            this.videoView.configLoadMaxRetryTime(loadMaxRetryTime);
        }

    }

    public void setWeakNetSpeed(int speed) {
        if (this.videoView != null) {
            this.videoView.configWeakNetSpeed(speed);
        }

    }

    public int getTotalBuffering() {
        return this.videoView != null ? this.videoView.getTotalBuffering() : 0;
    }

    public void setDataSourceInfo(MgtvMediaPlayer.DataSourceInfo info) {
        if (this.videoView != null) {
            this.videoView.setDataSourceInfo(info);
        }

    }

    public String getVideoId() {
        return this.videoId;
    }

    public void setPlayerHardwareMode(boolean enable) {
        if (this.videoView != null) {
            this.videoView.setPlayerHardwareMode(enable);
        }

    }

    public void setForceDecodeMode(boolean isForceDecodeMode) {
        if (this.videoView != null) {
            this.videoView.setForceDecodeMode(isForceDecodeMode);
        }

    }

    public void setSecure(boolean isSecure) {
        if (this.videoView != null) {
            this.videoView.setSecure(isSecure);
        }

    }

    public GifRecorder getGifRecorder() {
        return this.videoView != null ? this.videoView.getGifRecorder() : null;
    }

    public void setNetPlayConfig(@NonNull NetPlayConfig netPlayConfig) {
        if (this.videoView != null) {
            this.videoView.setNetPlayConfig(netPlayConfig);
        }

    }

    /**
     * 恢复播放处理
     */
    public void resumePlayback() {
        // Resumes on the DLNA device if DLNA is enabled, otherwise on the cast session if casting,
        // otherwise on the local view.
        if (dlnaController != null && dlnaController.isDLNAEnabled()) {
            dlnaController.notifyDLNAResume();
        } else if (googlecastController != null && googlecastController.isCasting()) {
            googlecastController.resumeCast();
        } else {
            this.play();
        }
    }

    /**
     * 暂停播放
     */
    public void pausePlayback() {
        // Mirrors resumePlayback. The local branch goes through pauseByUser, so it sets
        // isPausedByUser and saves a breakpoint.
        if (dlnaController != null && dlnaController.isDLNAEnabled()) {
            dlnaController.notifyDLNAPause();
        } else if (googlecastController != null && googlecastController.isCasting()) {
            googlecastController.pauseCast();
        } else {
            pauseByUser();
        }
    }

    public void onDoubleClick() {
        // Toggles play and pause on whichever target is active, once the local player is prepared.
        // In the local play branch, the replay view is hidden first.
        if (this.videoView.isPrepared()) {

            if (this.dlnaController.isDLNAEnabled()) {
                if (this.dlnaController.isDLNAPlaying()) {
                    this.dlnaController.notifyDLNAPause();
                } else {
                    this.dlnaController.notifyDLNAResume();
                }
            } else if (this.googlecastController.isCasting()) {
                if (this.googlecastController.isCastPlaying()) {
                    this.googlecastController.pauseCast();
                } else {
                    this.googlecastController.resumeCast();
                }
            } else if (this.isPlayingNow()) {
                this.pauseByUser();
            } else {
                this.eventBus.sendMessage(new MsgEntity("hide_replay_view"), "player");
                MLog.d("10", this.getLogTag(), "doubleClick play");
                this.play();
            }
        }

    }

    /**
     * 音量处理
     *
     * @param isLocal 是否本地音量
     * @param volume  具体音量值
     */
    public void setVolume(boolean isLocal, int volume) {
        // Local volume goes to the controller's own setting. Otherwise the value is sent to the
        // DLNA device.
        if (isLocal) {
            this.dlnaController.setLocalVolume(volume);
        } else {
            this.dlnaController.notifyDLNAVolume(volume);
        }
    }

    public void setGooglecastVolume(int volume) {
        this.googlecastController.setCastVolume(volume);
    }

    /**
     * 设置渲染滤镜
     */
    public void setRenderFilter(IVideoView.RenderFilter filter) {
        if (this.videoView != null) {
            this.videoView.setRenderFilter(filter);
        }
    }

    /**
     * 设置防抖
     */
    public void setAntiViewShake(boolean enable) {
        if (this.videoView != null) {
            videoView.setAntiViewShake(enable);
        }
    }

    /**
     * 设置字幕
     */
    public void setSubtitle(String path, ISubtitle.SubtitleCallback callback) {
        if (this.videoView != null) {
            // Only one subtitle source is active: the old one is removed before a SubRip source is
            // built from the path and the callback is attached.
            videoView.enableSubtitle(true);
            videoView.removeSubtitleSource();
            videoView.setSubtitleSource(new SubtitleSource(path, MediaFormat.createSubtitleFormat("application/x-subrip", "")));
            videoView.setSubtitleCallback(callback);
        }
    }

    /**
     * 设置字幕
     */
    public void setSubtitleBytes(byte[] bytes, ISubtitle.SubtitleCallback callback) {
        if (this.videoView != null) {
            // Same sequence as setSubtitle, but the source is built from in-memory bytes.
            videoView.enableSubtitle(true);
            videoView.removeSubtitleSource();
            videoView.setSubtitleSource(new SubtitleSource(bytes, MediaFormat.createSubtitleFormat("application/x-subrip", "")));
            videoView.setSubtitleCallback(callback);
        }
    }

    /**
     * 关闭字幕
     */
    public void disableSubtitle() {
        if (this.videoView != null) {
            videoView.removeSubtitleSource(); // 必先 去除添加
            videoView.enableSubtitle(false);
        }
    }

    public IVideoView getVideoView() {
        return videoView;
    }

    /**
     * A static class holding a weak reference, so queued messages do not keep a discarded view
     * alive. Messages that arrive after the view is collected are ignored.
     */
    public static class InternalHandler extends Handler {
        WeakReference<ImgoPlayerView> viewRef;

        public InternalHandler(ImgoPlayerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if (this.viewRef != null && this.viewRef.get() != null) {
                final ImgoPlayerView view = this.viewRef.get();
                switch (msg.what) {
                    case ImgoPlayerView.MSG_BUFFER_SPEED_UPDATE:
                        // The poll continues only while speed display or buffering UI is on and a
                        // buffer listener exists. Once this is false, it stops reposting and ends
                        // on its own.
                        boolean showBufferSpeed = view.isSpeedVisible || view.isBufferViewShown;
                        showBufferSpeed = showBufferSpeed && (view.bufferListener != null);
                        if (showBufferSpeed) {
                            int buffCount = 0;
                            if (view.videoView != null) {
                                buffCount = view.videoView.getDLSpeedB();
                            }

                            String buffestr;
                            // Example: 900 gives "900B/s", 1536 gives "1.50KB/s", and 2097152
                            // gives "2.00MB/s".
                            if (buffCount >= 1024) {
                                DecimalFormat df = new DecimalFormat("0.00");
                                if (buffCount >= 1048576) {
                                    buffestr = df.format(buffCount / 1048576.0F) + "MB/s";
                                } else {
                                    buffestr = df.format(buffCount / 1024.0F) + "KB/s";
                                }
                            } else {
                                buffestr = buffCount + "B/s";
                            }

                            view.bufferListener.onBufferUpdate(buffestr);
                            view.handler.sendEmptyMessageDelayed(ImgoPlayerView.MSG_BUFFER_SPEED_UPDATE, 500L);
                        }
                        break;
                    case ImgoPlayerView.MSG_SHOW_BUFFERING_VIEW:
                        // The fade-in runs only if buffering is still flagged when the 500 ms
                        // delay ends.
                        if (view.isBufferViewShown) {
                            Animation anim = AnimationUtils.loadAnimation(view.context, android.R.anim.fade_in);
                            anim.setAnimationListener(new Animation.AnimationListener() {
                                public void onAnimationStart(Animation animation) {
                                }

                                public void onAnimationEnd(Animation animation) {
                                    ImgoPlayerView weakView = viewRef.get();
                                    if (weakView != null) {
                                        // If buffering ended during the fade-in, the view fades
                                        // back out instead of becoming VISIBLE.
                                        if (weakView.isBufferViewShown) {
                                            weakView.bufferingView.setVisibility(View.VISIBLE);
                                        } else {
                                            weakView.bufferingView.startAnimation(AnimationUtils.loadAnimation(weakView.context, android.R.anim.fade_out));
                                        }
                                    }

                                }

                                public void onAnimationRepeat(Animation animation) {
                                }
                            });
                            view.bufferingView.startAnimation(anim);
                        }
                        break;
                    case ImgoPlayerView.MSG_AD_CONTAINER:
                        view.showAdContainer();
                        break;
                    default:
                        break;
                }
            }

        }
    }

    private void showAdContainer() {
        // Passes the video view and the ad container to the ad channel of the event bus.
        MsgEntity msg = new MsgEntity("ai_ad_container", new Object[]{videoView, adContainer});
        this.eventBus.sendMessage(msg, "ad");
    }

}
