/*
 * Wraps a looping video view for interactive video playback and keeps two statistics channels in
 * step with playback: a FreeFlowReporter per video URL and an InteractVodReporter fed by a ticker.
 * Setting a new path through resetVideoPath closes the previous session and opens a new statistics
 * task. Start, pause, completion, buffering and error listeners then start, pause, resume or
 * finish the ticker, reporter and task, and notify the PositiveMutual object. The paused flag
 * records whether a session is running, so completion is reported once per session. Errors and
 * retries are passed to the PlayerCallback given to the constructor.
 */
package com.cyvenor.ui.interactvod.player;

import android.app.Activity;
import android.content.Context;

import com.rallerel.imgo.entity.DecodeConfig;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.util.AppSettings;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.media.p2p.IP2pTask;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.media.widget.MgtvLoopVideoView;
import com.rallerel.mpdt.statistics.report.FreeFlowReporter;
import com.rallerel.player.utils.ExTicker;
import com.rallerel.player.utils.PlayerUtil;
import com.teltenix.ads.api.PositiveMutual;
import com.cyvenor.ui.interactvod.InteractVodReporter;
import com.cyvenor.ui.interactvod.data.InteractVodAuthResponse;

import java.net.URL;

public class InteractVodPlayer extends MgtvLoopVideoView {

    /**
     * Replaced on every startStatistics call; the start, pause and error listeners use it without
     * a null check, so a path must be set before playback begins.
     */
    private FreeFlowReporter statsTask;
    private Context context;
    /**
     * Must be set through setPositiveMutual before playback events arrive, because every listener
     * calls it without a null check.
     */
    private PositiveMutual positiveMutual;

    private String videoId;
    private String videoUrl;
    /**
     * Starts true and becomes false only in onStart; the code that reports completion checks it so
     * one session is never reported twice.
     */
    private boolean paused = true;
    /**
     * Read when a new FreeFlowReporter is built, so setCurrentDefinition must run before
     * resetVideoPath for the new task to get the new value.
     */
    private int currentDefinition = 0;

    private ReportParams reportParams = new ReportParams().setVideoType(ReportParams.VideoType.INTERACTIVE);
    private InteractVodReporter reporter;
    private ExTicker ticker;
    private PlayerCallback playerCallback;

    public interface PlayerCallback{
        boolean hasCredits();
        void requestCreditsToast();
        void onError(String videoSource, int what, int extra);
        void onRetry(String videoUrl);
    }

    /**
     * Anonymous listener keeps its own buffering state: startTime and buffering persist across
     * calls so that the end of a stall can be measured against its start.
     */
    private IVideoView.OnInfoListener infoListener = new IVideoView.OnInfoListener() {
        long startTime;
        boolean buffering;

        @Override
        public boolean onInfo(int what, int extra) {
            switch (what) {
                case 701: // buffering start
                    buffering = true;
                    startTime = System.currentTimeMillis();
                    if (ticker != null) {
                        ticker.pause();
                    }
                    if (statsTask != null) {
                        statsTask.pause(false);
                    }
                    positiveMutual.triggerAction();
                    break;
                case 702: // buffering end
                    // Only an end that follows a recorded start is reported, so a stray end event
                    // sends no buffer report; if startTime was never set the duration stays 0.
                    if (buffering) {
                        long duration = 0;
                        if (startTime > 0) {
                            duration = System.currentTimeMillis() - startTime;
                        }
                        buffering = false;
                        reportBuffer(extra, duration);
                    }
                    // The ticker is resumed only while actually playing, so a stall that ends
                    // while paused does not restart the time count.
                    if (ticker != null && isPlaying()) {
                        ticker.resume();
                    }
                    positiveMutual.triggerCancel();
                    break;
                case 900: //retry
                    if(playerCallback != null){
                        playerCallback.onRetry(videoUrl);
                    }
                    if (ticker != null) {
                        ticker.start();
                    }
                    break;
            }
            return true;
        }
    };

    /**
     * Builds the reporter before setupPlayer, because the tick listener created in configurePlayer
     * and the listeners in setupListeners all read it.
     */
    public InteractVodPlayer(Context context, IVideoView.Configuration config, PlayerCallback playerCallback){
        super(context, config);
        this.context = context;
        this.playerCallback = playerCallback;

        reporter = new InteractVodReporter();
        setupPlayer();
    }

    protected void setupPlayer() {
        setScreenOnWhilePlaying(false);
        setReportParams(reportParams);
        setBackgroundColor(0);
        configurePlayer();
        setupListeners();
    }

    private void reportBuffer(int isblock, long duration) {
        if (reporter != null) {
            reporter.setBufferDuration(duration);
            reporter.onEndBuffer(isblock);
        }
    }

    public void resume(){
        if(!paused) {
            if (ticker != null) {
                ticker.stop();
            }
            if (reporter != null) {
                reporter.reportCompletion();
            }
            paused = true;
        }
    }

    /**
     * Starts a statistics session for a video URL. The host of the URL becomes the CDN IP in
     * reportParams; a malformed URL only prints the stack trace and leaves the previous value. Any
     * running session is then closed and reported, and a started FreeFlowReporter is finished
     * before a new one replaces it. Finally the reporter gets device identifiers, this view and
     * the video id, and saves a record.
     */
    public void startStatistics(String videoUrl){
        try {
            URL url = new URL(videoUrl);
            reportParams.setCdnip(url.getHost());
        }catch (Exception e){
            e.printStackTrace();
        }
        // Mirrors completion handling so the reporter closes out the old video before statistics
        // switch to the new URL.
        if(!paused){
            if (ticker != null) {
                ticker.stop();
            }
            if (reporter != null) {
                reporter.reportCompletion();
            }
            paused = true;
        }

        if (statsTask != null && statsTask.isStarted()) {
            statsTask.finish("", false);
        }

        statsTask = new FreeFlowReporter(videoUrl, false, 0, currentDefinition, "", "", "4");
        statsTask.setReportUrl("https://v1-play.log.cyvenor.com/info.php");

        if (reporter != null) {
            reporter.setFpn(GlobalState.getInstance().oaid);
            reporter.setFpid(GlobalState.getInstance().signature);
            reporter.setVideoView(this);
            reporter.setMaid(videoId);
            reporter.saveRecord();
        }
    }

    /**
     * Statistics start before videoUrl is updated, so during startStatistics the field still holds
     * the previous URL; onRetry and onError read the new one afterwards.
     */
    @Override
    public void resetVideoPath(String url, IP2pTask p2pTask, String partner) {
        super.resetVideoPath(url, p2pTask, partner);
        startStatistics(url);
        videoUrl = url;
    }

    /**
     * Chooses hardware decoding only when the app setting is 0 and the decode mode is not
     * software; any other setting forces software decoding.
     */
    private void configurePlayer(){
        if (AppSettings.getValue() == 0) {
            if (DecodeConfig.decodeMode == DecodeConfig.DecodeOptions.SOFTWARE) {
                setPlayerHardwareMode(false);
            }else {
                setPlayerHardwareMode(true);
            }
        } else {
            setPlayerHardwareMode(false);
        }
        setPlayerDebug(false);

        // The PlayerUtil values are multiplied by 1000; for example a read timeout of 15 becomes
        // 15000. Only an exact 0 for connect or read falls back to 10000, while a buffer timeout
        // of 0 or less falls back to 180000.
        int connectTimeout = PlayerUtil.getConnectTimeout() * 1000;
        int readTimeout = PlayerUtil.getReadTimeout() * 1000;
        int bufferTimeout = PlayerUtil.getBufferTimeout() * 1000;

        if (bufferTimeout <= 0) {
            bufferTimeout = 180 * 1000;
        }

        setTimeout(connectTimeout == 0 ? 10000 : connectTimeout,
                readTimeout == 0 ? 10000 : readTimeout);
        setBufferTimeout(bufferTimeout);

        // The tick listener sends the current position, the tick count and the ticker duration to
        // the reporter on each tick.
        ticker = new ExTicker(1000);
        ticker.setOnTickListener(new ExTicker.OnTickListener() {
            @Override
            public void onTick(int timeCount) {
                if (reporter != null) {
                    reporter.onTick(getCurrentPosition(), timeCount, ticker.getDuration());
                }
            }
        });
    }

    private void setupListeners(){
        setOnPauseListener(new IVideoView.OnPauseListener() {
            @Override
            public void onPause() {
                // A pause finishes the current FreeFlowReporter, so resuming calls start on that
                // same task again in onStart.
                if (statsTask.isStarted()) {
                    statsTask.finish("", false);
                }
                positiveMutual.notifyPause();
                if (reporter != null) {
                    reporter.saveRecord();
                }
                if (ticker != null) {
                    ticker.pause();
                }
            }
        });

        setOnInfoListener(infoListener);

        setOnStartListener(new IVideoView.OnStartListener() {
            @Override
            public void onStart() {
                paused = false;
                statsTask.start(false);
                positiveMutual.notifyStart();

                if (context instanceof Activity) {
                    ScreenUtil.keepScreenOn((Activity) context);
                }

                if (reporter != null) {
                    // A tick count of 0 means a fresh session, so the reporter is restarted and
                    // the ticker started from zero; otherwise playback is continuing after a pause
                    // and the ticker just resumes.
                    if (ticker.getTickCount() == 0) {
                        reporter.restart();
                        ticker.start();
                    } else {
                        ticker.resume();
                    }
                }
            }
        });

        setOnCompletionListener(new IVideoView.OnCompletionListener() {
            @Override
            public void onCompletion(int i, int i1) {
                // Completion marks the session as closed, which keeps a later startStatistics or
                // resume from reporting completion a second time.
                paused = true;
                positiveMutual.notifyCompletion();
                if (ticker != null) {
                    ticker.stop();
                }
                if (reporter != null) {
                    reporter.reportCompletion();
                }
                if (statsTask != null && statsTask.isStarted()) {
                    statsTask.finish("", false);
                }
                if (context instanceof Activity) {
                    ScreenUtil.allowScreenOff((Activity) context);
                }
            }
        });

        setOnErrorListener(new IVideoView.OnErrorListener() {
            @Override
            public boolean onError(int status, int errorCode) {
                notifyError(status, errorCode);
                // Error codes are joined as "9.<status>.<errorCode>"; for example status 1 and
                // errorCode 500 give "9.1.500".
                statsTask.reportError("9." + status + "." + errorCode, false);
                return true;
            }
        });
    }

    private void notifyError(int status, int errorCode){
        if(playerCallback != null) {
            playerCallback.onError(videoUrl, status, errorCode);
        }
    }

    public void stopStatistics(){
        if (ticker != null) {
            ticker.stop();
        }
        if (reporter != null) {
            reporter.reportCompletion();
        }
        if (statsTask != null && statsTask.isStarted()) {
            statsTask.finish("", false);
        }
    }

    public void setPositiveMutual(PositiveMutual positiveMutual) {
        this.positiveMutual = positiveMutual;
    }

    public void setVideoId(String id){
        videoId = id;
        reportParams.setVid(videoId);
    }

    /**
     * The reporter receives the branch id as given, even null, while reportParams falls back to
     * the main videoId when branchVid is null.
     */
    public void setBranchVideoId(String branchVid){
        reporter.setVid(branchVid);
        if(branchVid == null){
            reportParams.setVid(videoId);
        }else{
            reportParams.setVid(branchVid);
        }
    }

    /**
     * Updates the reporter at once, but the FreeFlowReporter only sees the new value at the next
     * startStatistics.
     */
    public void setCurrentDefinition(int definition){
        currentDefinition = definition;
        reporter.setDefinition(definition);
    }

    public void setAuthData(InteractVodAuthResponse.DataBean data){
        reporter.setAuthData(data);
    }

    public void setFullScreen(boolean full){
        reporter.setFullScreen(full);
    }

    public void setCurrentCdnUrl(String url){
        reporter.setCdnIp(url);
    }

    public void releaseReporter(){
        reporter.refreshSuuid();
    }

}
