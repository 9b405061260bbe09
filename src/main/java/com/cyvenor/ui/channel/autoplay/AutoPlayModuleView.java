/*
 * Shows one channel module's preview image and auto-plays its video. updateDataView binds a data
 * bean, and start() asks AutoPlayRequestHelper for a play URL. On success, an ad runs through an
 * ad handle that drives a separate ad player, and when the ad ends or fails, PlayHandler schedules
 * startPlay on the main player. Whether each step plays or shows the mobile-network or VIP float
 * layer depends on isAutoPlayCondition, userVisible, pendingAutoPlay and login state. PlayHandler
 * delays start and play by one second, and the session listener and feed handle are registered on
 * attach and removed on detach. clear() tears down both players and their containers, and runs
 * before every new start or ad.
 */
package com.cyvenor.ui.channel.autoplay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.abroad.AbroadConfig;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.feed.FeedHelperHandle;
import com.rallerel.imgo.feed.FeedHelperRegistry;
import com.rallerel.imgo.global.GlobalConfig2;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.GlobalConstants;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.util.ColorUtils;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.IntentUtils;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.imgo.widget.CommonLoadingFrame;
import com.rallerel.media.report.ReportParams;
import com.rallerel.mpdt.statistics.bigdata.StatisticsParams;
import com.rallerel.mpdt.statistics.vip.VipStatistics;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.callback.PlayerEventHelper;
import com.rallerel.player.report.proxy.RecommendReporter;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.widget.ImgoPlayer;
import route.Router.RouterBuilder;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.manager.AdBannerHandle;
import com.teltenix.ads.api.manager.AdRequest;
import com.teltenix.platform.sdk.AdPlatform;
import com.teltenix.platform.sdk.AdPlayerCallback;
import com.teltenix.request.AdRequestParams;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.channel.autoplay.request.AutoPlayRequestHelper;
import com.cyvenor.ui.channel.callback.ChannelCallback;
import com.cyvenor.ui.channel.utils.MobilePlayUtil;

import java.lang.ref.WeakReference;
import java.util.UUID;

public class AutoPlayModuleView extends RelativeLayout {
    /**
     * hashCode is appended so log lines from several module instances on one page can be told
     * apart; the same string is also set as the main player's view tag.
     */
    final String logTag = "AutoPlayModuleView" + hashCode();
    /**
     * Set from dataModuleId by the last successful updateDataView and passed into every report
     * call; it stays empty until then.
     */
    private String moduleId = "";

    HttpTask taskRunner = new HttpTask(null);

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the view,
     * so every delayed start, play and pause runs on that thread.
     */
    private final PlayHandler playHandler = new PlayHandler(this);
    /**
     * Holds this view only weakly, so registering it with the user manager does not keep the view
     * alive; it is added in onAttachedToWindow and removed in onDetachedFromWindow.
     */
    private InnerOnSessionChangedListener sessionListener = new InnerOnSessionChangedListener(this);

    /*-----------------Views---------------*/
    private FrameLayout playerContainer;
    /**
     * Handed to the ad request as its container, and emptied by clear().
     */
    private FrameLayout adContainer;

    private TextView titleView;
    private ImageView bgImageView;

    private View contentLayout;
    private ImageView previewImage;
    /**
     * Package-visible; setPlayContentSize rewrites its LinearLayout params, so its parent in the
     * layout must be a LinearLayout.
     */
    FrameLayout playContainer;

    /**
     * Overlay with the continue and cancel buttons; switchFloatLayer shows it only on mobile data
     * when the current video has no confirmation and the mobile tip is enabled.
     */
    private View mobileNetworkView;
    /**
     * Overlay holding the buy button; switchFloatLayer makes it visible only while pendingAutoPlay
     * is set and the player reports stopped.
     */
    private View vipLayout;

    /*-----------------Data---------------*/
    private boolean userVisible = true;
    boolean initialized;
    /**
     * True from the moment an ad handle is created until the ad ends, fails, errors or clear()
     * runs. While it is true, startPlay drives the ad player instead of the main player, and the
     * main player's prepared event does not schedule playback.
     */
    boolean adPlaying;
    /**
     * videoUrl comes from the request callback and is reset to null when a different video id is
     * bound, so checkPlay cannot match the previous video's path.
     */
    String videoUrl, currentVideoId;
    /**
     * Built in onGetVideoUrlSuccess; its adParams become the ad request parameters in startAd.
     */
    PlayerSourceEntity sourceEntity;
    /**
     * Last bound bean; updateDataView compares it by reference to decide between resuming and
     * restarting.
     */
    @Nullable
    private ChannelIndexEntity.DataBean dataBean;

    /**
     * Set when the video needs purchase or authorization. While it is set and the user is not
     * logged in, a visible VIP layer blocks startPlay and switchFloatLayer. A later login restarts
     * the module through userInfoChange.
     */
    boolean pendingAutoPlay;
    /**
     * Taken from the last successful URL request and kept until the next one; the VIP button, the
     * error callback and gotoPay's singlepay flag all read it.
     */
    PlayerSourceEntity.AuthButtons authButtons;


    /*-----------------Player---------------*/
    private static boolean soundEnabled = false;
    /**
     * Recreated by initPlayer on every startAd and nulled by clear(); volatile, so a read on
     * another thread sees the latest reference.
     */
    volatile ImgoPlayer player;
    /**
     * Separate player handed to the ad SDK through MgmiPlayCallback; it is recreated on each
     * startAd and released by clear().
     */
    private ImgoPlayer adPlayer;

    /**
     * Bound to each new ad handle in startAd, and set inactive whenever the ad player loads an ad
     * URL.
     */
    RecommendReporter playReportProxy;
    /**
     * Kept so showDownloadDialog can dismiss the previous dialog before opening another.
     */
    CommonDialog downloadDialog;

    /**
     * 真正的播放上报类
     */
    @Nullable
    AutoPlayReportHelper reportHelper;

    /*-----------------Loading---------------*/
    private CommonLoadingFrame loadingFrame;

    /*----------------------Request--------------------*/
    @Nullable
    private AutoPlayRequestHelper requestHelper;

    /*-----------------Ads-----------------*/
    @Nullable
    AdBannerHandle adController;
    /**
     * Built once in initData and reused for every ad request this view makes.
     */
    private AdsListener adsListener;
    /**
     * Forwarded into the pay URL by gotoPay.
     */
    private String jumpId;
    @Nullable
    private WeakReference<ChannelCallback> channelCenterRef;

    /**
     * All setup happens in onFinishInflate, which runs only when the view is inflated from XML; a
     * view built with these constructors alone keeps its child views, requestHelper and
     * adsListener null.
     */
    public AutoPlayModuleView(Context context) {
        super(context);
    }

    public AutoPlayModuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoPlayModuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /***********************************************************************/
    /*                                Init                                 */
    /***********************************************************************/

    @Override
    @WithTryCatchRuntime
    protected void onFinishInflate() {
        // Runs after the children are inflated, so every findViewById below can find its view.
        super.onFinishInflate();
        // 初始化视图
        titleView = findViewById(R.id.title);
        previewImage = findViewById(R.id.preView);
        contentLayout = findViewById(R.id.contentLayout);
        playContainer = findViewById(R.id.fl_play);
        bgImageView = findViewById(R.id.bgView);
        mobileNetworkView = findViewById(R.id.mobileNetwork);
        // Both buttons sit inside the mobile-network overlay and share clickListener with the VIP
        // button; the listener tells them apart by view id.
        Button continuePlayBtn = mobileNetworkView.findViewById(R.id.tv_continue_play);
        Button cancelPlayBtn = mobileNetworkView.findViewById(R.id.tv_cancel_play);
        cancelPlayBtn.setOnClickListener(clickListener);
        continuePlayBtn.setOnClickListener(clickListener);
        playerContainer = findViewById(R.id.playerLayout);
        adContainer = findViewById(R.id.adLayout);
        vipLayout = findViewById(R.id.rlVipLayout);
        View btnVip = findViewById(R.id.btnVip);
        btnVip.setOnClickListener(clickListener);
        // Must come after playContainer is looked up, since it casts and edits that view's layout
        // params.
        setPlayContentSize();
        // The background is square-ish, as tall as the screen is wide times 76/75 in integer math:
        // a 1080 px wide screen gives 1080*76/75 = 1094 px.
        bgImageView.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth(getContext()), ScreenUtil.getScreenWidth(getContext()) * 76 / 75));
        // Runs last; the callbacks it passes are field initializers, already assigned when the
        // constructor finished, so they are non-null here.
        initData();
    }

    @WithTryCatchRuntime
    private void initData() {
        // initialized is set here, before the helpers below are created.
        initialized = true;
        playReportProxy = new RecommendReporter(null);
        // The request helper reports results through requestCallback; its CDN and big-data
        // reporters are attached later, by initPlayer.
        requestHelper = new AutoPlayRequestHelper(requestCallback);
        initAdListener();
    }

    /***********************************************************************/
    /*                               Events                                */
    /***********************************************************************/

    @WithTryCatchRuntime
    public void updateDataView(ChannelIndexEntity.DataBean dataBean, boolean isCache) {
        // A null bean or an empty module list leaves every field and view untouched.
        if (dataBean == null || dataBean.moduleData == null || dataBean.moduleData.isEmpty()) {
            return;
        }
        moduleId = String.valueOf(dataBean.dataModuleId);
        // Only the first module entry is shown; the rest of moduleData is ignored.
        ChannelIndexEntity.DataBean.ModuleDataBean subData = dataBean.moduleData.get(0);

        ImageLoader.loadImage(previewImage, subData.getImgUrl(true), ImageRequestBuilder2.from(ImageLoader.DEFAULT_CONFIG).placeholder(R.drawable.shape_placeholder).build(), null);
        ImageLoader.loadImage(bgImageView, dataBean.pic, ImageRequestBuilder2.from(ImageLoader.DEFAULT_CONFIG).placeholder(R.drawable.shape_placeholder).build(), null);

        // When the background is at the top, contentLayout drops ALIGN_PARENT_TOP (addRule with 0
        // clears a rule) and aligns to the bottom, and the reverse otherwise; clearing first stops
        // both rules being set at once.
        boolean bgPosTop = TextUtils.equals(dataBean.backgroundImgPos, "top");
        ((LayoutParams) contentLayout.getLayoutParams()).addRule(bgPosTop ? ALIGN_PARENT_TOP : ALIGN_PARENT_BOTTOM, 0);
        ((LayoutParams) contentLayout.getLayoutParams()).addRule(bgPosTop ? ALIGN_PARENT_BOTTOM : ALIGN_PARENT_TOP);

        if (!TextUtils.isEmpty(subData.name)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(subData.name);
        } else {
            titleView.setVisibility(INVISIBLE);
        }

        // Compared against the old currentVideoId before it is replaced: a different video drops
        // the cached URL and the pending purchase flag, so the checks in startPlay and
        // switchFloatLayer do not reuse the old video's state.
        if (!TextUtils.equals(subData.autoPlayVideoId, currentVideoId)) {
            videoUrl = null;
            pendingAutoPlay = false;
        }

        // Reference equality, not content. When the same bean object is bound again, only a
        // delayed resume is scheduled. A different object that is not from cache triggers a full
        // start() with a new request. A different object from cache just rebinds the views.
        boolean isFresh = this.dataBean == dataBean;
        this.dataBean = dataBean;


        // An empty id keeps the previous currentVideoId rather than clearing it.
        if (!TextUtils.isEmpty(subData.autoPlayVideoId)) {
            setCurrentVideoId(subData.autoPlayVideoId);
        }

        LogUtil.i(logTag, "updateDataView: isSameData: " + isFresh + ", isCache:" + isCache);
        if (isFresh) {
            // 上传数据没有发生变化，则播放模块
            playHandler.schedulePlay();
        } else if (!isCache) {
            // 上传数据发生变化，进行模块播放
            start();
        }
    }

    @WithTryCatchRuntime
    private void setCurrentVideoId(String currentVideoId) {
        this.currentVideoId = currentVideoId;
        // reportHelper exists only after the first initPlayer, so earlier calls just store the id.
        if (reportHelper != null) {
            reportHelper.setCurrentVideoId(this.currentVideoId);
        }
    }

    @WithTryCatchRuntime
    public void setVideoUrlData(PlayerSourceEntity sourceEntity) {
        // Does nothing until initPlayer has created reportHelper; onGetVideoUrlSuccess calls it
        // after startAd has not yet run for this video, so the entity may reach an older helper.
        if (reportHelper != null) {
            reportHelper.setVideoUrlData(sourceEntity);
        }
    }


    @WithTryCatchRuntime
    private void start() {
        // Always tears down players first. The URL request only goes out when a video id exists,
        // auto-play is allowed and the module is visible. When auto-play is not allowed, the float
        // layer is shown instead. When auto-play is allowed but the module is hidden, nothing
        // happens until visibility brings it back through startPlay and scheduleStart.
        LogUtil.i(logTag, "start:videoId:" + currentVideoId);
        clear();
        if (!TextUtils.isEmpty(currentVideoId) && requestHelper != null) {
            if (isAutoPlayCondition() && userVisible) {
                // 如果是自动播放，每一次请求接口都需要更新session
                GlobalConfig3.getInstance().sessionId = UUID.randomUUID().toString();
                requestHelper.getVideoUrl(currentVideoId);
            } else if (!isAutoPlayCondition()) {
                switchFloatLayer(true);
            }
        }
    }

    @WithTryCatchRuntime
    final void startAd() {
        // Runs clear(), then builds fresh main and ad players, so the ad request and later main
        // playback never reuse a released player.
        LogUtil.i(logTag, "startAd:" + (sourceEntity == null ? "" : sourceEntity.adParams));
        clear();
        initPlayer();
        initAdPlayer();
        // areaCode stays 0 when no current area is configured.
        int areaCode = 0;
        if (AbroadConfig.getInstance().getCurrentArea() != null) {
            areaCode = AbroadConfig.getInstance().getCurrentArea().areaCode;
        }
        AdPlatform.getInstance().setAreaCode(areaCode);
        AdRequestParams requestParams = new AdRequestParams(sourceEntity == null ? "" : sourceEntity.adParams, 0, "passportid");
        AdRequest request = new AdRequest();
        // The rdc value from preferences is overwritten by the channel id when a channel callback
        // is present and returns a non-empty id.
        requestParams.setRdc(PrefUtils.getString("pref_key_rdc", ""));
        requestParams.setRch(PrefUtils.getString("pref_key_rch", ""));
        if (channelCenterRef != null && channelCenterRef.get() != null) {
            String channelId = channelCenterRef.get().getChannelId();
            if (!TextUtils.isEmpty(channelId)) {
                requestParams.setRdc(NumberUtil.parse(channelId));
            }
        }
        requestParams.setVideoId(NumberUtil.parse(currentVideoId));
        requestParams.setGlobalParams(GlobalConfig2.getParams());
        request.setAdsType("ADS_TYPE_AUTO_PLAYER");
        request.setParams(requestParams);
        request.setContainer(adContainer);
        // The callback captures the ad player created just above; the ad SDK drives playback only
        // through it.
        request.setPlayerCallback(new MgmiPlayCallback(adPlayer));
        request.setAdsListener(adsListener);

        // When createAdHandle returns null, adPlaying stays false and no ad request is sent.
        adController = AdPlatform.getInstance().createAdHandle(getContext(), request);
        if (adController != null) {
            // adPlaying is raised before requestAd, so any startPlay that arrives while the ad
            // loads goes to the ad branch instead of opening the main video.
            adPlaying = true;
            playReportProxy.bindAdHandle(adController);
            adController.requestAd(request);
            // The loading frame belongs to the main player, via addLoadingView in initPlayer;
            // adLoadSuccess or the ad player's start hides it.
            showLoadingView();
        }
    }

    @WithTryCatchRuntime
    final void startPlayer() {
        // Needs both a URL and a player; it stops any current playback before opening. The
        // prepared event then schedules startPlay, where checkPlay now matches and calls start.
        LogUtil.i(logTag, "startPlayer:" + videoUrl);
        if (!TextUtils.isEmpty(videoUrl) && player != null) {
            if (player.isPlaying()) {
                player.stop(false);
            }
            player.openVideo(currentVideoId, videoUrl, videoUrl, currentVideoId);
        }
    }

    @WithTryCatchRuntime
    private void initPlayer() {
        LogUtil.i(logTag, "initPlayer: ");
        // Each call replaces the player reference; the previous one must already have been
        // released by clear(), as startAd does.
        player = new ImgoPlayer(getContext(), PlayerUtil.getPlayerConfig());
        player.setBackgroundColor(Color.BLACK);
        player.setTag(logTag);
        player.setTouchable(false);
        player.setGestureEnabled(false);
        player.setReportParams(new ReportParams().setVideoType(ReportParams.VideoType.HOME));
        // soundEnabled is static, so all instances share it; it starts false, so players begin
        // muted.
        player.setVolume(soundEnabled ? 1f : 0f);
        player.setDecodeConfig(PlayerUtil.getDecodeType(), PlayerUtil.getRenderType(), true);
        player.setOnCompletionListener(completionListener);
        player.setOnPreparedListener(preparedListener);
        player.setOnBufferListener(bufferListener);
        player.setOnStartListener(startListener);
        player.setOnPauseListener(pauseListener);
        player.setOnErrorListener(errorListener);
        // Progress callbacks are requested with a 1000 interval argument, and each passes the
        // current position to reportHelper.
        player.setOnProgressListener(progressListener, 1000);
        player.setOnInfoListener(infoListener);

        // -1 by -1 is MATCH_PARENT in both directions, so the player fills its container.
        playerContainer.addView(player, new ViewGroup.LayoutParams(-1, -1));
        addBufferingView(player);
        addLoadingView(player);

        // A new report helper per player. The request helper's CDN and big-data reporters are
        // rewired to it, so request-side reports follow the current player.
        reportHelper = new AutoPlayReportHelper(player);
        if (requestHelper != null) {
            requestHelper.setCdnReporter(reportHelper.getCdnReporter());
            requestHelper.setBigDataReporter(reportHelper.getBigDataReporter());
        }
    }

    @WithTryCatchRuntime
    private void initAdPlayer() {
        //初始化广告播放界面
        adPlayer = new ImgoPlayer(getContext());
        adPlayer.setTag("");
        // Hardware mode is off, and the ad surface is put in the media-overlay layer above the
        // main player's surface.
        adPlayer.setPlayerHardwareMode(false);
        adPlayer.setZOrderMediaOverlay(true);
        adPlayer.setVolume(soundEnabled ? 1f : 0f);
        adPlayer.setOnPreparedListener(new PlayerEventHelper.PlayerPreparedListener() {
            @Override
            public void onPrepared() {
                LogUtil.i(logTag, "adPlayer.onPrepared:");
            }
        });
        adPlayer.setOnPauseListener(new PlayerEventHelper.PlayerPauseListener() {
            @Override
            public void onPause() {
                LogUtil.i(logTag, "adPlayer.onPause:");
            }
        });
        adPlayer.setOnStartListener(new PlayerEventHelper.PlayerStartListener() {
            @Override
            public void onStart() {
                LogUtil.i(logTag, "adPlayer.onStart:");
                // A started ad marks the ad as playing and removes the loading frame shown by
                // startAd.
                adPlaying = true;
                hideLoadingView();
            }
        });
        adPlayer.setOnErrorListener(new PlayerEventHelper.PlayerErrorListener() {
            @Override
            public boolean onError(int what, int extra, String methodFrom) {
                LogUtil.i(logTag, "adPlayer.onError:" + what + "," + extra + "," + methodFrom);
                // Clears adPlaying and returns false, letting the player apply its default error
                // handling; the next startPlay then goes to the main player.
                adPlaying = false;
                return false;
            }
        });
        adPlayer.setOnCompletionListener(new PlayerEventHelper.PlayerCompletionListener() {
            @Override
            public void onCompletion(int what, int extra) {
                LogUtil.i(logTag, "adPlayer.onCompletion:" + what + "," + extra);
                adPlaying = false;
            }
        });
        adPlayer.setOnInfoListener(new PlayerEventHelper.PlayerInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                LogUtil.i(logTag, "adPlayer.onInfo:" + what + "," + extra);
            }
        });
    }

    @WithTryCatchRuntime
    private void initAdListener() {
        // Created once. Ending and failure release the handle and schedule main playback one
        // second later. With adPlaying already false by then, startPlay goes to the main player.
        adsListener = new AdsListener() {
            @Override
            public void adLoadStart() {
                LogUtil.i(logTag, "adsListener.adLoadStart:");
            }

            @Override
            public void adLocalLoadSuccess() {
                LogUtil.i(logTag,"adsListener.adLocalLoadSuccess:");
            }

            @Override
            public void adLoadSuccess() {
                LogUtil.i(logTag, "adsListener.adLoadSuccess:");
                // Hides the loading frame as soon as the ad is loaded, before it starts playing.
                hideLoadingView();
            }

            @Override
            public void adPlayStart(int index, String type) {
                LogUtil.i(logTag, "adsListener.adPlayStart:" + index + "," + type);
                adPlaying = true;
            }

            @Override
            public void adPlayEnd(int index, String type) {
                LogUtil.i(logTag, "adsListener.adPlayEnd:" + index + "," + type);
                // The handle is released and nulled before scheduling, so the delayed startPlay
                // sees no ad state and plays the video.
                adPlaying = false;
                if (adController != null) {
                    adController.release();
                    adController = null;
                }
                playHandler.schedulePlay();
            }

            @Override
            public void adLoadFail() {
                // A failed ad takes the same path as a finished one, so the video still plays
                // without an ad.
                LogUtil.i(logTag, "adsListener.adLoadFail:");
                adPlaying = false;
                if (adController != null) {
                    adController.release();
                    adController = null;
                }
                playHandler.schedulePlay();
            }

            @Override
            public void adAllPlayEnd(int adCount, String phase) {
                LogUtil.i(logTag, "adsListener.adAllPlayEnd:" + adCount + "," + phase);
                // Only schedules playback; adPlaying and the handle are left to adPlayEnd or
                // adLoadFail.
                playHandler.schedulePlay();
            }
        };
    }

    @WithTryCatchRuntime
    final void startPlay() {
        LogUtil.i(logTag, "startPlay:");
        if (adPlaying) {
            if (adPlayer == null) {
                LogUtil.i(logTag, "startPlay:mAdPlayer == null");
                // MSG_START runs start(), a full restart including a new URL request, not just
                // another startPlay.
                playHandler.scheduleStart();
            } else if (checkAdPlay()) {
                adPlayer.start();
            }
            return;
        } else if (vipLayout != null && vipLayout.getVisibility() == VISIBLE) {
            if (pendingAutoPlay && !UserManager.isLogin()) {
                return;
            }
        }
        if (player == null) {
            LogUtil.i(logTag, "startPlay:mPlayer == null");
            playHandler.scheduleStart();
        } else {
            // On Wi-Fi with the view visible and the player prepared on videoUrl, this calls
            // start. If not prepared yet, startPlayer opens the URL, and onPrepared comes back
            // here.
            boolean doPlay = isAutoPlayCondition() && userVisible;
            LogUtil.i(logTag, String.format("startPlay: autoPlay:%1$s, checkPlay: %2$s", doPlay, checkPlay()));
            if (doPlay) {
                if (checkPlay()) {
                    player.setVolume(soundEnabled ? 1f : 0f);
                    player.start();
                } else {
                    startPlayer();
                }
            } else {
                // Playback is not allowed now, so overlays are hidden and both players released;
                // the next start() builds them again.
                switchFloatLayer(false);
                clear();
            }
        }
    }

    @WithTryCatchRuntime
    private void pausePlay() {
        LogUtil.i(logTag, "pausePlay:");
        // Pauses both players without releasing them, so a later startPlay can resume either.
        if (adPlayer != null && adPlayer.isPlaying()) {
            adPlayer.pause();
        }
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    @WithTryCatchRuntime
    public void clear() {
        LogUtil.i(logTag, "clear:");
        switchFloatLayer(false);
        adPlaying = false;
        if (adController != null) {
            adController.release();
        }
        if (adPlayer != null) {
            adPlayer.reset();
            adPlayer.stop(false);
            adPlayer.release();
            adPlayer = null;
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        if (player != null) {
            player.reset();
            player.stop(false);
            player.release();
            player = null;
        }
        if (playerContainer != null) {
            playerContainer.removeAllViews();
        }
    }

    /***********************************************************************/
    /*                                 UI                                  */
    /***********************************************************************/

    @WithTryCatchRuntime
    private void setPlayContentSize() {
        // Width is screen width minus 30 dp, rounded down to a multiple of 16; height is
        // width*9/16 rounded down to a multiple of 9. At 1080 px with 30 dp = 90 px: 990 becomes
        // 976, 976*9/16 = 549, 549/9*9 = 549. The params are edited in place before the first
        // layout.
        int widgetSize = ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dip2px(getContext(), 30f);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playContainer.getLayoutParams();
        params.width = (widgetSize / 16) * 16;
        params.height = (params.width * 9 / 16 / 9) * 9;
    }

    @WithTryCatchRuntime
    final boolean checkPlay() {
        // True only if the current player is prepared, is on exactly videoUrl, and the module is
        // visible; startPlay then resumes instead of reopening.
        if (player == null) return false;
        String url = player.getVideoPath();
        if (player.isPrepared() && TextUtils.equals(url, videoUrl) && userVisible) {
            return true;
        }
        return false;
    }

    @WithTryCatchRuntime
    private boolean checkAdPlay() {
        // A prepared ad player is started only while the module is visible.
        return adPlayer != null && adPlayer.isPrepared() && userVisible;
    }

    @WithTryCatchRuntime
    private boolean isAutoPlayCondition() {
        // Any one condition allows auto-play: Wi-Fi, a per-video mobile allowance, or the mobile
        // tip being turned off.
        return NetworkUtil.isWifi() || MobilePlayUtil.isMobilePlayAllowed(currentVideoId) || !DeviceInfo.isMobileTipEnabled();
    }

    @WithTryCatchRuntime
    private boolean isUserVisible() {
        // Defaults to not visible when no channel callback is set or it has been collected.
        if (channelCenterRef != null && channelCenterRef.get() != null) {
            return channelCenterRef.get().isUserVisible();
        }
        return false;
    }

    /***********************************************************************/
    /*                          Public Methods                             */
    /***********************************************************************/

    @WithTryCatchRuntime
    public void onVisibilityChanged(boolean visibility) {
        // Becoming visible refreshes the session and schedules play one second later; hiding
        // pauses at once and cancels any pending play, so a quick hide-show-hide never starts
        // playback.
        LogUtil.i(logTag, "onVisibilityChanged:" + visibility);
        userVisible = visibility;
        if (userVisible) {
            //如果是本次切换回来 本身是可见的要刷新一下session
            GlobalConfig3.getInstance().sessionId = UUID.randomUUID().toString();
            playHandler.schedulePlay();
        } else {
            playHandler.schedulePause();
        }
    }

    @WithTryCatchRuntime
    final void handleNetworkChanged(int networkType) {
        LogUtil.i(logTag, "handleNetworkChanged: " + networkType);
        if (!PlayerUtil.isAutoPlayEnabled()) return;
        if (0 == networkType) {
            // The float layer is shown first, even when the per-video allowance or a disabled tip
            // then returns without pausing.
            switchFloatLayer(true);
            if (MobilePlayUtil.isMobilePlayAllowed(currentVideoId) || !DeviceInfo.isMobileTipEnabled()) {
                return;
            }
            if (adPlaying) {
                if (adController != null) {
                    // The handle gets play state 1 here and 0 in the branch below, while the ad
                    // player itself is paused directly.
                    adController.setPlayState(1);
                }
                if (adPlayer != null && adPlayer.isPlaying()) {
                    adPlayer.pause();
                }
            } else if (player != null && player.isPlaying()) {
                player.pause();
            }
            // Once the video has a mobile confirmation, the players are torn down rather than kept
            // paused.
            if (MobilePlayUtil.isMobilePlayConfirmed(currentVideoId)) {
                clear();
            }
        } else if (1 == networkType) {
            // Hides the overlays, resumes the ad handle's play state if an ad is running, then
            // runs the same startPlay decision as a normal resume.
            switchFloatLayer(false);
            if (adPlaying && adController != null) {
                adController.setPlayState(0);
            }
            startPlay();
        }
    }

    @WithTryCatchRuntime
    final void userInfoChange() {
        // Acts only on the main thread, and only when a purchase was pending and the user is now
        // logged in; it then restarts with a new URL request.
        if (ThreadManager.checkMainThread() && pendingAutoPlay && UserManager.isLogin()) {
            start();
        }
    }

    @WithTryCatchRuntime
    private void addBufferingView(ImgoPlayer player) {
        if (player == null) return;
        // A new buffering view per player; the callback writes the percentage into it, so 42 is
        // shown as "42%".
        View bufferingView = View.inflate(getContext(), R.layout.layout_player_bufferring_view, null);
        final TextView tvBufferringSpeed = (TextView) bufferingView.findViewById(R.id.tvBufferringText);
        player.setBufferingView(bufferingView, new PlayerEventHelper.BufferingUpdateListener() {

            @Override
            public void onBufferingUpdate(int percent) {
                tvBufferringSpeed.setText(String.format("%d%%", percent));
            }
        });
    }

    @WithTryCatchRuntime
    private void addLoadingView(ImgoPlayer player) {
        if (player == null) return;
        // Replaces loadingFrame with each new player; it starts hidden and is toggled by the
        // start, buffer-end and ad callbacks.
        loadingFrame = new CommonLoadingFrame(getContext());
        player.setLoadingView(loadingFrame);
        loadingFrame.setVisibility(GONE);
    }

    @WithTryCatchRuntime
    private void showLoadingView() {
        // Does nothing before the first player has been built.
        if (loadingFrame == null) return;
        loadingFrame.setVisibility(VISIBLE);
    }

    @WithTryCatchRuntime
    final void hideLoadingView() {
        if (loadingFrame == null) return;
        loadingFrame.setVisibility(GONE);
    }

    @WithTryCatchRuntime
    public void updateColor(String bgColor, String preColor) {
        // Both colors must be valid, or both fall back to the defaults below. For example, a valid
        // background with an invalid text color still resets both. An exception from validation
        // has the same effect.
        try {
            if (!ColorUtils.isValidColor(bgColor) || !ColorUtils.isValidColor(preColor)) {
                //有一个颜色不合法
                bgColor = "";
                preColor = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            preColor = "";
            bgColor = "";
        }
        // Theme background and white are the defaults; parseColor falls back to them as well.
        int bgColorInt = getResources().getColor(R.color.skin_color_bg_primary);
        int preColorInt = getResources().getColor(R.color.white);
        if (!TextUtils.isEmpty(bgColor)) {
            bgColorInt = ColorUtils.parseColor(bgColor, bgColorInt);
        }
        if (!TextUtils.isEmpty(preColor)) {
            preColorInt = ColorUtils.parseColor(preColor, preColorInt);
        }
        setBackgroundColor(bgColorInt);
        titleView.setTextColor(preColorInt);
    }

    /***********************************************************************/
    /*                                Interface                            */
    /***********************************************************************/

    @Override
    @WithTryCatchRuntime
    protected void onAttachedToWindow() {
        // Visibility is seeded from the channel callback; without one it starts as not visible, so
        // no playback begins until onVisibilityChanged(true).
        super.onAttachedToWindow();
        userVisible = isUserVisible();
        FeedHelperRegistry.getInstance().register(feedHelperHandle);
        UserManager.getInstance().addUserInfoListener(sessionListener);
        if (getContext() instanceof Activity) {
            ScreenUtil.registerActivity((Activity) getContext());
        }
    }

    @Override
    @WithTryCatchRuntime
    protected void onDetachedFromWindow() {
        // userVisible is cleared before pausing, so a pending MSG_PLAY skips startPlay and ad
        // callbacks cannot resume playback; the players are paused, not released.
        super.onDetachedFromWindow();
        userVisible = false;
        FeedHelperRegistry.getInstance().unregister(feedHelperHandle);
        UserManager.getInstance().removeUserInfoListener(sessionListener);
        if (getContext() instanceof Activity) {
            ScreenUtil.unregisterActivity((Activity) getContext());
        }
        pausePlay();
    }

    /****************************************************************/
    /*                        Methods                               */
    /****************************************************************/


    @WithTryCatchRuntime
    final void switchFloatLayer(boolean visible) {
        // While the VIP layer is up with a pending purchase and no login, this returns early and
        // leaves every overlay as it is.
        if (vipLayout != null && vipLayout.getVisibility() == VISIBLE) {
            if (pendingAutoPlay && !UserManager.isLogin()) {
                return;
            }
        }
        if (vipLayout != null) {
            // A null player counts as not stopped, so the VIP layer is hidden when no player
            // exists.
            boolean playState;
            if (player == null) playState = false;
            else playState = player.isStopped();
            if (visible && pendingAutoPlay && playState) {
                vipLayout.setVisibility(VISIBLE);
            } else {
                vipLayout.setVisibility(INVISIBLE);
            }
        }
        if (mobileNetworkView != null) {
            // The mobile prompt needs all four: visible requested, no per-video confirmation,
            // mobile network, and the tip enabled.
            boolean isPlayOnMobile = !MobilePlayUtil.isMobilePlayConfirmed(currentVideoId) && NetworkUtil.isMobile();
            if (visible && isPlayOnMobile && DeviceInfo.isMobileTipEnabled()) {
                mobileNetworkView.setVisibility(VISIBLE);
            } else {
                mobileNetworkView.setVisibility(INVISIBLE);
            }
        }
    }

    public void setJumpId(String jumpId) {
        this.jumpId = jumpId;
    }

    @Nullable
    final Activity getActivity() {
        // Null when no channel callback is set or it has been collected; dialogs and external URI
        // opening skip their work in that case.
        if (channelCenterRef == null || channelCenterRef.get() == null) return null;
        return channelCenterRef.get().getActivity();
    }

    @WithTryCatchRuntime
    protected void gotoPay(String vid, String iapType, String url) {
        StatisticsParams params = new StatisticsParams();
        if (vid != null) {
            params.put("videoId", vid);

        }
        params.put("", iapType);
        params.put("sourceFrom", "player");
        params.put("sourceType", "");


        // The statistics query is appended with a literal '?', so the incoming url is expected to
        // carry no query of its own.
        url = url + '?' + params.build().toString();
        VipStatistics vipStatistics = VipStatistics.getInstance(AppContext.getContext());
        String type;
        if (TextUtils.equals(iapType, "SingleFirst") || TextUtils.equals(iapType, "SingleOnly")) {
            type = "buy";
        } else if (TextUtils.equals(iapType, "")) {
            type = "exchange";
        } else {
            type = "vip";
        }
        String vipLook = "0";
        if (TextUtils.equals(vid, String.valueOf(0))) {
            vipLook = "1";
            type = "vip";
        }
        vipStatistics.setSourceFlag("0");
        String playerVersion = "";
        if (player != null) {
            playerVersion = player.getPlayerVersion();
        }
        String vipUrl = vipStatistics.buildPayUrl(url, GlobalConstants.PAY_CHANNEL, DeviceUtil.getDeviceId(), DeviceUtil.getVersionName(),
                "", vid, "", jumpId, "", "", "", "", type, vipLook, "", playerVersion);
        // singlepay is true only when the auth buttons carry tag 10002.
        new RouterBuilder().withPath("/mgtv/WebActivity").withString("url", vipUrl).withBoolean("singlepay", authButtons != null && authButtons.tag == 10002).build().navigateFrom(getContext());
    }

    @WithTryCatchRuntime
    final void jumpByUrl(final String url, String adUUID, int awayAppType) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (StringUtil2.isImgoScheme(url)) {//内部协议
            new RouterBuilder().withPath("/mgtv/ImgoOpenActivity")
                    .withString("schema_url", url).build().navigateFrom(getContext());
        } else if (StringUtil2.isAppScheme(url)) {//三方协议

            // An app URI opens only if it parses and an activity is available; awayAppType 1 opens
            // it directly, and any other value asks first in a dialog.
            if (IntentUtils.parseUri(url) != null && getActivity() != null) {
                if (awayAppType == 1) {
                    IntentUtils.openUri(getActivity(), url);
                } else {
                    CommonDialog commonDialog = new CommonDialog(getActivity());
                    commonDialog.setContent(getContext().getString(R.string.confim_leave_mgtv))
                            .setLeftButton(R.string.reboot_app_dlg_btn_cancel)
                            .setRightButton(R.string.reboot_app_dlg_btn_ok).setOutsideCancel(true)
                            .setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                                @Override
                                public void cancel(Dialog dialog) {
                                }

                                @Override
                                public void sure(Dialog dialog) {
                                    IntentUtils.openUri(getActivity(), url);
                                }
                            });
                    commonDialog.showDialog();
                }
            }
        } else if (StringUtil2.isDownloadUrl(url)) {
            showDownloadDialog(url, adUUID);
        } else {
            // 跳转H5
            new RouterBuilder().withPath("/mgtv/WebActivity").withString("url", url).withString("adUUID", adUUID).withInt("away_app_type", awayAppType).withBoolean("isad", true).build().navigateFrom(getContext());
        }
    }

    @WithTryCatchRuntime
    private void showDownloadDialog(final String url, final String adUUID) {
        // Any previous dialog is dismissed first, so at most one is tracked; nothing is shown
        // without an activity.
        DialogUtils.dismissDialog(downloadDialog);
        if (getActivity() == null) return;
        downloadDialog = new CommonDialog(getActivity());
        downloadDialog.setContent(getContext().getString(R.string.confirm_download))
                .setLeftButton(R.string.reboot_app_dlg_btn_cancel)
                .setRightButton(R.string.reboot_app_dlg_btn_ok).setOutsideCancel(true)
                .setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                    @Override
                    public void cancel(Dialog dialog) {

                    }

                    @Override
                    public void sure(Dialog dialog) {
                        DialogUtils.dismissDialog(downloadDialog);
                    }
                });
        downloadDialog.showDialog();
    }

    public void setChannelCenter(ChannelCallback channelCenter) {
        // Held weakly so the module does not keep its channel alive; every reader checks for null.
        this.channelCenterRef = new WeakReference<>(channelCenter);
    }


    /***********************************************************************/
    /*                                Nested                               */
    /***********************************************************************/

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener for the cancel, continue and VIP buttons, matched by view id.
            int i = v.getId();
            if (R.id.tv_cancel_play == i) {
                //不播放
                switchFloatLayer(false);
                clear();
            } else if (R.id.tv_continue_play == i) {
                // 流量播放
                switchFloatLayer(false);
                startPlay();
            } else if (R.id.btnVip == i) {
                // Players are torn down first. For vip or buy report types the purchase is marked
                // pending; if the user is not logged in, gotoPay is skipped, and a later login
                // restarts the module through userInfoChange.
                clear();
                //购买
                if (authButtons != null && (TextUtils.equals(authButtons.reportBuyType, "vip")
                        || TextUtils.equals(authButtons.reportBuyType, "buy"))) {
                    pendingAutoPlay = true;
                    if (UserManager.isLogin() && !TextUtils.isEmpty(authButtons.jumpUrl)) {
                        gotoPay(authButtons.videoId, authButtons.iapType, authButtons.jumpUrl);
                    }
                }
            }
        }
    };


    /**
     * Holds the view weakly and posts to the view's queue, so userInfoChange runs on the main
     * thread and passes its main-thread check.
     */
    static class InnerOnSessionChangedListener implements UserManager.UserInfoListener {
        private final WeakReference<AutoPlayModuleView> viewRef;

        private InnerOnSessionChangedListener(AutoPlayModuleView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        @WithTryCatchRuntime
        public void onUserInfoChanged(@Nullable UserInfo userInfo) {
            // A collected view means the callback is dropped.
            AutoPlayModuleView view = viewRef.get();
            if (view == null) return;
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.userInfoChange();
                }
            });
        }
    }

    private AutoPlayRequestHelper.RequestCallback requestCallback = new AutoPlayRequestHelper.RequestCallback() {
        @Override
        public String requestContext() {
            // An empty string is reported when no channel callback is set or it has been
            // collected.
            if (channelCenterRef == null || channelCenterRef.get() == null) return "";
            return channelCenterRef.get().getChannelId();
        }

        @Override
        public void onGetVideoUrlSuccess(@NonNull String videoUrl, @NonNull PlayerSourceEntity.AuthButtons authButtons, @NonNull String adParam) {
            LogUtil.i(logTag, "onGetVideoUrlSuccess:" + videoUrl + ", " + adParam);
            // Stores the URL and auth buttons, builds the source entity for reporting, then starts
            // the ad only when auto-play is allowed and the module is visible. The pending flag is
            // cleared in every case.
            AutoPlayModuleView.this.videoUrl = videoUrl;
            AutoPlayModuleView.this.authButtons = authButtons;
            AutoPlayModuleView.this.sourceEntity = new PlayerSourceEntity();
            sourceEntity.videoId = currentVideoId;
            sourceEntity.vodId = "";
            sourceEntity.videoUrl = videoUrl;
            sourceEntity.adParams = adParam;
            sourceEntity.authButtons = authButtons;
            setVideoUrlData(sourceEntity);
            if (isAutoPlayCondition() && userVisible) {
                startAd();
            } else if (!isAutoPlayCondition()) {
                switchFloatLayer(true);
            }
            pendingAutoPlay = false;
        }

        @Override
        public void onGetVideoUrlError(boolean needHideTip) {
            // authButtons here is the field from the most recent successful request; if it has
            // tips, the failure is treated as needing authorization and the VIP layer may be
            // shown.
            pendingAutoPlay = false;
            if (authButtons != null && !TextUtils.isEmpty(authButtons.tips)) {
                // need auth
                pendingAutoPlay = true;
            }
            switchFloatLayer(true);
        }
    };


    /**
     * Delays start and play by DELAY_MS and pauses immediately; each schedule call first removes
     * messages of the same kind, so repeated calls collapse into one.
     */
    private static class PlayHandler extends Handler {
        private static final int MSG_START = 1;
        private static final int MSG_PLAY = 2;
        private static final int MSG_PAUSE = 3;
        private static final int DELAY_MS = 1000;

        private final WeakReference<AutoPlayModuleView> viewRef;

        PlayHandler(AutoPlayModuleView view) {
            this.viewRef = new WeakReference<>(view);
        }

        void scheduleStart() {
            removeMessages(MSG_START);
            sendEmptyMessageDelayed(MSG_START, DELAY_MS);
        }

        /**
         * Cancels any pending pause as well, so a later play request overrides an earlier pause;
         * three calls within a second produce one startPlay a second after the last.
         */
        void schedulePlay() {
            removeMessages(MSG_PAUSE);
            removeMessages(MSG_PLAY);
            sendEmptyMessageDelayed(MSG_PLAY, DELAY_MS);
        }

        /**
         * Cancels pending play first, so a pause always wins over a play that has not fired yet.
         */
        void schedulePause() {
            removeMessages(MSG_PLAY);
            removeMessages(MSG_PAUSE);
            sendEmptyMessage(MSG_PAUSE);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages for a collected view are dropped.
            AutoPlayModuleView view = viewRef.get();
            if (view == null) return;
            switch (msg.what) {
                case MSG_START:
                    view.start();
                    break;
                case MSG_PLAY:
                    // Visibility is checked again when the message is delivered, since it may have
                    // changed during the delay.
                    if (view.userVisible) {
                        view.startPlay();
                    }
                    break;
                case MSG_PAUSE:
                    view.pausePlay();
                    break;
            }
        }
    }

    private FeedHelperHandle feedHelperHandle = new FeedHelperHandle() {

        @Override
        public void onNetworkChanged(int networkType) {
            // Forwards feed network changes, delivered while attached, to this module's network
            // handling.
            handleNetworkChanged(networkType);
        }
    };

    private PlayerEventHelper.PlayerBufferListener bufferListener = new PlayerEventHelper.PlayerBufferListener() {

        @Override
        public void onBufferStart() {
            if (reportHelper != null) {
                reportHelper.onBufferStart(moduleId);
            }
        }

        @Override
        public void onBufferEnd() {
            if (reportHelper != null) {
                reportHelper.onBufferEnd(moduleId, true, false, false);
            }
            // Buffer end also hides the loading frame that onStart showed.
            hideLoadingView();
        }
    };
    private PlayerEventHelper.PlayerCompletionListener completionListener = new PlayerEventHelper.PlayerCompletionListener() {

        @Override
        public void onCompletion(int what, int extra) {
            if (reportHelper != null) {
                // Completion is only reported; playback is not restarted.
                reportHelper.onComplete(moduleId);
            }
        }
    };
    private PlayerEventHelper.PlayerStartListener startListener = new PlayerEventHelper.PlayerStartListener() {

        @Override
        public void onStart() {
            // Playback start shows the loading frame, which stays until buffering ends.
            showLoadingView();
            if (reportHelper != null) {
                reportHelper.onStart(moduleId);
            }
        }
    };
    private PlayerEventHelper.PlayerPauseListener pauseListener = new PlayerEventHelper.PlayerPauseListener() {

        @Override
        public void onPause() {
            if (reportHelper != null) {
                reportHelper.onPause(moduleId);
            }
        }
    };
    private PlayerEventHelper.PlayerPreparedListener preparedListener = new PlayerEventHelper.PlayerPreparedListener() {

        @Override
        public void onPrepared() {
            LogUtil.i(logTag, "mPlayer.onPrepared:");
            if (reportHelper != null) {
                // Reports first; main playback is then scheduled only when no ad is running, since
                // the ad listener schedules it after the ad.
                reportHelper.onPrepared(moduleId);
            }
            if (!adPlaying) {
                // 无广告的时候才继续执行播放
                playHandler.schedulePlay();
            }
        }
    };
    private PlayerEventHelper.PlayerInfoListener infoListener = new PlayerEventHelper.PlayerInfoListener() {

        @Override
        public void onInfo(int what, int extra) {
            LogUtil.i(logTag, "mPlayer.onInfo:" + what + "," + extra);
        }
    };
    private PlayerEventHelper.PlayerProgressListener progressListener = new PlayerEventHelper.PlayerProgressListener() {

        @Override
        public void onProgress(int total, int progress, int percent) {
            if (reportHelper != null) {
                // Only the current position is passed on; total and percent are ignored.
                reportHelper.onProgress(progress);
            }
        }
    };
    private PlayerEventHelper.PlayerErrorListener errorListener = new PlayerEventHelper.PlayerErrorListener() {

        @Override
        public boolean onError(int i, int paramInt1, String paramString) {
            LogUtil.i(logTag, "onError:" + i + "," + paramInt1 + "," + paramString);
            if (reportHelper != null) {
                // Errors are reported and false is returned, leaving the player's default handling
                // in place.
                reportHelper.onError(i, paramInt1, paramString);
            }
            return false;
        }
    };

    /**
     * Adapter the ad SDK uses to drive the ad player. It keeps its own reference to the player
     * passed in at startAd, separate from the view's adPlayer field.
     */
    private class MgmiPlayCallback implements AdPlayerCallback {

        ImgoPlayer player;

        MgmiPlayCallback(ImgoPlayer player) {
            this.player = player;
        }

        @Override
        public View getAdPlayerView() {
            return player;
        }

        @Override
        public View loadUrlByImgoWeb(int position, String url) {
            // No web view is provided, so null is returned.
            return null;
        }

        @Override
        public void playAd() {
            Log.i(logTag, "InnerMgmiPlayCallback.playAd: ");
            // The ad only starts while the module is visible.
            if (player != null && userVisible) {
                player.start();
            }
        }

        @Override
        public void loadAd(String url) {
            Log.i(logTag, "InnerMgmiPlayCallback.loadAd: ");
            // An empty URL is ignored. Otherwise the ad opens with the current decode options, and
            // the recommendation report proxy is set inactive while the ad plays.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (player != null) {
                player.setDecodeOptions(PlayerUtil.getDecodeType(), PlayerUtil.getRenderType());
                player.openVideo("", url, url, null);
            }
            if (playReportProxy != null) {
                playReportProxy.setActive(false);
            }
        }

        @Override
        public void destoryImgoWebView() {
        }

        @Override
        public void stopAd() {
            Log.i(logTag, "InnerMgmiPlayCallback.stopAd: ");
            // Pauses before stopping, and keeps the player so it can be reopened.
            if (player != null) {
                player.pause();
                player.stop(false);
            }
        }

        @Override
        public void pauseAd() {
            Log.i(logTag, "InnerMgmiPlayCallback.pauseAd: ");
            if (player != null) {
                player.pause();
            }
        }

        @Override
        public void resumeAd() {
            Log.i(logTag, "InnerMgmiPlayCallback.resumeAd: ");
            if (player != null && userVisible) {
                player.start();
            }
        }

        @Override
        public int getCurrentPosition() {
            // 0 when there is no player.
            return player == null ? 0 : player.getCurrentPosition();
        }

        @Override
        public void setZOrderMediaOverlay(boolean isOnTop) {
            if (player != null) {
                player.setZOrderMediaOverlay(isOnTop);
            }
        }

        @Override
        public int getDuration() {
            return player != null ? player.getDuration() : 0;
        }

        @Override
        public boolean isPlaying() {
            return player != null && player.isPlaying();
        }

        @Override
        public void setVideoPath(String url, String adType) {
            Log.i(logTag, "InnerMgmiPlayCallback.setVideoPath: " + url);
            if (TextUtils.isEmpty(url) || player == null) {
                return;
            }
            // Pre-roll by default and mid-roll only for "MID_VIDEO"; each ad gets a fresh report
            // session id before opening.
            ReportParams.VideoType type = ReportParams.VideoType.AD_PRE;
            if ("MID_VIDEO".equals(adType)) {
                type = ReportParams.VideoType.AD_MID;
            }
            player.setReportParams(new ReportParams().setVideoSession(ReportParams.createSessionID(getContext())).setVideoType(type));
            player.setDecodeOptions(PlayerUtil.getDecodeType(), PlayerUtil.getRenderType());
            player.openVideo("", url, url, null);
            if (playReportProxy != null) {
                playReportProxy.setActive(false);
            }
        }

        @Override
        public void setSurfacerender(boolean isVisible) {
            if (player == null) {
                return;
            }
            // Maps the flag to VISIBLE or GONE on the render view; there is no INVISIBLE state.
            if (isVisible)
                player.setRenderViewVisible(View.VISIBLE);
            else
                player.setRenderViewVisible(View.GONE);
        }

        @Override
        public void setLastFrameRecovery(boolean islastFrameRecover) {
            // Passed straight through; ignored when there is no player.
            if (player != null) {
                player.setLastFrameRecovery(islastFrameRecover);
            }
        }

    }
}
