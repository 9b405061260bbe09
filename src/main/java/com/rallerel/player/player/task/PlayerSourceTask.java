/*
 * Runs on-demand playback for a PlayerLayer by reading and writing the shared PlayerData.
 * startPlay saves the outgoing video's watch records, resets per-session fields and calls
 * getSource, which builds the request parameters and sends the source request through
 * sourceTaskStarter. The request callback sends the reply to sourceSuccess, sourceError or
 * sourceFail. These pick a route by definition, show error or VIP views, start trial playback or
 * hand the URL to urlHandler. playNext, playPre and doListItemClick pick a bean from list A, B, C
 * or the previous list and pass it through innerPlay back into startPlay, so the order of calls
 * matters because every step shares the same PlayerData fields.
 */
package com.rallerel.player.player.task;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.rallerel.imgo.AnalyticsTracker;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.database.dao3.WatchRecord;
import com.rallerel.imgo.database.dao3.WatchRecordDatabase;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpCallback;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.PlayReporter;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.StringUtil;
import com.rallerel.imgo.util.TimeUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.util.UrlParamUtils;
import com.rallerel.imgo.widget.ConfirmDialog2;
import com.rallerel.media.player.helper.MediaCodecHelp;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.mpdt.data.MpdtState;
import com.rallerel.mpdt.report.ErrorReporter;
import com.rallerel.mpdt.statistics.error.ErrorStatisticsReporter;
import com.rallerel.mpdt.statistics.vip.VipStatistics;
import com.rallerel.player.LocalRecordManager;
import com.rallerel.player.R;
import com.rallerel.player.action.ActionHandler;
import com.rallerel.player.barrage.manager.MetadataManager;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.bean.PlayerSourceInfo;
import com.rallerel.player.bean.PlayerSourceRouterEntity;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.center.PlayerCenter;
import com.rallerel.player.control.view.DropToast;
import com.rallerel.player.message.MsgEntity;
import com.rallerel.player.player.PlayerData;
import com.rallerel.player.player.PlayerLayer;
import com.rallerel.player.touping.cast.CastManager;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.utils.PlayerUtils;
import com.rallerel.player.utils.WatchStateUtil;
import com.rallerel.player.utils.report.ApiConsumeReporter;
import com.rallerel.player.utils.report.ApiLogger;
import com.rallerel.player.utils.report.EventStats;
import com.rallerel.player.viprecommend.VipRecommendLayer;
import route.Router.RouterBuilder;
import com.quasaza.wasabi.ErrorCodeException;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.DownloadHelper;
import com.cyvenor.downloader.free.bean.response.FreeInfoEntity;
import com.cyvenor.task.TaskStarter;
import com.cyvenor.task.http.HttpFormatException;
import com.cyvenor.task.http.HttpParams;

import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * 点播播放流程：请求源地址、鉴权、选择清晰度、保存播放记录及播放列表切换
 */
public class PlayerSourceTask {

	private static final String TAG = "PlayerSourceTask";

	/**
	 * Both references are stored as given by the constructor and are not owned here: playerLayer
	 * supplies the views and controls, and playerData is the mutable state that every method in
	 * this class reads and writes.
	 */
	PlayerLayer playerLayer;
	PlayerData playerData;

	public PlayerSourceTask(final PlayerLayer playerLayer, final PlayerData data) {
		this.playerLayer = playerLayer;
		this.playerData = data;
	}

    /**
     * Entry point for each new video. Both play records are saved before any id is overwritten,
     * because the save methods read videoId, clipId, localRecord and the player position of the
     * outgoing video. After that the method stores a fresh session id and the new ids, loads any
     * local watch record for the clip, resets the reporter, re-arms message 17 two seconds out and
     * starts getSource. playMillis and keepPlay are stored as given, and keepPlay goes straight
     * into the request parameters.
     */
    @WithTryCatchRuntime
	public void startPlay(final String videoId, final String clipId, final String plId, final int dataType, int playMillis, int keepPlay) {
		log("点播播放总入口 vid=" + videoId + ",cid=" + clipId + ",pid=" + plId);

        // 移除页面上残留的吐司
        DropToast dropToast = DropToast.findToast(playerLayer.mActivity);
        if (dropToast != null && dropToast.getParent() != null) {
            ((ViewGroup) dropToast.getParent()).removeView(dropToast);
        }

        //保存播放历史记录
        saveLocalPlayRecord();
        saveRemotePlayRecord();

		// The new video's ids must not be written before this point. Everything below them depends
		// on the old state already being saved.
		PlayerData.markBackground();
        playerData.needSendWatchTime = true;
        playerData.isNewPlay = true;
        playerData.playStep = 1;
        playerData.resetData();
        PlayerData.playSessionId = UUID.randomUUID().toString();
        PlayerData.sourceInterrupted = false;
        PlayerData.playSessionTime = 0L;
        // Any pending message 17 is removed before the one sent further down is queued. This keeps
        // a single pending message even when plays start in quick succession.
        playerData.handler.removeMessages(17);

        playerData.statEnabled = true;
        playerData.firstSource = true;

		playerData.videoId = videoId;
		playerData.clipId = clipId;
		playerData.plId = plId;
		playerData.dataType = dataType;
		playerData.keepPlay = keepPlay;
		playerData.playMillis = playMillis;
		playerData.barrage = MetadataManager.getInstance().getHint();
		playerData.startTime = MetadataManager.getInstance().getUpCount();
        playerData.localPlayVideoId = 0;
        playerData.localVideoWatchTime = 0;

        // A clip id of "0" counts as no id, as it does everywhere in this class. When a record
        // exists, its playVideoId and watchTime are sent later as localPlayVideoId and
        // localVideoWatchTime, but only when each is above zero.
        if (!TextUtils.isEmpty(clipId) && !"0".equals(clipId)) {

            WatchRecord watchRecord = LocalRecordManager.getInstance().getRecord(clipId);
            if (watchRecord != null) {
                playerData.localPlayVideoId = watchRecord.getPlayVideoId();
                playerData.localVideoWatchTime = watchRecord.getWatchTime();
            }
        }

        // Player type 3 enters full screen before the request is sent.
        if (playerData.playerType == 3) {
            playerLayer.playerControls.enterFullScreen();
        }
        if (null != playerLayer.playerView) {
            // hdts is only probed when a player view exists. Otherwise it keeps its earlier value
            // and is still sent as a request parameter.
            playerData.hdts = MediaCodecHelp.getSupportHDST(AppContext.getContext());
        }

        // Each play starts with the first entry in sourceUrls. getCurrentUrl clamps the index if
        // it runs past the end.
        playerData.setUrlIndex(0);

        // VOD_设备id_时间
        playerData.setPpid("VOD_" + DeviceUtil.getDeviceId() + "_" + TimeUtil.format(System.currentTimeMillis()));
        if (null != playerData.reporter) {
            //初始化播放统计信息
            playerData.reporter.setFirstEnter(playerData.firstEnter);
            playerData.reporter.resetPlayStats();
            playerData.reporter.resetLoadStats();
            playerData.reporter.setStartPosition(0);
            playerData.reporter.setSource(GlobalConfig3.getInstance().source);
            playerData.reporter.setMaxPlayer(GlobalConfig3.getInstance().maxOnlinePlayer);
            playerData.reporter.setErrorCount(0);
        }

        playerData.reportCancelTime();
        // -1 marks a fresh start. resetData, which getSource calls next, sets sourceInterrupted
        // only when sourceState is neither -1 nor 0, so this first reset does not count as an
        // interruption.
        playerData.sourceState = -1;
        playerData.handler.sendEmptyMessageDelayed(17, 2000L);
		getSource();

        // 播放上报
        PlayReporter.getInstance().report(playerData.watchTaskStarter, videoId, clipId, plId);

	}
    /**
     * Plays a bean chosen from a list. firstEnter is cleared even when the bean or category is
     * null and the method returns early. For objectType 2 the playlist id comes from the lowercase
     * plid field, and feed beans send an empty plId. startPlay gets playMillis 0 and keepPlay 1
     * only when the clip changes. The just-look and feed flags are reset after startPlay, so their
     * values hold for the new play.
     */
    @WithTryCatchRuntime
    public void innerPlay(final CategoryBean category, final PlayerVideoBean videoDetail, final boolean autoPlay, final boolean changeClip) {
        playerData.firstEnter = false;
        if (null == videoDetail || null == category) return;

        playerData.videoDetail = videoDetail;
        playerData.category = category;
        playerLayer.playerControls.setChangeClip(changeClip);
        playerData.isAutoPlay = autoPlay;
        playerLayer.playerControls.setAutoPlay(autoPlay);

        if (null != playerData.reporter) {
            playerData.reporter.setVideoType(videoDetail.type);
            playerData.reporter.setAutoPlay(autoPlay ? 1 : 0);
        }
        String strVideoId = videoDetail.videoId;
        String strClipId = videoDetail.clipId;
        String strPlId = videoDetail.plId;
        if (category.objectType == 2) {
            if (videoDetail.isVodFeed) {
                // 跳转Feed视频时，将子视频直接跳转到主视频
                if (videoDetail.isJumpMainVideo && !TextUtils.isEmpty(videoDetail.relativeVid) && !"0".equals(videoDetail.relativeVid)) {
                    strVideoId = videoDetail.relativeVid;
                    log("点播切集/连播feed跳转 relativeVid=" + videoDetail.relativeVid);
                }

                strPlId = "";
            } else {
                strPlId = videoDetail.plid;
            }
        }

        log("点播切集/连播 vid=" + strVideoId + ",cid=" + strClipId + ",pid=" + strPlId + ",auto=" + autoPlay);
        startPlay(strVideoId, strClipId, strPlId, category.dataType, 0, changeClip ? 1 : 0);
        playerData.playListener.playInfo(category, videoDetail, playerData.listenerA.getVideoList());
        playerLayer.playerControls.resetJustLook();
        playerData.isJustLook = false;
        playerLayer.playerControls.resetView();
        playerData.feedEnd = false;
        playerData.switchFromList = false;

    }

	/**
	 * A new ImgoHttpParams is built on every call, so no key from an earlier request carries over.
	 * Optional ids that are empty or "0" are left out, and isowner is sent only together with
	 * videoId. As shown, every path returns true.
	 */
	private boolean buildRequestParams() {
        playerData.requestParams = new ImgoHttpParams();
        if(!TextUtils.isEmpty(playerData.videoId) && !"0".equals(playerData.videoId)){
            playerData.requestParams.put("videoId", playerData.videoId);
            playerData.requestParams.put("isowner", Integer.valueOf(playerData.isOwner));
        }

		if (!TextUtils.isEmpty(playerData.clipId) && !"0".equals(playerData.clipId)) {
            playerData.requestParams.put("clipId", playerData.clipId);
        }

		if (!TextUtils.isEmpty(playerData.plId) && !"0".equals(playerData.plId)) {
            playerData.requestParams.put("plId", playerData.plId);
        }

        playerData.requestParams.put("playType", Integer.valueOf(1));
		if (!TextUtils.isEmpty(playerData.roomId) && !"0".equals(playerData.roomId)) {
            playerData.requestParams.put("roomid", playerData.roomId);
        }
		// dataType is sent only when it is positive. keepPlay is sent on every request, including
		// 0.
		if (playerData.dataType > 0) {
            playerData.requestParams.put("dataType", Integer.valueOf(playerData.dataType));
        }
        playerData.requestParams.put("keepPlay", Integer.valueOf(playerData.keepPlay));

        playerData.requestParams.put("source", GlobalConfig3.getInstance().source);
		if (!TextUtils.isEmpty(playerData.barrage)) {
            playerData.requestParams.put("barrage", playerData.barrage);
        }
		if (playerData.startTime != null) {
            playerData.requestParams.put("start_time", playerData.startTime);
        }
		if (playerData.localPlayVideoId  > 0) {
            playerData.requestParams.put("localPlayVideoId", Integer.valueOf(playerData.localPlayVideoId));
        }
		if (playerData.localVideoWatchTime > 0) {
            playerData.requestParams.put("localVideoWatchTime", Integer.valueOf(playerData.localVideoWatchTime));
		}
        playerData.requestParams.put("did", DeviceUtil.getDeviceId());
        playerData.requestParams.put("suuid", GlobalConfig3.getInstance().suuid);

        playerData.requestParams.put("hdts", playerData.hdts);
        playerData.requestParams.put("auth_mode", Integer.valueOf(1));

        //处理DRM的回调
        if (playerData.drmRetry) {
            playerData.requestParams.put("drmStatus", Integer.valueOf(1));
            GlobalConfig3.getInstance().drmStatus = 1;
            playerData.drmRetry = false;
        }

        // 强制使用H264
        if (playerData.forceH264 || DeviceInfo.getForceH264() == 1) {
            setVideoFormatH264();
        }

        log("点播一层params=" + playerData.requestParams.getParams());
		return true;
    }

    @WithTryCatchRuntime
	public void getSource() {
		log("点播一层");
        resetData();
        final boolean hastNetWork = NetworkUtil.isConnected();
		if (!hastNetWork) {
            playerData.noNetwork = true;
            playerData.sourceDone = true;
            playerData.forceH264 = false;
            playerData.urlHandler.handlerUrl(false, false,true,true);
			return;
        }

        if (!buildRequestParams()) {
            playerData.sourceDone = true;
            playerData.forceH264 = false;
            return;
        }

        // hasLocalUrl records whether a downloaded copy already exists. It turns off the
        // mobile-data warning and the event stats, and in the failure paths retryOrHandleUrl uses
        // it to fall back to local playback.
        final boolean hasLocalUrl = !TextUtils.isEmpty(playerData.localPlayer.getLocalUrl(false));
		// 移动网络下提醒用户流量消耗（本地已有地址时不提醒）
        final boolean shouldWarn = !hasLocalUrl
                && NetworkUtil.isMobile()
                && !DownloadHelper.isFreeFlowActive()
                && !DownloadHelper.isFreeCardActive()
                && PrefUtils.getBoolean("me_setting_play_warn_non_wifi", true);

        playerData.forceH264 = false;
        // 取消上一次的源地址请求
        if (null != playerData.sourceTask) {
            playerData.sourceTaskStarter.cancel(playerData.sourceTask);
        }
        playerData.sourceTask = playerData.sourceTaskStarter
                .setHttpConfig(PlayerData.sourceHttpConfig)
                .setTimeout(3000)
                .startTask(getCurrentUrl(), playerData.requestParams, new ImgoHttpCallback<PlayerSourceEntity>() {
            // Set in onStart and used in success to compute the request time. For example, a start
            // at 1000 ms and a reply at 1450 ms give a consume of 450.
            private long startTime;

            @Override
            public void onStart() {
                startTime = System.currentTimeMillis();
                reportSourceStart(startTime, hasLocalUrl);
            }

            @Override
            public void success(PlayerSourceEntity entity) {
                int consume = (int) (System.currentTimeMillis() - startTime);
                reportSourceComplete(consume, hasLocalUrl);
                reportSourceConsume(entity, consume, hasLocalUrl);
                if (jumpToInteractVod(entity)) {
                    return;
                }
                playerData.showSourceError = true;
                updateAuthData(entity);
                reportAuth(hasLocalUrl);
                checkSessionAvailable(entity);
                getStarPointData();
                sourceSuccess(entity, null);
            }

            @Override
            public void failed(PlayerSourceEntity entity, int httpCode, int code, String info, Throwable throwable) {
                reportSourceFail(entity, hasLocalUrl);
                playerData.showSourceError = true;
                if (httpCode == 200 && entity != null) {
                    updateAuthData(entity);
                    sourceError(code, info, null, shouldWarn, hasLocalUrl);
                } else {
                    sourceFail(httpCode, code, info, throwable, null, hasLocalUrl);
                }
            }
        });
	}

    /**
     * 互动视频直接跳转到互动点播页
     */
    private boolean jumpToInteractVod(PlayerSourceEntity entity) {
        try {
            // A reply with contentType "1" opens the interactive page with the returned ids and
            // finishes the host activity. Returning true tells success to stop. Any throwable is
            // printed and gives false, so normal handling carries on.
            if (entity != null && "1".equals(entity.contentType) && playerLayer != null && playerLayer.host != null) {
                Activity activity = playerLayer.host.provideContext();
                if (activity != null && !activity.isDestroyed()) {
                    new RouterBuilder().withPath("/mgtv/InteractVodActivity").withString("videoid", entity.videoId)
                            .withString("plid", entity.plId).withString("clipid", entity.clipId).withLong("comment_id", -1L)
                            .build().navigateFrom(activity);
                    activity.finish();
                    return true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    @WithTryCatchRuntime
	private void resetData(){
        playerLayer.playerView.setFirstRender(playerData.resetSurface);
        playerLayer.playerView.setJustLookDuration(0);
        playerLayer.playerView.setHardwareDecode(PlayerUtil.getDecodeType() == 1);

        playerData.layerQueue.clear();
        playerData.adShown = false;
        if (!playerData.keepAdState) {
            playerData.adLoaded = false;
        }
        playerData.adPlaying = false;
        playerData.vipGuideShown = false;
        playerData.isJustLook = false;
        playerData.feedEnd = false;
        playerData.endByTrial = false;
        playerData.resetSurface = true;
        playerData.isCasting = false;
        playerData.seekDone = false;
        playerData.seekStarted = false;
        playerData.isVipRetry = false;
        playerData.noNetwork = false;
        playerData.isLocalPlay = false;
        playerData.skipPlayRecord = false;
        playerData.marqueeShown = false;
        playerData.marqueeEnabled = false;
        playerData.hasExtraTask = false;
        playerData.extraTaskShown = false;
        // starPoints is refilled by getStarPointData once the new source succeeds.
        playerData.starPoints.clear();//清空本次播放中的打点数据
        playerData.playSession.setLastErrorCodeExtra(0);
        GlobalConfig3.getInstance().drmStatus = 0;
        playerData.errorRetryCount = 0;
        playerData.retryCount = 0;
        if (!playerData.forceH264){
            playerData.decodeRetryCount = 0;
		}
        playerData.freeTryTips = null;
        playerData.errorDetail = "";
        playerData.cacheId = -1000;
        playerData.lastRoute = null;
        playerData.dispatchInfo = null;
        playerData.authInfo = null;
        playerData.downloadInfo = null;
        playerData.downloadEntity = null;
        playerData.localRecord = null;
        playerData.handler.removeMessages(4096);

		playerLayer.hideErrorCounter();

		//清除stat任务
        if (null != playerData.statTaskManager) {
            playerData.statTaskManager.resetAllTasks();
        }
		playerLayer.hideFreeView();
		playerLayer.dlnaLayer.reset();
        if (null != playerData.reporter) {
            playerData.reporter.setAuthButtons((PlayerSourceEntity.AuthButtons)null);
            playerData.reporter.resetAuth();
        }
        // resetState receives the sourceDone value left by the previous request, since the new
        // request has not yet set it.
        playerLayer.playerControls.resetState(playerData.sourceDone);
        playerLayer.refreshLoadingAd();
		playerLayer.showLoadingView("", 1);

		//清除弹幕状态
		MsgEntity msgEntity = new MsgEntity("msg_outside_playing", false);
		playerLayer.host.dispatchMsg(playerLayer, msgEntity, null, null);

        // The DRM agent from the previous source is stopped. An ErrorCodeException is only
        // printed, so the reset goes on.
        if (DrmTaskHelper.drmAgent != null) {
			try {
				DrmTaskHelper.drmAgent.stop();
            } catch (final ErrorCodeException e) {
				e.printStackTrace();
			}
		}

        // A state other than -1 or 0, such as the 1 that reportSourceStart sets, means the
        // previous source attempt was cut off by this reset.
        if (playerData.sourceState != -1 && playerData.sourceState != 0) {
            PlayerData.sourceInterrupted = true;
		}
	}

    /**
     * A local copy takes priority and is handed to urlHandler for playback. Otherwise, when remote
     * is true, the method only records a source-error event. sourceFail passes remote as false, so
     * on that path only the local fallback applies.
     */
    private void retryOrHandleUrl(boolean local, boolean remote) {
        if (local) {
            playerData.urlHandler.handlerUrl();
        } else if (remote) {
            reportSourceError(local);

        }
    }

    @WithTryCatchRuntime
    final void updateAuthData(PlayerSourceEntity entity) {
        playerData.sourceEntity = entity;
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.videoId) && !"0".equals(entity.videoId)) {
                log("点播getSource更新id");
                playerData.videoId = entity.videoId;
                playerData.clipId = entity.clipId;
                playerData.plId = entity.plId;
                GlobalConfig3.getInstance().currentVideoId = playerData.videoId;
                if (null != playerData.reporter) {
                    playerData.reporter.setVideoId(playerData.videoId);
                    playerData.reporter.setPlId(playerData.plId);
                }

            }
            playerData.skipPoint = entity.point;
            playerData.videoName = entity.videoName;
            playerData.drmFlag = entity.drmFlag;
            playerData.drmToken = entity.drmToken;
            playerData.drmCid = entity.drmCid;
            playerData.drmFirm = entity.drmFirm;
            playerData.hdcp = entity.hdcp;
            playerData.vipProtect = entity.vipProtect;
            playerLayer.showLoadingView(playerData.videoName, 1);
        }
        playerData.videoSources = entity == null ? null : entity.videoSources;
        playerData.currentRoute = getCurrentDefinitionData(getDefinition(), playerData.videoSources);
        playerLayer.playerControls.setDefinitions(playerData.videoSources, playerData.currentRoute);
        playerData.setScreenModel();
    }

    @WithTryCatchRuntime
    final void getStarPointData() {
        if (playerData.canStarPoint()) {
            playerData.starPoints.add(playerData.starPointTask);
            playerData.starPoints.add(playerData.starPointTipTask);
            playerData.starPointLoader.getData();
        }
    }

    /**
     * 视频源地址请求成功
     */
    @WithTryCatchRuntime
	final void sourceSuccess(final PlayerSourceEntity entity, final PlayerSourceInfo playerRequestInfo) {
		log("sourceSuccess");
        if (entity != null && entity.config != null && entity.config.title != null && entity.config.title.displayable == 1) {
            playerData.titleController.show();
            playerLayer.playerControls.setTitleVisible(true);
        } else {
            playerLayer.playerControls.setTitleVisible(false);
        }
        List<PlayerSourceRouterEntity> videoSources = playerData.sourceEntity == null ? null : playerData.sourceEntity.videoSources;

		if (videoSources != null && videoSources.size() > 0) {
			for (PlayerSourceRouterEntity playerSourceRouterEntity : videoSources) {
				// Only the route whose definition equals currentDefinition, which updateAuthData
				// chose, sets the decode mode. An "H265" or "h265" format forces it on, and any
				// other format turns it off.
				if (playerSourceRouterEntity.definition == playerData.currentDefinition) {
					// 该码率是否是H265(强解码)
					if ("H265".equals(playerSourceRouterEntity.videoFormat) || "h265".equals(playerSourceRouterEntity.videoFormat)) {
						playerLayer.playerView.setForceDecodeMode(true);
					} else {
						playerLayer.playerView.setForceDecodeMode(false);
					}
				}
            }

			playerLayer.hideVipView();
			playerLayer.hideErrorView();
			// During casting no VIP recommendation is queued, and isCasting later turns off the
			// third urlHandler argument.
			if (playerLayer.playerView.castController.isCasting() || playerLayer.playerView.getGooglecastController().isConnected()) {
                playerData.isCasting = true;
            } else {
				// The recommendation is queued only for a manual play, a sourceEntity.time above
				// 180 and a logged-in user with the required auth. It is shown right away only
				// when no extra task is pending. In every other case VipRecommendLayer is enabled
				// instead.
				if (!playerData.isAutoPlay && playerData.sourceEntity.time > 180
					&& UserManager.hasLoggedInAndHasMGTVAuth()) {

                    playerData.layerQueue.add(playerData.vipRecommendTask);
                    if (!playerData.hasExtraTask) {
                        playerLayer.playerControls.showVipRecommend(playerData.sourceEntity);
                    }
                }else {
                    VipRecommendLayer.enabled = true;
                }

			}

            if (playerData.hasExtraTask) {
                playerData.layerQueue.add(playerData.extraTask);
			}

            playerData.urlHandler.handlerUrl(false, false, !playerData.isCasting,true);

            // Watch time is sent once per startPlay, because startPlay sets needSendWatchTime and
            // this clears it.
            if (playerData.needSendWatchTime) {
                sendWatchTime();
                playerData.needSendWatchTime = false;
            }

            playerData.prepareStart();

            if (null != playerData.reporter) {
                playerData.reporter.setCurrentVideoDefinition(playerData.currentDefinition);
            }

            String reportPlayUrl = getCurrentUrl();
            // The reported URL is the current source URL joined to the request parameters with
            // "?".
            if (null != reportPlayUrl && playerData.requestParams != null) {
                reportPlayUrl = reportPlayUrl + "?" + playerData.requestParams.toString();
            }
            if (null != playerData.reporter) {
                playerData.reporter.reportSourceSuccess("", reportPlayUrl, playerRequestInfo);
            }

		} else {
			log("sourceSuccess videoSources empty");
			playerLayer.showErrorView(1, AppContext.getContext().getResources().getString(R.string.player_request_formatexception), "1.105.200");
            if (null != playerData.reporter) {
                playerData.reporter.reportSourceEmpty(playerRequestInfo);
            }
		}

        if (entity != null) {
            if (entity.qualityEnhanceFilter == 1) {
                playerLayer.playerView.setRenderFilter(IVideoView.RenderFilter.UNSHARP_EDGE);
            } else {
                playerLayer.playerView.setRenderFilter(IVideoView.RenderFilter.NORMAL);
            }
            if (null != playerData.reporter) {
                playerData.reporter.setSourceEntity(entity);
            }

            if (null != playerData.reporter) {
                // The pjr extra is "0" for videohall code 0, "1" for code 1, and "2" when
                // videohall is missing or has any other code.
                if(null != entity.videohall && entity.videohall.code == 0) {
                    playerData.reporter.setExtra("pjr", "1", "0");
                } else if(null != entity.videohall && entity.videohall.code == 1) {
                    playerData.reporter.setExtra("pjr", "1", "1");
                }else {
                    playerData.reporter.setExtra("pjr", "1", "2");
                }
            }

            List<PlayerSourceRouterEntity> shadowSources = entity.shadowSources;
            // 设置备份信息
            if (ListUtil.isEmpty(shadowSources)) {
                CastManager.getInstance().setShadowSources((List) null);
            } else {
                CastManager.getInstance().setShadowSources(shadowSources);
            }
            CastManager.getInstance().setShadow(entity.shadow);
            // Shadow flag 1 forces casting and shows its tips. Any other flag turns forcing off
            // and stops DLNA. A null shadow leaves the force-cast setting as it was.
            if (null != entity.shadow) {
                if (entity.shadow.flag == 1) {
                    CastManager.getInstance().setForceCast(true);
                    if (null != playerLayer.touPingView) {
                        playerLayer.touPingView.setDlnaTips(entity.shadow.tips);
                    }
                } else {
                    CastManager.getInstance().setForceCast(false);
                    if (null != playerLayer.dlnaLayer) {
                        playerLayer.dlnaLayer.stopDLNA(false);
                    }
                }
            }
        }

	}

    /**
     * 已登录但后台返回登录失效时，提示用户
     */
    @WithTryCatchRuntime
    final void checkSessionAvailable(PlayerSourceEntity entity) {
        if (playerData.activityRef == null || playerData.activityRef.get() == null) {
            return;
        }

        UserInfo info = UserManager.getInstance().getUserInfo();
        if (info != null) {
            // 已登录,但是后台返回未登录错误
            if (info.isLogined() && entity != null && entity.user != null && entity.user.tstatus == 0) {
                ActionHandler handler = PlayerUtils.getActionHandler();
                if (handler != null) {
                    handler.handle();
                }

                final ConfirmDialog2 dialog = new ConfirmDialog2(playerData.activityRef.get());
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContent(R.string.login_session_invalid_new);
                dialog.setLeftButton(R.string.cancel, new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setRightButton(R.string.sure, new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        UserManager.getInstance().logout(false);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }

	/**
	 * 视频源地址请求失败
	 */
    @WithTryCatchRuntime
	final void sourceFail(final int httpCode, final int code, final String info, final Throwable exception, final PlayerSourceInfo playerRequestInfo, boolean isLocal) {

		log("sourceFail: httpCode = " + httpCode + ", code = " + code + ", info = " + info);

        if (playerData.requestParams != null) {
            String reportPlayUrl = UrlParamUtils.buildUrl(getCurrentUrl(), playerData.requestParams.getParams());
            if (playerData.reporter != null) {
                playerData.reporter.reportSourceFail(httpCode, code, reportPlayUrl, playerData.showSourceError, exception, playerRequestInfo);
            }
		}
		if (playerData.showSourceError) {
            if (!playerData.isVipRetry){
                String errCode = "1.104." + httpCode;
				int reason = R.string.player_request_failed;
				playerLayer.hideVipView();

				if (httpCode != 200) {
                    if (exception instanceof SocketTimeoutException) {
                        errCode = "1.103." + httpCode;
					    reason = R.string.player_request_timeout;
                    }
				} else if (exception instanceof HttpFormatException) {
                    errCode = "1.105.200";
					reason = R.string.player_request_formatexception;
				}

                playerLayer.showErrorView(1, AppContext.getContext().getResources().getString(reason), errCode);
                ToastUtils.show(R.string.player_load_failure_unknown_reason);
                // remote is false here, so this plays the local copy when one exists and records
                // no source-error event.
                retryOrHandleUrl(isLocal, false);
            } else {
                playerLayer.showVipRetryView();
			}
		}
	}
    @WithTryCatchRuntime
	final void sourceError(final int errorCode, final String errorMsg, final PlayerSourceInfo playerRequestInfo, boolean showFree,boolean isLocal) {

		log("sourceError : errorCode:" + errorCode + ",errorMsg:" + errorMsg);

        new ErrorStatisticsReporter(AppContext.getContext()).report(String.valueOf(errorCode), NumberUtil.toInt(playerData.videoId),
                NumberUtil.toInt(playerData.clipId), NumberUtil.toInt(playerData.plId), 0);
		if (errorCode == 10023) {
            playerLayer.showErrorView(8, errorMsg, Integer.toString(10023));
            retryOrHandleUrl(isLocal, true);
        } else if(errorCode == 10008){
            playerLayer.showErrorView(9, errorMsg, Integer.toString(10008));
            retryOrHandleUrl(isLocal, true);
        }
        else if (errorCode == 10025) {
            playerLayer.showErrorView(10, AppContext.getContext().getResources().getString(R.string.error_abroad_vip),Integer.toString(10025));
            retryOrHandleUrl(isLocal, true);
        } else if (errorCode == 10024) {
            playerLayer.showErrorView(7, errorMsg,Integer.toString(10024));
			if (playerData.handler != null) {
                playerData.handler.removeMessages(4096);
                playerData.handler.sendEmptyMessageDelayed(4096, 3000L);
			}
            String reportPlayUrl = getCurrentUrl();
            if (null != reportPlayUrl && playerData.requestParams != null) {
                reportPlayUrl = reportPlayUrl + "?" + playerData.requestParams.toString();
			}
            if (null != playerData.reporter) {
                playerData.reporter.reportSourceError(reportPlayUrl, playerRequestInfo);
            }

            ErrorReporter.report("视频源下线code:" + errorCode + " info:" + errorMsg, "310609", ErrorReporter.getDefaultTag());
            retryOrHandleUrl( isLocal, true);
        } else {
            if (null == playerData.sourceEntity) {
				playerLayer.showErrorView(1, errorMsg, "1." + errorCode);
                String reportPlayUrl = getCurrentUrl();
                if (null != reportPlayUrl && playerData.requestParams != null) {
                    reportPlayUrl = reportPlayUrl + "?" + playerData.requestParams.toString();
				}
                if (null != playerData.reporter) {
                    playerData.reporter.reportSourceError(reportPlayUrl, playerRequestInfo);
                }

                retryOrHandleUrl(isLocal, true);
                return;

			}

            if (playerData.needSendWatchTime) {
                sendWatchTime();
                playerData.needSendWatchTime = false;
            }
            String reportPlayUrl = getCurrentUrl();
            if (null != reportPlayUrl && playerData.requestParams != null) {
                reportPlayUrl = reportPlayUrl + "?" + playerData.requestParams.toString();
			}
            if (null != playerData.reporter) {
                playerData.reporter.reportSourceError(reportPlayUrl, playerRequestInfo);
            }

            // For 10022, a local copy is played with the pay info and download tips applied.
            // Without one, handleVip decides between purchase, free-flow view and trial, but only
            // while online. Offline it shows the network error "1.101".
            if(errorCode == 10022){

                if (playerData.authResult != null && playerData.authResult.entity != null && playerData.authResult.entity.auth_info != null) {
                    playerLayer.playerControls.setPayInfo(playerData.authResult.entity.auth_info.pay_info);
                }
                if (!TextUtils.isEmpty(playerData.localPlayer.getLocalUrl(false))) {
                    if (playerData.authResult != null) {
                        playerLayer.playerControls.setAuthEntity(playerData.authResult.entity);
                        if (ListUtil.isEmpty(playerData.authResult.entity.videoSources) || playerData.currentRoute == null || TextUtils.isEmpty(playerData.currentRoute.url)) {
                            playerLayer.playerControls.showVipBuyTip();
                        }
                    }

                    playerData.setScreenModel();
                    // The download info is shown only when the local record's status is present
                    // and not 1.
                    if (playerData.localRecord.status != null && playerData.localRecord.status.intValue() != 1) {
                        playerLayer.playerControls.showDownloadInfo(playerData.sourceEntity, playerData.isDownloadPlay, playerData.localRecord.videoId.intValue(),
                                playerData.firstSource);
                    }
                    if (NetworkUtil.isMobile()) {
                        playerData.localPlayTip = AppContext.getContext().getResources().getString(R.string.player_local_play_mobile);
                    }
                    playerData.isLocalPlay = true;
                    playerData.localPlayer.playLocalVideo();
                } else {
                    //返回授权失败跳转支付判断网络类型
                    if (NetworkUtil.isConnected()) {
                        handleVip(showFree);
                    } else {
                        playerLayer.showErrorView(0, AppContext.getContext().getResources().getString(R.string.player_network_not_connected), "1.101");
                    }
                }
            }


		}


	}
    @WithTryCatchRuntime
    void handleVip(final boolean isCache) {
        PlayerSourceEntity entity = playerData.authResult.entity;
        if (ListUtil.isEmpty(entity.videoSources) || playerData.currentRoute == null || TextUtils.isEmpty(playerData.currentRoute.url)) {
            lookForOrderVip();
            playerData.refreshWindow();
            playerData.handleVideoInfo();
            return;
        }
        if (isCache){
            requestFreeView();
            return;
        }
        if (playerData.playGuard != null ? playerData.playGuard.forbiddenPlay() : false) {
            return;
        }

        justLook(entity);
        playerLayer.playerControls.setAuthEntity(entity);
    }

    /**
     * drmRetry is cleared so that the next request does not send drmStatus. The free-info reply is
     * handed to the controls and shown in the sync-failed free view on the stored activity.
     */
    final void requestFreeView() {
		playerData.drmRetry = false;
		DownloadHelper.requestFreeInfo("1", new DownloadHelper.FreeInfoCallback() {

			@Override
			public void onFreeInfo(FreeInfoEntity info) {
			    playerLayer.playerControls.setFreeInfo(info);
				playerLayer.showSyncFailedFreeView(playerData.activityRef.get(), info, 1);
			}
		});
	}
    @WithTryCatchRuntime
	private void justLook(final PlayerSourceEntity entity) {
		log("[试看]");
        playerData.prepareStart();
        playerData.isJustLook = true;

        playerData.freeTryTips = entity.freeTryTips;
        final PlayerSourceRouterEntity cdnRoute = playerData.currentRoute;
		if (null != cdnRoute && cdnRoute.ftime > 0 && playerLayer.playerView != null) {
            playerLayer.playerView.setJustLookDuration(cdnRoute.ftime * 1000);
        }

        playerData.vipGuideShown = false;

        VipStatistics.reportTry(AppContext.getContext(), !TextUtils.isEmpty(playerData.clipId) ? playerData.clipId : playerData.plId + "_" + playerData.videoId, 3, "I");

        if (null != playerData.reporter) {
            playerData.reporter.setJustLook(true);
            playerData.reporter.setFreeTryTips(playerData.freeTryTips);
        }

        reportPreview();

        if (!playerData.isAutoPlay && playerData.sourceEntity.time > 180
			&& UserManager.hasLoggedInAndHasMGTVAuth()) {
            playerData.layerQueue.add(playerData.vipRecommendTask);
            log("authErrorForJustLook: [会员推荐]");
            if (!playerData.hasExtraTask) {
                playerLayer.playerControls.showVipRecommend(playerData.sourceEntity);
            }

        } else {
            VipRecommendLayer.enabled = true;
        }

        if (playerData.hasExtraTask) {
            playerData.layerQueue.add(playerData.extraTask);
		}
        playerData.urlHandler.doUrl(playerData.sourceDone);
        playerData.sourceDone = true;
	}

    @WithTryCatchRuntime
	private void lookForOrderVip() {
        playerLayer.playerControls.onVipRequired();
        playerLayer.showVipView();

        VipStatistics.reportBuy(AppContext.getContext(), !TextUtils.isEmpty(playerData.clipId) ? playerData.clipId : playerData.plId + "_" + playerData.videoId, 3, "app_dialogpv_play_buyend");
    }

	/**
	 * An urlIndex past the end falls back to the last entry. For example, with three URLs an index
	 * of 5 reads index 2.
	 */
	private String getCurrentUrl() {
        int position = playerData.urlIndex;
        if (position > playerData.sourceUrls.length - 1) {
            position = playerData.sourceUrls.length - 1;
        }
        return playerData.sourceUrls[position];
	}

	/**
	 * 强制使用H264
	 */
    private void setVideoFormatH264() {
        log("setParamsVideoFormat() vf=h264");
        playerData.requestParams.put("vf", "h264");
	}

    /**
     * Saves the outgoing video to the local history. The ids, name and image from localRecord (a
     * downloaded item) override those from videoInfo. Positions are in milliseconds and are stored
     * in seconds: a completed play not ended by the trial stores the full duration, and otherwise
     * min(current, duration) is stored. For example, a position of 95500 and a duration of 120000
     * store 95 and 120. Nothing is saved unless the position is above zero.
     */
    @WithTryCatchRuntime
    public void saveLocalPlayRecord(){
        log("保存本地播放记录");
        if (!playerData.isVideoValid()){
            return;
        }
        WatchRecord watchRecord = new WatchRecord();
        if (null != playerData.videoInfo){
            watchRecord.setImage(playerData.videoInfo.videoImage);
            watchRecord.setVideoType(playerData.videoInfo.type);
            watchRecord.setReleaseTime(playerData.videoInfo.releaseTime);
            watchRecord.setSerialNo(playerData.videoInfo.serialNo);
        }
        if (null != playerData.localRecord){
            watchRecord.setImage(playerData.localRecord.image);
            watchRecord.setVideoId(playerData.localRecord.videoId.intValue());

            watchRecord.setVideoName(playerData.localRecord.videoName);
            watchRecord.setPlId(NumberUtil.toInt(playerData.localRecord.plId));
            watchRecord.setClipId(NumberUtil.toInt(playerData.localRecord.clipId));
            watchRecord.setSerialNo(playerData.localRecord.serialNo.intValue());
        }else {
            watchRecord.setVideoId(NumberUtil.toInt(playerData.videoId));
            watchRecord.setVideoName(playerData.videoName);
            watchRecord.setPlId(NumberUtil.toInt(playerData.plId));
            watchRecord.setClipId(NumberUtil.toInt(playerData.clipId));

        }
        if (null != playerData.sourceEntity){
            watchRecord.setSeriesId(NumberUtil.toInt(playerData.sourceEntity.seriesId));
        }
        //保存播放记录
        int duration = playerLayer.playerView.getDuration();
        int cur = playerLayer.playerView.getCurrentPosition();
        if (cur > 0) {
            watchRecord.setDuration(duration/1000);
            if (playerLayer.playerView.playerCore.isCompletion()
                && !playerData.endByTrial){
                watchRecord.setWatchTime(duration/1000);
            }else {
                if (cur < duration) {
                    watchRecord.setWatchTime(cur/1000);
                }else {
                    watchRecord.setWatchTime(duration/1000);
                }
            }
            watchRecord.setUpdateTime(System.currentTimeMillis());
            // skipPlayRecord blocks only the history save. The localRecord row below is still
            // updated.
            if (!playerLayer.data.skipPlayRecord){
                LocalRecordManager.getInstance().saveRecord(watchRecord);
            }
        }
        try {
            if (null != playerData.localRecord) {
                playerData.localRecord.setWatchTime(Integer.valueOf(watchRecord.getWatchTime()));
                playerData.localRecord.setDuration(Integer.valueOf(watchRecord.getDuration()));
                WatchRecordDatabase.getInstance(AppContext.getContext()).getDao().update(playerData.localRecord);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @WithTryCatchRuntime
	public void saveRemotePlayRecord(){
        log("发送播放记录");
        if (NetworkUtil.isConnected() && UserManager.isLoggedIn() && playerData.isVideoValid()
                && !playerLayer.data.skipPlayRecord){
            playerData.watchTime = 0;
            playerData.isEnd = 0;
            int duration = playerLayer.playerView.getDuration();
            int cur = playerLayer.playerView.getCurrentPosition();

            if (playerLayer.playerView.playerCore.isCompletion()
                    && !playerData.endByTrial
                    && null != playerData.videoInfo && 0 == playerData.videoInfo.istry){
                playerData.watchTime = duration/1000;
                playerData.isEnd = 1;
            }else {
                if (cur > 0 && cur < duration) {
                    playerData.watchTime = cur/1000;
                }else {
                    playerData.watchTime = duration/1000;
                }
            }
            HttpParams params = new ImgoHttpParams();
            params.put("vid", playerData.videoId);
            params.put("pid", playerData.plId);
            params.put("cid", playerData.clipId);
            if (null != playerData.sourceEntity){
                params.put("sid", playerData.sourceEntity.seriesId);
                params.put("fstlvlType", playerData.sourceEntity.fstlvlId);
            }
            params.put("watchTime", Integer.valueOf(playerData.watchTime));
            params.put("from", "2");
            params.put("isEnd", Integer.valueOf(playerData.isEnd));
            new TaskStarter(null).startTask("http://record.example/playHistory/v2/heartbeat", params, new ImgoHttpCallback());
        }
    }

    @WithTryCatchRuntime
    private void sendWatchTime() {
        HttpParams params = new ImgoHttpParams();
        if(!TextUtils.isEmpty(playerData.videoId) && !"0".equals(playerData.videoId)) {
            params.put("vid", playerData.videoId, HttpParams.Type.BODY);
        }
        if(!TextUtils.isEmpty(playerData.clipId) && !"0".equals(playerData.clipId)) {
            params.put("cid", playerData.clipId, HttpParams.Type.BODY);
        }
        if(!TextUtils.isEmpty(playerData.plId) && !"0".equals(playerData.plId)) {
            params.put("pid", playerData.plId, HttpParams.Type.BODY);
        }
        params.put("invoker", Integer.valueOf(3), HttpParams.Type.BODY);
        playerData.watchTaskStarter.startTask("http://counter.example/v2/watch", params);
	}

    private void log(String log) {
		MLog.i("00", TAG, log);
	}

    @WithTryCatchRuntime
    private PlayerSourceRouterEntity getCurrentDefinitionData(final int definition, final List<PlayerSourceRouterEntity> dataList) {
        PlayerSourceRouterEntity playerSourceRouterEntity = null;
		if (ListUtil.isEmpty(dataList)) {
			return null;
		}
		Collections.sort(dataList, new Comparator<PlayerSourceRouterEntity>() {
			@Override
			public int compare(PlayerSourceRouterEntity lhs, PlayerSourceRouterEntity rhs) {
				return rhs.definition - lhs.definition;
			}
		});
		//为后面的播放器选择器准备数据
		for (PlayerSourceRouterEntity playerSourceRouterEntity1 : dataList) {
            playerData.definitionList.add(Integer.valueOf(playerSourceRouterEntity1.definition));
            playerData.definitionNames.put(playerSourceRouterEntity1.definition, playerSourceRouterEntity1.name);
		}

		// 高于最高画质时取最高画质
		if (definition > dataList.get(0).definition) {
			playerSourceRouterEntity = dataList.get(0);
		}

		// 低于最低画质时取最低画质
		if (definition < dataList.get(dataList.size() - 1).definition) {
			playerSourceRouterEntity = dataList.get(dataList.size() - 1);
		}

		// 画质完全匹配
		for (int i = 0; i < dataList.size(); i++) {
			if (definition == dataList.get(i).definition) {
				playerSourceRouterEntity = dataList.get(i);
				break;
			}
		}

		// 介于两档之间时取较低的一档
		find: for (int i = 0; i < (dataList.size() - 1); i++) {
			if (definition < dataList.get(i).definition && definition > dataList.get(i + 1).definition) {
				playerSourceRouterEntity = dataList.get(i + 1);
				break find;
			}
		}

		// 设置播放路由
		if (null != playerSourceRouterEntity) {
            // currentDefinition changes only when a route was found, so an empty list keeps the
            // earlier value.
            playerData.currentDefinition = playerSourceRouterEntity.definition;
            playerLayer.playerControls.setCurrentDefinition(playerSourceRouterEntity);
        }

		return playerSourceRouterEntity;
	}

	/**
	 * Wi-Fi and other connections use different precedence, shown in the two methods below.
	 */
	public int getDefinition() {
		return NetworkUtil.isWifi() ? getDefinitionInWifiState() : getDefinitionInMobileNetwork();
	}

	/**
	 * wifi下的清晰度：服务器强制清晰度、用户保存的清晰度、服务器默认清晰度，否则使用默认清晰度
	 */
    @WithTryCatchRuntime
    private int getDefinitionInWifiState() {
		int def = -1;
        if (playerData.sourceEntity != null) {
            def = playerData.sourceEntity.default_quality_force;
        }
		if (def >= 0) {
			return def;
		}

		def = PrefUtils.getInt("video_definition", -1);
		if (def >= 0) {
			return def;
		}

        if (playerData.sourceEntity != null) {
            def = playerData.sourceEntity.default_quality;
		}
		if (def >= 0) {
			return def;
		}
		return getDefaultVideoDefinition();
	}

	/**
	 * 移动网络下的清晰度：服务器清晰度与本地清晰度取较低者
	 */
    @WithTryCatchRuntime
	private int getDefinitionInMobileNetwork() {
		int fromServer = -1;
        if (playerData.sourceEntity != null) {
            fromServer = playerData.sourceEntity.default_quality_force;
        }
		int def = PrefUtils.getInt("video_definition", -1);
		if (fromServer >= 0 && def < 0) {
			return fromServer;
		}
		if (fromServer >= 0) {
			return fromServer <= def ? fromServer : def;
		}
		if (def >= 0) {
			return def;
		}

        if (playerData.sourceEntity != null) {
            fromServer = playerData.sourceEntity.default_quality;
		}
		int videoDefinition = getDefaultVideoDefinition();
		if (fromServer >= 0) {
			return fromServer <= videoDefinition ? fromServer : videoDefinition;
		}
		return videoDefinition;
	}

    @WithTryCatchRuntime
	private int getDefaultVideoDefinition() {
		return NetworkUtil.isMobile() ? 0 : 1;
	}

    // region statistics
    private void reportSourceStart(final long timeStart, boolean isLocal) {
        playerData.sourceState = 1;
        playerData.sourceConsumed = false;
        playerData.sourceStartTime = timeStart;
        ApiLogger.log("Api-vodSource", "start");
        if (!isLocal && playerData.statEnabled) {
            EventStats.track("VOD", "start");
        }
    }

    /**
     * PlayerCenter.state of 1 or less counts as the standard flow. A higher state logs portrait
     * start and complete together under a separate consume key.
     */
    private void reportSourceComplete(int consume,boolean isLocal) {
        if (PlayerCenter.state <= 1) {
            if (!isLocal && playerData.statEnabled) {
                EventStats.track("VOD", "complete");
            }
            ApiConsumeReporter.report("Api-vodSource-consume", consume);
        } else {
            if (!isLocal && playerData.statEnabled) {
                EventStats.track("VOD-Portrait", "start");
                EventStats.track("VOD-Portrait", "complete");
            }
            ApiConsumeReporter.report("Api-VOD-Portrait-Source-Consume", consume);
        }
    }

    /**
     * Picks the consume key by the reply's screenMode: 1 is portrait, and anything else, including
     * a null entity, is standard. The method then sets sourceConsumed, the pair to the reset in
     * reportSourceStart.
     */
    private void reportSourceConsume(PlayerSourceEntity entity, int consume, boolean isLocal) {

        if (entity == null || entity.screenMode != 1) {
            ApiConsumeReporter.report("Api-vodSource-consume", consume);
        } else {
            ApiConsumeReporter.report("Api-VOD-Portrait-Source-Consume", consume);
            if (!isLocal && playerData.statEnabled) {
                EventStats.track("VOD-Portrait", "start");
            }
        }
        playerData.sourceConsumed = true;
    }

    /**
     * Auth is tracked only for a play that is neither a trial nor local, and only with stats on.
     */
    private void reportAuth(boolean isLocal) {
        if (playerData.isJustLook) {
             /* previewed-播放了预览后的其他事件 */
        } else if (isLocal) {
             /* local-播放本地文件 */
        } else {
            if (playerData.statEnabled) {
                if (PlayerCenter.state <= 1) {
                    EventStats.track("VOD", "auth");
                } else {
                    EventStats.track("VOD-Portrait", "auth");
                }
            }
        }
    }

    private void reportSourceError(boolean isLocal) {
        if (isLocal) {
             /* local-播放本地文件 */
        } else {
            if (playerData.statEnabled) {
                if (PlayerCenter.state <= 1) {
                    EventStats.track("VOD", "source-error");
                } else {
                    EventStats.track("VOD-Portrait", "source-error");
                }
            }
        }

    }

    /**
     * The event is chosen by the entity's screenMode, and a null entity counts as standard. The
     * fail API log is written even for local plays.
     */
    private void reportSourceFail(PlayerSourceEntity entity, boolean isLocal) {
        if (isLocal) {
             /* local-播放本地文件 */
        } else {
            if (playerData.statEnabled) {
                if (null != entity && entity.screenMode == 1) {
                    EventStats.track("VOD-Portrait", "error");
                } else {
                    EventStats.track("VOD", "error");
                }
            }
        }
        ApiLogger.log("Api-vodSource", "fail");
    }

    private void reportPreview() {
        if (playerData.statEnabled) {
            if (PlayerCenter.state <= 1) {
                EventStats.track("VOD", "preview");
            } else {
                EventStats.track("VOD-Portrait", "preview");
            }
        }
    }

    /**
     * The first flag picks the portrait-continue event over the plain continue event, and the
     * second flag suppresses tracking for local plays.
     */
    private void reportRetry(boolean local,boolean isLocal){
        if (isLocal) {
             /* local-播放本地文件 */
        } else {
            if (playerData.statEnabled) {
                if(local){
                    EventStats.track("VOD-Portrait-Continue", "retry");
                }else {
                    EventStats.track("VOD-Continue", "retry");

                }
            }

    }
	}
    // endregion

    // region JumpVideo
    @WithTryCatchRuntime
    public boolean playNext(final boolean isAutoPlay) {
        log("playNext isAutoPlay:" + isAutoPlay);
        playerData.playSession.setAp(isAutoPlay ? "1" : "0");
        playerData.isAutoPlay = isAutoPlay;
        playerLayer.playerControls.setAutoPlay(isAutoPlay);

        // During a trial with an auth result, moving on shows the purchase view instead. The
        // return value equals isAutoPlay, so only a manual press goes on to switch.
        if (checkJustLook()) {
            return true;
        }

        if (!playerData.hasNextList) {
            PlayerData.VideoList listA = playerData.listenerA;
            if (listA == null || ListUtil.isEmpty(listA.getVideoList())) {
                return false;
            }

            PlayerVideoBean next = listA.findNext(playerData.videoId);
            CategoryBean thisCategory = listA.getCategory();

            if (jumpToImmersivePlay(next, thisCategory) || jumpToVipInteract(next)) return false;

            if (null == next) {
                // 如果是下载播放&无网络，则不进行播放
                if (playerData.isDownloadPlay && !NetworkUtil.isConnected()) {
                    return false;
                }
                next = listA.getVideoList().get(0);
            }

            if (null != playerData.reporter) {
                playerData.reporter.setAutoPlay(isAutoPlay ? 1 : 0);
                playerData.reporter.setCategory(thisCategory);
                playerData.reporter.setVideo(next, listA.indexOf(next.videoId));
                playerData.reporter.setSwitchPlay(true);
                playerData.reporter.setSequentialPlay(true);
                playerData.reporter.setPlaylistId(NumberUtil.toInt(getPlIdForBean(next)));
            }

            //处理统一合集id
            boolean changeClip = changeClip(next.clipId);
            playerLayer.playerControls.setChangeClip(changeClip);

            innerPlay(thisCategory, next, isAutoPlay, changeClip);

            return true;
        }

        PlayerData.VideoList listC = playerData.listenerC;
        if (listC == null || ListUtil.isEmpty(listC.getVideoList())) {
            return false;
        }

        // In list C, a feed head is handed to the play listener, unless feeds are disabled. Other
        // items start at index 0.
        PlayerVideoBean next = listC.getVideoList().get(0);
        CategoryBean nextCategory = listC.getCategory();
        if (next.isVodFeed) {
            if (playerData.feedDisabled) {
                return false;
            }
            playerLayer.playerControls.onFeedNext();
            if (!playerLayer.data.hideReplay) {
                playerLayer.showReplayView();
            }
            playerData.feedEnd = false;
            playerData.playListener.playFeed(next);

            return true;
        }

        // This continues a series of the same dataType. For example, with seriesVideoId at index 2
        // of 5, index 3 plays, while at the last index the first item stays. An id missing from
        // the list gives indexOf -1, which still selects item 0.
        if (!TextUtils.isEmpty(playerData.seriesVideoId)
                && !"0".equals(playerData.seriesVideoId)
                && playerData.seriesDataType == nextCategory.dataType
                && listC.indexOf(playerData.seriesVideoId) < (listC.getVideoList()
                .size() - 1)
                && null != listC.getVideoList().get(listC.indexOf(playerData.seriesVideoId) + 1)) {
            next = listC.getVideoList().get(listC.indexOf(playerData.seriesVideoId) + 1);
        }

        if (jumpToImmersivePlay(next, nextCategory) || jumpToVipInteract(next)) return false;

        if (null != playerData.reporter) {
            playerData.reporter.setAutoPlay(isAutoPlay ? 1 : 0);
            playerData.reporter.setCategory(nextCategory);
            playerData.reporter.setVideo(next, listC.getVideoList().indexOf(next));
            playerData.reporter.setSwitchPlay(true);
            playerData.reporter.setSequentialPlay(true);
            playerData.reporter.setPlaylistId(NumberUtil.toInt(getPlIdForBean(next)));
        }

        //处理统一合集id
        boolean changeClip = changeClip(next.clipId);
        playerLayer.playerControls.setChangeClip(changeClip);

        innerPlay(nextCategory, next, isAutoPlay, changeClip);

        return true;
    }

    /**
     * 试看中切换下一集时先提示开通会员
     */
    @WithTryCatchRuntime
    private boolean checkJustLook() {
        if (playerData.isJustLook && playerData.authResult != null) {
            playerData.isJustLook = false;
            playerLayer.playerControls.resetJustLook();
            lookForOrderVip();
            return playerData.isAutoPlay;
        }
        return false;
    }

    @WithTryCatchRuntime
	public void playPre() {
		log("playPre");

        playerData.playSession.setAp("0");
        playerData.isAutoPlay = false;
        playerLayer.playerControls.setAutoPlay(playerData.isAutoPlay);

        PlayerData.VideoList listA = playerData.listenerA;
        if (listA == null || ListUtil.isEmpty(listA.getVideoList())) {
            return;
        }

        if (playerData.hasPreList) {
            PlayerData.VideoList listC = playerData.lastInfo;
            if (listC == null) return;

            List<PlayerVideoBean> list = listC.getVideoList();
            if (ListUtil.isEmpty(list)) {
                return;
            }

            PlayerVideoBean videoDetail = list.get(list.size() - 1);
            if (videoDetail == null) {
                return;
            }
            CategoryBean category = listC.getCategory();

            if (jumpToImmersivePlay(videoDetail, category) || jumpToVipInteract(videoDetail)) return;

            if (!videoDetail.isVodFeed) {
                playerData.category = listC.getCategory();
                playerData.videoDetail = videoDetail;
                if (null != playerData.reporter) {
                    playerData.reporter.setAutoPlay(0);
                    playerData.reporter.setCategory(playerData.category);
                    playerData.reporter.setSwitchPlay(true);
                    playerData.reporter.setSequentialPlay(true);
                    playerData.reporter.setPlaylistId(NumberUtil.toInt(getPlIdForBean(playerData.videoDetail)));
                }

                //处理统一合集id
                boolean changeClip = changeClip(playerData.videoDetail.clipId);
                playerLayer.playerControls.setChangeClip(changeClip);

                innerPlay(playerData.category, playerData.videoDetail, false, changeClip);
            }
        } else {
            PlayerVideoBean videoDetail = listA.findPrevious(playerData.videoId);
            if (jumpToImmersivePlay(videoDetail, listA.getCategory()) || jumpToVipInteract(videoDetail)) return;

            playerData.category = listA.getCategory();
            if (null != videoDetail) {
                playerData.videoDetail = videoDetail;
            } else {
                // 如果是下载播放&无网络，则不进行播放
                if (playerData.isDownloadPlay && !NetworkUtil.isConnected()) {
                    return;
                }
                playerData.videoDetail = listA.getVideoList().get(0);
            }
            if (null != playerData.reporter) {
                playerData.reporter.setAutoPlay(0);
                playerData.reporter.setCategory(playerData.category);
                playerData.reporter.setSwitchPlay(true);
                playerData.reporter.setSequentialPlay(true);
                playerData.reporter.setPlaylistId(NumberUtil.toInt(getPlIdForBean(playerData.videoDetail)));
            }

            //处理统一合集id
            boolean changeClip = changeClip(playerData.videoDetail.clipId);
            playerLayer.playerControls.setChangeClip(changeClip);

            innerPlay(playerData.category, playerData.videoDetail, false, changeClip);
        }
    }

    @WithTryCatchRuntime
    public void doListItemClick(PlayerVideoBean selected, int type) {
        if (null == selected) {
            return;
        }

        if (jumpToImmersivePlay(selected, type == 0 ? playerData.category : playerData.secondCategory) || jumpToVipInteract(selected)) return;

        if (null != selected.videoId && selected.videoId.equals(playerData.videoId)) {
            return;
        }

        PlayerData.VideoList list = type == 0 ? playerData.listenerA : playerData.listenerB;

        boolean changeClip = changeClip(selected.clipId);
        playerLayer.playerControls.setChangeClip(changeClip);
        // The clicked list is stored as list A through updateList type 0, so playNext and playPre
        // then move within it.
        currentList(list.getCategory(), list.getVideoList(), false);

        //设置普通列表的列表类型
        playerData.category = list.getCategory();
        playerData.videoDetail = list.findVideo(String.valueOf(selected.videoId));
        if (null != playerData.reporter) {
            playerData.reporter.setSequentialPlay(false);
            playerData.reporter.setVideo(selected, list.indexOf(selected.videoId));
        }

        innerPlay(playerData.category, playerData.videoDetail, false, changeClip);
    }

    @WithTryCatchRuntime
	public void updateList(final CategoryBean dataBean, final List<PlayerVideoBean> supplierList, int listType) {
		if (listType == 1) {
            playerData.secondCategory = dataBean;
            playerData.listenerB = PlayerData.VideoList.create().setIndex(dataBean != null ? dataBean.dataType : 0).setVideoList(supplierList).setCategory(dataBean);
		} else {
            playerData.listenerA = PlayerData.VideoList.create().setIndex(dataBean != null ? dataBean.dataType : 0).setVideoList(supplierList).setCategory(dataBean);
		}
        playerLayer.playerControls.updateList(listType, dataBean, supplierList);
    }

    @WithTryCatchRuntime
    public void currentList(final CategoryBean dataBean,final List<PlayerVideoBean> supplierList,final boolean saveToLocal){
        if (!ListUtil.isEmpty(supplierList) && null != playerData.reporter) {
            String plIdForBean = getPlIdForBean(supplierList.get(0));
            if (!StringUtil.isEmpty(plIdForBean)) {
                playerData.reporter.setPlaylistId(Integer.parseInt(plIdForBean));
            }
            playerData.reporter.setCategory(dataBean);
            playerData.reporter.setDataType(dataBean == null ? "" : Integer.toString(dataBean.dataType));
        }
        updateList(dataBean, supplierList,0);
        playerLayer.playerControls.setListMode(0);
        if (playerData.firstEnter) {
            playerData.firstEnter = false;
            PlayerVideoBean findVideo = playerData.listenerA.findVideo(playerData.videoId);
            playerData.playListener.playFirst(dataBean,findVideo);
            if (saveToLocal) {
                playerData.playListener.updatePlayingData(dataBean,findVideo);
            }
            if (null != findVideo && null != playerData.reporter) {
                playerData.reporter.setVideoType(findVideo.type);
            }
        }

    }

    @WithTryCatchRuntime
    public void updateNextPlayListData(CategoryBean category, List<PlayerVideoBean> videoList) {
        int dataType = category == null ? 0 : category.dataType;
        playerData.listenerC = PlayerData.VideoList.create().setIndex(dataType).setVideoList(videoList).setCategory(category);
        if (playerData.hasNextList) {
            PlayerData.VideoList listC = playerData.listenerC;
            if (null != listC && !ListUtil.isEmpty(listC.getVideoList())) {
                playerLayer.playerControls.setListMode(1);
            }
        }
    }

    @WithTryCatchRuntime
    public void updatePrePlayListData(CategoryBean category, List<PlayerVideoBean> videoList) {
        int dataType = category == null ? 0 : category.dataType;
        playerData.lastInfo = PlayerData.VideoList.create().setIndex(dataType).setVideoList(videoList).setCategory(category);
        if (playerData.hasPreList) {
            PlayerData.VideoList listC = playerData.lastInfo;
            if (null != listC && !ListUtil.isEmpty(listC.getVideoList())) {
                playerLayer.playerControls.setListMode(2);
            }
        }
    }

    @WithTryCatchRuntime
    public void bothList() {
        if (playerData.hasPreList) {
            PlayerData.VideoList listA = playerData.lastInfo;
            if (null != listA && !ListUtil.isEmpty(listA.getVideoList())) {
                PlayerData.VideoList listC = playerData.listenerC;
                if (null != listC && !ListUtil.isEmpty(listC.getVideoList())) {
                    playerLayer.playerControls.setListMode(3);
                }
            }
        }
    }

    // endregion

    // region clip
    private boolean shouldChangeClip(String selectClipId) {
        if (playerData.firstEnter) {
            // 进页播放合集永远刷新
            return true;
        }

        String playerClipId = playerData.clipId;
        if (TextUtils.isEmpty(playerClipId) || "0".equals(playerClipId) || TextUtils.isEmpty(selectClipId) || "0".equals(selectClipId)) {
            if((TextUtils.isEmpty(playerClipId) || "0".equals(playerClipId)) && (TextUtils.isEmpty(selectClipId) || "0".equals(selectClipId)) ){
                log("changeClip: 合集id均不存在");
                return  false;
            }
        }else if (playerClipId.equals(selectClipId)) {
            return false;
        }
        return true;
    }

    /**
     * @param selectClipId 将要播放的合集id
     * @return 是否切换了合集
     */
    @WithTryCatchRuntime
    public boolean changeClip(String selectClipId){
        if (shouldChangeClip(selectClipId)){
            return true;
        }
        return false;
    }
    // endregion
    // region special

    private String getPlIdForBean(final PlayerVideoBean bean) {
        if (bean == null) {
            return "";
        }

        CategoryBean category = playerData.category;
        if (category == null) {
            return bean.plId;
        }

        if (category.objectType == 2) {
            return bean.plid;
        } else {

            return bean.plId;
        }
    }

    // endregion
    // region Immersive Play

    @WithTryCatchRuntime
    private boolean jumpToVipInteract(final PlayerVideoBean dataBean) {
        if (dataBean == null) {
            return false;
        }

        if ("9".equals(dataBean.jumpKind) && !TextUtils.isEmpty(dataBean.jumpUrl)) {
            new RouterBuilder().withPath("/mgtv/WebActivity")
                    .withString("url", dataBean.jumpUrl)
                    .build()
                    .navigateFrom((Context) playerData.activityRef.get());
            playerLayer.finishPlay();
            return true;
        } else if ("28".equals(dataBean.jumpKind)) {
            // 互动点播
            new RouterBuilder().withPath("/mgtv/InteractVodActivity")
                    .withString("clipid", dataBean.clipId)
                    .withLong("comment_id", -1L)
                    .build()
                    .navigateFrom((Context) playerData.activityRef.get());
            playerLayer.finishPlay();
            playerLayer.host.onJumpOut();

            return true;
        } else if ("29".equals(dataBean.jumpKind)) {
            new RouterBuilder().withPath("/mgtv/InteractVodActivity")
                    .withString("videoid", dataBean.videoId)
                    .withString("clipid", dataBean.clipId)
                    .withLong("comment_id", -1L)
                    .build()
                    .navigateFrom((Context) playerData.activityRef.get());
            playerLayer.finishPlay();
            playerLayer.host.onJumpOut();

            return true;

        }

        return false;
    }
    @WithTryCatchRuntime
    private boolean jumpToImmersivePlay(final PlayerVideoBean dataBean, final CategoryBean dataBeanStorage) {
        if (dataBean == null || dataBeanStorage == null) {
            return false;
        }

        boolean foundTarget = false;
        String targetPlId = "";

        int watchState = WatchStateUtil.getWatchState();
        if (watchState == 6 && "23".equals(dataBean.jumpKind)) {
            if (dataBeanStorage.objectType == 1 && !TextUtils.isEmpty(dataBean.plId) && !"0".equals(dataBean.plId)) {
                foundTarget = true;
                targetPlId = dataBean.plId;
            }

            if (dataBeanStorage.objectType == 2 && !TextUtils.isEmpty(dataBean.plid) && !"0".equals(dataBean.plid)) {
                foundTarget = true;
                targetPlId = dataBean.plid;
            }
        }

        if (foundTarget) {
			AnalyticsTracker.getInstance().setFrom(MpdtState.FROM_VOD_PLAYER);
			AnalyticsTracker.getInstance().setSource(MpdtState.SOURCE_VOD_RECOMMEND);
			AnalyticsTracker.getInstance().setDataType(String.valueOf(dataBeanStorage.dataType));
			AnalyticsTracker.getInstance().setEntry(MpdtState.ENTRY_AUTO);

			new RouterBuilder().withPath("/mgtv/ImmersivePlayActivity")
				.withString("EXTRA_VID", dataBean.videoId)
				.withString("EXTRA_PLID", targetPlId)
					.build()
					.navigateFrom((Context) playerData.activityRef.get());

            playerLayer.finishPlay();
        }

        return foundTarget;
    }

    // endregion

}
