/*
 * Builds the parameter sets that video-on-demand playback sends as big-data reports: heartbeats
 * (online and offline), buffering, the end of a speed change, drag, and the play-start record (one
 * built for streams, one for downloads). Each builder reads shared state: the play-start info and
 * video info kept in GlobalDataStore under "KEY_PLAY_START_INFO" and "KEY_VIDEO_INFO", the
 * full-screen flag, the SessionInfo singleton, and the player and fields held by the
 * VodReportManager singleton. The heartbeat and buffer builders first pass their base params
 * through getBigDataParam to fill the common video fields. They then add or overwrite their own
 * keys, so a later put replaces an earlier one. Five public or private entry points wrap their
 * work in LibTryCatchRuntimeAspect.excuteWithTryCatch, using JoinPoint static parts that the
 * static initializer creates. buildVodAPlay reads VodReportManager's sobody and then clears it, so
 * the order of calls across reports matters.
 */
package com.rallerel.oversea.play.report;

import android.text.TextUtils;

import com.rallerel.imgo.global.GlobalConfig;
import com.rallerel.imgo.global.GlobalFlags;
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
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import java.util.HashMap;

import aiswitch.AiSwitchManager;
import aop.JoinPointFactory;
import com.rallerel.imgo.AppContextHolder;
import app.paramcheck.DeviceUtils;
import boxing.BooleanBoxer;
import datastore.GlobalDataStore;
import encode.StringEncoder;
import session.SessionInfo;
import app.util7.DeviceInfo;
import util.KeyFrameFileNamer;
import app.util7.StringUtils2;

/**
 * Holds no instance state. The only fields are the static join-point parts, so one instance can
 * serve any number of reports.
 */
public class VodBigDataReportHelper {

    /**
     * Builds heartbeat params directly, without the try-catch wrapper. It starts from
     * BigDataHeartBeatData's base params and lets getBigDataParam add vid, cpn, ct and the other
     * common keys. It then adds ht=2, cid, isfull, lob, the switch flags and the flow counters.
     * Because getBigDataParam and putFlowData are themselves wrapped, each call goes through the
     * aspect.
     */
    public RequestParams buildBigDataHeartBeat(String exCpn, int videoPT, boolean isVerticalVod) throws Throwable {
        //播放的相关配置信息
        PlayStartInfo playStartEntity = GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
        //视频相关配置信息
        PlayerInfoEntity.VideoInfo videoInfo = GlobalDataStore.getInstance().getOrDefault("KEY_VIDEO_INFO", new PlayerInfoEntity.VideoInfo());

        BigDataHeartBeatData bigDataHeartBeatData = new BigDataHeartBeatData(DeviceInfo.getChannel(), DeviceInfo.getUuid());
        // Must run before the puts below, because getBigDataParam also writes cid; the value put
        // at 55 replaces the one it chose.
        RequestParams params = getBigDataParam(bigDataHeartBeatData.getRequestParams(), exCpn, videoPT, isVerticalVod);
        params.put("ht", 2);
        // When no auth entity exists, cid is "0" rather than absent.
        String cid = "0";
        if (playStartEntity != null && playStartEntity.mAuthEntity != null) {
            cid = playStartEntity.mAuthEntity.fstlvlId;
        }
        params.put("cid", cid);

        boolean isFullscreen = GlobalDataStore.getInstance().getBoolean("KEY_IS_FULLSCREEN");
        params.put("isfull", isFullscreen ? 1 : 0);
        // The lob value is a query-style string. For example, videoAdvance 1 and an asset source S
        // give "issp=1&assrc=S". Without an auth entity the same source gives "issp=0&assrc=S".
        String lob = "";
        if (playStartEntity != null && playStartEntity.mAuthEntity != null) {
            lob = "issp=" + playStartEntity.mAuthEntity.videoAdvance;
        } else {
            lob = "issp=0";
        }
        lob = lob + "&assrc=" + VodReportCommonHelper.getAssetSource(videoInfo);
        params.put("lob", lob);
        // Adds the switcher, submit and aiswitcher keys, then p2p and the four flow counters.
        // These are different keys, so the two calls do not overwrite each other.
        addConfigSwitches(params);
        putFlowData(params);
        return params;
    }

    // getBigDataOfflineHeartBeatData 的方法体，由切面闭包调用
    public static final HashMap buildOfflineParams(VodBigDataReportHelper helper, int videoPT, String exCpn,
                                                   boolean isVerticalVod, JoinPoint joinPoint) {
        //视频相关配置信息
        PlayerInfoEntity.VideoInfo videoInfo = GlobalDataStore.getInstance().getOrDefault("KEY_VIDEO_INFO", new PlayerInfoEntity.VideoInfo());
        //播放的相关配置信息
        PlayStartInfo playStartInfo = GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());

        // Offline heartbeats only apply to downloaded playback. With no download info the builder
        // returns null, and nothing reads the video info fields below.
        if (playStartInfo.mDownloadInfo == null) {
            return null;
        }

        BigDataOfflineBeatData bigDataOfflineBeatData = new BigDataOfflineBeatData();
        // pay is sent as a string. It falls back to "0" only when videoInfo is null.
        if (videoInfo != null) {
            bigDataOfflineBeatData.pay = String.valueOf(videoInfo.pay);
        } else {
            bigDataOfflineBeatData.pay = "0";
        }

        // def, vid and the auth-derived ids are copied as strings. Fields not set here keep
        // whatever default BigDataOfflineBeatData gives them.
        bigDataOfflineBeatData.def = String.valueOf(playStartInfo.getCurrentDefinition());
        bigDataOfflineBeatData.vid = playStartInfo.mVideoId;

        if (playStartInfo.mAuthEntity != null) {
            bigDataOfflineBeatData.plid = playStartInfo.mAuthEntity.clipId;
            bigDataOfflineBeatData.cid = playStartInfo.mAuthEntity.fstlvlId;
            bigDataOfflineBeatData.bdid = playStartInfo.mAuthEntity.plId;
            bigDataOfflineBeatData.bsid = playStartInfo.mAuthEntity.seriesId;
            // Converts the auth time from milliseconds to whole seconds, for example 125900 ms
            // gives "125". vts is left unset when there is no auth entity.
            bigDataOfflineBeatData.vts = String.valueOf(playStartInfo.mAuthEntity.time / 1000);
        }
        bigDataOfflineBeatData.istry = playStartInfo.mIsInJustLook ? "1" : "0";
        bigDataOfflineBeatData.pt = String.valueOf(videoPT);

        // cf is "2" only for video type 5 and "1" for every other type.
        bigDataOfflineBeatData.cf = String.valueOf(1);
        if (videoInfo.type == 5) {
            bigDataOfflineBeatData.cf = String.valueOf(2);
        }
        // ct is the player position in whole seconds, for example 61500 ms gives "61". Without a
        // player ct stays unset.
        if (VodReportManager.getInstance().player != null) {
            long time = VodReportManager.getInstance().player.getCurrentPosition();
            String currentTime = String.valueOf(time / 1000);
            bigDataOfflineBeatData.ct = currentTime;
        }

        bigDataOfflineBeatData.ap = "1";
        bigDataOfflineBeatData.suuid = SessionInfo.getInstance().suuid;

        // Vertical playback forces cpn "51". Otherwise the play list type is derived from the
        // video's playPriority, with exCpn as the fallback.
        if (isVerticalVod) {
            bigDataOfflineBeatData.cpn = "51";
        } else {
            String cpn = VodReportCommonHelper.getPlayListTypeOrDefault(videoInfo.playPriority, exCpn);
            bigDataOfflineBeatData.cpn = cpn;
        }
        // The map that comes back is whatever createBaseOfflineRequestParams produces from the
        // fields set above.
        return bigDataOfflineBeatData.createBaseOfflineRequestParams();
    }

    /*
     * 功能描述 : 填充大数据参数（getBigDataParam 的方法体，由切面闭包调用）
     */
    public static final RequestParams fillBigDataParams(VodBigDataReportHelper helper, RequestParams requestParams, String exCpn,
                                                        int videoPT, boolean isVerticalVod, JoinPoint joinPoint) {
        //视频相关配置信息
        PlayerInfoEntity.VideoInfo videoInfo = GlobalDataStore.getInstance().getOrDefault("KEY_VIDEO_INFO", new PlayerInfoEntity.VideoInfo());
        //播放的相关配置信息
        PlayStartInfo playStartEntity = GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());

        // Writes the common video keys into the caller's requestParams and returns the same
        // object. The caller then adds report-specific keys on top of it.
        boolean isJustLook = playStartEntity.mIsInJustLook;
        requestParams.put("vid", playStartEntity.mVideoId);
        requestParams.put("istry", isJustLook ? 1 : 0);
        requestParams.put("pt", videoPT);
        requestParams.put("def", playStartEntity.getCurrentDefinition());
        requestParams.put("ap", 1);
        requestParams.put("suuid", SessionInfo.getInstance().suuid);
        String cpn;
        // When videoInfo is null, the play list type is looked up with an empty playPriority, so
        // exCpn decides the default.
        if (videoInfo == null) {
            cpn = VodReportCommonHelper.getPlayListTypeOrDefault("", exCpn);
        } else {
            cpn = VodReportCommonHelper.getPlayListTypeOrDefault(videoInfo.playPriority, exCpn);
        }

        // The exCpn checks take precedence over the vertical flag. For example, exCpn "8144" gives
        // cpn "43" even for vertical video, "8154" gives "47", and "45" is kept as is. Only when
        // none of them match does vertical force "51".
        if ("8144".equals(exCpn)) {
            cpn = "43";
        } else if ("8154".equals(exCpn)) {
            cpn = "47";
        } else if ("45".equals(exCpn)) {
            cpn = exCpn;
        } else if (isVerticalVod) {
            cpn = "51";
        }
        requestParams.put("cpn", cpn);

        // cf is 2 for video type 5 and 1 otherwise. It is sent as an int here, while the offline
        // path sends it as a string.
        int cf = 1;
        if (videoInfo.type == 5) {
            cf = 2;
        }
        requestParams.put("cf", cf);
        // ct and vts are player position and duration in whole seconds. Both keys are omitted when
        // there is no player.
        if (VodReportManager.getInstance().player != null) {
            requestParams.put("ct", VodReportManager.getInstance().player.getCurrentPosition() / 1000);
            requestParams.put("vts", VodReportManager.getInstance().player.getDuration() / 1000);
        }
        if (playStartEntity.mAuthEntity != null) {
            requestParams.put("cid", playStartEntity.mAuthEntity.fstlvlId);
            requestParams.put("plid", playStartEntity.mAuthEntity.clipId);
            requestParams.put("bdid", playStartEntity.mAuthEntity.plId);
            requestParams.put("bsid", playStartEntity.mAuthEntity.seriesId);
            // When an auth entity exists, vts is replaced by the auth time in seconds, so the
            // player duration put at 168 only survives without an auth entity.
            requestParams.put("vts", playStartEntity.mAuthEntity.time / 1000);
        }

        requestParams.put("pay", videoInfo.pay);

        return requestParams;
    }

    // getPlaySpeedEndData 的方法体，由切面闭包调用
    public static final PlaySpeedData buildPlaySpeedEnd(VodBigDataReportHelper helper, String exCpn, boolean isVerticalVod,
                                                        JoinPoint joinPoint) {
        //播放的相关配置信息
        PlayStartInfo playStartEntity = GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
        //视频相关配置信息
        PlayerInfoEntity.VideoInfo videoInfo = GlobalDataStore.getInstance().getOrDefault("KEY_VIDEO_INFO", new PlayerInfoEntity.VideoInfo());

        // isff is fixed at 2 for this end-of-speed record.
        PlaySpeedData result = new PlaySpeedData();
        result.setIsff(2);
        if (VodReportManager.getInstance().player != null) {
            // et is the raw player position in milliseconds, not divided by 1000 like ct in the
            // other builders.
            result.setEt(VodReportManager.getInstance().player.getCurrentPosition());
        }

        result.setSuuid(SessionInfo.getInstance().suuid);
        result.setUrl(playStartEntity.mVideoUrl);

        result.setVid(KeyFrameFileNamer.toSafeString(playStartEntity.mVideoId));
        // cpn, bdid, plid and bsid are only filled when an auth entity exists. Without one, cpn
        // keeps PlaySpeedData's default.
        if (playStartEntity.mAuthEntity != null) {
            result.setBdid(KeyFrameFileNamer.toSafeString(playStartEntity.mAuthEntity.plId));
            result.setPlid(KeyFrameFileNamer.toSafeString(playStartEntity.mAuthEntity.clipId));
            result.setBsid(KeyFrameFileNamer.toSafeString(playStartEntity.mAuthEntity.seriesId));

            String pt = "";
            if (videoInfo == null) {
                pt = VodReportCommonHelper.getPlayListTypeOrDefault("", exCpn);
            } else {
                pt = VodReportCommonHelper.getPlayListTypeOrDefault(videoInfo.playPriority, exCpn);
            }

            // A digits-only type is parsed directly, so "12" gives 12 even for vertical video. A
            // non-numeric type gives 51 for vertical and 1 otherwise. TextUtils.isDigitsOnly
            // returns true for "", so an empty type reaches Integer.valueOf and throws. The same
            // happens with a number too large for an int; the catch then sets cpn to 1.
            try {
                if (TextUtils.isDigitsOnly(pt)) {
                    result.setCpn(Integer.valueOf(pt));
                } else {
                    if (isVerticalVod) {
                        result.setCpn(51);
                    } else {
                        result.setCpn(1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                result.setCpn(1);
            }
        }

        // cid defaults to "0" when there is no auth entity.
        String cid = "0";
        if (playStartEntity.mAuthEntity != null) {
            cid = playStartEntity.mAuthEntity.fstlvlId;
        }
        result.setCid(cid);
        // purl is the current route's url and is left unset without route info.
        if (playStartEntity.mCurrentRouterInfo != null) {
            result.setPurl(playStartEntity.mCurrentRouterInfo.url);
        }
        result.setAp(1);
        // pt is 3 for downloaded playback and 0 otherwise. The drag map at 332 uses the same rule.
        if (playStartEntity.mDownloadInfo != null) {
            result.setPt(3);
        } else {
            result.setPt(0);
        }

        if (videoInfo != null) {
            result.setPay(videoInfo.pay);
        }
        result.setDef(playStartEntity.getCurrentDefinition());
        result.setIstry(playStartEntity.mIsInJustLook ? 1 : 0);
        result.setFs(GlobalDataStore.getInstance().getBoolean("KEY_IS_FULLSCREEN") ? 1 : 0);
        // Unlike the other builders, cf here comes from getPlayModeCode and not from the video
        // type.
        result.setCf(VodReportCommonHelper.getPlayModeCode());

        if (VodReportManager.getInstance().player != null) {
            // vts is the player duration in whole seconds, for example 1805000 ms gives 1805.
            result.setVts(VodReportManager.getInstance().player.getDuration() / 1000);
        }
        return result;
    }


    public VodAPlayData buildVodAPlayDownload(PlayStartInfo playStartInfo, String fpid, String fpn, boolean isAd, boolean isVerticalVod) {
        if (playStartInfo == null || playStartInfo.mDownloadInfo == null) {
            return null;
        }

        // The P2P report mode is read once and passed to the VodAPlayData constructor, so it is
        // fixed for this record.
        boolean firstVod = VodReportCommonHelper.isP2pReport();
        VodAPlayData result = new VodAPlayData(firstVod);
        result.setUuid(DeviceInfo.getUuid());
        result.setVid(SessionInfo.getInstance().vid);
        result.setBid("2.1.1.3");
        result.setUrl("");
        result.setAcp(VodReportManager.getInstance().acp);
        result.setCdnip("");
        result.setAp(1);
        result.setPt(3);
        result.setDef(1);
        result.setFpid(fpid);
        result.setFpn(fpn);
        result.setCh(DeviceInfo.getChannel());
        result.setIsad(isAd ? 1 : 0);
        // clipId is turned into a string with String.valueOf, so a null clipId becomes the text
        // "null".
        result.setPlid(String.valueOf(playStartInfo.mDownloadInfo.clipId));
        // The download's own cpn wins when it is non-empty. Otherwise vertical video gets "51" and
        // other video gets "1".
        if (!TextUtils.isEmpty(playStartInfo.mDownloadInfo.cpn)) {
            result.setCpn(playStartInfo.mDownloadInfo.cpn);
        } else {
            if (isVerticalVod) {
                result.setCpn("51");
            } else {
                result.setCpn("1");
            }
        }
        result.setBdid(playStartInfo.mDownloadInfo.plId);
        result.setBsid(playStartInfo.mDownloadInfo.seriesId);
        // Records the current session vid as lastVid. This side effect happens on every successful
        // call, whether or not the returned record is sent.
        SessionInfo.getInstance().lastVid = SessionInfo.getInstance().vid;

        return result;
    }

    /**
     * 构建拖动（drag）上报的公共参数
     *
     * @param curPosition 当前播放位置（毫秒）
     * @return 参数表
     */
    public HashMap<String, String> buildCommonParamsMap(int curPosition, String exCpn, boolean isVerticalVod) {
        // Builds the drag report. The common device and session keys are merged with the video's
        // state at the drag position. The result is a map of strings rather than RequestParams.
        PlayStartInfo playStartInfo = GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
        PlayerInfoEntity.VideoInfo videoInfo = GlobalDataStore.getInstance().getOrDefault("KEY_VIDEO_INFO", new PlayerInfoEntity.VideoInfo());

        // Starts from the base request params' map. If either the params or the map is null, it
        // starts from an empty map instead.
        RequestParams params = new NewCommonData().createBaseRequestParams();
        HashMap<String, String> result;
        if (params != null && params.getParamsMap() != null) {
            result = params.getParamsMap();
        } else {
            result = new HashMap<>();
        }
        // The global P2P flags only give the starting value. When a player exists, its report
        // params decide alone: p2ps 1 or 2 means on, any other value or null report params means
        // off, even if both global flags are true.
        boolean isP2pOpen = false;
        if (GlobalConfig.p2pEnabled && GlobalFlags.p2pAvailable) {
            isP2pOpen = true;
        }
        if (VodReportManager.getInstance().player != null) {
            isP2pOpen = VodReportManager.getInstance().player.getReportParams() != null
                &&(VodReportManager.getInstance().player.getReportParams().getP2ps() == 1
                || VodReportManager.getInstance().player.getReportParams().getP2ps() == 2);
        }
        result.put("time", String.valueOf(System.currentTimeMillis()));
        result.put("did", DeviceInfo.getDeviceId());
        result.put("oaid", DeviceInfo.getOaid());
        result.put("sessionid", PVSourceEvent.getSessionId());
        result.put("ver", DeviceInfo.getVersion());
        result.put("logtype", "drag");

        result.put("vid", playStartInfo.mVideoId);
        result.put("def", String.valueOf(playStartInfo.getCurrentDefinition()));
        // et is the drag position in whole seconds, so curPosition 95500 gives "95". Integer
        // division drops the remainder.
        result.put("et", String.valueOf(curPosition / 1000));
        if (playStartInfo.mDownloadInfo != null) {
            result.put("pt", String.valueOf(3));
        } else {
            result.put("pt", String.valueOf(0));
        }
        boolean isFullscreen = GlobalDataStore.getInstance().getBoolean("KEY_IS_FULLSCREEN");
        result.put("isfull", String.valueOf(isFullscreen ? 1 : 0));
        // Only "45" and the vertical flag override the play list type here. The "8144" and "8154"
        // mappings used elsewhere do not apply, so exCpn "8144" keeps the derived type.
        String pt;
        if (videoInfo == null) {
            pt = VodReportCommonHelper.getPlayListTypeOrDefault("", exCpn);
        } else {
            pt = VodReportCommonHelper.getPlayListTypeOrDefault(videoInfo.playPriority, exCpn);
        }
        if ("45".equals(exCpn)) {
            pt = exCpn;
        }else if(isVerticalVod){
            pt = "51";
        }
        result.put("ps", pt);
        result.put("bdsv", DeviceUtils.getBigDataSdkVersion());
        result.put("p2p", (isP2pOpen ? "1" : "0"));
        // pay is omitted from the map when videoInfo is null, instead of defaulting to 0.
        if (videoInfo != null) {
            result.put("pay", String.valueOf(videoInfo.pay));
        }
        result.put("suuid", SessionInfo.getInstance().suuid);
        // logtype "drag" and bid "2.1.18" are fixed here. They are written after the base map, so
        // they replace any value it held for those keys.
        result.put("bid", "2.1.18");
        return result;
    }


    /**
     * Builds the play-start record for streamed playback. playStartEntity is dereferenced without
     * a null check, so it must not be null. Values come from the play-start entity, the video
     * info, SessionInfo and several VodReportManager fields. The record is finished with an
     * encoded lob string.
     */
    public VodAPlayData buildVodAPlay(PlayStartInfo playStartEntity, String exCpn, String fpid, String fpn, boolean isAd, int videoPt, String prseqid, boolean isVerticalVod) throws Throwable {
        //视频相关配置信息
        PlayerInfoEntity.VideoInfo videoInfo = GlobalDataStore.getInstance().getOrDefault("KEY_VIDEO_INFO", new PlayerInfoEntity.VideoInfo());

        boolean firstVod = VodReportCommonHelper.isP2pReport();
        VodAPlayData result = new VodAPlayData(firstVod);
        result.setVid(playStartEntity.mVideoId);
        result.setBid("2.1.1");
        result.setFpid(fpid);
        result.setFpn(fpn);
        result.setAbt(VodReportManager.getInstance().abt);
        if (videoInfo != null) {
            result.setPay(videoInfo.pay);
        } else {
            result.setPay(0);
        }
        result.setIstry(playStartEntity.mIsInJustLook ? 1 : 0);
        // suuid is only set when the session has one, so the record keeps its default otherwise.
        if (SessionInfo.getInstance().suuid != null)
            result.setSuuid(SessionInfo.getInstance().suuid);
        // With a current route, the url is the route url plus VodReportManager's urlSuffix, and
        // def is the route's definition. Without a route, the plain video url and def 0 are used.
        if (playStartEntity.mCurrentRouterInfo != null) {
            result.setUrl(playStartEntity.mCurrentRouterInfo.url + VodReportManager.getInstance().urlSuffix);
            result.setDef(playStartEntity.mCurrentRouterInfo.definition);
        } else {
            result.setUrl(playStartEntity.mVideoUrl);
            result.setDef(0);
        }
        // The CDN host is taken from the url entity's info when one exists, otherwise from the
        // video url.
        if (playStartEntity.mUrlEntity != null) {
            result.setCdnip(StringUtils2.getHost(playStartEntity.mUrlEntity.info));
        } else {
            result.setCdnip(StringUtils2.getHost(playStartEntity.mVideoUrl));
        }
        result.setAp(1);
        result.setPt(videoPt);
        result.setAcp(VodReportManager.getInstance().acp);
        result.setCh(DeviceInfo.getChannel());
        if (playStartEntity.mAuthEntity != null) {
            result.setPlid(playStartEntity.mAuthEntity.clipId);
            result.setCid(playStartEntity.mAuthEntity.fstlvlId);
        }
        if (VodReportManager.getInstance().player != null) {
            // ct is the raw player position in milliseconds.
            result.setCt(VodReportManager.getInstance().player.getCurrentPosition());
        }
        result.setFpa(VodReportManager.getInstance().fpa);
        // bdid and bsid are sent as empty strings when there is no auth entity.
        String bdid = "";
        String bsid = "";
        if (playStartEntity.mAuthEntity != null) {
            bdid = playStartEntity.mAuthEntity.plId;
            bsid = playStartEntity.mAuthEntity.seriesId;
        }
        String pt;
        if (videoInfo == null) {
            pt = VodReportCommonHelper.getPlayListTypeOrDefault("", exCpn);
        } else {
            pt = VodReportCommonHelper.getPlayListTypeOrDefault(videoInfo.playPriority, exCpn);
        }

        // Same cpn precedence as the common params: "8144" gives "43", "8154" gives "47", "45" is
        // kept, and then vertical gives "51".
        if ("8144".equals(exCpn)) {
            pt = "43";
        } else if ("8154".equals(exCpn)) {
            pt = "47";
        } else if ("45".equals(exCpn)) {
            pt = exCpn;
        } else if (isVerticalVod) {
            pt = "51";
        }
        result.setCpn(pt);
        result.setBdid(bdid);
        result.setBsid(bsid);
        result.setIsad(isAd ? 1 : 0);
        result.setDatano(VodReportManager.getInstance().datano);
        result.setRefmdid(VodReportManager.getInstance().refmdid);
        result.setSobody(VodReportManager.getInstance().sobody);

        if (playStartEntity.mAuthEntity != null) {
            result.setIsdrm(playStartEntity.mAuthEntity.drmFlag);
        }
        if (KeyFrameFileNamer.isNumeric(pt)
                && Integer.parseInt(pt) != 40
                && KeyFrameFileNamer.isNumeric(exCpn)) {
            Integer.parseInt(exCpn);
        }

        // fpn is parsed only when it is numeric, so a null or non-numeric fpn leaves fpnInt at 0.
        // None of the branches below then match.
        int fpnInt = 0;
        if (KeyFrameFileNamer.isNumeric(fpn)) {
            fpnInt = Integer.parseInt(fpn);
        }
        String fpnString = "";
        // These branches apply only when the session sourceId is "40". fpn 5 sets fpa "userPlay"
        // and uses the primary prseqid. fpn 21 keeps fpa and uses the secondary prseqid. fpn 8141
        // sets fpa "14" and uses the primary prseqid. In each case an empty stored prseqid leaves
        // fpnString empty.
        if (SessionInfo.getInstance().sourceId.equals("40") && fpnInt == 5) {
            result.setFpa("userPlay");
            if (!TextUtils.isEmpty(ReportManager.primaryPrseqid)) {
                fpnString = "prseqid=" + ReportManager.primaryPrseqid;
            }
        } else if (SessionInfo.getInstance().sourceId.equals("40") && fpnInt == 21) {
            if (!TextUtils.isEmpty(ReportManager.secondaryPrseqid)) {
                fpnString = "prseqid=" + ReportManager.secondaryPrseqid;
            }
        } else if (SessionInfo.getInstance().sourceId.equals("40") && fpnInt == 8141) {
            result.setFpa("14");
            if (!TextUtils.isEmpty(ReportManager.primaryPrseqid)) {
                fpnString = "prseqid=" + ReportManager.primaryPrseqid;
            }
        }
        // aiswitcher is added either as the first pair or after a "&", depending on whether a
        // prseqid pair was built above.
        fpnString = TextUtils.isEmpty(fpnString) ? "aiswitcher=" + (SettingsManager.getInstance().isAiSwitcherOn() ? 1 : 0) : fpnString + "&aiswitcher=" + (SettingsManager.getInstance().isAiSwitcherOn() ? 1 : 0);

        // For example, sourceId "40", fpn 5, primary prseqid "p1", AI on, videoAdvance 0, asset
        // source S, null scene and null prseqid give
        // "prseqid=p1&aiswitcher=1&issp=0&assrc=S&scene=&prseqid=".
        if (playStartEntity.mAuthEntity != null) {
            fpnString = fpnString + "&issp=" + playStartEntity.mAuthEntity.videoAdvance + "&assrc=" + VodReportCommonHelper.getAssetSource(videoInfo);
        } else {
            fpnString = fpnString + "&issp=0" + "&assrc=" + VodReportCommonHelper.getAssetSource(videoInfo);
        }

        fpnString += "&scene=" + (SessionInfo.getInstance().scene == null ? "" : SessionInfo.getInstance().scene);

        fpnString += "&prseqid=" + (prseqid == null ? "" : prseqid);
        // The whole lob string is passed through StringEncoder.encode before it is stored.
        result.setLob(StringEncoder.encode(fpnString));
        // sobody has already been copied into the record at 433. Clearing it means the next play
        // record sends an empty sobody unless something sets it again.
        VodReportManager.getInstance().sobody = "";
        return result;
    }


    /**
     * aiswitcher has three values: 0 when the AI setting is off, 1 when it is on but
     * AiSwitchManager is inactive, and 2 when it is on and active. switcher and submit are 1 or 0
     * from ConfigManager.
     */
    public final void addConfigSwitches(RequestParams requestParams) {
        int adSwiccher = ConfigManager.getInstance().isSwitcherOn() ? 1 : 0;
        int submit = ConfigManager.getInstance().isSubmitOn() ? 1 : 0;

        boolean isEnableAi = SettingsManager.getInstance().isAiSwitcherOn();
        int aiSwitch = 0;
        if (isEnableAi) {
            aiSwitch = AiSwitchManager.getInstance().isActive() ? 2 : 1;
        }
        requestParams.put("switcher", adSwiccher);
        requestParams.put("submit", submit);
        requestParams.put("aiswitcher", aiSwitch);
    }


    // putFlowData 的方法体，由切面闭包调用
    public static final void applyFlowData(VodBigDataReportHelper helper, RequestParams params, JoinPoint joinPoint) {
        // 流量
        long pflow = 0;
        long cflow = 0;
        long pcflow = 0;
        long tflow = 0;
        // In P2P report mode the three session counters are summed into tflow, for example 100 +
        // 200 + 50 = 350. Otherwise the player's dynamic interval bytes fill both tflow and cflow,
        // and pflow and pcflow stay 0.
        boolean p2pReport = VodReportCommonHelper.isP2pReport();
        if (p2pReport) {
            pflow = SessionInfo.getInstance().pflow;
            cflow = SessionInfo.getInstance().cflow;
            pcflow = SessionInfo.getInstance().pcflow;
            tflow = pflow + cflow + pcflow;
        } else {
            // Without a player or flow statistics, all four counters are reported as 0.
            if (VodReportManager.getInstance().player!= null && VodReportManager.getInstance().player.getFlowDataStatistic() != null) {
                tflow = VodReportManager.getInstance().player.getFlowDataStatistic().getDynamicIntervalBytes();
                cflow = tflow;
            }
        }

        // p2p here follows the report mode from isP2pReport. It does not use the player's p2ps
        // value, which the drag and buffer builders use.
        params.put("p2p", p2pReport ? "1" : "0");
        params.put("pflow", pflow);
        params.put("cflow", cflow);
        params.put("pcflow", pcflow);
        params.put("tflow", tflow);
    }

    /**
     * Builds the buffering report: td and the remapped bftype on top of the common params, plus
     * cid, p2p, runsid, lob and an optional cpn override.
     */
    public RequestParams buildBufferData(long td, int bftype, String exCpn, int videoPT, boolean isVerticalVod) throws Throwable {
        //播放相关配置信息
        PlayStartInfo playStartEntity = GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
        //视频相关配置信息
        PlayerInfoEntity.VideoInfo videoInfo = GlobalDataStore.getInstance().getOrDefault("KEY_VIDEO_INFO", new PlayerInfoEntity.VideoInfo());

        // Shifts the incoming buffer type up by one: 0 gives 1, 1 gives 2, 2 gives 3. Any other
        // value, such as -1 or 7, gives 4.
        if (bftype == 0) {
            bftype = 1;
        } else if (bftype == 1) {
            bftype = 2;
        } else if (bftype == 2) {
            bftype = 3;
        } else {
            bftype = 4;
        }

        BigDataBufferData bigDataBufferData = new BigDataBufferData(DeviceInfo.getChannel(), DeviceInfo.getUuid());
        if (videoInfo != null) {
            bigDataBufferData.setPay(videoInfo.pay);
        } else {
            bigDataBufferData.setPay(0);
        }
        // The p2p flag follows the same rule as the drag map. The player's p2ps value, when a
        // player exists, overrides the global flags.
        boolean isP2pOpen = false;
        if (GlobalConfig.p2pEnabled && GlobalFlags.p2pAvailable) {
            isP2pOpen = true;
        }
        if (VodReportManager.getInstance().player != null) {
            isP2pOpen = VodReportManager.getInstance().player.getReportParams() != null
                &&(VodReportManager.getInstance().player.getReportParams().getP2ps() == 1
                || VodReportManager.getInstance().player.getReportParams().getP2ps() == 2);
        }
        RequestParams params = getBigDataParam(bigDataBufferData.getRequestParams(AppContextHolder.getContext()), exCpn, videoPT, isVerticalVod);
        params.put("bftype", bftype);
        params.put("td", td);
        // cid here comes from the video info's fstlvlId, not the auth entity, and replaces the cid
        // that getBigDataParam wrote.
        String cid = "0";
        if (videoInfo != null) {
            cid = videoInfo.fstlvlId;
        }
        params.put("cid", cid);
        params.put("p2p", (isP2pOpen ? "1" : "0"));

        params.put("runsid", PVSourceEvent.getRunSid());
        String lob = "";
        if (playStartEntity.mAuthEntity != null) {
            lob = "issp=" + playStartEntity.mAuthEntity.videoAdvance;
        } else {
            lob = "issp=0";
        }
        lob = lob + "&assrc=" + VodReportCommonHelper.getAssetSource(videoInfo);
        lob += "&scene=" + (SessionInfo.getInstance().scene == null ? "" : SessionInfo.getInstance().scene);
        // Overwrites the cpn chosen by getBigDataParam only for "45" or vertical video. For exCpn
        // "8144" that means the "43" mapping is kept.
        if ("45".equals(exCpn)) {
            params.put("cpn", exCpn);
        } else if (isVerticalVod) {
            params.put("cpn", "51");
        }
        params.put("lob", lob);

        return params;
    }


    /*
     * AspectJ 织入的连接点静态信息
     */
    public static JoinPoint.StaticPart heartBeatJoinPoint;
    /**
     * Each static part is assigned once by initJoinPoints and then read by the matching wrapper
     * method when it builds its JoinPoint.
     */
    public static JoinPoint.StaticPart bigDataParamJoinPoint;
    public static JoinPoint.StaticPart flowJoinPoint;
    public static JoinPoint.StaticPart offlineJoinPoint;
    public static JoinPoint.StaticPart speedEndJoinPoint;

    static {
        // Runs when the class loads, so the static parts are set before any wrapper method can
        // build a JoinPoint from them.
        initJoinPoints();
    }

    /**
     * Boxes the primitive arguments and builds a JoinPoint from heartBeatJoinPoint. It then passes
     * a closure to excuteWithTryCatch and casts the result. The closure's array holds this, the
     * arguments, and the join point last, in the same order as buildHeartBeatParams takes its
     * parameters.
     */
    @WithTryCatchRuntime
    public RequestParams getBigDataHeartBeatData(String exCpn, int videoPT, boolean isVerticalVod) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(heartBeatJoinPoint, this, this,
            new Object[]{exCpn, BooleanBoxer.boxInt(videoPT), BooleanBoxer.boxBoolean(isVerticalVod)});
        return (RequestParams) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ScrollInvocation(
                new Object[]{this, exCpn, BooleanBoxer.boxInt(videoPT), BooleanBoxer.boxBoolean(isVerticalVod), joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * The closure's array puts videoPT before exCpn, the same order as buildOfflineParams. That
     * builder returns null for non-downloaded playback.
     */
    @WithTryCatchRuntime
    public HashMap<String, String> getBigDataOfflineHeartBeatData(int videoPT, String exCpn, boolean isVerticalVod) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(offlineJoinPoint, this, this,
            new Object[]{BooleanBoxer.boxInt(videoPT), exCpn, BooleanBoxer.boxBoolean(isVerticalVod)});
        return (HashMap<String, String>) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new GifUrlDefaultProceed(
                new Object[]{this, BooleanBoxer.boxInt(videoPT), exCpn, BooleanBoxer.boxBoolean(isVerticalVod), joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Shared by the heartbeat and buffer builders to fill the common video keys. The array order
     * matches fillBigDataParams: helper, requestParams, exCpn, videoPT, isVerticalVod, joinPoint.
     */
    @WithTryCatchRuntime
    public RequestParams getBigDataParam(RequestParams requestParams, String exCpn, int videoPT, boolean isVerticalVod) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(bigDataParamJoinPoint, this, this,
            new Object[]{requestParams, exCpn, BooleanBoxer.boxInt(videoPT), BooleanBoxer.boxBoolean(isVerticalVod)});
        return (RequestParams) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new BigDataParamProceed(
                new Object[]{this, requestParams, exCpn, BooleanBoxer.boxInt(videoPT), BooleanBoxer.boxBoolean(isVerticalVod), joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Private and returns nothing. The flow keys are written into the params the caller passes in,
     * so the caller sees them after the call.
     */
    @WithTryCatchRuntime
    private void putFlowData(RequestParams requestParams) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(flowJoinPoint, this, this,
            requestParams);
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new GifUrlProceed(
                new Object[]{this, requestParams, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * The array order matches buildPlaySpeedEnd: helper, exCpn, isVerticalVod, joinPoint.
     */
    @WithTryCatchRuntime
    public PlaySpeedData getPlaySpeedEndData(String exCpn, boolean isVerticalVod) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(speedEndJoinPoint, this, this,
            exCpn, BooleanBoxer.boxBoolean(isVerticalVod));
        return (PlaySpeedData) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CircleImageUrlProceed(
                new Object[]{this, exCpn, BooleanBoxer.boxBoolean(isVerticalVod), joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Builds a method-execution static part for each wrapped method. Each one carries the method
     * name, the declaring class, colon-separated parameter types and names, and the return type.
     * The modifier string is "1" for the public methods and "2" for the private putFlowData, the
     * java.lang.reflect.Modifier values for public and private.
     */
    public static void initJoinPoints() {
        JoinPointFactory paramMirror = new JoinPointFactory("VodBigDataReportHelper.java", VodBigDataReportHelper.class);
        heartBeatJoinPoint = paramMirror.makeStaticPart("method-execution",
                paramMirror.makeMethodSignature("1", "getBigDataHeartBeatData", "com.rallerel.oversea.play.report.VodBigDataReportHelper",
                        "java.lang.String:int:boolean", "exCpn:videoPT:isVerticalVod", "", "com.rallerel.imgo.net.RequestParams"), 42);
        bigDataParamJoinPoint = paramMirror.makeStaticPart("method-execution",
                paramMirror.makeMethodSignature("1", "getBigDataParam", "com.rallerel.oversea.play.report.VodBigDataReportHelper",
                        "com.rallerel.imgo.net.RequestParams:java.lang.String:int:boolean",
                        "pa:exCpn:videoPT:isVerticalVod", "", "com.rallerel.imgo.net.RequestParams"), 86);
        flowJoinPoint = paramMirror.makeStaticPart("method-execution",
                paramMirror.makeMethodSignature("2", "putFlowData", "com.rallerel.oversea.play.report.VodBigDataReportHelper",
                        "com.rallerel.imgo.net.RequestParams", "pa", "", "void"), 130);
        offlineJoinPoint = paramMirror.makeStaticPart("method-execution",
                paramMirror.makeMethodSignature("1", "getBigDataOfflineHeartBeatData", "com.rallerel.oversea.play.report.VodBigDataReportHelper",
                        "int:java.lang.String:boolean", "videoPT:exCpn:isVerticalVod", "", "java.util.HashMap"), 163);
        speedEndJoinPoint = paramMirror.makeStaticPart("method-execution",
                paramMirror.makeMethodSignature("1", "getPlaySpeedEndData", "com.rallerel.oversea.play.report.VodBigDataReportHelper",
                        "java.lang.String:boolean", "exCpn:isVerticalVod", "", "com.rallerel.mpdt.data.PlaySpeedData"), 577);
    }

    // getBigDataHeartBeatData 的方法体，由切面闭包调用
    public static final RequestParams buildHeartBeatParams(VodBigDataReportHelper helper, String exCpn, int videoPT,
                                                           boolean isVerticalVod, JoinPoint joinPoint) throws Throwable {
        //视频相关配置信息
        PlayerInfoEntity.VideoInfo videoInfo = GlobalDataStore.getInstance().getOrDefault("KEY_VIDEO_INFO", new PlayerInfoEntity.VideoInfo());
        //播放的相关配置信息
        PlayStartInfo playStartInfo = GlobalDataStore.getInstance().getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());

        // Like buildBigDataHeartBeat but without ht. It also appends scene to lob and applies the
        // "45" or vertical cpn override, and it calls the wrapped helpers through the instance it
        // receives.
        RequestParams params = helper.getBigDataParam(new BigDataHeartBeatData(DeviceInfo.getChannel(), DeviceInfo.getUuid()).getRequestParams(),
            exCpn, videoPT, isVerticalVod);
        params.put("isfull", GlobalDataStore.getInstance().getBoolean("KEY_IS_FULLSCREEN") ? 1 : 0);
        String lob;
        if (playStartInfo.mAuthEntity != null) {
            lob = "issp=" + playStartInfo.mAuthEntity.videoAdvance;
        } else {
            lob = "issp=0";
        }
        lob = lob + "&assrc=" + VodReportCommonHelper.getAssetSource(videoInfo);
        lob += "&scene=" + (SessionInfo.getInstance().scene == null ? "" : SessionInfo.getInstance().scene);
        // Replaces the cpn from getBigDataParam only for "45" or vertical video, the same rule as
        // the buffer report.
        if ("45".equals(exCpn)) {
            params.put("cpn", exCpn);
        } else if (isVerticalVod) {
            params.put("cpn", "51");
        }
        params.put("lob", lob);
        // cid is written after getBigDataParam, so an absent auth entity gives "0".
        String cid = "0";
        if (playStartInfo.mAuthEntity != null) {
            cid = playStartInfo.mAuthEntity.fstlvlId;
        }
        params.put("cid", cid);
        // Flags and flow counters are added last; their keys do not overlap with those written
        // above.
        helper.addConfigSwitches(params);
        helper.putFlowData(params);
        return params;
    }
}
