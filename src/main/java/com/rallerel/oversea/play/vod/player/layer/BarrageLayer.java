/*
 * Shows bullet comments over the video player and keeps them in step with playback. attach
 * inflates the comment view, subscribes to the shared player store's tick, status and cast keys,
 * and asks the player view for frame timestamps that drive masks. An auth message resets state and
 * records the video ids, then fetches the mask index and the remote config; once config arrives,
 * preferences are loaded, the DanmakuContext and loader are built and the view is prepared. After
 * that, batches are read on a schedule kept by InnerHandler and topped up on each play tick.
 * Comments are drawn only while fullscreen and rendering are both on.
 */
package com.rallerel.oversea.play.vod.player.layer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.nightmode.view.SkinnableTextView;
import com.rallerel.media.player.MgtvPlayerListener;
import com.rallerel.oversea.barrage.datasrc.MgtvDanmakuLoader;
import com.rallerel.oversea.barrage.datasrc.DanmakuParser;
import com.rallerel.oversea.barrage.datasrc.MgtvDanmakuSource;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.play.vod.barrage.stuffer.MgMultiStyleCacheStuffer;
import com.rallerel.oversea.play.vod.barrage.ui.BarrageFeedbackDialog;
import com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog;
import com.rallerel.oversea.play.vod.barrage.ui.BarrageOldFeedbackDialog;
import com.rallerel.oversea.play.vod.barrage.ui.special.AdDanmakuView;
import com.rallerel.oversea.play.vod.barrage.ui.special.MaskDanmakuView;
import com.rallerel.oversea.play.vod.barrage.ui.special.SuperStarDanmakuView;
import com.rallerel.oversea.play.vod.report.PfcReporter;
import com.rallerel.oversea.lansaza.MGVodPlayerView;
import com.rallerel.oversea.lansaza.barrage.PureColor;
import com.rallerel.oversea.lansaza.barrage.TextColor;
import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;
import com.rallerel.oversea.lansaza.barrage.entity.MaskListEntity;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.oversea.lansaza.barrage.manager.ColorManager;
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager;
import com.rallerel.oversea.lansaza.barrage.manager.PosManager;
import com.rallerel.oversea.lansaza.barrage.manager.RenderManager;
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import com.rallerel.oversea.lansaza.entity.MaskIndexUrlEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.entity.PostBarrageEntity;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.report.data.cv.lob.BarrageCvLob;
import ads.offline.BarrageAdView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.DiskPolicy;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconCallback;
import com.cyvenor.mgfp.beacon.BeaconCore;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.mgfp.moonbox.Observer2;
import com.cyvenor.mgfp.moonbox.Store;
import com.cyvenor.task.http.HttpParams;

import app.barrage3.BarrageHelper;
import app.barrage3.MaskManager;
import danmaku.render2.DanmakuFactory;
import dimens.BarrageSizes;
import app.core.AppContext;
import app.barrage2.DanmakuType;
import app.barrage2.SpecialDanmakuManager;
import device.DeviceUtils;
import app.common.ReportBuilder;
import app.common.VideoModes;
import login.LoginProvider;
import app.http.trace.HttpClient;
import app.flags.BoolQuad;
import app.flags.IntQuad;
import playres.R;
import app.misc.EventClickStats;
import app.util7.CollectionUtils;
import app.util7.Logger2;
import app.util7.PrefsKeys;
import app.util7.ScreenUtil;
import app.util7.ToastUtils;
import app.vod.VodMessage;
import app.vod.VodPlayerState;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.AlphaValue;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;

/**
 * 弹幕展示图层
 */
public class BarrageLayer extends BaseLayer {
    public static final String TAG = "BarrageLayer";
    /**
     * Numerator of the scroll speed factor, which is always divided by videoSpeed * speedFactor.
     * At 1x video and a 100% user speed the factor is 1.8; at 2x video it drops to 0.9.
     */
    public static final float SCROLL_SPEED_BASE = 1.8F;

    /**
     * Created in attach before anything posts to it. It schedules batch reads, line recalculation,
     * avatar loads and alpha resets, and holds the layer only weakly.
     */
    public InnerHandler handler;

    /** 播放器View */
    public MGVodPlayerView playerView;
    /**
     * Refreshed from the store flag KEY_IS_FULLSCREEN on orientation change. canShowBarrage
     * requires it, so while it is false no reads or shows happen.
     */
    public boolean fullscreen;

    /** 视频信息 */
    public String videoId;
    /**
     * clipId and plId are copied from the PlayAuthEntity in onGetSourceFinish. They are sent as
     * cid and pid with the config, loader and post requests.
     */
    public String clipId;
    public String plId;

    /** 弹幕管理 */
    public MaskDanmakuView danmakuView;
    public AdDanmakuView adDanmakuView;
    public SuperStarDanmakuView superStarDanmakuView;
    /**
     * Taken from MgtvDanmakuLoader.getInstance and initialised with the video ids in
     * configDanmaku. It buffers fetched batches by playback position, and loadDanmakus pulls from
     * that buffer.
     */
    public MgtvDanmakuLoader danmakuLoader;
    /**
     * Stays null until a config with the switcher on runs configDanmaku. The setters that change
     * speed, lines or visibility all skip their work while it is null.
     */
    public DanmakuContext danmakuContext;
    public BaseDanmakuParser danmakuParser;
    public MgMultiStyleCacheStuffer cacheStuffer;
    /** 最近一次点击的弹幕 */
    public BaseDanmaku lastDanmaku;
    /** 视图容器 */
    public ViewGroup container;
    /**
     * The inflated layout root. Scale animations run on it and clearAnimation resets it; only
     * danmakuView is added to the container.
     */
    public View rootView;

    /** 状态已保存或图层已停止 */
    public boolean stateSaved;
    /** 视图是否销毁 */
    public boolean destroyed = false;
    /** 下一次播放进度回调时是否需要seek弹幕 */
    public boolean needSeek = false;

    /**
     * Playback position in ms, taken from the latest play tick. -1 means unknown; readBarrage then
     * falls back to the player's start position.
     */
    public int currentPosition = -1;
    /**
     * Channel used to post VodMessage actions to the other player layers.
     */
    public BeaconSender<VodMessage> eventBus;
    /**
     * The shared player state store. The fullscreen flag is read from it.
     */
    public Store dataStore;
    /** 播放启动数据 */
    public PlayStartInfo playStartInfo;
    /** 网络请求 */
    public HttpClient apiClient;
    /**
     * Current playback rate. It divides both the scroll factor and the read interval, so 2x halves
     * both.
     */
    public float videoSpeed = 1.0F;
    /** 弹幕统计参数 */
    public EventClickStats barrageParams;
    /** 弹幕是否被主动隐藏 */
    public boolean barrageHidden;
    /** 是否定时自动读取弹幕 */
    public boolean autoReadEnabled;
    /** 读取下一次需要间隔的时间 单位s */
    public int readInterval;
    /** 上次读取的时间戳，单位为毫秒 */
    public long lastReadTime = System.currentTimeMillis();
    /** 弹幕透明度 */
    public float barrageAlpha;
    /** 弹幕配置 */
    public float speedFactor = 1.0F;
    /**
     * How many comment lines fit in the usable height. attach seeds it from the screen width minus
     * 20 dp; calculateMaxLines later replaces it using the container height. computeLines takes a
     * percentage of it.
     */
    public float lineHeightRatio;
    /**
     * Lines allowed for scrolling comments, clamped to 1..3. Fixed top and bottom comments get
     * half of it, but never less than 1.
     */
    public int maxLines;
    /**
     * fixTopShielded and fixBottomShielded are read from preferences. They are passed to the
     * context negated, as visibility flags.
     */
    public boolean fixTopShielded;
    public boolean fixBottomShielded;

    /**
     * Returns true, and so consumes the tap, only when the comment's tag is an ItemInfo.
     * lastDanmaku is recorded so its alpha can be restored after the feedback dialog has made it
     * transparent.
     */
    public IDanmakuView.OnDanmakuClickListener onDanmakuClickListener = new IDanmakuView.OnDanmakuClickListener() {
        @Override
        public boolean onDanmakuClick(IDanmakus danmakus) {
            // The first comment under the tap is the one handled.
            BaseDanmaku danmaku = danmakus == null || danmakus.isEmpty() ? null : danmakus.first();
            if (danmaku == null || !(danmaku.tag instanceof MgtvDanmakusEntity.ItemInfo)) {
                return false;
            }
            lastDanmaku = danmaku;
            clickDanmaku((MgtvDanmakusEntity.ItemInfo) danmaku.tag, null);
            return true;
        }
    };

    /**
     * Feeds frame timestamps to MaskManager. Clock type 0 syncs the mask, but only when the user
     * has masks enabled. Clock types 3 and 6 ask for the next mask and turn frame notification on
     * again. Any other type is ignored.
     */
    public MgtvPlayerListener.OnVideoPTSListener videoPtsListener = new MgtvPlayerListener.OnVideoPTSListener() {
        @Override
        public void onVideoPTS(MgtvPlayerListener.FrameClock clock) {
            if (clock == null) {
                return;
            }
            // Any exception here is logged and swallowed, so a bad clock value never reaches the
            // player's callback thread.
            try {
                long vframeTime = clock.vframe_time;
                BarrageHelper.logInfo("BarrageLayer.onVideoPTS: ==========================");
                BarrageHelper.logInfo("BarrageLayer.onVideoPTS: v_pts=" + vframeTime / 1000.0F + ", time="
                        + System.currentTimeMillis());
                int clockType = clock.clock_type;
                if (clockType != 0) {
                    if (clockType == 3 || clockType == 6) {
                        MaskManager.getInstance().notifyPtsNextMask(vframeTime);
                        if (playerView != null) {
                            playerView.enableFramePTSNotify(true);
                        }
                    }
                } else if (SettingsManager.getInstance().isMaskUserEnabled()) {
                    MaskManager.getInstance().notifyPtsSyncMask(vframeTime);
                }
            } catch (Exception e) {
                BarrageHelper.logError("BarrageLayer.onVideoPTS: error!\n" + e);
            }
        }
    };

    @Override
    public String observerType() {
        return "type_layer_barrage";
    }

    /**
     * Order matters. The handler must exist before notifyCalculateMaxLines posts to it. apiClient
     * and barrageParams must exist before the observers start delivering ticks.
     */
    @Override
    public void attach(ViewGroup container) {
        BarrageHelper.logError("BarrageLayer.attach: ");
        destroyed = false;
        this.container = container;
        eventBus = BeaconCore.getInstance().getChannelByClass(VodMessage.class);
        dataStore = VodPlayerState.getMoonbox();
        RoleManager.getInstance().initDefaultAvatars(mActivity);
        playStartInfo = VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        handler = new InnerHandler(this);
        // A rough first estimate, built from the screen width, because the container may not be
        // laid out yet. The delayed line calculation replaces it.
        lineHeightRatio = (float) (ScreenUtil.getScreenWidth(mActivity) - ScreenUtil.toPixelsFromDp(mActivity, 20.0F))
                / BarrageSizes.LINE_HEIGHT;
        // Deferred by 200 ms, or 400 ms on low-end devices, so the container has a height. false
        // means maxLines is not pushed into the context yet.
        notifyCalculateMaxLines(false);
        // 初始化弹幕View
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.layout_player_barrage, container, false);
        danmakuView = (MaskDanmakuView) rootView.findViewById(R.id.dv_vod_danmaku_view);
        container.addView(danmakuView);
        // 初始化埋点参数
        barrageParams = new EventClickStats();
        apiClient = new HttpClient(mActivity);
        registerObservers();
        // The player view comes back asynchronously through the callback. It is needed for frame
        // timestamps and for the start position used when currentPosition is -1.
        eventBus.post((VodMessage) BeaconBuilder.builder(VodMessage.class, "BARRAGE_GET_PLAYER_VIEW")
                .withCallback(new BeaconCallback() {
                    @Override
                    public void onResult(Object result) {
                        if (result instanceof VodMessage) {
                            Object data = ((VodMessage) result).mObjectValue;
                            if (data instanceof MGVodPlayerView) {
                                playerView = (MGVodPlayerView) data;
                                playerView.enableFramePTSNotify(true);
                                playerView.addVideoPTSListener(videoPtsListener);
                            }
                        }
                    }
                }).build());
        // Comments start hidden whenever the layer attaches outside fullscreen.
        if (!fullscreen) {
            hideDanmaku();
        }
    }

    public EventClickStats getBarrageParams() {
        return barrageParams;
    }

    @Override
    @WithTryCatchRuntime
    public void onStop() {
        // stateSaved blocks every dialog show and dismiss until onResume, which keeps fragment
        // transactions from running after the state is saved.
        stateSaved = true;
        hideDanmaku();
    }

    @Override
    public void onPause() {}

    @Override
    public void onSaveInstanceState(Bundle outState) {
        stateSaved = true;
    }

    /**
     * stateSaved is cleared first so that dismissFeedbackDialog can actually run. When comments
     * can show and the user has not hidden them, the view is shown and emptied. needSeek then
     * makes the next tick seek to the live position and read again.
     */
    @Override
    public void onResume() {
        super.onResume();
        stateSaved = false;
        dismissFeedbackDialog();
        // 恢复弹幕
        if (canShowBarrage()) {
            if (!barrageHidden) {
                showDanmaku();
                removeAllDanmakus();
            }
            needSeek = true;
        }
    }

    @Override
    public void onDestroy() {
        // Observers are removed before the destroyed check, so a repeated call still unregisters
        // them. The rest of the teardown runs only once.
        unregisterObservers();
        super.onDestroy();
        if (destroyed) {
            return;
        }
        BarrageHelper.logError("BarrageLayer.detach");
        destroyed = true;
        releaseDanmaku();
        if (danmakuLoader != null) {
            danmakuLoader.release();
        }
        if (danmakuParser != null) {
            danmakuParser.release();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (apiClient != null) {
            apiClient.cancel(null);
        }
        // Clears the shared ConfigManager singleton, so rendering and interval settings do not
        // outlive this layer.
        ConfigManager.getInstance().applyConfig(null);
        if (rootView != null) {
            rootView.clearAnimation();
        }
        if (container != null) {
            container.clearAnimation();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onScreenOrientationChange(int orientation) {
        // Rebinds the click listener and closes open dialogs through onNormalVideoLandscape. Lines
        // are then recalculated after the layout delay and pushed into the context, because the
        // container size changes with orientation.
        fullscreen = dataStore.getFlag("KEY_IS_FULLSCREEN");
        if (canShowBarrage()) {
            onNormalVideoLandscape();
            notifyCalculateMaxLines(true);
            showDanmaku();
        } else {
            hideDanmaku();
        }
    }

    @Override
    public void onChanged(VodMessage msgs) {
        Logger2.info(TAG, "onChanged: " + msgs.mAction);
        switch (msgs.mAction) {
            // Does not touch barrageHidden directly; showDanmaku clears it only if the show
            // actually happens.
            case "ACTION_SHOW_BARRAGE":
                if (canShowBarrage()) {
                    showDanmaku();
                }
                break;
            case "ACTION_HIDE_BARRAGE":
                // Only this explicit hide sets barrageHidden. Hides caused by orientation, cast or
                // onStop do not, so onResume still brings comments back after those.
                barrageHidden = true;
                hideDanmaku();
                break;
            case "ACTION_CHANGE_BARRAGE_ALPHA_WHEN_CONTROL_SHOW":
                setDanmakuViewAlphaWhenShowControlLayer(msgs.mBooleanValue);
                break;
            // Both auth outcomes restart the whole pipeline. A full reset drops the loader, parser
            // and pending messages, then onGetSourceFinish records the new ids and requests
            // config.
            case "ACTION_BASE_PLAY_AUTH_SUCCESS":
            case "VOD_AUTH_FAIL_JUST_LOOK":
                // playStartInfo is read once in attach; its mAuthEntity carries the ids of the
                // video now playing.
                if (playStartInfo == null) {
                    BarrageHelper.logError("BarrageLayer.handleMsg: data is null");
                    break;
                }
                resetDanmaku(true);
                onGetSourceFinish(playStartInfo.mAuthEntity);
                return;
            case "AD_START_PLAY":
            case "AD_FIRST_FRAME_RENDER":
                // false restores the user's alpha and lifts the dimming applied while the
                // controller is shown.
                setDanmakuViewAlphaWhenShowControlLayer(false);
                break;
            case "ACTION_PAUSE_BARRAGE":
                pauseDanmaku();
                break;
            case "ACTION_RESUME_BARRAGE":
                resumeDanmaku();
                break;
            case "ACTION_VIDEO_SEEK_COMPLETION":
                // The next tick clears the view, seeks to the new position and reads a new batch.
                needSeek = true;
                break;
            case "ACTION_RESET_BARRAGE":
                resetDanmaku(false);
                break;
            case "ACTION_POST_BARRAGE":
                onPostBarrage();
                break;
            case "ACTION_CHANGE_PLAY_SPEED":
                setScrollSpeedFactorByVideo(msgs.mFloatValue);
                break;
            case "ACTION_CHECK_BARRAGE_SWITCH":
                boolean checked = msgs.mBooleanValue;
                BarrageHelper.logError("BarrageLayer,handleMsg(MSG_CHECK_BARRAGE_SWITCH), checked : " + checked);
                if (checked) {
                    onSwitchOpen();
                    // Opening the switch also forces a seek and read on the next tick, so comments
                    // for the current position appear.
                    needSeek = true;
                } else {
                    onSwitchClose();
                }
                break;
            case "VOD_PLAYER_SCALE_ANIMATED":
                scaleDanmuView(msgs.mBooleanValue);
                break;
            case "VOD_CLEAR_PLAYER_ANIMATION":
                rootView.clearAnimation();
                break;
            default:
                break;
        }
    }

    /**
     * Gates every show and read. It needs both the rendering switch and fullscreen; either one
     * alone is not enough.
     */
    private boolean canShowBarrage() {
        return ConfigManager.getInstance().isBarrageRenderingOn() && fullscreen;
    }

    /*************************************** 监听 ***************************************/

    private void registerObservers() {
        // The keys are observed on the shared store and must be removed in onDestroy with the same
        // observer instances.
        VodPlayerState.getMoonbox().observe("KEY_PLAY_TICK", playTickObserver);
        VodPlayerState.getMoonbox().observe("KEY_PLAYER_STATUS", playerStatusObserver);
        VodPlayerState.getMoonbox().observe("KEY_CAST_STATUE", castStatusObserver);
    }

    private void unregisterObservers() {
        VodPlayerState.getMoonbox().removeObserver("KEY_PLAY_TICK", playTickObserver);
        VodPlayerState.getMoonbox().removeObserver("KEY_PLAYER_STATUS", playerStatusObserver);
        VodPlayerState.getMoonbox().removeObserver("KEY_CAST_STATUE", castStatusObserver);
    }

    /**
     * On each tick the position is stored, a pending seek runs, buffered comments are added, and
     * then a fallback read fires if the scheduled read has not happened in time.
     */
    public Observer2<IntQuad> playTickObserver = new Observer2<IntQuad>() {
        @Override
        public void onChanged(@Nullable IntQuad data) {
            if (data == null) {
                return;
            }
            currentPosition = data.valueOne;
            if (danmakuLoader != null) {
                danmakuLoader.setPosition(currentPosition);
            }
            // seekDanmaku returns what readBarrage returned. When the read is refused, for example
            // outside fullscreen, needSeek stays set and the seek repeats on the next tick.
            if (seekDanmaku()) {
                needSeek = false;
            }
            if (!isDanmakuViewPrepared()) {
                return;
            }
            // Pulls whatever the loader has buffered for this position. This runs even when
            // comments can't show, as long as the view is prepared.
            loadDanmakus();
            if (!canShowBarrage()) {
                return;
            }
            // 容错：距上次读弹幕的时间超过间隔时间时，说明没有读弹幕，需要补读
            long delta = (System.currentTimeMillis() - lastReadTime) / 1000L;
            // readInterval is 0 before the first read has scheduled anything. It is then set to
            // 60, so the fallback waits a full minute instead of firing at once.
            if (readInterval <= 0) {
                BarrageHelper.logError("BarrageLayer.tick: wrong interval, newInterval=" + readInterval + " >> 60");
                readInterval = 60;
            }
            // Fallback for when the scheduled read message has not fired. readInterval already
            // includes videoSpeed, so at 2x a 56 s slot gives a threshold of 28 s.
            float threshold = readInterval;
            if (delta > threshold) {
                BarrageHelper.logError("BarrageLayer.tick: System did't read barrage too long time! delta=" + delta
                        + ", threshold=" + threshold);
                readBarrage();
            }
        }
    };

    public Observer2<BoolQuad> playerStatusObserver = new Observer2<BoolQuad>() {
        @Override
        public void onChanged(@Nullable BoolQuad status) {
            if (status == null) {
                return;
            }
            // flagTwo true resumes the comments; any other value pauses them. Special comments
            // follow the same way through SpecialDanmakuManager.
            if (status.flagTwo) {
                resumeDanmaku();
            } else {
                pauseDanmaku();
            }
        }
    };

    /**
     *  投屏需要把弹幕隐藏
     * */
    public Observer2<Integer> castStatusObserver = new Observer2<Integer>() {
        @Override
        public void onChanged(@Nullable Integer castState) {
            if (castState == null) {
                return;
            }
            // Any non-zero cast state hides the comments. A return to 0 does not show them again
            // here.
            if (castState != 0) {
                hideDanmaku();
            }
        }
    };

    /**
     * Comments that match the strict or normal block rules are skipped. After that, only types 0
     * and -1 are turned into danmaku here. An avatar found in RoleManager's cache is attached to
     * the item; missing ones are left unset rather than loaded.
     */
    @WithTryCatchRuntime
    private void addDanmakuList(@NonNull List<MgtvDanmakusEntity.ItemInfo> danmakuList) {
        for (MgtvDanmakusEntity.ItemInfo info : danmakuList) {
            if (shouldFilterInfo(info)) {
                continue;
            }
            if (info.type != 0 && -1 != info.type) {
                continue;
            }
            BaseDanmaku danmaku = RenderManager.getInstance().createDanmaku(danmakuContext, info);
            if (!TextUtils.isEmpty(info.avatar)) {
                Bitmap bitmap = RoleManager.getInstance().getAvatarBitmap(info.avatar);
                if (bitmap != null) {
                    info.avatarBitmap = bitmap;
                }
            }
            // createDanmaku may return null. In that case the item is dropped and videoId is not
            // stamped on it.
            if (danmaku != null) {
                info.videoId = videoId;
                danmakuView.addDanmaku(danmaku);
            }
        }
    }

    @WithTryCatchRuntime
    private void loadDanmakus() {
        // The callers reach this only once the view is prepared, and configDanmaku assigns
        // danmakuLoader before it prepares the view.
        List<MgtvDanmakusEntity.ItemInfo> list = danmakuLoader.getBufferList(currentPosition);
        if (!CollectionUtils.isEmpty(list)) {
            addDanmakuList(list);
        }
    }

    @WithTryCatchRuntime
    private void reportBarrage(MgtvDanmakusEntity.ItemInfo info) {
        if (info == null) {
            return;
        }
        // A logged-out user gets the login screen and no report. If no login provider is found,
        // the report goes ahead.
        LoginProvider loginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
        if (loginProvider != null && !loginProvider.isLogin()) {
            loginProvider.login(mActivity, 40);
            return;
        }
        // Builds an H5 report URL from the comment's id and text, and posts it for another layer
        // to open.
        String url = new ReportBuilder().setService(2).setId(String.valueOf(info.id))
                .setTitle(mActivity.getString(R.string.barrage_report_title)).setText(info.content).build();
        eventBus.post(BeaconBuilder.builder(VodMessage.class, "BARRAGE_REPORT_H5")
                .withString(url).build());
    }

    @WithTryCatchRuntime
    private void requestPraiseBarrage(long id, long time, MgtvDanmakusEntity.ItemInfo info) {
    }

    @WithTryCatchRuntime
    private void requestFollowBarrage(MgtvDanmakusEntity.ItemInfo itemInfo, UserInfo userInfo, boolean isFollow) {
    }

    @WithTryCatchRuntime
    private void queryCredits() {
    }

    /**
     * Config must be applied first, because every later branch reads ConfigManager. Settings and
     * the view are built only when the switcher is on. Rendering on opens the switch and records
     * it in the store, and the switch state is always broadcast afterwards.
     */
    public final void onApiConfigReceived(BarrageApiConfigEntity response) {
        ConfigManager.getInstance().applyConfig(response);
        BarrageHelper.logError("BarrageLayer.requestApiConfig: success, isRendering=" + ConfigManager.getInstance().isBarrageRenderingOn()
                + ", isSupport=" + ConfigManager.getInstance().isSwitcherOn() + ", isApiMaskOn="
                + SettingsManager.getInstance().canUseMask());
        if (ConfigManager.getInstance().isSwitcherOn()) {
            // Must precede configDanmaku, which reads maxLines, speedFactor, the shield flags and
            // barrageAlpha when it builds the context.
            initSettings(false);
            configDanmaku();
        }
        if (ConfigManager.getInstance().isBarrageRenderingOn()) {
            onSwitchOpen();
            VodPlayerState.getMoonbox().put("KEY_IS_BARRAGE_SWITCH", Boolean.TRUE);
        }
        notifySwitchInitState();
        refreshMask();
        onConfigApplied();
    }

    private void onConfigApplied() {}

    @WithTryCatchRuntime
    private void negative() {
        if (danmakuView == null) {
            return;
        }
        dismissInputDialog();
        dismissFeedbackDialog();
    }

    @WithTryCatchRuntime
    private void positive() {
        if (danmakuView == null) {
            return;
        }
        danmakuView.setOnDanmakuClickListener(onDanmakuClickListener);
    }

    @WithTryCatchRuntime
    private void onPostBarrage() {
        notifyHideController();
        showInputDialog();
    }

    @WithTryCatchRuntime
    private void clickDanmaku(@NonNull MgtvDanmakusEntity.ItemInfo info, @Nullable View targetView) {
        notifyHideController();
        // 全屏时才能弹出评论框
        if (!fullscreen) {
            return;
        }
        if (!danmakuView.isShown()) {
            return;
        }
        if (DanmakuType.isStar(info)) {
            return;
        }
        if (info.type != 1) {
            showFeedbackDialog(info, targetView);
        }
    }

    /*************************************** Barrage View ***************************************/

    @WithTryCatchRuntime
    private void initDanmakuViewAlpha() {
        // The preference stores a percentage. The default of 100 gives 1.0, and 35 gives 0.35.
        barrageAlpha = PrefsKeys.getInt("pref_barrage_alpha", 100) / 100.0F;
    }

    /**
     * 配置弹幕源
     * 流程 ：   初始化danmakuContext danmakuLoader并设置初始弹幕配置
     *          最后才设置弹幕源。
     */
    @WithTryCatchRuntime
    private void configDanmaku() {
        BarrageHelper.logError("BarrageLayer.configDanmaku");
        danmakuView.showFPS(PrefsKeys.getBoolean("key_draw_mask", false));
        // Keys follow the DanmakuFlameMaster type constants: 1 is right-to-left scrolling, 5 is
        // fixed top and 4 is fixed bottom. With maxLines 3, scrolling comments get 3 lines and
        // each fixed kind gets 1.
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>(3);
        maxLinesPair.put(1, maxLines);
        maxLinesPair.put(5, getHalfLines());
        maxLinesPair.put(4, getHalfLines());
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>(3);
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);
        overlappingEnablePair.put(4, true);
        cacheStuffer = new MgMultiStyleCacheStuffer(handler);
        danmakuContext = DanmakuContext.create()
                .setDanmakuStyle(0)
                .setDanmakuMargin(BarrageSizes.LINE_SPACING)
                .setDuplicateMergingEnabled(true)
                .setScrollSpeedFactor(SCROLL_SPEED_BASE / (videoSpeed * speedFactor))
                .setFTDanmakuVisibility(!fixTopShielded)
                .setFBDanmakuVisibility(!fixBottomShielded)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair)
                .setCacheStuffer(cacheStuffer, null)
                .danmakuSync(new BarrageTimeProvider(this));
        danmakuView.setAlpha(barrageAlpha);
        // Once the view is prepared, automatic scheduling is enabled, drawing starts and the first
        // batch is read. Until this fires, readBarrage requests batches but schedules no follow-up
        // reads.
        danmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
                autoReadEnabled = true;
                startDanmaku();
                readBarrage();
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
                // Gives each shown comment's duration to SpecialDanmakuManager.
                SpecialDanmakuManager.getInstance().setPausedDuration(danmaku.getDuration());
            }

            @Override
            public void drawingFinished() {
            }
        });
        danmakuView.setOnDanmakuClickListener(onDanmakuClickListener);
        danmakuLoader = (MgtvDanmakuLoader) MgtvDanmakuLoader.getInstance();
        danmakuLoader.init(apiClient, videoId, plId, clipId);
        danmakuParser = createParser();
        // With no buffered source for this position, the method returns before prepare. The view
        // stays unprepared, so ticks add nothing and the prepared callback does not run.
        MgtvDanmakuSource dataSource = danmakuLoader.getBufferSource(currentPosition);
        if (dataSource == null) {
            return;
        }
        danmakuParser.load(dataSource);
        danmakuView.prepare(danmakuParser, danmakuContext);
    }

    @WithTryCatchRuntime
    private BaseDanmakuParser createParser() {
        return new DanmakuParser();
    }

    /**
     * 根据容器高度重新计算每行弹幕占比
     * */
    @WithTryCatchRuntime
    private void calculateMaxLines(boolean immediately) {
        // Height left after a 10 dp margin, divided by one line step. For example, a 1080 px
        // container with 30 px for 10 dp and a 90 px step gives 1050 / 90 = 11.67.
        lineHeightRatio = (float) (container.getHeight() - ScreenUtil.toPixelsFromDp(mActivity, 10.0F))
                / (BarrageSizes.getTextHeight() + BarrageSizes.LINE_SPACING);
        // Only the immediate path pushes new limits into the context. Otherwise just the ratio
        // changes, and the next computeLines uses it.
        if (immediately) {
            setDanmakuLinesAuto();
        }
    }

    /**
     * 初始化弹幕配置：透明度，滚动速度因子，最大行数，弹幕内容的屏蔽和过滤
     */
    @WithTryCatchRuntime
    private void initSettings(boolean isFromFloatWindow) {
        // Alpha, speed and lines come first because configDanmaku reads them. The filter steps
        // load the shield flags and the blocked keyword, user and uuid lists.
        BarrageHelper.logError("BarrageLayer.initSettings: ");
        initDanmakuViewAlpha();
        initScrollSpeedFactor();
        initDanmakuLines(isFromFloatWindow);

        initFilterConfig();
        initFilterKeywords();
        initFilterUsers();
        initFilterUuids();
    }

    @WithTryCatchRuntime
    private void onSwitchOpen() {
        // Shows and empties the view, then turns rendering on. Both that and fullscreen must hold
        // before canShowBarrage lets reads through.
        BarrageHelper.logError("BarrageLayer,onSwitchOpen()");
        queryCredits();
        showDanmaku();
        removeAllDanmakus();
        ConfigManager.getInstance().setRendering(true);
    }

    @WithTryCatchRuntime
    private void onSwitchClose() {
        // Hides the comments and turns rendering off, so later reads return false until the switch
        // is opened again.
        BarrageHelper.logError("BarrageLayer,onSwitchClose()");
        hideDanmaku();
        ConfigManager.getInstance().setRendering(false);
    }

    /****************************** 修改弹幕配置 ************************************/

    private void setDanmakuAlphaDefault() {
        // Undoes the transparency that showFeedbackDialog put on the clicked comment, and redraws
        // it at full alpha. The handler's MSG_RESET_DANMAKU triggers it. The tag cast relies on
        // the click listener recording only ItemInfo-tagged comments.
        if (danmakuView != null && lastDanmaku != null) {
            MgtvDanmakusEntity.ItemInfo itemInfo = (MgtvDanmakusEntity.ItemInfo) lastDanmaku.tag;
            if (itemInfo != null) {
                itemInfo.alpha = AlphaValue.MAX;
                danmakuView.invalidateDanmaku(lastDanmaku, false);
            }
        }
    }

    @WithTryCatchRuntime
    private void setDanmakuViewAlphaWhenShowControlLayer(boolean isControlShow) {
        if (danmakuView == null) {
            return;
        }
        if (isControlShow) {
            // 控制栏显示时透明度最高为0.2
            float controllerAlpha = barrageAlpha < 0.2F ? barrageAlpha : 0.2F;
            danmakuView.setAlpha(controllerAlpha);
        } else {
            danmakuView.setAlpha(barrageAlpha);
        }
    }

    /**
     * 根据视频播放速度调整弹幕滚动速度
     * @param ratio 视频播放速度
     */
    @WithTryCatchRuntime
    private void setScrollSpeedFactorByVideo(float ratio) {
        BarrageHelper.logError("BarrageLayer setScrollSpeedFactorByVideo() : " + ratio);
        // The rate is stored even when the context does not exist yet, so configDanmaku builds
        // with it later.
        videoSpeed = ratio;
        if (danmakuContext != null) {
            float factor = SCROLL_SPEED_BASE / (ratio * speedFactor);
            danmakuContext.setScrollSpeedFactor(factor);
            // 弹幕时间间隔随倍速变化，需要重新读取
            readBarrage();
            // Stores the rate in ms per second of video: 1.5x gives 1500.
            ConfigManager.sDefaultMillis = (int) (videoSpeed * 1000.0F);
        }
    }

    /**********************************************************************************/

    private void updateLines(int height) {
        computeLines(height, false);
    }

    @WithTryCatchRuntime
    private void setDanmakuLinesAuto() {
        if (danmakuView == null || danmakuContext == null) {
            return;
        }
        // The preference is a height percentage. Zero or negative values fall back to 40, as
        // initDanmakuLines does.
        int height = PrefsKeys.getInt("pref_barrage_view_height", 40);
        updateLines(height > 0 ? height : 40);
        HashMap<Integer, Integer> pair = new HashMap<>(3);
        pair.put(1, maxLines);
        pair.put(5, getHalfLines());
        pair.put(4, getHalfLines());
        danmakuContext.setMaximumLines(pair);
    }

    /**
     * @param isFromFloatWindow - 为true时先根据容器高度重新计算行高占比
     * */
    @WithTryCatchRuntime
    private void computeLines(int percent, boolean isFromFloatWindow) {
        if (isFromFloatWindow) {
            calculateMaxLines(false);
        }
        // With lineHeightRatio 11.67 and 40%, 4.67 truncates to 4 and is clamped to 3. With a
        // ratio of 2, 0.8 truncates to 0 and is raised to 1.
        maxLines = (int) (lineHeightRatio * percent / 100.0F);
        if (maxLines > 3) {
            maxLines = 3;
        } else if (maxLines < 1) {
            maxLines = 1;
        }
    }

    @WithTryCatchRuntime
    private int getHalfLines() {
        // 3 lines give 1 (1.5 truncated), 2 give 1, and 1 gives 0, which is raised to 1.
        int half = (int) (maxLines / 2.0F);
        return (half < 1 ? 1 : half);
    }

    @WithTryCatchRuntime
    private void notifyHideController() {
        // The notify methods post a bare action on the player channel; other layers act on it.
        eventBus.post(BeaconBuilder.create(VodMessage.class, "VOD_HIDE_CONTROLLER_FOR_CTL").build());
    }

    @WithTryCatchRuntime
    private void notifyPlayVideo() {
        eventBus.post(BeaconBuilder.create(VodMessage.class, "ACTION_CLICK_PLAY").build());
    }

    @WithTryCatchRuntime
    private void notifyPauseVideo() {
        eventBus.post(BeaconBuilder.create(VodMessage.class, "ACTION_CLICK_PAUSE").build());
    }

    @WithTryCatchRuntime
    private void notifySwitchInitState() {
        BarrageHelper.logError("BarrageLayer.notifySwitchInitState() support = " + ConfigManager.getInstance().isSwitcherOn()
                + ", rendering = " + ConfigManager.getInstance().isBarrageRenderingOn());
        eventBus.post(BeaconBuilder.builder(VodMessage.class, "ACTION_SWITCH_STATE").build());
    }

    @WithTryCatchRuntime
    private void notifyCalculateMaxLines(boolean immediately) {
        // Any pending request is dropped, so only the latest one runs. arg1 set to
        // MSG_CALCULATE_LINES is the flag the handler reads as "push lines into the context now".
        handler.removeMessages(InnerHandler.MSG_CALCULATE_LINES);
        Message m = Message.obtain(handler);
        m.what = InnerHandler.MSG_CALCULATE_LINES;
        if (immediately) {
            m.arg1 = InnerHandler.MSG_CALCULATE_LINES;
        }
        long delayMills = DeviceUtils.isLowEndDevice() ? 400L : 200L;
        handler.sendMessageDelayed(m, delayMills);
    }

    @WithTryCatchRuntime
    private boolean isDanmakuViewPrepared() {
        return danmakuView != null && danmakuView.isPrepared();
    }

    /**
     * position 单位毫秒
     * */
    @WithTryCatchRuntime
    private boolean isLastSecond(int position) {
        int interval = ConfigManager.getInstance().getInterval();
        BarrageHelper.logError("BarrageLayer.isLastSecond: position = " + PlayerUtil.formatShortTime(position));
        // Position is in ms and the interval in seconds. With interval 60, 59 500 ms gives 59,
        // which equals 59, so it is the last second. 30 000 ms gives 30, which is not.
        return (position / 1000) % interval == (interval - 1);
    }

    @WithTryCatchRuntime
    private boolean readBarrage() {
        if (destroyed) {
            return false;
        }
        if (!canShowBarrage()) {
            return false;
        }
        // Stamped before any request. The tick fallback measures from the last read that passed
        // the gates, deferred ones included.
        lastReadTime = System.currentTimeMillis();
        // Before the first tick, the read uses the player's start position, so the first batch
        // matches where playback actually begins.
        if (currentPosition < 0) {
            if (playerView != null) {
                currentPosition = playerView.getStartPosMs();
                if (danmakuLoader != null) {
                    danmakuLoader.setPosition(currentPosition);
                }
            }
            BarrageHelper.logError("BarrageLayer.readBarrage: 免seek真实起播时间点 startPos="
                    + PlayerUtil.formatShortTime(currentPosition));
        }
        int position = currentPosition;
        BarrageHelper.logError("BarrageLayer.readBarrage: IN position=" + PlayerUtil.formatShortTime(position) + ", videoSpeed=" + videoSpeed);

        // Inside the last second of a slot, the request is put off by 2 s, so it is made from the
        // next slot.
        if (isLastSecond(position)) {
            BarrageHelper.logError("BarrageLayer.readBarrage: delay request");
            handler.removeMessages(InnerHandler.MSG_READ_BARRAGE);
            handler.sendEmptyMessageDelayed(InnerHandler.MSG_READ_BARRAGE, 2000L);
        } else {
            // 计算下次读弹幕的时间 单位 秒
            int interval = ConfigManager.getInstance().getInterval();
            // Seconds until one past the end of the current slot, scaled by rate. With interval 60
            // at 30 400 ms: 30.4 rounds to 30, giving 61 - 30 = 31 s at 1x and 15 s at 2x after
            // truncation. At 400 ms the remainder rounds to 0, giving 61 s.
            readInterval = (int) ((interval + 1 - Math.round(position / 1000.0F % interval)) / videoSpeed);
            if (readInterval <= 0) {
                BarrageHelper.logError("BarrageLayer.readBarrage: newInterval=" + readInterval + " >> 1");
                readInterval = 1;
            }
            BarrageHelper.logError("BarrageLayer.readBarrage: position=" + PlayerUtil.formatShortTime(position)
                    + ", interval=" + readInterval + ", videoSpeed=" + videoSpeed);
            // Follow-up reads are scheduled only after the view's prepared callback. Earlier reads
            // fetch once.
            if (autoReadEnabled) {
                if (handler != null) {
                    handler.removeMessages(InnerHandler.MSG_READ_BARRAGE);
                    handler.sendEmptyMessageDelayed(InnerHandler.MSG_READ_BARRAGE, readInterval * 1000);
                }
            }
            // On success the loader has buffered the batch, and loadDanmakus adds whatever matches
            // the current position.
            danmakuLoader.requestBarrage(position, new ImgoHttpCallBack<MgtvDanmakusEntity>() {
                @Override
                public void success(MgtvDanmakusEntity source) {
                    loadDanmakus();
                }
            });
        }
        return true;
    }

    @WithTryCatchRuntime
    private void writeBarrage() {
        BarrageHelper.logError("BarrageLayer.writeBarrage: ");
        if (apiClient == null) {
            return;
        }
        HttpParams params = new ImgoHttpParams();
        RenderManager.getInstance().putCommonParams(params, HttpParams.Type.BODY);
        params.put("vid", videoId, HttpParams.Type.BODY);
        params.put("pid", plId, HttpParams.Type.BODY);
        params.put("cid", clipId, HttpParams.Type.BODY);
        params.put("content", SettingsManager.getInstance().getContent(), HttpParams.Type.BODY);
        params.put("time", Integer.valueOf(currentPosition), HttpParams.Type.BODY);
        // The role state is -1 when no role is selected, which sends type 0; any other state sends
        // type 3.
        int type = (RoleManager.getInstance().getClickedRoleState() == -1) ? 0 : 3;
        params.put("type", Integer.valueOf(type));
        params.put("type", Integer.valueOf(type), HttpParams.Type.BODY);
        params.put("color_id", Integer.valueOf(ColorManager.getInstance().getSelectedId()), HttpParams.Type.BODY);
        params.put("role_id", Integer.valueOf(RoleManager.getInstance().getClickedRoleId()), HttpParams.Type.BODY);
        params.put("position", Integer.valueOf(PosManager.getInstance().getCurrentPos()), HttpParams.Type.BODY);
        // On success the result goes to onPostBarrageResult. Failures are only logged, so the user
        // sees no comment and no toast.
        apiClient.setFlag(true).request("https://api.example/wrbarrage", params, new ImgoHttpCallBack<PostBarrageEntity>() {
            @Override
            public void success(PostBarrageEntity result) {
                onPostBarrageResult(result);
            }

            @Override
            public void failed(@Nullable PostBarrageEntity postBarrageEntity, int code, int httpCode, @Nullable String msg,
                    @Nullable Throwable throwable) {
                BarrageHelper.logError("BarrageLayer.writeBarrage: failed! code=" + code + ", msg=" + msg);
            }
        });
    }

    public final void onPostBarrageResult(PostBarrageEntity entity) {
        if (entity != null) {
            PostBarrageEntity.Data data = entity.data;
            if (data != null) {
                PostBarrageEntity.Data.Style style = data.style;
                if (style != null) {
                    int type = style.type;
                    // Reported only when the response carries a style. screen is 2 in fullscreen
                    // and 1 otherwise.
                    PfcReporter.getInstance().reportPfcWithMessage(104, "type=" + type
                            + "&position=" + PosManager.getInstance().getCurrentPos()
                            + "&colorid=" + ColorManager.getInstance().getSelectedId()
                            + "&roleid=" + RoleManager.getInstance().getClickedRoleId()
                            + "&screen=" + (fullscreen ? 2 : 1));
                }
            }
        }
        // Always called; stuffBarrage itself returns on a null or non-zero-status result.
        stuffBarrage(entity, false);
    }

    @WithTryCatchRuntime
    private void onGetSourceFinish(PlayAuthEntity entity) {
        // Forces the next read to take the player's start position for the new video.
        currentPosition = -1;
        if (danmakuLoader != null) {
            danmakuLoader.setPosition(-1);
        }
        videoId = entity.videoId;
        plId = entity.plId;
        clipId = entity.clipId;
        needSeek = true;

        BarrageHelper.logError("BarrageLayer.onGetSourceFinish: vid=" + videoId
                + ", pid=" + plId + ", cid=" + clipId + ", name=" + entity.videoName);

        barrageParams.setCpid(videoId);
        barrageParams.setPageRef(clipId);

        EventClickStats.pageTag = videoId;
        EventClickStats.moduleTag = plId;
        EventClickStats.typeTag = clipId;

        // The shared managers keep per-video state and are cleared before the new video's mask and
        // config are requested.
        MaskManager.getInstance().reset();
        SettingsManager.getInstance().clear();
        ColorManager.getInstance().clear();
        RoleManager.getInstance().reset();
        PosManager.getInstance().reset();
        registerMaskListener();
        // 获取遮罩 index 的网络地址
        try {
            // An empty or missing domain list throws here. The catch then clears the mask index
            // URL instead of failing the whole source setup.
            String maskIndexUrl = entity.videoDomains.get(0) + entity.bulletCommentMask;
            if (!TextUtils.isEmpty(maskIndexUrl)) {
                requestMaskIndexUrl(maskIndexUrl);
            } else {
                MaskManager.getInstance().setIndexUrl(null);
                BarrageHelper.logError("BarrageLayer.onGetSourceFinish: get maskIndexUrl empty!");
            }
        } catch (Exception e) {
            MaskManager.getInstance().setIndexUrl(null);
            BarrageHelper.logError("BarrageLayer.onGetSourceFinish: get maskIndexUrl failed! \n" + e.getMessage());
        }

        ConfigManager.getInstance().setCredits(null);
        // The read slot length comes from the auth entity's start_time. The guide is on only when
        // barrage equals 1.
        ConfigManager.getInstance().setIntervalMs(entity.start_time);
        ConfigManager.getInstance().setGuideEnabled(entity.barrage == 1);

        // 青少年模式下不读弹幕
        if (AgeDataModel.getInstance().isTeenMode()) {
            BarrageHelper.logError("BarrageLayer.onGetSourceFinish: 青少年模式没有弹幕");
            ConfigManager.getInstance().applyConfig(null);
            notifySwitchInitState();
        } else {
            requestApiConfig();
        }
    }

    @WithTryCatchRuntime
    private void requestApiConfig() {
        if (apiClient == null) {
            return;
        }
        BarrageHelper.logError("BarrageLayer.requestApiConfig: IN");
        HttpParams params = new ImgoHttpParams();
        DanmakuFactory.addCommonParams(params, HttpParams.Type.GET);
        // vid is always sent; pid and cid are added only when present.
        params.put("vid", videoId);
        if (plId != null) {
            params.put("pid", plId);
        }
        if (clipId != null) {
            params.put("cid", clipId);
        }
        apiClient.setFlag(true).request("https://api.example/getctlbarrage", params, new ImgoHttpCallBack<BarrageApiConfigEntity>() {
            @Override
            public void success(BarrageApiConfigEntity response) {
                // Runs the rest of the setup: settings, context, loader and view preparation.
                onApiConfigReceived(response);
            }

            @Override
            public void failed(@Nullable BarrageApiConfigEntity configEntity, int code, int eCode, @Nullable String msg,
                    @Nullable Throwable e) {
                BarrageHelper.logError("BarrageLayer.requestApiConfig: error! code="
                        + code + ", errCode=" + eCode + ", error=" + msg);
            }
        });
    }

    @WithTryCatchRuntime
    private void startDanmaku() {
        BarrageHelper.logError("BarrageLayer.startDanmaku");
        if (danmakuView != null) {
            danmakuView.start();
        }
    }

    @WithTryCatchRuntime
    private void pauseDanmaku() {
        BarrageHelper.logError("BarrageLayer.pauseDanmaku");
        if (danmakuView != null) {
            danmakuView.pause();
        }
        SpecialDanmakuManager.getInstance().pauseAll();
    }

    @WithTryCatchRuntime
    private void resumeDanmaku() {
        BarrageHelper.logError("BarrageLayer.resumeDanmaku");
        // The view resumes only once prepared. Special comments resume regardless.
        if (danmakuView != null && isDanmakuViewPrepared()) {
            danmakuView.resume();
        }
        SpecialDanmakuManager.getInstance().resumeAll();
    }

    @WithTryCatchRuntime
    private boolean seekDanmaku() {
        // Runs only when a seek is pending and the view is prepared. It empties the view, moves
        // its timer to the current position, releases special comments and reads a new batch.
        if (!needSeek || !isDanmakuViewPrepared()) {
            return false;
        }
        BarrageHelper.logError("BarrageLayer.seekDanmaku: seekTo=" + PlayerUtil.formatShortTime(currentPosition));
        removeAllDanmakus();
        danmakuView.seekTo((long) currentPosition);
        SpecialDanmakuManager.getInstance().releaseAll();
        return readBarrage();
    }

    @WithTryCatchRuntime
    private void removeAllDanmakus() {
        BarrageHelper.logError("BarrageLayer.removeAllDanmakus");
        if (danmakuView != null) {
            danmakuView.removeAllDanmakus(true);
        }
        // Resets special comments as well, not only the normal view.
        SpecialDanmakuManager.getInstance().reset();
    }

    @WithTryCatchRuntime
    private void releaseDanmaku() {
        BarrageHelper.logError("BarrageLayer.releaseDanmaku");
        if (danmakuView != null) {
            danmakuView.release();
        }
    }

    /**
     * @param isResetAll - true 时释放加载器、解析器和弹幕视图，false 时只暂停弹幕
     * */
    @WithTryCatchRuntime
    private void resetDanmaku(boolean isResetAll) {
        BarrageHelper.logError("BarrageLayer.resetDanmaku");
        // Both paths clear the view and cancel in-flight requests. A full reset also releases the
        // loader and parser, takes the loader singleton again with a new parser, releases the
        // view, drops every pending handler message and clears the config. A partial reset only
        // pauses.
        removeAllDanmakus();
        if (apiClient != null) {
            apiClient.cancel(null);
        }
        if (isResetAll) {
            if (danmakuLoader != null) {
                danmakuLoader.release();
            }
            if (danmakuParser != null) {
                danmakuParser.release();
            }
            danmakuLoader = (MgtvDanmakuLoader) MgtvDanmakuLoader.getInstance();
            danmakuParser = createParser();
            releaseDanmaku();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            ConfigManager.getInstance().applyConfig(null);
        } else {
            pauseDanmaku();
        }
    }

    @WithTryCatchRuntime
    private void showDanmaku() {
        BarrageHelper.logError("BarrageLayer.showDanmaku");
        if (danmakuView != null) {
            danmakuView.show();
        }
        SpecialDanmakuManager.getInstance().showAll();
        // Clears the user-hidden flag. hideDanmaku never sets it; only ACTION_HIDE_BARRAGE does.
        barrageHidden = false;
    }

    @WithTryCatchRuntime
    private void hideDanmaku() {
        BarrageHelper.logError("BarrageLayer.hideDanmaku");
        if (danmakuView != null) {
            danmakuView.hide();
        }
        SpecialDanmakuManager.getInstance().hideAll();
    }

    @WithTryCatchRuntime
    private void onNormalVideoLandscape() {
        BarrageHelper.logError("BarrageLayer.onNormalVideoLandscape: ");
        // Closes the dialogs first, then rebinds the click listener.
        negative();
        positive();
    }

    @WithTryCatchRuntime
    private void scaleDanmuView(boolean scaleIn) {
        Animation animation = AnimationUtils.loadAnimation(mActivity, scaleIn ? R.anim.anim_player_scale_in : R.anim.anim_player_scale_up);
        // Scale-in keeps its end state through fillAfter. Scale-up uses the default fill, so the
        // view returns to its normal state when the animation ends.
        if (scaleIn) {
            animation.setFillEnabled(true);
            animation.setFillBefore(false);
            animation.setFillAfter(true);
        }
        rootView.startAnimation(animation);
    }

    /**
     * 设置弹幕占位百分比并保存
     * */
    @WithTryCatchRuntime
    private void setDanmakuLines(int percent) {
        if (danmakuView == null || danmakuContext == null) {
            return;
        }
        // Like setDanmakuLinesAuto, but the percentage comes from the caller and is saved as the
        // new preference.
        updateLines(percent);
        HashMap<Integer, Integer> pair = new HashMap<>(3);
        pair.put(1, maxLines);
        pair.put(5, getHalfLines());
        pair.put(4, getHalfLines());
        danmakuContext.setMaximumLines(pair);
        PrefsKeys.putInt("pref_barrage_view_height", percent);
    }

    /**
     * 初始化 弹幕行数
     * */
    @WithTryCatchRuntime
    private void initDanmakuLines(boolean isFromFloatWindow) {
        int height = PrefsKeys.getInt("pref_barrage_view_height", 40);
        // From the float window, the ratio is first recalculated from the container height,
        // because its size may have changed.
        computeLines(height > 0 ? height : 40, isFromFloatWindow);
    }

    /**
     * 初始化用户设置的滚动速度因子
     */
    @WithTryCatchRuntime
    private void initScrollSpeedFactor() {
        // Stored as a percentage: 100 gives 1.0 and 150 gives 1.5. A larger value lowers the
        // scroll factor.
        speedFactor = PrefsKeys.getInt("pref_barrage_speed", 100) / 100.0F;
    }

    @WithTryCatchRuntime
    private void initFilterConfig() {
        fixTopShielded = PrefsKeys.getBoolean("pref_barrage_shield_fix_top", false);
        fixBottomShielded = PrefsKeys.getBoolean("pref_barrage_shield_fix_bottom", false);
        // ColorManager.initialized holds the colorful-comment shield flag and is set straight from
        // the preference.
        ColorManager.initialized = PrefsKeys.getBoolean("pref_barrage_shield_colorful", false);
    }

    @WithTryCatchRuntime
    private void initFilterKeywords() {
        SettingsManager.getInstance().initKeywords();
    }

    @WithTryCatchRuntime
    private void initFilterUsers() {
        SettingsManager.getInstance().initUsers();
    }

    @WithTryCatchRuntime
    private void initFilterUuids() {
        SettingsManager.getInstance().initUuids();
    }

    /**
     * @param isFilter {@code true } filter fix bottom danmaku, {@code false} don't filter
     */
    @WithTryCatchRuntime
    private void filterFixBottomDanmaku(boolean isFilter) {
        // The context and the preference both change only when the view and the context exist.
        // filterFixTopDanmaku works the same way.
        if (danmakuView != null) {
            if (danmakuContext != null) {
                danmakuContext.setFBDanmakuVisibility(!isFilter);
                PrefsKeys.putBoolean("pref_barrage_shield_fix_bottom", isFilter);
            }
        }
    }

    /**
     * @param isFilter {@code true } filter fix top danmaku, {@code false} don't filter
     */
    @WithTryCatchRuntime
    private void filterFixTopDanmaku(boolean isFilter) {
        if (danmakuView != null) {
            if (danmakuContext != null) {
                danmakuContext.setFTDanmakuVisibility(!isFilter);
                PrefsKeys.putBoolean("pref_barrage_shield_fix_top", isFilter);
            }
        }
    }

    /**
     * @param isFilter {@code true } filter colorful danmaku, {@code false} don't filter
     */
    @WithTryCatchRuntime
    private void filterColorfulDanmaku(boolean isFilter) {
        // Unlike the fixed-position shields, this flag is applied and saved even before the
        // context exists.
        ColorManager.initialized = isFilter;
        PrefsKeys.putBoolean("pref_barrage_shield_colorful", isFilter);
    }

    @WithTryCatchRuntime
    private void startTransAnim(MgtvDanmakusEntity.ItemInfo info, BarrageFeedbackDialog dialog) {
        if (info == null || dialog == null) {
            return;
        }
        // A temporary copy of the comment's text, placed at the comment's position offset by 10 dp
        // and 5 dp. It flies to the dialog's position over 300 ms and is removed from the
        // container when the animation ends.
        final TextView tvText = new SkinnableTextView(mActivity);
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
        setTextWithInfoColor(info, tvText);
        tvText.getPaint().setFakeBoldText(true);
        tvText.setX(info.left + ScreenUtil.toPixelsFromDp(mActivity, 10.0F));
        tvText.setY(info.top + ScreenUtil.toPixelsFromDp(mActivity, 5.0F));
        tvText.setText(info.content);
        container.addView(tvText);
        // ObjectAnimator upper-cases the first letter of a property name to find its setter, so
        // "X" and "y" both map to setX and setY.
        PropertyValuesHolder holderX = PropertyValuesHolder.ofFloat("X", tvText.getX(), dialog.getLocationX());
        PropertyValuesHolder holderY = PropertyValuesHolder.ofFloat("y", tvText.getY(), dialog.getLocationY());
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(tvText, holderX, holderY);
        animator.setDuration(300L);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                container.removeView(tvText);
            }
        });
    }

    @WithTryCatchRuntime
    private void setTextWithInfoColor(MgtvDanmakusEntity.ItemInfo itemInfo, TextView tvContent) {
        // Without v2_color the text is white. A right colour of all -1 draws solid left colour;
        // any other right colour draws a gradient from left to right.
        TextColor textColor = itemInfo.v2_color;
        if (textColor != null) {
            PureColor colorRight = textColor.color_right;
            // 右侧颜色为 -1 时表示纯色
            if (colorRight.r == -1 && colorRight.g == -1 && colorRight.b == -1) {
                PureColor colorLeft = textColor.color_left;
                tvContent.setTextColor(Color.rgb(colorLeft.r, colorLeft.g, colorLeft.b));
                tvContent.setText(itemInfo.content);
            } else {
                tvContent.setText(itemInfo.content);
                setTextViewStyles(tvContent, itemInfo.v2_color, itemInfo.content);
            }
        } else {
            tvContent.setTextColor(mActivity.getResources().getColor(R.color.color_FFFFFF));
            tvContent.setText(itemInfo.content);
        }
    }

    @WithTryCatchRuntime
    private void setTextViewStyles(TextView text, TextColor textColor, String content) {
        PureColor colorLeft = textColor.color_left;
        PureColor colorRight = textColor.color_right;
        // A horizontal gradient across the measured text width. TileMode.CLAMP repeats the end
        // colours beyond that width.
        LinearGradient gradient = new LinearGradient(0.0F, 0.0F, text.getPaint().measureText(content), 0.0F,
                Color.rgb(colorLeft.r, colorLeft.g, colorLeft.b),
                Color.rgb(colorRight.r, colorRight.g, colorRight.b), Shader.TileMode.CLAMP);
        text.getPaint().setShader(gradient);
        text.invalidate();
    }

    /*************************************** Feedback Dialog ***************************************/

    @WithTryCatchRuntime
    private void showFeedbackDialogOld(final MgtvDanmakusEntity.ItemInfo info) {
        // A dialog already found under the tag is not shown again. The listener is attached after
        // show, whether or not the show happened.
        if (stateSaved || destroyed || mFragmentManager == null) {
            return;
        }
        String tag = "com.rallerel.oversea.play.barrage.ui.BarrageOldFeedbackDialog";
        if ((BarrageOldFeedbackDialog) mFragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        BarrageOldFeedbackDialog dialog = new BarrageOldFeedbackDialog();
        dialog.setData(info.uuid, info.content, info.v2_up_count, apiClient);
        if (!mActivity.isFinishing() && !dialog.isAdded()) {
            dialog.show(mFragmentManager, tag);
        }
        dialog.setFeedbackListener(new BarrageLayerOldFeedbackListener(this, info, dialog));
    }

    @WithTryCatchRuntime
    private void dismissFeedbackDialogOld() {
        // Dismisses with state loss allowed, and only when the dialog is actually showing.
        if (stateSaved || destroyed || mFragmentManager == null) {
            return;
        }
        String tag = "com.rallerel.oversea.play.barrage.ui.BarrageOldFeedbackDialog";
        BarrageOldFeedbackDialog dialog = (BarrageOldFeedbackDialog) mFragmentManager.findFragmentByTag(tag);
        if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    /**
     * 新版评论功能
     * @param info - 点击的弹幕内容
     * @param targetView - 被点击的控件，可为 null
     * */
    @WithTryCatchRuntime
    private void showFeedbackDialog(final MgtvDanmakusEntity.ItemInfo info, @Nullable View targetView) {
        if (stateSaved || destroyed || mFragmentManager == null) {
            return;
        }
        if (info == null) {
            return;
        }
        // In old feedback mode the old dialog is used, and none of the transparency or reporting
        // below runs.
        if (VideoModes.isOldFeedbackMode()) {
            showFeedbackDialogOld(info);
            return;
        }
        String tag = "com.rallerel.oversea.play.barrage.ui.BarrageFeedbackDialog";
        if ((BarrageFeedbackDialog) mFragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        // A plain type 0 comment that is neither a star nor flagged turns transparent while the
        // dialog is open. The handler's reset message later restores it from lastDanmaku.
        if (info.type == 0 && !DanmakuType.isStarOrFlagged(info)) {
            if (lastDanmaku != null) {
                info.alpha = AlphaValue.TRANSPARENT;
                danmakuView.invalidateDanmaku(lastDanmaku, false);
            }
        }
        final BarrageFeedbackDialog dialog = new BarrageFeedbackDialog();
        dialog.bindData(info, apiClient, false);
        if (!mActivity.isFinishing() && !dialog.isAdded()) {
            dialog.show(mFragmentManager, tag);
            // The exposure report is sent only when the dialog is actually shown.
            BarrageCvLob lob = new BarrageCvLob();
            lob.baid = String.valueOf(info.id);
            ReportManager.getInstance().reportCv("c_barrageinfopop", "v_play", lob);
        }
        dialog.setDialogListener(new BarrageLayerFeedbackListener(this, info, dialog, targetView));
    }

    @WithTryCatchRuntime
    private void dismissFeedbackDialog() {
        // Skipped after onStop or onSaveInstanceState, which avoids a fragment transaction on
        // saved state.
        if (stateSaved || destroyed) {
            return;
        }
        String tag = "com.rallerel.oversea.play.barrage.ui.BarrageFeedbackDialog";
        BarrageFeedbackDialog dialog = (BarrageFeedbackDialog) mFragmentManager.findFragmentByTag(tag);
        if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    @WithTryCatchRuntime
    private void showInputDialog() {
        if (stateSaved || destroyed || mFragmentManager == null) {
            return;
        }
        // The video and the comments pause before the duplicate check, so they pause even when an
        // input dialog is already open. onInputDismissed later posts the play action.
        notifyPauseVideo();
        pauseDanmaku();
        String tag = "com.rallerel.player.barrage.ui.BarrageInputDialog";
        if ((BarrageInputDialog) mFragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        BarrageInputDialog dialog = new BarrageInputDialog();
        dialog.attachToLayer(barrageParams);
        dialog.setBarrageInputListener(new BarrageLayerInputListener(this, dialog));
        if (!mActivity.isFinishing() && !dialog.isAdded()) {
            // A show that throws is logged; the video and the comments stay paused.
            try {
                dialog.show(mFragmentManager, tag);
            } catch (Exception err) {
                BarrageHelper.logError("BarrageLayer.showInputDialog: catch exception! " + err.getMessage());
            }
        }
    }

    @WithTryCatchRuntime
    private void dismissInputDialog() {
    }

    /*************************************** Masks ***************************************/

    private void registerMaskListener() {
        // MaskManager holds only a weak wrapper, so its singleton does not keep a destroyed layer
        // alive.
        MaskManager.getInstance().attachLayer(new WeakMaskListener(this));
    }

    private void refreshMask() {
        if (MaskManager.getInstance().isDisabled()) {
            return;
        }
        // Downloads the mask index for the current video and clears the mask shown now. Disabled
        // masks skip both steps.
        MaskManager.getInstance().downloadIndex(videoId);
        setMaskView(null);
    }

    private void requestMaskIndexUrl(String maskIndexUrl) {
        BarrageHelper.logError("BarrageLayer.requestMaskIndexUrl: 中转url=" + maskIndexUrl);
        // Two steps: this URL returns an entity whose info is the real index URL. Only success
        // refreshes the masks; failure just clears the URL.
        apiClient.setFlag(true).request(maskIndexUrl, new ImgoHttpParams(), new ImgoHttpCallBack<MaskIndexUrlEntity>() {
            @Override
            public void success(MaskIndexUrlEntity result) {
                try {
                    MaskManager.getInstance().setIndexUrl(result.info);
                } catch (Exception e) {
                    MaskManager.getInstance().setIndexUrl(null);
                    BarrageHelper.logError("BarrageLayer.requestMaskIndexUrl: not successful! " + e.getMessage());
                }
                refreshMask();
            }

            @Override
            public void failed(@Nullable MaskIndexUrlEntity maskIndexUrlEntity, int errCode, int httpCode,
                    @Nullable String message, @Nullable Throwable throwable) {
                MaskManager.getInstance().setIndexUrl(null);
                BarrageHelper.logError("BarrageLayer.requestMaskIndexUrl: failed! " + throwable);
            }
        });
    }

    private void setMaskView(@Nullable MaskListEntity.Mask mask) {
        // A null mask clears the mask on the comment view.
        danmakuView.setMask(mask);
    }

    @WithTryCatchRuntime
    private void stuffAdBarrage(BarrageAdView adView) {
        BarrageHelper.logError("BarrageLayer.stuffAdBarrage: ad=" + adView);
        MgtvDanmakusEntity.ItemInfo info = new MgtvDanmakusEntity.ItemInfo();
        // Scheduled one second after the view's current time, with type 1. clickDanmaku checks
        // that type to keep ad comments out of the feedback dialog.
        info.time = danmakuView.getCurrentTime() + 1000L;
        // 广告弹幕
        info.type = 1;
        info.adView = adView;
        BaseDanmaku danmaku = RenderManager.getInstance().createDanmaku(danmakuContext, info);
        if (danmaku != null) {
            adDanmakuView.bind(danmaku);
        }
    }

    @WithTryCatchRuntime
    private void stuffBarrage(@Nullable PostBarrageEntity entity, boolean isPrp) {
        BarrageHelper.logError("BarrageLayer.stuffBarrage: ");
        // Returns with no toast when the activity is gone or the post failed. A failed post shows
        // the server's message instead.
        if (mActivity == null) {
            return;
        }
        if (isPostBarrageInvalid(entity)) {
            return;
        }
        // Post data kept in SettingsManager is cleared, and the credit balance is updated from
        // every response that has data.
        SettingsManager.getInstance().clearData();
        // 每次发送后都需要更新余额
        if (entity.data != null) {
            SettingsManager.getInstance().setTotalCredits(entity.data.left_jifen);
        }
        MgtvDanmakusEntity.ItemInfo commentData = new MgtvDanmakusEntity.ItemInfo();
        if (entity.data != null && entity.data.style != null) {
            createLocalDanmakuInfo(entity.data.style, commentData);
        } else {
            // Without a server style, the local comment is built from the current role, text,
            // position and colour selections.
            commentData.type = RoleManager.getInstance().getClickedRoleState();
            commentData.time = danmakuView.getCurrentTimeForLocalBarrage();
            commentData.content = SettingsManager.getInstance().getContent();
            commentData.v2_position = PosManager.getInstance().getCurrentPos();
            TextColor textColor = new TextColor();
            textColor.id = ColorManager.getInstance().getSelectedId();
            commentData.v2_color = textColor;
        }
        // Both branches have their time replaced by the view's local-comment time, so the new
        // comment appears now rather than at the server's time.
        commentData.time = danmakuView.getCurrentTimeForLocalBarrage();
        BaseDanmaku danmaku = RenderManager.getInstance().createDanmaku(danmakuContext, commentData);
        if (danmaku != null) {
            danmakuView.addDanmaku(danmaku);
        }
        String successMsg = mActivity.getString(R.string.barrage_send_success);
        ToastUtils.showBottomToast(successMsg);
    }

    private boolean isPostBarrageInvalid(PostBarrageEntity entity) {
        if (entity == null) {
            return true;
        }
        // Any non-zero status counts as failure, and the server message is shown as a toast.
        if (entity.status != 0) {
            ToastUtils.showBottomToast(entity.msg);
            return true;
        }
        return false;
    }

    /**
     * 根据接口返回的 style 创建本地弹幕数据
     *
     * @param style - postBarrageEntity 的style属性
     * @param itemInfo - 本地弹幕数据
     * */
    @WithTryCatchRuntime
    private void createLocalDanmakuInfo(@NonNull PostBarrageEntity.Data.Style style,
                                        @NonNull MgtvDanmakusEntity.ItemInfo itemInfo) {
        // Style type 2 maps to -2 and 3 to -3; 0 and every other value map to -1. addDanmakuList
        // accepts -1 besides 0.
        switch (style.type) {
            case 2:
                itemInfo.type = -2;
                break;
            case 3:
                itemInfo.type = -3;
                break;
            case 0:
            default:
                itemInfo.type = -1;
                break;
        }
        itemInfo.content = style.content;
        itemInfo.time = style.time;
        // 设置弹幕的用户信息
        itemInfo.uid = Long.parseLong(style.uid);
        itemInfo.uname = style.uname;
        itemInfo.avatar = style.avatar;
        itemInfo.v2_hovering = style.v2_hovering;
        itemInfo.v2_background = style.v2_background;
        itemInfo.v2_up_count = style.v2_up_count;
        itemInfo.v2_position = style.v2_position;
        itemInfo.v2_color = style.v2_color;
        // A cached avatar is used at once. Otherwise Glide loads it in the background, and the
        // comment may be drawn before the bitmap arrives.
        if (!TextUtils.isEmpty(itemInfo.avatar)) {
            Bitmap bitmap = RoleManager.getInstance().getAvatarBitmap(itemInfo.avatar);
            if (bitmap != null) {
                itemInfo.avatarBitmap = bitmap;
                return;
            }
            Glide.with(AppContext.getContext())
                    .asBitmap()
                    .load(itemInfo.avatar)
                    .diskCacheStrategy(DiskPolicy.RESULT.getStrategy())
                    .override(BarrageSizes.getAvatarSize(), BarrageSizes.getAvatarSize())
                    .into(new AvatarLoadTarget(this, itemInfo));
        }
    }

    private boolean isCustomDanmaku(@NonNull MgtvDanmakusEntity.ItemInfo info) {
        return DanmakuType.isSpecial(info);
    }

    private boolean shouldFilterInfo(@NonNull MgtvDanmakusEntity.ItemInfo info) {
        // The strict flag chooses which DanmakuType rule decides that a comment is blocked.
        return SettingsManager.getInstance().isStrictFilterEnabled() ? DanmakuType.isBlockedStrict(info) :
                DanmakuType.isBlocked(info);
    }

    /**
     * 头像加载完成后写回弹幕数据
     * */
    private static class AvatarLoadTarget extends SimpleTarget<Bitmap> {
        private final WeakReference<BarrageLayer> layerRef;
        private final MgtvDanmakusEntity.ItemInfo itemInfo;

        AvatarLoadTarget(BarrageLayer barrageLayer, MgtvDanmakusEntity.ItemInfo itemInfo) {
            this.layerRef = new WeakReference<>(barrageLayer);
            this.itemInfo = itemInfo;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            if (layerRef.get() == null) {
                return;
            }
            itemInfo.avatarBitmap = resource;
        }
    }

    /**
     * The player position the layer last took from a tick, in ms; -1 until the start position is
     * known.
     */
    public static long getCurrentPosition(BarrageLayer layer) {
        return layer.currentPosition;
    }

    /**
     * These static accessors give code outside the class access to the layer's private state and
     * methods.
     */
    public static boolean isAutoReadEnabled(BarrageLayer layer) {
        return layer.autoReadEnabled;
    }

    public static InnerHandler getHandler(BarrageLayer layer) {
        return layer.handler;
    }

    public static String getVideoId(BarrageLayer layer) {
        return layer.videoId;
    }

    /**
     * The star comment view, which redraws a comment's special view after a praise.
     */
    public static SuperStarDanmakuView getSpecialViewBinder(BarrageLayer layer) {
        return layer.superStarDanmakuView;
    }

    public static void praiseDanmaku(BarrageLayer layer, long id, long time, MgtvDanmakusEntity.ItemInfo info) {
        layer.requestPraiseBarrage(id, time, info);
    }

    public static void followUser(BarrageLayer layer, MgtvDanmakusEntity.ItemInfo info, UserInfo userInfo, boolean isFollow) {
        layer.requestFollowBarrage(info, userInfo, isFollow);
    }

    public static void reportDanmaku(BarrageLayer layer, MgtvDanmakusEntity.ItemInfo info) {
        layer.reportBarrage(info);
    }

    public static void dismissFeedbackDialog(BarrageLayer layer) {
        layer.dismissFeedbackDialog();
    }

    public static void startTranslateAnim(BarrageLayer layer, MgtvDanmakusEntity.ItemInfo info, BarrageFeedbackDialog dialog) {
        layer.startTransAnim(info, dialog);
    }

    public static void triggerPraiseBarrage(BarrageLayer layer, long id, long time, MgtvDanmakusEntity.ItemInfo info) {
        layer.requestPraiseBarrage(id, time, info);
    }

    public static void triggerDismissOldFeedback(BarrageLayer layer) {
        layer.dismissFeedbackDialogOld();
    }

    public static void triggerReport(BarrageLayer layer, MgtvDanmakusEntity.ItemInfo info) {
        layer.reportBarrage(info);
    }

    /**
     * Posts the text held in SettingsManager for the current position, role, colour and placement.
     */
    public static void sendInputText(BarrageLayer layer) {
        layer.writeBarrage();
    }

    /**
     * After a sent comment the comments run on; the dialog's dismissal resumes the video.
     */
    public static void resumeAfterInput(BarrageLayer layer) {
        layer.resumeDanmaku();
    }

    public static void onInputDismissed(BarrageLayer layer) {
        // Posts ACTION_CLICK_PLAY so the player resumes after the input dialog that paused it
        // closes.
        layer.notifyPlayVideo();
    }

    public static void resumeBarrage(BarrageLayer layer) {
        layer.resumeDanmaku();
    }

    /**
     * The no-argument Handler constructor binds to the looper of the creating thread, which is the
     * thread running attach. The weak reference lets the layer be collected while messages are
     * still queued.
     */
    public static final class InnerHandler extends Handler {
        public static final int MSG_LOAD_AVATAR = 3;
        public static final int MSG_READ_BARRAGE = 1;
        public static final int MSG_CALCULATE_LINES = 2;
        public static final int MSG_RESET_DANMAKU = 4;
        public final WeakReference<BarrageLayer> layerRef;

        public InnerHandler(BarrageLayer layer) {
            this.layerRef = new WeakReference<>(layer);
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            BarrageLayer layer = layerRef.get();
            if (layer == null) {
                return;
            }
            switch (msg.what) {
                case MSG_READ_BARRAGE:
                    // Duplicate queued reads are dropped first; readBarrage then schedules the
                    // next one itself.
                    removeMessages(MSG_READ_BARRAGE);
                    layer.readBarrage();
                    break;
                case MSG_CALCULATE_LINES:
                    // arg1 equal to MSG_CALCULATE_LINES means the new lines go straight into the
                    // context.
                    layer.calculateMaxLines(msg.arg1 == MSG_CALCULATE_LINES);
                    break;
                case MSG_LOAD_AVATAR:
                    // The message object is the avatar URL. The loaded bitmap goes into
                    // RoleManager's cache under that key, where addDanmakuList and
                    // createLocalDanmakuInfo look it up.
                    final String key = (String) msg.obj;
                    if (TextUtils.isEmpty(key)) {
                        return;
                    }
                    Glide.with(AppContext.getContext())
                            .asBitmap()
                            .load(key)
                            .dontAnimate()
                            .diskCacheStrategy(DiskPolicy.RESULT.getStrategy())
                            .override(BarrageSizes.getAvatarSize(), BarrageSizes.getAvatarSize())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource,
                                        @Nullable Transition<? super Bitmap> transition) {
                                    RoleManager.getInstance().saveAvatarBitmap(key, resource);
                                }
                            });
                    break;
                case MSG_RESET_DANMAKU:
                    // Restores full alpha on the last clicked comment.
                    layer.setDanmakuAlphaDefault();
                    break;
                default:
                    break;
            }
        }
    }

    public static class WeakMaskListener implements MaskManager.LayerListener {
        public WeakReference<BarrageLayer> layerRef;

        public WeakMaskListener(BarrageLayer layer) {
            layerRef = new WeakReference<>(layer);
        }

        @Override
        public void onMaskChanged(@Nullable MaskListEntity.Mask mask) {
            if (layerRef == null) {
                return;
            }
            BarrageLayer layer = layerRef.get();
            if (layer == null) {
                return;
            }
            layer.setMaskView(mask);
        }
    }
}
