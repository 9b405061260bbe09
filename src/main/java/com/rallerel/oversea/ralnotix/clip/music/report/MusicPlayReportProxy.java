/*
 * Routes music player callbacks into playback reporting through one shared instance. Most listener
 * callbacks are empty. The active ones are onPlayStart, which sends the common VV event, and the
 * stop paths (onErrorRetryLastOne, changeMusic for a non-first play, and release). All the stop
 * paths go through actStopPlay and from there into a heartbeat that carries the position of the
 * inherited model field. Network sniff callbacks are handed to a background thread through
 * ThreadManager.
 */
package com.rallerel.oversea.ralnotix.clip.music.report;

import app.brightness.PageTypeConstants;
import app.report5.PlayerEventListener;
import channel.AppSession;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.play.report.entity.PlayerSourceRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayerUrlEntity;
import video.model.PlayerSourceInfo;
import com.rallerel.oversea.lansaza.net.NetSniffer2;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpFormatException;
import player3.PlayerInfo;

import java.net.SocketTimeoutException;
import java.util.UUID;

public class MusicPlayReportProxy extends PageTypeConstants implements PlayerEventListener {

    public void onSourceRouterReceived(PlayerSourceRouterEntity entity) {
    }

    @Override
    public void onVideoTsSkip(String url, int downTs, int ts) {
    }

    @Override
    public void onPlayStartBuffer(int what) {
    }

    @Override
    public void onPlayEndBuffer(int what) {
    }

    public void onPlaySourceReceived(String source, PlayerSourceInfo requestInfo) {
    }

    public void onPlayInfoReceived(String code, String msg, PlayerSourceInfo param) {
    }

    public void onPlayerUrlReceived(PlayerUrlEntity entity) {
    }

    public void onPlayStreamInfo(PlayerSourceInfo requestInfo) {
    }

    public void onPlayProgressInfo(int cdnType, PlayerSourceInfo requestInfo) {
    }

    public void onSniffNetwork(int httpCode, int errorFlag, String errorMsg, boolean isLastRetry, Throwable ex, PlayerSourceInfo reuestInfor) {
        // Only httpCode, isLastRetry, the exception and the request info are forwarded; errorFlag
        // and errorMsg are not used here.
        netSniffer(httpCode, isLastRetry, ex, reuestInfor);
    }

    @Override
    public void onPlayChangeStart(int definition) {
    }

    @Override
    public void onPlayChangeEnd(int definition) {
    }

    @Override
    public void onErrorRetryNotLastOne(int singleId, int times) {
    }

    @Override
    public void onPlayError(int what, int extra, String msg) {
    }

    @Override
    public void onPlayFinish() {
    }

    @Override
    public void onPlayRenderStart(int width, int height) {
    }

    @Override
    public void onPlayPause() {
    }

    public void onAlbumIdChanged(String newAlbumId) {
    }

    public void onPlayFailed(int trustFinish, Throwable ex, long playCostTime, boolean isFirstFrameSuccess) {
    }

    public void onSongIdChanged(String newSongId) {
    }

    /**
     * Holder idiom: INSTANCE is built when the JVM first initialises InstanceHolder, which happens
     * once and thread-safely on first access, such as the first getInstance call.
     */
    public static final class InstanceHolder {
        public static final MusicPlayReportProxy INSTANCE = new MusicPlayReportProxy();

        public static MusicPlayReportProxy getInstance() {
            return INSTANCE;
        }
    }

    public static MusicPlayReportProxy getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Private, so instances can only be created inside this class, and the shown code creates just
     * the holder's INSTANCE.
     */
    private MusicPlayReportProxy() {
    }

    public final int getCurrentPositionSeconds() {
        PlayerInfo playerInfo = this.model;
        if (playerInfo != null) {
            // Reads the position as milliseconds and rounds up to whole seconds: 1500 ms gives 1.5
            // and then 2, 1000 ms gives exactly 1, and 0 gives 0.
            return (int) Math.ceil((((double) playerInfo.getCurrentPosition()) * 1.0d) / 1000.0d);
        }
        // With no player model attached, the position is reported as 0.
        return 0;
    }

    public void onPlayerAttached(PlayerInfo playerInfo) {
    }

    @Override
    @WithTryCatchRuntime
    public void onErrorRetryLastOne(int what, int extrastr, String playerType) {
        // When the last retry fails, the stop path runs, so a heartbeat can go out under
        // actStopPlay's conditions.
        actStopPlay();
    }

    @Override
    @WithTryCatchRuntime
    public void onPlayCompletion() {
    }

    public void resetSessionId() {
        AppSession appSession = AppSession.getInstance();
        // Overwrites the process-wide AppSession.deviceUuid with a fresh random UUID, so any code
        // that reads that field afterwards sees the new value.
        appSession.deviceUuid = UUID.randomUUID().toString();
    }

    @Override
    public void onPlayStart() {
        MgMusicReport.VVCommonEvent();
    }

    @WithTryCatchRuntime
    public void postMusicPlayStaticsVv(int def, String songid, String albumid) {
    }

    @WithTryCatchRuntime
    public void changeMusic(boolean isFirstPlay) {
        // On a first play the stop path is skipped; on later plays actStopPlay reports on the
        // current model.
        if (!isFirstPlay) {
            actStopPlay();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onPlayTick(int cur_time, int play_time) {
        PlayerInfo playerInfo = this.model;
    }

    @WithTryCatchRuntime
    private void netSniffer(int httpCode, boolean isLastRetry, final Throwable ex, PlayerSourceInfo reuestInfor) {
        // The sniff check runs on a ThreadManager worker instead of the calling thread, and ex is
        // final so the Runnable can capture it.
        ThreadManager.execute(new Runnable() {
            @Override
            @WithTryCatchRuntime
            public void run() {
                if (new NetSniffer2().isSniffMatched()) {
                    Throwable th = ex;
                    if (th != null && !(th instanceof SocketTimeoutException)) {
                        boolean z = th instanceof HttpFormatException;
                    }
                }
            }
        });
    }

    public final void reportHeartbeat() {
        if (this.model != null) {
            // The heartbeat is sent with 0 as its first argument and the rounded-up position in
            // seconds; the null check above prevents it when no player is attached.
            MgMusicReport.hbCommonEvent(0, getCurrentPositionSeconds());
        }
    }

    @WithTryCatchRuntime
    public void actStopPlay() {
        // Only report once playback has completed or moved past the start
        PlayerInfo playerInfo = this.model;
        if (playerInfo != null && (playerInfo.isCompletion() || this.model.getCurrentPosition() != 0)) {
            reportHeartbeat();
        }
    }

    @WithTryCatchRuntime
    public void release() {
        // Release reuses the stop path, so a heartbeat goes out only when actStopPlay's conditions
        // hold.
        actStopPlay();
    }
}
