/*
 * Starts and switches on-demand playback using the URLs, routes and flags that earlier steps left
 * in the shared PlayerData. playVideo builds data-source info from the current route, picks a
 * start position, fills ReportParams through applyReportParams, then takes one of three start
 * paths: a DRM task, a free-traffic URL, or the normal URL with a proxy or P2P read mode.
 * asyncPlayVideo makes the same choice for a definition switch, using the switch URLs and passing
 * source and target definitions to the player, then records the target as the new source
 * definition. Both methods change PlayerData as they go, so their step order matters.
 */
package com.rallerel.player.player.task;

import android.text.TextUtils;

import com.rallerel.imgo.entity.AppConfig;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.GlobalFlags;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.media.p2p.P2pTaskFactory;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.player.R;
import com.rallerel.player.aop.VodFlowBeforeExcuteAnnotation;
import com.rallerel.player.barrage.manager.MetadataManager;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.bean.PlayerUrlEntity;
import com.rallerel.player.player.PlayerData;
import com.rallerel.player.player.PlayerLayer;
import com.rallerel.player.report.reporter.BigDataReporter;
import com.rallerel.player.utils.PlayerUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * Keeps no state beyond the layer and data given to it; every decision reads or writes those
 * shared objects.
 */
public class PlayerVideoTask {

    private PlayerLayer playerLayer;
    private PlayerData playerData;

    public PlayerVideoTask(PlayerLayer layer, PlayerData data) {
        this.playerLayer = layer;
        this.playerData = data;
    }

    @VodFlowBeforeExcuteAnnotation(isCompleteLog = false, isPublic = true,step = "20",bid = "01")
    @WithTryCatchRuntime
    public void playVideo() {
        MLog.i("00", getClass().getSimpleName(),
                "点播三层playVideo"
                        + "name:" + playerData.videoName
                        + ",url:" + playerData.playUrl
                        + ",proxyUrl:" + playerData.proxyUrl
                        + ",freeUrl:" + playerData.freeUrl
                        + ",videoId:" + playerData.videoId
        );
        // Each call appends the current play record, so repeated calls add one entry each.
        playerData.playRecordList.add(playerData.playRecord);

        if (playerData.currentRouter != null) {
            int videoHeight = NumberUtil.toInt(playerData.currentRouter.videoHeight);
            int videoWidth = NumberUtil.toInt(playerData.currentRouter.videoWidth);

            // If either side is zero or the product is negative, both are zeroed; for example
            // height 720 with width 0 gives 0 and sends 0 x 0, never a half-known size.
            if (videoHeight * videoWidth <= 0) {
                videoHeight = 0;
                videoWidth = 0;
            }

            MgtvMediaPlayer.DataSourceInfo dataSourceInfo = new MgtvMediaPlayer.DataSourceInfo()
                    .setVideoFormat(playerData.currentRouter.videoFormat)
                    .setFileFormat(playerData.currentRouter.fileFormat)
                    .setBitRate(playerData.currentRouter.filebitrate)
                    .setVideoHeight(videoHeight)
                    .setVideoWidth(videoWidth);

            playerLayer.playerView.setDataSourceInfo(dataSourceInfo);
        } else {
            // Without a current route, data-source info from an earlier play is cleared.
            playerLayer.playerView.setDataSourceInfo(null);
        }

        boolean seek = false;
        // A start position from MetadataManager takes priority over the resume position.
        Integer startPosMs = MetadataManager.getInstance().getDurationMs();
        if (startPosMs != null) {
            playerLayer.playerView.setStartPosMs(startPosMs);
            seek = true;
        } else if ((playerData.startPosMs > 0) && playerData.resumeEnabled) {
            seek = seekPlayingLocation();
            playerData.startPosMs = 0;
            playerData.resumeEnabled = false;
        }
        // With no start position set, the view's start position for this video is reset.
        if (!seek) {
            playerLayer.playerView.resetStartPos(playerData.videoId);
        }

        // A definition change still pending when a fresh play starts is reported as failed.
        if (playerData.definitionChanging) {
            playerData.definitionListener.asyncChangeDefinitionFailed();
        }

        playerLayer.hideFreeView();
        // On Wi-Fi the free-traffic fields are cleared, so freeViewUrl below is null and the free
        // path is skipped.
        if (NetworkUtil.isWifi()) {
            // 使用wifi时不使用免流量地址
            playerData.freeUrl = null;
            playerData.freeToken = null;
            playerData.freeChannel = null;
        }

        // 设置打点参数
        applyReportParams();

        // Report parameters were filled just above; they reach the view only in the start paths
        // below, after the proxy type is set.
        playerLayer.playerView.setStreamKey(playerData.streamDefinition);

        String url = playerData.playUrl;
        String proxyUrl = playerData.proxyUrl;
        String freeViewUrl = playerData.freeUrl;
        String freeChannel = playerData.freeChannel;
        //播放器显示免流量弹层
        boolean isFreeNeedResend = !TextUtils.isEmpty(freeChannel) && !TextUtils.equals(freeChannel, "0");
        // The free-traffic layer is flagged when freeChannel is non-empty and not "0"; "0", empty
        // or null gives false.
        playerLayer.playerControls.updateFreeView(isFreeNeedResend, playerData.freeChannel);

        playerData.playFinished = false;
        // DRM type 1 always goes through the DRM task or the error view, never the plain start
        // paths.
        if (playerData.drmType == 1) {
            playerData.hideLoadingImage();
            // Reads the activity reference directly, so the activity must still be alive here.
            String failedReason = playerData.activityRef.get().getResources().getString(R.string.player_drm_error);
            // DRM needs both the available and the enabled flag; otherwise only the error view is
            // shown.
            if (DrmTaskHelper.drmAvailable && DrmTaskHelper.drmEnabled) {
                DrmTaskHelper.DrmPlayTask drmPlayTask = new DrmTaskHelper.DrmPlayTask(playerLayer,
                        playerData.drmCert,
                        playerData.drmKeyId,
                        playerData.drmToken,
                        url,
                        freeViewUrl,
                        playerData.switchProxyUrl,
                        playerData.switchFreeUrl,
                        playerData.reportParams, playerLayer.playerView,
                        playerData.videoId,
                        playerData.videoName,
                        playerData.streamDefinition,
                        playerData.videoInfo == null ? "0" : playerData.videoInfo.fstlvlId,
                        playerData.playId);
                // False marks a fresh start; asyncPlayVideo sets true and adds source and target
                // definitions.
                drmPlayTask.setChangeDefinition(false);
                drmPlayTask.execute();

            } else {
                playerLayer.showErrorView(failedReason);
            }
        } else {
            if (TextUtils.isEmpty(freeViewUrl)) {
                // The loading image is hidden when the proxy is disabled for the current network
                // type and shown otherwise; the proxy type set here is replaced by whichever
                // branch below runs.
                if ((NetworkUtil.isWifi() && !GlobalFlags.wifiProxyEnabled)
                        || (NetworkUtil.isMobile() && !GlobalFlags.mobileProxyEnabled)) {
                    playerData.reportParams.setProxyType(ReportParams.ProxyType.NO_PROXY);
                    playerData.hideLoadingImage();
                } else {
                    playerData.showLoadingImage();
                }

                // 解析P2P相关设置
                int localProxyStatus = 0;
                // A loopback play address means local proxy, with read status left at 0.
                if (!StringUtil2.isEmpty(playerData.playAddress) && playerData.playAddress.contains("127.0.0.1")) {
                    playerData.reportParams.setProxyType(ReportParams.ProxyType.LOCAL_PROXY);
                } else if (!TextUtils.isEmpty(proxyUrl) && !proxyUrl.equals(url) && (playerData.p2pTask == null || playerData.p2pTask.getStatus() == 0)) {
                    // P2P applies only when a proxy URL exists, differs from the plain URL, and
                    // there is no P2P task or its status is 0.
                    playerData.reportParams.setProxyType(ReportParams.ProxyType.ONLY_P2P);
                    // Read mode example: p2pReadMode 0 with p2pStrategy 2 gives 2; strategy 1
                    // gives 2 only when the data source type is 0, otherwise 1; p2pReadMode 2
                    // gives 2 and any other non-zero mode gives 1.
                    int provider = AppConfig.p2pReadMode == 0 ? ((PlayerUtil.p2pStrategy == 1 && playerLayer.playerView.getDataSourceType() == 0) || PlayerUtil.p2pStrategy == 2 ? 2 : 1) : (AppConfig.p2pReadMode == 2 ? 2 : 1);
                    localProxyStatus = provider;
                } else {
                    playerData.reportParams.setProxyType(ReportParams.ProxyType.NO_PROXY);
                    localProxyStatus = 0;
                }
                playerLayer.playerView.setReportParams(playerData.reportParams);
                // Both start paths set the same report state and clear sourceReady before starting
                // the report and playback.
                playerData.reportState = 3;
                playerData.sourceReady = false;
                playerData.startPlayerReport();
                playerLayer.playerView.startPlay(localProxyStatus, url, playerData.p2pTask, proxyUrl, playerData.videoId);
            } else {
                // 免流量地址.
                playerData.hideLoadingImage();
                // The free-traffic path turns P2P off and starts with read status 0 and no P2P
                // task or proxy URL.
                playerData.reportParams.setProxyType(ReportParams.ProxyType.ONLY_UNICOM);
                playerLayer.playerView.setP2pEnabled(false);
                playerLayer.playerView.setReportParams(playerData.reportParams);
                playerData.reportState = 3;
                playerData.sourceReady = false;
                playerData.startPlayerReport();
                playerLayer.playerView.startPlay(0, freeViewUrl, null, null, playerData.videoId);
            }
        }


        // The ad controller gets the URLs after the Wi-Fi clearing, so on Wi-Fi its free URL is
        // null.
        if (playerData.adController != null) {
            playerData.adController.setUrl(playerData.playUrl);
            playerData.adController.setFreeUrl(playerData.freeUrl);
        }
    }

    /**
     * Copies fields from PlayerData, its source entity, route, video info, ad controller and
     * global managers into reportParams; does nothing when reportParams is null.
     */
    private void applyReportParams() {
        if (playerData.reportParams == null) {
            return;
        }
        PlayerSourceEntity sourceEntity = playerData.sourceEntity;
        if (sourceEntity != null) {
            playerData.reportParams.setCid(sourceEntity.fstlvlId);
            playerData.reportParams.setBsid(sourceEntity.seriesId);
            // istry is written again further down without conditions, so that later value is the
            // one kept.
            playerData.reportParams.setIstry(playerData.isPreview ? "1" : "0");
        }

        if (playerData.currentRouter != null) {
            PlayerUrlEntity urlEntity = playerData.urlEntity;
            // The CDN IP is parsed from the URL entity info only when a current route exists and
            // the info is non-empty.
            if (urlEntity != null && !TextUtils.isEmpty(urlEntity.info)) {
                String cdnIp = StringUtil2.parseIp(urlEntity.info);
                playerData.reportParams.setCdnip(cdnIp);
            }
        }

        if (playerData.videoInfo != null) {
            playerData.reportParams.setPay(String.valueOf(playerData.videoInfo.pay));
        }

        playerData.reportParams.setAcp(playerData.autoPlay ? "1" : "0");
        playerData.reportParams.setRefmdid(playerData.refModuleId);
        playerData.reportParams.setIstry(playerData.isPreview ? "1" : "0");
        playerData.reportParams.setDatano(playerData.dataNo);
        playerData.reportParams.setAbt(playerData.abTest);
        playerData.reportParams.setDef(String.valueOf(playerData.streamDefinition));
        playerData.reportParams.setBdid(playerData.bdid);

        // 设置cpn的值.
        String cpn = playerData.videoInfo != null ? BigDataReporter.a(playerData.videoInfo.playPriority) : "";
        // cpn is an empty string when there is no video info.
        playerData.reportParams.setCpn(cpn);

        // 设置url
        if (playerData.currentRouter != null) {
            // The reported URL is the route URL with urlSuffix appended.
            playerData.reportParams.setUrl(playerData.currentRouter.url + playerData.urlSuffix);
        }

        if (playerData.adController != null) {
            playerData.reportParams.setIsad(String.valueOf(playerData.adController.getAdState()));
            playerData.reportParams.setFpa(StringUtil2.valueOf(playerData.adController.getFpa()));
            playerData.reportParams.setFpn(playerData.adController.getFpn());
            // cf is "1" when the ad controller has no cficon, otherwise the icon's type.
            playerData.reportParams.setCf(String.valueOf(playerData.adController.getCficon() == null ? 1 : playerData.adController.getCficon().getType()));
            playerData.reportParams.setFpid(playerData.adController.getFpid());
            playerData.reportParams.setCaseType(playerData.adController.getCaseType());
        }

        playerData.reportParams.setPlid(playerData.playId);

        playerData.reportParams.setRetryIndex(playerData.retryIndex);

        playerData.reportParams.setVid(playerData.videoId);

        boolean switcherOn = MetadataManager.getInstance().isSwitcherOn();
        boolean isRenderingEnabled = MetadataManager.getInstance().isRenderingEnabled();
        playerData.reportParams.setSwitcher(switcherOn ? "1" : "0");
        playerData.reportParams.setSubmit(isRenderingEnabled ? "1" : "0");
        playerData.reportParams.setVideoSession(GlobalConfig3.getInstance().videoSession);

        // ap is always reported as "0" from here.
        playerData.reportParams.setAp("0");
    }

    /**
     * Returns true only when it has set a start position on the view; otherwise playback uses the
     * default start.
     */
    private boolean seekPlayingLocation() {
        boolean seek = false;
        if (playerData.isPreview) {
            // 可能是试看的视频
            int startSeconds = playerData.startPosMs / 1000;
            // Preview rule in whole seconds: 299999 ms gives 299 and is resumed, 300000 ms gives
            // 300 and is not.
            if (startSeconds >= 300)  {
                //试看视频，进度超过五分钟播放默认进度
            } else {
                playerLayer.playerView.setStartPosMs(playerData.startPosMs);
                seek = true;
            }
        } else {
            // 不是试看的视频
            if (playerData.startPosMs / 1000 >= (playerLayer.playerView.getDuration() / 1000)) {
                //进度不小于时长时播放默认进度

            } else {
                playerLayer.playerView.setStartPosMs(playerData.startPosMs);
                seek = true;
            }
        }
        return seek;
    }

    @WithTryCatchRuntime
    void asyncPlayVideo() {
        // -1000 marks an unset source definition, which is then taken from the current route when
        // one exists.
        if (playerData.sourceDefinition == -1000 && playerData.currentRouter != null) {
            playerData.sourceDefinition = playerData.currentRouter.definition;
        }
        // Target definition is 0 when there is no target route.
        int newDefinition = playerData.targetRouter != null ? playerData.targetRouter.definition : 0;
        MLog.i("00", getClass().getName(), StringUtil2.concat(new String[]{"asyncPlayVideo", "url:" + playerData.switchProxyUrl + ",src:" + playerData.sourceDefinition + ",dst:" + newDefinition}));
        if (playerData.drmType == 1) {
            playerData.hideLoadingImage();
            String failedReason = playerData.activityRef.get().getResources().getString(R.string.player_drm_error);
            if (DrmTaskHelper.drmAvailable && DrmTaskHelper.drmEnabled) {
                // In the switch case the DRM task gets the switch proxy URL as its main URL
                // alongside the regular free URL.
                DrmTaskHelper.DrmPlayTask drmPlayTask = new DrmTaskHelper.DrmPlayTask(playerLayer,
                        playerData.drmCert,
                        playerData.drmKeyId,
                        playerData.drmToken,
                        playerData.switchProxyUrl,
                        playerData.freeUrl,
                        playerData.switchProxyUrl,
                        playerData.switchFreeUrl,
                        playerData.reportParams, playerLayer.playerView,
                        playerData.videoId,
                        playerData.videoName,
                        playerData.streamDefinition,
                        playerData.videoInfo == null ? "0" : playerData.videoInfo.fstlvlId,
                        playerData.playId);
                drmPlayTask.setChangeDefinition(true);
                drmPlayTask.setSourceDefinition(playerData.sourceDefinition);
                drmPlayTask.setTargetDefinition(newDefinition);
                drmPlayTask.execute();
            } else {
                playerLayer.showErrorView(failedReason);
            }
        } else {
            // When there is no player view, nothing is switched, but the source definition below
            // is still updated.
            if (playerLayer.playerView != null) {
                IVideoView.MediaSource source = new IVideoView.MediaSource();

                String url = playerData.switchUrl;
                int type = 0;
                // With no switch free URL, the P2P read type uses the same rule as playVideo;
                // otherwise the free URL replaces switchUrl and the type stays 0.
                if (TextUtils.isEmpty(playerData.switchFreeUrl)) {
                    if (playerData.switchProxyUrl != null && !playerData.switchProxyUrl.equals(playerData.switchUrl) && (playerData.switchP2pTask == null || playerData.switchP2pTask.getStatus() == 0)) {
                        type = AppConfig.p2pReadMode == 0 ? ((PlayerUtil.p2pStrategy == 1 && playerLayer.playerView.getDataSourceType() == 0) || PlayerUtil.p2pStrategy == 2 ? 2 : 1) : (AppConfig.p2pReadMode == 2 ? 2 : 1);
                    }
                } else {
                    url = playerData.switchFreeUrl;
                }
                source.setUrl(url);
                source.setReadType(type);
                // The switch P2P task is wrapped and set on the source whichever URL was chosen.
                source.setP2pTask(P2pTaskFactory.create(playerData.switchP2pTask));
                source.setProxyUrl(playerData.switchProxyUrl);
                playerLayer.playerView.switchSource(source, 0, playerData.sourceDefinition, newDefinition);
            }
        }
        // Runs after every branch, including the DRM error view, so the next switch treats this
        // target as its source.
        playerData.sourceDefinition = newDefinition;
    }


}
