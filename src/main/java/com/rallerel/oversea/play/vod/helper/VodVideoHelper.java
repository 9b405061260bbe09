/*
 * Sets up and starts VOD playback on an MGVodPlayerView from a shared, mutable PlayStartInfo, and
 * handles HDR exit and seamless definition switching. preStartPlay picks the offline or online
 * branch; each branch writes report fields and then calls playVideo. playVideo sets the start
 * position, decode mode and proxy type, then either hands off to DrmHelper or starts the player
 * with a P2P state. Many steps read or write singleton state in VodReportManager and
 * VodPlayerState, and several startInfo fields are used once and then cleared. A seamless switch
 * runs as smoothPlayVideo, then onSwitchDefinitionPrepared on success or
 * smoothSwitchDefinitionFail on failure.
 */
package com.rallerel.oversea.play.vod.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import app.core.AppContext;
import app.brightness.PlayerConstants;
import app.log4.LogController;
import app.p2p.StreamRequest;
import app.player.config2.DebugSettings;
import app.referrer.PathHistory;
import app.res.ResourceIds;
import app.util7.CollectionUtils;
import app.util7.NetworkUtils;
import app.util7.ParseUtils;
import app.util7.PrefsKeys;
import app.util7.StringUtils2;
import channel.AppSession;
import com.rallerel.imgo.global.PlayerFlags;
import com.rallerel.media.config.NetPlayConfigV3;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.report.ReportParams;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.vod.report.VodReportCommonHelper;
import com.rallerel.oversea.play.vod.report.VodReportManager;
import com.rallerel.oversea.lansaza.MGVodPlayerView;
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager;
import com.rallerel.oversea.lansaza.drm.DrmHelper;
import com.rallerel.oversea.lansaza.effect.AudioEffectManager;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.entity.PlayerUrlEntity;
import com.rallerel.oversea.lansaza.p2p.FlowReportHelper;
import com.rallerel.oversea.report.ReportEvents;
import com.rallerel.oversea.session.global.SessionManager;
import com.rallerel.oversea.starter.ImgoApplication;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconCore;

import app.vod.VodMessage;
import app.vod.VodPlayerState;

public class VodVideoHelper {
    public static final String TAG = "VodVideoHelper";
    public Context context;
    public PlayStartInfo startInfo;
    public MGVodPlayerView player;
    /**
     * Created on the first DRM playback and reused on later ones; releaseDrm releases its session.
     */
    public DrmHelper drmHelper;
    //报告参数
    public int retryIndex;

    /**
     * The context is read from the player at once, so player must not be null here, even though
     * later methods check it for null.
     */
    public VodVideoHelper(MGVodPlayerView player, PlayStartInfo playStartInfo) {
        this.player = player;
        this.startInfo = playStartInfo;
        this.context = player.getContext();
    }


    /**
     * Gives 0 when there is no player.
     */
    public int getStartPosition() {
        if (player != null) {
            return player.getStartPosMs();
        }
        return 0;
    }

    /**
     * Stores the retry count so that fillReportParams can copy it into the report. Returns false
     * without playing when startInfo is missing.
     */
    @WithTryCatchRuntime
    public boolean preStartPlay(int retryCount) {
        retryIndex = retryCount;
        if (null == startInfo) {
            LogController.logInfo("00", this.getClass().getSimpleName(), "点播三层playVideo mPlayStartInfo 相关参数 == null");
            return false;
        }

        // The offline branch needs both a download record and a non-empty local path; if either is
        // missing, the online path is used.
        if (startInfo.mDownloadInfo != null && !TextUtils.isEmpty(startInfo.mLocalPath)) {
            // 播放离线点播视频
            return playOfflineVideo();
        } else {
            // 播放点播视频
            return playOnlineVideo();
        }
    }

    /**
     * 播放本地视频
     */
    public final boolean playOfflineVideo() {
        // Sets the report manager's data type to 3 for this offline path.
        VodReportManager.getInstance().dataType = 3;
        // 如果是离线下载的视频源，部分初始信息在离线下载的信息中
        if (startInfo.mIsOfflineStartPlay || startInfo.mDownloadInfo.definition.intValue() == startInfo.getCurrentDefinition()) {
            // Plays the local file directly only if the play is marked as an offline start or the
            // downloaded definition equals the current one. If no router info exists yet, one is
            // built from the download record. A blank name falls back to a resource string, and
            // the HDR flag is cleared.
            if (startInfo.mCurrentRouterInfo == null) {
                PlayAuthRouterEntity routerEntity = new PlayAuthRouterEntity();
                routerEntity.definition = startInfo.mDownloadInfo.definition;
                routerEntity.name = startInfo.mDownloadInfo.definitionName;
                if (TextUtils.isEmpty(routerEntity.name)) {
                    routerEntity.name = getDefinitionName(routerEntity.definition);
                }
                startInfo.mCurrentRouterInfo = routerEntity;
                VodPlayerState.getMoonbox().put("KEY_IS_HDR_ING", false);
            }
            // Ids come from the download record, and the numeric video id is turned into a string.
            startInfo.mVideoId = startInfo.mDownloadInfo.videoId + "";
            startInfo.mClipId = startInfo.mDownloadInfo.clipId;
            startInfo.mPlId = startInfo.mDownloadInfo.plId;
            // The direct URL and the proxy URL are both set to the local path. playVideo's
            // ONLY_P2P branch needs them to differ, so it is not taken for local files.
            startInfo.mVideoProxyUrl = startInfo.mVideoUrl = startInfo.mLocalPath;
            startInfo.mIsInJustLook = false;
            startInfo.mIsForceLocalByDef = false;
        } else {
            // The definitions don't match, so this looks for the auth source with the downloaded
            // definition. The loop does not break, so if several sources match, the last one wins;
            // if none match, null is sent.
            PlayAuthRouterEntity localEntity = null;
            if (startInfo.mAuthEntity != null && !CollectionUtils.isEmpty(startInfo.mAuthEntity.videoSources)) {
                for (PlayAuthRouterEntity routerEntity : startInfo.mAuthEntity.videoSources) {
                    if (routerEntity != null && routerEntity.definition == startInfo.mDownloadInfo.definition) {
                        localEntity = routerEntity;
                        continue;
                    }
                }
            }
            // Marks the play as forced local and asks for a definition switch instead of playing.
            // It returns false so the caller does not treat playback as started.
            startInfo.mIsForceLocalByDef = true;
            BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(
                    BeaconBuilder.create(VodMessage.class, "ACTION_NORMAL_SWITCH_DEFINITION")
                            .withInt(startInfo.mDownloadInfo.definition)
                            .withObject(localEntity)
                            .build()
            );
            return false;
        }
        // Uses the downloaded definition as the stream key and records both MD5 values as a LOCAL
        // video in the report.
        player.setStreamKey(startInfo.mDownloadInfo.definition);
        getVideoReportParams().setRemoteMd5(startInfo.mDownloadInfo.md5);
        getVideoReportParams().setLocalMd5(startInfo.mDownloadInfo.localMd5);
        getVideoReportParams().setVideoType(ReportParams.VideoType.LOCAL);
        LogController.logInfo("00", this.getClass().getSimpleName(), "playVideo");

        // The offline start event is reported, and isLocalOffline set, only while the report
        // manager is at vvStage 1.
        if (VodReportManager.getInstance().vvStage == 1) {
            VodReportManager.getInstance().isLocalOffline = true;
            ReportEvents.VodReport.reportType("VOD-Offline", "start");
        }

        return playVideo();
    }

    /**
     * Shared start path for offline and online play. The order matters: the start position is
     * settled before break-point resume, and the backup flag is read before it is cleared. Report
     * params are filled before the player or DrmHelper is started. Always returns true once the
     * start has been handed off.
     */
    @report.StepLog(bid = "01", isCompleteLog = false, isPublic = true, step = "20")
    @WithTryCatchRuntime
    private boolean playVideo() {
        LogController.logInfo("00", this.getClass().getSimpleName(), "点播三层playVideoname:" + startInfo.mVideoName + ",url:" + startInfo.mVideoUrl + ",proxyUrl:" + startInfo.mVideoProxyUrl + ",videoId:" + startInfo.mVideoId);

        // Moves vvStage from 2 to 3 only while the video has not yet been shown.
        if (VodReportManager.getInstance().vvStage == 2 && !VodReportManager.getInstance().isVideoShown) {
            VodReportManager.getInstance().vvStage = 3;
        }
        // Passes the current definition's format and size to the player before any start call.
        applyDataSourceInfo();
        // If the audio effect config is loaded, it goes to the player. If it is empty, a new
        // download is triggered and this start goes on without it.
        if (NetPlayConfigV3.isExAudioEnable() && player != null) {
            byte[] xmlContent = AudioEffectManager.getInstance().getConfigStr();
            if (xmlContent != null && xmlContent.length > 0) {
                player.setAudioEffectConfig(xmlContent);
            } else {
                AudioEffectManager.getInstance().reStartDownConfigTxt();
            }
        }
        startInfo.isSeekFromOut = false;
        // The auth start time is in seconds; text that fails to parse gives -1, and no auth entity
        // gives "0". Either way no seek is set. For example "90" becomes a 90000 ms start.
        int seekPosition = ParseUtils.parseIntOrDefault(startInfo.mAuthEntity != null ? startInfo.mAuthEntity.start_time : "0", -1);
        if (seekPosition > 0) {
            // 鉴权返回的起播时间（秒）
            player.setStartPosMs(seekPosition * 1000);
            startInfo.isSeekFromOut = true;
        } else if (startInfo.mOutSeekMillis > 0) {
            // During a trial view, an outside seek is used only if it is under 300 seconds. For
            // example, 240000 ms (240 s) is applied, but 400000 ms (400 s) is ignored.
            if (startInfo.mIsInJustLook) {
                // 试看过滤
                if ((startInfo.mOutSeekMillis / 1000) < 300) {
                    player.setStartPosMs(startInfo.mOutSeekMillis);
                    startInfo.isSeekFromOut = true;
                }
            } else {
                player.setStartPosMs(startInfo.mOutSeekMillis);
                startInfo.isSeekFromOut = true;
            }
        }
        // Both start sources are used once: they are cleared here so a retry or a later playVideo
        // does not seek to them again.
        startInfo.mOutSeekMillis = 0;
        if (startInfo.mAuthEntity != null) {
            startInfo.mAuthEntity.start_time = "";
        }

        if (!startInfo.isSeekFromOut) {
            // Resumes from the saved break point only when no outside start position was set
            // above.
            player.applyBreakPoint(startInfo.mVideoId);
        }
        // 处理切换清晰度播放异常的情况
        if (startInfo.mIsChangingSourceAsync) {
            // A seamless switch still pending when a full start runs is treated as failed, which
            // clears all the async switch fields.
            smoothSwitchDefinitionFail();
        }

        // 填充报告参数里的公共参数
        fillReportParams();
        // Without router info, the stream key falls back to definition 0 and the video
        // introduction to an empty string.
        player.setStreamKey(startInfo.mCurrentRouterInfo != null ? startInfo.mCurrentRouterInfo.definition : 0);
        String videoIntroduction = (startInfo.mCurrentRouterInfo != null) ? startInfo.mCurrentRouterInfo.videoIntroduction : "";
        // When the backup stream is in use, the first backup's introduction replaces the primary
        // one if that entry is not null.
        if (startInfo.mIsUseBackUp && startInfo.mCurrentRouterInfo != null && !CollectionUtils.isEmpty(startInfo.mCurrentRouterInfo.bakStreams)) {
            PlayAuthRouterEntity bkAuth = startInfo.mCurrentRouterInfo.bakStreams.get(0);
            if (bkAuth != null) {
                // 使用备份source的videoIntroduction
                videoIntroduction = bkAuth.videoIntroduction;
            }
        }
        player.setVideoIntroduction(videoIntroduction);

        String urlStr = startInfo.mVideoUrl;
        String proxyUrlStr = startInfo.mVideoProxyUrl;
        int p2pState = 0;
        // Sets P2P report value C from sAutoPlay on Wi-Fi or sIsLive on mobile, and 0 with no
        // network.
        if (NetworkUtils.isWifiAvailable()) {
            ReportEvents.P2pReport.P2pValue.setValueC(PlayerFlags.sAutoPlay ? 1 : 0);
        } else if (NetworkUtils.isMobileAvailable()) {
            ReportEvents.P2pReport.P2pValue.setValueC(PlayerFlags.sIsLive ? 1 : 0);
        } else {
            ReportEvents.P2pReport.P2pValue.setValueC(0);
        }
        // The player's decode mode is forced only for "H265" or "h265" on the primary stream; the
        // backup stream and other formats clear it. With no router info, the mode is left as it
        // was.
        if (startInfo.mCurrentRouterInfo != null) {
            //H265视频强制软解
            if ("H265".equals(startInfo.mCurrentRouterInfo.videoFormat) || "h265".equals(startInfo.mCurrentRouterInfo.videoFormat)) {
                if (!startInfo.mIsUseBackUp) {
                    player.setForceDecodeMode(true);
                } else {
                    player.setForceDecodeMode(false);
                }
            } else {
                player.setForceDecodeMode(false);
            }
        }
        // The backup flag is used once. It is cleared only after the introduction and decode
        // choices above have read it.
        startInfo.mIsUseBackUp = false;

        // DRM path: value A is set to 0, P2P is paused, and player reporting starts before
        // DrmHelper takes over. DrmHelper gets the VIP state and the first-level id from the
        // stored video info, or "" if there is none. Errors come back through DrmErrorReporter.
        // startPlayer is not called on this path.
        if (null != startInfo.mAuthEntity && startInfo.mAuthEntity.drmFlag == 1) {
            ReportEvents.P2pReport.P2pValue.setValueA(0);
            pauseP2pTask();
            if (null == drmHelper) {
                drmHelper = new DrmHelper();
            }
            VodReportManager.getInstance().startPlayerReport();
            PlayerInfoEntity.VideoInfo videoInfo = (PlayerInfoEntity.VideoInfo) VodPlayerState.getMoonbox().get("KEY_VIDEO_INFO");
            drmHelper.startPlay(startInfo, player, ImgoApplication.getApplication(), SessionManager.isVipUser(), videoInfo != null ? videoInfo.fstlvlId : "", new DrmErrorReporter(this));
        } else {
            // P2P is paused on Wi-Fi without sAutoPlay or on mobile without sIsLive; these are the
            // same flags that set value C above.
            if ((NetworkUtils.isWifiAvailable() && !PlayerFlags.sAutoPlay) || (NetworkUtils.isMobileAvailable() && !PlayerFlags.sIsLive)) {
                getVideoReportParams().setProxyType(ReportParams.ProxyType.NO_PROXY);
                ReportEvents.P2pReport.P2pValue.setValueX(ReportParams.ProxyType.NO_PROXY.ordinal());
                pauseP2pTask();
            } else {
                runP2pTask();
            }

            // The primary P2P task is null when there is no P2P handler.
            StreamRequest currentTask = startInfo.mPlayP2pHandler != null ? startInfo.mPlayP2pHandler.getPrimaryTask() : null;

            // Sets the proxy type. A local path with the loopback address gives LOCAL_PROXY. A
            // proxy URL that differs from the direct URL, with no task or a task in state 0, gives
            // ONLY_P2P. Anything else gives NO_PROXY.
            if (!StringUtils2.isEmptyText(startInfo.mLocalPath) && startInfo.mLocalPath.contains("127.0.0.1")) {
                getVideoReportParams().setProxyType(ReportParams.ProxyType.LOCAL_PROXY);
                ReportEvents.P2pReport.P2pValue.setValueX(ReportParams.ProxyType.LOCAL_PROXY.ordinal());
            } else if ((!TextUtils.isEmpty(proxyUrlStr) && !proxyUrlStr.equals(urlStr)) &&
                    (currentTask == null || currentTask.getState() == 0)) {
                getVideoReportParams().setProxyType(ReportParams.ProxyType.ONLY_P2P);
                ReportEvents.P2pReport.P2pValue.setValueX(ReportParams.ProxyType.ONLY_P2P.ordinal());
                ReportEvents.P2pReport.P2pValue.setValueA(1);
                // The P2P state is 2 in two cases: debug bitrate is 0 and either mp type is 1 with
                // data source type 0 or mp type is 2; or debug bitrate is 2. Otherwise it is 1.
                // For example, bitrate 0 with mp type 2 gives 2, and bitrate 1 gives 1.
                if ((DebugSettings.bitrate == 0 && ((PlayerConstants.getMpType() == 1
                        && player.getDataSourceType() == 0)
                        || PlayerConstants.getMpType() == 2))
                        || (DebugSettings.bitrate == 2)) {
                    p2pState = 2;
                } else {
                    // 采用p2p播放
                    p2pState = 1;
                }
            } else {
                getVideoReportParams().setProxyType(ReportParams.ProxyType.NO_PROXY);
                ReportEvents.P2pReport.P2pValue.setValueX(ReportParams.ProxyType.NO_PROXY.ordinal());
                ReportEvents.P2pReport.P2pValue.setValueA(0);
                // 采用普通播放
                p2pState = 0;
            }
            // The player gets the report params before reporting starts and before startPlayer
            // runs.
            player.setReportParams(startInfo.mVideoReportParams);
            VodReportManager.getInstance().startPlayerReport();
            ReportEvents.P2pReport.reportLost();
            // 开始播放并开启P2P
            player.startPlayer(p2pState, urlStr, currentTask, proxyUrlStr, startInfo.mVideoId);
        }
        return true;
    }

    /**
     * Copies fields from startInfo, the VodPlayerState store, the report manager and the barrage
     * config into the existing report params. Unlike getVideoReportParams, it creates nothing: if
     * the params are null it does nothing.
     */
    public final void fillReportParams() {
        if (startInfo != null && startInfo.mVideoReportParams != null) {
            if (startInfo.mAuthEntity != null) {
                startInfo.mVideoReportParams.setCid(startInfo.mAuthEntity.fstlvlId);
                startInfo.mVideoReportParams.setBsid(startInfo.mAuthEntity.seriesId);
                startInfo.mVideoReportParams.setIstry(startInfo.mIsInJustLook ? "1" : "0");
            }

            // The CDN host is set only when both router info and a non-empty URL info are present.
            if (startInfo.mCurrentRouterInfo != null) {
                PlayerUrlEntity urlEntity = startInfo.mUrlEntity;
                if (urlEntity != null && !TextUtils.isEmpty(urlEntity.info)) {
                    startInfo.mVideoReportParams.setCdnip(StringUtils2.getHost(urlEntity.info));
                }
            }

            PlayerInfoEntity.VideoInfo videoInfo = (PlayerInfoEntity.VideoInfo) VodPlayerState.getMoonbox().get("KEY_VIDEO_INFO");
            boolean isAutoPlay = VodPlayerState.getMoonbox().getFlag("KEY_IS_AUTO_PLAY");
            if (videoInfo != null) {
                startInfo.mVideoReportParams.setPay(videoInfo.pay + "");
            }
            startInfo.mVideoReportParams.setAcp(isAutoPlay ? "1" : "0");
            startInfo.mVideoReportParams.setRefmdid(VodReportManager.getInstance().uuidSnap);
            startInfo.mVideoReportParams.setIstry(startInfo.mIsInJustLook ? "1" : "0");
            startInfo.mVideoReportParams.setDatano(VodReportManager.getInstance().pageParam);
            startInfo.mVideoReportParams.setAbt(PathHistory.consumeRefs());
            startInfo.mVideoReportParams.setDef(String.valueOf(startInfo.getCurrentDefinition()));
            startInfo.mVideoReportParams.setBdid(startInfo.mPlId);
            // Without stored video info, the play type code is written as an empty string.
            startInfo.mVideoReportParams.setCpn(videoInfo != null ? VodReportCommonHelper.getPlayTypeCode(videoInfo.playPriority) : "");
            if (startInfo.mCurrentRouterInfo != null) {
                startInfo.mVideoReportParams.setUrl(startInfo.mCurrentRouterInfo.url + VodReportManager.getInstance().emptyText);
            }
            startInfo.mVideoReportParams.setIsad(String.valueOf(VodReportManager.getInstance().isSecondVod));
            startInfo.mVideoReportParams.setFpa(StringUtils2.toStringSafe(VodReportManager.getInstance().sessionId));     //fpa=sessionId
            startInfo.mVideoReportParams.setFpn(VodReportManager.getInstance().fpn);
            // The cf value is the player type when a big-data reporter exists, and 1 otherwise.
            startInfo.mVideoReportParams.setCf(String.valueOf(VodReportManager.getInstance().bigDataReporter != null ?
                    VodReportCommonHelper.getPlayerType() : 1));
            startInfo.mVideoReportParams.setFpid(VodReportManager.getInstance().fpa);
            // The report manager's retry counter goes into the case type;
            // onSwitchDefinitionPrepared sets this counter to 4.
            startInfo.mVideoReportParams.setCaseType(VodReportManager.getInstance().retryCounter);

            startInfo.mVideoReportParams.setPlid(startInfo.mClipId);
            startInfo.mVideoReportParams.setRetryIndex(retryIndex);
            startInfo.mVideoReportParams.setVid(startInfo.mVideoId);
            // Both barrage config switches are written as "1" or "0".
            boolean switcherOpen = ConfigManager.getInstance().isSwitcherOn();
            boolean forceOpen = ConfigManager.getInstance().isBarrageRenderingOn();
            startInfo.mVideoReportParams.setSwitcher(switcherOpen ? "1" : "0");
            startInfo.mVideoReportParams.setSubmit(forceOpen ? "1" : "0");
            startInfo.mVideoReportParams.setVideoSession(AppSession.getInstance().deviceUuid);
            startInfo.mVideoReportParams.setAp("0");
            // The sub-type is VIP-protected only when the auth entity's vipProtect equals 1.
            startInfo.mVideoReportParams.setSvtp((startInfo.mAuthEntity != null && startInfo.mAuthEntity.vipProtect == 1) ? ReportParams.SubVideoType.VOD_VIP_PROTECT : ReportParams.SubVideoType.VOD_NONE);
        }
    }

    // 将当前清晰度的格式与分辨率信息交给播放器
    public void applyDataSourceInfo() {
        // With no startInfo, the player is not touched. The player is not null-checked on the
        // paths below.
        if (startInfo == null) {
            return;
        }
        PlayAuthRouterEntity router = startInfo.mCurrentRouterInfo;
        if (router != null) {
            int videoHeight = ParseUtils.parseInt(router.videoHeight);
            int videoWidth = ParseUtils.parseInt(router.videoWidth);
            // If either dimension is zero or negative, both are sent as 0. For example, height
            // 1080 with width 0 gives 0 by 0. A positive product keeps both values.
            if (videoHeight * videoWidth <= 0) {
                videoHeight = videoWidth = 0;
            }
            player.setDataSourceInfo(new MgtvMediaPlayer.DataSourceInfo()
                    .setVideoFormat(router.videoFormat)
                    .setAudioFormat(router.audioFormat)
                    .setFileFormat(router.fileFormat)
                    .setBitRate(ParseUtils.parseInt(router.filebitrate))
                    .setVideoHeight(videoHeight)
                    .setVideoWidth(videoWidth));
        } else {
            // Null clears any format info left on the player from an earlier source.
            player.setDataSourceInfo(null);
        }
    }

    /**
     * 播放在线视频  (点播)
     */
    public final boolean playOnlineVideo() {
        // Online play needs both the auth result and a selected router, otherwise it returns false
        // without starting. The MD5 values are cleared because an earlier offline play may have
        // set them on the same params.
        if (null == startInfo.mAuthEntity || null == startInfo.mCurrentRouterInfo) {
            return false;
        }
        getVideoReportParams().setRemoteMd5(null);
        getVideoReportParams().setLocalMd5(null);
        getVideoReportParams().setVideoType(ReportParams.VideoType.VOD);
        return playVideo();
    }

    /**
     * Does nothing if DRM playback never ran.
     */
    public void releaseDrm() {
        if (null != drmHelper) {
            drmHelper.releaseSession();
        }
    }

    /**
     * Passes key data slices through to the player; nothing happens if there is no player.
     */
    public void feedData(byte[] data, int dataLen, int data_type, boolean lastSlice) {
        if (player != null) {
            player.setKeyInfoData(data, dataLen, data_type, lastSlice);
        }
    }

    /**
     * Posts at most one definition switch. The definition used before HDR is preferred. Otherwise
     * the scan looks for a lower definition in videoSources, which must be non-null when the
     * current router exists. If no lower definition exists, nothing is posted.
     */
    @WithTryCatchRuntime
    public void closeHdr() {
        // 关闭HDR：优先切回HDR之前的清晰度，否则选择低于当前的清晰度
        if (null != startInfo.mRouterEntityBeforeHDR) {
            BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(
                    BeaconBuilder.create(VodMessage.class, "ACTION_NORMAL_SWITCH_DEFINITION")
                            .withObject(startInfo.mRouterEntityBeforeHDR)
                            .build()
            );
        } else {
            PlayAuthRouterEntity currHDR = startInfo.mCurrentRouterInfo;
            if (currHDR != null) {
                // A source counts as backup only when its URL is null or blank and needPay equals
                // 1. For example, an empty URL with needPay 1 is backup; an empty URL with needPay
                // 0 is not.
                boolean isCurrentBackUp = ((currHDR.url != null && !"".equals(currHDR.url.trim())) || (currHDR.needPay != 1)) ? false : true;
                boolean isNeedCheckBackUp = true;
                PlayAuthRouterEntity lastFHD = null;
                for (PlayAuthRouterEntity source : startInfo.mAuthEntity.videoSources) {
                    if (source.definition < startInfo.mCurrentRouterInfo.definition) {
                        // Keeps the first lower-definition source in list order, to use as a
                        // fallback.
                        if (null == lastFHD) {
                            lastFHD = source;
                        }
                        if (isNeedCheckBackUp) {
                            boolean currFHDBackUp = ((source.url != null && !"".equals(source.url.trim())) || (source.needPay != 1)) ? false : true;
                            // Switches to the first lower source whose backup status matches the
                            // current one. For example, with current 4 (not backup) and sources 3
                            // (backup) then 2 (not backup), the target is 2.
                            if (currFHDBackUp == isCurrentBackUp) {
                                isNeedCheckBackUp = false;
                                BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(
                                        BeaconBuilder.create(VodMessage.class, "ACTION_NORMAL_SWITCH_DEFINITION")
                                                .withObject(source)
                                                .build()
                                );
                                break;
                            }
                        }
                    }
                }
                // If no lower source has a matching backup status, the first lower source found is
                // used.
                if (isNeedCheckBackUp && null != lastFHD) {
                    BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(
                            BeaconBuilder.create(VodMessage.class, "ACTION_NORMAL_SWITCH_DEFINITION")
                                    .withObject(lastFHD)
                                    .build()
                    );
                }
            }
        }
    }

    /**
     * Pausing and resuming P2P both need a handler and router info; the task is keyed by video id
     * and current definition.
     */
    public void pauseP2pTask() {
        if (null != startInfo && null != startInfo.mPlayP2pHandler && null != startInfo.mCurrentRouterInfo) {
            startInfo.mPlayP2pHandler.pauseP2pTask(startInfo.mVideoId, startInfo.mCurrentRouterInfo.definition);
        }
    }

    public void runP2pTask() {
        if (null != startInfo && null != startInfo.mPlayP2pHandler && null != startInfo.mCurrentRouterInfo) {
            startInfo.mPlayP2pHandler.runP2pTask(startInfo.mVideoId, startInfo.mCurrentRouterInfo.definition);
        }
    }

    /**
     * Maps definitions 0 to 4 to string resources. Any other value gives null, because a
     * SparseArray returns null for a missing key.
     */
    @WithTryCatchRuntime
    private String getDefinitionName(int definition) {
        SparseArray<String> definitionArray = new SparseArray<>();
        definitionArray.put(0, AppContext.getContext().getResources().getString(ResourceIds.StringIds.definition_0));
        definitionArray.put(1, AppContext.getContext().getResources().getString(ResourceIds.StringIds.definition_1));
        definitionArray.put(2, AppContext.getContext().getResources().getString(ResourceIds.StringIds.definition_2));
        definitionArray.put(3, AppContext.getContext().getResources().getString(ResourceIds.StringIds.definition_3));
        definitionArray.put(4, AppContext.getContext().getResources().getString(ResourceIds.StringIds.definition_4));
        return definitionArray.get(definition);
    }

    /**
     * Creates the params on first use and stores them on startInfo. Without startInfo, it returns
     * a new object that is not stored, so values set on it are lost.
     */
    public final ReportParams getVideoReportParams() {
        if (startInfo == null) {
            return new ReportParams();
        }
        if (startInfo.mVideoReportParams == null) {
            startInfo.mVideoReportParams = new ReportParams();
        }
        return startInfo.mVideoReportParams;
    }

    /**
     * Builds a seamless-switch source from the async switch fields. The direct URL is used in both
     * URL slots, so the proxy is bypassed. The target definition is 0 when no async router exists.
     * The audio format is taken from the current router, not the target.
     */
    public void smoothPlayVideo() { // 无缝切换播放
        LogController.logDebug("00", TAG, "[SmoothSwitch]smoothPlayVideo: IN");
        int target, source = startInfo.getCurrentDefinition();
        if (startInfo.mAsyncIngRouterEntity != null) {
            target = startInfo.mAsyncIngRouterEntity.definition;
        } else {
            target = 0;
        }
        LogController.logDebug("00", TAG, "[SmoothSwitch]smoothPlayVideo: srcDef=" + source + ", dstDef=" + target + ", url=" + startInfo.mAsyncProxyUrl);
        String url = startInfo.mAsyncUrl;// 使用直链播放，不走代理
        boolean lastRetry = startInfo.mAsyncIsLastRetry;
        LogController.logDebug("00", TAG, "[SmoothSwitch]smoothPlayVideo: curRetry=" + "" + ", isLastRetry=" + lastRetry);
        SmoothMediaSource source2 = new SmoothMediaSource(0, url, url);
        source2.setSwitchMod(0);
        source2.setLastRetry(lastRetry);
        if (startInfo.mCurrentRouterInfo != null) {
            source2.setAudioFormat(startInfo.mCurrentRouterInfo.audioFormat);
        }
        source2.setFileFormat("HLS-FMP4");
        source2.setVid(startInfo.mVideoId);
        source2.setDef(String.valueOf(target));
        source2.setTsFlowTag(FlowReportHelper.getTsFlowTag(url));
        player.switchSmoothSource(source2);
    }

    /**
     * The promotion runs only if the async target still exists. Then it marks the switch prepared,
     * reports render start once, and sets the retry counter that the next fillReportParams writes
     * as the case type.
     */
    @WithTryCatchRuntime
    public void onSwitchDefinitionPrepared() {
        LogController.logDebug("00", TAG, "[SmoothSwitch]onSwitchDefinitionPrepared: IN");
        if (startInfo.mAsyncIngRouterEntity != null) {
            switchDefChangeResetInfo();
            startInfo.mIsAsyncPrepared = true;

            VodReportManager.getInstance().onPlayRenderStart(); // 无缝切换后执行一次上报
            VodReportManager.getInstance().retryCounter = 4;
        }
    }

    /**
     * Ends a seamless switch as failed: it drops the target definition's P2P task and shows the
     * tip with false, but only if a current router exists. It then clears the async target, URL
     * entity and both URLs. playVideo also calls it for a switch that is still pending.
     */
    @WithTryCatchRuntime
    public void smoothSwitchDefinitionFail() {
        LogController.logError("00", TAG, "[SmoothSwitch]showToastOnSwitchDefFailed: IN 无缝切码率最终失败");
        startInfo.mIsChangingSourceAsync = false;
        if (null != startInfo.mPlayP2pHandler && null != startInfo.mAsyncIngRouterEntity) {
            startInfo.mPlayP2pHandler.removeTaskByVid(startInfo.mVideoId, startInfo.mAsyncIngRouterEntity.definition);
        }
        LogController.logDebug("00", TAG, "[SmoothSwitch]showToastOnSwitchDefFailed: 目标清晰度数据：" + startInfo.mAsyncIngRouterEntity);
        LogController.logDebug("00", TAG, "[SmoothSwitch]showToastOnSwitchDefFailed: 现有清晰度数据：" + startInfo.mCurrentRouterInfo);
        if (null != startInfo.mCurrentRouterInfo) {
            // 通知外层显示无缝切换提示
            BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(
                    BeaconBuilder.create(VodMessage.class, "VOD_SHOW_SMOOTH_SWITCH_TIP")
                            .withBoolean(false)
                            .build()
            );
        }
        startInfo.mAsyncIngRouterEntity = null;
        startInfo.mAsyncIngUrlEntity = null;
        startInfo.mAsyncUrl = null;
        startInfo.mAsyncProxyUrl = null;
    }

    @WithTryCatchRuntime
    public void switchDefChangeResetInfo() {
        LogController.logDebug("00", TAG, "[SmoothSwitch]changeTargetInfo: IN");
        if (startInfo.mAsyncIngRouterEntity != null && startInfo.mPlayP2pHandler != null) {
            if (null != startInfo.mCurrentRouterInfo && startInfo.mAsyncIngRouterEntity.definition != startInfo.mCurrentRouterInfo.definition) {
                startInfo.mPlayP2pHandler.removeTaskByVid(startInfo.mVideoId, startInfo.getCurrentDefinition());
            }
        }
        if (startInfo.mAsyncIngRouterEntity != null) {
            // The async URL entity, the URLs and the router become the current ones. The HDR flag
            // is cleared, and the new definition is saved as the "video_definition" preference.
            startInfo.mUrlEntity = startInfo.mAsyncIngUrlEntity;// 异步清晰度切换的数据赋值给正常参数
            startInfo.mVideoUrl = startInfo.mAsyncUrl;
            startInfo.mVideoProxyUrl = startInfo.mAsyncProxyUrl;
            startInfo.mCurrentRouterInfo = startInfo.mAsyncIngRouterEntity;
            VodPlayerState.getMoonbox().put("KEY_IS_HDR_ING", false);
            PrefsKeys.putInt("video_definition", startInfo.mAsyncIngRouterEntity.definition);

            // Runs last, because the lines above still read the async switch fields.
            startInfo.resetSwitchDefinitionData(); // 清理切换清晰度的数据
        }
    }
}
