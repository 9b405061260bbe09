/*
 * Builds the parameter sets and event objects for playback big-data reports: heartbeats, buffering
 * events, offline heartbeats, play starts, downloaded-play starts, seek (drag) logs and play-speed
 * end data. Each builder reads the current video info and play-start info from the VodPlayerState
 * store, along with the active player and session fields held by VodReportManager and AppSession,
 * and copies them into a report object. The heartbeat and buffer builders start from
 * getBigDataParam for the shared video fields and then add or overwrite keys, so whatever they put
 * afterwards wins. Heartbeats also append switcher and flow fields through putSwitcherParams and
 * putFlowData. buildPlayData clears VodReportManager.lastSource after reading it, and
 * buildDownloadPlayData writes AppSession.tagId, so both change shared state as well as returning
 * data.
 */
package com.rallerel.oversea.play.vod.report;

import android.text.TextUtils;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.global.PlayerFlags;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.BigDataBufferData;
import com.rallerel.mpdt.data.BigDataHeartBeatData;
import com.rallerel.mpdt.data.BigDataOfflineBeatData;
import com.rallerel.mpdt.data.NewCommonData;
import com.rallerel.mpdt.data.PlaySpeedData;
import com.rallerel.mpdt.data.VodAPlayData;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager;
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.barrage3.MaskManager;
import app.paramcheck.DeviceUtils;
import channel.AppSession;
import codec.ParamsCodec;
import app.core.AppContext;
import app.util7.DeviceInfo;
import app.util7.ParseUtils;
import app.util7.StringUtils2;
import app.vod.VodPlayerState;

import java.util.HashMap;

/**
 * 大数据上报参数的构建，采集各项数据并封装为上报参数对象。
 */
public class VodBigDataReportHelper {

    // =========================================================================
    //  心跳数据
    // =========================================================================

    /**
     * 心跳上报参数（lob 中带 scene）
     */
    @WithTryCatchRuntime
    public RequestParams getBigDataHeartBeatData(String exCpn, int videoPT, boolean isVerticalVod) {
        // Both lookups pass a fresh empty object as the fallback, so a missing entry yields
        // default field values instead of a lookup failure.
        PlayerInfoEntity.VideoInfo videoInfo = VodPlayerState.getMoonbox().getOr("KEY_VIDEO_INFO", new PlayerInfoEntity.VideoInfo());
        PlayStartInfo startInfo = VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        // getBigDataParam fills the shared video fields first. The puts below run after it, so
        // their keys replace what it wrote.
        RequestParams params = getBigDataParam(new BigDataHeartBeatData(DeviceInfo.getChannel(), DeviceInfo.getUuid()).getRequestParams(), exCpn, videoPT, isVerticalVod);
        params.put("isfull", VodPlayerState.getMoonbox().getFlag("KEY_IS_FULLSCREEN") ? 1 : 0);
        // 加上issp，assrc，scene
        String lob = "";
        // Example: with an auth entity whose videoAdvance is 1, a null lastPlayId and an asset
        // source of "x", lob becomes "issp=1&assrc=x&scene=".
        lob += ( startInfo.mAuthEntity != null ) ? ("issp=" + startInfo.mAuthEntity.videoAdvance) : "issp=0";
        lob += "&assrc=" + VodReportCommonHelper.getAssetSource(videoInfo);
        lob += "&scene=" + (AppSession.getInstance().lastPlayId == null ? "" : AppSession.getInstance().lastPlayId);
        // Re-applies the "45" and vertical cpn choices. getBigDataParam already picks these for
        // the same inputs, so the value is unchanged, but this put decides the final cpn.
        if ("45".equals(exCpn)) {
            params.put("cpn", exCpn);
        } else if (isVerticalVod) {
            params.put("cpn", "51");
        }
        params.put("lob", lob);
        // getBigDataParam puts cid only when an auth entity exists; this put also covers the
        // missing case with "0".
        params.put("cid", startInfo.mAuthEntity == null ? "0" : startInfo.mAuthEntity.fstlvlId);
        // Switcher and flow fields are added last, so they are not touched by the lob and cid
        // steps above.
        putSwitcherParams(params);
        putFlowData(params);
        return params;
    }

    /**
     * 心跳上报参数（ht=2）
     */
    public RequestParams createHeartBeatParams(String cpn, int pt, boolean isCpn51) {
        // Same flow as getBigDataHeartBeatData, but it tags the report with ht=2 and leaves scene
        // out of lob.
        PlayStartInfo startInfo = VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        PlayerInfoEntity.VideoInfo videoInfo = VodPlayerState.getMoonbox().getOr("KEY_VIDEO_INFO", new PlayerInfoEntity.VideoInfo());
        RequestParams params = getBigDataParam(new BigDataHeartBeatData(DeviceInfo.getChannel(), DeviceInfo.getUuid()).getRequestParams(), cpn, pt, isCpn51);
        params.put("ht", 2);
        // The null check on startInfo guards this method even though the lookup is given a
        // default.
        params.put("cid", startInfo == null || startInfo.mAuthEntity == null ? "0" : startInfo.mAuthEntity.fstlvlId);
        params.put("isfull", VodPlayerState.getMoonbox().getFlag("KEY_IS_FULLSCREEN") ? 1 : 0);
        // 加上issp，assrc
        String lob = "";
        // Gives "issp=0&assrc=..." when there is no auth entity.
        lob += ( startInfo != null && startInfo.mAuthEntity != null ) ? ("issp=" + startInfo.mAuthEntity.videoAdvance) : "issp=0";
        lob += "&assrc=" + VodReportCommonHelper.getAssetSource(videoInfo);
        params.put("lob", lob);
        putSwitcherParams(params);
        putFlowData(params);
        return params;
    }

    /**
     * 在参数集合 pa 上补充视频播放相关的公共字段
     */
    @WithTryCatchRuntime
    public RequestParams getBigDataParam(RequestParams pa, String exCpn, int videoPT, boolean isVerticalVod) {
        // Adds vid, istry, pt, def, ap, suuid, cpn, cf and pay to the given params, plus position
        // and auth fields when they are available, and returns that same object so callers can
        // chain further puts.
        PlayerInfoEntity.VideoInfo videoInfo = VodPlayerState.getMoonbox().getOr("KEY_VIDEO_INFO", new PlayerInfoEntity.VideoInfo());
        PlayStartInfo playStartInfo = VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        int istry = playStartInfo.mIsInJustLook ? 1 : 0;

        pa.put("vid", playStartInfo.mVideoId);      // 视频 ID

        pa.put("istry", istry);                     // 是否试看

        pa.put("pt", videoPT);                      // 播放类型

        pa.put("def", playStartInfo.getCurrentDefinition());     // 清晰度

        pa.put("ap", 1);

        pa.put("suuid", AppSession.getInstance().deviceUuid);

        // The default cpn comes from the video's playPriority or exCpn through
        // VodReportCommonHelper. The chain below then overrides it in order. Example: exCpn "8144"
        // with isVerticalVod true gives "43", because the 8144 check runs before the vertical
        // check; exCpn "45" keeps "45".
        String reportCpn = VodReportCommonHelper.getPlayTypeOrDefault(videoInfo == null ? "" : videoInfo.playPriority, exCpn);
        if ("8144".equals(exCpn)) {
            reportCpn = "43";
        } else if ("8154".equals(exCpn)) {
            reportCpn = "47";
        } else if ("45".equals(exCpn)) {
            reportCpn = exCpn;
        } else if (isVerticalVod) {
            reportCpn = "51";   // 竖版
        }
        pa.put("cpn", reportCpn);

        // A video type of 5 reports cf=2; every other type reports 1.
        pa.put("cf", videoInfo.type == 5 ? 2 : 1);      // 播放器类型

        // Position and duration are reported in whole seconds. For example, a position of 65400 ms
        // gives ct=65.
        if (VodReportManager.getInstance().player != null) {
            pa.put("ct", VodReportManager.getInstance().player.getCurrentPosition() / 1000);
            pa.put("vts", VodReportManager.getInstance().player.getDuration() / 1000);
        }

        // When an auth entity exists, vts is overwritten with the auth time, also in seconds, so
        // it takes precedence over the player duration set above.
        if (playStartInfo.mAuthEntity != null) {
            pa.put("cid", playStartInfo.mAuthEntity.fstlvlId);
            pa.put("plid", playStartInfo.mAuthEntity.clipId);
            pa.put("bdid", playStartInfo.mAuthEntity.plId);
            pa.put("bsid", playStartInfo.mAuthEntity.seriesId);
            pa.put("vts", playStartInfo.mAuthEntity.time / 1000);
        }
        // videoInfo is read here and at cf without a null check, unlike the playPriority read
        // above.
        pa.put("pay", videoInfo.pay);
        return pa;
    }

    /**
     * 心跳数据中注入所有开关相关的字段
     */
    public final void putSwitcherParams(RequestParams params) {
        // switcher参数
        int switcher = ConfigManager.getInstance().isSwitcherOn() ? 1 : 0;
        // submit参数
        int submit = ConfigManager.getInstance().isBarrageRenderingOn() ? 1 : 0;
        // AI弹幕开关，0没开启，1开启，2开启且有索引地址
        int aiswitcher = 0;
        // aiswitcher stays 0 when barrage is disabled. When barrage is enabled it is 2 if
        // MaskManager has an index URL and 1 if it does not.
        if (SettingsManager.getInstance().isBarrageEnabled()) {
            aiswitcher = MaskManager.getInstance().hasIndexUrl() ? 2 : 1;
        }
        // All three values are written as ints, and any existing keys with the same names are
        // replaced.
        params.put("switcher", switcher);
        params.put("submit", submit);
        params.put("aiswitcher", aiswitcher);
    }

    /**
     * 心跳上报数据，补充 p2p 流量字段
     */
    @WithTryCatchRuntime
    private void putFlowData(RequestParams pa) {
        // Every flow counter starts at 0, so fields the active branch does not set are reported as
        // 0.
        long pflow = 0;
        long cflow = 0;
        long pcflow = 0;
        long tflow = 0;

        boolean p2pStatus = VodReportCommonHelper.isP2pEnabled();

        // With p2p enabled, the three counters come from AppSession fields and tflow is their sum.
        // For example, 100, 200 and 50 give tflow=350.
        if ((p2pStatus)) {
            pflow = AppSession.getInstance().startTime;
            cflow = AppSession.getInstance().endTime;
            pcflow = AppSession.getInstance().duration;
            tflow = pflow + cflow + pcflow;
        } else {
            // Without p2p, only cflow is taken, from the player's dynamic interval byte count, and
            // tflow equals it. If there is no player or no statistic object, all counters stay 0.
            if (null != VodReportManager.getInstance().player
                    && null != VodReportManager.getInstance().player.getFlowDataStatistic()) {
                cflow = VodReportManager.getInstance().player.getFlowDataStatistic().getDynamicIntervalBytes();
                tflow = cflow;
            }
        }

        // p2p is sent as the string "1" or "0", while the flow counters are sent as longs.
        pa.put("p2p", p2pStatus ? "1" : "0");   // p2p 开启情况-1开启 0关闭
        pa.put("pflow", pflow);
        pa.put("cflow", cflow);
        pa.put("pcflow", pcflow);
        pa.put("tflow", tflow);         // 播放总流量
    }

    // =========================================================================
    //  缓冲事件数据
    // =========================================================================

    /**
     * 缓冲事件上报参数
     */
    public RequestParams createBufferParams(long loadedMs, int bufferType, String cpn, int pt, boolean isCpn51) {
        // Builds a buffering report: a BigDataBufferData base, the shared fields from
        // getBigDataParam, then the buffer-specific keys, lob and cpn.
        PlayStartInfo playStartInfo = VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        PlayerInfoEntity.VideoInfo videoInfo = VodPlayerState.getMoonbox().getOr("KEY_VIDEO_INFO", new PlayerInfoEntity.VideoInfo());
        int iType;
        // Maps the caller's bufferType to the reported bftype: 0 becomes 1, 1 becomes 2, and 2
        // becomes 3. Any other value, such as -1 or 7, becomes 4.
        if (bufferType == 0) {
            iType = 1;
        } else if (bufferType == 1) {
            iType = 2;
        } else if (bufferType == 2) {
            iType = 3;
        } else {
            iType = 4;
        }

        BigDataBufferData bigDataBase = new BigDataBufferData(DeviceInfo.getChannel(), DeviceInfo.getUuid());
        if (videoInfo != null) {
            bigDataBase.setPay(videoInfo.pay);
        } else {
            bigDataBase.setPay(0);
        }

        // The fallback p2p flag comes from the global support flag and the live flag. When a
        // player exists, its report params decide instead, and the flag is true only when
        // getP2ps() is 1 or 2, including when the fallback was true.
        boolean p2p = AppConstants.p2pSupported && PlayerFlags.sIsLive;
        if (VodReportManager.getInstance().player != null) {
            p2p = null != VodReportManager.getInstance().player.getReportParams()
                    && (VodReportManager.getInstance().player.getReportParams().getP2ps() == 1
                    || VodReportManager.getInstance().player.getReportParams().getP2ps() == 2);
        }

        // The keys put after this call override getBigDataParam. In particular, cid here comes
        // from videoInfo.fstlvlId, not from the auth entity.
        RequestParams params = getBigDataParam(bigDataBase.getRequestParams(AppContext.getContext()), cpn, pt, isCpn51);
        params.put("bftype", iType);
        // td carries the caller's loadedMs value unchanged.
        params.put("td", loadedMs);
        params.put("cid", videoInfo == null ? "0" : videoInfo.fstlvlId);
        params.put("p2p", p2p ? "1" : "0");
        params.put("runsid", PVSourceEvent.getRunSid());
        // 加上issp，assrc，scene
        String lob = "";
        lob += ( playStartInfo.mAuthEntity != null ) ? ("issp=" + playStartInfo.mAuthEntity.videoAdvance) : "issp=0";
        lob += "&assrc=" + VodReportCommonHelper.getAssetSource(videoInfo);
        lob += "&scene=" + (AppSession.getInstance().lastPlayId == null ? "" : AppSession.getInstance().lastPlayId);
        // Same cpn re-application as in the heartbeat. "45" is checked before the vertical flag.
        if ("45".equals(cpn)) {
            params.put("cpn", cpn);
        } else if (isCpn51) {
            params.put("cpn", "51");
        }
        params.put("lob", lob);
        return params;
    }

    // =========================================================================
    //  离线心跳
    // =========================================================================

    /**
     * 离线心跳数据，无下载信息时返回 null
     */
    @WithTryCatchRuntime
    public HashMap<String, String> getBigDataOfflineHeartBeatData(int videoPT, String exCpn, boolean isVerticalVod) {
        // Builds the offline heartbeat as string fields on a BigDataOfflineBeatData and returns
        // its createBaseOfflineRequestParams() map.
        PlayerInfoEntity.VideoInfo videoInfo = VodPlayerState.getMoonbox().getOr("KEY_VIDEO_INFO", new PlayerInfoEntity.VideoInfo());
        PlayStartInfo playStartInfo = VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        // Offline heartbeats apply only to downloaded playback. Without download info the method
        // returns null, so callers must handle null.
        if (playStartInfo.mDownloadInfo == null) {
            return null;
        }
        BigDataOfflineBeatData baseOfflineRequestParams = new BigDataOfflineBeatData();
        if (videoInfo != null) {
            baseOfflineRequestParams.pay = String.valueOf(videoInfo.pay);
        } else {
            baseOfflineRequestParams.pay = "0";
        }
        baseOfflineRequestParams.def = String.valueOf(playStartInfo.getCurrentDefinition());
        baseOfflineRequestParams.vid = playStartInfo.mVideoId;
        if (playStartInfo.mAuthEntity != null) {
            baseOfflineRequestParams.plid = playStartInfo.mAuthEntity.clipId;
            baseOfflineRequestParams.cid = playStartInfo.mAuthEntity.fstlvlId;
            baseOfflineRequestParams.bdid = playStartInfo.mAuthEntity.plId;
            baseOfflineRequestParams.bsid = playStartInfo.mAuthEntity.seriesId;
            // vts is in seconds; auth time 90000 gives "90". Without an auth entity, plid, cid,
            // bdid, bsid and vts are left unset.
            baseOfflineRequestParams.vts = String.valueOf(playStartInfo.mAuthEntity.time / 1000);
        }
        baseOfflineRequestParams.istry = playStartInfo.mIsInJustLook ? "1" : "0";
        baseOfflineRequestParams.pt = String.valueOf(videoPT);
        baseOfflineRequestParams.cf = String.valueOf(videoInfo.type == 5 ? 2 : 1);
        if (VodReportManager.getInstance().player != null) {
            // ct is set only when a player exists and is in whole seconds.
            baseOfflineRequestParams.ct = String.valueOf(VodReportManager.getInstance().player.getCurrentPosition() / 1000);
        }
        baseOfflineRequestParams.ap = "1";
        baseOfflineRequestParams.suuid = AppSession.getInstance().deviceUuid;
        // Unlike getBigDataParam, there is no "8144", "8154" or "45" mapping here. The vertical
        // flag goes straight to "51"; otherwise playPriority or exCpn is used.
        if (isVerticalVod) {
            baseOfflineRequestParams.cpn = "51";
        } else {
            baseOfflineRequestParams.cpn = VodReportCommonHelper.getPlayTypeOrDefault(videoInfo.playPriority, exCpn);
        }
        return baseOfflineRequestParams.createBaseOfflineRequestParams();
    }

    // =========================================================================
    //  点播启播
    // =========================================================================

    /**
     * 构建点播 APlay 大数据事件
     */
    public VodAPlayData buildPlayData(PlayStartInfo playStartInfo, String cpn, String fpid, String fpn, boolean isAd, int pt, String prSeqId, boolean isCpn51) {
        PlayerInfoEntity.VideoInfo videoInfo = VodPlayerState.getMoonbox().getOr("KEY_VIDEO_INFO", new PlayerInfoEntity.VideoInfo());

        // P2P流量数据指标
        boolean p2pStatus = VodReportCommonHelper.isP2pEnabled();
        // The p2p state is fixed at construction of the event.
        VodAPlayData vodAPlayData = new VodAPlayData(p2pStatus);
        vodAPlayData.setVid(playStartInfo.mVideoId);
        vodAPlayData.setBid("55.1.1.0");
        vodAPlayData.setFpid(fpid);
        vodAPlayData.setFpn(fpn);
        vodAPlayData.setAbt(VodReportManager.getInstance().lastDefinition);
        if (videoInfo != null) {
            vodAPlayData.setPay(videoInfo.pay);
        } else {
            vodAPlayData.setPay(0);
        }
        vodAPlayData.setIstry(playStartInfo.mIsInJustLook ? 1 : 0);
        if (null != AppSession.getInstance().deviceUuid) {
            vodAPlayData.setSuuid(AppSession.getInstance().deviceUuid);
        }
        if (playStartInfo.mCurrentRouterInfo != null) {
            // The route URL gets VodReportManager.emptyText appended, and its definition is used.
            // Without a route, the raw video URL and def 0 are used.
            vodAPlayData.setUrl(playStartInfo.mCurrentRouterInfo.url + VodReportManager.getInstance().emptyText);
            vodAPlayData.setDef(playStartInfo.mCurrentRouterInfo.definition);
        } else {
            vodAPlayData.setUrl(playStartInfo.mVideoUrl);
            vodAPlayData.setDef(0);
        }
        if (playStartInfo.mUrlEntity != null) {
            // cdnip is the host part of the URL entity's info when present, otherwise the host of
            // the video URL.
            vodAPlayData.setCdnip(StringUtils2.getHost(playStartInfo.mUrlEntity.info));
        } else {
            vodAPlayData.setCdnip(StringUtils2.getHost(playStartInfo.mVideoUrl));
        }
        vodAPlayData.setAp(1);
        vodAPlayData.setPt(pt);
        vodAPlayData.setAcp(VodReportManager.getInstance().autoPlay);
        vodAPlayData.setCh(DeviceInfo.getChannel());
        if (playStartInfo.mAuthEntity != null) {
            vodAPlayData.setPlid(playStartInfo.mAuthEntity.clipId);
            vodAPlayData.setCid(playStartInfo.mAuthEntity.fstlvlId);
        }

        if (VodReportManager.getInstance().player != null) {
            // ct here is the raw player position in milliseconds, not seconds as in the heartbeat
            // parameters.
            vodAPlayData.setCt(VodReportManager.getInstance().player.getCurrentPosition());
        }
        // fpa defaults to the report session id and may be replaced below for some from values.
        vodAPlayData.setFpa(VodReportManager.getInstance().sessionId);

        String bdid = "";
        String bsid = "";
        if (playStartInfo.mAuthEntity != null) {
            bdid = playStartInfo.mAuthEntity.plId;
            bsid = playStartInfo.mAuthEntity.seriesId;
        }

        // Same cpn precedence as getBigDataParam: 8144 becomes 43, 8154 becomes 47, 45 is kept,
        // then vertical becomes 51, else the default.
        String reportCpn = VodReportCommonHelper.getPlayTypeOrDefault(videoInfo == null ? "" : videoInfo.playPriority, cpn);
        if ("8144".equals(cpn)) {
            reportCpn = "43";
        } else if ("8154".equals(cpn)) {
            reportCpn = "47";
        } else if ("45".equals(cpn)) {
            reportCpn = cpn;
        } else if (isCpn51) {
            reportCpn = "51";   // 竖版
        }
        vodAPlayData.setCpn(reportCpn);
        vodAPlayData.setBdid(bdid);
        vodAPlayData.setBsid(bsid);
        vodAPlayData.setIsad(isAd ? 1 : 0);
        // datano, refmdid and sobody come from state held by VodReportManager.
        vodAPlayData.setDatano(VodReportManager.getInstance().pageParam);
        vodAPlayData.setRefmdid(VodReportManager.getInstance().uuidSnap);
        vodAPlayData.setSobody(VodReportManager.getInstance().lastSource);

        if (playStartInfo.mAuthEntity != null) {
            vodAPlayData.setIsdrm(playStartInfo.mAuthEntity.drmFlag);
        }

        // 只做解析，结果未使用
        if (ParseUtils.isDigits(reportCpn) && Integer.parseInt(reportCpn) != 40 && ParseUtils.isDigits(cpn)) {
            Integer.parseInt(cpn);
        }

        // A non-numeric or empty fpn gives from = 0, which matches none of the branches below.
        int from = ParseUtils.isDigits(fpn) ? Integer.parseInt(fpn) : 0;
        String fromSource = null;
        // These branches apply only when AppSession.playId is "40". from 5 sets fpa to "userPlay"
        // and from 8141 sets it to "14"; both use the pending cntp value. from 21 keeps fpa and
        // uses the pending cid value. Each adds a prseqid part only when the pending value is
        // non-empty.
        if (AppSession.getInstance().playId.equals("40") && from == 5) {
            vodAPlayData.setFpa("userPlay");
            if (!TextUtils.isEmpty(ReportManager.pendingCntp)) {
                fromSource = "prseqid=" + ReportManager.pendingCntp;
            }
        } else if (AppSession.getInstance().playId.equals("40") && from == 21) {
            if (!TextUtils.isEmpty(ReportManager.pendingCid)) {
                fromSource = "prseqid=" + ReportManager.pendingCid;
            }
        } else if (AppSession.getInstance().playId.equals("40") && from == 8141) {
            vodAPlayData.setFpa("14");
            if (!TextUtils.isEmpty(ReportManager.pendingCntp)) {
                fromSource = "prseqid=" + ReportManager.pendingCntp;
            }
        }
        //ai弹幕开关，0没开启，1开启
        boolean isAiswitcher = SettingsManager.getInstance().isBarrageEnabled();
        // aiswitcher starts lob when no prseqid part was added, and is joined with "&" otherwise,
        // so lob never begins with "&".
        if (TextUtils.isEmpty(fromSource)) {
            fromSource = "aiswitcher=" + (isAiswitcher ? 1 : 0);
        } else {
            fromSource += "&aiswitcher=" + (isAiswitcher ? 1 : 0);
        }
        // 加上issp，assrc
        if (playStartInfo.mAuthEntity != null) {
            // Example: playId "40", fpn "5", pending cntp "a", barrage on, videoAdvance 1 and
            // prSeqId null give "prseqid=a&aiswitcher=1&issp=1&assrc=…&scene=…&prseqid=".
            fromSource += "&issp=" + playStartInfo.mAuthEntity.videoAdvance;
        } else {
            fromSource += "&issp=0";
        }

        fromSource += "&assrc=" + VodReportCommonHelper.getAssetSource(videoInfo);
        fromSource += "&scene=" + (AppSession.getInstance().lastPlayId == null ? "" : AppSession.getInstance().lastPlayId);
        fromSource += "&prseqid=" + (prSeqId == null ? "" : prSeqId);
        // lob is stored in its ParamsCodec-encoded form, not as the raw query string.
        vodAPlayData.setLob(ParamsCodec.encode(fromSource));
        // lastSource has already been copied into sobody above. Clearing it here means a later
        // build reports an empty sobody unless the value is set again.
        VodReportManager.getInstance().lastSource = "";
        return vodAPlayData;
    }


    // =========================================================================
    //  点播下载播放
    // =========================================================================

    /**
     * 构建离线点播 APlay 大数据事件，无下载信息时返回 null
     */
    public VodAPlayData buildDownloadPlayData(PlayStartInfo playStartInfo, String fpid, String fpn, boolean isAd, boolean isCpn51) {
        // Returns null unless playStartInfo and its download info are both present. All ids come
        // from the download info.
        if (playStartInfo == null || playStartInfo.mDownloadInfo == null) {
            return null;
        }
        // P2P流量数据指标
        boolean p2pStatus = VodReportCommonHelper.isP2pEnabled();
        VodAPlayData vodAPlayData = new VodAPlayData(p2pStatus);
        vodAPlayData.setUuid(DeviceInfo.getUuid());
        // vid comes from AppSession.cpf, and the same value is copied into AppSession.tagId just
        // before returning.
        vodAPlayData.setVid(AppSession.getInstance().cpf);
        vodAPlayData.setBid("55.1.1.3");
        vodAPlayData.setUrl("");
        vodAPlayData.setAcp(VodReportManager.getInstance().autoPlay);
        vodAPlayData.setCdnip("");
        vodAPlayData.setAp(1);
        vodAPlayData.setPt(3);
        vodAPlayData.setDef(1);
        vodAPlayData.setFpid(fpid);
        vodAPlayData.setFpn(fpn);
        vodAPlayData.setCh(DeviceInfo.getChannel());
        vodAPlayData.setIsad(isAd ? 1 : 0);
        vodAPlayData.setPlid(String.valueOf(playStartInfo.mDownloadInfo.clipId));
        vodAPlayData.setBdid(playStartInfo.mDownloadInfo.plId);
        // The download record's own cpn wins when non-empty; otherwise the vertical flag gives
        // "51" and everything else gives "1".
        if (!TextUtils.isEmpty(playStartInfo.mDownloadInfo.cpn)) {
            vodAPlayData.setCpn(playStartInfo.mDownloadInfo.cpn);
        } else {
            if (isCpn51) {
                vodAPlayData.setCpn("51");
            } else {
                vodAPlayData.setCpn("1");
            }
        }
        vodAPlayData.setBsid(playStartInfo.mDownloadInfo.seriesId);
        AppSession.getInstance().tagId = AppSession.getInstance().cpf;
        return vodAPlayData;
    }

    // =========================================================================
    //  播放拖拽
    // =========================================================================

    /**
     * 构建播放拖拽日志的参数集合
     */
    public HashMap<String, String> buildDragLogParams(int seekTimeMs, String cpn, boolean isCpn51) {
        PlayStartInfo startInfo = VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        PlayerInfoEntity.VideoInfo videoInfo = VodPlayerState.getMoonbox().getOr("KEY_VIDEO_INFO", new PlayerInfoEntity.VideoInfo());
        // Starts from NewCommonData's base parameter map, or from an empty map when that is
        // unavailable, then adds device, session and drag fields as strings.
        NewCommonData commonData = new NewCommonData();
        RequestParams params = commonData.createBaseRequestParams();
        HashMap<String, String> map;
        if (params != null && params.getParamsMap() != null) {
            map = params.getParamsMap();
        } else {
            map = new HashMap<>();
        }
        // Same p2p decision as in createBufferParams: the player's getP2ps() of 1 or 2 decides
        // when a player exists.
        boolean isP2pOpen = AppConstants.p2pSupported && PlayerFlags.sIsLive;
        if (VodReportManager.getInstance().player != null) {
            isP2pOpen = null != VodReportManager.getInstance().player.getReportParams()
                    && (VodReportManager.getInstance().player.getReportParams().getP2ps() == 1
                    || VodReportManager.getInstance().player.getReportParams().getP2ps() == 2);
        }

        map.put("time", String.valueOf(System.currentTimeMillis()));
        map.put("did", DeviceInfo.getDeviceId());
        map.put("oaid", DeviceInfo.getOaid());
        map.put("sessionid", PVSourceEvent.getSessionId());
        map.put("ver", DeviceInfo.getVersion());

        map.put("logtype", "drag");
        map.put("vid", startInfo.mVideoId);
        map.put("def", String.valueOf(startInfo.getCurrentDefinition()));
        // et is the seek target in whole seconds; 65400 ms gives "65".
        map.put("et", String.valueOf(seekTimeMs / 1000));
        // pt is "3" for downloaded playback and "0" otherwise.
        if (startInfo.mDownloadInfo != null) {
            map.put("pt", String.valueOf(3));
        } else {
            map.put("pt", String.valueOf(0));
        }
        map.put("isfull", String.valueOf(VodPlayerState.getMoonbox().getFlag("KEY_IS_FULLSCREEN") ? 1 : 0));
        // Drag logs put the play type under "ps". Only the "45" and vertical overrides apply,
        // without the 8144 or 8154 mapping.
        String playType = VodReportCommonHelper.getPlayTypeOrDefault(videoInfo == null ? "" : videoInfo.playPriority, cpn);
        if ("45".equals(cpn)) {
            playType = cpn;
        } else if (isCpn51) {
            playType = "51";   // 竖版
        }
        map.put("ps", playType);
        map.put("bdsv", DeviceUtils.getBigDataSdkVersion());
        map.put("p2p", isP2pOpen ? "1" : "0");
        // pay is left out entirely when videoInfo is null.
        if (videoInfo != null) {
            map.put("pay", String.valueOf(videoInfo.pay));
        }
        map.put("suuid", AppSession.getInstance().deviceUuid);
        map.put("bid", "55.1.18");
        return map;
    }

    // =========================================================================
    //  播放速度数据
    // =========================================================================

    /**
     * 构建播放速度结束数据
     */
    @WithTryCatchRuntime
    public PlaySpeedData getPlaySpeedEndData(String exCpn, boolean isVerticalVod) {
        // Builds the play-speed end record, with isff fixed at 2 and et as the raw player position
        // in milliseconds.
        PlayStartInfo playStartInfo = VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        PlayerInfoEntity.VideoInfo videoInfo = VodPlayerState.getMoonbox().getOr("KEY_VIDEO_INFO", new PlayerInfoEntity.VideoInfo());
        PlaySpeedData playSpeedData = new PlaySpeedData();
        playSpeedData.setIsff(2);
        if (VodReportManager.getInstance().player != null) {
            playSpeedData.setEt(VodReportManager.getInstance().player.getCurrentPosition());
        }
        playSpeedData.setSuuid(AppSession.getInstance().deviceUuid);
        playSpeedData.setUrl(playStartInfo.mVideoUrl);
        playSpeedData.setVid(StringUtils2.nullToEmpty(playStartInfo.mVideoId));
        // bdid, plid, bsid and cpn are set only when an auth entity exists. Null ids are sent as
        // empty strings.
        if (playStartInfo.mAuthEntity != null) {
            playSpeedData.setBdid(StringUtils2.nullToEmpty(playStartInfo.mAuthEntity.plId));
            playSpeedData.setPlid(StringUtils2.nullToEmpty(playStartInfo.mAuthEntity.clipId));
            playSpeedData.setBsid(StringUtils2.nullToEmpty(playStartInfo.mAuthEntity.seriesId));
            String playType = VodReportCommonHelper.getPlayTypeOrDefault(videoInfo == null ? "" : videoInfo.playPriority, exCpn);
            int cpnValue;
            try {
                // A numeric play type is used directly, and the vertical flag is considered only
                // when it is not numeric. A digit string too large for int, such as "99999999999",
                // passes the digit check but throws in valueOf, and the catch falls back to 1.
                if (TextUtils.isDigitsOnly(playType)) {
                    cpnValue = Integer.valueOf(playType);
                } else if (isVerticalVod) {
                    cpnValue = 51;
                } else {
                    cpnValue = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
                cpnValue = 1;
            }
            playSpeedData.setCpn(cpnValue);
        }
        // cid falls back to "0" without an auth entity, as in the heartbeat.
        playSpeedData.setCid(playStartInfo.mAuthEntity == null ? "0" : playStartInfo.mAuthEntity.fstlvlId);
        if (playStartInfo.mCurrentRouterInfo != null) {
            playSpeedData.setPurl(playStartInfo.mCurrentRouterInfo.url);
        }
        playSpeedData.setAp(1);
        // pt is 3 for downloaded playback and 0 otherwise, matching the drag log.
        if (playStartInfo.mDownloadInfo != null) {
            playSpeedData.setPt(3);
        } else {
            playSpeedData.setPt(0);
        }
        if (videoInfo != null) {
            playSpeedData.setPay(videoInfo.pay);
        }
        playSpeedData.setDef(playStartInfo.getCurrentDefinition());
        playSpeedData.setIstry(playStartInfo.mIsInJustLook ? 1 : 0);
        // fs mirrors the full-screen flag that the heartbeats send as isfull.
        playSpeedData.setFs(VodPlayerState.getMoonbox().getFlag("KEY_IS_FULLSCREEN") ? 1 : 0);
        playSpeedData.setCf(VodReportCommonHelper.getPlayerType());
        // vts is the player duration in whole seconds and is set only when a player exists.
        if (VodReportManager.getInstance().player != null) {
            playSpeedData.setVts(VodReportManager.getInstance().player.getDuration() / 1000);
        }
        return playSpeedData;
    }

}
