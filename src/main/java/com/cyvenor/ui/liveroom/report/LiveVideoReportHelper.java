/*
 * Turns live-room player lifecycle and playback events into two streams of reports: view and
 * heartbeat posts through a BigDataReporter keyed by a random session id, and start, buffer,
 * error, skip, heartbeat and stop events on a PlaySessionStatistics entry. The entry lives in
 * statsEntry from creation (onResume or createBufferHB) until resetBufferHB releases it. The
 * inherited reportPending flag decides when a new one may be opened: stop, error and definition
 * change set it, and creation clears it. Setters copy stream and live-room metadata into both the
 * inherited fields and the reporter, so they should run before playback starts. A camera switch
 * runs onPause and then onResume.
 */
package com.cyvenor.ui.liveroom.report;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.mpdt.statistics.buffer.PlaySessionStatistics;
import com.rallerel.player.callback.PlayerErrorListener;
import com.rallerel.player.callback.PlayerHost;
import com.rallerel.player.callback.PlayerStateListener;
import com.rallerel.player.report.proxy.BaseReportProxy;
import com.rallerel.player.report.reporter.BigDataReporter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.liveroom.bean.LiveInfoEntity;
import com.rallerel.oversea.live.scene.bean.LiveItemSourceEntity;
import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;
import com.cyvenor.ui.liveroom.utils.SceneLiveUtils;

import java.util.UUID;

public class LiveVideoReportHelper extends BaseReportProxy implements PlayerStateListener, PlayerErrorListener {
    /**
     * Carries the view, heartbeat and end posts. The flags it holds (first play, endReported and
     * so on) control what each post looks like.
     */
    private final BigDataReporter reporter;
    private String reportTag = "";
    private int playType;
    /**
     * Starts random and is replaced on each onPlayStart that posts a view, so later heartbeats and
     * end posts share that view's id.
     */
    private String sessionId = UUID.randomUUID().toString();
    /**
     * Null whenever no statistics session is open; every method that uses it checks for null
     * first.
     */
    private PlaySessionStatistics statsEntry;

    /**
     * The first-play, first-buffer and first-load flags start true so the first view counts as
     * first; onPause and onPlayStart clear them.
     */
    public LiveVideoReportHelper(@NonNull PlayerHost host) {
        this.host = host;
        reporter = new BigDataReporter(host);
        reporter.setVvType(1);
        reporter.setFirstPlay(true);
        reporter.setFirstBuffer(true);
        reporter.setFirstLoad(true);
    }

    //region - onResume -
    @Override
    @WithTryCatchRuntime
    public void onResume() {
        {
            // Reopens a session only after one was closed, because reportPending is set by
            // actStopPlay, onPlayError and changeDefinitionClick.
            if (fightReceived && reportPending) {
                if (statsEntry != null) {
                    // Releases any entry still held before the reference is replaced.
                    resetBufferHB();
                }
                boolean p2pEnabled = false;
                String seek = "";
                if (null != host) {
                    // P2P counts as enabled only when getP2ps is 1 or 2; any other value gives
                    // false.
                    p2pEnabled = (host.getReportParams() != null && (host.getReportParams().getP2ps() == 1 || host.getReportParams().getP2ps() == 2));
                    // The position is scaled by 1000 and sent as text, e.g. 12 becomes "12000";
                    // with no host it stays "".
                    seek = String.valueOf(host.getCurrentPosition() * 1000);
                }
                // Prefers the free URL when one is set, and the second argument then records that
                // the free URL was used.
                statsEntry = new PlaySessionStatistics(freeUrl != null ? freeUrl : url, freeUrl != null, roomId,
                        definition, seek, "", String.valueOf(getPlayVersion()));
                statsEntry.reportStarted = true;

                long smt = 0, dlt = 0;
                // smt and dlt stay 0 when the player gives no extra info.
                MgtvMediaPlayer.PlayerExtraInfo playerExtraInfo = host.getPlayerExtraInfo();
                if (playerExtraInfo != null) {
                    smt = playerExtraInfo.smt;
                    dlt = playerExtraInfo.dlt;
                }
                statsEntry.reportStart(p2pEnabled, smt, dlt);
                // Clearing the flag stops the next createBufferHB from opening a second entry for
                // the same play.
                reportPending = false;
                setPaused(false);
            }
        }
    }
    //endregion

    //region - onPause -
    @Override
    @WithTryCatchRuntime
    public void onPause() {
        {
            // Cleared so that views after a resume are not reported as first ones.
            reporter.setFirstPlay(false);
            reporter.setFirstBuffer(false);
            reporter.setFirstLoad(false);
            // Posts the end heartbeat with code 2 at most once per view; onPlayStart resets
            // endReported for the next view.
            if (!reporter.isEndReported()) {
                reporter.postLiveHeartbeat(sessionId, playType, 2);
                reporter.setEndReported(true);
            }
            // actStopPlay reports the stop and sets reportPending, then resetBufferHB drops the
            // entry, which lets onResume open a new one later.
            actStopPlay();
            setPaused(true);
            resetBufferHB();
        }
    }
    //endregion - onPause-

    //region - onDestroy -
    @Override
    public void onDestroy() {
        // Only releases the entry; no stop or end heartbeat is sent here.
        resetBufferHB();
    }
    //endregion - onDestroy -

    //region - onSwitchCamera -
    @WithTryCatchRuntime
    public void onSwitchCamera() {
        restartReporting();
    }

    /**
     * 切换视频源时调用，需要重置一些参数.
     */
    private void restartReporting() {
        // Order matters: the pause closes the old session under the old settings, the settings are
        // then reapplied, and the resume opens a new session. That new session starts only if the
        // pause found an open entry, because only then is reportPending set.
        onPause();
        reporter.setVvType(1);
        reporter.setSourceType(GlobalConfig3.getInstance().maxOnlinePlayer);
        reporter.setPageType(GlobalConfig3.getInstance().liveFlag);
        reporter.setFirstPlay(true);
        reporter.setFirstBuffer(true);
        reporter.setFirstLoad(true);
        onResume();
    }
    //endregion - onSwitchCamera -

    //region - actStopPlay -
    @Override
    @WithTryCatchRuntime
    public void actStopPlay() {
        {
            // With no open entry nothing is reported and reportPending is left as it was.
            if (statsEntry != null) {
                boolean p2pEnabled = host != null && host.getReportParams() != null
                        && (host.getReportParams().getP2ps() == 1 || host.getReportParams().getP2ps() == 2);
                // The stop is reported but the entry is not released here; callers such as onPause
                // and onPlayCompletion release it afterwards.
                statsEntry.reportStop(reportTag, p2pEnabled);
                reportPending = true;
            }
        }
    }
    //endregion - actStopPlay -

    //region - onPlayCompletion -
    @Override
    @WithTryCatchRuntime
    public void onPlayCompletion() {
        {
            if (!reporter.isEndReported()) {
                // Uses end code 3 for completion, where a pause uses 2, and the same once-per-view
                // guard.
                reporter.postLiveHeartbeat(sessionId, playType, 3);
                reporter.setEndReported(true);
            }
            actStopPlay();
            resetBufferHB();
        }
    }
    //endregion - onPlayCompletion -

    //region - onPlayError -
    @Override
    @WithTryCatchRuntime
    public void onPlayError(int what, int extra, @Nullable String playerType) {
        {
            // Errors are dropped when there is no entry, no host, or the host has reporting
            // disabled.
            if (statsEntry != null && host != null && !host.isReportDisabled()) {
                boolean p2pEnabled = host != null && host.getReportParams() != null
                        && (host.getReportParams().getP2ps() == 1 || host.getReportParams().getP2ps() == 2);
                // Builds the error code as "9.what.extra", e.g. what -1004 and extra 5 give
                // "9.-1004.5".
                statsEntry.reportError("9." + what + "." + extra, p2pEnabled);

                // Releasing the entry makes later buffer and tick calls skip their statistics
                // reports, and reportPending lets the next prepare or resume open a fresh entry.
                resetBufferHB();
                reportPending = true;
            }
        }
    }
    //endregion - onPlayError -

    //region - onErrorRetryNotLastOne -
    @WithTryCatchRuntime
    @Override
    public void onErrorRetryNotLastOne(int what, int extra) {
    }
    //endregion - onErrorRetryNotLastOne -

    //region - onPlayPrepared -
    @WithTryCatchRuntime
    public void onPlayPrepared() {
        // Opens a statistics entry only if one is pending; see createBufferHB.
        createBufferHB();
    }
    //endregion - onPlayPrepared -

    //region - onPlayStart -
    @Override
    @WithTryCatchRuntime
    public void onPlayStart() {
        // A new view begins only when the reporter says one should be posted. It gets a fresh
        // session id and zeroed play, buffer and seek counters.
        if (reporter.shouldPostVv()) {
            sessionId = UUID.randomUUID().toString();
            reporter.setPlayTime(0);
            reporter.setBufferCount(0);
            reporter.setBufferTime(0);
            reporter.setSeekCount(0);
            reporter.setEndReported(false);
            // First-load is cleared before the view post and first-play and first-buffer after it,
            // so the post carries the first-play and first-buffer values set earlier.
            reporter.setFirstLoad(false);
            reporter.postLiveStaticsVv(sessionId, 4);

            reporter.setFirstPlay(false);
            reporter.setFirstBuffer(false);
        }
    }
    //endregion - onPlayStart -

    //region - onPlayStartBuffer -
    @Override
    @WithTryCatchRuntime
    public void onPlayStartBuffer(int type) {
        {
            // Only buffer type 1 is reported, and only while an entry is open and reporting is
            // enabled.
            if (statsEntry != null && type == 1 && host != null && !host.isReportDisabled()) {
                boolean p2pEnabled = host != null && host.getReportParams() != null
                        && (host.getReportParams().getP2ps() == 1 || host.getReportParams().getP2ps() == 2);
                statsEntry.reportBuffer(p2pEnabled);
            }
        }
    }
    //endregion - onPlayStartBuffer -

    //region - onPlayTick -
    @Override
    @WithTryCatchRuntime
    public void onPlayTick(int position, int tickcount) {
        {
            // 1分钟上报一次vv
            if (tickcount % 60 == 0) {
                // Fires on every tick count divisible by 60, including 0, e.g. ticks 0, 60 and
                // 120.
                reporter.postLiveHeartbeat(sessionId, playType, 4);
            }

            // 5分钟上报一次
            if (tickcount % 300 == 0 && statsEntry != null) {
                statsEntry.reportStarted = true;
                long smt = 0, dlt = 0;
                MgtvMediaPlayer.PlayerExtraInfo playerExtraInfo = host.getPlayerExtraInfo();
                if (playerExtraInfo != null) {
                    smt = playerExtraInfo.smt;
                    dlt = playerExtraInfo.dlt;
                }
                statsEntry.reportHeartbeat(smt, dlt);
            }
        }
    }
    //endregion - onPlayTick -

    //region - onVideoTsSkip -
    @Override
    @WithTryCatchRuntime
    public void onVideoTsSkip(@NonNull String tsUrl, int what, int extra) {
        {
            if (statsEntry != null) {
                boolean p2pEnabled = host != null && host.getReportParams() != null
                        && (host.getReportParams().getP2ps() == 1 || host.getReportParams().getP2ps() == 2);
                // Uses the same "9.what.extra" code format as onPlayError.
                statsEntry.reportTsSkip(tsUrl, "9." + what + "." + extra, p2pEnabled);
            }
        }
    }
    //endregion - onVideoTsSkip -

    //region - onChangeDefinition -
    @Override
    @WithTryCatchRuntime
    public void changeDefinitionClick() {
        {
            if (statsEntry != null) {
                boolean p2pEnabled = host != null && host.getReportParams() != null
                        && (host.getReportParams().getP2ps() == 1 || host.getReportParams().getP2ps() == 2);
                // Same stop report as actStopPlay, but the entry is kept until the next
                // createBufferHB or pause, since reportPending makes createBufferHB release it
                // before building a new one.
                statsEntry.reportStop(reportTag, p2pEnabled);
                reportPending = true;
            }
        }
    }
    //endregion - onChangeDefinition -

    //region - onFinish -
    @Override
    public void finish() {

    }
    //endregion - onFinish -

    //region - createBufferHB -
    @WithTryCatchRuntime
    private void createBufferHB() {
        // Matches the session setup in onResume, but also tags the entry and leaves the paused
        // state alone.
        if (reportPending) {
            resetBufferHB();
            boolean p2pEnabled = false;
            String seek = "";
            if (null != host) {
                p2pEnabled = (host.getReportParams() != null && (host.getReportParams().getP2ps() == 1 || host.getReportParams().getP2ps() == 2));
                seek = String.valueOf(host.getCurrentPosition() * 1000);
            }
            statsEntry = new PlaySessionStatistics(freeUrl != null ? freeUrl : url, freeUrl != null,/* 是否试看*/
                    roomId,/* VideoId*/
                    definition,/* 播放项清晰度*/
                    seek,/* startPlayOffset*/
                    "", String.valueOf(getPlayVersion()));
            statsEntry.reportStarted = true;/* 是否开始上报*/
            statsEntry.setTag(reportTag);
            long smt = 0, dlt = 0;
            MgtvMediaPlayer.PlayerExtraInfo playerExtraInfo = host.getPlayerExtraInfo();
            if (playerExtraInfo != null) {
                smt = playerExtraInfo.smt;
                dlt = playerExtraInfo.dlt;
            }
            statsEntry.reportStart(p2pEnabled, smt, dlt);
            reportPending = false;
        }
    }
    //endregion - createBufferHB -

    //region - resetBufferHB -
    @WithTryCatchRuntime
    private void resetBufferHB() {
        // Safe to call repeatedly; once statsEntry is null, further calls do nothing.
        if (statsEntry != null) {
            statsEntry.release();
            statsEntry = null;
        }
    }
    //endregion - resetBufferHB -

    //region - onPt -
    @WithTryCatchRuntime
    public void setPt(int pt) {
        {
            // Sent as the play type in every heartbeat post.
            this.playType = pt;
        }
    }
    //endregion - onPt -

    //region - onFullScreen -
    @WithTryCatchRuntime
    public void setFullScreen(boolean fullScreen) {
        {
            // The reporter receives 1 for full screen and 0 otherwise.
            reporter.setFullScreen(fullScreen ? 1 : 0);
        }
    }
    //endregion - onFullScreen -

    //region - onLiveInfo -
    @WithTryCatchRuntime
    public void setLiveInfoEntity(@Nullable LiveInfoEntity liveInfoEntity) {
        // A null entity changes nothing. Activity and camera ids are set only when non-empty, and
        // the pay type is set whenever a camera is present, converted with NumberUtil.toInt.
        if (liveInfoEntity != null) {
            if (!TextUtils.isEmpty(liveInfoEntity.activityId)) {
                reporter.setActivityId(liveInfoEntity.activityId);
            }
            if (liveInfoEntity.camera != null && !TextUtils.isEmpty(liveInfoEntity.camera.cameraId)) {
                reporter.setCameraId(liveInfoEntity.camera.cameraId);
            }
            if (liveInfoEntity.camera != null) {
                reporter.setPayType(NumberUtil.toInt(liveInfoEntity.camera.payIcon));
            }
        }
    }
    //endregion - onLiveInfo -

    //region - onLiveSource -
    @WithTryCatchRuntime
    public void setLiveSourceEntity(@NonNull LiveSourceEntity entity) {
        if (SceneLiveUtils.isVaildLiveSource(entity)) {
            // All three must hold, e.g. preview_range 30, exp_v "exp_1_1" and preview 1 give true;
            // preview_range 0 gives false.
            boolean isFV = entity.preview_range > 0
                    && TextUtils.equals("exp_1_1", entity.exp_v)
                    && 1 == entity.preview;
            reporter.setFreeView(isFV);
            reporter.setVideoId(entity.cameraId);
            // Payment is needed only for a non-VIP user on a source with vip equal to 1.
            reporter.setNeedPay(!UserManager.isVip() && entity.vip == 1);
            if (!TextUtils.isEmpty(entity.activityId)) {
                reporter.setActivityId(entity.activityId);
            }
            if (!TextUtils.isEmpty(entity.cameraId)) {
                reporter.setCameraId(entity.cameraId);
            }
        }
        // Page type, source type and the default cpn are set even when the source is not valid.
        // Call setCpn after this method, or its value is overwritten.
        reporter.setPageType(LiveReportConfig.pageType);
        reporter.setSourceType(LiveReportConfig.sourceType);
        reporter.setCpnDefault("7106");
    }
    //endregion - onLiveSource -

    //region - onLiveItemSource -
    @WithTryCatchRuntime
    public void setLiveItemSource(@NonNull LiveItemSourceEntity entity) {
        // Guards against null even though the parameter is marked @NonNull.
        if (entity == null) {
            return;
        }
        // Goes through the setters so the inherited fields used to build statsEntry and the
        // reporter get the same values.
        setCurrentVideoDefinition(NumberUtil.toInt(entity.definition));
        setUrl(entity.url);
        reporter.setSid(entity.sid);
    }
    //endregion - onLiveItemSource -

    //region - onDefinition -
    @Override
    @WithTryCatchRuntime
    public void setCurrentVideoDefinition(int definition) {
        {
            // The inherited definition field is what later statistics entries are built with.
            this.definition = definition;
            reporter.setCurrentVideoDefinition(definition);
        }
    }
    //endregion - onDefinition -

    @Override
    @WithTryCatchRuntime
    public void setAd(boolean isad) {
        {
            // Keeps the inherited flag and the reporter in step.
            this.isAd = isad;
            reporter.setAd(isad);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void setUrl(@NonNull String url) {
        {
            // This URL is used for statistics entries unless a free URL has been set.
            this.url = url;
            reporter.setUrl(url);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void setFreeUrl(@NonNull String freeUrl) {
        {
            // Once set, this URL takes the place of url in later statistics entries, which are
            // also marked as using it.
            this.freeUrl = freeUrl;
            reporter.setFreeUrl(freeUrl);
        }
    }

    @WithTryCatchRuntime
    public void setCpn(@NonNull String cpn) {
        {
            // Replaces the default cpn that setLiveSourceEntity sets.
            reporter.setCpnDefault(cpn);
        }
    }

    //region - Unused -
    @Override
    public void onPlayIdle() {

    }

    @Override
    public void onPlayInfo(int what, int extra) {

    }

    @Override
    public void onPlayErrorInfo(int what, int extra, @Nullable String playerType) {

    }

    @Override
    public void onPlayReset() {

    }

    @Override
    public void onPlayRelease() {

    }

    @Override
    public void onPlayStateChange(int newState) {

    }

    /**
     * These callbacks do nothing; stop and release reporting go through onPause, onPlayCompletion,
     * onPlayError and onDestroy instead.
     */
    @Override
    public void onPlayStop() {

    }

    @Override
    public void onPlayChangeEnd(int index) {

    }

    @Override
    public void onPlayEndBuffer(int type) {

    }

    @Override
    public void onPlayFinish() {

    }
    //endregion - Unused -
}
