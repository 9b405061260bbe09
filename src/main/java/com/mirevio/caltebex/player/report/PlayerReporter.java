/*
 * Turns player lifecycle callbacks into statistics reports. It sends a start report on first play,
 * a buffer report when buffering ends, a drag event after a seek, heartbeats at fixed play-time
 * marks, and an end heartbeat on completion, retry or destroy. buildBaseReport fills the fields
 * every report shares from the inherited playback state. buildHeartbeatReport, onPlayEndBuffer and
 * reportAutoPlay add their own fields and an ampersand-joined lob string on top of it. onPlayStart
 * clears needEndReport so that the next flushEndReport owes one end heartbeat, and reset re-arms
 * the whole per-play state for the next video.
 */
package com.mirevio.caltebex.player.report;

import android.text.TextUtils;

import app.util7.DeviceInfo;
import app.stats.EventReporter;
import app.util7.NetworkUtils;
import app.util7.PrefsKeys;
import app.util7.TimeUtil;
import sdk.SdkInfo;
import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.global.PlayerFlags;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.BigDataOfflineBeatData;
import com.rallerel.mpdt.data.NewCommonData;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.rallerel.oversea.report.ReportManager;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PlayerReporter extends AbstractReportListener {

    /**
     * Every 300th tick, including tick 0, onPlayTick checks the daily report quota kept in
     * preferences.
     */
    public static final int TICK_PERIOD = 300;
    /**
     * Limit compared against the persisted intradayReportCounter value; at or above it, a same-day
     * check no longer raises intradayReportCount.
     */
    public final static int MAX_DAILY_REPORTS = 100;
    /**
     * Limit on intradayReportCount for this instance; once reached, the quota check in onPlayTick
     * is skipped entirely.
     */
    public final static int MAX_INTRADAY_REPORTS = 5;

    /**
     * Created once in the constructor from the inherited context; buffer, heartbeat and aplay
     * reports all go through it.
     */
    public final PlayerStatsReporter reporter;
    /**
     * Set with changeStartMillis by onPlayChangeStart and read by onPlayChangeEnd for the drag
     * start second and the elapsed milliseconds.
     */
    public int changeStartPos;
    public long changeStartMillis;
    /**
     * tickCount at the last heartbeat, used by buildHeartbeatReport to compute sptime for the end
     * heartbeat.
     */
    public int tickMarkAtReport;

    /**
     * Zero means no fyid entry in the heartbeat and aplay lob strings.
     */
    public int fyId;

    /**
     * True until onPlayStart sends the start report, so the start logic runs once per play until
     * reset.
     */
    public boolean needStartReport = true;
    /**
     * When true, the next non-engine tick folds tickCount into timeOffset once and then clears the
     * flag.
     */
    public boolean needOffsetFlush = true;
    public int bufferIdx;
    public int heartbeatIdx;
    /**
     * Counts non-engine onPlayTick calls since the last reset or fold.
     */
    public int tickCount;
    /**
     * Added to the incoming tick so heartbeat marks are measured on a continuous play-time scale.
     */
    public int timeOffset;
    /**
     * False means an end heartbeat is owed; flushEndReport sends it and sets this back to true.
     */
    public boolean needEndReport = true;

    public int intradayReportCount = 0;

    public PlayerReporter() {
        reporter = PlayerStatsReporter.create(context);
    }

    public final void setNeedStartReport(boolean needStartReport) {
        this.needStartReport = needStartReport;
    }

    public final void setNeedOffsetFlush(boolean needOffsetFlush) {
        this.needOffsetFlush = needOffsetFlush;
    }

    public final void setTickCount(int tickCount) {
        this.tickCount = tickCount;
    }

    public final void setTimeOffset(int timeOffset) {
        this.timeOffset = timeOffset;
    }

    public final void setHeartbeatIdx(int heartbeatIdx) {
        this.heartbeatIdx = heartbeatIdx;
    }

    public final void setNeedEndReport(boolean needEndReport) {
        this.needEndReport = needEndReport;
    }

    public final void setBufferIdx(int bufferIdx) {
        this.bufferIdx = bufferIdx;
    }

    @Override
    public void onPlayStartBuffer(int bufferType) {
        // do nothing
    }

    @Override
    public void onPlayEndBuffer(int bufferType) {
        // Maps buffer types 0, 1 and 2 to report codes 1, 2 and 3, and any other type to 4; for
        // example, type 1 is sent as bftype 2.
        int bftype;
        switch (bufferType) {
            case 0:
                bftype = 1;
                break;

            case 1:
                bftype = 2;
                break;

            case 2:
                bftype = 3;
                break;

            default:
                bftype = 4;
                break;
        }
        long duration = 0;
        if (player != null) {
            duration = player.getLastBufferTime().timeMs;
        }
        // Reports only when a player exists and its last buffer time is positive; otherwise no
        // report is sent and bufferIdx does not advance.
        if (duration > 0) {
            NewReportData data = buildBaseReport("buffer", "55.1.25")
                    .setIdx(Integer.toString(bufferIdx))
                    .setTd(Long.toString(duration))
                    .setBftype(Integer.toString(bftype));

            StringBuilder lobBuilder = new StringBuilder();
            lobBuilder.append("issp=0&assrc=0");
            // scene takes the token when it is non-empty, else config.lastPlayId, else an empty
            // string.
            lobBuilder.append("&scene=").append(TextUtils.isEmpty(token) ? (config.lastPlayId == null ? "" : config.lastPlayId) : token);
            lobBuilder.append("&isimm=").append(isLive ? "1" : "0");
            lobBuilder.append("&isvib=").append(isVip ? "1" : "0");
            lobBuilder.append("&isflash=").append(isAutoPlay ? "1" : "0");
            lobBuilder.append("&isspeff=").append(isFullScreen ? "1" : "0");
            // Extras go after the fixed keys so they follow the same key=value&... layout.
            appendExtraParams(lobBuilder);
            data.setLob(lobBuilder.toString());
            reporter.reportBuffer(data);
            // Incremented after sending, so the first buffer after onPlayStart carries idx 0.
            bufferIdx++;
        }
    }

    @Override
    public void onPlayStart() {
        if (needStartReport) {
            // Zeroes the per-play counters and sets needEndReport false, which arms exactly one
            // end heartbeat for this play.
            setBufferIdx(0);
            setHeartbeatIdx(0);
            setTickCount(0);
            setTimeOffset(0);
            setNeedEndReport(false);
            // Cleared so that the first tick after a fresh start does not fold a stale tickCount
            // into timeOffset.
            setNeedOffsetFlush(false);

            // Without an engine, the aplay report is sent only while the network is connected;
            // with one, the call goes to onAdStartReport instead.
            if (engine == null) {
                if (NetworkUtils.isNetworkConnected()) {
                    reportAutoPlay();
                }
            } else {
                onAdStartReport(String.valueOf(engine.retryCount), engine.plId, engine.seriesId, isTrial,
                        engine.playPriority, pageUrl, paidId);
            }
            // 统计播放次数
            EventReporter.create(context).reportVideoView(videoId);
            setNeedStartReport(false);
            // Zeroed so that sptime of the first heartbeat counts from the start of play.
            tickMarkAtReport = 0;
        }
    }

    @Override
    public void onPlayChangeStart(int startTime) {
        changeStartPos = startTime;
        changeStartMillis = System.currentTimeMillis();
    }

    @Override
    public void onPlayChangeEnd(int position) {
        // Builds the drag event as a flat map on top of the common request params, or on an empty
        // map when those params or their map are null.
        RequestParams params = new NewCommonData().createBaseRequestParams();
        Map<String, String> map = params != null && params.getParamsMap() != null ? params.getParamsMap() : new HashMap<String, String>();
        // Defaults to the global flags; with a player present, it becomes true only when its
        // report params exist and p2ps is 1 or 2.
        boolean is427LiveP2p = AppConstants.isFlagH && PlayerFlags.sIsLive;
        if (player != null) {
            is427LiveP2p = player.getReportParams() != null && (player.getReportParams().getP2ps() == 1 || player.getReportParams().getP2ps() == 2);
        }
        map.put("time", String.valueOf(System.currentTimeMillis()));
        map.put("did", DeviceInfo.getDeviceId());
        map.put("oaid", DeviceInfo.getOaid());
        map.put("sessionid", PVSourceEvent.getSessionId());
        map.put("ver", DeviceInfo.getVersion());
        map.put("logtype", "drag");
        map.put("vid", videoId);
        map.put("def", String.valueOf(playMode));
        // Integer division gives whole seconds: a change start of 65400 ms gives ct 65, and a
        // position of 125999 ms gives et 125.
        map.put("ct", String.valueOf(changeStartPos / 1000));
        map.put("et", String.valueOf(position / 1000));
        // Wall-clock milliseconds elapsed since onPlayChangeStart recorded changeStartMillis.
        long duration = System.currentTimeMillis() - changeStartMillis;
        map.put("td", String.valueOf(duration));
        // idx is sourceType, which is incremented after each drag, so successive drags are
        // numbered in order.
        map.put("idx", String.valueOf(sourceType));
        map.put("pt", String.valueOf(this.duration));
        map.put("isfull", String.valueOf(this.position));
        map.put("ps", format2);
        map.put("bdsv", SdkInfo.getVersion());
        map.put("p2p", is427LiveP2p ? "1" : "0");

        if (videoSources != null) {
            map.put("pay", String.valueOf(videoSources.needPay));
        }
        if (lastPath != null) {
            map.put("suuid", lastPath);
        }
        map.put("bid", "55.1.18");
        // Joins extras into lob as key=value pairs separated by &; entries with empty keys are
        // included here, unlike in appendExtraParams.
        if (extras != null && !extras.isEmpty()) {
            StringBuilder lobBuilder = new StringBuilder();
            for (Map.Entry<String, String> lob : extras.entrySet()) {
                if (lobBuilder.length() > 0) lobBuilder.append("&");
                lobBuilder.append(lob.getKey()).append("=").append(lob.getValue());
            }
            map.put("lob", lobBuilder.toString());
        }
        PlayerStatisticReporter.getInstance().setEnabled(false).reportCustomEvent("event_drag", map, null);
        sourceType++;
    }

    @Override
    public void onPlayTick(int position, int tick) {
        // The quota check runs before the engine branch, so it happens on every 300th tick, with
        // or without an engine.
        if ((tick % TICK_PERIOD == 0)) {
            if (intradayReportCount < MAX_INTRADAY_REPORTS) {
                int counter = PrefsKeys.getInt("intradayReportCounter", 0);
                long time = System.currentTimeMillis();
                long reportTime = PrefsKeys.getLong("reporttime", 0);
                // Same day as the stored report time: the count rises only while the stored
                // counter is below 100. New day: the counter is reset to 0, the time is restamped
                // and the count rises.
                if (TimeUtil.isSameDay(new Date(time), new Date(reportTime))) {
                    if (counter < MAX_DAILY_REPORTS) {
                        ++intradayReportCount;
                    }
                } else {
                    PrefsKeys.putInt("intradayReportCounter", 0);
                    PrefsKeys.putLong("reporttime", System.currentTimeMillis());
                    ++intradayReportCount;
                }
            }
        }

        // With an engine present, the tick is handed to onAdTick and tickCount does not advance.
        if (engine != null) {
            onAdTick(position, tick);
            return;
        }

        // One-time fold: with tickCount 40, the next tick adds 40 to timeOffset and resets
        // tickCount, so statDuration keeps rising from where it stood.
        if (needOffsetFlush) {
            timeOffset += tickCount;
            tickCount = 0;
            needOffsetFlush = false;
        }
        // Heartbeat types by play second: 0 at 3, 1 at 5, 3 at 15, 4 at 45, 5 at 60, then 6 at
        // 180, 300, 420 and so on every 120. Type 2 is used only by flushEndReport.
        int statDuration = tick + timeOffset;
        if (statDuration == 3) {
            NewReportData data = buildHeartbeatReport(0);
            reporter.reportHeartbeat(data);
            ++heartbeatIdx;
        } else if (statDuration == 5) {
            NewReportData data = buildHeartbeatReport(1);
            reporter.reportHeartbeat(data);
            ++heartbeatIdx;
        } else if (statDuration == 15) {
            NewReportData data = buildHeartbeatReport(3);
            reporter.reportHeartbeat(data);
            ++heartbeatIdx;
        } else if (statDuration == 15 * 3) {
            NewReportData data = buildHeartbeatReport(4);
            reporter.reportHeartbeat(data);
            ++heartbeatIdx;
        } else if (statDuration == 60) {
            NewReportData data = buildHeartbeatReport(5);
            reporter.reportHeartbeat(data);
            ++heartbeatIdx;
        } else if ((statDuration - 60) % 120 == 0) {
            NewReportData data = buildHeartbeatReport(6);
            reporter.reportHeartbeat(data);
            ++heartbeatIdx;
        }
        // Incremented after any heartbeat is built, so sptime in buildHeartbeatReport sees the
        // count before this tick.
        tickCount++;
    }

    @Override
    public void onVideoTsSkip(String from, int to, int dir) {
        // do nothing
    }

    @Override
    public void onPlayRenderStart(int startTime, int time) {
        // do nothing
    }

    @Override
    public void onPlayFinish() {
        // do nothing
    }

    @Override
    public void onPlayPause() {
        // do nothing
    }

    @Override
    public void onPlayError(int what, int extra, String msg) {
        // do nothing
    }

    @Override
    public void onPlayCompletion() {
        // The flush must come before reset, because reset re-arms needEndReport and clears
        // heartbeatIdx and tickCount, which the end heartbeat reads.
        flushEndReport();
        reset();
    }

    @Override
    public void onErrorRetryNotLastOne(int what, int extra) {
        // On a non-final retry, an end heartbeat is sent only if playback had completed or had
        // moved past position 0.
        if (player.isCompletion() || player.getCurrentPosition() != 0) {
            flushEndReport();
        }
    }

    @Override
    public void onErrorRetryLastOne(int what, int extra, String from) {
        // Stores from in sessionId, then sends any owed end heartbeat.
        sessionId = from;
        flushEndReport();
    }

    @Override
    public void onDestroy() {
        // Sends any owed end heartbeat but does not reset state.
        flushEndReport();
    }

    public final void onAdStartReport(String accessTime, String albumId, String videoId, boolean isTrial,
                                      String sourceType, String pageUrl, String paidId) {
    }

    /**
     * Called from onPlayTick in place of the heartbeat logic whenever engine is non-null.
     */
    public final void onAdTick(int position, int tick) {
    }

    /**
     * Sends a type 2 heartbeat only when one is owed and there is no engine. Setting the flag
     * afterwards makes later calls, such as destroy after completion, send nothing more.
     */
    public final void flushEndReport() {
        if (!needEndReport && engine == null) {
            NewReportData data = buildHeartbeatReport(2);
            reporter.reportHeartbeat(data);
            ++heartbeatIdx;
        }
        setNeedEndReport(true);
    }

    /**
     * Skips entries with empty keys and prefixes & only when the builder already has text; for
     * example, "issp=0" with extras {a=1} becomes "issp=0&a=1". A null builder or empty extras
     * leaves it unchanged.
     */
    public final void appendExtraParams(StringBuilder lob) {
        if (lob != null && extras != null && !extras.isEmpty()) {
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                if (TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                if (lob.length() > 0) {
                    lob.append("&");
                }
                lob.append(entry.getKey()).append("=").append(entry.getValue());
            }
        }
    }

    @Override
    public void reset() {
        // retryCount returns to 1; buildBaseReport sends it as ap.
        retryCount = 1;
        changeStartPos = 0;
        changeStartMillis = 0;
        tickMarkAtReport = 0;

        fyId = 0;

        // Heartbeat statistics
        needStartReport = true;
        needOffsetFlush = true;
        bufferIdx = 0;
        heartbeatIdx = 0;
        tickCount = 0;
        timeOffset = 0;
        needEndReport = true;
        intradayReportCount = 0;
    }

    // 构造心跳上报参数
    public final NewReportData buildHeartbeatReport(int type) {
        // Moves tickMarkAtReport to the current tickCount, so each heartbeat measures from the
        // previous one.
        int prevTickMark = tickMarkAtReport;
        tickMarkAtReport = tickCount;
        long pflow = 0;
        long cflow = 0;
        long pcflow = 0;
        long tflow = 0;

        // In p2p mode (p2ps 1 or 2), the three flows come from config startTime, endTime and
        // duration, and tflow is their sum. Otherwise cflow and tflow are the player's dynamic
        // interval bytes. Without a player, all four stay 0.
        if (player != null) {
            if (player.getReportParams() != null && (player.getReportParams().getP2ps() == 1 || player.getReportParams().getP2ps() == 2)) {
                cflow = config.startTime;
                pcflow = config.endTime;
                pflow = config.duration;
                tflow = cflow + pcflow + pflow;
            } else {
                if (player.getFlowDataStatistic() != null) {
                    cflow = player.getFlowDataStatistic().getDynamicIntervalBytes();
                    tflow = cflow;
                }
            }
        }

        NewReportData data = buildBaseReport("hb", "55.1.25")
            .setHt(Integer.toString(type))
            .setIdx(Integer.toString(heartbeatIdx))
            .setPflow(Long.toString(pflow))
            .setCflow(Long.toString(cflow))
            .setPcflow(Long.toString(pcflow))
            .setTflow(Long.toString(tflow));

        StringBuilder lobBuilder = new StringBuilder();
        lobBuilder.append("issp=0");
        lobBuilder.append("&assrc=").append(0);
        if (type == 2) {
            // Ticks since the previous heartbeat, floored at 0: a previous mark at 60 and
            // tickCount 95 give sptime 35.
            int sptime = tickCount - prevTickMark;
            sptime = sptime < 0 ? 0 : sptime;
            lobBuilder.append("&sptime=").append(sptime);
        }
        if (fyId != 0) {
            lobBuilder.append("&fyid=").append(fyId);
        }
        lobBuilder.append("&scene=").append(TextUtils.isEmpty(token) ? (config.lastPlayId == null ? "" : config.lastPlayId) : token);
        lobBuilder.append("&isimm=").append(isLive ? "1" : "0");
        lobBuilder.append("&isvib=").append(isVip ? "1" : "0");
        lobBuilder.append("&isflash=").append(isAutoPlay ? "1" : "0");
        lobBuilder.append("&isspeff=").append(isFullScreen ? "1" : "0");
        appendExtraParams(lobBuilder);
        data.setLob(lobBuilder.toString());
        return data;
    }

    /**
     * Fills the offline beat bean from the same playback state as buildBaseReport. When authData
     * is present, its info must be non-null, while clip, playlist and series are each optional.
     */
    public final HashMap<String, String> buildOfflineBeatParams() {
        BigDataOfflineBeatData data = new BigDataOfflineBeatData();
        data.pay = hasError ? "1" : "0";
        data.def = String.valueOf(playMode);
        data.vid = videoId;
        if (authData != null) {
            if (authData.info.clip != null) {
                data.plid = authData.info.clip.clipId;
                data.cid = authData.info.clip.fstlvlId;
            }
            if (authData.info.playlist != null) {
                data.bdid = authData.info.playlist.plId;
            }
            if (authData.info.series != null) {
                data.bsid = authData.info.series.seriesId;
            }
        }
        data.istry = isReported ? "1" : "0";
        data.pt = String.valueOf(quality);
        data.cf = String.valueOf(volume);
        if (player != null) {
            // Current position and duration are converted from milliseconds to whole seconds, and
            // are left unset without a player.
            data.ct = String.valueOf(player.getCurrentPosition() / 1000);
            data.vts = String.valueOf(player.getDuration() / 1000);
        }
        data.ap = "1";
        data.suuid = lastPath;
        data.cpn = format2;
        return data.createBaseOfflineRequestParams();
    }

    /**
     * Writes the same p2p flag and flow values as buildHeartbeatReport into params, which must be
     * non-null.
     */
    public final void putFlowParams(RequestParams params) {
        boolean isP2pAfter = AppConstants.isFlagH && PlayerFlags.sIsLive;
        long pflow = 0;
        long cflow = 0;
        long pcflow = 0;
        long tflow = 0;
        if (player != null) {
            isP2pAfter = player.getReportParams() != null && (player.getReportParams().getP2ps() == 1 || player.getReportParams().getP2ps() == 2);
            if (isP2pAfter) {
                cflow = config.startTime;
                pcflow = config.endTime;
                pflow = config.duration;
                tflow = cflow + pcflow + pflow;
            } else {
                if (player.getFlowDataStatistic() != null) {
                    cflow = player.getFlowDataStatistic().getDynamicIntervalBytes();
                    tflow = cflow;
                }
            }
        }
        params.put("p2p", isP2pAfter ? "1" : "0");
        params.put("pflow", pflow);
        params.put("cflow", cflow);
        params.put("pcflow", pcflow);
        params.put("tflow", tflow);
    }

    public final NewReportData buildBaseReport(String logType, String bid) {
        // Uses the same p2p rule as onPlayChangeEnd: global flags by default, overridden by the
        // player's p2ps when a player exists.
        boolean is427LiveP2p = AppConstants.isFlagH && PlayerFlags.sIsLive;
        if (player != null) {
            is427LiveP2p = player.getReportParams() != null && (player.getReportParams().getP2ps() == 1 || player.getReportParams().getP2ps() == 2);
        }

        NewReportData data = new NewReportData()
            .setLogtype(logType)
            .setCntp(tag)
            .setCpid(format2)
            .setLastp(config.playId)
            .setFpid(config.catId)
            .setVid(videoId)
            .setBid(bid)
            .setSuuid(lastPath)
            .setPt(Integer.toString(quality))
            .setCpt(format2);
        // pay comes from videoSources.needPay when sources exist, else from hasError. url is
        // videoSources.url + mode, else format. ct and vts are in seconds, or null without a
        // player.
        return data.setPay(videoSources != null ? Integer.toString(videoSources.needPay) : (hasError ? "1" : "0"))
            .setDef(Integer.toString(playMode))
            .setAp(Integer.toString(retryCount))
            .setPlid(authData != null ? authData.getClipId() : null)
            .setCid(authData != null ? authData.getFstlvId() : null)
            .setBdid(authData != null ? authData.getPlId() : null)
            .setBsid(authData != null ? authData.getSeriesId() : null)
            .setIstry(isReported ? "1" : "0")
            .setIsad(isTrial ? "1" : "0")
            .setP2p(is427LiveP2p ? "1" : "0")
            .setUrl(videoSources != null ? videoSources.url + mode : format)
            .setCf(Integer.toString(volume))
            .setCt(player != null ? Integer.toString(player.getCurrentPosition() / 1000) : null)
            .setVts(player != null ? Integer.toString(player.getDuration() / 1000) : null)
            .setSwitcher("0")
            .setSubmit("0")
            .setAiswitcher("0");
    }

    public final void reportAutoPlay() {
        NewReportData data = buildBaseReport("aplay", "55.1.1.0");
        StringBuilder lobBuilder = null;
        // A prseqid prefix is added only for play id "40" or "v_play", and then only on the
        // matching page URLs with a non-empty pending value. Those page URLs may also set fpa.
        if (TextUtils.equals(config.playId, "40") || TextUtils.equals(config.playId, "v_play")) {
            if (TextUtils.equals(pageUrl, "5") || TextUtils.equals(pageUrl, "user_ihome")) {
                data.setFpa("userPlay");
                if (!TextUtils.isEmpty(ReportManager.pendingCntp)) {
                    lobBuilder = new StringBuilder("prseqid=" + ReportManager.pendingCntp);
                }
            } else if (TextUtils.equals(pageUrl, "21") || TextUtils.equals(pageUrl, "user_history")) {
                if (!TextUtils.isEmpty(ReportManager.pendingCid)) {
                    lobBuilder = new StringBuilder("prseqid=" + ReportManager.pendingCid);
                }
            } else if (TextUtils.equals(pageUrl, "8141") || TextUtils.equals(pageUrl, "user_ihomeNew")) {
                data.setFpa("14");
                if (!TextUtils.isEmpty(ReportManager.pendingCntp)) {
                    lobBuilder = new StringBuilder("prseqid=" + ReportManager.pendingCntp);
                }
            }
        }
        // aiswitcher=0 either starts the lob or follows the prseqid prefix: playId "v_play",
        // pageUrl "21" and pendingCid "x" give "prseqid=x&aiswitcher=0&issp=0...".
        if (lobBuilder == null) {
            lobBuilder = new StringBuilder("aiswitcher=0");
        } else {
            lobBuilder.append("&aiswitcher=0");
        }
        lobBuilder.append("&issp=0");
        lobBuilder.append("&assrc=0");
        if (fyId != 0) {
            lobBuilder.append("&fyid=").append(fyId);
        }
        lobBuilder.append("&scene=").append(TextUtils.isEmpty(token) ? (config.lastPlayId == null ? "" : config.lastPlayId) : token);
        lobBuilder.append("&isimm=").append(isLive ? "1" : "0");
        lobBuilder.append("&isvib=").append(isVip ? "1" : "0");
        lobBuilder.append("&isflash=").append(isAutoPlay ? "1" : "0");
        lobBuilder.append("&isspeff=").append(isFullScreen ? "1" : "0");

        appendExtraParams(lobBuilder);
        data.setLob(lobBuilder.toString());
        // albumId is cleared before the aplay report is sent.
        albumId = "";
        reporter.reportAplay(data);
    }

    /**
     * Puts the same three zero-valued switch fields that buildBaseReport sets on NewReportData.
     */
    public final void putSwitchParams(RequestParams params) {
        params.put("switcher", 0);
        params.put("submit", 0);
        params.put("aiswitcher", 0);
    }
}
