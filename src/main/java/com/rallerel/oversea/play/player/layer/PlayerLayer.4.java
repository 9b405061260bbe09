package com.rallerel.oversea.play.player.layer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity;
import com.rallerel.oversea.play.helper.KeyFrameHelper;
import com.rallerel.oversea.play.helper.VodVideoHelper;
import com.rallerel.oversea.play.report.VodReportManager;
import com.rallerel.oversea.play.subtitle.SubtitleFetcher;
import com.rallerel.oversea.lansaza.MGVodPlayerView;
import com.rallerel.oversea.lansaza.cling.cast.view.CastManager;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.p2p.PlayP2pHandler;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.rallerel.oversea.starter.ImgoApplication;

import app.util.NetworkUtil;
import app.util.SharedPrefs;
import app.util.Logger2;
import app.util.SharedPrefs2;
import player.PlaybackEvent;
import player.PlayerConfigManager;
import lansaza.torrent.bridge.PlayRequestHolder;
import lansaza.torrent.bridge.PlayRouterState;
import lansaza.torrent.bridge.TorrentTaskKeys;
import lansaza.torrent.protect.PlayProtectInfo;
import download.observer.BusEvent;
import download.observer.TaskObservable;
import crossbow.store.Store;
import app.http.trace.HttpClient;
import app.core.AppContext;
import app.web.PlaySettings;
import player.report.ReportHub;
import player.R;
import java.util.Set;

import org.aspectj.lang.JoinPoint;

/**
 * 播放页面各种状态时回调逻辑
 *
 */
public class PlayerLayer extends BaseLayer {

    MGVodPlayerView mVodPlayerView;
    KeyFrameHelper mKeyFrameHelper;
    VodVideoHelper mVodVideoHelper;
    SubtitleFetcher mSubtitleFetcher;
    TaskObservable<PlaybackEvent> mBeacon;
    public HttpClient mTaskStarter;
    Store mMoonBox;
    CastManager mCastManager;
    PlayStartInfo mPlayStartInfo;
    PlayRequestHolder<PlaybackEvent> mPlayRequestParams;
    int mRetryCount;
    private boolean mIsUserPause;
    public boolean mIsErrorCompletion;
    private Set<Integer> mWaitTaskChain;

    public int mAsyncFailRetryCount;//切换清晰度失败后重试次数统计
    private FrameLayout mFlAiContainer;
    private boolean mIsShowVip;
    private boolean mIsRequestAd;

    public boolean hasEndPointAds;

    boolean isVideoRendered;

    boolean needShowNetChangeToast;

    private boolean mStartPlay;

    String mOfflineToastTxt;

    /**
     * Dispatches one PlaybackEvent by its type string. A null event is ignored, and unknown types
     * fall through to the default branch with no effect.
     */
    public static final void onChanged_aroundBody10(PlayerLayer layer, PlaybackEvent data, JoinPoint joinPoint) {
        if (data == null) {
            return;
        }
        Logger2.log("PlayerLayer", "onChanged: " + data.type);
        switch (data.type) {
            case "DOUBLE_TAP_SEEK":
                // The event carries a step count, and each step is ten seconds in milliseconds.
                // For example, 1 gives +10000 and -2 gives -20000. A zero result skips the seek.
                int mSeekTime = data.intValue * 10 * 1000;
                if (layer.mVodPlayerView != null && mSeekTime != 0) {
                    int currentPosition = layer.mVodPlayerView.getCurrentPosition();
                    // Outside "just look" mode, a forward jump past the real duration resets the
                    // player and plays the next item instead of seeking.
                    if (!layer.mPlayStartInfo.mIsInJustLook && currentPosition + mSeekTime > layer.mVodPlayerView.getRealDuration()) {
                        layer.mVodPlayerView.resetPlayer(false);
                        layer.playNext(false);
                        return;
                    }
                    mSeekTime = currentPosition + mSeekTime;
                    // A backward jump before the start is clamped. For example, at 4000 ms a step
                    // of -10000 gives -6000, which becomes 0.
                    if (mSeekTime < 0) {
                        mSeekTime = 0;
                    }
                    layer.mVodPlayerView.seekTo(mSeekTime);
                }
                break;
            case "VOD_CHANGE_SCREEN_ORIENTATION":
                boolean changeToVertical = data.boolValue;
                int currentMode = PlayerConfigManager.getInstance().getInt("KEY_VIDEO_MODE");
                int layoutStatus = PlayerConfigManager.getInstance().getInt("KEY_SCROLL_LAYOUT_STATUS");
                // Status 0 rotates right away. Any other status hands the rotation to an
                // OrientationCallback carried by an ACTION_SHOW_ABOVE_CONTENT event, with the
                // requested direction and current mode captured now.
                if (layoutStatus == 0) {
                    layer.refreshChangeOrientation(changeToVertical, currentMode);
                } else {
                    PlaybackEvent event = BusEvent
                            .builder(PlaybackEvent.class)
                            .type("ACTION_SHOW_ABOVE_CONTENT")
                            .callback(layer.new OrientationCallback(changeToVertical, currentMode))
                            .build();
                    layer.mBeacon.cancel(event);
                }
                break;
            case "ACTION_CLICK_SCROLL_TOP_PLAY_BTN":
                // Playback starts only while the remind view flag in mMoonBox is false.
                if (!layer.mMoonBox.getBoolean("KEY_IS_REMIND_VIEW_SHOW")) {
                    layer.playVideo();
                }
                break;
            case "ACTION_BASE_REQUEST_KEY_FRAME":
                VodReportManager.getInstance().playType = 0;//设置播放类型
                layer.mKeyFrameHelper.requestKeyFrame(false, layer.mTaskStarter);

                break;

            case "ACTION_BASE_SWITCH_DEFINITION_CHECK_SUCCESS":
                // A null route payload returns before any switch report is made.
                PlayAuthRouterEntity PlayAuthRouterEntity1 = (PlayAuthRouterEntity) data.payload;
                if (null == PlayAuthRouterEntity1) {
                    return;
                }
                VodReportManager.getInstance().routeType = 4;
                VodReportManager.getInstance().errorStage = 1;
                VodReportManager.getInstance().setSwitchDefinition(true);
                VodReportManager.getInstance().changeDefinitionClick();
                // The mSwitchType read here was set when the switch began: 1 is async, 0 is sync
                // and 2 is seamless. Only the sync and seamless paths store the new definition and
                // reset the player. The async path just marks the router ready and plays.
                switch (layer.mPlayStartInfo.mSwitchType) {
                    case 1:
                        //异步切换成功
                        VodReportManager.getInstance().playReporter.setRouterReady(true);
                        layer.mVodPlayerView.play();
                        break;
                    case 0:
                        //同步切换，直接切换
                        SharedPrefs.putInt("video_definition", PlayAuthRouterEntity1.definition);
                        layer.mIsErrorCompletion = false;
                        boolean isHdr = false;
                        // In a sync switch the HDR flag is true only for definition 101. The
                        // seamless path sets it to true unconditionally, because it is only chosen
                        // for 101.
                        if (PlayAuthRouterEntity1.definition == 101) {
                            isHdr = true;
                        }
                        PlayerConfigManager.getInstance().put("KEY_IS_HDR_ING", isHdr);
                        layer.mVodPlayerView.resetPlayer(true);
                        break;
                    case 2:
                        //无缝切换
                        PlayerConfigManager.getInstance().put("KEY_IS_HDR_ING", true);
                        SharedPrefs.putInt("video_definition", PlayAuthRouterEntity1.definition);
                        layer.mVodPlayerView.resetPlayer(true);
                        layer.mIsErrorCompletion = false;
                        break;
                    default:
                        break;

                }
                break;
            case "ACTION_BASE_PLAY_ONLINE_CHANGE_TO_LOWER_DEFINITION": //在线播放降级到低一级的清晰度
                //降级复位HDR状态
                PlayerConfigManager.getInstance().put("KEY_IS_HDR_ING", false);
                // A downgrade turns HDR off and drops any pending wait tasks.
                layer.clearWaitTaskChain();
                break;
            case "ACTION_BASE_PLAY_AUTH_SUCCESS": //鉴权成功返回实体数据
                //重新获取鉴权实体数据
                VodReportManager.getInstance().reportAuthSuccessCheckBefore();
                PlayAuthEntity PlayAuthEntity = (PlayAuthEntity) data.payload;
                // A null auth payload returns after the pre-check report has already been sent, so
                // no success report follows.
                if (null == PlayAuthEntity) {
                    return;
                }
                // The session check and the auth data update come before the success reports and
                // the render filter.
                layer.checkSessionAvailable(PlayAuthEntity);
                layer.updateAuthData(PlayAuthEntity);
                VodReportManager.getInstance().reportAuthSuccess();
                VodReportManager.getInstance().authSuccess("");
                VodReportManager.getInstance().playReporter.setAuthFailed(false);
                // Only the value 1 enables the unsharp-edge filter. Any other value restores the
                // normal filter.
                if (PlayAuthEntity.qualityEnhanceFilter == 1) {
                    layer.mVodPlayerView.setRenderFilter(IVideoView.RenderFilter.UNSHARP_EDGE);
                } else {
                    layer.mVodPlayerView.setRenderFilter(IVideoView.RenderFilter.NORMAL);
                }

                layer.writePlayHistoryForFeedback(PlayAuthEntity.videoId, PlayAuthEntity.videoName);
                // mStartPlay is set only when a cast manager exists, just before DLNA is
                // configured.
                if (null != layer.mCastManager) {
                    layer.mStartPlay = true;
                    layer.mCastManager.configDLNA(PlayAuthEntity);
                }
                break;
            case "ACTION_BASE_PLAY_OFFLINE_SUCCESS":
                // The offline toast text is chosen only once video has already rendered. On mobile
                // data, isReportNowPlayDef wins over mIsForceLocalByDef. With no network, text is
                // set only for a forced local play. On Wi-Fi no text is set.
                if (layer.isVideoRendered) {
                    if (NetworkUtil.isMobile()) {
                        if (layer.mPlayRequestParams.isReportNowPlayDef) {
                            layer.mOfflineToastTxt = AppContext.getContext().getResources().getString(R.string.player_local_play_mobile_definition);
                        } else if (layer.mPlayStartInfo.mIsForceLocalByDef) {
                            layer.mOfflineToastTxt = AppContext.getContext().getResources().getString(R.string.player_local_play_mobile_net_change);
                        } else {
                            layer.mOfflineToastTxt = AppContext.getContext().getResources().getString(R.string.player_local_play_mobile_net);
                        }
                    } else if (!NetworkUtil.isNetworkAvailable()) {
                        if (layer.mPlayStartInfo.mIsForceLocalByDef) {
                            layer.mOfflineToastTxt = AppContext.getContext().getResources().getString(R.string.player_local_play_no_network_change);
                        }
                    }
                }
                // Cleared after every offline success, so the report-definition request applies to
                // one play only.
                layer.mPlayRequestParams.isReportNowPlayDef = false;
                layer.setScreenModel();
                break;
            case "AD_SET_AI_AD_CONTAINER":
                if (data.callback != null) {
                    BusEvent playerEvent = new PlaybackEvent();
                    // Receivers read this payload by position: index 0 is the player view and
                    // index 1 is the AI ad container.
                    playerEvent.payloads = new Object[]{layer.mVodPlayerView, layer.mFlAiContainer};
                    data.callback.onResult(playerEvent);
                }
                break;
            case "ACTION_CHANGE_PLAY_SPEED":
                float mmPlaySpeed = data.floatValue;
                if (layer.mVodPlayerView != null) {
                    layer.mVodPlayerView.setPlayBackSpeed(mmPlaySpeed);
                }
                PlayP2pHandler mPlayP2pHandler = layer.mPlayStartInfo.mPlayP2pHandler;
                if (mPlayP2pHandler != null) {
                    mPlayP2pHandler.setPlaySpeed2(mmPlaySpeed);
                }
                break;
            case "ACTION_DOUBLE_CLICK":
                if (layer.mVodPlayerView != null) {
                    if (layer.mVodPlayerView.isPlaying()) {
                        // The user-pause flag is set only when a playing video is toggled to
                        // paused. Toggling back to play leaves the flag unchanged.
                        layer.mIsUserPause = true;
                    }
                    layer.mVodPlayerView.togglePlayPause();
                }
                break;
            case "BARRAGE_GET_PLAYER_VIEW":
                if (data.callback != null) {
                    BusEvent playerEvent = new PlaybackEvent();
                    playerEvent.payload = layer.mVodPlayerView;
                    data.callback.onResult(playerEvent);
                }
                break;
            case "ACTION_BASE_REQUEST_AD":
                layer.mIsRequestAd = true;
                // Wait-chain ids are 1 for the ad and 2 for the VIP recommend. Each is added on
                // start and finished on end. Being a Set, a repeated start counts once.
                layer.mWaitTaskChain.add(1);
                break;
            case "AD_START_PLAY":
                layer.pauseVideo();
                break;
            case "AD_VIP_SKIP_AD":
            case "AD_DONE_START_VIDEO":
                layer.finishWaitTaskChain(1);
                break;
            case "AD_VOD_PLAYER_REAL_SIZE":
                if (layer.mVodPlayerView == null) {
                    return;
                }
                View playerView = layer.mVodPlayerView.getVideoView().getRenderView();
                if (playerView != null) {
                    if (data.callback != null) {
                        // The callback receives {width, height} of the render view. Nothing is
                        // sent when the view or the callback is null.
                        data.callback.onResult(new int[]{playerView.getWidth(), playerView.getHeight()});
                    }
                }
                break;
            case "VOD_RESET_RETRY_COUNT":
                layer.resetRetryCount();
                break;
            case "VOD_RETRY_PLAY_VIDEO":
                if (layer.mVodVideoHelper != null) {
                    // The wait chain and retry count are reset before preStartPlay(0), so the
                    // retry starts from a clean state.
                    layer.clearWaitTaskChain();
                    layer.mRetryCount = 0;
                    layer.mVodVideoHelper.preStartPlay(0);
                }
                break;
            case "VOD_SCALE_PLAYER_BY_OUTSIDE":
                boolean isFullScreen = PlayerConfigManager.getInstance().getBoolean("KEY_IS_FULLSCREEN");
                boolean isVertical = data.boolValue;
                String orientationMode = data.stringValue;
                if (isFullScreen) {
                    layer.scaleAnimation(isVertical, orientationMode);
                }
                break;
            case "VOD_FETCH_REAL_SUBTITLE_SOURCE":
                PlayerSubtitleEntity.TitleBean titleBean = (PlayerSubtitleEntity.TitleBean) data.payload;
                if (layer.mSubtitleFetcher != null) {
                    layer.mSubtitleFetcher.selectSubtitle(titleBean);
                    // The chosen language is stored only when a subtitle fetcher exists.
                    SharedPrefs2.putString("KEY_SELECTED_SUBTITLE", titleBean.language);
                }
                break;
            case "VOD_CLEAR_PLAYER_ANIMATION":
                layer.mVodPlayerView.clearAnimation();
                break;
            case "VOD_GET_SIZE_FOR_MOBILE_DATA":
                if (data.callback != null) {
                    data.callback.onResult(layer.calculateSize());
                }
                break;
            case "AD_PAUSE_VOD":
                // A pause caused by an ad clears the user-pause flag, so it is not mistaken for
                // the user's own pause.
                layer.mIsUserPause = false;
                layer.pauseVideoWithDlna();
                break;
            case "AD_RESUME_VOD":
                // While the app is in the background and the layer is paused, an ad's resume
                // request is dropped and the video stays paused.
                if (!ImgoApplication.getApplication().isAppForeground() && layer.mIsPause) {
                    return;
                }
                layer.resumeVideoWithDlna();
                break;
            case "VOD_REQUEST_PLAY_NEXT":
                layer.playNext(false);
                break;
            case "AD_END_POINT_AD":
                layer.hasEndPointAds = true;
                break;
            case "AD_FIRST_FRAME_RENDER":
                // The next-video notice needs both an end-point ad flagged earlier and the
                // play-jump setting on.
                if (layer.hasEndPointAds && PlaySettings.isPlayJumpEnabled()) {
                    layer.showNextVideoNotify();
                }
                VodReportManager.getInstance().reportStartUmengAnalytics("FAD-Consume");
                break;
            case "ACTION_CLICK_PAUSE":
                layer.mIsUserPause = true;
                if (layer.mVodPlayerView != null) {
                    layer.mVodPlayerView.pausePlayback();
                }
                break;
            case "ACTION_CLICK_PLAY":
                if (layer.mVodPlayerView != null) {
                    layer.mVodPlayerView.resumePlayback();
                }
                break;
            case "ACTION_SEEK_TO":
                if (null != layer.mVodPlayerView) {
                    int time = data.intValue;
                    // While casting, the seek goes to the cast device. Otherwise it goes to the
                    // local player.
                    if (layer.isCasting()) {
                        layer.mCastManager.seek(time);
                    } else {
                        layer.mVodPlayerView.seekTo(time);
                    }
                }
                break;
            case "VOD_REQUEST_PLAY_WITH_TICKET":
                layer.mIsShowVip = true;
                layer.retryStartPlay();
                break;
            case "VOD_USER_INFO_CHANGE":
                layer.doVipProcess();
                break;
            case "VOD_DRM_ERROR_RETRY":
                if (layer.mPlayRequestParams != null) {
                    // The DRM retry flag is set before the restart, so that restart carries it.
                    layer.mPlayRequestParams.isDrmRetry = true;
                }
                layer.retryStartPlay();
                break;

            case "VOD_RETRY_ONLINE_OFFLINE":
                //切换离线模式
                layer.retryOfflineAndOnline();
                break;

            case "VOD_CHANGE_VOLUME_FOR_DLNA":
                boolean lockVolume = data.boolValue;
                int volume = data.intValue;
                // A locked volume is never sent to the cast device.
                if (!lockVolume) {
                    layer.mCastManager.setVolume(volume);
                }
                break;

            case "VOD_CLICK_DLNA":
                //DLNA投屏
                if (PlayerConfigManager.getInstance().getBoolean("KEY_IS_FULLSCREEN")) {
                    layer.mCastManager.showHorizontalPanel(true);
                } else {
                    layer.mCastManager.showVerticalPanel();
                }
                ReportHub.sessionReporter.onCastClick();
                ReportHub.eventReporter.onCastClick();
                break;
            case "VOD_BACK_PRESS_EXIT_DLNA":
                //退出投屏
                if (layer.mCastManager != null) {
                    layer.mCastManager.exit();
                }
                break;
            /**
             * =======================播放流程上报处理================================
             */
            case "ACTION_BASE_REPORT_PLAY_AUTH_ON_PRE_EXECUTE":
                //鉴权请求开始
                VodReportManager.getInstance().reportAuthPre();
                break;
            case "ACTION_BASE_REPORT_PLAY_ONLINE_ON_PRE_EXECUTE":
                // The network-change toast is a one-shot flag, cleared on the first online request
                // whether or not the Wi-Fi text was set. The text needs rendered video, Wi-Fi and
                // no download info.
                if (layer.needShowNetChangeToast) {
                    if (layer.isVideoRendered && NetworkUtil.isWifi() && layer.mPlayStartInfo.mDownloadInfo == null) {
                        layer.mOfflineToastTxt = AppContext.getContext().getResources().getString(R.string.player_local_play_wifi);
                    }
                    layer.needShowNetChangeToast = false;
                }
                //路由请求开始
                VodReportManager.getInstance().reportOnlinePre();
                break;
            case "ACTION_BASE_REPORT_PLAY_ONLINE_SUCCESS":
                VodReportManager.getInstance().playReporter.setRouterReady(true);
                //资源获取成功
                VodReportManager.getInstance().getPlayUrlSuccess();
                VodReportManager.getInstance().CDNReady(data.boolValue);
                break;
            case "ACTION_BASE_REPORT_PLAY_ASYNC_SUCCESS":
                //异步资源获取成功
                VodReportManager.getInstance().asyncRouterSuccess(4);
                VodReportManager.getInstance().CDNReady(data.boolValue);
                break;
            case "ACTION_BASE_REPORT_PLAY_ONLINE_SUCCESS_BEFORE":
                //资源获取成功
                VodReportManager.getInstance().reportOnlineSuccess();
                break;

            case "ACTION_BASE_REPORT_PLAY_ONLINE_RETRY":
                // Payloads that are not PlayErrorInfo2 are ignored without a report.
                if (data.payload instanceof TorrentTaskKeys.PlayErrorInfo2) {
                    TorrentTaskKeys.PlayErrorInfo2 onlineRetry = (TorrentTaskKeys.PlayErrorInfo2) data.payload;
                    //router获取失败重试
                    VodReportManager.getInstance().retryRouter(onlineRetry.serverCode, onlineRetry.message, onlineRetry.maxRetry, onlineRetry.httpCode);
                    //资源路由重试
                    VodReportManager.getInstance().getPlayUrlFail(onlineRetry.httpCode, onlineRetry.throwable, false);
                }
                break;

            case "ACTION_BASE_REPORT_PLAY_ONLINE_FAIL": //业务层错误
                VodReportManager.getInstance().reportOnlineFail();
                break;
            case "ACTION_BASE_REPORT_PLAY_AUTH_ON_POST_EXECUTE":
                VodReportManager.getInstance().reportAuthPostExecute(data.result);
                break;
            case "ACTION_BASE_REPORT_PLAY_ONLINE_ON_POST_EXECUTE":
                VodReportManager.getInstance().reportOnlinePostExecute(data.result);
                break;

            case "ACTION_BASE_REPORT_PLAY_ASYNC_RETRY":
                if (data.payload instanceof TorrentTaskKeys.PlayErrorInfo2) {
                    TorrentTaskKeys.PlayErrorInfo2 asyncRetry = (TorrentTaskKeys.PlayErrorInfo2) data.payload;
                    //资源重试上报
                    VodReportManager.getInstance().asyncRouterFailed(asyncRetry.serverCode + "", "", false, asyncRetry.httpCode);
                }
                break;
            case "ACTION_BASE_REPORT_PLAY_ASYNC_FAIL":
                if (data.payload instanceof TorrentTaskKeys.PlayErrorInfo2) {
                    TorrentTaskKeys.PlayErrorInfo2 onlineRetry = (TorrentTaskKeys.PlayErrorInfo2) data.payload;
                    // An async failure is reported only when an HTTP code is present, meaning it
                    // is non-zero.
                    if (onlineRetry.httpCode != 0) {
                        VodReportManager.getInstance().getPlayUrlFail(onlineRetry.httpCode, onlineRetry.throwable, true);
                    }
                }
                break;
            case "ACTION_BASE_REPORT_PLAY_ASYNC_RETRY_FAIL":
                if (data.payload instanceof TorrentTaskKeys.PlayErrorInfo2) {
                    TorrentTaskKeys.PlayErrorInfo2 asyncFail = (TorrentTaskKeys.PlayErrorInfo2) data.payload;
                    //资源重试失败上报
                    VodReportManager.getInstance().asyncRouterFailed(asyncFail.serverCode + "", "", true, asyncFail.httpCode);
                }
                break;

            case "ACTION_BASE_REPORT_PLAY_AUTH_NOT_BUSINESS_RETRY":
                VodReportManager.getInstance().reportContinue();
                break;
            case "ACTION_BASE_REPORT_PLAY_AUTH_NOT_BUSINESS":
                VodReportManager.getInstance().reportFail();
                break;

            case "ACTION_BASE_REPORT_PLAY_ONLINE_RETRY_FAIL":
                if (data.payload instanceof TorrentTaskKeys.PlayErrorInfo2) {
                    TorrentTaskKeys.PlayErrorInfo2 onlineRetryFail = (TorrentTaskKeys.PlayErrorInfo2) data.payload;
                    VodReportManager.getInstance().retryRouter(onlineRetryFail.serverCode, onlineRetryFail.message, onlineRetryFail.maxRetry, onlineRetryFail.httpCode);
                    VodReportManager.getInstance().getPlayUrlFail(onlineRetryFail.httpCode, onlineRetryFail.throwable, true);
                }
                break;
            case "ACTION_BASE_PLAY_CHECK_PROTECT_RESULT": //检测主动保护的结果回调
                PlayProtectInfo playProtectInfo = (PlayProtectInfo) data.payload;
                layer.processPlayProtect(playProtectInfo);
                break;
            case "VOD_VIP_RECOMMEND_START":
                layer.mWaitTaskChain.add(2);
                break;
            case "VOD_VIP_RECOMMEND_END":
                layer.finishWaitTaskChain(2);
                break;
            case "ACTION_AUTO_SWITCH_DEFINITION":
                PlayAuthRouterEntity routerEntitySwitch = (PlayAuthRouterEntity) data.payload;
                PlayRouterState routerState = new PlayRouterState();
                routerState.routerEntity = routerEntitySwitch;
                routerState.isAutoSwitch = true;
                routerState.isForce = false;
                // An auto switch is marked non-forced and not a retry, asks for the now-playing
                // definition to be reported, and restarts the async failure count at 0 before
                // choosing a path.
                layer.mPlayRequestParams.routerState = routerState;
                layer.mPlayRequestParams.isReportNowPlayDef = true;
                layer.mPlayRequestParams.isRetry = false;
                layer.mAsyncFailRetryCount = 0;
                // Definition 101 always takes the seamless path (type 2) through a sync switch and
                // hides the control layer first. The switch-success branch treats this same value
                // as HDR.
                if (routerEntitySwitch.definition == 101) {
                    layer.mPlayStartInfo.mSwitchType = 2;
                    layer.mBeacon.cancel(BusEvent.create(PlaybackEvent.class, "VOD_HIDE_CONTROL_LAYER_NOTIFY"));
                    layer.switchDefBySync();
                } else {
                    // The async switch (type 1) is used only when smooth switching is supported,
                    // no local file exists for this video, clip and pl id, and the current route
                    // is not 101. Otherwise the switch falls back to sync (type 0).
                    if (layer.mVodPlayerView.isSmoothSwitchSupported()
                            && TextUtils.isEmpty(PlayerUtil.findLocalVideo(layer.mPlayStartInfo.mVideoId, layer.mPlayStartInfo.mClipId, layer.mPlayStartInfo.mPlId).filePath)
                            && (layer.mPlayStartInfo.mCurrentRouterInfo == null || layer.mPlayStartInfo.mCurrentRouterInfo.definition != 101)) {
                        layer.mPlayStartInfo.mSwitchType = 1;
                        layer.switchDefByAsync();
                    } else {
                        layer.mPlayStartInfo.mSwitchType = 0;
                        layer.switchDefBySync();
                    }
                }
                break;
            case "ACTION_NORMAL_SWITCH_DEFINITION":
                //普通切换
                PlayAuthRouterEntity routerEntity = (PlayAuthRouterEntity) data.payload;
                final boolean isReportNowPlayDef = data.boolValue;
                // With a route entity, this is a plain sync switch. Without one, only the chosen
                // definition number is stored and playback is retried through the offline/online
                // path.
                if (routerEntity != null) {
                    PlayRouterState routerState2 = new PlayRouterState();
                    routerState2.routerEntity = routerEntity;
                    routerState2.isAutoSwitch = false;
                    routerState2.isForce = false;
                    layer.mPlayRequestParams.routerState = routerState2;
                    layer.mPlayRequestParams.isReportNowPlayDef = isReportNowPlayDef;
                    layer.mPlayRequestParams.isRetry = false;
                    layer.mAsyncFailRetryCount = 0;
                    layer.mPlayStartInfo.mSwitchType = 0;
                    layer.switchDefBySync();
                } else {
                    SharedPrefs.putInt("video_definition", data.intValue);
                    layer.retryOfflineAndOnline();
                }
                break;
            case "ACTION_APP_BACK_TO_FRONT":
                //App从后台回到前台的时候之前网络异常的情况就重新请求
                if (NetworkUtil.isNetworkAvailable()) {
                    // After returning to the foreground, playback restarts only when a network is
                    // available and no auth entity was obtained before.
                    if (layer.mPlayStartInfo.mAuthEntity == null) {
                        layer.retryStartPlay();
                    }
                }
                break;
            case "ACTION_VOD_REQUEST_PLAY":
                layer.requestPlay(data.requestData, false);
                break;
            case "ACTION_VOD_REQUEST_REPLAY":
                // Route type 5 marks a replay, and 4 marks a definition switch above.
                VodReportManager.getInstance().routeType = 5;
                layer.retryStartPlay();
                break;
            default:
                break;
        }
    }
}
