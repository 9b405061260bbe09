/*
 * Turns player callbacks into analytics reports, each built as a parameter map or data object and
 * handed to a shared reporter singleton. Playback start sends a view report, buffer ends and seeks
 * send one event each, playback ticks send heartbeats on a fixed schedule, and stop or completion
 * sends a closing heartbeat. getBigDataParam and putFlowData add the common video and traffic
 * fields to buffer and heartbeat payloads. Sequence counters such as bufferIdx, dragIdx and
 * heartbeatIdx grow after each send. attach must run before any reporting method, because it is
 * what fills the reporter fields.
 */
package com.rallerel.player.report.reporter;

import android.os.Message;
import android.text.TextUtils;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.GlobalConstants;
import com.rallerel.imgo.global.GlobalFlags;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.imgo.util.DateUtil;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.mpdt.data.BigDataBufferData;
import com.rallerel.mpdt.data.BigDataHeartBeatData;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.data.LiveAPlayData;
import com.rallerel.mpdt.data.NewCommonData;
import com.rallerel.mpdt.data.PlaySpeedData;
import com.rallerel.mpdt.data.VodAPlayData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.BufferReporter;
import com.rallerel.mpdt.statistics.bigdata.HeartbeatReporter;
import com.rallerel.mpdt.statistics.bigdata.LivePlayReporter;
import com.rallerel.mpdt.statistics.bigdata.LiveVvReporter;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.rallerel.mpdt.statistics.bigdata.PlaySpeedReporter;
import com.rallerel.mpdt.statistics.bigdata.VodPlayReporter;
import com.rallerel.mpdt.statistics.bigdata.VodSeriesReporter;
import com.rallerel.mpdt.statistics.collect.CollectRecorder;
import com.rallerel.mpdt.statistics.collect.CollectReporter;
import com.rallerel.player.barrage.manager.MetadataManager;
import com.rallerel.player.core.BasePlayerReporter;
import com.rallerel.player.core.PlayerErrorListener;
import com.rallerel.player.core.PlayerHost;
import com.rallerel.player.core.PlayerStateListener;
import com.rallerel.player.utils.PlayerUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.data.aphone.core.mode.PlayModeHelper;
import com.cyvenor.data.aphone.report.DataReporter;

import java.util.Date;
import java.util.HashMap;

/**
 * Listens for both player state and player errors, but onPlayError and onErrorRetryNotLastOne have
 * empty bodies, so no error callback produces a report here.
 */
public class BigDataReporter extends BasePlayerReporter implements PlayerStateListener, PlayerErrorListener {

    /**
     * Set from the cpn argument of sendPlayerPVData even when no current video exists, and passed
     * back to pvSourceEvent by resetPVReportParams; null until sendPlayerPVData first runs.
     */
    private String pvPageId;

    /**
     * These reporter fields stay null until attach assigns them from each reporter's
     * getInstance(context), so every method that reports through them needs attach to have run
     * first.
     */
    private PVSourceEvent pvSourceEvent; // pv上报
    private VodSeriesReporter vodSeriesReporter;
    private HeartbeatReporter flowReporter;
    private BufferReporter bufferReporter;
    private VodPlayReporter vodPlayReporter;
    private LivePlayReporter livePlayReporter;
    private LiveVvReporter vvReporter;
    private BigDataReporter2 eventClickReporter;
    private CollectReporter collectReporter;
    private PlaySpeedReporter playSpeedReporter;
    /**
     * Rebuilt from scratch by onPlaySpeedEnd on every speed selection; null before the first
     * selectSpeed call.
     */
    private PlaySpeedData playSpeedData;
    /**
     * Carried by exactly one VOD view report: postVodStaticsVv copies it into the payload and then
     * resets it to empty, so a value from setSobody reaches only the next play-start report.
     */
    private String sobody;

    /**
     * Fallback play-priority code for resolvePlayPriorityCode when the current video's
     * playPriority maps to no code; sendFlowStatistics also parses it as a number.
     */
    private String cpnDefault = "";

    /**
     * Seek start position in milliseconds, stored by setDragPosition; onPlayChangeEnd reports it
     * in whole seconds.
     */
    private int dragPosition;
    /**
     * Wall-clock milliseconds when setDragPosition ran; onPlayChangeEnd reports the time elapsed
     * since then. If setDragPosition never ran, this is 0 and the reported elapsed time equals the
     * current epoch milliseconds.
     */
    private long dragStartTime;

    private GlobalConfig3 globalConfig;

    public BigDataReporter(PlayerHost playerHost) {
        super(playerHost);
        this.globalConfig = GlobalConfig3.getInstance();
    }

    @Override
    public void attach(PlayerHost host) {
        // The base attach runs first, then each shared reporter is looked up with the inherited
        // context.
        super.attach(host);
        pvSourceEvent = PVSourceEvent.getInstance(context);
        vodSeriesReporter = VodSeriesReporter.getInstance(context);
        flowReporter = HeartbeatReporter.getInstance(context);
        bufferReporter = BufferReporter.getInstance(context);
        vodPlayReporter = VodPlayReporter.getInstance(context);
        livePlayReporter = LivePlayReporter.getInstance(context);
        vvReporter = LiveVvReporter.getInstance(context);
        playSpeedReporter = PlaySpeedReporter.getInstance(context);
        eventClickReporter = BigDataReporter2.getInstance(context);
        collectReporter = CollectReporter.getInstance(context);
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onPlayInfo(int what, int extra) {

    }

    @Override
    public void onPlayWarning(int what, int extra, String message) {

    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public void onPlayCompletion() {
        // Completion takes the same closing-heartbeat path as onDestroy.
        actStopPlay();
    }

    @Override
    @WithTryCatchRuntime
    public void onPlayStart() {
        // Only acts once the inherited pvStarted flag is set. It clears the per-play buffer, seek,
        // stall and error counters and the ended and buffering flags before sending the view
        // report.
        if (pvStarted) {
            setBufferCount(0);
            setSeekCount(0);
            setStallCount(0);
            setErrorCount(0);
            setPlayEnded(false);
            setBuffering(false);
            // Local playback always gets the local view report. Online playback gets the VOD view
            // report only while the network is connected; with no network and no local data, no
            // view report is sent at all.
            if (localPlayData != null) {
                postLocalStaticsVv(String.valueOf(localPlayData.collectionId), localPlayData.plId,
                        localPlayData.seriesId, isAd, localPlayData.playPriority, fpn, fpid);
            } else if (NetworkUtil.isConnected()) {
                postVodStaticsVv();
            }

            // The collect record for videoId happens whichever view branch ran, including when
            // none did.
            CollectRecorder.getInstance(context).record(videoId);

            setPaused(false);
            setAdPlaying(false);
        }
    }

    @Override
    public void onPlayStartBuffer(int bufferType) {

    }

    @Override
    @WithTryCatchRuntime
    public void onPlayEndBuffer(int type) {
        // Maps the buffer type to the reported bftype: 0 gives 1, 1 gives 2, 2 gives 3, and any
        // other value, for example 7, gives 4.
        int findex = 4;
        if (type == 0) {
            findex = 1;
        } else if (type == 1) {
            findex = 2;
        } else if (type == 2) {
            findex = 3;
        }
        // The duration comes from the host's last buffer record. Without a host it stays 0, and
        // zero or negative durations skip the report entirely.
        long bufferTime = 0L;
        if (playerHost != null) {
            bufferTime = playerHost.getLastBufferTime().duration;
        }
        if (bufferTime > 0L) {
            BigDataBufferData bufferData = new BigDataBufferData(DeviceUtil.getChannel(), DeviceUtil.getUuid());
            // Pay comes from the current video when present; otherwise the inherited payFlag is
            // sent as 1 or 0.
            if (currentVideo != null) {
                bufferData.setPay(currentVideo.pay);
            } else {
                bufferData.setPay(payFlag ? 1 : 0);
            }
            // The global p2p flags are only the fallback. When a host exists, p2p is true only if
            // its report params exist and p2ps is 1 or 2, so missing params give false even with
            // both global flags on.
            boolean isp2p = GlobalConstants.p2pEnabled && GlobalFlags.p2pOpen;
            if (playerHost != null) {
                isp2p = playerHost.getReportParams() != null
                        && (playerHost.getReportParams().getP2ps() == 1 || playerHost.getReportParams().getP2ps() == 2);
            }
            // getBigDataParam fills the shared video fields into the buffer payload and returns
            // the same object, and the buffer-specific values are added on top.
            RequestParams requestParams = getBigDataParam(bufferData.getRequestParams(context));
            requestParams.put("idx", bufferIdx);
            requestParams.put("bftype", findex);
            requestParams.put("", bufferTime);
            if (currentVideo == null) {
                requestParams.put("", "0");
            } else {
                requestParams.put("", currentVideo.fstlvlId);
            }
            requestParams.put("", isp2p ? "1" : "0");
            requestParams.put("runsid", PVSourceEvent.getRunSessionId());
            bufferReporter.report(requestParams);
            // Incremented only after a report is sent, so idx numbers sent buffer events
            // consecutively and skipped zero-length buffers use no index.
            bufferIdx++;

        }
    }

    @Override
    public void onPlayFinish() {

    }

    @Override
    public void changeDefinitionClick() {

    }

    @Override
    public void setDragPosition(int dragTime) {
        // Pairs with onPlayChangeEnd: the position is in milliseconds, and the timestamp marks
        // when the drag started.
        this.dragPosition = dragTime;
        this.dragStartTime = System.currentTimeMillis();
    }

    @Override
    @WithTryCatchRuntime
    public void onPlayChangeEnd(int position) {
        // Builds the drag event on the base request map when one is available, and otherwise on an
        // empty map, so the base common fields are missing in that case.
        RequestParams commonParams = new NewCommonData().createBaseRequestParams();
        HashMap<String, String> params;
        if (commonParams != null && commonParams.getParamsMap() != null) {
            params = commonParams.getParamsMap();
        } else {
            params = new HashMap<>();
        }
        boolean isp2p = GlobalConstants.p2pEnabled && GlobalFlags.p2pOpen;
        if (playerHost != null) {
            isp2p = playerHost.getReportParams() != null
                    && (playerHost.getReportParams().getP2ps() == 1 || playerHost.getReportParams().getP2ps() == 2);
        }
        params.put("time", String.valueOf(System.currentTimeMillis()));
        params.put("did", DeviceUtil.getDid());
        params.put("oaid", DeviceUtil.getOaid());
        params.put("sessionid", PVSourceEvent.getSessionId());
        params.put("", DeviceUtil.getDeviceInfo());
        params.put("logtype", "drag");
        params.put("", videoId);
        params.put("", String.valueOf(definition));
        // Both positions go from milliseconds to whole seconds by integer division; for example,
        // 65432 ms is sent as "65".
        params.put("", String.valueOf(dragPosition / 1000));
        params.put("", String.valueOf(position / 1000));
        // Milliseconds between setDragPosition and the end of the seek.
        params.put("", String.valueOf(System.currentTimeMillis() - dragStartTime));
        params.put("idx", String.valueOf(dragIdx));
        params.put("", String.valueOf(playStartTs));
        params.put("isfull", String.valueOf(isFullScreen())); // 是否全屏
        params.put("", String.valueOf(getCpnValue()));
        params.put("", PlayModeHelper.getPlayMode());
        params.put("", isp2p ? "1" : "0"); // 是否p2p
        if (currentVideo != null) {
            params.put("pay", String.valueOf(currentVideo.pay));
        }

        if (globalConfig != null) {
            params.put("suuid", globalConfig.suuid);
        }

        params.put("", "2.1.18");
        // Queued under "event_drag" without immediate sending. dragIdx grows afterwards, so the
        // first drag carries the starting value.
        DataReporter.getInstance().setImmediate(false).send("event_drag", params, null);
        dragIdx++;
    }

    /**
     * Adds two MetadataManager booleans as 1 or 0, under "switcher" and "submit"; called by every
     * heartbeat path.
     */
    private void putPlayerSwitches(RequestParams params) {
        int daasSwitch = MetadataManager.getInstance().isSwitcherOn() ? 1 : 0;
        int renderingEnabled = MetadataManager.getInstance().isRenderingEnabled() ? 1 : 0;
        params.put("switcher", daasSwitch);
        params.put("submit", renderingEnabled);
    }

    @Override
    @WithTryCatchRuntime
    public void onPlayTick(int position, int tickcount) {
        // every 300 ticks, count one more report while the stored daily counter allows it
        if (tickcount % 300 == 0 && intradayReportCount < 5) {
            // The stored counter is only read here. On the same stored day, the in-memory count
            // rises only while that counter is below 100. On a new day, or on the first run when
            // reporttime defaults to 0, the counter is reset to 0, today's time is saved, and the
            // count rises. For example, tickcount 600 passes the modulo check because 600 % 300 is
            // 0.
            int counter = PrefUtils.getInt("intradayReportCounter", 0);
            Date current = new Date(System.currentTimeMillis());
            Date reportTime = new Date(PrefUtils.getLong("reporttime", 0L));
            if (DateUtil.isSameDay(current, reportTime)) {
                if (counter < 100) {
                    intradayReportCount++;
                }
            } else {
                PrefUtils.putInt("intradayReportCounter", 0);
                PrefUtils.putLong("reporttime", System.currentTimeMillis());
                intradayReportCount++;
            }
        }
        // Local playback sends no heartbeats and leaves elapsedTicks unchanged, although the daily
        // counter logic above has already run.
        if (localPlayData != null) {
            return;
        }
        BigDataHeartBeatData bigDataHeatBeatData = new BigDataHeartBeatData(DeviceUtil.getChannel(), DeviceUtil.getUuid());
        RequestParams requestParams = getBigDataParam(bigDataHeatBeatData.getRequestParams());
        requestParams.put("isfull", isFullScreen()); // 是否全屏

        // Folds the ticks counted since the last reset into tickOffset, so ntics keeps rising
        // across a restart of tickcount. For example, tickOffset 0 with elapsedTicks 40 becomes
        // tickOffset 40, and a later tickcount of 5 gives ntics 45, which sends a heartbeat.
        if (tickResetPending) {
            tickOffset = tickOffset + elapsedTicks;
            elapsedTicks = 0;
            tickResetPending = false;
        }
        // Heartbeats go out at ntics 3, 5, 15, 45 and 60, tagged 0, 1, 3, 4 and 5, then every 120
        // ticks after 60 (180, 300, 420, and so on), tagged 6. actStopPlay uses tag 2. All other
        // ticks build the payload but send nothing.
        int ntics = tickOffset + tickcount;
        if (ntics == 3) {
            requestParams.put("idx", heartbeatIdx);
            requestParams.put("", 0);
            if (videoInfo == null) {
                requestParams.put("", "0");
            } else {
                requestParams.put("", videoInfo.fstlvlId);
            }

            putPlayerSwitches(requestParams);
            putFlowData(requestParams);

            flowReporter.report(requestParams);
            heartbeatIdx++;
        } else if (ntics == 5) {
            requestParams.put("idx", heartbeatIdx);
            requestParams.put("", 1);
            if (videoInfo == null) {
                requestParams.put("", "0");
            } else {
                requestParams.put("", videoInfo.fstlvlId);
            }

            putPlayerSwitches(requestParams);
            putFlowData(requestParams);

            flowReporter.report(requestParams);
            heartbeatIdx++;
        } else if (ntics == 15) {
            requestParams.put("idx", heartbeatIdx);
            requestParams.put("", 3);
            if (videoInfo == null) {
                requestParams.put("", "0");
            } else {
                requestParams.put("", videoInfo.fstlvlId);
            }

            putPlayerSwitches(requestParams);
            putFlowData(requestParams);

            flowReporter.report(requestParams);
            heartbeatIdx++;
        } else if (ntics == 45) {
            requestParams.put("idx", heartbeatIdx);
            requestParams.put("", 4);
            if (videoInfo == null) {
                requestParams.put("", "0");
            } else {
                requestParams.put("", videoInfo.fstlvlId);
            }

            putPlayerSwitches(requestParams);
            putFlowData(requestParams);

            flowReporter.report(requestParams);
            heartbeatIdx++;
        } else if (ntics == 60) {
            requestParams.put("idx", heartbeatIdx);
            requestParams.put("", 5);
            if (videoInfo == null) {
                requestParams.put("", "0");
            } else {
                requestParams.put("", videoInfo.fstlvlId);
            }

            putPlayerSwitches(requestParams);
            putFlowData(requestParams);

            flowReporter.report(requestParams);
            heartbeatIdx++;
        } else if ((ntics - 60) % 120 == 0) {
            requestParams.put("idx", heartbeatIdx);
            requestParams.put("", 6);
            if (videoInfo == null) {
                requestParams.put("", "0");
            } else {
                requestParams.put("", videoInfo.fstlvlId);
            }

            putPlayerSwitches(requestParams);
            putFlowData(requestParams);

            flowReporter.report(requestParams);
            heartbeatIdx++;
        }
        // Counts every non-local tick since the last fold, sent or not; the fold above consumes it
        // when tickResetPending is set.
        elapsedTicks++;
    }

    @Override
    public void onPlayError(int extra, int what, String localPlayError) {

    }

    @Override
    public void onErrorRetryNotLastOne(int what, int extra) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPlayPrepare() {

    }

    @Override
    public void onPlayRelease() {

    }

    @Override
    public void onVideoTsSkip(String ts, int what, int extra) {

    }

    @WithTryCatchRuntime
    private void putFlowData(RequestParams requestParams) {
        // All four values default to 0 and stay 0 without a host; the p2p flag then comes from the
        // global flags alone.
        long pflow = 0; // 上传p2p流量
        long cflow = 0; // 上传cdn动态流量
        long pcflow = 0; // 上传cdn静态流量
        long tflow = 0; // 总上传流量

        boolean isp2p = GlobalConstants.p2pEnabled && GlobalFlags.p2pOpen;

        if (playerHost != null) {
            isp2p = playerHost.getReportParams() != null
                    && (playerHost.getReportParams().getP2ps() == 1 || playerHost.getReportParams().getP2ps() == 2);
            // With p2p, the total is the sum of the three download sizes in GlobalConfig3, for
            // example 100 + 50 + 20 = 170. Without p2p, only the host's dynamic interval bytes are
            // sent, as both cflow and tflow.
            if (isp2p) {
                pflow = GlobalConfig3.getInstance().p2pDownSize;
                cflow = GlobalConfig3.getInstance().cdnDownSize;
                pcflow = GlobalConfig3.getInstance().pcdnDownSize;
                tflow = pflow + cflow + pcflow;
            } else if (playerHost.getFlowDataStatistic() != null) {
                cflow = playerHost.getFlowDataStatistic().getDynamicIntervalBytes();
                tflow = cflow;
            }
        }
        requestParams.put("", isp2p ? "1" : "0"); // 是否是p2p技术
        requestParams.put("pflow", pflow); // 上传p2p流量
        requestParams.put("cflow", cflow); // 上传cdn动态流量
        requestParams.put("pcflow", pcflow); // 上传cdn静态流量
        requestParams.put("tflow", tflow); // 上传总流量
    }

    @WithTryCatchRuntime
    private RequestParams getBigDataParam(RequestParams requestParams) {
        // Writes the common video fields into the given params and returns that same object, so
        // callers can chain further puts. Times are whole seconds by integer division, and
        // playerType 5 maps to 2 while every other type maps to 1.
        boolean isTry = tryWatch; // 是否试看
        requestParams.put("", videoId);
        requestParams.put("istry", isTry ? 1 : 0);
        requestParams.put("", playType);
        requestParams.put("", definition);
        requestParams.put("", 1);
        requestParams.put("suuid", globalConfig.suuid);
        requestParams.put("", getCpnValue());
        requestParams.put("", playerType == 5 ? 2 : 1);
        if (playerHost != null) {
            requestParams.put("", playerHost.getCurrentPosition() / 1000);
            requestParams.put("", playerHost.getDuration() / 1000);
        }
        // Clip, playlist and series ids are added only when videoInfo exists; the pay value needs
        // currentVideo, which is checked separately.
        if (videoInfo != null) {
            requestParams.put("", videoInfo.fstlvlId);
            requestParams.put("plid", videoInfo.clipId);
            requestParams.put("bdid", videoInfo.plId);
            requestParams.put("bsid", videoInfo.seriesId);
        }

        if (currentVideo != null) {
            requestParams.put("pay", currentVideo.pay);
        }
        return requestParams;
    }

    @Override
    public void onPlayReset() {

    }

    @WithTryCatchRuntime
    private void postVodStaticsVv() {
        // Uses the same p2p decision as the buffer report: the global flags unless a host exists,
        // in which case the host's p2ps must be 1 or 2.
        boolean isp2p = GlobalConstants.p2pEnabled && GlobalFlags.p2pOpen;
        if (playerHost != null) {
            isp2p = playerHost.getReportParams() != null && (playerHost.getReportParams().getP2ps() == 1 || playerHost.getReportParams().getP2ps() == 2);
        }
        VodAPlayData playData = new VodAPlayData(isp2p);
        playData.setVid(videoId);
        playData.setBid("2.1.1");
        playData.setFpid(fpid);
        playData.setFpn(fpn);
        playData.setAbt(getAbt());
        if (currentVideo != null) {
            playData.setPay(currentVideo.pay);
        } else {
            playData.setPay(payFlag ? 1 : 0);
        }
        playData.setIstry(tryWatch ? 1 : 0);
        if (globalConfig.suuid != null) {
            playData.setSuuid(globalConfig.suuid);
        }

        // The reported URL is domainInfo.url plus urlPath when domain info exists, otherwise the
        // raw playUrl; the CDN host below follows the same fallback, using cdnInfo.info first.
        if (domainInfo != null) {
            playData.setUrl(domainInfo.url + urlPath);
        } else {
            playData.setUrl(playUrl);
        }


        // Get cdn ip
        if (cdnInfo != null) {
            playData.setCdnip(StringUtil2.getHost(cdnInfo.info));
        } else {
            playData.setCdnip(StringUtil2.getHost(playUrl));
        }
        playData.setAp(1);
        playData.setPt(playType);
        playData.setAcp(acp);
        playData.setDef(definition);
        playData.setCh(DeviceUtil.getChannel());
        if (videoInfo != null) {
            playData.setPlid(videoInfo.clipId);
            playData.setCid(videoInfo.fstlvlId);
        }
        if (playerHost != null) {
            playData.setCt(playerHost.getCurrentPosition());
        }

        playData.setFpa(StringUtil2.valueOf((Object) getFpa()));
        // Both ids default to empty when there is no videoInfo; the local plid takes
        // videoInfo.plId and is sent as bdid, while the clip id was already set as plid above.
        String plid = "";
        String bsid = "";
        if (videoInfo != null) {
            plid = videoInfo.plId;
            bsid = videoInfo.seriesId;
        }
        // Maps the priority to its code, falling back to cpnDefault; for example, "playlist" gives
        // "2", and an unknown "abc" gives cpnDefault, or empty if that is null.
        playData.setCpn(resolvePlayPriorityCode(currentVideo == null ? "" : currentVideo.playPriority, this.cpnDefault));

        playData.setBdid(plid);
        playData.setBsid(bsid);
        playData.setIsad(isAd ? 1 : 0);
        playData.setDatano(getDataNo());
        playData.setRefmdid(getRefmdid());
        playData.setSobody(sobody);
        if (videoInfo != null) {
            playData.setIsdrm(videoInfo.drmFlag);
        }
        // Cleared before the report call, so even a report that fails does not carry the same
        // value twice.
        sobody = "";
        vodPlayReporter.report(playData);
    }

    /**
     * 本地视频只上传vv信息
     */
    @WithTryCatchRuntime
    private void postLocalStaticsVv(String collectionId, String plId,
                                    String seriesId, boolean isAd, String playPriority, String fpn, String fpid) {
        // Unlike the online path, the fallback here reads only GlobalConstants.p2pEnabled,
        // ignoring GlobalFlags. The host's p2ps still overrides it when a host exists.
        boolean isp2p = GlobalConstants.p2pEnabled;
        if (playerHost != null) {
            isp2p = playerHost.getReportParams() != null && (playerHost.getReportParams().getP2ps() == 1 || playerHost.getReportParams().getP2ps() == 2);
        }
        // This local variable shadows the inherited localPlayData field for the rest of the
        // method; every setter below acts on the new object.
        VodAPlayData localPlayData = new VodAPlayData(isp2p);
        localPlayData.setUuid(DeviceUtil.getUuid());
        // The video id comes from globalConfig.localVid, not videoId, and lastVid is set to the
        // same value before the report.
        localPlayData.setVid(globalConfig.localVid);
        localPlayData.setBid("2.1.1.3");
        localPlayData.setUrl("");
        localPlayData.setAcp(acp);
        localPlayData.setCdnip("");
        localPlayData.setAp(1);
        localPlayData.setPt(3);
        localPlayData.setDef(1);
        localPlayData.setFpid(fpid);
        localPlayData.setFpn(fpn);
        localPlayData.setCh(DeviceUtil.getChannel());
        localPlayData.setIsad(isAd ? 1 : 0);
        localPlayData.setPlid(collectionId);
        localPlayData.setBdid(plId);
        String cpnValue = "";
        // The raw playPriority string is sent without passing through toPlayPriorityCode; for
        // example, "playlist" goes out as "playlist", and an empty or null value becomes "1".
        if (!TextUtils.isEmpty(playPriority)) {
            cpnValue = playPriority;
        } else {
            cpnValue = "1";
        }
        localPlayData.setCpn(cpnValue);
        localPlayData.setBsid(seriesId);
        globalConfig.lastVid = globalConfig.localVid;
        // Sent through reportLocal on an instance looked up with the application context, not on
        // the vodPlayReporter field.
        VodPlayReporter.getInstance(AppContext.getContext()).reportLocal(localPlayData);
    }

    @WithTryCatchRuntime
    public void postLiveStaticsVv(String suuid, int pt) {
        // Builds the live view report from the inherited live ids and from the suuid and pt passed
        // in; isad follows the current ad-playing state, and the priority code is parsed to a
        // number.
        LiveAPlayData liveData = new LiveAPlayData();
        liveData.setPay(livePay);
        liveData.setDef(definition);
        liveData.setFpid(fpid);
        liveData.setAp(1);
        liveData.setBid("2.1.1.1");
        liveData.setUuid(DeviceUtil.getUuid());
        liveData.setPt(pt);
        if (playerHost != null) {
            liveData.setPver(playerHost.getPlayerVersion());
        }
        liveData.setFpn(fpn);
        liveData.setAct("aplay");
        liveData.setAcp(acp);
        liveData.setSuuid(suuid);
        liveData.setCh(DeviceUtil.getChannel());
        liveData.setLiveid(liveId);
        liveData.setActiveid(activeId);
        liveData.setLid(lid);

        liveData.isad = isAdPlaying() ? 1 : 0; // 0:不是广告
        liveData.setDataNo(getDataNo());
        liveData.setRefmdid(getRefmdid());
        liveData.setCpn(NumberUtil.parse(getCpnValue()));

        LivePlayReporter.getInstance(AppContext.getContext()).report(liveData);
    }

    @Override
    @WithTryCatchRuntime
    public void actStopPlay() {
        // Sends the closing heartbeat, tagged 2, only when not already stopped and not playing
        // local data. This method never sets stopped itself, so a repeat call, such as completion
        // followed by destroy, sends again unless that flag changes elsewhere. The play-ended flag
        // is set in every case.
        if (!stopped && localPlayData == null) {
            BigDataHeartBeatData bigDataHeatBeatData = new BigDataHeartBeatData(DeviceUtil.getChannel(), DeviceUtil.getUuid());
            RequestParams requestParams = getBigDataParam(bigDataHeatBeatData.getRequestParams());
            requestParams.put("", 2);
            requestParams.put("idx", heartbeatIdx);
            requestParams.put("", videoInfo == null ? "0" : videoInfo.fstlvlId);
            requestParams.put("isfull", isFullScreen());
            putPlayerSwitches(requestParams);
            putFlowData(requestParams);
            flowReporter.report(requestParams);
            heartbeatIdx++;
        }
        setPlayEnded(true);
    }

    @Override
    @WithTryCatchRuntime
    public void sendPlayerPVData(String cpn, String currentVideoId, String fpa, String dateNo) {
        // The page id is kept even when there is no current video; in that case no PV report is
        // sent.
        pvPageId = cpn;
        if (currentVideo != null) {
            String channelCode = GlobalConfig3.getInstance().channelCode;
            String vrsdef = GlobalConfig3.getInstance().vrsDef;
            String pc = toPlayPriorityCode(currentVideo.playPriority);
            // When channelCode equals "81", ignoring case, fpa is sent empty and vrsDef is sent;
            // otherwise fpa is sent and vrsDef is left empty. The same flag is passed as the last
            // argument.
            boolean adm = channelCode.equalsIgnoreCase("81");
            pvSourceEvent.sendPlayerPVData(cpn, currentVideoId, currentVideo.fstlvlId, currentVideo.clipId, adm ? "" : fpa, "", Integer.toString(currentVideo.showMode), pc, currentVideo.plId, currentVideo.seriesId, "", adm ? vrsdef : "", dateNo, isFullScreen(), acp, adm);
            // The PV listener, when registered, receives the mapped priority code; finish later
            // clears it with an empty string.
            if (PlayerUtils.getPvListener() != null) {
                PlayerUtils.getPvListener().onCpnChanged(pc);
            }
        }
    }

    @WithTryCatchRuntime
    public void sendVodSeriesPlayData(String referPageId, String refContId, String contId, String idx) {
        // Nothing is sent without a current video; the priority is mapped to its code, and pay,
        // istry and cf go out as strings.
        if (currentVideo == null) {
            return;
        }
        if (vodSeriesReporter != null) {
            vodSeriesReporter.sendSeriesPlay(referPageId, refContId, contId, videoId,
                    currentVideo.plId, currentVideo.clipId, currentVideo.seriesId,
                    currentVideo.fstlvlId, idx, toPlayPriorityCode(currentVideo.playPriority),
                    String.valueOf(currentVideo.pay), String.valueOf(currentVideo.istry),
                    String.valueOf(currentVideo.cf),
                    "", Integer.toString(currentVideo.showMode), globalConfig.refSource);
        }
    }

    public void stopSeriesReport() {
        // Safe to call before attach because of the null check; it only forwards stop to the
        // series reporter.
        if (vodSeriesReporter != null) {
            vodSeriesReporter.stop();
        }
    }

    public static String toPlayPriorityCode(String playPriority) {
        // Case-insensitive mapping: "Video" gives "1", "PLAYLIST" gives "2", and null or an
        // unlisted value gives an empty string.
        String code = "";
        if ("playlist".equalsIgnoreCase(playPriority)) {
            code = "2";
        } else if ("video".equalsIgnoreCase(playPriority)) {
            code = "1";
        } else if ("single".equalsIgnoreCase(playPriority)) {
            code = "10";
        } else if ("sequence".equalsIgnoreCase(playPriority)) {
            code = "12";
        } else if ("videohall".equalsIgnoreCase(playPriority)) {
            code = "15";
        }
        return code;
    }

    private static String resolvePlayPriorityCode(String playPriority, String playPriorityCodeDefault) {
        // Returns the mapped code, or the default when the mapping is empty; a null default
        // becomes an empty string.
        String defaultCode = playPriorityCodeDefault == null ? "" : playPriorityCodeDefault;
        String cpnValue = BigDataReporter.toPlayPriorityCode(playPriority);
        if (TextUtils.isEmpty(cpnValue)) {
            cpnValue = defaultCode;
        }
        return cpnValue;
    }

    public void sendLiveStatistics(int pt, String ts, String fstlvlId, String liveId, String activeId, String lId, String dataNo) {
        // Forwards the live ids and timestamp unchanged, together with the inherited context.
        vvReporter.report(context, pt, ts, fstlvlId, liveId, activeId, lId, dataNo);
    }

    public void sendVvStatistics(int pt, String fstlvlId, String liveId, String activeId, int des) {
        // Adds the inherited fpn and fpid to the arguments and forwards them to the live reporter.
        livePlayReporter.reportVv(pt, fstlvlId, liveId, activeId, fpn, fpid, des);
    }

    public void sendFlowStatistics(String fstlvlId, int ntic, int pt) {
        // Flow is the host's dynamic interval bytes, or 0 without a host or statistic. The same
        // value fills both traffic arguments, with 0 in the slot before them.
        long flow = 0L; // 上传cdn动态流量
        if (playerHost != null && playerHost.getFlowDataStatistic() != null) {
            flow = playerHost.getFlowDataStatistic().getDynamicIntervalBytes();
        }

        livePlayReporter.reportFlow(currentLiveId(), currentActiveId(), currentLid(), fstlvlId, fpn, fpid, definition, currentStreamUrl(),
                playerHost.getPlayerVersion(), ntic, pt, NumberUtil.parse(cpnDefault), 0L, flow, flow);
    }

    public void recordSpeedStart() {
        // Incremented before use, so after resetSpeedIndex sets -1, the next speed session gets
        // index 0.
        speedIdx++;
        if (playerHost != null) {
            speedStartPos = playerHost.getCurrentPosition();
        }
        speedStartTime = System.currentTimeMillis();
    }

    /**
     * Like every selectSpeed method, it builds a fresh payload through onPlaySpeedEnd and then
     * sets ps and value. This one sends ps 2 with value 4, while selectSpeedFour sends ps 1 with
     * value 4.
     */
    public void selectSpeedPs2() {
        onPlaySpeedEnd();
        playSpeedData.setPs(2);
        playSpeedData.setValue(4);
        playSpeedReporter.report(playSpeedData);
    }

    public void selectSpeedOne() {
        onPlaySpeedEnd();
        playSpeedData.setPs(1);
        playSpeedData.setValue(1);
        playSpeedReporter.report(playSpeedData);
    }

    public void selectSpeedTwo() {
        onPlaySpeedEnd();
        playSpeedData.setPs(1);
        playSpeedData.setValue(2);
        playSpeedReporter.report(playSpeedData);
    }

    public void selectSpeedThree() {
        onPlaySpeedEnd();
        playSpeedData.setPs(1);
        playSpeedData.setValue(3);
        playSpeedReporter.report(playSpeedData);
    }

    public void selectSpeedFour() {
        onPlaySpeedEnd();
        playSpeedData.setPs(1);
        playSpeedData.setValue(4);
        playSpeedReporter.report(playSpeedData);
    }

    @WithTryCatchRuntime
    private void onPlaySpeedEnd() {
        // Builds the speed-change payload from the start position and time saved by
        // recordSpeedStart. The elapsed time is set only when a start time was recorded, and is
        // cast to int.
        playSpeedData = new PlaySpeedData();
        playSpeedData.setIdx(speedIdx);
        playSpeedData.setCt(speedStartPos);
        if (playerHost != null) {
            playSpeedData.setEt(playerHost.getCurrentPosition());
        }
        if (speedStartTime > 0) {
            playSpeedData.setTd((int) (System.currentTimeMillis() - speedStartTime));
        }

        playSpeedData.setSuuid(globalConfig.suuid);
        playSpeedData.setUrl(playUrl);
        playSpeedData.setVid(NumberUtil.parse(videoId));
        if (videoInfo != null) {
            playSpeedData.setBdid(NumberUtil.parse(videoInfo.plId));
            playSpeedData.setPlid(NumberUtil.parse(videoInfo.clipId));
            playSpeedData.setBsid(NumberUtil.parse(videoInfo.seriesId));
            // cpn defaults to 1. An empty string passes isDigitsOnly, but Integer.valueOf("")
            // throws NumberFormatException, which is caught, so cpn stays 1; a digit string too
            // large for int ends the same way. cpn is set only when videoInfo exists.
            int cpnValue = 1;
            String cpnValueString = getCpnValue();
            try {
                if (TextUtils.isDigitsOnly(cpnValueString)) {
                    cpnValue = Integer.valueOf(cpnValueString);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            playSpeedData.setCpn(cpnValue);
        }
        // The category id falls back to "0" without videoInfo, matching the buffer and heartbeat
        // payloads.
        playSpeedData.setCid(videoInfo == null ? "0" : videoInfo.fstlvlId);
        // Get purl
        if (domainInfo != null) {
            playSpeedData.setPurl(domainInfo.url);
        }

        playSpeedData.setAp(1);
        playSpeedData.setPt(speedPt);
        if (currentVideo != null) {
            playSpeedData.setPay(currentVideo.pay);
        }
        playSpeedData.setDef(definition);

        playSpeedData.setIstry(tryWatch ? 1 : 0);
        playSpeedData.setFs(fsValue);

        // The cf code and the duration in whole seconds come last; without a host, the end
        // position and the duration are left unset.
        playSpeedData.setCf(getCfCode());
        if (playerHost != null) {
            playSpeedData.setVts(playerHost.getDuration() / 1000);
        }
    }

    public int getCfCode() {
        // Player type 4 gives 1, 5 gives 4, 6 gives 2 and 7 gives 3; any other type also gives 1.
        switch (playerType) {
            case 4:
                return 1;
            case 5:
                return 4;
            case 6:
                return 2;
            case 7:
                return 3;
            default:
                return 1;
        }
    }

    private String getCpnValue() {
        // Uses the current video's playPriority, or an empty string without a video, so with no
        // video the result is cpnDefault, or empty if that is null.
        String cpnValue = currentVideo == null ? "" : currentVideo.playPriority;
        return BigDataReporter.resolvePlayPriorityCode(cpnValue, this.cpnDefault);
    }

    public void resetSpeedIndex() {
        // Sets -1 so that the increment in recordSpeedStart yields 0 for the next session.
        speedIdx = -1;
    }

    @Override
    public void onDestroy() {
        // Destroy reuses the closing heartbeat of actStopPlay, so it is subject to the same
        // stopped and local-play checks.
        actStopPlay();
    }

    @Override
    @WithTryCatchRuntime
    public void finish() {
        // Ends the current PV session and clears the listener's code with an empty string.
        pvSourceEvent.finishPv();
        if (PlayerUtils.getPvListener() != null) {
            PlayerUtils.getPvListener().onCpnChanged("");
        }
    }

    public void sendEventClick(String fstlvlid, String eid, String clipId) {
        // Reads the current cpid from GlobalConfig3 at call time and builds the click event with
        // the global suuid.
        String cpid = GlobalConfig3.getInstance().cpid;
        sendEventClickWithCpid(fstlvlid, eid, clipId, cpid);
    }

    private void sendEventClickWithCpid(String fstlvlid, String eid, String clipId, String cpid) {
        EventClickData eventClickData = new EventClickData(globalConfig.suuid, fstlvlid, eid, clipId);
        eventClickData.setCpid(cpid);
        eventClickReporter.reportClick(eventClickData);
    }

    public void sendEventDuration(String clipId, String eid, int rtime) {
        // The duration event is built from the clip id, the event id and an empty third value,
        // with rtime added; no suuid is passed.
        EventClickData eventClickData = new EventClickData(clipId, eid, "");
        eventClickData.setRtime(rtime);
        eventClickReporter.reportDuration(eventClickData);
    }

    public void sendEventClickData(EventClickData data, String ref_type, String ref_id, String ref_sub_id, String ref_extend) {
        // Passes the caller's event data and reference fields straight to the click reporter.
        eventClickReporter.reportClickWithRef(data, ref_type, ref_id, ref_sub_id, ref_extend);
    }

    public void startCollect() {
        // Both collect calls pass the current global suuid, so start and stop match only if suuid
        // has not changed in between.
        collectReporter.start(globalConfig.suuid);
    }

    public void stopCollect() {
        collectReporter.stop(globalConfig.suuid);
    }

    @WithTryCatchRuntime
    public void resetPVReportParams() {
        // Does nothing without a current video; otherwise it resets the PV page parameters with
        // the pvPageId saved by the last sendPlayerPVData, which is null if that never ran.
        if (currentVideo == null) {
            return;
        }
        String pc = BigDataReporter.toPlayPriorityCode(currentVideo.playPriority);
        pvSourceEvent.resetPageParams(pvPageId, videoId,
                pc, Integer.toString(currentVideo.showMode));
        if (PlayerUtils.getPvListener() != null) {
            PlayerUtils.getPvListener().onCpnChanged(pc);
        }
    }

    public void setCpnDefault(String cpnDefault) {
        // Null is accepted: resolvePlayPriorityCode treats it as an empty string, and
        // sendFlowStatistics parses it through NumberUtil.
        this.cpnDefault = cpnDefault;
    }

    public void setSobody(String sobody) {
        // Consumed and cleared by the next postVodStaticsVv.
        this.sobody = sobody;
    }
}
