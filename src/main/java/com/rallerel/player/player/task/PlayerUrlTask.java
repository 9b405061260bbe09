/*
 * Resolves the play address for an on-demand video and starts playback, keeping all shared state
 * in playerData and driving the screen through playerLayer. handlerUrl resets per-attempt fields,
 * then either hands off to the offline task when a local path exists or, when online, builds a
 * second-layer request from the CDN domain picked by errorSource plus the router entity's path. A
 * successful response has device parameters appended, and once freeTask calls back, getUrlSuccess
 * puts a direct or P2P proxy address into lastDrm and calls videoTask.playVideo. A failed attempt
 * goes to retryGetUrl, which moves errorSource to the next domain and re-enters handlerUrl until
 * the cap, then shows an error. The changeDefinition overloads swap the router entity and
 * definition and restart the same flow.
 */
package com.rallerel.player.player.task;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.database.dao3.DownloadInfo;
import com.rallerel.imgo.entity.AppConfig;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.GlobalConstants;
import com.rallerel.imgo.global.GlobalFlags;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.util.UrlParamUtils;
import com.rallerel.media.report.ReportParams;
import com.rallerel.player.R;
import com.rallerel.player.aop.VodFlowBeforeExcuteAnnotation;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.bean.PlayerSourceInfo;
import com.rallerel.player.bean.PlayerSourceRouterEntity;
import com.rallerel.player.bean.PlayerUrlEntity;
import com.rallerel.player.center.PlayerCenter;
import com.rallerel.player.control.view.DropToast;
import com.rallerel.player.p2p.P2pManager;
import com.rallerel.player.p2p.P2pPlayerManager;
import com.rallerel.player.player.PlayerData;
import com.rallerel.player.player.PlayerLayer;
import com.rallerel.player.utils.PlayReporter;
import com.rallerel.player.utils.report.ApiConsumeReporter;
import com.rallerel.player.utils.report.EventStats;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.BroadcastActions;
import com.cyvenor.downloader.p2p.ImgoP2pMgr;
import com.cyvenor.task.http.HttpFormatException;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

public class PlayerUrlTask {

    private static final String TAG = "PlayerUrlTask";

    /**
     * Both references come from the constructor and are not reassigned here; the state this flow
     * reads and writes lives in playerData, including the retry index, the chosen CDN host and the
     * final address.
     */
    PlayerLayer playerLayer;
    PlayerData playerData;

    public PlayerUrlTask(PlayerLayer playerLayer, PlayerData playerData) {
        this.playerLayer = playerLayer;
        this.playerData = playerData;
    }

    /**
     * Default entry: no forced local play, no network-change notice, not an ad, local play
     * allowed. retryGetUrl and the paid-definition branch re-enter here, and because ad is false,
     * isActioned is false on those calls, so definitions are not set up again.
     */
    @WithTryCatchRuntime
    // 处理播放地址
    public void handlerUrl() {
        handlerUrl(false, false, false, true);
    }

    @WithTryCatchRuntime
    // 处理播放地址
    public void handlerUrl(boolean isForceLocal, boolean netChange, boolean ad, boolean local) {
        // Clears what an earlier video or CDN attempt left behind. The local branch below reads
        // localPath and downloadDao after the getLocalPath call.
        logMessage("");
        initP2P();
        if (playerData.reportProxy != null) {
            playerData.reportProxy.setUrlReady(false);
            playerData.reportProxy.setRouterInfo(playerData.routerEntity);
        }
        playerData.albumTitle = null;
        playerData.localPath = null;
        playerData.downloadDao = null;
        playerData.adUrl = null;
        playerData.isDownloaded = false;

        // With subtitles on, the call counts as a network change, so on Wi-Fi after the first
        // render the Wi-Fi notice branch can run.
        if (playerData.isSubtitleOn) {
            netChange = true;
        }
        // isActioned is true only for an ad call made while isAutoNext was already true.
        // isAutoNext is then forced to true, so with ad=true and isAutoNext=false the first call
        // gives false and a second such call gives true.
        boolean isActioned = (ad && playerData.isAutoNext);
        playerData.isAutoNext = true;
        if (local && !TextUtils.isEmpty(playerData.offlineTask.getLocalPath(isForceLocal))) {
            playerData.setScreenModel();
            if (isActioned && !playerData.isSubtitleOn && (playerData.downloadDao.playType == null || playerData.downloadDao.playType == 0)) {
                playerLayer.playerControls.setupDefinitions(playerData.sourceEntity, playerData.isMember, playerData.downloadDao.definition, playerData.isOfflinePlay);
            }
            logMessage("LocalPath:" + playerData.localPath);
            // After the first frame, adUrl carries a notice string picked by network. Mobile with
            // forced local gives the definition text, mobile with login required gives the
            // net-change text, other mobile gives the plain mobile text, and no network with login
            // required gives the no-network text. Wi-Fi sets none.
            if (playerData.firstRenderDone) {
                if (NetworkUtil.isMobile()) {
                    if (isForceLocal) {
                        playerData.adUrl = AppContext.getContext().getResources().getString(R.string.player_local_play_mobile_definition);
                    } else if (playerData.isLoginRequired) {
                        playerData.adUrl = AppContext.getContext().getResources().getString(R.string.player_local_play_mobile_net_change);
                    } else {
                        playerData.adUrl = AppContext.getContext().getResources().getString(R.string.player_local_play_mobile_net);
                    }
                } else if (!NetworkUtil.isConnected() && playerData.isLoginRequired) {
                    playerData.adUrl = AppContext.getContext().getResources().getString(R.string.player_local_play_no_network_change);
                }
            }
            // Every path out of this method resets isSubtitleOn, so the subtitle flag affects only
            // the single call it was set for.
            playerData.isSubtitleOn = false;
            playerData.offlineTask.playLocalVideo();
        } else {
            // Online play cannot go on without a connection, so the error view shows code "2.101"
            // and no request is made.
            if (!NetworkUtil.isConnected()) {
                playerLayer.showErrorView(0, AppContext.getContext().getResources().getString(R.string.player_network_not_connected), "2.101");
                playerData.isSubtitleOn = false;
                return;
            }
            if (NetworkUtil.isWifi() && playerData.firstRenderDone) {
                if (netChange && playerData.downloadDao == null) {
                    playerData.isDownloaded = true;
                    playerData.adUrl = AppContext.getContext().getResources().getString(R.string.player_local_play_wifi);
                }
            }
            // With no router URL, a definition that is not paid, or that the user cannot play,
            // ends in error view 2 and a toast. A paid, playable one clears bitrateSet and
            // re-enters with the default arguments.
            if (playerData.routerEntity == null || TextUtils.isEmpty(playerData.routerEntity.url)) {
                playerData.isSubtitleOn = false;
                if (playerData.routerEntity == null || playerData.routerEntity.needPay != 1 || !playerData.canPlayPaidDefinition()) {
                    playerLayer.showErrorView(2, "", "");
                    ToastUtils.show(R.string.player_fail_to_get_video_url);
                    return;
                }
                if (playerData.reportProxy != null) {
                    playerData.reportProxy.setCurrentVideoDefinition(playerData.definition);
                    playerData.reportProxy.setRouterInfo(playerData.routerEntity);
                }
                playerData.bitrateSet.clear();
                handlerUrl();
                return;
            }
            // Definitions are adjusted only for an actioned call that was not a subtitle change.
            boolean canAdjustBitrate = isActioned && !playerData.isSubtitleOn;
            doUrl(canAdjustBitrate);
            playerData.isSubtitleOn = false;
        }
    }

    /**
     * Resets the MD5 fields and marks the video type as VOD before each attempt. When auto-adjust
     * is requested, the definition list is rebuilt with definition 0. Nothing is requested if the
     * source has no video domains. Every attempt, retries included, zeroes the CDN, play and
     * source retry counters, while the domain index itself stays in playerData.errorSource.
     */
    @WithTryCatchRuntime
    void doUrl(boolean isSupportDefinitionAutoAdjust) {
        playerData.reportParams.setRemoteMd5(null);
        playerData.reportParams.setLocalMd5(null);
        playerData.reportParams.setVideoType(ReportParams.VideoType.VOD);
        if (isSupportDefinitionAutoAdjust) {
            playerLayer.playerControls.setupDefinitions(playerData.sourceEntity, playerData.isMember, 0, playerData.isFirstPlay2);
        }
        if (playerData.sourceEntity == null
                || playerData.sourceEntity.videoDomains == null
                || playerData.sourceEntity.videoDomains.isEmpty()) {
            return;
        }

        if (playerData.reportProxy != null) {
            playerData.reportProxy.setCdnRetryTimes(0);
            playerData.reportProxy.setPlayRetryTimes(0);
            playerData.reportProxy.setSourceRetryTimes(0);
            playerData.reportProxy.setDownloadInfo((DownloadInfo) null);
        }
        getPlayUrl();
    }

    @WithTryCatchRuntime
    private void initP2P() {
        if (playerData.p2pManager == null && GlobalConstants.p2pEnabled && P2pManager.getInstance().isSoLoaded() && (ImgoP2pMgr.getInstance().hasInit())) {
            playerData.p2pManager = new P2pPlayerManager(AppContext.getContext());
            playerData.p2pManager.attachNotifyListener();
            ImgoP2pMgr.getInstance().startLog();
        }
    }

    // 获取点播二层请求地址
    @WithTryCatchRuntime
    private String getRequestUrl() {
        String url = "";
        if (playerData.sourceEntity != null
                && playerData.sourceEntity.videoDomains != null
                && playerData.routerEntity != null) {
            if (playerData.errorSource < playerData.sourceEntity.videoDomains.size()) {
                playerData.cdnHost = playerData.sourceEntity.videoDomains.get(playerData.errorSource);
            } else if (!TextUtils.isEmpty(playerData.cdnPath)) {
                playerData.cdnHost = playerData.cdnPath;
            }
            url = getCdnAuthPackUrl(playerData.cdnHost, playerData.routerEntity);
        }
        return url;
    }

    @WithTryCatchRuntime
    // 获取点播二层cdn授权鉴权包对应地址
    String getCdnAuthPackUrl(String curDomain, PlayerSourceRouterEntity routerInfo) {
        return curDomain + routerInfo.url + playerData.errorParams;
    }

    @VodFlowBeforeExcuteAnnotation(bid = "01", step = "12", isCompleteLog = false, isPublic = true)
    // 获取二层地址
    @WithTryCatchRuntime
    private void getPlayUrl() {
        playerData.p2pTask = null;
        playerData.p2pBackupTask = null;
        String url = getRequestUrl();
        logMessage("" + playerData.definition + ", url: " + url);
        if (playerData.loadTask2 != null) {
            playerData.taskHandle.cancel(playerData.loadTask2);
        }
        HttpParams p = new ImgoHttpParams();
        p.put("version", DeviceUtil.getVersionName());
        p.put("oaid", DeviceUtil.getOaid());
        playerData.loadTask2 = playerData.taskHandle.setHttpClient(PlayerData.httpClient2).setCancelable(true).setTimeout(3000).request(url, p, new ImgoHttpCallBack<PlayerUrlEntity>() {
            // Set in onStart and read in onPostExecute to measure the whole request in
            // milliseconds.
            long startTime;

            @Override
            public void onStart() {
                startTime = System.currentTimeMillis();
                // isLocked stays false from here until reportConsume sets it true in
                // onPostExecute, marking the request as in flight.
                playerData.currentIndex = 2;
                playerData.isLocked = false;
                reportStart();
            }

            @VodFlowBeforeExcuteAnnotation(bid = "01", step = "16", isPublic = true)
            @Override
            public void success(PlayerUrlEntity response) {
                logMessage("");
                // An empty info field is treated as final: error view 2 is shown without going
                // through the domain retry.
                if (response == null || TextUtils.isEmpty(response.info)) {
                    playerLayer.showErrorView(2);
                    return;
                }
                PlayerSourceInfo playerSourceInfo = new PlayerSourceInfo();
                playerSourceInfo.duration = getRequestTrace().getStepDuration(1);
                playerData.urlEntity = response;
                Map<String, String> params = new HashMap<>(2);
                params.put("did", DeviceUtil.getDeviceId());
                params.put("oaid", DeviceUtil.getOaid());
                params.put("suuid", GlobalConfig3.getInstance().suuid);
                reportComplete();
                playerData.reportParams.setRouterTimeStamp(System.currentTimeMillis());
                // Appends did, oaid and suuid to the returned address. lastDrm takes that value at
                // once, so a playable address exists before getUrlSuccess chooses between direct
                // and P2P.
                playerData.currentUrl2 = UrlParamUtils.appendParams(response.info, params);
                playerData.lastDrm = playerData.currentUrl2;
                final PlayerUrlEntity entity = response;
                // getUrlSuccess runs only from this callback and ignores its arguments, so
                // playback continues after freeTask answers, whatever the result flag.
                BroadcastActions.FreeUrlCallback freeUrlCallback = new BroadcastActions.FreeUrlCallback() {
                    @Override
                    public void onResult(boolean b, String authAddr, String request, String msg) {
                        if (playerData.reportProxy != null) {
                            playerData.reportProxy.setUrlEntity(entity);
                        }
                        getUrlSuccess(playerSourceInfo);
                    }
                };
                playerData.freeTask.updateTordeFenUrl(freeUrlCallback);
            }

            @Override
            public void previewCache(PlayerUrlEntity previewCache) {
            }

            @Override
            public void failed(PlayerUrlEntity result, int httpCode, int code, @Nullable String errString, @Nullable Throwable failedThrowable) {
                logMessage("点播二层failed: httpStatus:" + httpCode + " code:" + code + " msg:" + errString);
                reportError();
                PlayerSourceInfo playerSourceInfo = new PlayerSourceInfo();
                playerSourceInfo.duration = getRequestTrace().getStepDuration(1);
                playerSourceInfo.response = getRequestTrace().getResponse();
                // Codes 620 to 629 use isBackgroundPlay as a one-shot flag. The first time, the
                // source request is rerun through sourceTask.getSource; if it fails again, error
                // view 12 shows the server message.
                if (code >= 620 && code <= 629) {
                    if (!playerData.isBackgroundPlay) {
                        playerData.isBackgroundPlay = true;
                        if (playerData.reportProxy != null) {
                            playerData.reportProxy.reportUrlFailed(httpCode, failedThrowable, playerSourceInfo.duration, false);
                        }
                        playerData.reportRetry();
                        playerData.sourceTask.getSource();
                    } else {
                        if (playerData.reportProxy != null) {
                            playerData.reportProxy.reportUrlFailed(httpCode, failedThrowable, playerSourceInfo.duration, true);
                        }
                        playerLayer.showErrorView(12, errString, String.valueOf(code));
                    }
                } else {
                    // The error code is "201" plus the HTTP status, so 404 gives "201404". It is
                    // blanked for business errors, socket timeouts and format errors before the
                    // domain retry.
                    String errorCode = "201" + httpCode;
                    if (getErrorType() != ErrorType.BUSINESS_ERROR) {
                        if (failedThrowable != null) {
                            if (failedThrowable instanceof SocketTimeoutException) {
                                errorCode = "";
                            } else if (failedThrowable instanceof HttpFormatException) {
                                errorCode = "";
                            }
                            failedThrowable.printStackTrace();
                            logMessage("" + (result != null ? result.toString() : "") + ",localMsg:" + failedThrowable.getLocalizedMessage() + ",,msg:" + failedThrowable.getMessage());
                        }
                    } else {
                        errorCode = "";
                    }
                    retryGetUrl(errorCode, errString, httpCode, failedThrowable, playerSourceInfo);
                }
            }

            @Override
            public void onPostExecute(HttpResponseObject r, Object response, Throwable e) {
                // The elapsed time is cast to int milliseconds. The step report is sent only while
                // the player view is active, and the superclass hook runs last.
                int cost = (int) (System.currentTimeMillis() - startTime);
                reportConsume(cost);
                if (playerLayer.playerView.isActive()) {
                    PlayReporter.reportStep(playerData.videoId, "", "", PlayerData.currentSourceId, 4, cost, PlayerData.isAutoPlayEnabled);
                }
                super.onPostExecute(r, response, e);
            }

        });
        // Reports the host and retry index right after the request is issued; both were chosen in
        // getRequestUrl.
        if (playerData.reportProxy != null) {
            playerData.reportProxy.setCdnHost(playerData.cdnHost);
            playerData.reportProxy.setRetryIndex(playerData.errorSource);
        }
    }

    // 点播二层成功回调
    @WithTryCatchRuntime
    final void getUrlSuccess(PlayerSourceInfo playerRequestInfo) {
        logMessage("点播二层请求成功");
        if (playerData.urlEntity == null) {
            playerData.cdnPath = null;
            playerLayer.showErrorView(2,
                    AppContext.getContext().getResources().getString(R.string.player_request_formatexception),
                    "");
        } else {
            final PlayerSourceInfo info = playerRequestInfo;
            if (playerData.urlEntity.status == null || !playerData.urlEntity.status.equals("")) {
                retryGetUrl("", "", 200, null, info);
            } else {
                // Success resets the domain index so the next request starts at the first domain.
                // cdnPath remembers the working host for getRequestUrl's out-of-range fallback.
                playerData.errorSource = 0;
                if (playerData.reportProxy != null) {
                    playerData.reportProxy.setRetryIndex(playerData.errorSource);
                    playerData.reportProxy.setUrlSuccess(true);
                    playerData.reportProxy.reportUrlSuccess(playerData.playState, info);
                    playerData.reportProxy.setUrlEntity(playerData.urlEntity);
                }
                playerData.cdnPath = playerData.cdnHost;
                playerData.errorSource = 0;
                // When errorCode3 is above maxBitrate, the method stops here, without hiding the
                // error view or starting playback.
                if (playerData.errorCode3 > playerData.maxBitrate) {
                    return;
                }
                if (playerData.reportProxy != null) {
                    playerData.reportProxy.onUrlResolved();
                }
                // p2pDownloadMode 1 forces P2P and 2 forbids it; any other value decides by the
                // conditions below. When errorCode3 equals maxBitrate, the direct address is used
                // too.
                boolean bP2pForceDownLoad = AppConfig.p2pDownloadMode == 1;
                boolean bP2pForbidDownLoad = AppConfig.p2pDownloadMode == 2;
                if (!bP2pForbidDownLoad && playerData.errorCode3 != playerData.maxBitrate) {
                    // 不满足p2p条件时直接使用http地址
                    boolean mDontUsep2p = !bP2pForceDownLoad && (playerData.p2pManager == null || playerData.isJumpDisabled || !TextUtils.isEmpty(playerData.barrageId) || playerData.bitrate == 1
                            || (NetworkUtil.isWifi() && !GlobalFlags.p2pOnWifi) || (NetworkUtil.isMobile() && !GlobalFlags.p2pOnMobile));
                    if (mDontUsep2p) {
                        playerData.lastDrm = playerData.currentUrl2;
                    } else {
                        // The proxy address replaces the direct one only when a P2P task was
                        // created; otherwise lastDrm falls back to currentUrl2.
                        playerData.p2pTask = playerData.p2pManager.createP2pTask(playerData.currentUrl2, playerData.urlEntity.isothercdn, playerData.videoId, playerData.definition);
                        String url = playerData.currentUrl2;
                        if (playerData.p2pTask != null) {
                            url = playerData.p2pManager.getProxyUrl2(playerData.videoId, playerData.definition);
                        }
                        playerData.lastDrm = url;
                    }
                } else {
                    playerData.lastDrm = playerData.currentUrl2;
                }

                // 清除错误
                playerLayer.hideErrorView();
                MLog.i("00", this.getClass().getSimpleName(), "playVideo");
                // lastDrm has been set on every branch that reaches this call.
                playerData.videoTask.playVideo();
            }
        }
    }

    // 点播二层失败
    @WithTryCatchRuntime
    final void retryGetUrl(String errorCode, String errMsg, int httpCode, Throwable throwable, final PlayerSourceInfo info) {
        // Forgets the remembered host so the out-of-range fallback in getRequestUrl does not
        // return to a host that just failed.
        playerData.cdnPath = null;
        int retryMax = Math.min(playerData.maxRetryCount, playerData.getVideoDomains().size() - 1);
        playerData.playState = 2;

        if (playerData.reportProxy != null) {
            playerData.reportProxy.setRetryIndex(playerData.errorSource);
            playerData.reportProxy.reportUrlError(errorCode, errMsg, retryMax, httpCode, info);
        }

        logMessage("" + errorCode + " msg:" + errMsg + " httpcode:" + httpCode + " retryIndex:" + playerData.errorSource + " retryMax:" + retryMax);
        if (playerData.errorSource < retryMax) {
            if (playerData.reportProxy != null) {
                playerData.reportProxy.reportUrlFailed(httpCode, throwable, info.duration, false);
            }
            playerData.errorSource++;
            handlerUrl();
        } else if (playerData.errorSource == retryMax || retryMax == -1) {
            if (playerData.reportProxy != null) {
                playerData.reportProxy.reportUrlFailed(httpCode, throwable, info.duration, true);
            }
            // The default is "2.104." plus the status with the generic message. A timeout on a
            // non-200 status gives "2.103." plus the status, so 504 becomes "2.103.504", with the
            // timeout message. A format error on 200 gives an empty code and the format message.
            String code = "2.104." + httpCode;
            int requestMsg = R.string.player_request_failed;
            if (httpCode != 200) {
                if (throwable instanceof SocketTimeoutException) {
                    code = "2.103." + httpCode;
                    requestMsg = R.string.player_request_timeout;
                }
            } else if (throwable instanceof HttpFormatException) {
                code = "";
                requestMsg = R.string.player_request_formatexception;
            }
            playerLayer.showErrorView(2, AppContext.getContext().getResources().getString(requestMsg), code);
            ToastUtils.show(R.string.player_fail_to_get_video_url);
        }
    }

    private void logMessage(String message) {
        MLog.i("00", TAG, message);
    }

    // 埋点上报
    final void reportStart() {
        if (playerData.isFirstPlay2) {
            if (PlayerCenter.state <= 1) {
                EventStats.onEvent("", "start-2");
            } else {
                EventStats.onEvent("VOD-Portrait-VV", "start-2");
            }
        }
    }

    // 埋点, 点播二层请求完成
    final void reportComplete() {
        if (playerData.isFirstPlay2) {
            if (PlayerCenter.state <= 1) {
                EventStats.onEvent("", "complete-2");
            } else {
                EventStats.onEvent("VOD-Portrait-VV", "complete-2");
            }
        }
    }

    // 埋点, 点播二层请求失败
    final void reportError() {
        if (playerData.isFirstPlay2) {
            if (PlayerCenter.state <= 1) {
                EventStats.onEvent("", "error-2");
            } else {
                EventStats.onEvent("VOD-Portrait-VV", "error-2");
            }
        }
    }

    /**
     * Picks the consume metric by the same state rule and sets isLocked, ending the in-flight
     * window opened in onStart.
     */
    private void reportConsume(int cost) {
        if (PlayerCenter.state <= 1) {
            ApiConsumeReporter.report("Api-vod2-consume", cost);
        } else {
            ApiConsumeReporter.report("Api-VOD-Portrait-2-Consume", cost);
        }
        playerData.isLocked = true;
    }

    @VodFlowBeforeExcuteAnnotation(bid = "01", step = "29", isCompleteLog = false, isPublic = true)
    @WithTryCatchRuntime
    public void changeDefinition(final PlayerSourceRouterEntity entity) {
        boolean currentDefinitionSame = (entity == null || (playerData.routerEntity != null && playerData.routerEntity.definition == entity.definition));
        if (currentDefinitionSame) {
            return;
        }
        // 清晰度切换提示
        DropToast definitionToast = new DropToast(playerLayer.context);
        definitionToast.show(
                playerData.sourceEntity,
                2,
                new DropToast.UserDef(entity.definition, entity.name, true, entity.needPay == 1)
        );
        if (playerData.reportProxy != null) {
            playerData.reportProxy.setDefaultQuality(playerData.defaultQuality);
        }
        playerData.isAdShowing2 = false;

        if ((entity.url == null || "".equals(entity.url.trim())) && entity.needPay == 1) {
            playerLayer.playerView.hidePanels();
            playerData.showPayDefinitionDialog(entity);
            return;
        }
        MLog.d("00", this.getClass().getName(), StringUtil2.concat("changeDefinition", "onClick", "videoDefinition:" + entity.name));
        playerData.playState = 4;
        playerData.setBufferState(1);
        // Removes the P2P task keyed by the old definition, so this must run before
        // playerData.definition is overwritten below.
        if (playerData.p2pManager != null) {
            playerData.p2pManager.removeTaskByVideo(playerData.videoId, playerData.definition);
        }
        playerData.routerEntity = entity;
        playerData.definition = entity.definition;
        PrefUtils.putInt("video_definition", entity.definition);
        if (playerData.reportProxy != null) {
            playerData.reportProxy.setCurrentVideoDefinition(entity.definition);
            playerData.reportProxy.setRouterInfo(entity);
            playerData.reportProxy.setDefinitionChanged(true);
        }
        playerLayer.playerView.setDefinitionSwitching(true);
        playerData.canAutoPlayNext = false;
        playerLayer.playerControls.selectDefinition(entity);
        playerLayer.showLoadingView(playerData.emptyText, 0);
        // A new definition starts again from the first CDN domain; handlerUrl is then called with
        // forced local play, so a downloaded copy of the new definition is preferred.
        playerData.errorSource = 0;
        if (playerData.reportProxy != null) {
            playerData.reportProxy.changeDefinitionClick();
            playerData.reportProxy.setRetryIndex(playerData.errorSource);
        }
        BroadcastActions.setDownloadPaused(false);
        handlerUrl(true, false, false, true);
    }

    @WithTryCatchRuntime
    public void changeDefinition(final int definition, boolean isForceLocal) {
        PlayerSourceRouterEntity playerSourceRouterEntity = null;
        final PlayerSourceEntity playerSourceEntity = playerData.sourceEntity;
        if (playerSourceEntity != null && !ListUtil.isEmpty(playerData.sourceEntity.videoSources)) {
            for (PlayerSourceRouterEntity entity : playerData.sourceEntity.videoSources) {
                if (entity == null) {
                    continue;
                }
                if (entity.definition == definition) {
                    playerSourceRouterEntity = entity;
                }
            }
        }
        playerData.playState = 4;
        playerData.setBufferState(1);
        if (playerData.p2pManager != null) {
            playerData.p2pManager.removeTaskByVideo(playerData.videoId, playerData.definition);
        }
        playerData.routerEntity = playerSourceRouterEntity;
        playerData.definition = definition;
        PrefUtils.putInt("video_definition", definition);
        if (playerData.reportProxy != null) {
            playerData.reportProxy.setCurrentVideoDefinition(definition);
            playerData.reportProxy.setRouterInfo(playerSourceRouterEntity);
            playerData.reportProxy.setDefinitionChanged(true);
        }
        playerLayer.playerView.setDefinitionSwitching(true);
        playerData.canAutoPlayNext = false;
        playerLayer.playerControls.selectDefinition(playerSourceRouterEntity);
        // The success toast reads downloadDao as the previous handlerUrl call left it, so it shows
        // only when that call found no download record.
        if (playerData.routerEntity != null && playerData.downloadDao == null) {
            ToastUtils.show(AppContext.getContext().getString(R.string.player_toast_definition_change_success, playerData.routerEntity.name));
        }
        playerData.errorSource = 0;
        if (playerData.reportProxy != null) {
            playerData.reportProxy.changeDefinitionClick();
            playerData.reportProxy.setRetryIndex(playerData.errorSource);
        }
        BroadcastActions.setDownloadPaused(false);
        handlerUrl(isForceLocal, false, false, true);
    }
}
