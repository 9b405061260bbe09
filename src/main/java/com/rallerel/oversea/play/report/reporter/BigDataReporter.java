/*
 * Turns a video player's statistics calls into reports sent through several reporter objects,
 * which init builds from the shared context. The stateful core is the heartbeat path. resetPvState
 * zeroes the counters for a new video, and reportTick is called per tick with an interval and
 * sends a numbered heartbeat at set totals. It sends either through the dispatch reporter or, when
 * bind data params are given, through the offline heartbeat reporter. reportPvParams then sends
 * the page-view report once per reset, while speed changes, drags, clicks and custom events keep
 * their own indexes and times.
 */
package com.rallerel.oversea.play.report.reporter;

import analytics.events.OfflineHeartbeatReporter;

import channel.AppSession;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.data.PlaySpeedData;
import com.rallerel.mpdt.data.VodAPlayData;
import com.rallerel.mpdt.statistics.bigdata.BigDataRequester;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.mpdt.statistics.bigdata.DispatchReporter;
import com.rallerel.mpdt.statistics.bigdata.OfflineVvReporter;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.rallerel.mpdt.statistics.bigdata.PlayInfoReporter;
import com.rallerel.mpdt.statistics.bigdata.PlaySpeedReporter;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.report.data.pv.lob.BasePvLob;
import com.rallerel.oversea.report.data.pv.lob.VodPvLob;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.Date;
import java.util.HashMap;

import model.VodInfo;

import app.player.ContextComponent;

import app.referrer.PathHistory;

import app.stats.EventReporter;
import app.stats.KbbReporter;

import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;

import app.util7.PrefsKeys;
import app.util7.TimeUtil;

public class BigDataReporter extends ContextComponent {

    /**
     * Ticks counted since the last carry; folded into tickOffset when carryPending is set, and
     * compared with lastTickCount to get sptime.
     */
    public int tickCount;
    public int tickOffset;
    /**
     * Sequence number shared by every heartbeat and page-view send on both paths, reset to 0 by
     * resetPvState.
     */
    public int reportIndex;
    /**
     * Starts true, so reportPvParams sends nothing on the dispatch path until resetPvState clears
     * it.
     */
    public boolean pvReported = true;
    /**
     * Index used by reportDispatch only, separate from reportIndex.
     */
    public int dispatchIndex;
    /**
     * Set through setCarryPending; the next tick moves tickCount into tickOffset and clears it
     * again.
     */
    public boolean carryPending = false;
    public int lastTickCount;
    public KbbReporter kbbReporter;

    public int contentTime;
    public int dragIndex;
    public long dragStartMillis;

    public PVSourceEvent pvSourceEvent;
    public PlayInfoReporter playInfoReporter;
    public DispatchReporter dispatchReporter;
    public BigDataRequester bigDataRequester;
    public OfflineVvReporter offlineVvReporter;


    public BigDataReporter() {
    }

    /**
     * Must run before the report methods, since most of them dereference these reporters without a
     * null check; reportPlayInfo and reportEmptyPlayInfo are the exceptions.
     */
    @Override
    public void init() {
        pvSourceEvent = PVSourceEvent.getInstance(context);
        playInfoReporter = PlayInfoReporter.create(context);
        dispatchReporter = DispatchReporter.create(context);
        bigDataRequester = BigDataRequester.create(context);
        offlineVvReporter = OfflineVvReporter.getInstance(context);
        playSpeedReporter = PlaySpeedReporter.create(context);
        clickReporter = ClickEventReporter2.getInstance(context);
        kbbReporter = KbbReporter.create(context);
        bindDataBody = new OfflineHeartbeatReporter();
    }

    /**
     * Does nothing for a null vodInfo.
     */
    public void reportPv(String expType, VodInfo vodInfo) {
        if (vodInfo == null) return;
        VodPvLob lob = new VodPvLob();
        lob.cpid = vodInfo.cpid;
        lob.cid = vodInfo.cid;
        lob.plid = vodInfo.plid;
        lob.cpa = vodInfo.cpa;
        lob.fpa = vodInfo.fpa;
        lob.ctl = vodInfo.ctl;
        lob.pt = vodInfo.pt;
        lob.bdid = vodInfo.bdid;
        lob.bsid = vodInfo.bsid;
        lob.isfull = vodInfo.isfull;
        lob.abt = PathHistory.consumeRefs();
        lob.datano = vodInfo.datano;
        // The lob read here is the one current before this report. When it is a VodPvLob, the
        // previous view's ctl and pt become ftl and fpt; any other lob type leaves them unset.
        BasePvLob lastLob = ReportManager.getInstance().getCurrentLob();
        if (lastLob instanceof VodPvLob) {
            VodPvLob vodPvLob = (VodPvLob) lastLob;
            lob.ftl = vodPvLob.ctl;
            lob.fpt = vodPvLob.pt;
        }
        ReportManager.getInstance().reportPv(expType, lob);
    }

    public void reportPlayInfo(String videoId, String plId, String vid, String ctl, String playtl, String expType, String qualityType,
                               String playTime, String rid, String pt, String isLocal, String partId, String hotPointUrl, String fmt,
                               String playStatus, String isLogin) {
        if (playInfoReporter != null) {
            playInfoReporter.reportPlayInfo(videoId, plId, vid, ctl, playtl, expType, qualityType,
                    playTime, rid, pt, isLocal, partId, hotPointUrl, fmt, playStatus, isLogin);
        }
    }

    public void reportEmptyPlayInfo() {
        if (null != playInfoReporter) {
            playInfoReporter.reportEmptyPlayInfo();
        }
    }

    public void setCarryPending(boolean pending) {
        carryPending = pending;
    }

    public void reportTick(RequestParams requestParams, HashMap<String, String> bindDataParams, int mTickCount, int interval) {
        // Runs only when interval is a multiple of 300 and intradayCount is below 5. On the same
        // day as the stored reporttime, intradayCount rises only while the stored counter is under
        // 100. On another day the counter is set to 0, reporttime to now, and intradayCount rises.
        if (interval % 300 == 0 && intradayCount < 5) {
            int counter = PrefsKeys.getInt("intradayReportCounter", 0);
            final boolean sameDay = TimeUtil.isSameDay(new Date(System.currentTimeMillis()), new Date(PrefsKeys.getLong("reporttime", 0L)));
            if (sameDay) {
                if (counter < 100) {
                    intradayCount++;
                }
            } else {
                PrefsKeys.putInt("intradayReportCounter", 0);
                PrefsKeys.putLong("reporttime", System.currentTimeMillis());
                intradayCount++;
            }
        }
        // With bind data params the tick goes to the offline heartbeat path, which does its own
        // carry and counting, so nothing below runs.
        if (bindDataParams != null) {
            reportTickToBind(bindDataParams, mTickCount, interval);
            return;
        }
        // Folds the ticks so far into the offset once, so the total keeps counting after a carry;
        // e.g. tickOffset 10, tickCount 7 and interval 5 give tickOffset 17 and total 22.
        if (carryPending) {
            tickOffset = tickOffset + tickCount;
            tickCount = 0;
            carryPending = false;
        }
        final int total = tickOffset + interval;
        requestParams.put("idx", reportIndex);
        // heartbeat at fixed ticks, then every 120 ticks after tick 60
        if (total == 3) {
            // lastTickCount is saved at each send so reportPvParams can measure the ticks since
            // the last heartbeat.
            lastTickCount = tickCount;
            requestParams.put("ht", 0);
            dispatchReporter.report(requestParams);
            reportIndex++;
        } else if (total == 5) {
            lastTickCount = tickCount;
            requestParams.put("ht", 1);
            dispatchReporter.report(requestParams);
            reportIndex++;
        } else if (total == 15) {
            lastTickCount = tickCount;
            requestParams.put("ht", 3);
            dispatchReporter.report(requestParams);
            reportIndex++;
        } else if (total == 45) {
            lastTickCount = tickCount;
            requestParams.put("ht", 4);
            dispatchReporter.report(requestParams);
            reportIndex++;
        } else if (total == 60) {
            lastTickCount = tickCount;
            requestParams.put("ht", 5);
            dispatchReporter.report(requestParams);
            reportIndex++;
        } else if ((total - 60) % 120 == 0) {
            lastTickCount = tickCount;
            requestParams.put("ht", 6);
            dispatchReporter.report(requestParams);
            reportIndex++;
        }
        // tickCount rises on every call, whether or not a heartbeat was sent.
        tickCount++;
    }

    public int intradayCount = 0;

    /**
     * Follows the same schedule and counters as reportTick, but sends through the offline
     * heartbeat reporter with the ht value as a string and the device UUID, and leaves
     * lastTickCount unchanged.
     */
    public final void reportTickToBind(HashMap<String, String> bindDataParams, int mTickCount, int interval) {
        if (carryPending) {
            tickOffset = tickOffset + tickCount;
            tickCount = 0;
            carryPending = false;
        }
        final int total = tickOffset + interval;
        if (total == 3) {
            bindDataBody.reportOfflineHeartbeat(context, bindDataParams, "0", String.valueOf(reportIndex),
                    AppSession.getInstance().deviceUuid);
            reportIndex++;
        } else if (total == 5) {
            bindDataBody.reportOfflineHeartbeat(context, bindDataParams, "1", String.valueOf(reportIndex),
                    AppSession.getInstance().deviceUuid);
            reportIndex++;
        } else if (total == 15) {
            bindDataBody.reportOfflineHeartbeat(context, bindDataParams, "3", String.valueOf(reportIndex),
                    AppSession.getInstance().deviceUuid);
            reportIndex++;
        } else if (total == 45) {
            bindDataBody.reportOfflineHeartbeat(context, bindDataParams, "4", String.valueOf(reportIndex),
                    AppSession.getInstance().deviceUuid);
            reportIndex++;
        } else if (total == 60) {
            bindDataBody.reportOfflineHeartbeat(context, bindDataParams, "5", String.valueOf(reportIndex),
                    AppSession.getInstance().deviceUuid);
            reportIndex++;
        } else if ((total - 60) % 120 == 0) {
            bindDataBody.reportOfflineHeartbeat(context, bindDataParams, "6", String.valueOf(reportIndex),
                    AppSession.getInstance().deviceUuid);
            reportIndex++;
        }
        tickCount++;
    }

    /**
     * The dispatch path sends once per resetPvState, because pvReported is then set to true. The
     * bind path sends a heartbeat of type "2" on every call. Both paths share reportIndex with the
     * tick heartbeats.
     */
    public void reportPvParams(boolean isBindData, RequestParams requestParams, HashMap<String, String> bindDataParams) {
        if (!pvReported && !isBindData) {
            requestParams.put("idx", reportIndex);
            // Ticks since the last tick heartbeat, clamped at 0; e.g. tickCount 50 and
            // lastTickCount 45 append "&sptime=5" to the existing lob param.
            int deltaTick = tickCount - lastTickCount;
            if (deltaTick < 0) {
                deltaTick = 0;
            }
            String lobValue = requestParams.getParamsMap().get("lob");
            lobValue += "&sptime=" + deltaTick;
            requestParams.put("lob", lobValue);
            dispatchReporter.report(requestParams);
            reportIndex++;
        }
        if (isBindData) {
            bindDataBody.reportOfflineHeartbeat(context, bindDataParams, "2", String.valueOf(reportIndex),
                    AppSession.getInstance().deviceUuid);
            reportIndex++;
        }
        pvReported = true;
    }

    public void sendPvParams(boolean isBindData, RequestParams requestParams, HashMap<String, String> bindDataParams) {
        reportPvParams(isBindData, requestParams, bindDataParams);
    }

    public void submitPvParams(boolean isBindData, RequestParams requestParams, HashMap<String, String> bindDataParams) {
        reportPvParams(isBindData, requestParams, bindDataParams);
    }

    public void clearPvSource() {
        pvSourceEvent.clear();
    }

    public OfflineHeartbeatReporter bindDataBody;

    /**
     * Call when a new video starts: every heartbeat counter returns to 0 and pvReported to false,
     * so the next reportPvParams sends again.
     */
    public void resetPvState(String videoId) {
        dispatchIndex = 0;
        reportIndex = 0;
        tickCount = 0;
        tickOffset = 0;
        pvReported = false;
        carryPending = false;
        EventReporter.create(context).reportVideoView(videoId);
        lastTickCount = 0;
    }

    /**
     * idx comes from dispatchIndex, which only this method advances, and only when shouldReport is
     * true.
     */
    public void reportDispatch(boolean shouldReport, RequestParams requestParams) {
        if (shouldReport) {
            requestParams.put("idx", dispatchIndex);
            bigDataRequester.sendRequest(requestParams);
            dispatchIndex++;
        }
    }

    @WithTryCatchRuntime
    public void resetPVReportParams(String pt, String ctl, String playerCpn, String currentVideoId) {
        pvSourceEvent.updateSource(playerCpn, currentVideoId, pt, ctl);
    }

    /**
     * ct is contentTime in whole seconds and td the milliseconds since setContentTime; e.g.
     * contentTime 125400 gives ct 125. dragIndex is not reset by resetPvState.
     */
    public void reportDragEvent(HashMap<String, String> params) {
        params.put("idx", String.valueOf(dragIndex));
        params.put("ct", String.valueOf(contentTime / 1000));
        params.put("td", String.valueOf(System.currentTimeMillis() - dragStartMillis));
        PlayerStatisticReporter.getInstance().setEnabled(false).reportCustomEvent("event_drag", params, null);
        dragIndex++;
    }

    /**
     * Also starts the drag timer that reportDragEvent reads.
     */
    public void setContentTime(int ct) {
        contentTime = ct;
        dragStartMillis = System.currentTimeMillis();
    }

    @WithTryCatchRuntime
    public void postStaticsVv(VodAPlayData vodAPlayData) {
        if (vodAPlayData == null) {
            return;
        }
        // Any Throwable from the send is rethrown unchanged through sneakyThrow, whether checked
        // or not.
        try {
            offlineVvReporter.sendVvImmediately(vodAPlayData);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void sendPlayerPVData() {
    }

    public ClickEventReporter2 clickReporter;

    public void reportClickEvent(String pt, String td, String clickType) {
        buildAndSendClick(pt, td, clickType, AppSession.getInstance().catId);
    }

    public final void buildAndSendClick(String pt, String td, String clickType, String catId) {
        EventClickData clickData = new EventClickData(AppSession.getInstance().deviceUuid, pt, td, clickType);
        clickData.setCpid(catId);
        clickReporter.sendClickParams(clickData);
    }

    public void reportKbb() {
        kbbReporter.reportEvent(AppSession.getInstance().deviceUuid);
    }

    public void reportRtimeClick(String ctl, String rid, int time) {
        EventClickData clickData = new EventClickData(ctl, rid, "");
        clickData.setRtime(time);
        clickReporter.reportPlayTime(clickData);
    }

    public long startMillis;
    public int ctValue;
    public int speedIndex = -1;
    public PlaySpeedData speedData;
    public PlaySpeedReporter playSpeedReporter;

    /**
     * Opens a speed span: the first call after resetSpeedIndex gives index 0, and ct and the start
     * time are kept for onPlaySpeedEnd.
     */
    public void startSpeedReport(int ct) {
        speedIndex++;
        this.ctValue = ct;
        this.startMillis = System.currentTimeMillis();
    }

    /**
     * Each reportSpeed method first fills the data through onPlaySpeedEnd, then sends it with ps 1
     * and its own value from 0 to 4.
     */
    public void reportSpeedZero(PlaySpeedData playSpeedData) {
        onPlaySpeedEnd(playSpeedData);
        speedData.setPs(1);
        speedData.setValue(0);
        playSpeedReporter.sendPlaySpeed(speedData);
    }

    public void reportSpeedOne(PlaySpeedData playSpeedData) {
        onPlaySpeedEnd(playSpeedData);
        speedData.setPs(1);
        speedData.setValue(1);
        playSpeedReporter.sendPlaySpeed(speedData);
    }

    public void reportSpeedTwo(PlaySpeedData playSpeedData) {
        onPlaySpeedEnd(playSpeedData);
        speedData.setPs(1);
        speedData.setValue(2);
        playSpeedReporter.sendPlaySpeed(speedData);
    }

    public void reportSpeedThree(PlaySpeedData playSpeedData) {
        onPlaySpeedEnd(playSpeedData);
        speedData.setPs(1);
        speedData.setValue(3);
        playSpeedReporter.sendPlaySpeed(speedData);
    }

    public void reportSpeedFour(PlaySpeedData playSpeedData) {
        onPlaySpeedEnd(playSpeedData);
        speedData.setPs(1);
        speedData.setValue(4);
        playSpeedReporter.sendPlaySpeed(speedData);
    }

    /**
     * A seek sends ps 2 and value 4, with isff 1 for backward and 2 for forward.
     */
    public void reportSpeedSeek(boolean forward, PlaySpeedData playSpeedData) {
        onPlaySpeedEnd(playSpeedData);
        speedData.setPs(2);
        speedData.setValue(4);
        speedData.setIsff(!forward ? 1 : 2);
        playSpeedReporter.sendPlaySpeed(speedData);
    }

    @WithTryCatchRuntime
    private void onPlaySpeedEnd(PlaySpeedData playSpeedData) {
        playSpeedData.setIdx(speedIndex);
        playSpeedData.setCt(ctValue);
        if (startMillis > 0L) {
            playSpeedData.setTd((int) (System.currentTimeMillis() - startMillis));
        }
        speedData = playSpeedData;
    }

    /**
     * Whether the video is playing, as the play page last set it.
     */
    public boolean playing;

    public void setPlayState(boolean playing) {
        this.playing = playing;
    }

    /**
     * A definition click has no big-data report of its own: the switch is reported with the CDN
     * report of the new stream.
     */
    public void reportDefinitionChange() {
    }

    /**
     * The content time last set (setContentTime), in whole seconds, as a custom event.
     */
    public void reportPlayerTime() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ct", String.valueOf(contentTime / 1000));
        PlayerStatisticReporter.getInstance().setEnabled(false).reportCustomEvent("event_play_time", params, null);
    }

    /**
     * A named player event with its value and type, as a custom event.
     */
    public void reportEvent(String name, String value, int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("value", value);
        params.put("type", String.valueOf(type));
        PlayerStatisticReporter.getInstance().setEnabled(false).reportCustomEvent(name, params, null);
    }

    public void resetSpeedIndex() {
        this.speedIndex = -1;
    }

    /**
     * Throws the given Throwable as an unchecked exception by casting it to an inferred type
     * parameter; the declared return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
