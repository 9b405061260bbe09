/*
 * Builds player statistics reports from player events and page lifecycle callbacks, and hands each
 * one to a reporter object: play-start VVs (online, offline, live, meeting live, cloud live),
 * buffer ends, drags, tick heartbeats, stop heartbeats, speed changes, clicks and flow. The
 * reporter fields are assigned only in setPlayerHost, so every send path that uses them relies on
 * that call having run. State is shared across calls: cpnCode picks the cpn written into most
 * reports, skipCount is the running idx for both online and offline heartbeats, and netType counts
 * ticks since the last fold. heartbeatStartIndex records netType at the last tick heartbeat, and
 * isStopped limits the stop heartbeat to one per play. onPlayStart resets counters and sends the
 * VV, onPlayTick drives heartbeats, and onDestroy or onPlayCompletion ends the play through
 * actStopPlay.
 */
package player;

import android.os.Message;
import android.text.TextUtils;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.global.PlayerFlags;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.BigDataBufferData;
import com.rallerel.mpdt.data.BigDataHeartBeatData;
import com.rallerel.mpdt.data.BigDataOfflineBeatData;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.data.LiveAPlayData;
import com.rallerel.mpdt.data.NewCommonData;
import com.rallerel.mpdt.data.PlaySpeedData;
import com.rallerel.mpdt.data.VodAPlayData;
import com.rallerel.mpdt.statistics.bigdata.BigDataRequester;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.mpdt.statistics.bigdata.DispatchReporter;
import com.rallerel.mpdt.statistics.bigdata.LiveSwitchReporter;
import com.rallerel.mpdt.statistics.bigdata.OfflineVvReporter;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.rallerel.mpdt.statistics.bigdata.PlayInfoReporter;
import com.rallerel.mpdt.statistics.bigdata.PlaySpeedReporter;
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager;
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import analytics.PlayRecordReporter;
import app.stats.KbbReporter;
import app.barrage3.MaskManager;
import app.paramcheck.DeviceUtils;
import channel.AppSession;
import codec.ParamsCodec;
import app.core.AppContext;
import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;
import analytics.events.OfflineHeartbeatReporter;
import app.report7.PageLifecycle;
import player3.PlayerInfo;
import app.report5.PlayReporter;
import app.report5.PlayerEventListener;
import app.util7.DeviceInfo;
import app.util7.NetworkUtils;
import app.util7.ParseUtils;
import app.util7.PrefsKeys;
import app.util7.StringUtils2;
import app.util7.TimeUtil;

public class BigDataReporter extends PlayReporter implements PlayerEventListener, PageLifecycle {
    /**
     * Codes compared with cpnCode by equality only, to choose the cpn value put into reports.
     */
    public static final String cpnCode74 = "74";
    public static final String cpnCode75 = "75";
    public static final String cpnCode103 = "103";
    public static final String cpnCode104 = "104";
    public static final String cpnCode43 = "43";
    public static final String cpnCode47 = "47";
    public static final String cpnCode55 = "55";
    public static final String cpnCode58 = "58";
    public static final String cpnCode59 = "59";
    public static final String cpnCode67 = "67";
    public static final String cpnCode71 = "71";
    public static final String cpnCode51 = "51";
    public static final String cpnCode72 = "72";
    public static final String cpnCode18 = "18";

    /**
     * Each reporter below is created from context in setPlayerHost and stays null until then.
     */
    public PVSourceEvent pvSourceEvent;
    public PlayInfoReporter vodStatistic;
    public DispatchReporter heartBeatSender;
    public BigDataRequester bufferStatistic;
    public OfflineVvReporter vodPlayReporter;
    public com.rallerel.mpdt.statistics.bigdata.LiveEventReporter musicStatistic;
    public LiveSwitchReporter clickStatistic;
    public ClickEventReporter2 clickEventReporter;
    public KbbReporter playEventReporter;
    //云直播事件上报
    public LiveEventReporter cloudLiveReporter;
    /**
     * Stored by sendPlayerPVData and reused by resetPVReportParams; it is null if no PV was sent.
     */
    public String pvCpn;
    public PlaySpeedReporter playSpeedStatistic;
    public PlaySpeedData playSpeedData;
    public String soBody;
    /**
     * onPlayChangeStart sets this and changeStartTime, and onPlayChangeEnd reads them to compute
     * ct and td for the drag report.
     */
    public int changeStartPosition;
    public long changeStartTime;
    /**
     * Set to netType by getBigDataHeartBeatData, so actStopPlay can count ticks since the last
     * tick heartbeat as sptime.
     */
    public int heartbeatStartIndex;
    public int fyid;
    public OfflineHeartbeatReporter offlineReporter;
    public String scene;
    public String ralnotixSuuid;
    /**
     * Starts empty, so isRalnotixCPN returns false and none of the cpn overrides match until a
     * code is set.
     */
    public String cpnCode = "";
    public String lobSuffix;
    /**
     * Running idx of buffer reports; it advances only when a buffer report is actually sent.
     */
    public int bufferIndex;
    /**
     * Running idx of drag reports, incremented after each event_drag.
     */
    public int dragIndex;
    public int dragPlayType;
    public int errorCount;
    public int pauseCount;
    /**
     * Set by actStopPlay and cleared by onPlayStart, so the stop heartbeat goes out at most once
     * per play.
     */
    public boolean isStopped;
    public boolean isImm;
    public boolean isVib;
    public boolean isFlash;
    public boolean isSpeff;
    public int sourceTag;
    /**
     * Counted in onPlayTick on every 300th tick and capped there by the check against 5.
     */
    public int intradayReportCount;
    public int reportType;
    public boolean vpn;
    public boolean fvv;
    public boolean hlsCapability;
    public String appVersion;
    public String network;
    public String spType;
    public boolean shortVideo;
    public boolean valmeVel;
    public boolean musicPlay;
    public String postType;
    public String catId;
    /**
     * Captured once when the object is built, from the session singleton; later reads of
     * deviceUuid, videoId and catId go through this reference.
     */
    public AppSession playInfo2 = AppSession.getInstance();

    public BigDataReporter(PlayerInfo player) {
        super(player);
    }

    public void setCpnCode(String cpnCode) {
        this.cpnCode = cpnCode;
    }

    public void setSoBody(String soBody) {
        this.soBody = soBody;
    }

    public void setFyid(int fyid) {
        this.fyid = fyid;
    }

    public void setLobSuffix(String lobSuffix) {
        this.lobSuffix = lobSuffix;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setVpn(boolean vpn) {
        this.vpn = vpn;
    }

    public void setFvv(boolean fvv) {
        this.fvv = fvv;
    }

    public void setHlsCapability(boolean hlsCapability) {
        this.hlsCapability = hlsCapability;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setSpType(String spType) {
        this.spType = spType;
    }

    public void setShortVideo(boolean shortVideo) {
        this.shortVideo = shortVideo;
    }

    public void setValmeVel(boolean valmeVel) {
        this.valmeVel = valmeVel;
    }

    public void setMusicPlay(boolean musicPlay) {
        this.musicPlay = musicPlay;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setRalnotixSuuid(String ralnotixSuuid) {
        this.ralnotixSuuid = ralnotixSuuid;
    }

    @Override
    public void setPlayerHost(PlayerInfo player) {
        // The superclass handles the player first, then every reporter is built from context;
        // offlineReporter is constructed directly rather than through a factory.
        super.setPlayerHost(player);
        pvSourceEvent = PVSourceEvent.getInstance(context);
        vodStatistic = PlayInfoReporter.create(context);
        heartBeatSender = DispatchReporter.create(context);
        bufferStatistic = BigDataRequester.create(context);
        vodPlayReporter = OfflineVvReporter.getInstance(context);
        musicStatistic = com.rallerel.mpdt.statistics.bigdata.LiveEventReporter.create(context);
        clickStatistic = LiveSwitchReporter.create(context);
        playSpeedStatistic = PlaySpeedReporter.create(context);
        clickEventReporter = ClickEventReporter2.getInstance(context);
        playEventReporter = KbbReporter.create(context);
        offlineReporter = new OfflineHeartbeatReporter();
        cloudLiveReporter = LiveEventReporter.create(context);
    }

    @WithTryCatchRuntime
    private boolean isRalnotixCPN() {
        // Null or empty cpnCode is not a match; otherwise only 74, 75 and 103 match.
        if (TextUtils.isEmpty(cpnCode)) {
            return false;
        }
        return TextUtils.equals(cpnCode, cpnCode74) || TextUtils.equals(cpnCode, cpnCode75)
                || TextUtils.equals(cpnCode, cpnCode103);
    }

    @Override
    @WithTryCatchRuntime
    public void sendPlayerPVData(String cpn, String currentVideoId, String fpa, String dateNo) {
        // Kept so resetPVReportParams can later update the PV with the same cpn.
        this.pvCpn = cpn;
        if (videoInfo != null) {
            String playId = AppSession.getInstance().playId;
            String sessionCpn = AppSession.getInstance().cpn;
            String source_ = toPlaySourceCode(videoInfo.playPriority);
            // A session playId of "81" marks this case: fpa is sent empty and the session cpn is
            // sent in its slot. A null playId would throw here.
            final boolean isLiveTrumpet = playId.equalsIgnoreCase("81");
            int cpnValue = 0;
            // A cpn that is not all digits stays 0, so it matches none of the special branches
            // below and the plain fpa is used with no prSeq.
            if (ParseUtils.isDigits(cpn)) {
                cpnValue = Integer.parseInt(cpn);
            }
            int playIdValue = 0;
            if (ParseUtils.isDigits(playId)) {
                playIdValue = Integer.parseInt(playId);
            }
            String fpa_;
            String prSeq;
            // Only cpn 40 changes the result. With playId 5, prSeq is "prseqid=" plus pendingCntp
            // and fpa becomes "userPlay". With 21, prSeq uses pendingCid and fpa is kept. With
            // 8141, prSeq uses pendingCntp and fpa becomes "14".
            if (cpnValue == 40 && playIdValue == 5) {
                prSeq = "prseqid=" + ReportManager.pendingCntp;
                fpa_ = "userPlay";
            } else if (cpnValue == 40 && playIdValue == 21) {
                prSeq = "prseqid=" + ReportManager.pendingCid;
                fpa_ = fpa;
            } else if (cpnValue == 40 && playIdValue == 8141) {
                prSeq = "prseqid=" + ReportManager.pendingCntp;
                fpa_ = "14";
            } else {
                prSeq = null;
                fpa_ = fpa;
            }
            pvSourceEvent.sendPlayerPVData(cpn, currentVideoId, videoInfo.fstlvlId, videoInfo.clipId,
                    isLiveTrumpet ? "" : fpa_, "", Integer.toString(videoInfo.showMode), source_, videoInfo.plId,
                    videoInfo.seriesId, "", isLiveTrumpet ? sessionCpn : "", dateNo, getBufferLevel(),
                    definitionType, isLiveTrumpet, prSeq);
        }
    }

    public void reportSwitch(int liveSource, String channel, String lid, String cpn, String fpn, String fpa, String nmeIdx) {
        clickStatistic.sendSwitch(context, liveSource, channel, lid, cpn, fpn, fpa, nmeIdx);
    }

    @WithTryCatchRuntime
    public void sendVodSeriesPlayData(String cpn, String fpn, String cpa, String autoPlay) {
        // Nothing is reported without videoInfo, because every content id below comes from it.
        if (videoInfo == null) {
            return;
        }
        if (vodStatistic != null) {
            // Numeric fields are sent as strings, and the cpn slot receives the play-source code
            // from toPlaySourceCode, such as "2" for playlist.
            vodStatistic.reportPlayInfo(cpn, fpn, cpa, videoId, videoInfo.plId, videoInfo.clipId,
                    videoInfo.seriesId, videoInfo.fstlvlId, autoPlay,
                    toPlaySourceCode(videoInfo.playPriority),
                    String.valueOf(videoInfo.pay),
                    String.valueOf(videoInfo.istry),
                    String.valueOf(videoInfo.cf),
                    "",
                    Integer.toString(videoInfo.showMode),
                    playInfo2.cpf);
        }
    }

    /**
     * 开始播放
     */
    @Override
    @WithTryCatchRuntime
    public void onPlayStart() {
        // Counters and state are reset only when playTypeFlag is set. With trackInfo present, the VV is
        // the local one. Otherwise an online VV is posted only when the network is connected.
        // heartbeatStartIndex returns to 0, so the first stop heartbeat measures sptime from 0.
        if (playTypeFlag) {
            setBufferCount(0);
            setSeekCount(0);
            errorCount = 0;
            pauseCount = 0;
            isStopped = false;
            setPaused(false);
            if (trackInfo != null) {
                postLocalStaticsVv(String.valueOf(trackInfo.videoId), trackInfo.plId, trackInfo.seriesId, ad,
                        trackInfo.playPriority, title, shareUrl);
            } else if (NetworkUtils.isNetworkConnected()) {
                postVodStaticsVv();
            }
            // The play record is written each time the reset block runs, whether the VV went local
            // or online, or was skipped because there was no network.
            PlayRecordReporter.getInstance(context).record(videoId);
            seeking = false;
            // Clearing the flag makes later onPlayStart calls in the same play do nothing, so the
            // VV and the resets happen once.
            setPlayTypeFlag(false);
            heartbeatStartIndex = 0;
        }
    }

    /**
     * 发送缓冲结束消息
     *
     * @param type
     */
    @Override
    @WithTryCatchRuntime
    public void onPlayEndBuffer(int type) {
        // Maps the player type to bftype: 0 becomes 1, 1 becomes 2, 2 becomes 3, and any other
        // value, such as 5 or -1, becomes 4.
        int bufferType = type == 0 ? 1 : type == 1 ? 2 : type == 2 ? 3 : 4;
        long bufferTime;
        if (player != null) {
            bufferTime = player.getLastBufferTime().lastTimeMs;
        } else {
            bufferTime = 0L;
        }
        // With no player or a last buffer time of 0, nothing is sent and bufferIndex does not
        // move.
        if (bufferTime > 0L) {
            BigDataBufferData bufferData = new BigDataBufferData(DeviceInfo.getChannel(), DeviceInfo.getUuid());
            if (videoInfo != null) {
                bufferData.setPay(videoInfo.pay);
            } else {
                bufferData.setPay(justLookVip ? 1 : 0);
            }
            // The global flags give the default. When a player exists, its report params decide
            // instead, and p2ps 1 or 2 means p2p; a missing report params object means no p2p.
            int isP2p = AppConstants.p2pSupported && PlayerFlags.sIsLive ? 1 : 0;
            if (player != null) {
                isP2p = player.getReportParams() != null
                        && (player.getReportParams().getP2ps() == 1 || player.getReportParams().getP2ps() == 2) ? 1 : 0;
            }
            // getBigDataParam fills the shared vid, cpn, suuid, position and content ids. The
            // buffer-specific keys below are added afterwards, and cid overwrites the value set
            // there.
            RequestParams params = getBigDataParam(bufferData.getRequestParams(context));
            params.put("idx", bufferIndex);
            params.put("bftype", bufferType);
            params.put("td", bufferTime);
            params.put("cid", videoInfo == null ? "0" : videoInfo.fstlvlId);
            params.put("p2p", isP2p != 0 ? "1" : "0");
            params.put("runsid", PVSourceEvent.getRunSessionId());
            String lob = (sourceEntity != null ? "issp=" + sourceEntity.videoAdvance : "issp=0") + "&assrc="
                    + getAssetSource();
            // An empty scene falls back to the session's lastPlayerId, and to "" when that is
            // null.
            lob = lob + "&scene=" + (TextUtils.isEmpty(scene)
                    ? AppSession.getInstance().lastPlayerId == null ? "" : AppSession.getInstance().lastPlayerId
                    : scene);
            lob = lob + "&isimm=" + (isImm ? "1" : "0");
            lob = lob + "&isvib=" + (isVib ? "1" : "0");
            lob = lob + "&isflash=" + (isFlash ? "1" : "0");
            lob = lob + "&isspeff=" + (isSpeff ? "1" : "0");
            if (!TextUtils.isEmpty("")) {
                lob = lob + "&pointid=";
            }
            if (!TextUtils.isEmpty("")) {
                lob = lob + "&pointtype=";
            }
            if (!TextUtils.isEmpty("")) {
                lob = lob + "&sob=";
            }
            if (!TextUtils.isEmpty("")) {
                lob = lob + "&menuid=";
            }
            // For 8144 and 8154, the whole lob is replaced by roomid, dropping the pairs built
            // above, and cpn becomes 43 or 47. The other listed codes rewrite cpn with cpnCode
            // itself. Code 18 keeps the value getBigDataParam already wrote.
            if ("8144".equals(cpnCode)) {
                lob = "roomid=" + sourceName;
                params.put("cpn", cpnCode43);
            } else if ("8154".equals(cpnCode)) {
                lob = "roomid=" + sourceName;
                params.put("cpn", cpnCode47);
            } else if (cpnCode51.equals(cpnCode)) {
                params.put("cpn", cpnCode);
            } else if (cpnCode74.equals(cpnCode)) {
                params.put("cpn", cpnCode);
            } else if (cpnCode75.equals(cpnCode)) {
                params.put("cpn", cpnCode);
            } else if (cpnCode103.equals(cpnCode)) {
                params.put("cpn", cpnCode);
            } else if (cpnCode104.equals(cpnCode)) {
                params.put("cpn", cpnCode);
            }
            // lobSuffix is appended with no separator added, so it has to carry its own leading
            // "&".
            params.put("lob", !TextUtils.isEmpty(lobSuffix) ? lob + lobSuffix : lob);
            bufferStatistic.sendRequest(params);
            bufferIndex++;
        }
    }

    public void flushStatistics() {
        if (vodStatistic != null) {
            // Sends through vodStatistic only when setPlayerHost has created it.
            vodStatistic.reportEmptyPlayInfo();
        }
    }

    @Override
    public void onPlayFinish() {

    }

    @Override
    public void onPlayError(int type, int what, String info) {

    }

    @Override
    public void onErrorRetryLastOne(int type, int tsSize, String failUrl) {

    }

    @Override
    public void onErrorRetryNotLastOne(int type, int retryCount) {

    }

    @Override
    public void onVideoTsSkip(String failUrl, int retryCount, int retriesLimit) {

    }

    @Override
    public void onPlayRenderStart(int what, int extra) {

    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public void release() {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate() {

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
    public void onDestroy() {
        // Destroy and completion both end the play the same way; a second call does nothing
        // because actStopPlay has already set isStopped.
        actStopPlay();
    }

    @Override
    public void onPlayCompletion() {
        actStopPlay();
    }

    @Override
    @WithTryCatchRuntime
    public void onPlayChangeEnd(int position) {
        // No extra params, so the drag report carries no lob.
        onPlayChangeEnd(position, null);
    }

    @WithTryCatchRuntime
    public void onPlayChangeEnd(int position, Map<String, String> extraParams) {
        // The base params map is reused and added to. When it is missing, a fresh map is used so
        // the report still goes out.
        RequestParams requestParams = new NewCommonData().createBaseRequestParams();
        HashMap<String, String> paramsMap;
        if (requestParams != null && requestParams.getParamsMap() != null) {
            paramsMap = requestParams.getParamsMap();
        } else {
            paramsMap = new HashMap<>();
        }
        int isP2p = AppConstants.p2pSupported && PlayerFlags.sIsLive ? 1 : 0;
        if (player != null) {
            isP2p = player.getReportParams() != null
                    && (player.getReportParams().getP2ps() == 1 || player.getReportParams().getP2ps() == 2) ? 1 : 0;
        }
        paramsMap.put("time", String.valueOf(System.currentTimeMillis()));
        paramsMap.put("did", DeviceInfo.getDeviceId());
        paramsMap.put("oaid", DeviceInfo.getOaid());
        paramsMap.put("sessionid", PVSourceEvent.getSessionId());
        paramsMap.put("ver", DeviceInfo.getVersion());
        paramsMap.put("logtype", "drag");
        paramsMap.put("vid", videoId);
        paramsMap.put("def", String.valueOf(playOrder));
        // ct and et are whole seconds, by integer division: a start of 65400 ms gives "65" and an
        // end of 90999 ms gives "90".
        paramsMap.put("ct", String.valueOf(changeStartPosition / 1000));
        paramsMap.put("et", String.valueOf(position / 1000));
        // td is the milliseconds since onPlayChangeStart. If that was never called,
        // changeStartTime is 0 and td equals the current epoch time.
        paramsMap.put("td", String.valueOf(System.currentTimeMillis() - changeStartTime));
        paramsMap.put("idx", String.valueOf(dragIndex));
        paramsMap.put("pt", String.valueOf(dragPlayType));
        paramsMap.put("isfull", String.valueOf(getBufferLevel()));
        // Unlike the heartbeat paths, only 8144, 8154, 74, 75 and 103 override cpn here. For 51,
        // 18 and 104, the resolveCpn value is sent.
        String cpn = String.valueOf(resolveCpn());
        if ("8144".equals(cpnCode)) {
            cpn = cpnCode43;
        } else if ("8154".equals(cpnCode)) {
            cpn = cpnCode47;
        } else if (cpnCode74.equals(cpnCode)) {
            cpn = cpnCode;
        } else if (cpnCode75.equals(cpnCode)) {
            cpn = cpnCode;
        } else if (cpnCode103.equals(cpnCode)) {
            cpn = cpnCode;
        }
        paramsMap.put("ps", cpn);
        paramsMap.put("bdsv", DeviceUtils.getBigDataSdkVersion());
        paramsMap.put("p2p", isP2p != 0 ? "1" : "0");
        if (videoInfo != null) {
            paramsMap.put("pay", String.valueOf(videoInfo.pay));
        }
        // The ralnotix suuid is used only for cpn 74, 75 or 103 and only when it is non-empty;
        // otherwise the session device uuid is used.
        if (isRalnotixCPN() && !TextUtils.isEmpty(ralnotixSuuid)) {
            paramsMap.put("suuid", ralnotixSuuid);
        } else if (playInfo2 != null) {
            paramsMap.put("suuid", playInfo2.deviceUuid);
        }
        paramsMap.put("bid", "55.1.18");
        // Entries are joined as key=value pairs separated by "&", in the map's iteration order and
        // without encoding. For example, a=1 and b=2 give "a=1&b=2".
        if (extraParams != null && !extraParams.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                if (builder.length() > 0) {
                    builder.append("&");
                }
                builder.append(entry.getKey());
                builder.append("=");
                builder.append(entry.getValue());
            }
            paramsMap.put("lob", builder.toString());
        }
        PlayerStatisticReporter.getInstance().setEnabled(false).reportCustomEvent("event_drag", paramsMap, null);
        // Incremented after the report call, so the first drag of a play setup is sent with idx 0.
        dragIndex++;
    }

    /**
     * 开始拖动
     */
    @Override
    public void onPlayChangeStart(int position) {
        // Both values are read later by onPlayChangeEnd. The position is in milliseconds, since
        // the end handler divides by 1000.
        changeStartPosition = position;
        this.changeStartTime = System.currentTimeMillis();
    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayStartBuffer(int type) {

    }

    /**
     * Each speed report starts from a fresh playSpeedData built by onPlaySpeedEnd, then sets ps to
     * 1 and the value. Calling this before setPlayerHost leaves playSpeedStatistic null.
     */
    public void reportSpeedValue0() {
        //播放速度事件
        onPlaySpeedEnd();
        playSpeedData.setPs(1);
        playSpeedData.setValue(0);
        playSpeedStatistic.sendPlaySpeed(playSpeedData);
    }

    public void reportSpeedValue1() {
        //播放速度事件
        onPlaySpeedEnd();
        playSpeedData.setPs(1);
        playSpeedData.setValue(1);
        playSpeedStatistic.sendPlaySpeed(playSpeedData);
    }

    public void reportSpeedValue2() {
        //播放速度事件
        onPlaySpeedEnd();
        playSpeedData.setPs(1);
        playSpeedData.setValue(2);
        playSpeedStatistic.sendPlaySpeed(playSpeedData);
    }

    public void reportSpeedValue3() {
        //播放速度事件
        onPlaySpeedEnd();
        playSpeedData.setPs(1);
        playSpeedData.setValue(3);
        playSpeedStatistic.sendPlaySpeed(playSpeedData);
    }

    public void reportSpeedValue4() {
        //播放速度事件
        onPlaySpeedEnd();
        playSpeedData.setPs(1);
        playSpeedData.setValue(4);
        playSpeedStatistic.sendPlaySpeed(playSpeedData);
    }

    /***
     *
     * @param isFast  true是快进
     */
    public void reportFastForward(boolean isFast) {
        //播放速度事件
        onPlaySpeedEnd();
        playSpeedData.setPs(2);
        playSpeedData.setValue(4);
        playSpeedData.setIsff(isFast ? 2 : 1);
        playSpeedStatistic.sendPlaySpeed(playSpeedData);
    }

    /**
     * 调用此方法记录播放进度
     */
    public void recordPlayPosition() {
        // sourceTag becomes the idx of the next speed report. After reset() sets it to -1, the
        // first call here makes it 0.
        sourceTag++;
        if (player != null) {
            // The start position and wall time saved here become ct and the base of td in
            // onPlaySpeedEnd. The position is kept when there is no player.
            loopEnabled = player.getCurrentPosition();
        }
        videoDurationMs = System.currentTimeMillis();
    }

    /***
     * 播放点击事件
     */
    public void sendPlayerClick(String play, String fpn, String ref) {
        // The catid comes from the session singleton at the moment of the click.
        sendClickEvent(play, fpn, ref, AppSession.getInstance().catId);
    }

    private void sendClickEvent(String play, String fpn, String ref, String catid) {
        // The click carries the session device uuid and the given play, fpn and ref, with catid
        // stored as cpid.
        EventClickData eventClickData = new EventClickData(playInfo2.deviceUuid, play, fpn, ref);
        eventClickData.setCpid(catid);
        clickEventReporter.sendClickParams(eventClickData);
    }

    public void sendEventRtime(String cpn, String fpn, int time) {
        // The three-argument constructor is used, with ref empty, and the time travels as rtime.
        EventClickData eventClickData = new EventClickData(cpn, fpn, "");
        eventClickData.setRtime(time);
        clickEventReporter.reportPlayTime(eventClickData);
    }

    public void sendVodSeriesData(EventClickData eventClickData, String play, String fpn, String fpa, String enableAutoPlay) {
    }

    /**
     * @param cpn
     * @param roomid
     * @param lob
     */
    @WithTryCatchRuntime
    public void sendMeetPVData(final String cpn, final String roomid, final String lob) {
        // Only cpn, roomid and the buffer level are filled. lob goes in the last slot, which
        // sendPlayerPVData fills with prSeq.
        pvSourceEvent.sendPlayerPVData(cpn, roomid, "", "", "", "", "", "", "", "", "", "", "",
                getBufferLevel(), 0, false, lob);
    }

    @WithTryCatchRuntime
    public void resetPVReportParams() {
        // Without videoInfo there is no source or showMode to send, so the PV is left unchanged.
        if (videoInfo == null) {
            return;
        }
        String source = toPlaySourceCode(videoInfo.playPriority);
        String showMode = Integer.toString(videoInfo.showMode);
        // Uses pvCpn from the last sendPlayerPVData, which is null if none was sent.
        pvSourceEvent.updateSource(pvCpn, videoId, source, showMode);
    }

    public void reportPlayEventStart() {
        // Start and end events both use the session device uuid.
        playEventReporter.reportEvent(playInfo2.deviceUuid);
    }

    public void reportPlayEventEnd() {
        playEventReporter.reportEventCp10(playInfo2.deviceUuid);
    }

    @Override
    @WithTryCatchRuntime
    public void actStopPlay() {
        // The online stop heartbeat goes out only for plays without trackInfo, and only once,
        // because isStopped is set at the end.
        if (!isStopped && trackInfo == null) {
            RequestParams params = getBigDataParam(new BigDataHeartBeatData(DeviceInfo.getChannel(), DeviceInfo.getUuid())
                    .getRequestParams());
            params.put("ht", 2);
            // idx is the shared skipCount, which is incremented after sending so the next
            // heartbeat gets the next number.
            params.put("idx", skipCount);
            if (sourceDetail != null) {
                params.put("cid", sourceDetail.getInfoSubtitle());
            } else {
                params.put("cid", sourceEntity == null ? "0" : sourceEntity.fstlvlId);
            }
            params.put("isfull", getBufferLevel());
            String lob = (sourceEntity != null ? "issp=" + sourceEntity.videoAdvance : "issp=0") + "&assrc="
                    + getAssetSource();
            // 自上次起播心跳以来的播放计数
            int playedTicks = netType - heartbeatStartIndex;
            // sptime is the number of ticks since the last tick heartbeat, with negative values
            // clamped to 0. For example, netType 50 and heartbeatStartIndex 45 give 5. A netType
            // reset by the shareInfo fold can make the difference negative.
            lob = lob + "&sptime=" + (playedTicks < 0 ? 0 : playedTicks);
            if (fyid != 0) {
                lob = lob + "&fyid=" + fyid;
            }
            if (!TextUtils.isEmpty("")) {
                lob = lob + "&pointid=";
            }
            if (!TextUtils.isEmpty("")) {
                lob = lob + "&pointtype=";
            }
            if (!TextUtils.isEmpty("")) {
                lob = lob + "&sob=";
            }
            if (!TextUtils.isEmpty("")) {
                lob = lob + "&menuid=";
            }
            // This lob carries sptime and fyid but no scene or flag pairs, and cpn stays as
            // getBigDataParam set it.
            params.put("lob", !TextUtils.isEmpty(lobSuffix) ? lob + lobSuffix : lob);
            putSwitchParams(params);
            putFlowData(params);
            heartBeatSender.report(params);
            skipCount++;
        }
        // The offline stop heartbeat is sent as ht "2" when trackInfo is present, once per play like
        // the online one. skipCount is shared with the online heartbeats as the running idx.
        if (!isStopped && trackInfo != null) {
            HashMap<String, String> params = getBigDataOfflineHeartBeatData();
            offlineReporter.reportOfflineHeartbeat(context, params, "2", String.valueOf(skipCount), playInfo2.deviceUuid);
            skipCount++;
        }
        // Set in every case, including when trackInfo decided the branch, so a second actStopPlay
        // before the next onPlayStart reset sends nothing.
        isStopped = true;
    }

    @WithTryCatchRuntime
    public void postLiveStaticsVv(String suuid, int pt) {
        LiveAPlayData liveAPlayData = new LiveAPlayData();
        // The pay field receives quality, and the def field receives playOrder.
        liveAPlayData.setPay(quality);
        liveAPlayData.setDef(playOrder);
        liveAPlayData.setFpid(shareUrl);
        liveAPlayData.setAp(1);
        liveAPlayData.setBid("55.1.1.1");
        liveAPlayData.setUuid(DeviceInfo.getUuid());
        liveAPlayData.setPt(pt);
        if (player != null) {
            liveAPlayData.setPver(player.getPlayerVersion());
        }
        liveAPlayData.setFpn(title);
        liveAPlayData.setAct("aplay");
        liveAPlayData.setAcp(definitionType);
        liveAPlayData.setSuuid(suuid);
        liveAPlayData.setCh(DeviceInfo.getChannel());
        liveAPlayData.setLiveid(channel);
        liveAPlayData.setActiveid(categoryTag);
        liveAPlayData.setLid(category);
        liveAPlayData.isad = isAdPlaying() ? 1 : 0;
        liveAPlayData.setDataNo(getPageSource());
        liveAPlayData.setRefmdid(getGroupId());
        // "82" and "83" are sent as those numbers. Any other code sends the parsed resolveCpn
        // value, which is the play-source code.
        if (TextUtils.equals("82", cpnCode)) {
            liveAPlayData.setCpn(82);
        } else if (TextUtils.equals("83", cpnCode)) {
            liveAPlayData.setCpn(83);
        } else {
            liveAPlayData.setCpn(ParseUtils.parseInt(resolveCpn()));
        }

        // A reporter is created here from the application context rather than using
        // musicStatistic, so this path does not depend on the fields set in setPlayerHost.
        com.rallerel.mpdt.statistics.bigdata.LiveEventReporter.create(AppContext.getContext()).sendAPlay(liveAPlayData);
    }

    @WithTryCatchRuntime
    public void postMeetLiveStaticsVv(String suuid, int pt) {
        // Same fields as postLiveStaticsVv, except that cpn always comes from resolveCpn and vid
        // is added.
        LiveAPlayData liveAPlayData = new LiveAPlayData();
        liveAPlayData.setPay(quality);
        liveAPlayData.setDef(playOrder);
        liveAPlayData.setFpid(shareUrl);
        liveAPlayData.setAp(1);
        liveAPlayData.setBid("55.1.1.1");
        liveAPlayData.setUuid(DeviceInfo.getUuid());
        liveAPlayData.setPt(pt);
        if (player != null) {
            liveAPlayData.setPver(player.getPlayerVersion());
        }
        liveAPlayData.setFpn(title);
        liveAPlayData.setAct("aplay");
        liveAPlayData.setAcp(definitionType);
        liveAPlayData.setSuuid(suuid);
        liveAPlayData.setCh(DeviceInfo.getChannel());
        liveAPlayData.setLiveid(channel);
        liveAPlayData.setActiveid(categoryTag);
        liveAPlayData.setLid(category);
        liveAPlayData.isad = isAdPlaying() ? 1 : 0;
        liveAPlayData.setDataNo(getPageSource());
        liveAPlayData.setRefmdid(getGroupId());
        liveAPlayData.setCpn(ParseUtils.parseInt(resolveCpn()));
        // A null or empty videoId is sent as "".
        liveAPlayData.vid = TextUtils.isEmpty(videoId) ? "" : videoId;

        com.rallerel.mpdt.statistics.bigdata.LiveEventReporter.create(AppContext.getContext()).sendAPlay(liveAPlayData);
    }

    /**
     * 云直播上报
     *
     * @param suuid
     * @param pt
     */
    @WithTryCatchRuntime
    public void postCloudLiveStaticsVv(String suuid, int pt) {
        // Cloud live uses its own data type, with logtype "play" and no bid, and is sent through
        // sendEvent.
        CloudLiveAPlayData cloudLiveAPlayData = new CloudLiveAPlayData();
        cloudLiveAPlayData.setPay(quality);
        cloudLiveAPlayData.setDef(playOrder);
        cloudLiveAPlayData.setFpid(shareUrl);
        cloudLiveAPlayData.setAp(1);
        cloudLiveAPlayData.setUuid(DeviceInfo.getUuid());
        cloudLiveAPlayData.setPt(pt);
        if (player != null) {
            cloudLiveAPlayData.setPver(player.getPlayerVersion());
        }
        cloudLiveAPlayData.setFpn(title);
        cloudLiveAPlayData.setLogtype("play");
        cloudLiveAPlayData.setAcp(definitionType);
        cloudLiveAPlayData.setSuuid(suuid);
        cloudLiveAPlayData.setCh(DeviceInfo.getChannel());
        cloudLiveAPlayData.setLiveid(channel);
        cloudLiveAPlayData.setActiveid(categoryTag);
        cloudLiveAPlayData.setLid(category);
        cloudLiveAPlayData.isad = isAdPlaying() ? 1 : 0;
        cloudLiveAPlayData.setDataNo(getPageSource());
        cloudLiveAPlayData.setRefmdid(getGroupId());
        // roomid comes from adPosition. cpt is cpnCode parsed as a number, and cpid is the session
        // catId.
        cloudLiveAPlayData.setRoomid(adPosition);
        cloudLiveAPlayData.setCpt(ParseUtils.parseInt(cpnCode));
        cloudLiveAPlayData.setCpid(AppSession.getInstance().catId);
        cloudLiveAPlayData.setCntp(ReportManager.getInstance().getCntp());
        LiveEventReporter.create(AppContext.getContext()).sendEvent(cloudLiveAPlayData);
    }

    /**
     * This fills the fields shared by the buffer and heartbeat reports. ct and vts are in seconds,
     * so 125400 ms becomes 125. cf is 2 only when screenState is 5 and 1 otherwise. Content ids
     * come from sourceDetail first, then sourceEntity. When neither exists, they are left unset.
     */
    @WithTryCatchRuntime
    private RequestParams getBigDataParam(RequestParams params) {

        // istry and the pay fallback elsewhere both come from justLookVip: 1 when set, 0
        // otherwise.
        int istry = justLookVip ? 1 : 0;

        params.put("vid", videoId);
        params.put("istry", istry);
        params.put("pt", playMode);
        params.put("def", playOrder);
        params.put("ap", 1);

        // ralnotixSuuid replaces the device uuid only for cpn codes 74, 75 and 103, and only
        // when it is non-empty.
        if (isRalnotixCPN() && !TextUtils.isEmpty(ralnotixSuuid)) {
            params.put("suuid", ralnotixSuuid);
        } else {
            params.put("suuid", playInfo2.deviceUuid);
        }
        // 8144 and 8154 map to 43 and 47, and 51, 18, 74, 75 and 103 pass cpnCode through. Any
        // other code uses resolveCpn, which is always a play-source code such as "1". Callers may
        // overwrite cpn afterwards.
        String cpn = String.valueOf(resolveCpn());
        if ("8144".equals(cpnCode)) {
            cpn = cpnCode43;
        } else if ("8154".equals(cpnCode)) {
            cpn = cpnCode47;
        } else if (cpnCode51.equals(cpnCode)) {
            cpn = cpnCode;
        } else if (cpnCode18.equals(cpnCode)) {
            cpn = cpnCode;
        } else if (cpnCode74.equals(cpnCode)) {
            cpn = cpnCode;
        } else if (cpnCode75.equals(cpnCode)) {
            cpn = cpnCode;
        } else if (cpnCode103.equals(cpnCode)) {
            cpn = cpnCode;
        }
        params.put("cpn", cpn);
        int type = 1;
        // 5 gives cf 2, and any other screenState gives 1.
        if (screenState == 5) {
            type = 2;
        }
        params.put("cf", type);
        // Without a player, ct and vts are left out.
        if (player != null) {
            params.put("ct", player.getCurrentPosition() / 1000);
            params.put("vts", player.getDuration() / 1000);
        }

        if (sourceDetail != null) {
            params.put("cid", sourceDetail.getInfoSubtitle());
            params.put("plid", sourceDetail.getInfoName());
            params.put("bdid", sourceDetail.getInfoDescription());
            params.put("bsid", sourceDetail.getSeriesId());
        } else if (sourceEntity != null) {
            params.put("cid", sourceEntity.fstlvlId);
            params.put("plid", sourceEntity.clipId);
            params.put("bdid", sourceEntity.plId);
            params.put("bsid", sourceEntity.seriesId);
        }

        // pay is left out when videoInfo is null.
        if (videoInfo != null) {
            params.put("pay", videoInfo.pay);
        }
        return params;
    }

    @WithTryCatchRuntime
    private String getAssetSource() {
        // "0" stands in when videoInfo is missing or its assetSource is empty.
        return (videoInfo == null) ? "0" : TextUtils.isEmpty(videoInfo.assetSource) ? "0" : videoInfo.assetSource;
    }

    private void putSwitchParams(RequestParams params) {
        int mode = ConfigManager.getInstance().isSwitcherOn() ? 1 : 0;
        int danmaku = ConfigManager.getInstance().isBarrageRenderingOn() ? 1 : 0;
        // aiswitcher is 0 when the mask setting is off, 1 when it is on with no index url, and 2
        // when it is on and an index url exists.
        int aiMode = SettingsManager.getInstance().isMaskUserEnabled() ?
                (MaskManager.getInstance().hasIndexUrl() ? 2 : 1) : 0;

        params.put("switcher", mode);
        params.put("submit", danmaku);
        params.put("aiswitcher", aiMode);
    }

    @WithTryCatchRuntime
    private void putFlowData(RequestParams params) {

        // Every flow value stays 0 when there is no player.
        long lastFlowSum = 0, currentFlowSum = 0, flowIncreaseSum = 0, flowTotalSum = 0;
        int isP2p = AppConstants.p2pSupported && PlayerFlags.sIsLive ? 1 : 0;

        if (player != null) {
            isP2p = player.getReportParams() != null
                    && (player.getReportParams().getP2ps() == 1 || player.getReportParams().getP2ps() == 2) ? 1 : 0;

            // The p2p flow comes from session fields and tflow is their sum: 100, 200 and 50 give
            // 350. Without p2p, cflow and tflow both equal the player's interval bytes, and pflow
            // and pcflow stay 0.
            if (isP2p == 1) {
                lastFlowSum = AppSession.getInstance().startTime;
                currentFlowSum = AppSession.getInstance().endTime;
                flowIncreaseSum = AppSession.getInstance().duration;
                flowTotalSum = lastFlowSum + currentFlowSum + flowIncreaseSum;
            } else if (player.getFlowDataStatistic() != null) {
                currentFlowSum = player.getFlowDataStatistic().getDynamicIntervalBytes();
                flowTotalSum = currentFlowSum;
            }
        }

        params.put("p2p", isP2p != 0 ? "1" : "0");
        params.put("pflow", lastFlowSum);
        params.put("cflow", currentFlowSum);
        params.put("pcflow", flowIncreaseSum);
        params.put("tflow", flowTotalSum);
    }

    public void sendFlowStatistics(String fpn, int play, int datano) {
        // 此处的流量信息直接为字节
        long flowBytes = player != null && player.getFlowDataStatistic() != null
                ? player.getFlowDataStatistic().getDynamicIntervalBytes() : 0L;
        String baseCpn = cpnCode;
        // cpn here is cpnCode parsed directly, not resolveCpn.
        musicStatistic.sendDetailedHeartbeat(getQuality(),
                getCategory(), getChannel(), fpn, title, shareUrl,
                playOrder, getCategoryTag(), player != null ? player.getPlayerVersion() : "",
                play, datano, ParseUtils.parseInt(baseCpn), 0L, flowBytes, flowBytes);
    }

    public void sendFlowStatisticsWithVv(String fpn, int play, int datano) {
        // 此处的流量信息直接为字节
        long flowBytes = player != null && player.getFlowDataStatistic() != null
                ? player.getFlowDataStatistic().getDynamicIntervalBytes() : 0L;
        // Same as sendFlowStatistics with videoId added, and cpn is again cpnCode parsed directly.
        musicStatistic.sendHeartbeatWithVid(getQuality(),
                getCategory(), getChannel(), fpn, title, shareUrl,
                playOrder, getCategoryTag(), player != null ? player.getPlayerVersion() : "",
                play, datano, ParseUtils.parseInt(cpnCode), 0L, flowBytes, flowBytes, videoId);
    }

    public void sendBufferEvent(int bufferType, String cat, String fpn, String fpn_s, int playOrder) {
        // Passes the caller's values through, adding only the stored title and shareUrl.
        musicStatistic.sendHeartbeat(bufferType, cat, fpn, fpn_s, title, shareUrl, playOrder);
    }

    public void postMusicPlayVv(String suuid, int position, int kbps) {
        // position goes into the pt slot and kbps into def. songid and albumid are null, so lob
        // holds only lobSuffix.
        postMusicPlayStaticsVv(suuid, position, kbps, null, null);
    }

    @WithTryCatchRuntime
    public void postMusicPlayStaticsVv(String suuid, int pt, int def, String songid, String albumid) {
        String lob = "";
        // lob is built from songid, albumid and lobSuffix, each only when non-empty. A leading "&"
        // is stripped before encoding: with no songid and albumid "9", "&albumid=9" becomes
        // "albumid=9".
        if (!TextUtils.isEmpty(songid)) {
            lob = "songid=" + songid;
        }
        if (!TextUtils.isEmpty(albumid)) {
            lob = lob + "&albumid=" + albumid;
        }
        if (!TextUtils.isEmpty(lobSuffix)) {
            lob = lob + lobSuffix;
        }
        ParamsCodec.encode(!TextUtils.isEmpty(lob) && lob.length() > 1 && lob.startsWith("&") ? lob.substring(1) : lob);
    }

    /**
     * 离线视频起播上报
     */
    @WithTryCatchRuntime
    private void postLocalStaticsVv(String collectionId, String plId, String seriesId, boolean isAd, String playPriority, String fpn, String fpid) {
        // For offline plays, p2p defaults to AppConstants alone, without the live flag used
        // elsewhere; the player's report params still decide when there is a player.
        boolean useP2p = AppConstants.p2pSupported;
        if (player != null) {
            useP2p = player.getReportParams() != null
                    && (player.getReportParams().getP2ps() == 1 || player.getReportParams().getP2ps() == 2);
        }
        VodAPlayData play = new VodAPlayData(useP2p);
        play.setUuid(DeviceInfo.getUuid());
        // vid is the session videoId, while the collectionId argument goes to plid.
        play.setVid(playInfo2.videoId);
        play.setBid("55.1.1.3");
        play.setUrl("");
        play.setAcp(definitionType);
        play.setCdnip("");
        play.setAp(1);
        // Offline VVs always send pt 3 and def 1, whatever the playback mode.
        play.setPt(3);
        play.setDef(1);
        play.setFpid(fpid);
        play.setFpn(fpn);
        play.setCh(DeviceInfo.getChannel());
        play.setIsad(isAd ? 1 : 0);
        play.setPlid(collectionId);
        play.setBdid(plId);
        // An empty playPriority is sent as cpn "1".
        if (!TextUtils.isEmpty(playPriority)) {
            play.setCpn(playPriority);
        } else {
            play.setCpn("1");
        }
        play.setBsid(seriesId);
        // Recording the session videoId as last played happens before the report is sent.
        playInfo2.lastVideoId = playInfo2.videoId;
        OfflineVvReporter.getInstance(AppContext.getContext()).reportVv(play);
    }

    @WithTryCatchRuntime
    public void postVodStaticsVv() {
        // The default is p2p only when supported and live. A player's report params override it,
        // with p2ps 1 or 2 meaning p2p.
        boolean useP2p = AppConstants.p2pSupported && PlayerFlags.sIsLive;
        if (player != null) {
            useP2p = player.getReportParams() != null
                    && (player.getReportParams().getP2ps() == 1 || player.getReportParams().getP2ps() == 2);
        }
        VodAPlayData play = createVodAPlayData(useP2p);//初始化判断当前是否使用P2P
        play.setVid(videoId);
        play.setBid("55.1.1.0");
        play.setFpid(shareUrl);
        play.setFpn(title);
        play.setAbt(getLanguage());//ABTEST
        if (videoInfo != null) {
            play.setPay(videoInfo.pay);
        } else {
            play.setPay(justLookVip ? 1 : 0);
        }
        play.setIstry(justLookVip ? 1 : 0);
        // Same suuid rule as getBigDataParam, except that no suuid is set when the device uuid is
        // null.
        if (isRalnotixCPN() && !TextUtils.isEmpty(ralnotixSuuid)) {
            play.setSuuid(ralnotixSuuid);
        } else if (playInfo2.deviceUuid != null) {
            play.setSuuid(playInfo2.deviceUuid);
        }
        // The page url is the source url, then the router url, with pageTitle appended. sourceUrl
        // is used on its own only when neither exists.
        if (sourceInfo != null) {
            play.setUrl(sourceInfo.getUrl() + pageTitle);
        } else if (routerEntity != null) {
            play.setUrl(routerEntity.url + pageTitle);
        } else {
            play.setUrl(sourceUrl);
        }
        // playStats不为空的时候用playStats里面的url
        if (playStats != null) {
            play.setCdnip(StringUtils2.getHost(playStats.getInfoText()));
        } else if (playerUrl != null) {
            play.setCdnip(StringUtils2.getHost(playerUrl.info));
        } else {
            play.setCdnip(StringUtils2.getHost(sourceUrl));
        }

        play.setAp(1);
        play.setPt(playMode);
        play.setAcp(definitionType);
        play.setDef(playOrder);
        play.setCh(DeviceInfo.getChannel());

        // Content ids come from sourceDetail first, then sourceEntity. With neither, cid and plid
        // are unset, and bdid and bsid are sent as "".
        String plId;
        String seriesId;
        if (sourceDetail != null) {
            play.setPlid(sourceDetail.getInfoName());
            play.setCid(sourceDetail.getInfoSubtitle());
            plId = sourceDetail.getInfoDescription();
            seriesId = sourceDetail.getSeriesId();
        } else if (sourceEntity != null) {
            play.setPlid(sourceEntity.clipId);
            play.setCid(sourceEntity.fstlvlId);
            plId = sourceEntity.plId;
            seriesId = sourceEntity.seriesId;
        } else {
            plId = "";
            seriesId = "";
        }

        if (player != null) {
            // ct here stays in milliseconds, unlike the heartbeat params.
            play.setCt(player.getCurrentPosition());
        }
        play.setFpa(StringUtils2.nullToEmpty(getSubtitle()));
        // Starts from the play-source code, then applies the same overrides as the heartbeat path,
        // with 104 included.
        String source = resolveCpnCode(videoInfo == null ? "" : videoInfo.playPriority, cpnCode);
        if ("8144".equals(cpnCode)) {
            source = cpnCode43;
        } else if ("8154".equals(cpnCode)) {
            source = cpnCode47;
        } else if (cpnCode51.equals(cpnCode)) {
            source = cpnCode;
        } else if (cpnCode18.equals(cpnCode)) {
            source = cpnCode;
        } else if (cpnCode74.equals(cpnCode)) {
            source = cpnCode;
        } else if (cpnCode75.equals(cpnCode)) {
            source = cpnCode;
        } else if (cpnCode103.equals(cpnCode)) {
            source = cpnCode;
        } else if (cpnCode104.equals(cpnCode)) {
            source = cpnCode;
        }
        play.setCpn(source);
        play.setBdid(plId);
        play.setBsid(seriesId);
        play.setIsad(ad ? 1 : 0);
        play.setDatano(getPageSource());
        play.setRefmdid(getGroupId());
        play.setSobody(soBody);
        if (sourceDetail != null) {
            play.setIsdrm(sourceDetail.getInfoMode());
        } else if (sourceEntity != null) {
            play.setIsdrm(sourceEntity.drmFlag);
        }
        String datano = null;
        // prseqid is added only when the session playId is "40" or "v_play", chosen by title: "5"
        // or "user_ihome" and "8141" or "user_ihomeNew" use pendingCntp, and "21" or
        // "user_history" uses pendingCid. An empty pending value adds nothing.
        if (TextUtils.equals(AppSession.getInstance().playId, "40")
                || TextUtils.equals(AppSession.getInstance().playId, "v_play")) {
            if (TextUtils.equals(title, "5") || TextUtils.equals(title, "user_ihome")) {
                play.setFpa("userPlay");
                if (!TextUtils.isEmpty(ReportManager.pendingCntp)) {
                    datano = "prseqid=" + ReportManager.pendingCntp;
                }
            } else if (TextUtils.equals(title, "21") || TextUtils.equals(title, "user_history")) {
                //来自历史记录播放
                if (!TextUtils.isEmpty(ReportManager.pendingCid)) {
                    datano = "prseqid=" + ReportManager.pendingCid;
                }
            } else if (TextUtils.equals(title, "8141") || TextUtils.equals(title, "user_ihomeNew")) {
                play.setFpa("14");
                if (!TextUtils.isEmpty(ReportManager.pendingCntp)) {
                    datano = "prseqid=" + ReportManager.pendingCntp;
                }
            }
        }
        // aiswitcher is always present, directly or after prseqid. For example, title "5" with
        // pendingCntp "k1" and masks on starts "prseqid=k1&aiswitcher=1".
        if (TextUtils.isEmpty(datano)) {
            datano = "aiswitcher=" + (SettingsManager.getInstance().isMaskUserEnabled() ? 1 : 0);
        } else {
            datano = datano + "&aiswitcher=" + (SettingsManager.getInstance().isMaskUserEnabled() ? 1 : 0);
        }
        if (sourceEntity != null) {
            datano = datano + "&issp=" + sourceEntity.videoAdvance;
        } else {
            datano = datano + "&issp=0";
        }
        datano = datano + "&assrc=" + getAssetSource();
        if (fyid != 0) {
            datano = datano + "&fyid=" + fyid;
        }
        if (TextUtils.isEmpty(scene)) {
            datano = datano + "&scene=" + (AppSession.getInstance().lastPlayerId == null ? "" : AppSession.getInstance().lastPlayerId);
        } else {
            datano = datano + "&scene=" + scene;
        }
        datano = datano + "&isimm=" + (isImm ? "1" : "0");
        datano = datano + "&isvib=" + (isVib ? "1" : "0");
        datano = datano + "&isflash=" + (isFlash ? "1" : "0");
        datano = datano + "&isspeff=" + (isSpeff ? "1" : "0");
        if (!TextUtils.isEmpty("")) {
            datano = datano + "&pointid=";
        }
        if (!TextUtils.isEmpty("")) {
            datano = datano + "&pointtype=";
        }
        if (!TextUtils.isEmpty("")) {
            datano = datano + "&sob=";
        }
        if (!TextUtils.isEmpty("")) {
            datano = datano + "&menuid=";
        }
        if (!TextUtils.isEmpty(lobSuffix)) {
            datano = datano + lobSuffix;
        }
        // The whole lob is encoded once, after every pair including lobSuffix has been appended.
        datano = ParamsCodec.encode(datano);
        play.setLob(datano);
        // soBody is cleared after being copied into this VV, so it goes out with one VV only.
        soBody = "";
        try {
            vodPlayReporter.sendVvImmediately(play);
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the throwable unchanged, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void finish() {
        pvSourceEvent.clear();
    }

    /**
     * Matching ignores case, so "PlayList" gives "2". Null or any unknown priority gives "1", so
     * the result is never empty.
     */
    public static String toPlaySourceCode(String playPriority) {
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

    private static String resolveCpnCode(String playPriority, String cpnCode) {
        // toPlaySourceCode never returns empty, so the result is always the play-source code and
        // the cpnCode fallback is not reached.
        String fallback = cpnCode == null ? "" : cpnCode;
        String source = toPlaySourceCode(playPriority);
        return !TextUtils.isEmpty(source) ? source : fallback;
    }

    /**
     * 返回Cpn code用于大数据上报
     *
     * @return
     */
    public String resolveCpn() {
        // The result is always one of the play-source codes; cpnCode is overridden only in the
        // callers' branches.
        return resolveCpnCode(videoInfo == null ? "" : videoInfo.playPriority, cpnCode);
    }

    /**
     * screenState 5 maps to 4, 6 maps to 2, 7 maps to 3, and everything else maps to 1.
     */
    public int getScreenType() {
        if (screenState == 5) {
            return 4;
        } else if (screenState == 6) {
            return 2;
        } else if (screenState == 7) {
            return 3;
        } else {
            return 1;
        }
    }

    public void reset() {
        // -1 makes the next recordPlayPosition start the speed idx at 0.
        sourceTag = -1;
    }

    /**
     * This carries the same fields as getBigDataParam, as strings. ct and vts are in seconds, cf
     * is 2 only for screenState 5, and suuid is always the device uuid.
     */
    @WithTryCatchRuntime
    private HashMap<String, String> getBigDataOfflineHeartBeatData() {
        BigDataOfflineBeatData bdOfflineBeat = new BigDataOfflineBeatData();

        // pay falls back to justLookVip, as 1 or 0, when videoInfo is null.
        if (videoInfo != null) {
            bdOfflineBeat.pay = String.valueOf(videoInfo.pay);
        } else {
            bdOfflineBeat.pay = justLookVip ? "1" : "0";
        }
        bdOfflineBeat.def = String.valueOf(playOrder);
        bdOfflineBeat.vid = videoId;

        // With neither source object, the content id fields stay unset.
        if (sourceDetail != null) {
            bdOfflineBeat.plid = sourceDetail.getInfoName();
            bdOfflineBeat.cid = sourceDetail.getInfoSubtitle();
            bdOfflineBeat.bdid = sourceDetail.getInfoDescription();
            bdOfflineBeat.bsid = sourceDetail.getSeriesId();
        } else if (sourceEntity != null) {
            bdOfflineBeat.plid = sourceEntity.clipId;
            bdOfflineBeat.cid = sourceEntity.fstlvlId;
            bdOfflineBeat.bdid = sourceEntity.plId;
            bdOfflineBeat.bsid = sourceEntity.seriesId;
        }

        bdOfflineBeat.istry = justLookVip ? "1" : "0";
        bdOfflineBeat.pt = String.valueOf(playMode);
        bdOfflineBeat.cf = String.valueOf(screenState == 5 ? 2 : 1);

        if (player != null) {
            bdOfflineBeat.ct = String.valueOf(player.getCurrentPosition() / 1000);
            bdOfflineBeat.vts = String.valueOf(player.getDuration() / 1000);
        }
        bdOfflineBeat.ap = "1";
        bdOfflineBeat.suuid = playInfo2.deviceUuid;
        // Unlike the online heartbeat, cpn gets no cpnCode overrides here.
        bdOfflineBeat.cpn = resolveCpn();

        return bdOfflineBeat.createBaseOfflineRequestParams();
    }

    private void reportOfflineHeartBeat(int position, int tickCount) {
        // shareInfo folds the ticks counted so far into networkCode and restarts netType, so the
        // schedule continues from the combined count.
        if (shareInfo) {
            networkCode += netType;
            netType = 0;
            shareInfo = false;
        }
        // Same schedule as the online heartbeat, with ht passed as a string: total 3 gives "0", 5
        // "1", 15 "3", 45 "4", 60 "5", and 180, 300 and so on give "6".
        int total = networkCode + tickCount;
        if (total == 3) {
            HashMap<String, String> params = getBigDataOfflineHeartBeatData();
            offlineReporter.reportOfflineHeartbeat(context, params, "0", String.valueOf(skipCount), playInfo2.deviceUuid);
            skipCount++;
        } else if (total == 5) {
            HashMap<String, String> params = getBigDataOfflineHeartBeatData();
            offlineReporter.reportOfflineHeartbeat(context, params, "1", String.valueOf(skipCount), playInfo2.deviceUuid);
            skipCount++;
        } else if (total == 15) {
            HashMap<String, String> params = getBigDataOfflineHeartBeatData();
            offlineReporter.reportOfflineHeartbeat(context, params, "3", String.valueOf(skipCount), playInfo2.deviceUuid);
            skipCount++;
        } else if (total == 45) {
            HashMap<String, String> params = getBigDataOfflineHeartBeatData();
            offlineReporter.reportOfflineHeartbeat(context, params, "4", String.valueOf(skipCount), playInfo2.deviceUuid);
            skipCount++;
        } else if (total == 60) {
            HashMap<String, String> params = getBigDataOfflineHeartBeatData();
            offlineReporter.reportOfflineHeartbeat(context, params, "5", String.valueOf(skipCount), playInfo2.deviceUuid);
            skipCount++;
        } else if ((total - 60) % 120 == 0) {
            HashMap<String, String> params = getBigDataOfflineHeartBeatData();
            offlineReporter.reportOfflineHeartbeat(context, params, "6", String.valueOf(skipCount), playInfo2.deviceUuid);
            skipCount++;
        }
        // netType counts every tick, whether or not a heartbeat was sent.
        netType++;

    }

    public BigDataHeartBeatData createHeartBeatData(String ch, String uuid) {
        // Public and non-final, so a subclass override changes the heartbeat data object used by
        // getBigDataHeartBeatData.
        return new BigDataHeartBeatData(ch, uuid);
    }

    public VodAPlayData createVodAPlayData(boolean useP2p) {
        // Public and non-final, so a subclass override changes the VV data object used by
        // postVodStaticsVv.
        return new VodAPlayData(useP2p);
    }

    @WithTryCatchRuntime
    private RequestParams getBigDataHeartBeatData(int ht) {
        // Marking netType here, before building, is the base actStopPlay subtracts to get sptime.
        heartbeatStartIndex = netType;
        RequestParams params = getBigDataParam(createHeartBeatData(DeviceInfo.getChannel(), DeviceInfo.getUuid())
                .getRequestParams());
        params.put("isfull", getBufferLevel());
        String lob = (sourceEntity != null ? "issp=" + sourceEntity.videoAdvance : "issp=0") + "&assrc="
                + getAssetSource();
        if (fyid != 0) {
            lob = lob + "&fyid=" + fyid;
        }
        lob = lob + "&scene=" + (TextUtils.isEmpty(scene)
                ? AppSession.getInstance().lastPlayerId == null ? "" : AppSession.getInstance().lastPlayerId
                : scene);
        lob = lob + "&isimm=" + (isImm ? "1" : "0");
        lob = lob + "&isvib=" + (isVib ? "1" : "0");
        lob = lob + "&isflash=" + (isFlash ? "1" : "0");
        lob = lob + "&isspeff=" + (isSpeff ? "1" : "0");
        if (!TextUtils.isEmpty("")) {
            lob = lob + "&pointid=";
        }
        if (!TextUtils.isEmpty("")) {
            lob = lob + "&pointtype=";
        }
        if (!TextUtils.isEmpty("")) {
            lob = lob + "&sob=";
        }
        if (!TextUtils.isEmpty("")) {
            lob = lob + "&menuid=";
        }
        // Same cpn overrides as the buffer report, plus 18, and 8144 and 8154 again replace the
        // whole lob with roomid.
        if ("8144".equals(cpnCode)) {
            lob = "roomid=" + sourceName;
            params.put("cpn", cpnCode43);
        } else if ("8154".equals(cpnCode)) {
            lob = "roomid=" + sourceName;
            params.put("cpn", cpnCode47);
        } else if (cpnCode51.equals(cpnCode)) {
            params.put("cpn", cpnCode);
        } else if (cpnCode18.equals(cpnCode)) {
            params.put("cpn", cpnCode);
        } else if (cpnCode74.equals(cpnCode)) {
            params.put("cpn", cpnCode);
        } else if (cpnCode75.equals(cpnCode)) {
            params.put("cpn", cpnCode);
        } else if (cpnCode103.equals(cpnCode)) {
            params.put("cpn", cpnCode);
        } else if (cpnCode104.equals(cpnCode)) {
            params.put("cpn", cpnCode);
        }
        params.put("lob", !TextUtils.isEmpty(lobSuffix) ? lob + lobSuffix : lob);
        // idx is the current skipCount. The caller increments it after reporting, so each
        // heartbeat gets the next number.
        params.put("idx", skipCount);
        params.put("ht", ht);
        // cid is set again here, with "0" when neither source object exists.
        if (sourceDetail != null) {
            params.put("cid", sourceDetail.getInfoSubtitle());
        } else {
            params.put("cid", sourceEntity != null ? sourceEntity.fstlvlId : "0");
        }
        putSwitchParams(params);
        putFlowData(params);
        return params;
    }

    /**
     * 心跳在第3、5、15、45、60次及之后每120次时上报
     *
     * @param position
     * @param tickCount
     */
    @Override
    @WithTryCatchRuntime
    public void onPlayTick(int position, int tickCount) {

        // On every 300th tick, including tick 0, the daily gate is checked. A stored reporttime
        // from another day resets the stored counter and time and counts one report. On the same
        // day, a report is counted only while the stored counter is below 100.
        if (tickCount % 300 == 0) {
            if (intradayReportCount < 5) {
                int intradayReportCounter = PrefsKeys.getInt("intradayReportCounter", 0);
                if (!TimeUtil.isSameDay(new Date(System.currentTimeMillis()), new Date(PrefsKeys.getLong("reporttime", 0L)))) {
                    PrefsKeys.putInt("intradayReportCounter", 0);
                    PrefsKeys.putLong("reporttime", System.currentTimeMillis());
                    intradayReportCount++;
                } else {
                    if (intradayReportCounter < 100) {
                        intradayReportCount++;
                    }
                }
            }
        }

        //离线数据上报
        if (trackInfo != null) {
            reportOfflineHeartBeat(position, tickCount);
            return;
        }

        if (shareInfo) {
            networkCode += netType;
            netType = 0;
            shareInfo = false;
        }
        // Example: networkCode 0 and tickCount 180 give total 180, and (180 - 60) % 120 is 0, so
        // ht 6 is sent. Totals 3, 5, 15, 45 and 60 send ht 0, 1, 3, 4 and 5.
        int total = networkCode + tickCount;
        if (total == 3) {
            RequestParams params = getBigDataHeartBeatData(0);
            heartBeatSender.report(params);
            skipCount++;
        } else if (total == 5) {
            RequestParams params = getBigDataHeartBeatData(1);
            heartBeatSender.report(params);
            skipCount++;
        } else if (total == 15) {
            RequestParams params = getBigDataHeartBeatData(3);
            heartBeatSender.report(params);
            skipCount++;
        } else if (total == 45) {
            RequestParams params = getBigDataHeartBeatData(4);
            heartBeatSender.report(params);
            skipCount++;
        } else if (total == 60) {
            RequestParams params = getBigDataHeartBeatData(5);
            heartBeatSender.report(params);
            skipCount++;
        } else if ((total - 60) % 120 == 0) {
            RequestParams params = getBigDataHeartBeatData(6);
            heartBeatSender.report(params);
            skipCount++;
        }
        // netType counts every tick and is later read by actStopPlay for sptime.
        netType++;

    }

    @WithTryCatchRuntime
    private void onPlaySpeedEnd() {

        // A new data object is built on every call, so fields from a previous speed report never
        // carry over.
        playSpeedData = new PlaySpeedData();
        playSpeedData.setIdx(sourceTag);
        playSpeedData.setCt(loopEnabled);
        playSpeedData.setIsff(2);
        if (player != null) {
            playSpeedData.setEt(player.getCurrentPosition());
        }
        // td is set only after recordPlayPosition has stored a start time, and is the elapsed
        // milliseconds cast to int.
        if (videoDurationMs > 0) {
            playSpeedData.setTd((int) (System.currentTimeMillis() - videoDurationMs));
        }
        playSpeedData.setSuuid(playInfo2.deviceUuid);
        playSpeedData.setUrl(sourceUrl);
        playSpeedData.setVid(ParseUtils.parseInt(videoId));

        if (sourceEntity != null) {
            playSpeedData.setBdid(ParseUtils.parseInt(sourceEntity.plId));
            playSpeedData.setPlid(ParseUtils.parseInt(sourceEntity.clipId));
            playSpeedData.setBsid(ParseUtils.parseInt(sourceEntity.seriesId));

            // cpn stays 1 unless resolveCpn is all digits. Without sourceEntity, cpn is not set at
            // all.
            String value = resolveCpn();
            int cpn = 1;
            try {
                if (TextUtils.isDigitsOnly(value)) {
                    cpn = Integer.valueOf(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            playSpeedData.setCpn(cpn);
        }

        // cid is "0" without sourceEntity; sourceDetail is not consulted here.
        playSpeedData.setCid(sourceEntity == null ? "0" : sourceEntity.fstlvlId);
        if (sourceInfo != null) {
            playSpeedData.setPurl(sourceInfo.getUrl());
        } else if (routerEntity != null) {
            playSpeedData.setPurl(routerEntity.url);
        }
        playSpeedData.setAp(1);
        // pt here comes from retryCount, not playMode.
        playSpeedData.setPt(retryCount);
        if (videoInfo != null) {
            playSpeedData.setPay(videoInfo.pay);
        }
        playSpeedData.setDef(playOrder);
        playSpeedData.setIstry(justLookVip ? 1 : 0);

        playSpeedData.setFs(bufferLevel);
        playSpeedData.setCf(getScreenType());
        // 获取当前点播视频时长
        if (player != null) {
            // vts is the duration in whole seconds, set only when a player exists.
            playSpeedData.setVts(player.getDuration() / 1000);
        }

    }

    // Throws a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any throwable leaves as is. The
        // RuntimeException return type lets callers write throw sneakyThrow(x).
        throw (T) thrown;
    }
}
