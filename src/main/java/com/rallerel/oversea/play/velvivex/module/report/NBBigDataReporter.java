/*
 * Turns player and page callbacks into analytics reports for one playback: a first-play view
 * report, buffer and drag events, speed changes, periodic and stop heartbeats, page views and
 * clicks. Most reports are built in three steps: getBigDataParam fills a RequestParams or data
 * object with shared fields, an ampersand-joined lob string of flags and optional ids is appended,
 * and the result goes to one of the senders created in setPlayerInfo. When playerStatus is set,
 * the view and heartbeat reports go through the local and offline reporters instead of the online
 * senders. Counters such as heartbeatIdx, bufferIdx, dragIdx and speedIndex number each report
 * type. heartBase, heartCount and lastHeartIdx carry the heartbeat timeline across pauses, and
 * sourceCode can replace the cpn code on most reports.
 */
package com.rallerel.oversea.play.velvivex.module.report;

import android.os.Message;
import android.text.TextUtils;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.global.PlayerFlags;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.BigDataBufferData;
import com.rallerel.mpdt.data.BigDataHeartBeatData;
import com.rallerel.mpdt.data.BigDataOfflineBeatData;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.data.NewCommonData;
import com.rallerel.mpdt.data.PlaySpeedData;
import com.rallerel.mpdt.data.VodAPlayData;
import com.rallerel.mpdt.statistics.bigdata.BigDataRequester;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.mpdt.statistics.bigdata.DispatchReporter;
import com.rallerel.mpdt.statistics.bigdata.LiveEventReporter;
import com.rallerel.mpdt.statistics.bigdata.LiveSwitchReporter;
import com.rallerel.mpdt.statistics.bigdata.OfflineVvReporter;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.rallerel.mpdt.statistics.bigdata.PlayInfoReporter;
import com.rallerel.mpdt.statistics.bigdata.PlaySpeedReporter;
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager;
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import channel.AppSession;
import codec.ParamsCodec;
import app.core.AppContext;
import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;
import app.barrage3.MaskManager;
import analytics.events.OfflineHeartbeatReporter;
import app.report7.PageLifecycle;
import player3.PlayerInfo;
import app.report5.PlayerEventListener;
import app.paramcheck.DeviceUtils;
import app.stats.EventReporter;
import app.stats.KbbReporter;
import app.util7.DeviceInfo;
import app.util7.NetworkUtils;
import app.util7.ParseUtils;
import app.util7.PrefsKeys;
import app.util7.StringUtils2;
import app.util7.TimeUtil;

/**
 * Reads superclass state such as videoId, playInfoData, recommendSource, player, playerStatus,
 * playerType and isPaused throughout. Both onPlayCompletion and onDestroy end in actStopPlay, so
 * the stop heartbeat is built in one place.
 */
public class NBBigDataReporter extends PlayReportCallback implements PlayerEventListener, PageLifecycle {
    public static final String CPN_43 = "43";
    public static final String CPN_47 = "47";
    public static final String CPN_55 = "55";
    public static final String CPN_58 = "58";
    public static final String CPN_59 = "59";
    public static final String CPN_67 = "67";
    public static final String CPN_71 = "71";
    public static final String CPN_51 = "51";
    public static final String CPN_72 = "72";
    public static final String CPN_18 = "18";
    public static final String CPN_74 = "74";
    public static final String CPN_75 = "75";
    public static final String CPN_103 = "103";
    public static final String CPN_104 = "104";
    /**
     * The senders below are assigned in setPlayerInfo and are null until then. The report methods
     * call them without a null check, except bigDataUploader.
     */
    public PVSourceEvent pvSourceEvent;
    public PlayInfoReporter bigDataUploader;
    public DispatchReporter heartBeatSender;
    public BigDataRequester bufferSender;
    public OfflineVvReporter vodPlaySender;
    public LiveEventReporter speedSender;
    public LiveSwitchReporter dragSender;
    public ClickEventReporter2 eventClickSender;
    public KbbReporter pvStatSender;
    /**
     * Holds the cpn last passed to sendPlayerPVData. finish reuses it when updating the page-view
     * source.
     */
    public String cpn;
    public PlaySpeedReporter playSpeedReporter;
    /**
     * Rebuilt by onPlaySpeedEnd before every speed report; the caller then sets its ps and value.
     */
    public PlaySpeedData playSpeedData;

    /**
     * Attached to the next online VV report and reset to empty right after, so a value is sent
     * once.
     */
    public String sobody;
    /**
     * The start point of a drag, recorded by onPlayChangeStart together with changeStartTime.
     * onPlayChangeEnd turns them into ct and the duration td.
     */
    public int changePosition;
    public long changeStartTime;
    /**
     * Holds the value of heartCount at the last periodic heartbeat. The stop heartbeat sends
     * heartCount minus this value as sptime.
     */
    public int lastHeartIdx;
    /**
     * Added to the lobs only when it is non-zero.
     */
    public int fyid;
    public OfflineHeartbeatReporter offlineReporter;
    public String scene;
    public String newSuuid;
    /**
     * When true, getCpnCode returns 108 whatever the play priority is.
     */
    public boolean useCpn108;
    public String gameId;
    public String subsLang;
    /**
     * Compared against a fixed set of codes in several report builders. A match replaces the cpn,
     * and for 8144 and 8154 it also replaces the whole lob with roomid.
     */
    public String sourceCode = "";
    /**
     * The session singleton, captured at construction. Its deviceUuid is the suuid fallback and
     * the key for page-view and click reports.
     */
    public AppSession statData = AppSession.getInstance();
    // Report counters and lob values of the current play; the flags are read as 1/0 in the lobs.
    public int heartbeatIdx;
    /**
     * A tick offset carried across pauses. On the first tick after a pause, heartCount is folded
     * into it, and heartBase plus tickcount gives the schedule position hc.
     */
    public int heartBase;
    public int heartCount;
    public int bufferIdx;
    public int dragIdx;
    /**
     * Capped at 5 by the check in onPlayTick.
     */
    public int dailyReportCount;
    /**
     * Raised by onPlaySpeedStart. reset sets it to -1, so the next start yields index 0.
     */
    public int speedIndex;
    public int speedCurrentTime;
    public long speedStartTime;
    public int acp;
    public int playTypeVod;
    public int playTypeDrag;
    public int playTypeSpeed;
    public String fpa;
    public String fpid;
    public String roomId;
    public String extraLob;
    public String pointId;
    public String pointtype;
    public String sob;
    public String menuid;
    public String playUrl;
    public boolean fullScreen;
    public boolean isAbr;
    public boolean isPaid;
    public boolean isImmediate;
    public boolean isVibrate;
    public boolean isFlash;
    public boolean isSpecialEffect;
    public boolean isHeartbeatStopped;
    public boolean reportedFlag;

    /**
     * Starts with sourceCode v_play, which matches none of the override codes, so the cpn comes
     * from getCpnCode until setSourceCode changes it.
     */
    public NBBigDataReporter(PlayerInfo player) {
        super(player);
        setSourceCode("v_play");
    }

    @Override
    public void setPlayerInfo(PlayerInfo playerInfo) {
        // Every call creates a new set of reporters, built from context after super.setPlayerInfo
        // has run, and replaces the previous ones. OfflineHeartbeatReporter is constructed
        // directly; the other reporters are obtained from their factory or getInstance methods.
        super.setPlayerInfo(playerInfo);
        pvSourceEvent = PVSourceEvent.getInstance(context);
        bigDataUploader = PlayInfoReporter.create(context);
        heartBeatSender = DispatchReporter.create(context);
        bufferSender = BigDataRequester.create(context);
        vodPlaySender = OfflineVvReporter.getInstance(context);
        speedSender = LiveEventReporter.create(context);
        dragSender = LiveSwitchReporter.create(context);
        playSpeedReporter = PlaySpeedReporter.create(context);
        eventClickSender = ClickEventReporter2.getInstance(context);
        pvStatSender = KbbReporter.create(context);
        offlineReporter = new OfflineHeartbeatReporter();
    }

    public void onRelease() {

    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    ///////////////////////////////////////////////////////
    // Player interface below //
    ///////////////////////////////////////////////////////


    @WithTryCatchRuntime
    @Override
    public void onPlayStart() {
        // Runs only for the first start of a play. setFirstPlay(false) at the end makes later
        // starts do nothing until the flag is set again.
        if (isFirstPlay) {
            setSeekCount(0);
            setRetryCount(0);
            setErrorCount(0);
            setBitrate(0);
            setPendingFlag(false);
            // setPendingFlag(false) re-arms the single online stop heartbeat in actStopPlay for
            // this play.
            setReportedFlag(false);
            // With playerStatus set, the VV goes to the local reporter with the playerStatus ids,
            // and fpa is passed as the fpn argument. Otherwise an online VV is sent, but only when
            // the network is connected; with no network, no VV is sent.
            if (playerStatus != null) {
                postLocalStaticsVv(String.valueOf(playerStatus.videoId), playerStatus.plId, playerStatus.seriesId, adFlag, playerStatus.playPriority, fpa, fpid);
            } else if (NetworkUtils.isNetworkConnected()) {
                postVodStaticsVv();
            }
            EventReporter.create(context).reportVideoView(videoId);
            setFirstPlay(false);
            // Resetting lastHeartIdx to 0 makes a stop heartbeat sent before any periodic one
            // report sptime equal to heartCount.
            lastHeartIdx = 0;
        }
    }

    @Override
    public void onPlayStartBuffer(int position) {

    }

    @Override
    public void onPlayRenderStart(int position, int duration) {

    }

    @WithTryCatchRuntime
    @Override
    public void onPlayEndBuffer(int type) {
        // Maps the player buffer type to bftype: 0 gives 1, 1 gives 2, 2 gives 3, and any other
        // value gives 4.
        int bftype = 4;
        switch (type) {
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
                break;
        }

        // Without a player, lastBufferTime stays 0 and no buffer report is sent.
        long lastBufferTime = 0L;
        if (player != null) {
            lastBufferTime = player.getLastBufferTime().lastTimeMs;
        }

        // Only buffers with a positive measured duration are reported. bufferIdx advances only
        // after a send, so the sent indexes run 0, 1, 2 with no gaps.
        if (lastBufferTime > 0) {
            BigDataBufferData mBufferData = new BigDataBufferData(DeviceInfo.getChannel(), DeviceInfo.getUuid());
            // pay comes from the play info when it is present; otherwise it is 1 or 0 from the
            // isPaid flag.
            if (playInfoData != null && playInfoData.getInfo() != null) {
                mBufferData.setPay(ParseUtils.parseInt(playInfoData.getInfo().getPay()));
            } else {
                mBufferData.setPay(isPaid ? 1 : 0);
            }
            boolean isP2p = isP2p();
            // getBigDataParam adds the shared vid, def, suuid, cpn, position and source ids before
            // the buffer-specific keys below.
            RequestParams requestParams = getBigDataParam(mBufferData.getRequestParams(context));
            //idx
            requestParams.put("idx", bufferIdx);
            //bfType
            requestParams.put("bftype", bftype);
            //bftime
            requestParams.put("td", lastBufferTime);
            //cid
            requestParams.put("cid", playInfoData != null && !TextUtils.isEmpty(playInfoData.getFstlvlId()) ? playInfoData.getFstlvlId() : "0");
            requestParams.put("p2p", isP2p ? "1" : "0");
            requestParams.put("runsid", PVSourceEvent.getRunSid());
            // When scene is empty, it falls back to the session's lastPlayId, and to an empty
            // value when that is null. For example, scene null with lastPlayId 12 gives &scene=12.
            String lob = "&assrc=" + getAssetSource() + "&scene=" + (TextUtils.isEmpty(scene) ?
                    ((AppSession.getInstance().lastPlayId == null) ? "" : AppSession.getInstance().lastPlayId) : scene);
            lob += "&isimm=" + (isImmediate ? "1" : "0");
            lob += "&isvib=" + (isVibrate ? "1" : "0");
            lob += "&isflash=" + (isFlash ? "1" : "0");
            lob += "&isspeff=" + (isSpecialEffect ? "1" : "0");
            lob += "&abr=" + (isAbr ? "1" : "0");
            if (!TextUtils.isEmpty(gameId)) {
                lob += "&gameid=" + gameId;
            }
            if (!TextUtils.isEmpty(pointId)) {
                lob += "&pointid=" + pointId;
            }
            if (!TextUtils.isEmpty(pointtype)) {
                lob += "&pointtype=" + pointtype;
            }
            // sob，menuid
            if (!TextUtils.isEmpty(sob)) {
                lob += "&sob=" + sob;
            }
            if (!TextUtils.isEmpty(menuid)) {
                lob += "&menuid=" + menuid;
            }
            // For 8144 and 8154, the lob built so far is discarded and replaced with roomid alone,
            // and cpn is put as 43 or 47. extraLob and subslang are still appended afterwards.
            if ("8144".equals(sourceCode)) {
                lob = "roomid=" + roomId;
                requestParams.put("cpn", "43");
            } else if ("8154".equals(sourceCode)) {
                lob = "roomid=" + roomId;
                requestParams.put("cpn", "47");
            }
            // For each of these codes, sourceCode itself is put as cpn after getBigDataParam has
            // already put one.
            if ("45".equals(sourceCode)) {
                requestParams.put("cpn", sourceCode);
            }
            if ("51".equals(sourceCode)) {
                requestParams.put("cpn", sourceCode);
            }
            if ("74".equals(sourceCode)) {
                requestParams.put("cpn", sourceCode);
            }
            if ("75".equals(sourceCode)) {
                requestParams.put("cpn", sourceCode);
            }
            if ("103".equals(sourceCode)) {
                requestParams.put("cpn", sourceCode);
            }
            if ("104".equals(sourceCode)) {
                requestParams.put("cpn", sourceCode);
            }
            if (!TextUtils.isEmpty(extraLob)) {
                lob += extraLob;
            }
            // subslang is always appended; a null subsLang is rendered as the text null by string
            // concatenation.
            lob += "&subslang=" + subsLang;
            // Example: with no play info, empty scene, null lastPlayId, all flags false, no
            // optional ids and null subsLang, the lob is
            // &assrc=0&scene=&isimm=0&isvib=0&isflash=0&isspeff=0&abr=0&subslang=null.
            requestParams.put("lob", lob);
            bufferSender.sendRequest(requestParams);
            bufferIdx++;
        }
    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayFinish() {

    }

    @Override
    public void onPlayError(int errorType, int action, String msg) {

    }

    @Override
    public void onVideoTsSkip(String currentPath, int index, int currentTs) {

    }

    @Override
    public void onErrorRetryNotLastOne(int errorType, int errorCode) {

    }

    @Override
    public void onErrorRetryLastOne(int errorType, int errorCode, String result) {

    }

    @Override
    public void onPlayCompletion() {
        // Completion sends the stop heartbeat and sets isHeartbeatStopped, so a later onDestroy
        // sends no second online stop heartbeat.
        actStopPlay();
    }

    @Override
    public void onPlayChangeStart(int position) {
        // Pairs with onPlayChangeEnd. Without a prior start, changeStartTime is 0 and td there
        // becomes the full current epoch milliseconds.
        this.changePosition = position;
        changeStartTime = System.currentTimeMillis();
    }

    @WithTryCatchRuntime
    @Override
    public void onPlayChangeEnd(int position) {
        // Delegates with no extra lob entries.
        onPlayChangeEnd(position, null);
    }

    @WithTryCatchRuntime
    public void onPlayChangeEnd(int position, Map<String, String> extraParams) {
        // Starts from the common base params map when one exists and writes the drag fields into
        // it directly; otherwise it starts from a new empty map.
        RequestParams params = new NewCommonData().createBaseRequestParams();
        HashMap paramsMap;
        if (params != null && params.getParamsMap() != null) {
            paramsMap = params.getParamsMap();
        } else {
            paramsMap = new HashMap<>();
        }
        boolean p2p = isP2p();
        paramsMap.put("time", String.valueOf(System.currentTimeMillis()));
        paramsMap.put("did", DeviceInfo.getDeviceId());
        paramsMap.put("oaid", DeviceInfo.getOaid());
        paramsMap.put("sessionid", PVSourceEvent.getSessionId());
        paramsMap.put("ver", DeviceInfo.getVersionName());
        paramsMap.put("logtype", "drag");
        paramsMap.put("vid", videoId);
        paramsMap.put("def", String.valueOf(currentDefinition));
        // ct and et are positions divided by 1000 with integer truncation. For example,
        // changePosition 65999 gives ct 65.
        paramsMap.put("ct", String.valueOf(changePosition / 1000));
        paramsMap.put("et", String.valueOf(position / 1000));
        // td is the wall time between onPlayChangeStart and this call, in milliseconds.
        paramsMap.put("td", String.valueOf(System.currentTimeMillis() - changeStartTime));
        paramsMap.put("idx", String.valueOf(dragIdx));
        paramsMap.put("pt", String.valueOf(playTypeDrag));
        paramsMap.put("isfull", String.valueOf(isFullScreen()));
        // ps starts from getCpnCode. The sourceCode checks below replace it, mapping 8144 to 43
        // and 8154 to 47 and using the code itself for the others.
        String ps = String.valueOf(getCpnCode());
        if ("8144".equals(sourceCode)) {
            ps = "43";
        } else if ("8154".equals(sourceCode)) {
            ps = "47";
        } else if ("45".equals(sourceCode)) {
            ps = sourceCode;
        } else if ("51".equals(sourceCode)) {
            ps = sourceCode;
        } else if ("74".equals(sourceCode)) {
            ps = sourceCode;
        } else if ("75".equals(sourceCode)) {
            ps = sourceCode;
        } else if (CPN_103.equals(sourceCode)) {
            ps = sourceCode;
        }
        paramsMap.put("ps", ps);
        paramsMap.put("bdsv", DeviceUtils.getBigDataSdkVersion());
        paramsMap.put("p2p", p2p ? "1" : "0");
        if (playInfoData != null) {
            paramsMap.put("pay", playInfoData.getPay());
        }
        // isUseNewSuuid returns true, so newSuuid is used whenever it is non-empty; otherwise the
        // device uuid from statData is used.
        if (isUseNewSuuid() && !TextUtils.isEmpty(newSuuid)) {
            paramsMap.put("suuid", newSuuid);
        } else if (statData != null) {
            paramsMap.put("suuid", statData.deviceUuid);
        }
        paramsMap.put("bid", "55.1.18");
        // Extra params become key=value pairs joined by &, in the map's iteration order, and
        // roomid is appended for 8144 and 8154. For example, {a=1} with sourceCode 8144 and roomId
        // 9 gives a=1&roomid=9.
        if (extraParams != null && !extraParams.isEmpty()) {
            StringBuilder lob = new StringBuilder();
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                if (lob.length() > 0) {
                    lob.append("&");
                }
                lob.append(entry.getKey());
                lob.append("=");
                lob.append(entry.getValue());
            }
            if ("8144".equals(sourceCode) || "8154".equals(sourceCode)) {
                if (lob.length() > 0) {
                    lob.append("&");
                }
                lob.append("roomid=");
                lob.append(roomId);
            }
            paramsMap.put("lob", lob.toString());
        } else if ("8144".equals(sourceCode) || "8154".equals(sourceCode)) {
            paramsMap.put("lob", "roomid=" + roomId);
        }
        PlayerStatisticReporter.getInstance().setEnabled(false).reportCustomEvent("event_drag", paramsMap, null);
        // dragIdx advances after every drag report, so drag reports are numbered from 0.
        dragIdx++;
    }

    @WithTryCatchRuntime
    @Override
    public void onPlayTick(int position, int tickcount) {
        // 每 300 次计数检查一次当日上报次数
        if (tickcount % 300 == 0 && dailyReportCount < 5) {
            // This block runs when tickcount is a multiple of 300, including 0, and while
            // dailyReportCount is below 5. On the same day as the stored reporttime,
            // dailyReportCount rises only while the stored counter is under 100. On a new day, the
            // counter and timestamp are reset first and dailyReportCount rises.
            int intradayCount = PrefsKeys.getInt("intradayReportCounter", 0);
            // reporttime defaults to 0, the epoch, so the first check on a device takes the
            // new-day branch.
            if (TimeUtil.isSameDay(new Date(System.currentTimeMillis()), new Date(PrefsKeys.getLong("reporttime", 0L)))) {
                if (intradayCount < 100) {
                    dailyReportCount++;
                }
            } else {
                PrefsKeys.putInt("intradayReportCounter", 0);
                PrefsKeys.putLong("reporttime", System.currentTimeMillis());
                dailyReportCount++;
            }
        }
        // With playerStatus set, every tick goes to sendOfflineHeartBeat and the online schedule
        // below is skipped for that tick.
        if (playerStatus != null) {
            sendOfflineHeartBeat(position, tickcount);
            return;
        }
        // After a pause, the ticks counted so far are folded into heartBase and heartCount
        // restarts, so hc keeps moving forward. For example, with heartBase 0 and heartCount 10 at
        // the pause, the next tick makes heartBase 10, and a tickcount of 5 then gives hc 15.
        if (isPaused) {
            heartBase = heartBase + heartCount;
            heartCount = 0;
            isPaused = false;
        }
        // 在第 3、5、15、45、60 秒及之后每 120 秒发送心跳
        int hc = (heartBase + tickcount);
        // hc values 3, 5, 15, 45 and 60 send ht 0, 1, 3, 4 and 5. After that, (hc-60)%120==0
        // matches 180, 300, 420 and so on, each sent with ht 6. The hc 60 branch is checked first,
        // so 60 goes out as ht 5 only. The schedule never sends ht 2, which actStopPlay uses.
        if (hc == 3) {
            RequestParams requestParams = getBigDataHeartBeatData(0);
            heartBeatSender.report(requestParams);
            // heartbeatIdx rises after each send. It is shared with the stop heartbeat and the
            // offline heartbeats, so all of them draw from one sequence.
            heartbeatIdx++;
        } else if (hc == 5) {
            RequestParams requestParams = getBigDataHeartBeatData(1);
            heartBeatSender.report(requestParams);
            heartbeatIdx++;
        } else if (hc == 15) {
            RequestParams requestParams = getBigDataHeartBeatData(3);
            heartBeatSender.report(requestParams);
            heartbeatIdx++;
        } else if (hc == 45) {
            RequestParams requestParams = getBigDataHeartBeatData(4);
            heartBeatSender.report(requestParams);
            heartbeatIdx++;
        } else if (hc == 60) {
            RequestParams requestParams = getBigDataHeartBeatData(5);
            heartBeatSender.report(requestParams);
            heartbeatIdx++;
        } else if (((hc - 60) % 120) == 0) {
            RequestParams requestParams = getBigDataHeartBeatData(6);
            heartBeatSender.report(requestParams);
            heartbeatIdx++;
        }
        // heartCount counts every tick, whether a heartbeat was sent or not, and feeds both the
        // pause fold and sptime.
        heartCount++;
    }

    public void reportPvStart() {
        // Page-view start and stop reports are both keyed by the device uuid from statData.
        pvStatSender.reportEvent(statData.deviceUuid);
    }

    public void reportPvStop() {
        pvStatSender.reportEventCp10(statData.deviceUuid);
    }

    public void reportSpeed0() {
        // Each reportSpeedN call closes the span opened by onPlaySpeedStart through
        // onPlaySpeedEnd, then sends it with ps 1 and N as the value. reportSpeed0 to reportSpeed4
        // differ only in that value.
        onPlaySpeedEnd();
        playSpeedData.setPs(1);
        playSpeedData.setValue(0);
        playSpeedReporter.sendPlaySpeed(playSpeedData);
    }

    public void reportSpeed1() {
        onPlaySpeedEnd();
        playSpeedData.setPs(1);
        playSpeedData.setValue(1);
        playSpeedReporter.sendPlaySpeed(playSpeedData);
    }

    public void reportSpeed2() {
        onPlaySpeedEnd();
        playSpeedData.setPs(1);
        playSpeedData.setValue(2);
        playSpeedReporter.sendPlaySpeed(playSpeedData);
    }
    public void reportSpeed3() {
        onPlaySpeedEnd();
        playSpeedData.setPs(1);
        playSpeedData.setValue(3);
        playSpeedReporter.sendPlaySpeed(playSpeedData);
    }
    public void reportSpeed4() {
        onPlaySpeedEnd();
        playSpeedData.setPs(1);
        playSpeedData.setValue(4);
        playSpeedReporter.sendPlaySpeed(playSpeedData);
    }

    public void reportFastForward(boolean isForward) {
        onPlaySpeedEnd();
        playSpeedData.setPs(2);
        playSpeedData.setValue(4);
        // isff is 2 for forward and 1 otherwise, replacing the 2 set by onPlaySpeedEnd. This
        // report always carries ps 2 and value 4.
        playSpeedData.setIsff(isForward? 2 : 1);
        playSpeedReporter.sendPlaySpeed(playSpeedData);
    }

    public void onPlaySpeedStart() {
        // Opens a speed span. speedIndex numbers the span, and the start position and wall time
        // become ct and td when onPlaySpeedEnd runs next.
        speedIndex++;
        if (player != null) {
            speedCurrentTime = player.getCurrentPosition();
        }
        speedStartTime = System.currentTimeMillis();
    }

    @WithTryCatchRuntime
    private void onPlaySpeedEnd() {
        // A new object is built for each report, so the previous report's object is not reused.
        playSpeedData = new PlaySpeedData();
        playSpeedData.setIdx(speedIndex);
        playSpeedData.setCt(speedCurrentTime);
        playSpeedData.setIsff(2);
        if (player != null) {
            playSpeedData.setEt(player.getCurrentPosition());
        }
        // td is left unset when no span has been started, because speedStartTime is still 0.
        if (speedStartTime > 0) {
            playSpeedData.setTd((int) (System.currentTimeMillis() - speedStartTime));
        }
        playSpeedData.setSuuid(statData.deviceUuid);
        playSpeedData.setUrl(playUrl);
        playSpeedData.setVid(ParseUtils.parseInt(videoId));
        if (recommendSource != null) {
            playSpeedData.setBdid(ParseUtils.parseInt(recommendSource.getInfoDescription()));
            playSpeedData.setPlid(ParseUtils.parseInt(recommendSource.getInfoName()));
            playSpeedData.setBsid(ParseUtils.parseInt(recommendSource.getSeriesId()));
            // The cpn becomes an int only if it is all digits; otherwise it stays 1. For example,
            // 108 gives 108. A failed parse, such as on an empty string, is caught and also leaves
            // 1.
            String cpn = getCpnCode();
            int cp = 1;
            try {
                if (TextUtils.isDigitsOnly(cpn)) {
                    cp = Integer.valueOf(cpn);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            playSpeedData.setCpn(cp);
        }
        // cid falls back to 0 when there is no recommendSource.
        playSpeedData.setCid(recommendSource == null ? "0" : recommendSource.getInfoSubtitle());
        if (playerLoader != null) {
            playSpeedData.setPurl(playerLoader.getUrl());
        }
        playSpeedData.setAp(1);
        playSpeedData.setPt(playTypeSpeed);
        if (playInfoData != null) {
            playSpeedData.setPay(ParseUtils.parseInt(playInfoData.getPay()));
        }
        playSpeedData.setDef(currentDefinition);
        playSpeedData.setIstry(isJustLookVip ? 1 : 0);
        playSpeedData.setFs(fullScreen);
        // cf comes from getCfValue: playerType 5 gives 4, 6 gives 2, 7 gives 3, and any other type
        // gives 1.
        playSpeedData.setCf(getCfValue());
        if (player != null) {
            playSpeedData.setVts(player.getDuration() / 1000);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void actStopPlay() {
        // At most one online stop heartbeat is sent per play. isHeartbeatStopped is set at the end
        // of this method and is cleared only by setPendingFlag(false), which onPlayStart calls on
        // a first play.
        if (!isHeartbeatStopped && playerStatus == null) {
            RequestParams requestParams = getBigDataParam(new BigDataHeartBeatData(DeviceInfo.getChannel(), DeviceInfo.getUuid()).getRequestParams());
            // Uses ht 2, a value the periodic schedule in onPlayTick does not send.
            requestParams.put("ht", 2);
            requestParams.put("idx", heartbeatIdx);
            requestParams.put("cid", recommendSource == null ? "0" : recommendSource.getInfoSubtitle());
            requestParams.put("isfull", isFullScreen());
            String lob = "&assrc=" + getAssetSource();
            // 心跳间隔时间
            int sptime = this.heartCount - lastHeartIdx;
            // sptime is the number of ticks since the last periodic heartbeat, clamped to 0. It
            // can go negative because a pause resets heartCount but not lastHeartIdx. For example,
            // lastHeartIdx 45 with heartCount 50 gives sptime 5.
            lob = lob + "&sptime=" + (sptime < 0 ? 0 : sptime);
            lob = lob + "&abr=" + (isAbr ? "1" : "0");
            if (fyid != 0) {
                lob = lob + "&fyid=" + fyid;
            }
            if (!TextUtils.isEmpty(pointId)) {
                lob = lob + "&pointid=" + pointId;
            }
            if (!TextUtils.isEmpty(pointtype)) {
                lob = lob + "&pointtype=" + pointtype;
            }
            if (!TextUtils.isEmpty(sob)) {
                lob = lob + "&sob=" + sob;
            }
            if (!TextUtils.isEmpty(menuid)) {
                lob = lob + "&menuid=" + menuid;
            }
            if (!TextUtils.isEmpty(extraLob)) {
                lob = lob + extraLob;
            }
            lob = lob + "&subslang=" + subsLang;

            requestParams.put("lob", lob);
            // The switch and flow fields are added after the lob and the shared fields.
            addSwitchParams(requestParams);
            putFlowData(requestParams);
            heartBeatSender.report(requestParams);
            heartbeatIdx++;
        }
        // The offline stop heartbeat is not checked against isHeartbeatStopped, so it is sent on
        // each call while playerStatus is set.
        if (playerStatus != null) {
            HashMap<String, String> params = getBigDataOfflineHeartBeatData();
            offlineReporter.reportOfflineHeartbeat(context, params, "2", String.valueOf(heartbeatIdx), statData.deviceUuid);
            heartbeatIdx++;
        }
        // Set on both paths, but it is read only by the online branch above.
        setPendingFlag(true);
    }

    /**
     * 发送PV类型数据
     *
     * @param cpn
     * @param currentVideoId
     * @param fpa
     * @param dateNo
     */
    @WithTryCatchRuntime
    @Override
    public void sendPlayerPVData(String cpn, String currentVideoId, String fpa, String dateNo) {
        // Stored before the null check, so finish sees this cpn even when no PV was sent.
        this.cpn = cpn;
        if (playInfoData != null) {
            String playId = AppSession.getInstance().playId;
            String dapid = AppSession.getInstance().cpn;
            String pt = getPlayTypeCode(playInfoData.getPlayPriority());
            // With playId 81, matched case-insensitively, the PV sends an empty fpa, passes the
            // session cpn as dapid and sets the flag argument to true.
            boolean isFromPlayId81 = playId.equalsIgnoreCase("81");
            int cpnValue = 0;
            // A non-numeric cpn or playId counts as 0 and falls through to the branch with no
            // prseqid.
            if (ParseUtils.isDigits(cpn)) {
                cpnValue = Integer.parseInt(cpn);
            }
            int playIdValue = 0;
            if (ParseUtils.isDigits(playId)) {
                playIdValue = Integer.parseInt(playId);
            }
            String prseqid;
            String fpaValue;
            // Only cpn 40 adds a prseqid. playId 5 uses pendingCntp with fpa userPlay, playId 21
            // uses pendingCid and keeps the caller's fpa, and playId 8141 uses pendingCntp with
            // fpa 14.
            if (cpnValue == 40 && playIdValue == 5) {
                prseqid = "prseqid=" + ReportManager.pendingCntp;
                fpaValue = "userPlay";
            } else if (cpnValue == 40 && playIdValue == 21) {
                prseqid = "prseqid=" + ReportManager.pendingCid;
                fpaValue = fpa;
            } else if (cpnValue == 40 && playIdValue == 8141) {
                prseqid = "prseqid=" + ReportManager.pendingCntp;
                fpaValue = "14";
            } else {
                prseqid = null;
                fpaValue = fpa;
            }
            pvSourceEvent.sendPlayerPVData(cpn, currentVideoId, playInfoData.getFstlvlId(), playInfoData.getClipId(),
                    isFromPlayId81 ? "" : fpaValue, "", playInfoData.getShowMode(), pt, playInfoData.getPlid(),
                    playInfoData.getSeriesId(), "", isFromPlayId81 ? dapid : "", dateNo, isFullScreen(), acp,
                    isFromPlayId81, prseqid);
        }

    }

    @WithTryCatchRuntime
    public void sendVodSeriesPlayData(String cpn, String fpn, String cpa, String isTry, String autoPlay) {
        // Nothing is sent without play info. infoSource stays empty unless both the info and its
        // source info exist.
        if (playInfoData == null) {
            return;
        }
        if (bigDataUploader != null) {
            String infoSource = "";
            if (playInfoData.getInfo() != null && playInfoData.getInfo().getSourceInfo() != null) {
                infoSource = playInfoData.getInfo().getSourceInfo().getName();
            }
            bigDataUploader.reportPlayInfo(cpn, fpn, cpa, videoId,
                    playInfoData.getPlid(), playInfoData.getClipId(), playInfoData.getSeriesId(),
                    playInfoData.getFstlvlId(), autoPlay, getPlayTypeCode(playInfoData.getPlayPriority()),
                    String.valueOf(playInfoData.getPay()), isTry, infoSource, "", playInfoData.getShowMode(),
                    statData.cpf);
        }
    }

    @WithTryCatchRuntime
    public void sendMeetPVData(String cpn, String roomid, String lob) {
        // Room PV: the room id takes the video-id argument, the lob takes the prseqid argument,
        // and the other string arguments are empty.
        pvSourceEvent.sendPlayerPVData(cpn, roomid, "", "", "", "", "", "", "", "", "", "", "", isFullScreen(), 0, false, lob);
    }

    @WithTryCatchRuntime
    public void postVodStaticsVv() {
        // Builds the online VV for a first play without playerStatus and sends it at once.
        boolean p2p = isP2p();
        VodAPlayData vvData = createVodPlayData(p2p);
        vvData.setVid(videoId);
        vvData.setBid("55.1.1.0");
        vvData.setFpid(fpid);
        vvData.setFpn(AppSession.getInstance().playId);
        vvData.setAbt(getAbTest());
        if (playInfoData != null) {
            vvData.setPay(ParseUtils.parseInt(playInfoData.getPay()));
        } else {
            vvData.setPay(isPaid ? 1 : 0);
        }
        vvData.setIstry(isJustLookVip ? 1 : 0);
        if (isUseNewSuuid() && !TextUtils.isEmpty(newSuuid)) {
            vvData.setSuuid(newSuuid);
        } else if (statData.deviceUuid != null) {
            vvData.setSuuid(statData.deviceUuid);
        }
        if (playerLoader != null) {
            // The URL is the loader URL plus urlSuffix when a loader exists, and playUrl
            // otherwise. cdnip is the host of the selector's text, or of playUrl when there is no
            // selector.
            vvData.setUrl(playerLoader.getUrl() + urlSuffix);
        } else {
            vvData.setUrl(playUrl);
        }

        if (videoSelector != null) {
            vvData.setCdnip(StringUtils2.getHost(videoSelector.getInfoText()));
        } else {
            vvData.setCdnip(StringUtils2.getHost(playUrl));
        }
        vvData.setAp(1);
        vvData.setPt(playTypeVod);
        vvData.setAcp(acp);
        vvData.setDef(currentDefinition);
        vvData.setCh(DeviceInfo.getChannel());
        if (recommendSource != null) {
            vvData.setPlid(recommendSource.getInfoName());
            vvData.setCid(recommendSource.getInfoSubtitle());
        }
        if (player != null) {
            vvData.setCt(player.getCurrentPosition());
        }

        vvData.setFpa(StringUtils2.toStringSafe(getFpaValue()));

        String bdid = "";
        String bsid = "";
        if (recommendSource != null) {
            bdid = recommendSource.getInfoDescription();
            bsid = recommendSource.getSeriesId();
        }

        // The cpn starts as the play type code and is replaced for the listed source codes: 8144
        // gives 43, 8154 gives 47, and the others use the code itself.
        String cpn = getPlayTypeOrDefault(playInfoData == null ? "" : playInfoData.getPlayPriority(), sourceCode);
        if ("8144".equals(sourceCode)) {
            cpn = "43";
        } else if ("8154".equals(sourceCode)) {
            cpn = "47";
        } else if ("45".equals(sourceCode)) {
            cpn = sourceCode;
        } else if ("51".equals(sourceCode)) {
            cpn = sourceCode;
        } else if ("18".equals(sourceCode)) {
            cpn = sourceCode;
        } else if ("74".equals(sourceCode)) {
            cpn = sourceCode;
        } else if ("75".equals(sourceCode)) {
            cpn = sourceCode;
        } else if (CPN_103.equals(sourceCode)) {
            cpn = sourceCode;
        } else if (CPN_104.equals(sourceCode)) {
            cpn = sourceCode;
        }
        vvData.setCpn(cpn);
        vvData.setBdid(bdid);
        vvData.setBsid(bsid);
        vvData.setIsad(adFlag ? 1 : 0);
        vvData.setDatano(getVideoTitle());
        vvData.setRefmdid(getRefMdid());
        vvData.setFpid(AppSession.getInstance().catId);
        vvData.setSobody(sobody);
        if (recommendSource != null) {
            vvData.setIsdrm(recommendSource.getInfoMode());
        }
        String pt2Str = null;
        // For playId 40 or v_play, fpa selects the prseqid. 5 or user_ihome takes pendingCntp and
        // changes fpa to userPlay. 8141 or user_ihomeNew takes pendingCntp and changes fpa to 14.
        // 21 or user_history takes pendingCid. An empty pending value adds no prseqid.
        if (TextUtils.equals(AppSession.getInstance().playId, "40") || TextUtils.equals(AppSession.getInstance().playId, "v_play")) {
            if (TextUtils.equals(fpa, "5") || TextUtils.equals(fpa, "user_ihome")) {
                vvData.setFpa("userPlay");
                if (!TextUtils.isEmpty(ReportManager.pendingCntp)) {
                    pt2Str = "prseqid=" + ReportManager.pendingCntp;
                }
            } else if (TextUtils.equals(fpa, "21") || TextUtils.equals(fpa, "user_history")) {
                if (!TextUtils.isEmpty(ReportManager.pendingCid)) {
                    pt2Str = "prseqid=" + ReportManager.pendingCid;
                }
            } else if (TextUtils.equals(fpa, "8141") || TextUtils.equals(fpa, "user_ihomeNew")) {
                vvData.setFpa("14");
                if (!TextUtils.isEmpty(ReportManager.pendingCntp)) {
                    pt2Str = "prseqid=" + ReportManager.pendingCntp;
                }
            }
        }

        // aiswitcher opens the lob when there is no prseqid, and otherwise follows it after an &.
        // For example, the lob starts prseqid=7&aiswitcher=1 in one case and aiswitcher=0 in the
        // other.
        if (TextUtils.isEmpty(pt2Str)) {
            pt2Str = "aiswitcher=" + (SettingsManager.getInstance().isAiSubtitleOn() ? 1 : 0);
        } else {
            pt2Str = pt2Str + "&aiswitcher=" + (SettingsManager.getInstance().isAiSubtitleOn() ? 1 : 0);
        }
        pt2Str = pt2Str + "&assrc=" + getAssetSource();
        if (fyid != 0) {
            pt2Str = pt2Str + "&fyid=" + fyid;
        }
        // 场景
        pt2Str = pt2Str + "&scene=" + (TextUtils.isEmpty(scene) ? ((AppSession.getInstance().lastPlayId == null) ? "" : AppSession.getInstance().lastPlayId) : scene);
        pt2Str = pt2Str + "&isimm=" + (isImmediate ? "1" : "0");
        pt2Str = pt2Str + "&isvib=" + (isVibrate ? "1" : "0");
        pt2Str = pt2Str + "&isflash=" + (isFlash ? "1" : "0");
        pt2Str = pt2Str + "&isspeff=" + (isSpecialEffect ? "1" : "0");
        pt2Str = pt2Str + "&abr=" + (isAbr ? "1" : "0");
        if (!TextUtils.isEmpty(pointId)) {
            pt2Str = pt2Str + "&pointid=" + pointId;
        }
        if (!TextUtils.isEmpty(pointtype)) {
            pt2Str = pt2Str + "&pointtype=" + pointtype;
        }
        if (!TextUtils.isEmpty(sob)) {
            pt2Str = pt2Str + "&sob=" + sob;
        }
        if (!TextUtils.isEmpty(menuid)) {
            pt2Str = pt2Str + "&menuid=" + menuid;
        }
        if (!TextUtils.isEmpty(gameId)) {
            pt2Str = pt2Str + "&gameid=" + gameId;
        }
        // For 8144 and 8154, everything built above is replaced by roomid; extraLob and subslang
        // are still appended after it.
        if ("8144".equals(sourceCode) || "8154".equals(sourceCode)) {
            pt2Str = "roomid=" + roomId;
        }

        if (!TextUtils.isEmpty(extraLob)) {
            pt2Str = pt2Str + extraLob;
        }
        pt2Str = pt2Str + "&subslang=" + subsLang;
        // The finished lob is encoded with ParamsCodec before it is stored on the VV data.
        vvData.setLob(ParamsCodec.encode(pt2Str));
        // Cleared after use so the next VV does not repeat the same sobody.
        sobody = "";

        // A failed send is dropped, as the runtime try-catch of this method drops it.
        try {
            vodPlaySender.sendVvImmediately(vvData);
        } catch (Throwable ignored) {
        }
    }

    public VodAPlayData createVodPlayData(boolean p2p) {
        // Public and not final, so a subclass can supply a different VodAPlayData to
        // postVodStaticsVv.
        return new VodAPlayData(p2p);
    }

    public void sendFlowStats(String currentVideoId, int offsetMills, int playStatus) {
        // dflow is the interval byte count, or 0 when the player or its statistic is missing, and
        // it fills both flow arguments. sourceCode is parsed to an int for the call.
        long dflow = 0L;
        if (player != null && player.getFlowDataStatistic() != null) {
            dflow = player.getFlowDataStatistic().getDynamicIntervalBytes();
        }
        speedSender.sendHeartbeatWithVid(getReportType(), getReportSession(), getReportChannel(), currentVideoId,
                fpa, fpid, currentDefinition, getReportStream(), player.getPlayerVersion(), offsetMills, playStatus,
                ParseUtils.parseInt(sourceCode), 0L, dflow, dflow, videoId);
    }

    public void sendSpeedEvent(int data, String currentVideoId, String videoId, String playerLoaderValue, int playType1) {
        // Passes the arguments through and adds this reporter's fpa and fpid.
        speedSender.sendHeartbeat(data, currentVideoId, videoId, playerLoaderValue, fpa, fpid, playType1);
    }

    public void sendDragEvent(int percent, String cpid, String cpn, String bsid, String plid, String fpid, String dragStatus) {
        dragSender.sendSwitch(context, percent, cpid, cpn, bsid, plid, fpid, dragStatus);
    }

    public void sendEventClick(String col, String oid, String action) {
        // Uses the session catId as the cpid.
        sendEventClickData(col, oid, action, AppSession.getInstance().catId);
    }

    public void sendRateEvent(String col, String oid, int action) {
        // The numeric action goes into rtime, and the third constructor argument is empty.
        EventClickData eventClickData = new EventClickData(col, oid, "");

        eventClickData.setRtime(action);
        eventClickSender.sendClick(eventClickData);
    }

    public void finishUpload() {
        if (bigDataUploader != null) {
            // Skipped when setPlayerInfo has not yet created the uploader.
            bigDataUploader.reportEmptyPlayInfo();
        }
    }

    ///////////////////////////////////////////////////////
    // Page interface below //
    ///////////////////////////////////////////////////////


    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        // Page destruction sends the stop heartbeat too. If completion already sent the online
        // one, isHeartbeatStopped keeps it from being sent twice.
        actStopPlay();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }


    @Override
    public void onBackPressed() {

    }

    @WithTryCatchRuntime
    @Override
    public void finish() {
        // Updates the PV source with the cpn stored by the last sendPlayerPVData, the current
        // video, the play type code and the show mode.
        if (playInfoData == null) {
            return;
        }
        String pt = getPlayTypeCode(playInfoData.getPlayPriority());
        String showMode = playInfoData.getShowMode();
        pvSourceEvent.updateSource(cpn, videoId, pt, showMode);
    }

    public void reset() {
        // Sets -1 so the next onPlaySpeedStart numbers its span 0.
        speedIndex = -1;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public void setNewSuuid(String newSuuid) {
        this.newSuuid = newSuuid;
    }

    /**
     * Set by a stop heartbeat and cleared by a new play, so a play sends one stop heartbeat.
     */
    public void setPendingFlag(boolean stopped) {
        this.isHeartbeatStopped = stopped;
    }

    public void setReportedFlag(boolean reported) {
        this.reportedFlag = reported;
    }

    public String getFpaValue() {
        return fpa;
    }

    public int isFullScreen() {
        // Converts fullScreen to 1 or 0 for the isfull fields.
        return fullScreen ? 1 : 0;
    }

    public String getNewSuuid() {
        return newSuuid;
    }

    public void setSobody(String sobody) {
        this.sobody = sobody;
    }


    public void setFyid(int fyid) {
        this.fyid = fyid;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setUseCpn108(boolean useCpn108) {
        this.useCpn108 = useCpn108;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setSubsLang(String subsLang) {
        this.subsLang = subsLang;
    }

    public void setPointParam(String params) {
        // extraLob is appended to each lob exactly as given, with no separator added, so a value
        // such as &k=v becomes its own pair.
        extraLob = params;
    }

    public int getCfValue() {
        // Defaults to 1 for any playerType not listed. For example, playerType 7 gives 3.
        int cf = 1;
        switch (playerType) {
            case 5:
                cf = 4;
                break;
            case 7:
                cf = 3;
                break;
            case 6:
                cf = 2;
                break;
        }
        return cf;
    }

    public String getCpnCode() {
        // Without useCpn108, the result is the play type code of the current play priority. For
        // example, playlist gives 2, and null play info gives 1.
        if (useCpn108) {
            return "108";
        }
        return getPlayTypeOrDefault(playInfoData == null ? "" : playInfoData.getPlayPriority(), sourceCode);
    }

    public static String getPlayTypeCode(String playPriority) {
        // Matching ignores case, so Playlist also gives 2. A null or unknown priority falls
        // through to 1.
        if ("playlist".equalsIgnoreCase(playPriority)) {
            return "2";
        }
        if ("video".equalsIgnoreCase(playPriority)) {
            return "1";
        }
        if ("single".equalsIgnoreCase(playPriority)) {
            return "10";
        }
        if ("sequence".equalsIgnoreCase(playPriority)) {
            return "12";
        }
        if ("videohall".equalsIgnoreCase(playPriority)) {
            return "15";
        }
        return "1";
    }

    public static String getPlayTypeOrDefault(String playPriority, String defaultValue) {
        // getPlayTypeCode returns a non-empty code for every input, so the result is always that
        // code.
        String fallback = defaultValue == null ? "" : defaultValue;
        String playType = getPlayTypeCode(playPriority);
        return !TextUtils.isEmpty(playType) ? playType : fallback;
    }

    public BigDataHeartBeatData createBigDataHeartBeatData(String channel, String uuid) {
        // Public factory that getBigDataHeartBeatData uses to create each heartbeat's base data.
        return new BigDataHeartBeatData(channel, uuid);
    }

    @WithTryCatchRuntime
    private RequestParams getBigDataHeartBeatData(int ht) {
        // Records this heartbeat's tick count so that the stop heartbeat's sptime counts from
        // here.
        lastHeartIdx = heartCount;
        RequestParams requestParams = getBigDataParam(createBigDataHeartBeatData(DeviceInfo.getChannel(), DeviceInfo.getUuid()).getRequestParams());
        requestParams.put("isfull", isFullScreen());
        String lob = "&assrc=" + getAssetSource();
        if (fyid != 0) {
            lob = lob + "&fyid=" + fyid;
        }
        lob = lob + "&scene=" + (TextUtils.isEmpty(scene) ? ((AppSession.getInstance().lastPlayId == null) ? "" : AppSession.getInstance().lastPlayId) : scene);
        lob = lob + "&isimm=" + (isImmediate ? "1" : "0");
        lob = lob + "&isvib=" + (isVibrate ? "1" : "0");
        lob = lob + "&isflash=" + (isFlash ? "1" : "0");
        lob = lob + "&isspeff=" + (isSpecialEffect ? "1" : "0");
        if (!TextUtils.isEmpty(pointId)) {
            lob = lob + "&pointid=" + pointId;
        }
        if (!TextUtils.isEmpty(pointtype)) {
            lob = lob + "&pointtype=" + pointtype;
        }
        if (!TextUtils.isEmpty(sob)) {
            lob = lob + "&sob=" + sob;
        }
        if (!TextUtils.isEmpty(menuid)) {
            lob = lob + "&menuid=" + menuid;
        }
        lob = lob + "&abr=" + (isAbr ? "1" : "0");
        if (!TextUtils.isEmpty(gameId)) {
            lob = lob + "&gameid=" + gameId;
        }
        // For 8144 and 8154, the lob is replaced by roomid and cpn is put as 43 or 47. For the
        // other listed codes, the code itself is put as cpn over the value getBigDataParam set.
        if ("8144".equals(sourceCode)) {
            lob = "roomid=" + roomId;
            requestParams.put("cpn", "43");
        } else if ("8154".equals(sourceCode)) {
            lob = "roomid=" + roomId;
            requestParams.put("cpn", "47");
        } else if ("45".equals(sourceCode)) {
            requestParams.put("cpn", sourceCode);
        } else if ("51".equals(sourceCode)) {
            requestParams.put("cpn", sourceCode);
        } else if ("18".equals(sourceCode)) {
            requestParams.put("cpn", sourceCode);
        } else if ("74".equals(sourceCode)) {
            requestParams.put("cpn", sourceCode);
        } else if ("75".equals(sourceCode)) {
            requestParams.put("cpn", sourceCode);
        } else if ("103".equals(sourceCode)) {
            requestParams.put("cpn", sourceCode);
        } else if ("104".equals(sourceCode)) {
            requestParams.put("cpn", sourceCode);
        }
        if (!TextUtils.isEmpty(extraLob)) {
            lob = lob + extraLob;
        }
        lob = lob + "&subslang=" + subsLang;
        requestParams.put("lob", lob);
        // idx is the current heartbeatIdx; callers increment it after sending.
        requestParams.put("idx", heartbeatIdx);
        requestParams.put("ht", ht);
        // cid falls back to 0 when the source subtitle is missing or empty.
        requestParams.put("cid", recommendSource != null && !TextUtils.isEmpty(recommendSource.getInfoSubtitle()) ? recommendSource.getInfoSubtitle() : "0");
        addSwitchParams(requestParams);
        putFlowData(requestParams);
        return requestParams;
    }

    public final void sendOfflineHeartBeat(int position, int tickcount) {
        // Uses the same pause fold and tick schedule as onPlayTick, but each heartbeat goes to
        // offlineReporter with ht as a string. It shares heartBase, heartCount and heartbeatIdx
        // with the online path.
        if (isPaused) {
            heartBase = heartBase + heartCount;
            heartCount = 0;
            isPaused = false;
        }
        int hc = (heartBase + tickcount);
        if (hc == 3) {
            HashMap<String, String> params = getBigDataOfflineHeartBeatData();
            offlineReporter.reportOfflineHeartbeat(context, params, "0", String.valueOf(heartbeatIdx), statData.deviceUuid);
            heartbeatIdx++;
        } else if (hc == 5) {
            HashMap<String, String> params = getBigDataOfflineHeartBeatData();
            offlineReporter.reportOfflineHeartbeat(context, params, "1", String.valueOf(heartbeatIdx), statData.deviceUuid);
            heartbeatIdx++;
        } else if (hc == 15) {
            HashMap<String, String> params = getBigDataOfflineHeartBeatData();
            offlineReporter.reportOfflineHeartbeat(context, params, "3", String.valueOf(heartbeatIdx), statData.deviceUuid);
            heartbeatIdx++;
        } else if (hc == 45) {
            HashMap<String, String> params = getBigDataOfflineHeartBeatData();
            offlineReporter.reportOfflineHeartbeat(context, params, "4", String.valueOf(heartbeatIdx), statData.deviceUuid);
            heartbeatIdx++;
        } else if (hc == 60) {
            HashMap<String, String> params = getBigDataOfflineHeartBeatData();
            offlineReporter.reportOfflineHeartbeat(context, params, "5", String.valueOf(heartbeatIdx), statData.deviceUuid);
            heartbeatIdx++;
        } else if (((hc - 60) % 120) == 0) {
            HashMap<String, String> params = getBigDataOfflineHeartBeatData();
            offlineReporter.reportOfflineHeartbeat(context, params, "6", String.valueOf(heartbeatIdx), statData.deviceUuid);
            heartbeatIdx++;
        }
        heartCount++;
    }

    @WithTryCatchRuntime
    private HashMap<String, String> getBigDataOfflineHeartBeatData() {
        BigDataOfflineBeatData bigDataOfflineBeatData = new BigDataOfflineBeatData();
        if (playInfoData != null) {
            // pay is the play info value as a string, or 1 or 0 from isPaid.
            bigDataOfflineBeatData.pay = String.valueOf(playInfoData.getPay());
        } else {
            bigDataOfflineBeatData.pay = isPaid ? "1" : "0";
        }
        bigDataOfflineBeatData.def = String.valueOf(currentDefinition);
        bigDataOfflineBeatData.vid = videoId;
        if (recommendSource != null) {
            bigDataOfflineBeatData.plid = recommendSource.getInfoName();
            bigDataOfflineBeatData.cid = recommendSource.getInfoSubtitle();
            bigDataOfflineBeatData.bdid = recommendSource.getInfoDescription();
            bigDataOfflineBeatData.bsid = recommendSource.getSeriesId();
        }
        bigDataOfflineBeatData.istry = isJustLookVip ? "1" : "0";
        bigDataOfflineBeatData.pt = String.valueOf(playTypeVod);
        // cf here maps playerType 5 to 2 and any other type to 1, as getBigDataParam does, not the
        // getCfValue mapping.
        bigDataOfflineBeatData.cf = String.valueOf(playerType == 5 ? 2 : 1);
        if (player != null) {
            // ct and vts are whole seconds. For example, 125500 ms gives 125.
            bigDataOfflineBeatData.ct = String.valueOf(player.getCurrentPosition() / 1000);
            bigDataOfflineBeatData.vts = String.valueOf(player.getDuration() / 1000);
        }
        bigDataOfflineBeatData.ap = "1";
        bigDataOfflineBeatData.suuid = statData.deviceUuid;
        // cpn is getCpnCode alone, without the sourceCode replacements made in getBigDataParam.
        bigDataOfflineBeatData.cpn = getCpnCode();
        return bigDataOfflineBeatData.createBaseOfflineRequestParams();
    }

    public final void sendEventClickData(String col, String oid, String action, String cpid) {
        // Keyed by the device uuid, with the given cpid set on the click data.
        EventClickData eventClickData = new EventClickData(statData.deviceUuid, col, oid, action);
        eventClickData.setCpid(cpid);
        eventClickSender.sendClick(eventClickData);
    }

    public final void addSwitchParams(RequestParams requestParams) {
        // switcher and submit are 1 or 0 from ConfigManager. aiswitcher is 0 when AI subtitles are
        // off, 1 when they are on without an index URL, and 2 when they are on with one.
        int dmswitch = ConfigManager.getInstance().isSwitcherOn() ? 1 : 0;
        int submit = ConfigManager.getInstance().isBarrageRenderingOn() ? 1 : 0;
        int aiSubmit;
        if (SettingsManager.getInstance().isAiSubtitleOn()) {
            if (MaskManager.getInstance().hasIndexUrl()) {
                aiSubmit = 2;
            } else {
                aiSubmit = 1;
            }
        } else {
            aiSubmit = 0;
        }
        requestParams.put("switcher", dmswitch);
        requestParams.put("submit", submit);
        requestParams.put("aiswitcher", aiSubmit);
    }

    @WithTryCatchRuntime
    private RequestParams getBigDataParam(RequestParams requestParams) {
        // Writes into the given params object and returns the same object. Callers add their own
        // keys afterwards, including their own cpn or cid puts.
        requestParams.put("vid", videoId);
        requestParams.put("istry", isJustLookVip ? 1 : 0);
        requestParams.put("pt", playTypeVod);
        requestParams.put("def", currentDefinition);
        requestParams.put("ap", 1);
        if (isUseNewSuuid() && !TextUtils.isEmpty(newSuuid)) {
            requestParams.put("suuid", newSuuid);
        } else {
            requestParams.put("suuid", statData.deviceUuid);
        }
        // Starts from getCpnCode. 8144 gives 43, 8154 gives 47, and the other listed codes use
        // sourceCode itself.
        String cpn = String.valueOf(getCpnCode());
        if ("8144".equals(sourceCode)) {
            cpn = "43";
        } else if ("8154".equals(sourceCode)) {
            cpn = "47";
        } else if ("45".equals(sourceCode)) {
            cpn = sourceCode;
        } else if ("51".equals(sourceCode)) {
            cpn = sourceCode;
        } else if ("18".equals(sourceCode)) {
            cpn = sourceCode;
        } else if ("74".equals(sourceCode)) {
            cpn = sourceCode;
        } else if ("75".equals(sourceCode)) {
            cpn = sourceCode;
        } else if (CPN_103.equals(sourceCode)) {
            cpn = sourceCode;
        }
        requestParams.put("cpn", cpn);
        // cf is 2 for playerType 5 and 1 for any other type.
        requestParams.put("cf", playerType == 5 ? 2 : 1);
        if (player != null) {
            // Without a player, ct and vts are left out.
            requestParams.put("ct", player.getCurrentPosition() / 1000);
            requestParams.put("vts", player.getDuration() / 1000);
        }
        if (recommendSource != null) {
            requestParams.put("cid", recommendSource.getInfoSubtitle());
            requestParams.put("plid", recommendSource.getInfoName());
            requestParams.put("bdid", recommendSource.getInfoDescription());
            requestParams.put("bsid", recommendSource.getSeriesId());
        }
        if (playInfoData != null) {
            requestParams.put("pay", playInfoData.getPay());
        }
        return requestParams;
    }

    @WithTryCatchRuntime
    private void putFlowData(RequestParams requestParams) {
        long pflow = 0L;
        long cflow = 0L;
        long pcflow = 0L;
        long tflow = 0L;
        boolean p2p = false;
        // p2p starts true only when flag H is set and the player is live. When a player exists,
        // isP2p() replaces that value.
        if (AppConstants.isFlagH && PlayerFlags.sIsLive) {
            p2p = true;
        }

        if (player != null) {
            p2p = isP2p();
            // In P2P mode, pflow, cflow and pcflow come from the session's startTime, endTime and
            // duration, and tflow is their sum, for example 100 + 200 + 50 gives 350. Otherwise
            // cflow and tflow are both the interval bytes, or 0 when there is no statistic.
            if (p2p) {
                pflow = AppSession.getInstance().startTime;
                cflow = AppSession.getInstance().endTime;
                pcflow = AppSession.getInstance().duration;
                tflow = pflow + cflow + pcflow;
            } else if (player.getFlowDataStatistic() != null) {
                cflow = player.getFlowDataStatistic().getDynamicIntervalBytes();
                tflow = cflow;
            }
        }
        requestParams.put("p2p", p2p ? "1" : "0");
        requestParams.put("pflow", pflow);
        requestParams.put("cflow", cflow);
        requestParams.put("pcflow", pcflow);
        requestParams.put("tflow", tflow);
    }

    @WithTryCatchRuntime
    private void postLocalStaticsVv(String collectionId, String plId, String seriesId, boolean isAd, String playPriority, String fpn, String fpid) {
        // Local VV for a play with playerStatus set. vid is the session id, plid is the collection
        // id and bdid is plId, with fixed pt 3, def 1 and an empty url and cdnip.
        boolean isP2p = isP2p();
        VodAPlayData vvData = new VodAPlayData(isP2p);
        vvData.setUuid(DeviceInfo.getUuid());
        vvData.setVid(statData.sessionId);
        vvData.setBid("55.1.1.3");
        vvData.setUrl("");
        vvData.setAcp(acp);
        vvData.setCdnip("");
        vvData.setAp(1);
        vvData.setPt(3);
        vvData.setDef(1);
        vvData.setFpid(fpid);
        vvData.setFpn(fpn);
        vvData.setCh(DeviceInfo.getChannel());
        vvData.setIsad(isAd ? 1 : 0);
        vvData.setPlid(collectionId);
        vvData.setBdid(plId);
        // cpn is the raw playPriority string, not a mapped code, or 1 when it is empty.
        if (!TextUtils.isEmpty(playPriority)) {
            vvData.setCpn(playPriority);
        } else {
            vvData.setCpn("1");
        }
        vvData.setBsid(seriesId);
        if (isUseNewSuuid() && !TextUtils.isEmpty(newSuuid)) {
            vvData.setSuuid(newSuuid);
        } else if (statData.deviceUuid != null) {
            vvData.setSuuid(statData.deviceUuid);
        }
        // Copies the session id into tagId after the data is built.
        statData.tagId = statData.sessionId;

        // The reporter is fetched from the app context here rather than taken from the
        // vodPlaySender field.
        OfflineVvReporter.getInstance(AppContext.getContext()).reportVv(vvData);
    }

    @WithTryCatchRuntime
    public void resetPVReportParams() {
        // Delegates to the PV source event's reset.
        pvSourceEvent.reset();
    }

    @WithTryCatchRuntime
    private boolean isUseNewSuuid() {
        // Returns true, so every suuid choice prefers a non-empty newSuuid.
        return true;
    }

    @WithTryCatchRuntime
    private String getAssetSource() {
        // Returns 0 when there is no play info or its asset source is empty; otherwise it returns
        // the asset source as given.
        if (playInfoData == null) {
            return "0";
        } else {
            if (TextUtils.isEmpty(playInfoData.getAssetSource())) {
                return "0";
            } else {
                return playInfoData.getAssetSource();
            }
        }
    }

}
