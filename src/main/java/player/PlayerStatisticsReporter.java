/*
 * Turns player, auth, routing and page-lifecycle callbacks into statistics events sent through
 * three reporters that setPlayerHost builds from this.context. Every bigDataReporter counter sits
 * behind the enabled flag, while the sendPay calls on statisticsReporter and the
 * commonParamsReporter calls go out regardless of it. Flags carry state between callbacks:
 * firstPvPending limits the first-PV event to the first authSuccess, and cdnStartFlag links
 * reportPlayReady to the next onPlayStart. totalCounter and countReset track playback ticks
 * against a per-day counter kept in preferences. The reporters are used without null checks, so
 * setPlayerHost has to run before any report method.
 */
package player;

import app.report5.PlayReporter;
import app.report7.PageLifecycle;
import app.stats.EventReporter;
import app.util7.DeviceInfo;
import app.util7.Logger2;
import app.util7.PrefsKeys;
import app.util7.TimeUtil;
import app.report5.PlayerEventListener;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.statistics.bigdata.ApplicationEventReporter;
import com.rallerel.mpdt.statistics.bigdata.PayReporter;
import com.rallerel.oversea.lansaza.imgoplayer.ImgoPlayer;
import player3.PlayerInfo;
import video.model.PlayerSourceInfo;

import java.util.Date;

public class PlayerStatisticsReporter extends PlayReporter implements PlayerEventListener, PageLifecycle {
    public PayReporter statisticsReporter;
    public ApplicationEventReporter bigDataReporter;
    public EventReporter commonParamsReporter;
    /**
     * Gates every bigDataReporter call in this class; it starts false, so those counters stay
     * silent until setEnabled(true) is called.
     */
    public boolean enabled = false;
    /**
     * Starts true and is cleared by the first authSuccess, whether or not reporting is enabled;
     * while it is true, reportFinish sends nothing.
     */
    public boolean firstPvPending = true;
    /**
     * Set by reportPlayReady and cleared by onPlayStart, so one ready event yields at most one
     * CDN-success report.
     */
    public boolean cdnStartFlag;
    /**
     * Checked only in onPlayTick: when true, the next reset of totalCounter is skipped once and
     * the flag is cleared instead.
     */
    public boolean countReset;
    /**
     * Ticks counted by onPlayTick; it grows only while below 5, so it never exceeds 5, and it
     * drops to 0 on a duration-1 tick unless countReset is set.
     */
    public int totalCounter;

    public PlayerStatisticsReporter(PlayerInfo playerInfo) {
        super(playerInfo);
    }

    /**
     * Builds the three reporters from this.context after the superclass call; later report methods
     * dereference them without checks.
     */
    @Override
    public void setPlayerHost(PlayerInfo playerInfo) {
        super.setPlayerHost(playerInfo);
        this.statisticsReporter = PayReporter.create(this.context);
        this.bigDataReporter = ApplicationEventReporter.create(this.context);
        this.commonParamsReporter = EventReporter.create(this.context);
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onStart() {

    }

    /**
     * Sends pay event type "2" for the current videoId; unlike the bigDataReporter counters, this
     * is not gated by isEnabled().
     */
    public void reportPlayStart() {
        this.statisticsReporter.sendPay(DeviceInfo.getDeviceId(), DeviceInfo.getDeviceModel(), String.valueOf(this.videoId), "2", AppConstants.p2pEnabled);
    }

    /**
     * Maps a play event code to a pay event type: 10001 and 10003 send "2" and 10002 sends "3",
     * each only when isFreStr is true. Code 20001 sends "4" with an empty video id whatever
     * isFreStr is, and any other code sends nothing. For example, code 10002 with isFreStr false
     * sends nothing.
     */
    public void reportPlayEvent(int code, boolean isFreStr) {
        switch (code) {
            case 10001:
                if (isFreStr) {
                    this.statisticsReporter.sendPay(DeviceInfo.getDeviceId(), DeviceInfo.getDeviceModel(), String.valueOf(this.videoId), "2", AppConstants.p2pEnabled);
                }
                break;
            case 10002:
                if (isFreStr) {
                    this.statisticsReporter.sendPay(DeviceInfo.getDeviceId(), DeviceInfo.getDeviceModel(), String.valueOf(this.videoId), "3", AppConstants.p2pEnabled);
                }
                break;
            case 10003:
                if (isFreStr) {
                    this.statisticsReporter.sendPay(DeviceInfo.getDeviceId(), DeviceInfo.getDeviceModel(), String.valueOf(this.videoId), "2", AppConstants.p2pEnabled);
                }
                break;
            case 20001:
                this.statisticsReporter.sendPay(DeviceInfo.getDeviceId(), DeviceInfo.getDeviceModel(), "", "4", AppConstants.p2pEnabled);
                break;
            default:
                break;
        }
    }

    /**
     * Maps progress values 1 to 5 onto the router start, retry, manual retry, change and replay
     * counters, each incremented by 1; other values, or a disabled reporter, send nothing.
     */
    @Override
    public void onProgress(int progress) {
        switch (progress) {
            case 1:
                if (isEnabled()) {
                    this.bigDataReporter.reportRouterStart(1);
                    break;
                }
                break;
            case 2:
                if (isEnabled()) {
                    this.bigDataReporter.reportRouterRetry(1);
                    break;
                }
                break;
            case 3:
                if (isEnabled()) {
                    this.bigDataReporter.reportRouterManualRetry(1);
                    break;
                }
                break;
            case 4:
                if (isEnabled()) {
                    this.bigDataReporter.reportRouterChange(1);
                    break;
                }
                break;
            case 5:
                if (isEnabled()) {
                    this.bigDataReporter.reportRouterReplay(1);
                    break;
                }
                break;
        }
    }

    /**
     * Counts any player event as one router error, regardless of its arguments.
     */
    @Override
    public void onPlayerEvent(String first, String second, int type, int extra, PlayerSourceInfo videoInfo) {
        if (isEnabled()) {
            this.bigDataReporter.reportRouterError(1);
        }
    }

    public void reportPlayError(int reportCode, int exCode, String errorMsg, int isRepeatedPlay) {
        // Codes 300001 to 300004 are never reported, and nothing is sent without player.
        if (!(reportCode == 300001 || reportCode == 300002 || reportCode == 300003 || reportCode == 300004)) {
            if (this.player != null) {
                // The event code is "101" only for a repeated play (isRepeatedPlay == 1) that
                // fails before the first frame, and "102" otherwise. So isRepeatedPlay 1 before
                // the first frame gives et "20.101", and isRepeatedPlay 0 gives "20.102".
                String eventCode = "101";
                if (isRepeatedPlay != 1 || !this.player.isBeforeFirstFrame()) {
                    eventCode = "102";
                }
                RequestParams params = this.commonParamsReporter.createCommonParams();
                params.put("vid", this.videoId);
                params.put("pt", isRepeatedPlay);
                params.put("et", "20." + eventCode);
                params.put("sc", reportCode);
                params.put("exr", exCode);
                params.put("dsc", this.player.getErrorMsg());
                params.put("sdk_version", DeviceInfo.getSdkVersion());
                // getPlayerType returns 100 for any argument, so player_type is always 100.
                params.put("player_type", getPlayerType(2));
                params.put("p2p", AppConstants.p2pEnabled ? 1 : 0);
                params.put("hard_decode", Boolean.valueOf(this.player.isHardware()));
                params.put("decode_type", ImgoPlayer.getH264Decoder());
                params.put("chip_type", DeviceInfo.getChipType());
                params.put("source_type", this.player.getDataSourceType());
                params.put("protocol_type", "");
                params.put("first_frame", Boolean.valueOf(this.player.isBeforeFirstFrame()));
                params.put("player_version", this.player.getPlayerVersion());
                params.put("play_count", "0");
                params.put("play_sessionid", "");
                params.put("render_type", this.player.getRenderType());
                params.put("video_define", this.playOrder);
                // Sent through commonParamsReporter without an isEnabled() check.
                this.commonParamsReporter.reportPlayFailure(params);
            }
        }
    }

    /**
     * Returns 100 whatever playType is passed.
     */
    public final int getPlayerType(int playType) {
        return 100;
    }


    /**
     * Maps a play-URL result code to a success counter: 1 and 5 both count router success, 2
     * counts change success, 3 retry success and 4 a P2P start. Other codes, or a disabled
     * reporter, send nothing. Called from getPlayUrlSuccess.
     */
    public final void reportPlayCode(int code) {
        switch (code) {
            case 1:
                if (isEnabled()) {
                    this.bigDataReporter.reportRouterSuccess(1);
                    return;
                }
                return;
            case 2:
                if (isEnabled()) {
                    this.bigDataReporter.reportRouterChangeSuccess(1);
                    return;
                }
                return;
            case 3:
                if (isEnabled()) {
                    this.bigDataReporter.reportRouterRetrySuccess(1);
                    return;
                }
                return;
            case 4:
                if (isEnabled()) {
                    this.bigDataReporter.reportP2pStart(1);
                    return;
                }
                return;
            case 5:
                if (isEnabled()) {
                    this.bigDataReporter.reportRouterSuccess(1);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Reports an exit only while showTips is false, labelled "out-download" when controlsVisible
     * is set and "out" otherwise. Unlike reportFinish, it leaves both flags alone, so repeated
     * calls report again.
     */
    @Override
    public void finish() {
        if (!this.showTips) {
            if (this.controlsVisible) {
                if (isEnabled()) {
                    this.bigDataReporter.reportAdOut("out-download", 1);
                }
            } else if (isEnabled()) {
                this.bigDataReporter.reportAdOut("out", 1);
            }
        }
    }

    /**
     * Sends a first-PV count without touching firstPvPending, so it adds to the one that
     * authSuccess sends.
     */
    public void reportBufferEnd() {
        if (isEnabled()) {
            this.bigDataReporter.reportPvFirst(1);
        }
    }

    /**
     * Reports an exit only after authSuccess has cleared firstPvPending and while showTips is
     * false. The label is "out-download" when controlsVisible is set, otherwise "change-" plus
     * streamType, so a streamType of 2 gives "change-2".
     */
    public void reportFinish() {
        if (!(this.showTips || this.firstPvPending)) {
            if (this.controlsVisible) {
                if (isEnabled()) {
                    this.bigDataReporter.reportAdOut("out-download", 1);
                }
            } else if (isEnabled()) {
                this.bigDataReporter.reportAdOut("change-" + this.streamType, 1);
            }
            // Setting showTips and clearing controlsVisible makes later finish and reportFinish
            // calls send nothing while showTips stays true.
            this.showTips = true;
            this.controlsVisible = false;
        }
    }

    @Override
    public void authFailed(int errorCode, int status, String msg, boolean hasTipInfo, Throwable e, PlayerSourceInfo videoInfo) {
        if (isEnabled()) {
            this.bigDataReporter.reportPvPreview(1);
        }
    }

    /**
     * Sends PV start, then the first-PV count once per instance, then PV success, each only when
     * enabled.
     */
    @Override
    public void authSuccess(String url, String pathPrefix, PlayerSourceInfo videoInfo) {
        if (isEnabled()) {
            this.bigDataReporter.reportPvStart(1);
        }
        if (this.firstPvPending) {
            if (isEnabled()) {
                this.bigDataReporter.reportPvFirst(1);
            }
            // Cleared even when disabled, so a first PV missed while disabled is never sent later.
            this.firstPvPending = false;
        }
        if (isEnabled()) {
            this.bigDataReporter.reportPvSuccess(1);
        }
    }

    @Override
    public void getPlayUrlSuccess(int code, PlayerSourceInfo videoInfo) {
        reportPlayCode(code);
    }

    /**
     * Failures send nothing; only successful results reach reportPlayCode.
     */
    @Override
    public void getPlayUrlFail(int status, Throwable e, long failTime, boolean isTryAgain) {
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Sends reportAdEnd for the current videoId through commonParamsReporter; stopCommonLog below
     * sends reportAdStart, and neither method checks isEnabled().
     */
    public void startCommonLog() {
        this.commonParamsReporter.reportAdEnd(this.videoId);
    }

    public void stopCommonLog() {
        this.commonParamsReporter.reportAdStart(this.videoId);
    }

    public void flushLog() {
        this.commonParamsReporter.reportPageView(this.videoId);
    }

    @Override
    public void actStopPlay() {
    }

    /**
     * Sends pay event type "1" for the current videoId, not gated by isEnabled().
     */
    @Override
    public void reportPayStart() {
        this.statisticsReporter.sendPay(DeviceInfo.getDeviceId(), DeviceInfo.getDeviceModel(), String.valueOf(this.videoId), "1", AppConstants.p2pEnabled);
    }

    public void reportPlayReady() {
        if (isEnabled()) {
            this.bigDataReporter.reportCdnStart(1);
        }
        // Set even when disabled, so the next onPlayStart still consumes it.
        this.cdnStartFlag = true;
    }

    @Override
    public void authError(String msg, PlayerSourceInfo videoInfo) {
        // A non-null auth response (sourceDetail) reports an auth PV, otherwise a no-auth PV; both also report a PV
        // start.
        if (this.sourceDetail != null) {
            if (isEnabled()) {
                this.bigDataReporter.reportPvStart(1);
                this.bigDataReporter.reportPvAuth(1);
                return;
            }
            return;
        }
        if (isEnabled()) {
            this.bigDataReporter.reportPvStart(1);
            this.bigDataReporter.reportPvNoAuth(1);
        }
    }

    public void reportPlayReset() {
        // Sends the same pair as authError when sourceDetail is null.
        if (isEnabled()) {
            this.bigDataReporter.reportPvStart(1);
            this.bigDataReporter.reportPvNoAuth(1);
        }
    }

    /**
     * Counts playback ticks against a daily cap. A tick with duration 1 while totalCounter is
     * positive resets totalCounter to 0, or, if countReset is set, only clears that flag.
     * Otherwise, when duration is a multiple of 300 (0 included) and totalCounter is below 5, it
     * compares today with the stored reporttime. On the same day it increments only while
     * intradayReportCounter is under 100; on a new day it zeroes that counter, stores now as
     * reporttime and increments. Example: duration 600, totalCounter 2, same day and a stored
     * counter of 40 give totalCounter 3.
     */
    @Override
    public void onPlayTick(int position, int duration) {
        if (this.totalCounter > 0 && duration == 1) {
            if (!this.countReset) {
                this.totalCounter = 0;
            } else {
                this.countReset = false;
            }
        } else if (duration % 300 == 0 && this.totalCounter < 5) {
            // Read with a default of 0 and never incremented here; this method only resets it on a
            // new day.
            int infoCounter = PrefsKeys.getInt("intradayReportCounter", 0);
            // A missing reporttime defaults to 0, the epoch, so the first check on a device takes
            // the new-day branch.
            if (TimeUtil.isSameDay(new Date(System.currentTimeMillis()), new Date(PrefsKeys.getLong("reporttime", 0L)))) {
                if (infoCounter < 100) {
                    this.totalCounter++;
                    Logger2.debug("mediaReport", "同一天-----totalCounter=" + this.totalCounter);
                }
            } else {
                PrefsKeys.putIntCommit("intradayReportCounter", 0);
                PrefsKeys.putLongCommit("reporttime", System.currentTimeMillis());
                this.totalCounter++;
                Logger2.debug("mediaReport", "非同一天-----totalCounter=" + this.totalCounter);
            }
        }
    }

    /**
     * actStopPlay does nothing in this class, so destroy sends no report here.
     */
    @Override
    public void onDestroy() {
        actStopPlay();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onVideoTsSkip(String drmError, int old, int current) {
    }

    @Override
    public void onPlayStart() {
        // Reports CDN success only while cdnStartFlag is set.
        if (this.cdnStartFlag) {
            if (isEnabled()) {
                this.bigDataReporter.reportCdnSuccess(1);
            }
            // Cleared even when disabled, so another onPlayStart without a new reportPlayReady
            // reports nothing.
            this.cdnStartFlag = false;
        }
    }

    @Override
    public void onPlayPause() {
    }

    @Override
    public void onPlayChangeStart(int position) {
    }

    @Override
    public void onPlayChangeEnd(int via) {
    }

    @Override
    public void onErrorRetryNotLastOne(int currentNum, int maxNum) {
    }

    /**
     * Only the final failed retry counts, through reportAdNone; onErrorRetryNotLastOne sends
     * nothing.
     */
    @Override
    public void onErrorRetryLastOne(int currentNum, int maxNum, String errMsg) {
        if (isEnabled()) {
            this.bigDataReporter.reportAdNone(1);
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onPause2() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPlayError(int what, int extra, String msg) {
    }

    @Override
    public void onPlayFinish() {
    }

    /**
     * Same as onDestroy: it runs actStopPlay, which is empty in this class.
     */
    @Override
    public void onPlayCompletion() {
        actStopPlay();
    }

    @Override
    public void onPlayStartBuffer(int type) {
    }

    @Override
    public void onPlayEndBuffer(int type) {
    }

    @Override
    public void onPlayRenderStart(int type, int code) {

    }

}
