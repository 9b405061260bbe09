package com.rallerel.oversea.play.player.layer;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.rallerel.imgo.util.FileUtils;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.media.config.NetPlayConfig;
import com.rallerel.media.report.ReportParams;
import com.rallerel.oversea.play.report.VodReportManager;
import com.rallerel.oversea.play.subtitle.SubtitleFetcher;
import com.rallerel.oversea.lansaza.MGVodPlayerView;
import com.rallerel.oversea.lansaza.cling.cast.DLNAManager;
import com.rallerel.oversea.lansaza.cling.cast.view.CastManager;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.screenorientation.ScreenOrientationContainer;
import com.rallerel.oversea.lansaza.utils.PlayProtectUtils;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.rallerel.oversea.lansaza.utils.ViewUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import download.observer.BusEvent;
import download.observer.EventBus;
import download.observer.TaskObservable;
import com.unicom.traffic.free.FreeManager;
import app.web.PlaySettings;
import app.core.AppContext;
import common.lib.base.debug.DebugConfig;
import app.util7.CollectionUtils;
import app.util.NetworkUtil;
import app.stats.ReportParams2;
import common.lib.video.player.PlaybackEvent;
import common.lib.video.player.PlayerConfigManager;
import common.lib.video.player.R;
import common.lib.video.vod.cast.remote.session.CastSessionHelper;
import common.lib.video.vod.protect.PlayProtectInfo;
import lansaza.torrent.bridge.PlayRequestHolder;
import app.player.playback.PlayerSettings;
import java.io.File;
import java.util.Set;

/**
 * 播放图层
 *
 */
public class PlayerLayer extends BaseLayer {

    Context mContext;

    /**
     * 播放参数
     */
    PlayStartInfo mPlayStartInfo;

    /**
     * 推送事件
     */
    TaskObservable<PlaybackEvent> mBeacon;

    PlayRequestHolder<PlaybackEvent> mPlayRequestParams;

    /**
     * 是否已经请求到广告
     */
    private boolean mIsRequestAd;

    /**
     * 增量队列
     */
    private Set<Integer> mWaitTaskChain;

    private ScreenOrientationContainer mContainer;

    private FrameLayout mFlAiContainer;

    MGVodPlayerView mVodPlayerView;

    /**
     * 完成一个等待任务后移除，队列为空时开始播放
     *
     * @param key 等待任务的key
     */
    private void finishWaitTaskChain(int key) {
        log("finishWaitTaskChain:key=" + key + ",mWaitTaskChain:" + mWaitTaskChain);
        mWaitTaskChain.remove(key);
        // Playback starts only when the last pending task is removed. Removing an absent or
        // duplicate key does nothing. If the set is already empty, each call starts playback
        // again.
        if (mWaitTaskChain.size() == 0) {
            PlayStartInfo info = PlayerConfigManager.getInstance()
                    .getObject("KEY_PLAY_START_INFO", new PlayStartInfo());
            // 初始化loading布局
            EventBus.get(PlaybackEvent.class).cancel((PlaybackEvent) BusEvent.builder(PlaybackEvent.class,
                    "VOD_SHOW_LOADING_VIEW")
                    .setIntArg(1)
                    .setStringArg(info.mVideoName).build());
            VodReportManager.getInstance().playRequestTime = System.currentTimeMillis();
            ReportParams videoReportParams = mPlayStartInfo.mVideoReportParams;
            if (videoReportParams != null) {
                // Records whether an ad was requested before this start, as 1 or 0.
                videoReportParams.setHasAd(mIsRequestAd ? 1 : 0);
            }
            playVideo();
        }
    }

    /**
     * 播放过程中重试(上报)
     */
    int mRetryCount;

    @WithTryCatchRuntime
    private void errorRetry(int what, int extra) {
        log("errorRetry,retryCount=" + mRetryCount);
        VodReportManager.getInstance().routeType = 2;
        final String mVideoUrl = mPlayStartInfo.mVideoUrl;
        String cdn = mVideoUrl;
        if (mVideoUrl != null) {
            int index = mVideoUrl.indexOf("//");
            if (index >= 0) {
                if (index + 2 < mVideoUrl.length()) {
                    cdn = mVideoUrl.substring(index + 2);
                    int end = cdn.indexOf("/");
                    if (end >= 0) {
                        cdn = cdn.substring(0, end);
                    }
                }
            }
            // The first retry starts a fresh "&svrip=" list and later retries append to it. For
            // example, retry 1 on host a and retry 2 on host b give "&svrip=a,b". Any count other
            // than 1 appends to whatever key is already there.
            if (mRetryCount == 1) {
                mPlayRequestParams.cacheKey = "&svrip=" + cdn;
            } else {
                mPlayRequestParams.cacheKey += "," + cdn;
            }
            // A trailing "&sh=1" is stripped before being appended again, so the key ends with
            // exactly one such marker. One left earlier in the middle of the list is not touched.
            if (what == 400602 && extra == 300021) {
                if (mPlayRequestParams.cacheKey.endsWith("&sh=1")) {
                    mPlayRequestParams.cacheKey = mPlayRequestParams.cacheKey
                            .substring(0, mPlayRequestParams.cacheKey.lastIndexOf("&sh=1"));
                }
                mPlayRequestParams.cacheKey = mPlayRequestParams.cacheKey + "&sh=1";
            }
            VodReportManager.getInstance().lastUrl = mPlayRequestParams.cacheKey;
        }
        if (!mVodPlayerView.isVideoStarted()) {
            VodReportManager.getInstance().errorStage = 3;
        }
        if (mPlayStartInfo.mVideoReportParams != null) {
            mPlayStartInfo.mVideoReportParams.setLastErrorCodeExtra(extra);
        }
        // For these codes, an HDR stream falls back to the backup source with ads off. A non-HDR
        // stream only forces a new auth and restarts, keeping the pending wait tasks.
        if (what == 30030
                || what == 30031
                || what == 30032) {
            boolean isHdr = PlayerConfigManager.getInstance().getBoolean("KEY_IS_HDR_ING");
            if (isHdr) {
                mPlayStartInfo.mIsUseBackUp = true;
                clearWaitTaskChain();
                mPlayRequestParams.adEnabled = false;
                retryOfflineAndOnline();
            } else {
                mPlayRequestParams.needsAuth = true;
                VodReportManager.getInstance().reportContinue();
                retryStartPlay();
            }
        } else {
            // The wait tasks are dropped only before playback has started. Ads are disabled on
            // every retry in this branch.
            if (!mVodPlayerView.isVideoStarted()) {
                clearWaitTaskChain();
            }

            mPlayRequestParams.adEnabled = false;

            retryOfflineAndOnline();
        }
        VodReportManager.getInstance().onErrorRetryNotLastOne(what, extra);
    }

    @WithTryCatchRuntime
    private void errorFailed(int what, int extra) {
        // Clear the accumulated retry host list so the next play does not report it.
        mPlayRequestParams.cacheKey = "";
        VodReportManager.getInstance().lastUrl = "";
        VodReportManager.getInstance().onErrorRetryLastOne(what, extra, "vod");
        VodReportManager.getInstance().errorReport();

        // 展示错误view
        errorView(what, extra);

        // The corrupt local file is removed only for extra 100905 with a non-empty original path.
        // The path is copied to a final local so the background delete uses the value seen here.
        if (extra == 100905 && !TextUtils.isEmpty(mPlayStartInfo.mOriginLocalPath)) {
            final String localPath = mPlayStartInfo.mOriginLocalPath;
            // 删除异常文件
            ThreadManager.execute(new Runnable() {
                @Override
                public void run() {
                    FileUtils.recurDel(new File(localPath));
                }
            });
        }

        // 快进异常上报
        if (what == 30011) {
            ReportParams2.reportErrorWithExtras(0, "跳片tsSkip what:" + what + " extra:" + extra,
                    "310010", ReportParams2.vodParamsWithSubcode(String.valueOf(extra)));
        }
        //播放累计时长上报
        if (mVodPlayerView.isVideoStarted()) {
            VodReportManager.getInstance().playerTimeReport();
        }
    }

    private void errorView(int what, int extra) {
        // Once started, 300001, 300002 and 300004 give the timeout view with code "3.103", and all
        // else gives "3.105". Before start, 300002, 300003 and 300004 give "4.103", and all else
        // gives "4.106". For example, what=30030 and extra=7 before start yields "4.106.30030.7".
        // Extra 100701 changes only the message text, never the view type or code.
        if (mVodPlayerView.isVideoStarted()) {
            if (what != 300001 && what != 300002 && what != 300004) {
                String errorS = extra == 100701 ?
                        AppContext.getContext().getResources().getString(R.string.player_error_100701) :
                        AppContext.getContext().getResources().getString(R.string.player_parse_data_error);
                mBeacon.cancel((PlaybackEvent) BusEvent.builder(PlaybackEvent.class,
                        "VOD_SHOW_ERROR_VIEW")
                        .setIntArg(5)
                        .setStringArrayArg(new String[]{errorS, "3.105."
                                + what + "."
                                + extra}).build());
            } else {
                String errorS = extra == 100701 ?
                        AppContext.getContext().getResources().getString(R.string.player_error_100701) :
                        AppContext.getContext().getResources().getString(R.string.player_request_timeout);
                mBeacon.cancel((PlaybackEvent) BusEvent.builder(PlaybackEvent.class,
                        "VOD_SHOW_ERROR_VIEW")
                        .setIntArg(3)
                        .setStringArrayArg(new String[]{errorS, "3.103."
                                + what + "."
                                + extra}).build());
            }
        } else if (what != 300002 && what != 300003 && what != 300004) {
            String errorS = extra == 100701 ?
                    AppContext.getContext().getResources().getString(R.string.player_error_100701) :
                    AppContext.getContext().getResources().getString(R.string.player_get_play_url_failed);
            mBeacon.cancel((PlaybackEvent) BusEvent.builder(PlaybackEvent.class,
                    "VOD_SHOW_ERROR_VIEW")
                    .setIntArg(6)
                    .setStringArrayArg(new String[]{errorS, "4.106."
                            + what + "."
                            + extra}).build());
        } else {
            String errorS = extra == 100701 ?
                    AppContext.getContext().getResources().getString(R.string.player_error_100701) :
                    AppContext.getContext().getResources().getString(R.string.player_request_timeout);
            mBeacon.cancel((PlaybackEvent) BusEvent.builder(PlaybackEvent.class,
                    "VOD_SHOW_ERROR_VIEW")
                    .setIntArg(4)
                    .setStringArrayArg(new String[]{errorS, "4.103."
                            + what + "."
                            + extra}).build());
        }
    }

    /**
     * 查找指定类型的打点
     */
    @WithTryCatchRuntime
    private PlayAuthEntity.PointEntity getPoint(int pointType) {
        PlayAuthEntity authEntity = mPlayStartInfo.mAuthEntity;
        if (authEntity != null) {
            // Returns the first point with a matching type, or null when there is no auth entity
            // or no match.
            for (PlayAuthEntity.PointEntity entity : authEntity.point) {
                if (entity.pointType == pointType) {
                    return entity;
                }
            }
        }
        return null;
    }

    /**
     * 处理VIP相关
     */
    @WithTryCatchRuntime
    private void handleVip() {
        final PlayAuthEntity entity = mPlayStartInfo.mAuthEntity;
        final PlayAuthRouterEntity routerInfo = mPlayStartInfo.mCurrentRouterInfo;
        // With no video sources or no router URL, the VIP view is shown and nothing else runs.
        if (entity == null || CollectionUtils.isEmpty(entity.videoSources)
                || routerInfo == null || TextUtils.isEmpty(routerInfo.url)) {
            mBeacon.cancel(BusEvent.create(PlaybackEvent.class, "VOD_SHOW_VIP_VIEW"));
            return;
        }
        // The mobile-data prompt appears only when connected, off Wi-Fi, with the warning setting
        // on and the free-traffic service inactive.
        if (NetworkUtil.isConnected() && !NetworkUtil.isWifi() && PlaySettings.isPlayWarnNonWifi()
                && !FreeManager.isFreeServiceActive()) {
            showMobileDataView(0);
        } else {
            // 防盗链
            PlayProtectInfo playProtectInfo = PlayProtectUtils
                    .checkForbiddenPlay(mPlayStartInfo.mAuthEntity);
            processPlayProtect(playProtectInfo);
            // The protect result is processed either way, but a forbidden result stops before
            // justLook.
            if (playProtectInfo.forbidden) {
                return;
            }
            justLook(entity);
        }
    }

    /**
     * 起播后若正在投屏，暂停本地播放并交给投屏设备
     */
    @WithTryCatchRuntime
    final void handleCastAfterRend() {
        PlayStartInfo info = PlayerConfigManager.getInstance()
                .getObject("KEY_PLAY_START_INFO", new PlayStartInfo());
        // DLNA takes precedence over a cast session. In both cases local playback is paused before
        // handing over to the cast device.
        if (DLNAManager.getInstance().isDLNAing()) {
            if (mCastManager == null || !mCastManager.isCastEnabled()) {
                return;
            }
            mVodPlayerView.getPlayerCore().pause();
            // DLNA receives only a definition, so it is skipped without an auth entity, but the
            // local player stays paused.
            if (info != null && info.mAuthEntity != null) {
                int definition = PlayerUtil.getDefinition(info.mAuthEntity);
                mCastManager.play(definition);
            }
            mBeacon.cancel(BusEvent.create(PlaybackEvent.class, "VOD_START_DLNA_FOR_CTL"));
        } else if (CastSessionHelper.getInstance(mContext).isConnected()) {
            if (mCastManager != null && mCastManager.isCastEnabled()) {
                mVodPlayerView.getPlayerCore().pause();
                String url = mVodPlayerView.getUrl();
                if (mCastManager != null && !TextUtils.isEmpty(url)) {
                    // A cast session resumes from the current local position and needs a non-empty
                    // URL.
                    mCastManager.configGCAndPlay(url, mVodPlayerView.getCurrentPosition(),
                            mVodPlayerView.getDuration(), info);
                }
                mBeacon.cancel(BusEvent.create(PlaybackEvent.class, "VOD_START_DLNA_FOR_CTL"));
            }
        }
    }

    @WithTryCatchRuntime
    final void handleSubTitle() {
        if (mSubtitleFetcher != null) {
            mSubtitleFetcher.fetchSubtitleList();
        }
    }

    SubtitleFetcher mSubtitleFetcher;

    CastManager mCastManager;

    @WithTryCatchRuntime
    private void initPlayer() {
        int textureViewMode = DebugConfig.textureViewMode;
        // A textureViewMode of 0 defers to the user setting, 1 forces a texture view, and any
        // other value disables it.
        boolean useTextureView = textureViewMode != 0 ? textureViewMode == 1 : PlayerSettings.isTextureViewEnabled();
        mVodPlayerView = new MGVodPlayerView(mContext, useTextureView);
        VodReportManager.getInstance().playerView = mVodPlayerView;
        NetPlayConfig config;
        // The global config is used when present, so the defaults below fill only its non-positive
        // fields.
        if (NetPlayConfig.getsGlobalNetPlayConfig() != null) {
            config = NetPlayConfig.getsGlobalNetPlayConfig();
        } else {
            config = new NetPlayConfig();
        }
        // 解码方式
        if (PlaySettings.getDecodeType() == 0) {
            if (DebugConfig.decodeMode == DebugConfig.DecodeMode.SOFTWARE) {
                mVodPlayerView.setPlayerHardwareMode(false);
            } else {
                mVodPlayerView.setPlayerHardwareMode(true);
            }
        } else {
            mVodPlayerView.setPlayerHardwareMode(false);
        }
        // A non-positive timeout falls back to 10 for open, 10 for read/write and 180 for
        // buffering.
        if (config.getOpen_timeout() <= 0) {
            config.setOpen_timeout(10);
        }
        if (config.getRw_timeout() <= 0) {
            config.setRw_timeout(10);
        }
        if (config.getBuffer_timeout() <= 0) {
            config.setBuffer_timeout(180);
        }
        mVodPlayerView.setNetPlayConfig(config);
        mVodPlayerView.configurePlayerOptions(PlayerSettings.getPrimaryOption(), PlayerSettings.getSecondaryOption(), true);
        mVodPlayerView.setPlayerDebug(false);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewUtils.addView(mContainer, mVodPlayerView, params);
    }

    @WithTryCatchRuntime
    private void initTouchListener() {
        mContainer.setOnTouchListener((view, event) -> onContainerTouch(view, event));
    }

    @WithTryCatchRuntime
    private void initVideoListener() {
    }

    private void initAIContainer() {
        // 初始化容器
        mFlAiContainer = new FrameLayout(mContext);
        mFlAiContainer.setId(R.id.id_ai_ad_container);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewUtils.addView(mContainer, mVodPlayerView, params);
    }

}
