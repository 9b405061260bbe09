/*
 * Prepares and starts video-on-demand playback of one PlayStartInfo on an MGVodPlayerView, and
 * carries out definition switches for it. preStartPlay chooses between online playback and a
 * downloaded file. Both usually end in playVideo, which picks the start position and decoder mode
 * and fills the report parameters. It then either hands off to DrmHelper or picks a proxy type and
 * starts the view. A downloaded file whose definition differs from the current one triggers a
 * switch event instead. Smooth switches run through smoothPlayVideo, then
 * onSwitchDefinitionPrepared on success or smoothSwitchDefinitionFail on failure. All of this
 * reads and rewrites shared mutable state in PlayStartInfo and in the VodReportManager singleton.
 */
package com.rallerel.oversea.play.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.rallerel.imgo.global.GifUrlProceed;
import com.rallerel.media.config.NetPlayConfigV3;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.report.ReportParams;
import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.report.VodReportCommonHelper;
import com.rallerel.oversea.play.report.VodReportManager;
import com.rallerel.oversea.lansaza.MGVodPlayerView;
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager;
import com.rallerel.oversea.lansaza.drm.DrmHelper;
import com.rallerel.oversea.lansaza.effect.AudioEffectManager;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.p2p.P2pFlowTag;
import com.rallerel.oversea.report.PlayerTracker;
import com.rallerel.oversea.session.global.SessionManager;
import com.rallerel.oversea.starter.ImgoApplication;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.easydatasource.p2p.ImgoP2pTask;
import com.cyvenor.mgfp.beacon.BeaconCenter;
import com.cyvenor.mgfp.beacon.GridOffsetInvocation;

import abtest.AbTestConfig;

import com.rallerel.imgo.AppContextHolder;

import event.BeaconEvent;
import event.GlobalDataStore;

import log.Logger;

import proxy.ProxyConfig;

import session.SessionInfo;

import report.StepLog;

import urlproceed.CircleImageUrlProceed;

import util.KeyFrameFileNamer;
import util.ListUtils;
import util.NetworkUtil;
import util.PrefsUtil;
import app.util7.StringUtils2;

/**
 * 播放辅助类
 */
public class VodVideoHelper {
    public static final String TAG = "VodVideoHelper";

    public Context context;
    public MGVodPlayerView playerView;

    /**
     * Mutable playback state that almost every method reads and rewrites. Only preStartPlay,
     * getReportParams, fillReportParams, updateDataSourceInfo, startP2p and pauseP2p check it for
     * null.
     */
    public PlayStartInfo playStartInfo;
    /**
     * Holds the retry count from the latest preStartPlay call; fillReportParams copies it into the
     * report.
     */
    public int retryIndex;

    /**
     * Created on the first play whose auth data carries drmFlag 1, then reused by later DRM plays
     * of this helper.
     */
    public DrmHelper drmHelper;

    public VodVideoHelper(MGVodPlayerView playerView, PlayStartInfo playInfo) {
        this.playerView = playerView;
        playStartInfo = playInfo;
        context = playerView.getContext();
    }

    /**
     * Does nothing until a DRM play has created drmHelper.
     */
    public void releaseDrm() {
        if (drmHelper != null) {
            drmHelper.release();
        }
    }

    /**
     * Leaves HDR. If a router was saved before HDR, it switches back to that one. Otherwise it
     * picks a lower definition whose paid status matches the current one, falling back to any
     * lower one.
     */
    @WithTryCatchRuntime
    public void closeHdr() {
        /**
         * 还原为hdr之前的清晰度连播
         */
        if (playStartInfo.mRouterEntityBeforeHDR != null) {
            BeaconCenter.get(BeaconEvent.class).post((BeaconEvent) GridOffsetInvocation
                    .obtain(BeaconEvent.class, "ACTION_NORMAL_SWITCH_DEFINITION")
                    .withRouter(playStartInfo.mRouterEntityBeforeHDR).build());
        } else {
            if (playStartInfo.mCurrentRouterInfo != null) {
                // A source counts as VIP-only when its URL is null or blank and needPay is 1. For
                // example, url "  " with needPay 1 is VIP-only, but a real URL with needPay 1 is
                // not.
                boolean hasVip = (playStartInfo.mCurrentRouterInfo.url == null
                        || "".equals(playStartInfo.mCurrentRouterInfo.url.trim()))
                        && playStartInfo.mCurrentRouterInfo.needPay == 1;
                boolean find = false;
                PlayAuthRouterEntity target = null;
                // Sources are walked in list order, skipping any at or above the current
                // definition. target keeps the first lower source as a fallback, and the first
                // lower source with matching VIP status wins. Example: current 4 (VIP-only),
                // sources [4, 3 free, 2 VIP-only] gives target 3 and posts a switch to 2.
                for (PlayAuthRouterEntity tmpEntity : playStartInfo.mAuthEntity.videoSources) {
                    if (tmpEntity.definition >= playStartInfo.mCurrentRouterInfo.definition) {
                        continue;
                    }
                    if (target == null) {
                        target = tmpEntity;
                    }
                    boolean tmpVip = (tmpEntity.url == null
                            || "".equals(tmpEntity.url.trim()))
                            && tmpEntity.needPay == 1;
                    if (tmpVip == hasVip) {
                        BeaconCenter.get(BeaconEvent.class).post((BeaconEvent) GridOffsetInvocation
                                .obtain(BeaconEvent.class, "ACTION_NORMAL_SWITCH_DEFINITION")
                                .withRouter(tmpEntity).build());
                        find = true;
                        break;
                    }
                }
                // 如果都不是一样的会员类型，则降序找一个
                if (!find && target != null) {
                    BeaconCenter.get(BeaconEvent.class).post((BeaconEvent) GridOffsetInvocation
                            .obtain(BeaconEvent.class, "ACTION_NORMAL_SWITCH_DEFINITION")
                            .withRouter(target).build());
                }
            }
        }
    }

    /**
     * Maps definitions 0 to 4 to localized names, building the table afresh on every call. Any
     * other value gets null from SparseArray.get.
     */
    @WithTryCatchRuntime
    private String getDefinitionName(int definition) {
        SparseArray<String> definitionName = new SparseArray<>();
        definitionName.put(0, AppContextHolder.getContext().getResources().getString(PlayResources.StringRes.definition_0));
        definitionName.put(1, AppContextHolder.getContext().getResources().getString(PlayResources.StringRes.definition_1));
        definitionName.put(2, AppContextHolder.getContext().getResources().getString(PlayResources.StringRes.definition_2));
        definitionName.put(3, AppContextHolder.getContext().getResources().getString(PlayResources.StringRes.definition_3));
        definitionName.put(4, AppContextHolder.getContext().getResources().getString(PlayResources.StringRes.definition_4));
        return definitionName.get(definition);
    }

    /**
     * Runs only while a smooth switch is in flight, which is when mAsyncIngRouterEntity is set. It
     * first commits the async URLs and router as current, then marks the switch as prepared, then
     * moves the render-start timing.
     */
    @WithTryCatchRuntime
    public void onSwitchDefinitionPrepared() {
        Logger.d("00", TAG, "[SmoothSwitch]onSwitchDefinitionPrepared: IN");
        if (playStartInfo.mAsyncIngRouterEntity != null) {
            // 重置播放信息
            switchDefChangeResetInfo();
            // 切换标记调整为异步准备完成
            playStartInfo.mIsAsyncPrepared = true;
            // 启动测量时机调整
            VodReportManager.getInstance().onPlayRenderStart();
            // This caseType is copied into the report by the next fillReportParams.
            VodReportManager.getInstance().caseType = 4;
        }
    }

    /**
     * Abandons an in-flight smooth switch. It clears the changing flag, drops the P2P task started
     * for the target definition, and posts the switch tip event with false if a current router
     * exists. Finally it clears all four async fields, so a late onSwitchDefinitionPrepared finds
     * nothing to commit.
     */
    @WithTryCatchRuntime
    public void smoothSwitchDefinitionFail() {
        Logger.e("00", TAG, "[SmoothSwitch]showToastOnSwitchDefFailed: IN 无缝切码率最终失败");
        playStartInfo.mIsChangingSourceAsync = false;
        if (playStartInfo.mPlayP2pHandler != null && playStartInfo.mAsyncIngRouterEntity != null) {
            playStartInfo.mPlayP2pHandler.removeP2pTask(playStartInfo.mVideoId, playStartInfo.mAsyncIngRouterEntity.definition);
        }
        Logger.d("00", TAG, "[SmoothSwitch]showToastOnSwitchDefFailed: 目标清晰度数据：" + playStartInfo.mAsyncIngRouterEntity);
        Logger.d("00", TAG, "[SmoothSwitch]showToastOnSwitchDefFailed: 现有清晰度数据：" + playStartInfo.mCurrentRouterInfo);
        if (playStartInfo.mCurrentRouterInfo != null) {
            BeaconCenter.get(BeaconEvent.class).post((BeaconEvent) GridOffsetInvocation
                    .obtain(BeaconEvent.class, "VOD_SHOW_SMOOTH_SWITCH_TIP").withBoolean(false).build());
        }
        // These resets come after the logging and the P2P removal above, both of which read the
        // target router.
        playStartInfo.mAsyncIngRouterEntity = null;
        playStartInfo.mAsyncIngUrlEntity = null;
        playStartInfo.mAsyncUrl = null;
        playStartInfo.mAsyncProxyUrl = null;
    }

    /**
     * 数据预处理
     *
     * @param retryCount
     * @return
     */
    @WithTryCatchRuntime
    public boolean preStartPlay(int retryCount) {
        // Stored before the null check, so the retry count is kept even when this returns false.
        retryIndex = retryCount;
        if (playStartInfo == null) {
            Logger.i("00", getClass().getSimpleName(), "点播三层playVideo mPlayStartInfo 相关参数 == null");
            return false;
        }
        // A download record is not enough on its own: an empty local path also sends playback
        // online.
        if (playStartInfo.mDownloadInfo == null || TextUtils.isEmpty(playStartInfo.mLocalPath)) {
            return playOnlineVideo();
        } else {
            return playLocalVideo();
        }
    }

    /**
     * Needs both auth data and a chosen router. The MD5 values are cleared so a previous local
     * play's checksums don't leak into this report.
     */
    public final boolean playOnlineVideo() {
        if (playStartInfo.mAuthEntity == null || playStartInfo.mCurrentRouterInfo == null) {
            return false;
        }
        getReportParams().setRemoteMd5(null);
        getReportParams().setLocalMd5(null);
        getReportParams().setVideoType(ReportParams.VideoType.VOD);
        return playVideo();
    }

    public final boolean playLocalVideo() {
        VodReportManager.getInstance().dataType = 3;
        // Plays the file directly on an offline start, or when the download's definition equals
        // the current one. Otherwise it only requests a definition switch.
        if (playStartInfo.mIsOfflineStartPlay || playStartInfo.mDownloadInfo.definition == playStartInfo.getCurrentDefinition()) {
            // With no router (for example on an offline start), a minimal one is built from the
            // download so later reads of mCurrentRouterInfo work. Its name falls back to
            // getDefinitionName.
            if (playStartInfo.mCurrentRouterInfo == null) {
                PlayAuthRouterEntity entity = new PlayAuthRouterEntity();
                entity.definition = playStartInfo.mDownloadInfo.definition;
                entity.name = playStartInfo.mDownloadInfo.definitionName;
                if (TextUtils.isEmpty(entity.name)) {
                    entity.name = getDefinitionName(entity.definition);
                }
                playStartInfo.mCurrentRouterInfo = entity;
                GlobalDataStore.getInstance().put("KEY_IS_HDR_ING", false);
            }
            playStartInfo.mVideoId = playStartInfo.mDownloadInfo.videoId + "";
            playStartInfo.mClipId = playStartInfo.mDownloadInfo.clipId;
            playStartInfo.mPlId = playStartInfo.mDownloadInfo.plId;
            playStartInfo.mVideoUrl = playStartInfo.mVideoProxyUrl = playStartInfo.mLocalPath;
            playStartInfo.mIsInJustLook = false;
            playStartInfo.mIsForceLocalByDef = false;
            // playVideo sets the stream key again from mCurrentRouterInfo, which can differ from
            // the download's definition on an offline start with an existing router.
            playerView.setStreamKey(playStartInfo.mDownloadInfo.definition);
            getReportParams().setRemoteMd5(playStartInfo.mDownloadInfo.remoteMd5);
            getReportParams().setLocalMd5(playStartInfo.mDownloadInfo.localMd5);
            getReportParams().setVideoType(ReportParams.VideoType.LOCAL);
            Logger.i("00", getClass().getSimpleName(), "playVideo");
            if (VodReportManager.getInstance().playWay == 1) {
                VodReportManager.getInstance().offlinePlay = true;
                PlayerTracker.Stage.record("VOD-Offline", "start");
            }
            return playVideo();
        } else {
            // Looks for the router matching the download's definition; the last match wins. If
            // none is found, the switch event carries a null router next to the definition number.
            PlayAuthRouterEntity entity = null;
            if (playStartInfo.mAuthEntity != null && !ListUtils.isEmpty(playStartInfo.mAuthEntity.videoSources)) {
                for (PlayAuthRouterEntity entity1 : playStartInfo.mAuthEntity.videoSources) {
                    if (entity1 != null && entity1.definition == playStartInfo.mDownloadInfo.definition.intValue()) {
                        entity = entity1;
                    }
                }
            }
            playStartInfo.mIsForceLocalByDef = true;
            BeaconCenter.get(BeaconEvent.class).post((BeaconEvent) GridOffsetInvocation
                    .obtain(BeaconEvent.class, "ACTION_NORMAL_SWITCH_DEFINITION")
                    .withInt(playStartInfo.mDownloadInfo.definition)
                    .withRouter(entity).build());
            // Returns false because this call starts no playback.
            return false;
        }
    }

    /**
     * P2P tasks are keyed by video id plus the current definition. Both helpers do nothing without
     * a handler or a current router.
     */
    public void startP2p() {
        if (playStartInfo == null || playStartInfo.mPlayP2pHandler == null || playStartInfo.mCurrentRouterInfo == null) {
            return;
        }
        playStartInfo.mPlayP2pHandler.runP2pTask(playStartInfo.mVideoId, playStartInfo.mCurrentRouterInfo.definition);
    }

    public void pauseP2p() {
        if (playStartInfo == null || playStartInfo.mPlayP2pHandler == null || playStartInfo.mCurrentRouterInfo == null) {
            return;
        }
        playStartInfo.mPlayP2pHandler.pauseP2pTask(playStartInfo.mVideoId, playStartInfo.mCurrentRouterInfo.definition);
    }

    /**
     * Reports 0 when there is no player view.
     */
    public int getStartPosMs() {
        if (playerView != null) {
            return playerView.getStartPosMs();
        } else {
            return 0;
        }
    }

    /**
     * PCM data is dropped silently when there is no player view.
     */
    public void sendPcmData(byte[] pcmData, int offsetInBytes, int sizeInBytes, boolean buildAec) {
        if (playerView != null) {
            playerView.sendPcmData(pcmData, offsetInBytes, sizeInBytes, buildAec);
        }
    }


    /**
     * Works through several steps in order: start position, history seek, cancelling a pending
     * smooth switch, report fill, stream key, description, decoder mode. Then it takes either the
     * DRM path or the proxy/P2P path.
     */
    @StepLog(bid = "01", isCompleteLog = false, isPublic = true, step = "20")
    @WithTryCatchRuntime
    private boolean playVideo() {
        Logger.i("00", getClass().getSimpleName(), "点播三层playVideo" + "name:" + playStartInfo.mVideoName + ",url:" + playStartInfo.mVideoUrl + ",proxyUrl:" + playStartInfo.mVideoProxyUrl + ",videoId:" + playStartInfo.mVideoId);
        // Moves playWay from 2 to 3 unless VodReportManager has locked it.
        if (VodReportManager.getInstance().playWay == 2 && !VodReportManager.getInstance().playWayLocked) {
            VodReportManager.getInstance().playWay = 3;
        }

        //填充数据源信息
        updateDataSourceInfo();

        // 设置音频特效配置
        if (NetPlayConfigV3.isWanosAudioEnable() && playerView != null) {
            // With Wanos audio on, the cached effect config is applied. If it is missing or empty,
            // a re-download starts instead and this play goes ahead without it.
            byte[] config = AudioEffectManager.getInstance().getConfigStr();
            if (config != null && config.length > 0) {
                playerView.setAudioEffectConfig(config);
            } else {
                AudioEffectManager.getInstance().reStartDownConfigTxt();
            }
        }

        int outStartSec = 0;
        // start_time from auth data, or "0" without auth data, is read as whole seconds and
        // multiplied by 1000. For example, "90" gives setStartPosMs(90000); zero or negative
        // values fall through to the external seek.
        int savePosMills = KeyFrameFileNamer.toInt(playStartInfo.mAuthEntity != null ? playStartInfo.mAuthEntity.start_time : "0", -1);
        playStartInfo.isSeekFromOut = false;

        // 接口中的优先级高于外部快进时间
        if (savePosMills > 0) {
            outStartSec = savePosMills;
            playerView.setStartPosMs(outStartSec * 1000);
            playStartInfo.isSeekFromOut = true;
        } else {
            if (playStartInfo.mOutSeekMillis > 0) {
                //在只看VIP播放界面内,只允许快进至5分钟(外部),历播快进不受限制
                if (!playStartInfo.mIsInJustLook || playStartInfo.mOutSeekMillis / 1000 < 300) {
                    playerView.setStartPosMs(playStartInfo.mOutSeekMillis);
                    playStartInfo.isSeekFromOut = true;
                }
            }
        }

        // Both seek sources are consumed here, so a retry with the same PlayStartInfo does not
        // seek again.
        playStartInfo.mOutSeekMillis = 0;
        if (playStartInfo.mAuthEntity != null) {
            playStartInfo.mAuthEntity.start_time = "";
        }

        //外部应该跳进度播历,先屏蔽播历
        if (!playStartInfo.isSeekFromOut) {
            playerView.seekToHistory(playStartInfo.mVideoId);
        }

        // Starting normally while a smooth switch is pending cancels that switch, including its
        // P2P task and async fields.
        if (playStartInfo.mIsChangingSourceAsync) {
            smoothSwitchDefinitionFail();
        }

        // fillReportParams writes only into an existing mVideoReportParams. playOnlineVideo and
        // the direct branch of playLocalVideo create it first through getReportParams.
        fillReportParams();

        int definition = playStartInfo.mCurrentRouterInfo == null ? 0 : playStartInfo.mCurrentRouterInfo.definition;
        playerView.setStreamKey(definition);
        String description = playStartInfo.mCurrentRouterInfo == null ? "" : playStartInfo.mCurrentRouterInfo.videoIntroduction;
        // On the backup stream, the first backup entry's introduction replaces the main one when
        // that entry is not null.
        if (playStartInfo.mIsUseBackUp && playStartInfo.mCurrentRouterInfo != null && !ListUtils.isEmpty(playStartInfo.mCurrentRouterInfo.bakStreams)) {
            PlayAuthRouterEntity backStream = playStartInfo.mCurrentRouterInfo.bakStreams.get(0);
            if (backStream != null) {
                description = backStream.videoIntroduction;
            }
        }
        playerView.setVideoIntroduction(description);
        String url = playStartInfo.mVideoUrl;
        String proxyUrl = playStartInfo.mVideoProxyUrl;
        // Records whether the user confirmed playback on mobile or other networks; any other
        // network always records 0.
        if (NetworkUtil.isMobile()) {
            PlayerTracker.Start.Params.setNetworkConfirmed(GifUrlProceed.mobilePlayConfirmed ? 1 : 0);
        } else if (NetworkUtil.isOtherNet()) {
            PlayerTracker.Start.Params.setNetworkConfirmed(GifUrlProceed.otherNetPlayConfirmed ? 1 : 0);
        } else {
            PlayerTracker.Start.Params.setNetworkConfirmed(0);
        }
        //设置是否使用播放器硬解码
        if (playStartInfo.mCurrentRouterInfo != null) {
            // Only an H265 main stream sets the forced decode mode to true; a backup stream or any
            // other format gets false. Without a router the mode is left unchanged.
            if ("H265".equals(playStartInfo.mCurrentRouterInfo.videoFormat)
                    || "h265".equals(playStartInfo.mCurrentRouterInfo.videoFormat)) {
                if (playStartInfo.mIsUseBackUp) {
                    playerView.setForceDecodeMode(false);
                } else {
                    playerView.setForceDecodeMode(true);
                }
            } else {
                playerView.setForceDecodeMode(false);
            }
        }
        // The backup flag is consumed here, so the next start uses the main stream unless the flag
        // is set again.
        playStartInfo.mIsUseBackUp = false;
        // DRM content skips P2P and the proxy-type choice below. P2P is paused and reported as
        // unused, and DrmHelper receives the view, the session ticket, the first-level id and a
        // DrmListener that turns errors into error-view events.
        if (playStartInfo.mAuthEntity != null && playStartInfo.mAuthEntity.drmFlag == 1) {
            PlayerTracker.Start.Params.setP2pUsed(0);
            pauseP2p();
            if (drmHelper == null) {
                drmHelper = new DrmHelper();
            }
            VodReportManager.getInstance().startPlayerReport();
            PlayerInfoEntity.VideoInfo video = (PlayerInfoEntity.VideoInfo) GlobalDataStore.getInstance().get("KEY_VIDEO_INFO");
            drmHelper.startPlay(playStartInfo, playerView, ImgoApplication.getApplication(), SessionManager.getTicket(), video != null ? video.fstlvlId : "", new DrmListener(this));
        } else {
            // 启动p2p
            boolean allowP2PEnable = !((NetworkUtil.isMobile() && !GifUrlProceed.mobilePlayConfirmed)
                    || (NetworkUtil.isOtherNet() && !GifUrlProceed.otherNetPlayConfirmed));
            if (allowP2PEnable) {
                startP2p();
            } else {
                getReportParams().setProxyType(ReportParams.ProxyType.NO_PROXY);
                PlayerTracker.Start.Params.setProxyType(ReportParams.ProxyType.NO_PROXY.ordinal());
                pauseP2p();
            }
            ImgoP2pTask p2pTask = playStartInfo.mPlayP2pHandler == null ? null : playStartInfo.mPlayP2pHandler.getCurrentTask();
            int type;
            // type is 0 for a local proxy path or for direct play. It is 1 or 2 when a proxy URL
            // that differs from url exists and the P2P task is absent or has status 0.
            if (!StringUtils2.isEmpty(playStartInfo.mLocalPath) && playStartInfo.mLocalPath.contains("127.0.0.1")) {
                getReportParams().setProxyType(ReportParams.ProxyType.LOCAL_PROXY);
                PlayerTracker.Start.Params.setProxyType(ReportParams.ProxyType.LOCAL_PROXY.ordinal());
                type = 0;
            } else if (!TextUtils.isEmpty(proxyUrl) && !proxyUrl.equals(url) && (p2pTask == null || p2pTask.getStatus() == 0)) {
                getReportParams().setProxyType(ReportParams.ProxyType.ONLY_P2P);
                PlayerTracker.Start.Params.setProxyType(ReportParams.ProxyType.ONLY_P2P.ordinal());
                PlayerTracker.Start.Params.setP2pUsed(1);
                // Mode 0 picks 2 for proxy level 2, or for level 1 with data source type 0, and 1
                // otherwise. Mode 2 always picks 2, and every other mode picks 1.
                if (ProxyConfig.mode == 0) {
                    if ((CircleImageUrlProceed.getProxyLevel() == 1 && playerView.getDataSourceType() == 0)
                            || CircleImageUrlProceed.getProxyLevel() == 2) {
                        type = 2;
                    } else {
                        type = 1;
                    }
                } else if (ProxyConfig.mode == 2) {
                    type = 2;
                } else {
                    type = 1;
                }
            } else {
                getReportParams().setProxyType(ReportParams.ProxyType.NO_PROXY);
                PlayerTracker.Start.Params.setProxyType(ReportParams.ProxyType.NO_PROXY.ordinal());
                PlayerTracker.Start.Params.setP2pUsed(0);
                type = 0;
            }
            // Report params reach the view before the start report and tracker begin, and both of
            // those come before startPlayVideo.
            playerView.setReportParams(playStartInfo.mVideoReportParams);
            //播放器开始构建
            VodReportManager.getInstance().startPlayerReport();
            PlayerTracker.Start.begin();
            playerView.startPlayVideo(type, url, p2pTask, proxyUrl, playStartInfo.mVideoId);
        }
        // Returns true on both paths, once playback has been handed to DrmHelper or to the player
        // view.
        return true;
    }

    /**
     * Without playStartInfo it returns a throwaway instance, so setters called on it are lost.
     * Otherwise one instance is created lazily and stored, so all callers share it.
     */
    public final ReportParams getReportParams() {
        if (playStartInfo == null) {
            return new ReportParams();
        }
        if (playStartInfo.mVideoReportParams == null) {
            playStartInfo.mVideoReportParams = new ReportParams();
        }
        return playStartInfo.mVideoReportParams;
    }

    /**
     * Commits the pending switch. It drops the old definition's P2P task when that differs from
     * the target. It then promotes the async URL entity, URLs and router to current, clears the
     * HDR flag, saves the target definition and resets the switch data. The P2P removal runs
     * before mCurrentRouterInfo is replaced.
     */
    @WithTryCatchRuntime
    public void switchDefChangeResetInfo() {
        Logger.d("00", TAG, "[SmoothSwitch]changeTargetInfo: IN");
        if (playStartInfo.mAsyncIngRouterEntity != null) {
            if (playStartInfo.mPlayP2pHandler != null && playStartInfo.mCurrentRouterInfo != null
                    && playStartInfo.mAsyncIngRouterEntity.definition != playStartInfo.mCurrentRouterInfo.definition) {
                playStartInfo.mPlayP2pHandler.removeP2pTask(playStartInfo.mVideoId, playStartInfo.getCurrentDefinition());
            }
            // 填充数据
            playStartInfo.mUrlEntity = playStartInfo.mAsyncIngUrlEntity;
            playStartInfo.mVideoUrl = playStartInfo.mAsyncUrl;
            playStartInfo.mVideoProxyUrl = playStartInfo.mAsyncProxyUrl;
            playStartInfo.mCurrentRouterInfo = playStartInfo.mAsyncIngRouterEntity;
            GlobalDataStore.getInstance().put("KEY_IS_HDR_ING", Boolean.FALSE);
            // The target definition is saved in preferences under video_definition.
            PrefsUtil.putInt("video_definition", playStartInfo.mAsyncIngRouterEntity.definition);
            playStartInfo.resetSwitchDefinitionData();
        }
    }

    /**
     * Copies values from auth data, the current URL entity and router, the global video info, the
     * VodReportManager singleton, A/B params and barrage config into the report. Istry is set a
     * second time below so it is filled even without auth data.
     */
    public final void fillReportParams() {
        if (playStartInfo != null && playStartInfo.mVideoReportParams != null) {
            if (playStartInfo.mAuthEntity != null) {
                playStartInfo.mVideoReportParams.setCid(playStartInfo.mAuthEntity.fstlvlId);
                playStartInfo.mVideoReportParams.setBsid(playStartInfo.mAuthEntity.seriesId);
                playStartInfo.mVideoReportParams.setIstry(playStartInfo.mIsInJustLook ? "1" : "0");
            }
            if (playStartInfo.mCurrentRouterInfo != null) {
                //CDN解析之后,赋值CDN IP
                if (playStartInfo.mUrlEntity != null && !TextUtils.isEmpty(playStartInfo.mUrlEntity.info)) {
                    // The CDN IP reported is the host part of the URL entity's info string.
                    playStartInfo.mVideoReportParams.setCdnip(StringUtils2.getHost(playStartInfo.mUrlEntity.info));
                }
            }
            PlayerInfoEntity.VideoInfo videoInfo = (PlayerInfoEntity.VideoInfo) GlobalDataStore.getInstance().get("KEY_VIDEO_INFO");
            boolean isAutoPlay = GlobalDataStore.getInstance().getBoolean("KEY_IS_AUTO_PLAY");
            if (videoInfo != null) {
                playStartInfo.mVideoReportParams.setPay(videoInfo.pay + "");
            }
            playStartInfo.mVideoReportParams.setAcp(isAutoPlay ? "1" : "0");
            playStartInfo.mVideoReportParams.setRefmdid(VodReportManager.getInstance().refMdid);
            playStartInfo.mVideoReportParams.setIstry(playStartInfo.mIsInJustLook ? "1" : "0");
            playStartInfo.mVideoReportParams.setDatano(VodReportManager.getInstance().dataNo);
            playStartInfo.mVideoReportParams.setAbt(AbTestConfig.getParams());
            playStartInfo.mVideoReportParams.setDef(playStartInfo.getCurrentDefinition() + "");

            playStartInfo.mVideoReportParams.setBdid(playStartInfo.mPlId);
            playStartInfo.mVideoReportParams.setCpn(videoInfo != null ? VodReportCommonHelper.mapPlayListType(videoInfo.playPriority) : "");
            if (playStartInfo.mCurrentRouterInfo != null) {
                playStartInfo.mVideoReportParams.setUrl(playStartInfo.mCurrentRouterInfo.url + VodReportManager.getInstance().urlSuffix);
            }
            playStartInfo.mVideoReportParams.setIsad(String.valueOf(VodReportManager.getInstance().isAd));
            playStartInfo.mVideoReportParams.setFpa(StringUtils2.nullToEmpty(VodReportManager.getInstance().fpa));
            playStartInfo.mVideoReportParams.setFpn(VodReportManager.getInstance().fpn);
            // cf is 1 when no play mode info is present, otherwise the mapped play mode code.
            playStartInfo.mVideoReportParams.setCf((VodReportManager.getInstance().playModeInfo == null ? 1 : VodReportCommonHelper.getPlayModeCode()) + "");
            playStartInfo.mVideoReportParams.setFpid(VodReportManager.getInstance().fpid);
            playStartInfo.mVideoReportParams.setCaseType(VodReportManager.getInstance().caseType);
            playStartInfo.mVideoReportParams.setPlid(playStartInfo.mClipId);
            playStartInfo.mVideoReportParams.setRetryIndex(retryIndex);
            playStartInfo.mVideoReportParams.setVid(playStartInfo.mVideoId);
            boolean switcherOn = ConfigManager.getInstance().isSwitcherOn();
            boolean submitOn = ConfigManager.getInstance().isSubmitOn();
            playStartInfo.mVideoReportParams.setSwitcher(switcherOn ? "1" : "0");
            playStartInfo.mVideoReportParams.setSubmit(submitOn ? "1" : "0");
            playStartInfo.mVideoReportParams.setVideoSession(SessionInfo.getInstance().videoSession);
            playStartInfo.mVideoReportParams.setAp("0");
            // Auth data with vipProtect 1 marks the sub type as VIP-protected; anything else,
            // including missing auth data, gives VOD_NONE.
            playStartInfo.mVideoReportParams.setSvtp((playStartInfo.mAuthEntity != null && playStartInfo.mAuthEntity.vipProtect == 1) ? ReportParams.SubVideoType.VOD_VIP_PROTECT : ReportParams.SubVideoType.VOD_NONE);

        }
    }

    /**
     * 更新数据源信息
     */
    public void updateDataSourceInfo() {
        if (playStartInfo == null) {
            return;
        }
        if (playStartInfo.mCurrentRouterInfo != null) {
            int srcHeight = KeyFrameFileNamer.parseInt(playStartInfo.mCurrentRouterInfo.videoHeight);
            int srcWidth = KeyFrameFileNamer.parseInt(playStartInfo.mCurrentRouterInfo.videoWidth);
            // If either dimension is zero, or their product is negative, both are reported as 0.
            // For example, 1080 by 0 gives 0 by 0, while 1080 by 1920 passes unchanged.
            if (srcHeight * srcWidth <= 0) {
                srcHeight = srcWidth = 0;
            }
            playerView.setDataSourceInfo(new MgtvMediaPlayer.DataSourceInfo()
                    .setVideoFormat(playStartInfo.mCurrentRouterInfo.videoFormat)
                    .setAudioFormat(playStartInfo.mCurrentRouterInfo.audioFormat)
                    .setFileFormat(playStartInfo.mCurrentRouterInfo.fileFormat)
                    .setBitRate(playStartInfo.mCurrentRouterInfo.filebitrate)
                    .setVideoHeight(srcHeight)
                    .setVideoWidth(srcWidth));
        } else {
            playerView.setDataSourceInfo(null);
        }
    }

    /**
     * Starts a seamless switch from the async fields set up for it. dstDef falls back to 0 without
     * a target router. The source is tagged HLS-FMP4, with the current router's audio format and a
     * P2P flow tag derived from the URL.
     */
    public void smoothPlayVideo() {
        Logger.d("00", TAG, "[SmoothSwitch]smoothPlayVideo: IN");
        int srcDef = playStartInfo.getCurrentDefinition();
        int dstDef = playStartInfo.mAsyncIngRouterEntity != null ? playStartInfo.mAsyncIngRouterEntity.definition : 0;
        Logger.d("00", TAG, "[SmoothSwitch]smoothPlayVideo: srcDef=" + srcDef
                + ", dstDef=" + dstDef
                + ", url=" + playStartInfo.mAsyncProxyUrl);
        String url = playStartInfo.mAsyncUrl;
        String proxyUrlTmp = playStartInfo.mAsyncUrl;
        boolean isLastRetry = playStartInfo.mAsyncIsLastRetry;
        Logger.d("00", TAG, "[SmoothSwitch]smoothPlayVideo: curRetry=, isLastRetry=" + isLastRetry);
        // The source is built with mAsyncUrl as both its URL and its proxy URL.
        SmoothMediaSource smoothMediaSource = new SmoothMediaSource(0, url, proxyUrlTmp);
        smoothMediaSource.setSwitchMod(0);

        //判断是不是最后一次重试
        smoothMediaSource.setLastRetry(isLastRetry);
        if (playStartInfo.mCurrentRouterInfo != null) {
            smoothMediaSource.setAudioFormat(playStartInfo.mCurrentRouterInfo.audioFormat);
        }
        smoothMediaSource.setFileFormat("HLS-FMP4").setVid(playStartInfo.mVideoId).setDef(dstDef + "");
        smoothMediaSource.setTsFlowTag(P2pFlowTag.fromUrl(url));
        playerView.switchSmoothSource(smoothMediaSource);
    }
}
