/*
 * Runs the barrage (danmaku) overlay of a video player. On attach, a DanmakuView is inflated into
 * the player frame, and settings saved as preferences shape the DanmakuContext built in
 * configDanmaku. A shared loader then feeds it items fetched around the current play position.
 * Control arrives as string actions from the player event centre through handleMsg, which resets
 * state on a new source, toggles rendering, changes speed, alpha, lines and filters, and persists
 * each user choice. A new source clears the shared managers and requests a display config that
 * gates rendering; posting, praising, reporting and credit queries share one HttpTask.
 * InnerHandler runs coalesced line recalculation, delayed reads and avatar prefetch on the looper,
 * and both detach and resetDanmaku clear its queue, cancel HTTP and drop the global config.
 */
package com.rallerel.player.barrage.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.screen.fold.FoldScreenConfig;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.BitmapUtils2;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.player.R;
import com.rallerel.player.barrage.datasrc.MgtvDanmakuLoader;
import com.rallerel.player.barrage.datasrc.MgtvDanmakuParser;
import com.rallerel.player.barrage.datasrc.MgtvDanmakuSource;
import com.rallerel.player.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.player.barrage.entity.PostBarrageEntity;
import com.rallerel.player.barrage.entity.TextColor;
import com.rallerel.player.barrage.manager.BarrageHelper;
import com.rallerel.player.barrage.manager.BubbleBackgroundFactory;
import com.rallerel.player.barrage.manager.ColorManager;
import com.rallerel.player.barrage.manager.MetadataManager;
import com.rallerel.player.barrage.manager.PosManager;
import com.rallerel.player.barrage.manager.RoleManager;
import com.rallerel.player.barrage.manager.SettingsManager;
import com.rallerel.player.barrage.net.BarrageRequestHelper;
import com.rallerel.player.barrage.stuffer.MgMultiStyleCacheStuffer;
import com.rallerel.player.barrage.ui.BarrageFeedbackDialog;
import com.rallerel.player.barrage.ui.BarrageIdentityAlertDialog;
import com.rallerel.player.barrage.ui.BarrageInputDialog;
import com.rallerel.player.barrage.ui.BarrageReportDialog;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.center.MsgResponseCallback;
import com.rallerel.player.center.PlayerCenter;
import com.rallerel.player.interfaces.PlayCenter;
import com.rallerel.player.interfaces.PlayerLayer2;
import com.rallerel.player.msg.MsgEntity;
import com.rallerel.player.msg.PlayerEventCenter;
import com.rallerel.player.utils.PlayerUtil;
import com.teltenix.ads.api.adview.BarrageAdView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.DiskPolicy;
import com.cyvenor.task.HttpCallback;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 弹幕图层
 */
public class BarrageLayer implements PlayerLayer2 {

    /**
     * Set only when the player context is an AppCompatActivity; it supplies screen metrics, the
     * inflater, the fragment manager used for every dialog and the strings shown in toasts.
     */
    AppCompatActivity activity;
    private PlayCenter playerCenter;
    private FrameLayout parentLayout;
    private DanmakuView danmakuView;
    /**
     * Created in attach before the first line recalculation is posted; delayed reads and
     * recalculations all go through it, and detach and resetDanmaku clear every message it holds.
     */
    InnerHandler handler;

    private HttpTask httpClient;
    private HttpCallback creditsTask;
    /**
     * Taken from the loader's getInstance in configDanmaku and resetDanmaku; loadDanmakus and
     * readBarrage ask it for items by play position.
     */
    private MgtvDanmakuLoader danmakuLoader;
    private DanmakuContext danmakuContext;
    private master.flame.danmaku.danmaku.parser.BaseDanmakuParser danmakuParser;
    /**
     * Per-layer stats holder given the video id on every new source, next to the static
     * BarrageStatParams fields that get the same ids.
     */
    BarrageStatParams idCache;

    private PlayerEventCenter.PlayerEventListener msgListener;

    private String videoId, playlistId, clipId;
    /**
     * Current position in milliseconds, used to pick buffers, seek the view and stamp posted
     * barrages; zeroed on each new source and narrowed to int when fetching.
     */
    long playPosition;
    /**
     * Set by seek_barrage and by switching barrages on; seekDanmaku acts only while it is true and
     * the view is prepared.
     */
    boolean seekPending = false; // 标识准备重新Seek

    /**
     * Number of lines of BubbleBackgroundFactory.lineHeight that fit in the usable height;
     * computeLines multiplies it by the chosen height percent.
     */
    private float maxLinesRatio; // 最大弹幕行数比例
    private int lineCount; // 当前弹幕行数
    private float barrageAlpha; // 弹幕透明度
    /**
     * Saved percent over 100, so a stored 150 gives 1.5; the scroll speed divides by it.
     */
    private float userSpeedFactor = 1.0f; // 用户的倍速系数
    /**
     * Playback rate from change_barrage_speed; the speed setters divide the base by its product
     * with the user factor.
     */
    float videoSpeedFactor = 1.0f; // 视频的倍速系数

    private boolean shieldFixTop; // 是否隐藏顶部弹幕
    private boolean shieldFixBottom; // 是否隐藏底部弹幕

    boolean pendingFlag;
    /**
     * While true, every dialog show and dismiss method returns without acting, which also makes
     * negative leave dialogs open.
     */
    boolean paused; // 标识页面是否暂停
    /**
     * Set by detach and cleared by attach; handleMsg, readBarrage and the dialog methods return
     * early while it is true.
     */
    private boolean detached = false; // 标识是否释放
    /**
     * Stamped each time readBarrage passes its detached and rendering guards.
     */
    long lastReadTime = System.currentTimeMillis();

    /**
     * Starts at -1, which no real angle equals, so the first onOrientationChange always applies.
     */
    private int orientation = -1;

    /**
     * Only read in the read failure log.
     */
    int spareCount;

    /**
     * Divided by the speed factors: user 1.0 and video 2.0 give 1.8 / 2.0 = 0.9 for the context.
     */
    private static final float DANMAKU_SPEED_BASE = 1.8f; // 弹幕速度基数
    /**
     * Wait before re-reading when the play position falls in second 59 of a minute.
     */
    private static final int DELAY_MILLIS = 1000; // 弹幕轮训间隔

    /* ----------------------------------- PlayerLayer ----------------------------------- */

    @Override
    @WithTryCatchRuntime
    public void attach(PlayCenter playerCenter, FrameLayout parent) {
        log("BarrageLayer.attach: ");
        // Cleared first so a layer attached again after detach handles messages and reads again.
        detached = false;
        this.playerCenter = playerCenter;
        this.parentLayout = parent;

        // Any other context leaves activity unset, and the screen, inflater, HTTP and dialog code
        // below all receive that field as it is.
        if (playerCenter.provideContext() instanceof AppCompatActivity) {
            activity = (AppCompatActivity) playerCenter.provideContext();
        } else {
            log("BarrageLayer.attach: Context is not an AppCompatActivity instance!");
        }

        // Must exist before notifyCalculateMaxLines, which removes and posts messages on it.
        handler = new InnerHandler(this);
        // 计算默认弹幕行数
        maxLinesRatio = (ScreenUtil.getScreenHeight(activity) - ScreenUtil.dip2px(activity, 20f)) / (float) BubbleBackgroundFactory.lineHeight;
        // The first ratio comes from the whole screen height less 20 dp; the posted run 200 ms
        // later replaces it from the parent's measured height and, since immediately is false,
        // leaves the context alone. Example: a 2400 px screen, 20 dp as 60 px at density 3, and a
        // 60 px line give (2400 - 60) / 60 = 39.
        notifyCalculateMaxLines(false);

        // 创建弹幕面板
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated against the parent for layout params but not attached; only the danmaku view
        // found inside is added to the player frame.
        View view = inflater.inflate(R.layout.layout_player_barrage, parent, false);
        danmakuView = view.findViewById(R.id.dv_vod_danmaku_view);
        parent.addView(danmakuView);

        // A fresh stats holder and HTTP client per attach; the client is shared by config, read,
        // write, praise, report and credit requests.
        idCache = new BarrageStatParams();
        httpClient = new HttpTask(activity); // http client;
        // Every player event is routed to handleMsg with a callback that ignores replies, so a
        // get_barrage_shot answer on this path goes nowhere.
        msgListener = new PlayerEventCenter.PlayerEventListener() {

            @Override
            public String value() {
                return "BarrageLayer.msgListener";
            }

            @Override
            public void onEvent(MsgEntity msg, String source) {
                handleMsg(source, msg, new MsgResponseCallback() {
                    @Override
                    public void onResponse(MsgEntity response) {
                    }
                });
            }

        };
        PlayerEventCenter.getInstance().register(msgListener);
        // Listens only for events where this player is the owner; a normal release detaches the
        // layer the same way release_layer does.
        playerCenter.addLifecycleListener(new PlayCenter.LifecycleListener() {
            @Override
            public void onEvent(String identity, boolean owner) {
                if (owner && identity.equals(PlayCenter.ACTION_NORMAL_RELEASE)) {
                    detach();
                }
            }

            @Override
            public boolean isListenForOwner() {
                return true;
            }
        });
    }

    /**
     * 释放图层
     */
    @Override
    @WithTryCatchRuntime
    public void detach() {
        log("BarrageLayer.detach");
        // Set before anything is released so callbacks and messages arriving during teardown hit
        // the detached guards.
        detached = true;
        releaseDanmaku();

        if (danmakuLoader != null) {
            danmakuLoader.release();
        }
        if (danmakuParser != null) {
            danmakuParser.release();
        }
        // Drops pending reads, line recalculations and avatar prefetches, so none runs against the
        // released view.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (httpClient != null) {
            httpClient.cancel((HttpCallback) null);
        }

        // Stops event delivery to this layer; the config reset that follows goes through the
        // MetadataManager singleton, so it clears the config for every reader of it.
        PlayerEventCenter.getInstance().unregister(msgListener);
        // 图层释放时在全局范围释放 API 配置
        MetadataManager.getInstance().applyConfig(null);
    }

    /**
     * 监听屏幕方向变更
     */
    @Override
    @WithTryCatchRuntime
    public void onOrientationChange(int angle) {
        // Repeated reports of the same angle change nothing.
        if (orientation == angle) {
            return;
        }
        orientation = angle;

        // 0 is treated as portrait and 90 or 270 as landscape; any other angle, such as 180, keeps
        // the click handling as it was but still recalculates lines.
        if (angle == 0) {
            onNormalVideoPortrait();
        } else if (angle == 90 || angle == 270) {
            onNormalVideoLandscape();
        }
        // Recalculates with immediately true, so after 200 ms the new line counts reach the
        // context.
        notifyCalculateMaxLines(true);
    }

    @WithTryCatchRuntime
    private void notifyCalculateMaxLines(boolean immediately) {
        // Drops a pending recalculation, so a burst of size or orientation changes collapses into
        // one run 200 ms after the last.
        handler.removeMessages(InnerHandler.MSG_CALC_LINES);
        Message message = Message.obtain(handler);
        message.what = InnerHandler.MSG_CALC_LINES;
        if (immediately) {
            // arg1 carries the flag: InnerHandler treats arg1 equal to MSG_CALC_LINES as
            // immediately and the default 0 as not.
            message.arg1 = InnerHandler.MSG_CALC_LINES;
        }
        handler.sendMessageDelayed(message, 200L);
    }

    // 根据父布局高度重新计算最大弹幕行数比例
    @WithTryCatchRuntime
    private void calculateMaxLines(boolean immediately) {
        // In screen mode 3 with fold-screen config enabled, the larger of cutout and status bar
        // height is also taken off. Example: an 1800 px parent, 60 px margin, cutout 80 and status
        // bar 90 leave 1650 px, so a 55 px line gives 30.
        if (PlayerCenter.screenMode == 3) {
            int desExtraHeight = 0;
            if (FoldScreenConfig.enabled) {
                desExtraHeight = Math.max(FoldScreenConfig.cutoutHeight, FoldScreenConfig.statusBarHeight);
            }
            maxLinesRatio = (parentLayout.getHeight() - ScreenUtil.dip2px(activity, 20f) - desExtraHeight) / (float) BubbleBackgroundFactory.lineHeight;
        } else {
            maxLinesRatio = (parentLayout.getHeight() - ScreenUtil.dip2px(activity, 20f)) / (float) BubbleBackgroundFactory.lineHeight;
        }
        // Only the immediate path pushes new counts into the context; otherwise only the ratio is
        // stored for the next computeLines call.
        if (immediately) {
            setDanmakuLinesAuto();
        }
    }

    /**
     * 视频正常播放（竖屏）
     */
    @WithTryCatchRuntime
    private void onNormalVideoPortrait() {
        log("BarrageLayer.onNormalVideoPortrait: ");
        negative();
    }

    /**
     * 视频正常播放（横屏）
     */
    @WithTryCatchRuntime
    private void onNormalVideoLandscape() {
        log("BarrageLayer.onNormalVideoLandscape: ");
        positive();
    }

    /**
     * 视频竖屏-半屏状态
     */
    @WithTryCatchRuntime
    private void onVerticalVideoHalfscreen() {
        log("BarrageLayer.onVerticalVideoHalfscreen: ");
        //竖屏-半屏状态刷新一下页面
        if (FoldScreenConfig.enabled && danmakuView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) danmakuView.getLayoutParams();
            layoutParams.topMargin = ScreenUtil.dip2px(activity, 10f);
            danmakuView.setLayoutParams(layoutParams);
        }
        negative();
    }

    /**
     * 视频竖屏-全屏状态
     */
    @WithTryCatchRuntime
    private void onVerticalVideoFullscreen() {
        log("BarrageLayer.onVerticalVideoFullscreen: ");
        //竖屏-全屏状态刷新一下页面
        if (FoldScreenConfig.enabled && danmakuView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) danmakuView.getLayoutParams();
            // Pushes the view below the cutout or status bar: 30 px of margin plus max(80, 90)
            // gives 120 px.
            layoutParams.topMargin = ScreenUtil.dip2px(activity, 10f)
                    + Math.max(FoldScreenConfig.cutoutHeight, FoldScreenConfig.statusBarHeight);
            danmakuView.setLayoutParams(layoutParams);
        }
        positive();
    }

    /**
     * 状态的取反操作（竖屏、半屏）
     */
    @WithTryCatchRuntime
    private void negative() {
        // Portrait and half-screen close every barrage dialog and remove the click listener, so
        // tapping a barrage opens nothing; each dismiss is skipped while paused or detached.
        if (danmakuView == null) {
            return;
        }
        // 尽量关闭弹幕交互相关对话框
        dismissInputDialog();
        dismissFeedbackDialog();
        dismissReportDialog();
        dismissAlertDialog();
        // 取消弹幕点击事件
        danmakuView.setOnDanmakuClickListener(null);
    }

    /**
     * 状态的恢复操作（横屏、全屏）
     */
    @WithTryCatchRuntime
    private void positive() {
        // Restores the shared listener; configDanmaku picks the same listener or none at setup
        // from the player state.
        if (danmakuView == null) {
            return;
        }
        // 恢复弹幕点击事件
        danmakuView.setOnDanmakuClickListener(danmakuClickListener);
    }

    /**
     * 监听弹幕点击行为
     */
    private master.flame.danmaku.controller.IDanmakuView.OnDanmakuClickListener danmakuClickListener = new master.flame.danmaku.controller.IDanmakuView.OnDanmakuClickListener() {
        // Consumes every click by returning true and hands the tapped group to clickDanmaku.
        @WithTryCatchRuntime
        @Override
        public boolean onDanmakuClick(master.flame.danmaku.danmaku.model.IDanmakus danmakus) {
            clickDanmaku(danmakus);
            return true;
        }

    };

    /**
     * 点击弹幕事件
     */
    @WithTryCatchRuntime
    final void clickDanmaku(master.flame.danmaku.danmaku.model.IDanmakus danmakus) {
        // The player controls are hidden on any tap, before the visibility and item checks.
        notifyHideController();
        if (!danmakuView.isShown()) {
            return;
        }
        // Copies into a one-slot array: an empty collection leaves that slot null and the check
        // below returns; otherwise only the first danmaku of the tapped group is used.
        BaseDanmaku[] items = danmakus.getCollection().toArray(new BaseDanmaku[1]);
        BaseDanmaku item = items[0];
        if (item == null) {
            return;
        }
        // The tag is the ItemInfo the danmaku was built from; a danmaku without a tag is ignored.
        MgtvDanmakusEntity.ItemInfo info = (MgtvDanmakusEntity.ItemInfo) item.tag;
        if (info == null) {
            return;
        }
        // Types that BubbleBackgroundFactory marks non-clickable do nothing; type 4, the type
        // stuffAdBarrage gives ads, forwards its ad view, and every other type opens the feedback
        // dialog.
        if (!BubbleBackgroundFactory.isNonClickableType(info.type)) {
            if (info.type == 4) {
                notifyBarrageAdClicked(info.adView);
            } else {
                showFeedbackDialog(info);
            }
        }
    }

    /**
     * 弹幕是否已经就绪
     */
    @WithTryCatchRuntime
    final boolean isDanmakuViewPrepared() {
        // False until prepare has run in configDanmaku, which it skips when the loader has no
        // buffer source.
        return danmakuView != null && danmakuView.isPrepared();
    }

    /**
     * 配置弹幕相关
     */
    @WithTryCatchRuntime
    final void configDanmaku() {
        log("BarrageLayer.configDanmaku");

        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>(3);
        // Type 1 gets the full line count and types 5 and 4 half of it each, never below 1;
        // setDanmakuLines and setDanmakuLinesAuto build the same map.
        maxLinesPair.put(1, lineCount);
        maxLinesPair.put(5, getHalfLines());
        maxLinesPair.put(4, getHalfLines());
        // --设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingAllow = new HashMap<>(3);
        // All three types get true in the map handed to preventOverlapping.
        overlappingAllow.put(1, true);
        overlappingAllow.put(5, true);
        overlappingAllow.put(4, true);

        // Built from the fields set by initSettings: scroll speed divides the base by the user
        // factor alone, duplicate merging is on, top and bottom visibility follow the shield
        // flags, and the cache stuffer gets this layer's handler.
        danmakuContext = DanmakuContext.create()
                //描边类型和颜色
                .setDanmakuStyle(0/*SHADOW*/, new float[0] /*dropColor*/)
                .setDanmakuMargin(ScreenUtil.dip2px(activity, 2f))
                .setDuplicateMergingEnabled(true)
                .setScrollSpeedFactor(DANMAKU_SPEED_BASE / userSpeedFactor)
                // 屏蔽顶部弹幕
                .setFTDanmakuVisibility(!shieldFixTop)
                // 屏蔽底部弹幕
                .setFBDanmakuVisibility(!shieldFixBottom)
                // 设置最大显示行数
                .setMaximumLines(maxLinesPair)
                // 设置是否禁止重叠
                .preventOverlapping(overlappingAllow)
                // 设置各式数据适配器
                .setCacheStuffer(new MgMultiStyleCacheStuffer(handler), null)
                .a(new BaseDanmakuContext.UpdateCallback() {
                    // With two or more groups 1 % danmakusCount is 1, so the second group goes to
                    // clickDanmaku; with one group the first; with zero nothing happens.
                    @Override
                    public void onDanmakuClicked(int danmakusCount, String range, List<master.flame.danmaku.danmaku.model.IDanmakus> danmakus) {
                        if (danmakusCount > 1) {
                            clickDanmaku(danmakus.get(1 % danmakusCount));
                        } else if (danmakusCount == 1) {
                            clickDanmaku(danmakus.get(0));
                        }
                    }

                    @Override
                    public void onDanmakuEffectChanged() {

                    }
                })
        ;

        /* set alpha */
        danmakuView.setAlpha(barrageAlpha);
        // danmaku event
        danmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void drawingFinished() {

            }

            @Override
            public void danmakuShown(d danmaku) {

            }

            @Override
            public void prepared() {

            }
        });
        // The click listener is installed only when PlayerCenter reports state one or three, the
        // same split that positive and negative apply on later orientation changes.
        if (PlayerCenter.isStateOneOrThree()) {
            danmakuView.setOnDanmakuClickListener(danmakuClickListener);
        } else {
            danmakuView.setOnDanmakuClickListener(null);
        }

        // init loader
        danmakuLoader = (MgtvDanmakuLoader) MgtvDanmakuLoader.getInstance();
        // The loader is bound to the ids stored by onGetSourceFinish, so configDanmaku has to come
        // after a source has arrived.
        danmakuLoader.init(httpClient, videoId, playlistId, clipId);
        // init parser
        danmakuParser = createParser();

        // With no buffer source at the play position the view stays unprepared, so resumeDanmaku
        // and seekDanmaku do nothing until prepare succeeds.
        MgtvDanmakuSource source = danmakuLoader.getBufferSource(playPosition);
        if (source == null) {
            return;
        }
        danmakuParser.load(source);
        // The parser is loaded before prepare so the view starts from the buffered items.
        danmakuView.prepare(danmakuParser, danmakuContext);
    }

    /**
     * 创建 danmaku parser
     */
    @WithTryCatchRuntime
    private master.flame.danmaku.danmaku.parser.BaseDanmakuParser createParser() {
        // Used by configDanmaku and resetDanmaku so each gets a new parser.
        return new MgtvDanmakuParser();
    }

    /**
     * load danmakus
     */
    @WithTryCatchRuntime
    final void loadDanmakus() {
        // Pulls the loader's buffered items for the current position; a null or empty list adds
        // nothing.
        List<MgtvDanmakusEntity.ItemInfo> danmakuList = danmakuLoader.getBufferList(playPosition);
        if (!ListUtil.isEmpty(danmakuList)) {
            addDanmakuList(danmakuList);
        }
    }

    /**
     * 添加弹幕
     */
    @WithTryCatchRuntime
    private void addDanmakuList(@NonNull List<MgtvDanmakusEntity.ItemInfo> danmakuList) {
        // Each item becomes a danmaku through BarrageHelper, which chooses the object by item
        // type; a null result or a missing view skips that item.
        for (MgtvDanmakusEntity.ItemInfo item : danmakuList) {
            // 注意 不同类型的弹幕使用不同的弹幕对象
            BaseDanmaku danmaku = BarrageHelper.createDanmaku(danmakuContext, item);
            // Only an avatar already in RoleManager's cache is attached, after the danmaku object
            // was created; nothing is downloaded here, unlike iterate.
            if (!TextUtils.isEmpty(item.avatar)) {
                Bitmap bitmap = RoleManager.getInstance().getAvatarBitmap(item.avatar);
                if (bitmap != null) {
                    item.avatarBitmap = bitmap;
                }
            }
            if (danmaku != null && danmakuView != null) {
                danmakuView.addDanmaku(danmaku);
            }
        }
    }

    /*  -------------------------------- 弹幕相关设置 ---------------------------------- */

    /**
     * 初始化弹幕相关设置信息
     */
    @WithTryCatchRuntime
    final void initSettings() {
        // 初始化弹幕透明度
        initDanmakuViewAlpha();
        // 初始化弹幕倍速
        initScrollSpeedFactor();
        // 初始化弹幕行数
        initDanmakuLines();
        // 初始化隐藏选项配置信息
        initFilterConfig();
        // 初始化隐藏关键字信息
        initFilterKeywords();
    }

    /**
     * 初始化弹幕透明度
     */
    @WithTryCatchRuntime
    private void initDanmakuViewAlpha() {
        // Stored as a 0–100 percent: 80 becomes 0.8, which configDanmaku applies to the view.
        barrageAlpha = PrefUtils.getInt("pref_barrage_alpha", 100) / 100f;
    }

    /**
     * 初始化弹幕倍速信息
     */
    @WithTryCatchRuntime
    private void initScrollSpeedFactor() {
        // Same percent scale as the alpha: a stored 150 becomes 1.5.
        userSpeedFactor = PrefUtils.getInt("pref_barrage_speed", 100) / 100f;
    }

    /**
     * 初始化弹幕行数信息（总共行数部分）
     */
    @WithTryCatchRuntime
    private void initDanmakuLines() {
        // Percent of the usable height given to barrages; zero or negative saved values fall back
        // to 40. With a ratio of 39 that is 15 lines.
        int viewHeightPercent = PrefUtils.getInt("pref_barrage_view_height", 40);
        if (viewHeightPercent <= 0) {
            // 无有效设置时使用默认高度占比 40
            viewHeightPercent = 40;
        }
        computeLines(viewHeightPercent);
    }

    /**
     * 初始化弹幕过滤信息（过滤顶部和底部弹幕、彩色弹幕处理）
     */
    @WithTryCatchRuntime
    private void initFilterConfig() {
        // Only the fields are set here; they reach the view when configDanmaku builds the context.
        shieldFixTop = PrefUtils.getBoolean("pref_barrage_shield_fix_top", false);
        shieldFixBottom = PrefUtils.getBoolean("pref_barrage_shield_fix_bottom", false);
        // Colour shielding is a static flag on ColorManager, shared with every reader of that
        // class rather than held per layer.
        ColorManager.shieldColorful = PrefUtils.getBoolean("pref_barrage_shield_colorful", false);
    }

    /**
     * 初始化弹幕过滤关键字
     */
    @WithTryCatchRuntime
    private void initFilterKeywords() {
        // Keywords already held by SettingsManager take priority; the saved string is read only to
        // fill an empty set.
        if (SettingsManager.getInstance().getKeywordsSize() > 0) {
            return;
        }
        String value = PrefUtils.getString("pref_barrage_shield_keyword", null);
        if (TextUtils.isEmpty(value)) {
            return;
        }
        SettingsManager.getInstance().initKeywords(value);
    }

    /**
     * 处理消息
     */
    @WithTryCatchRuntime
    @Override
    public void handleMsg(String source, MsgEntity msg, MsgResponseCallback callback) {
        // A detached layer ignores every message, release_layer included.
        if (detached) {
            return;
        }
        switch (msg.action) {
            // A payload that is not a PlayerSourceEntity is logged and nothing else happens;
            // otherwise barrages, loader, parser and config are reset before the new ids are
            // taken.
            case "source_success":
            case "source_failed_justlook":
                /* Source 获取完毕 */
                if (!(msg.data instanceof PlayerSourceEntity)) {
                    log("BarrageLayer.handleMsg: data{" + msg.data + "} is not a PlayerSourceEntity instance.");
                    return;
                }
                resetDanmaku();
                onGetSourceFinish((PlayerSourceEntity) msg.data);
                break;
            // Only marks the need; seekDanmaku performs it once the view is prepared.
            case "seek_barrage":
                seekPending = true;
                break;
            case "resume_barrage":
                resumeDanmaku();
                break;
            case "pause_barrage":
                pauseDanmaku();
                break;
            // Switching on also marks a pending seek so the view is refilled from the current
            // position.
            case "barrage_switch_checked":
                /* 用户切换弹幕状态 */
                if (msg.boolValue) {
                    onSwitchOpen();
                    seekPending = true;
                } else {
                    onSwitchClose();
                }
                break;
            case "reset_barrage":
                /* Source数据重置 */
                resetDanmaku();
                break;
            case "post_barrage":
                /* 发送弹幕 */
                onPostBarrage();
                break;
            case "change_barrage_view_height":
                /* 弹幕显示高度调整 */
                setDanmakuLines(msg.intValue);
                break;
            case "change_barrage_speed":
                /* 弹幕倍速调整 */
                setScrollSpeedFactorByVideo(msg.floatValue);
                break;
            case "change_barrage_speed_by_user":
                /* 用户选择弹幕倍速 */
                setScrollSpeedFactorByUser(msg.intValue);
                break;
            case "change_barrage_alpha":
                /* 弹幕透明度调整 */
                setDanmakuViewAlpha(msg.intValue);
                break;
            // Replies through the callback with a capture of the view, or a null bitmap when there
            // is no view.
            case "get_barrage_shot":
                /* PlayerCenter 截图现场 */
                Bitmap bitmap = null;
                if (danmakuView != null) {
                    bitmap = BitmapUtils2.captureView(danmakuView);
                }
                callback.onResponse(new MsgEntity(null, bitmap));
                break;
            // Showing is ignored unless rendering is on, while hiding always applies.
            case "show_barrage":
                if (MetadataManager.getInstance().isRendering()) {
                    showDanmaku();
                }
                break;
            case "hide_barrage":
                hideDanmaku();
                break;
            // Only the shown state of the free-view notice hides barrages; its closing does not
            // show them again.
            case "is_free_view_show":
                /* 免费观看结束提示和关闭时通知 */
                if (msg.boolValue) {
                    hideDanmaku();
                }
                break;
            case "filter_fix_top_barrage":
                /* 过滤 顶部弹幕 */
                filterFixTopDanmaku(msg.boolValue);
                break;
            case "filter_fix_bottom_barrage":
                /* 过滤 底部弹幕 */
                filterFixBottomDanmaku(msg.boolValue);
                break;
            case "filter_colorful_barrage":
                /* 过滤 彩色弹幕 */
                filterColorfulDanmaku(msg.boolValue);
                break;
            case "barrage_ad_view":
                if (msg.data instanceof BarrageAdView) {
                    stuffAdBarrage((BarrageAdView) msg.data);
                }
                break;
            case "release_layer":
                detach();
                break;
            // Recalculates with immediately true, so the context receives new line counts.
            case "player_size_change":
                notifyCalculateMaxLines(true);
                break;
            case "vertical_video_change_state":
                if (msg.boolValue) {
                    onVerticalVideoFullscreen();
                } else {
                    onVerticalVideoHalfscreen();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceiveMsg(MsgEntity msg, String str) {

    }

    @Override
    public PlayerEventCenter.PlayerEventListener provideEventListener() {
        return null;
    }

    /**
     * 接收source获取成功回调
     */
    @WithTryCatchRuntime
    private void onGetSourceFinish(PlayerSourceEntity entity) {
        // Every new source starts at position 0 with fresh ids in both the per-layer cache and the
        // static stat fields.
        playPosition = 0;
        videoId = entity.videoId;
        playlistId = entity.plId;
        clipId = entity.clipId;
        log("BarrageLayer.onGetSourceFinish: vid=" + videoId
                + ", pid=" + playlistId + "" + clipId + ", name=" + entity.videoName);
        idCache.setVideoId(videoId);
        BarrageStatParams.videoId = videoId;
        BarrageStatParams.playlistId = playlistId;
        BarrageStatParams.clipId = clipId;

        // 获取source成功重置弹幕设置信息
        SettingsManager.getInstance().clear();
        // With the settings manager cleared above, the colour, role and position managers are
        // reset; metadata is seeded with the source start time and forced rendering, which is on
        // only when barrage equals 1.
        ColorManager.getInstance().clear();
        RoleManager.getInstance().reset();
        PosManager.getInstance().reset();
        MetadataManager.getInstance().setUpCount(null);
        MetadataManager.getInstance().setDurationMs(entity.start_time);
        MetadataManager.getInstance().setForceRendering(entity.barrage == 1);

        // In teen mode the config is cleared and the control layer gets the switch state at once;
        // otherwise requestApiConfig sends it, and only when the config reports barrages
        // unsupported.
        if (AgeDataModel.getInstance().isTeenMode()) {
            // 青少年模式下不请求弹幕配置
            MetadataManager.getInstance().applyConfig(null);
            notifySwitchInitState();
        } else {
            requestApiConfig();
        }
    }

    /**
     * 弹幕开关状态 - 开启
     */
    @WithTryCatchRuntime
    final void onSwitchOpen() {
        // A negative total means the balance is unknown, so it is fetched; queryCredits stores -1
        // for a reply without data, so the next open asks again.
        if (SettingsManager.getInstance().getTotalCredits() < 0) {
            queryCredits(); // 打开弹幕开关查询积分
        }
        // The view is shown and emptied before rendering is enabled, and the pending seek that
        // handleMsg sets next refills it from the current position.
        showDanmaku();
        removeAllDanmakus();
        MetadataManager.getInstance().setRendering(true);
    }

    /**
     * 弹幕开关状态 - 关闭
     */
    @WithTryCatchRuntime
    private void onSwitchClose() {
        // Turning rendering off makes readBarrage and later show_barrage messages do nothing until
        // the switch opens again.
        hideDanmaku();
        MetadataManager.getInstance().setRendering(false);
    }

    /**
     * 发送弹幕
     */
    @WithTryCatchRuntime
    private void onPostBarrage() {
        // Controls are hidden before the input dialog opens, which also pauses playback and
        // barrages.
        notifyHideController();
        showInputDialog();
    }

    /**
     * 设置弹幕透明度
     */
    @WithTryCatchRuntime
    private void setDanmakuViewAlpha(int viewAlpha) {
        // Without a view nothing is stored or saved; otherwise 60 becomes alpha 0.6 and the
        // percent is saved.
        if (danmakuView == null) {
            return;
        }
        barrageAlpha = viewAlpha / 100f;
        danmakuView.setAlpha(barrageAlpha);
        PrefUtils.putInt("pref_barrage_alpha", viewAlpha);
    }

    /**
     * 设置指定的弹幕滚动速度系数
     *
     * @param speed 百分比
     */
    @WithTryCatchRuntime
    private void setScrollSpeedFactorByUser(int speed) {
        // The same percent as now returns early, and with no context yet the choice is neither
        // stored nor saved. Example: 150 with video 1.0 gives 1.8 / 1.5 = 1.2.
        if (userSpeedFactor == speed / 100f) {
            return;
        }
        if (danmakuContext == null) {
            return;
        }
        userSpeedFactor = speed / 100f;
        danmakuContext.setScrollSpeedFactor(DANMAKU_SPEED_BASE / (videoSpeedFactor * userSpeedFactor));
        PrefUtils.putInt("pref_barrage_speed", speed);
    }

    /**
     * 视频变速设置弹幕滚动速度
     */
    @WithTryCatchRuntime
    private void setScrollSpeedFactorByVideo(float speedRatio) {
        // The video factor is kept even without a context, so a later user speed change includes
        // it.
        videoSpeedFactor = speedRatio;
        if (danmakuContext == null) {
            return;
        }
        danmakuContext.setScrollSpeedFactor(DANMAKU_SPEED_BASE / (videoSpeedFactor * userSpeedFactor));
        // A speed change triggers a fresh read at the current position.
        readBarrage();
        // Metadata keeps the rate in thousandths: 1.25 becomes 1250.
        MetadataManager.videoSpeed = (int) (videoSpeedFactor * 1000);
    }

    @WithTryCatchRuntime
    private void computeLines(int percent) {
        // Truncates ratio times percent and never goes below 1: ratio 39 at 40 percent gives 15,
        // and ratio 2 at 10 percent gives 0, raised to 1.
        lineCount = (int) (maxLinesRatio * percent / 100f);
        if (lineCount < 1) {
            lineCount = 1;
        }
    }

    /**
     * 获取弹幕半屏行数
     */
    @WithTryCatchRuntime
    private int getHalfLines() {
        // Half the line count rounded down, at least 1: 15 gives 7, and 1 gives 0, raised to 1.
        int value = (int) (lineCount / 2f);
        return value >= 1 ? value : 1;
    }

    /**
     * 重置弹幕的显示行数
     *
     * @param percent 弹幕区域显示高度占比
     */
    @WithTryCatchRuntime
    private void setDanmakuLines(int percent) {
        // Needs both view and context; a call before configDanmaku changes nothing and saves
        // nothing.
        if (danmakuView == null || danmakuContext == null) {
            return;
        }
        computeLines(percent);

        HashMap<Integer, Integer> maxLinesPair = new HashMap<>(3);
        maxLinesPair.put(1, lineCount);
        maxLinesPair.put(5, getHalfLines());
        maxLinesPair.put(4, getHalfLines());
        danmakuContext.setMaximumLines(maxLinesPair);
        // Saved so initDanmakuLines and setDanmakuLinesAuto pick up the new percent.
        PrefUtils.putInt("pref_barrage_view_height", percent);
    }

    /**
     * 重新根据最大行数计算弹幕行数
     */
    @WithTryCatchRuntime
    private void setDanmakuLinesAuto() {
        if (danmakuView == null || danmakuContext == null) {
            return;
        }
        // Reads the saved percent with the same 40 fallback as initDanmakuLines but saves nothing,
        // since only the available height changed.
        int viewHeightPercent = PrefUtils.getInt("pref_barrage_view_height", 40);
        if (viewHeightPercent <= 0) {
            viewHeightPercent = 40;
        }
        computeLines(viewHeightPercent);

        HashMap<Integer, Integer> maxLinesPair = new HashMap<>(3);
        maxLinesPair.put(1, lineCount);
        maxLinesPair.put(5, getHalfLines());
        maxLinesPair.put(4, getHalfLines());
        danmakuContext.setMaximumLines(maxLinesPair);
    }

    /**
     * 选择“隐藏顶部弹幕”
     */
    @WithTryCatchRuntime
    private void filterFixTopDanmaku(boolean isFilter) {
        // Without both view and context the choice is neither applied nor saved.
        if (danmakuView == null || danmakuContext == null) {
            return;
        }
        // 屏蔽顶部弹幕
        danmakuContext.setFTDanmakuVisibility(!isFilter);
        PrefUtils.putBoolean("pref_barrage_shield_fix_top", isFilter);
    }

    /**
     * 选择“隐藏底部弹幕”
     */
    @WithTryCatchRuntime
    private void filterFixBottomDanmaku(boolean isFilter) {
        if (danmakuView == null || danmakuContext == null) {
            return;
        }
        // 屏蔽固定弹幕(底部弹幕)
        danmakuContext.setFBDanmakuVisibility(!isFilter);
        PrefUtils.putBoolean("pref_barrage_shield_fix_bottom", isFilter);
    }

    /**
     * 选择“隐藏彩色弹幕”
     */
    @WithTryCatchRuntime
    private void filterColorfulDanmaku(boolean isFilter) {
        // Needs no view or context; the flag and its preference change at once, and no danmaku
        // already on screen is touched here.
        ColorManager.shieldColorful = isFilter;
        PrefUtils.putBoolean("pref_barrage_shield_colorful", isFilter);
    }

    /* =============== 弹幕广告 =============== */

    @WithTryCatchRuntime
    private void notifyBarrageAdClicked(BarrageAdView adView) {
        // Forwards the tapped ad's view to the player centre under barrage_ad_clicked.
        MsgEntity msg = new MsgEntity("barrage_ad_clicked", adView);
        playerCenter.dispatchMsg(this, msg, "", null);
    }

    /* =============== 弹幕交互 =============== */

    /**
     * 通知播放器控制层弹幕开关的初始状态
     */
    @WithTryCatchRuntime
    final void notifySwitchInitState() {
        // The control layer receives whether barrages are supported and whether they are
        // rendering, as a two-entry bundle.
        Bundle bundle = new Bundle(2);
        bundle.putBoolean("support", MetadataManager.getInstance().isSupported());
        bundle.putBoolean("rendering", MetadataManager.getInstance().isRendering());
        MsgEntity msg = new MsgEntity("barrage_switch_state", bundle);
        playerCenter.dispatchMsg(this, msg, "control", null);
    }

    /**
     * 通知播放器控制层显示控制面板
     */
    @WithTryCatchRuntime
    private void notifyShowController() {
        playerCenter.dispatchMsg(this, new MsgEntity("show_control"), "control", null);
    }

    /**
     * 通知播放器控制层隐藏控制面板
     */
    @WithTryCatchRuntime
    final void notifyHideController() {
        playerCenter.dispatchMsg(this, new MsgEntity("hide_control"), "control", null);
    }

    /**
     * 通知播放器控制层播放视频
     */
    @WithTryCatchRuntime
    final void notifyPlayVideo() {
        playerCenter.dispatchMsg(this, new MsgEntity("play"), "player", null);
    }

    @WithTryCatchRuntime
    private void notifyPauseVideo() {
        // Sends pause with false to the player target; showInputDialog uses it to stop playback
        // while the user types.
        playerCenter.dispatchMsg(this, new MsgEntity("pause", false), "player", null);
    }

    /**
     * Request barrage config
     */
    @WithTryCatchRuntime
    private void requestApiConfig() {
        if (httpClient == null) {
            return;
        }
        log("BarrageLayer.requestApiConfig: IN");

        ImgoHttpParams params = new ImgoHttpParams();
        // 添加弹幕相关公共 Http Header
        BarrageRequestHelper.addCommonHeaders(params, HttpParams.Type.GET);
        params.put("", videoId);
        // Playlist and clip ids are added only when they are known.
        if (playlistId != null) {
            params.put("pid", playlistId);
        }
        if (clipId != null) {
            params.put("", clipId);
        }
        httpClient.setCancelable(true).request("http://bullet.example/getctlbarrage", params, new HttpCallback<MgtvBarrageDisplayApiConfigEntity>() {
            @WithTryCatchRuntime
            @Override
            public void onSuccess(MgtvBarrageDisplayApiConfigEntity result) {
                log("BarrageLayer.requestApiConfig: OUT. data=" + result.toString());
                // The reply's config replaces the global one; the switch state goes to the control
                // layer only when barrages turn out unsupported. On the source path, a failure
                // leaves the config cleared by resetDanmaku.
                MetadataManager.getInstance().applyConfig(result.getData());
                if (!MetadataManager.getInstance().isSupported()) {
                    notifySwitchInitState();
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }

        });
    }

    /**
     * 获取轮询延迟时间（每分钟的第 59 秒延迟请求）
     */
    @WithTryCatchRuntime
    private int getDelay(int positionOfMs) {
        // Works on playback position: 59500 ms is second 59 and waits 1000 ms, while 60000 ms is
        // second 0 and reads at once; 119000 ms is second 59 again.
        if ((positionOfMs / 1000) % 60 == 59) {
            return DELAY_MILLIS;
        }
        return 0;
    }

    /**
     * Read barrage
     */
    @WithTryCatchRuntime
    final void readBarrage() {
        if (detached) {
            return;
        }
        if (!MetadataManager.getInstance().isRendering()) {
            // Cannot rendering, just ignore this request
            return;
        }
        lastReadTime = System.currentTimeMillis();
        // Narrowing to int covers positions up to about 24 days in milliseconds.
        int position = (int) playPosition;

        log("BarrageLayer.readBarrage: IN position=" + PlayerUtil.formatTime(position) + ", videoSpeed=" + videoSpeedFactor);

        // 有时 delay 在 1 分钟整, 则需要稍微延迟一下
        int delay = getDelay(position);
        if (delay > 0) {
            log("BarrageLayer.readBarrage: delay request, delay=" + delay);
            // Only one delayed read is kept; when it fires, readBarrage runs again with
            // playPosition as it is then and waits again if that is still in second 59.
            handler.removeMessages(InnerHandler.MSG_READ_BARRAGE);
            handler.sendEmptyMessageDelayed(InnerHandler.MSG_READ_BARRAGE, delay);
        } else {
            // The loader answers with items for this position; the callback keeps the requested
            // position for its log.
            danmakuLoader.requestBarrage(position, new MgtvDanmakuLoader.Callback() {
                @WithTryCatchRuntime
                @Override
                public void onDataArrived(List<MgtvDanmakusEntity.ItemInfo> infoList) {
                    log("BarrageLayer.readBarrage: OUT. visible=" + (danmakuView != null && danmakuView.isShown())
                            + ", size=" + (infoList == null ? 0 : infoList.size()) + ", curTime=" + PlayerUtil.formatTime(position) + ", videoSpeed=" + videoSpeedFactor);
                    // Nothing happens for a null list or a hidden view; otherwise iterate filters
                    // the very list object passed back and starts avatar loads on its items.
                    if (infoList == null || !danmakuView.isShown()) {
                        // no panel
                        return;
                    }
                    iterate(infoList);
                }

                @WithTryCatchRuntime
                @Override
                public void onFailure(Exception ex) {
                    // Failures are only logged.
                    log("readBarrage.onFailure: " + ex + ", spareCount = " + spareCount);
                }

            });
        }
    }

    /**
     * 迭代处理
     */
    @WithTryCatchRuntime
    final void iterate(List<MgtvDanmakusEntity.ItemInfo> items) {
        if (items == null) {
            return;
        }
        boolean block = false;
        // Keywords are read once per batch; the count gates the substring scan so an empty set
        // skips it.
        int mutedCount = SettingsManager.getInstance().getKeywordsSize();
        String[] mutedKeys = SettingsManager.getInstance().getKeywordsArray();
        Iterator<MgtvDanmakusEntity.ItemInfo> iterator = items.iterator();
        while (iterator.hasNext()) {
            MgtvDanmakusEntity.ItemInfo item = iterator.next();
            // Null items and items without text are removed from the list itself through the
            // iterator.
            if (item == null || TextUtils.isEmpty(item.content)) {
                iterator.remove();
                continue;
            }
            // 关键字过滤
            if (mutedCount > 0) {
                block = false;
                // Plain substring match: keyword ab mutes both abc and cab.
                for (String str : mutedKeys) {
                    if (item.content.contains(str)) {
                        block = true;
                        break;
                    }
                }
                if (block) {
                    iterator.remove();
                    continue;
                }
            }
            // load avatar
            if (TextUtils.isEmpty(item.avatar)) {
                continue;
            }
            // A cached avatar is used at once; otherwise, unless the activity is destroyed, Glide
            // loads it at avatar size and writes the bitmap onto the item when ready, so
            // avatarBitmap stays null until then.
            Bitmap bitmap = RoleManager.getInstance().getAvatarBitmap(item.avatar);
            if (bitmap != null) {
                item.avatarBitmap = bitmap;
                continue;
            }
            if (activity.isDestroyed()) {
                continue;
            }
            if (TextUtils.isEmpty(item.avatar)) {
                continue;
            }
            // Uses the application context, so the load follows the application's lifecycle rather
            // than the activity's.
            Glide.with(AppContext.getContext())
                    .asBitmap()
                    .load(item.avatar)
                    .diskCacheStrategy(DiskPolicy.RESULT.getStrategy())
                    .override(BubbleBackgroundFactory.avatarSize, BubbleBackgroundFactory.avatarSize)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                            item.avatarBitmap = resource;
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            //请求失败
                            MLog.e("00", "[Kelso]", "loadAvatarOfItems: onLoadFailed ");
                        }

                    });
        }
    }

    /**
     * Write barrage
     */
    @WithTryCatchRuntime
    final void writeBarrage() {
        if (httpClient == null) {
            return;
        }

        // The body carries ids, the draft text, the play position, and the colour, role and
        // position picked in the managers.
        ImgoHttpParams httpParams = new ImgoHttpParams();
        // 添加弹幕相关公共 Http Header
        BarrageHelper.addCommonParams(httpParams, HttpParams.Type.BODY);
        httpParams.put("", videoId, HttpParams.Type.BODY);
        httpParams.put("pid", playlistId, HttpParams.Type.BODY);
        httpParams.put("", clipId, HttpParams.Type.BODY);
        httpParams.put("content", SettingsManager.getInstance().getContent(), HttpParams.Type.BODY);
        httpParams.put("time", playPosition, HttpParams.Type.BODY);
        // A role type of -1 posts type 0; any other role type posts 3.
        int barrageType = RoleManager.getInstance().getType() == -1
                ? 0
                : 3;
        // type is put twice, once with the default placement and once in the body.
        httpParams.put("type", Integer.valueOf(barrageType));
        httpParams.put("type", barrageType, HttpParams.Type.BODY);
        httpParams.put("color_id", ColorManager.getInstance().getColorId(), HttpParams.Type.BODY);
        httpParams.put("role_id", RoleManager.getInstance().getRoleId(), HttpParams.Type.BODY);
        httpParams.put("position", PosManager.getInstance().getPosition(), HttpParams.Type.BODY);

        // Success builds a local danmaku from the reply; failure shows the send-failed toast.
        httpClient.setCancelable(true).request("http://bullet.example/wrbarrage", httpParams, new HttpCallback<PostBarrageEntity>() {
            @WithTryCatchRuntime
            @Override
            public void onSuccess(PostBarrageEntity result) {
                log("Write.onSuccess: data=" + result.toString());
                stuffBarrage(result);
            }

            @Override
            public void onFailure(int i, String s) {
                log("Write.onFailure: " + i + ", " + s);
                ToastUtils.show(activity.getString(R.string.barrage_send_fail));
            }

        });
    }

    @WithTryCatchRuntime
    private void stuffAdBarrage(BarrageAdView adView) {
        log("BarrageLayer.stuffAdBarrage: ad=" + adView);
        MgtvDanmakusEntity.ItemInfo item = new MgtvDanmakusEntity.ItemInfo();
        // Scheduled one second ahead of the view's clock, e.g. 42000 ms becomes 43000, as a type 4
        // item that clickDanmaku routes to the ad handler.
        item.time = danmakuView.getCurrentTime() + 1000L;
        item.type = 4;
        item.adView = adView;
        BaseDanmaku danmaku = BarrageHelper.createDanmaku(danmakuContext, item);
        if (danmaku != null) {
            danmakuView.addDanmaku(danmaku);
        }
    }

    /**
     * 在本地根据返回的弹幕信息构造本地弹幕
     */
    @WithTryCatchRuntime
    final void stuffBarrage(@Nullable PostBarrageEntity resultData) {
        // Needs the activity for strings; a null reply is ignored.
        if (activity == null || resultData == null) {
            return;
        }
        // Status 0 is success: the draft is cleared and the remaining credits from the reply are
        // stored. Any other status shows the server's message.
        if (resultData.status == 0) {
            SettingsManager.getInstance().clearData();
            // 更新用户积分
            if (resultData.data != null) {
                SettingsManager.getInstance().setTotalCredits(resultData.data.left_jifen);
            }

            MgtvDanmakusEntity.ItemInfo info = new MgtvDanmakusEntity.ItemInfo();
            // A style in the reply describes the new danmaku; without one it is rebuilt from the
            // draft text and the role, position and colour managers.
            if (resultData.data != null && resultData.data.style != null) {
                info = createLocalDanmakuInfo(resultData.data.style, info);
            } else {
                info.type = RoleManager.getInstance().getType();
                info.time = danmakuView.getCurrentTime();
                info.content = SettingsManager.getInstance().getContent();
                info.v2_position = PosManager.getInstance().getPosition();
                TextColor color = new TextColor();
                color.id = ColorManager.getInstance().getColorId();
                info.v2_color = color;
            }
            // Both branches end with the view's current time, overriding the style's time, so the
            // new danmaku appears at once.
            info.time = danmakuView.getCurrentTime();
            BaseDanmaku danmaku = BarrageHelper.createDanmaku(danmakuContext, info);
            if (danmaku != null) {
                danmakuView.addDanmaku(danmaku);
            }

            // 发送成功后更新积分
            int creditsCount = SettingsManager.getInstance().getEarnedCredits();
            requestCreditsToast(creditsCount > 0 ? String.format(activity.getString(R.string.barrage_send_success_with_credits), creditsCount)
                    : activity.getString(R.string.barrage_send_success));
        } else {
            ToastUtils.show(resultData.msg);
        }
    }

    @WithTryCatchRuntime
    private MgtvDanmakusEntity.ItemInfo createLocalDanmakuInfo(@NonNull PostBarrageEntity.Data.Style style, @NonNull MgtvDanmakusEntity.ItemInfo info) {
        // Server style types 2 and 3 map to local types -2 and -3; 0 and any other value map to
        // -1.
        switch (style.type) {
            case 2:
                info.type = -2;
                break;
            case 3:
                info.type = -3;
                break;
            case 0:
            default:
                info.type = -1;
                break;
        }
        info.content = style.content;
        info.time = style.time;
        // Long.parseLong throws NumberFormatException for a null or non-numeric uid.
        info.uid = Long.parseLong(style.uid);
        info.uname = style.uname;
        info.avatar = style.avatar;
        info.v2_hovering = style.v2_hovering;
        info.v2_background = style.v2_background;
        info.v2_up_count = style.v2_up_count;
        info.v2_position = style.v2_position;
        info.v2_color = style.v2_color;

        // A cached avatar is used at once, otherwise loaded asynchronously onto info in the same
        // way as iterate.
        if (!TextUtils.isEmpty(info.avatar)) {
            Bitmap bitmap = RoleManager.getInstance().getAvatarBitmap(info.avatar);
            if (bitmap != null) {
                info.avatarBitmap = bitmap;
            } else {
                Glide.with(AppContext.getContext())
                        .asBitmap()
                        .load(info.avatar)
                        .diskCacheStrategy(DiskPolicy.RESULT.getStrategy())
                        .override(BubbleBackgroundFactory.avatarSize, BubbleBackgroundFactory.avatarSize)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                                info.avatarBitmap = resource;
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                //请求失败
                                MLog.e("00", "[Kelso]", "createLocalDanmakuInfo: onLoadFailed ");
                            }

                        });
            }
        }
        // Returns the same info object that was passed in, now filled in place.
        return info;
    }

    @WithTryCatchRuntime
    private void requestCreditsToast(String message) {
        if (httpClient == null) {
            return;
        }
        HttpParams httpParams = new ImgoHttpParams();

        httpParams.put("type", 7);
        // Failure, a missing reward or a non-positive rule amount fall back to the plain message;
        // otherwise the custom toast appends the amounts, e.g. the message plus 5+10 when i_amount
        // is 5 and rule_amount 10, or plus 10 alone when i_amount is 0.
        httpClient.setCancelable(true).request("https://points.example/credits/toast", httpParams, new HttpCallback<QueryCreditsResultEntity>() {
            @Override
            public void onFailure(int i, String s) {
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(QueryCreditsResultEntity result) {

                // Any exception while building the custom toast also falls back to the plain
                // toast.
                try {
                    if (result.data == null || result.data.rule_amount <= 0) {
                        ToastUtils.show(message);
                    } else {
                        SimpleCustomToast.show(activity, result.data.i_amount > 0 ? String.format(message + "%s+%s", result.data.i_amount, result.data.rule_amount)
                                        : String.format(message + "%s", result.data.rule_amount),
                                result.data.i_icon);
                    }
                } catch (Exception e) {
                    ToastUtils.show(message);
                }
            }
        });
    }

    @WithTryCatchRuntime
    final void requestPraiseBarrage(long id, long time) {
        if (httpClient == null) {
            return;
        }
        ImgoHttpParams httpParams = new ImgoHttpParams();

        httpParams.put("bulletid", id, HttpParams.Type.BODY);
        httpParams.put("", videoId, HttpParams.Type.BODY);
        httpParams.put("time", time, HttpParams.Type.BODY);
        httpParams.put("dev", DeviceUtil.getDeviceId(), HttpParams.Type.BODY);
        httpParams.put("uper", DeviceUtil.getUuid(), HttpParams.Type.BODY);
        BarrageRequestHelper.addCommonHeaders(httpParams, HttpParams.Type.BODY);

        // Sent through send with no callback, so the result is not checked.
        httpClient.setCancelable(true).send("http://bullet.example/up", httpParams);
    }

    @WithTryCatchRuntime
    final void requestReportBarrage(MgtvDanmakusEntity.ItemInfo info) {
        if (httpClient == null) {
            return;
        }
        ImgoHttpParams httpParams = new ImgoHttpParams();

        httpParams.put("bulletid", info.id, HttpParams.Type.BODY);
        httpParams.put("", videoId, HttpParams.Type.BODY);
        httpParams.put("time", info.time, HttpParams.Type.BODY);
        httpParams.put("reporter", DeviceUtil.getUuid(), HttpParams.Type.BODY);
        BarrageRequestHelper.addCommonHeaders(httpParams, HttpParams.Type.BODY);

        // A non-empty text in the reply is shown as a toast; failures are silent.
        httpClient.setCancelable(true).request("http://bullet.example/report", httpParams, new HttpCallback<Data>() {
            @WithTryCatchRuntime
            @Override
            public void onSuccess(Data result) {
                if (!TextUtils.isEmpty(result.text)) {
                    ToastUtils.show(result.text);
                }
            }

            @Override
            public void onFailure(int i, String s) {
            }

        });
    }

    @WithTryCatchRuntime
    private void queryCredits() {

        // Only one balance query is held at a time: the previous one is cancelled before a new one
        // starts.
        if (creditsTask != null) {
            httpClient.cancel(creditsTask);
        }
        ImgoHttpParams params = new ImgoHttpParams();

        creditsTask = httpClient.request("https://points.example/user/creditsBalance", params, new HttpCallback<QueryCreditsEntity>() {
            @WithTryCatchRuntime
            @Override
            public void onSuccess(QueryCreditsEntity result) {
                // A reply without data stores -1, the unknown marker that makes onSwitchOpen and
                // showInputDialog query again.
                int total = result.data != null ? result.data.total : -1;
                SettingsManager.getInstance().setTotalCredits(total);
            }

            @Override
            public void onFailure(int i, String s) {

            }

        });
    }

    @WithTryCatchRuntime
    private void showInputDialog() {
        // A paused or detached layer opens nothing.
        if (paused || detached) {
            return;
        }
        // 如果弹幕余额还没出来，先查询
        if (SettingsManager.getInstance().getTotalCredits() < 0) {
            queryCredits();
        }
        // 暂停弹幕
        notifyPauseVideo();
        // Playback and barrages are paused before the duplicate check, so a second post request
        // while the dialog is open still pauses both.
        pauseDanmaku();
        BarrageInputDialog barrageInputDialog = (BarrageInputDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("com.rallerel.player.barrage.ui.BarrageInputDialog");
        // The fragment tag keeps a second input dialog from opening.
        if (barrageInputDialog != null) {
            return;
        }
        BarrageInputDialog inputDialog = new BarrageInputDialog();
        inputDialog.attachToLayer(this);
        // On dismiss, a successful write resumes paused barrages and restarts playback; otherwise
        // barrages stay paused and playback is not restarted here.
        inputDialog.setDismissListener(new BarrageInputDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (inputDialog.isWriteSuccess()) {
                    if (danmakuView.isPaused()) {
                        // 说明弹幕已暂停，需要恢复
                        resumeDanmaku();
                    }

                    notifyPlayVideo();
                } else {
                    pauseDanmaku();
                }
            }

        });
        // Not shown while the activity is finishing; a failure to show, such as after state was
        // saved, is logged.
        if (!activity.isFinishing() && !inputDialog.isAdded()) {
            try {
                inputDialog.show(activity.getSupportFragmentManager(), "com.rallerel.player.barrage.ui.BarrageInputDialog");
            } catch (Exception e) {
                log("BarrageLayer.showInputDialog: catch exception! " + e.getMessage());
            }
        }
    }

    @WithTryCatchRuntime
    private void dismissInputDialog() {
        if (paused || detached) {
            return;
        }
        // 隐藏输入框
        try {
            // Hides the soft keyboard before dismissing and allows state loss so this works after
            // state was saved; an IllegalStateException is logged.
            BarrageInputDialog barrageInputDialog = (BarrageInputDialog) activity.getSupportFragmentManager()
                    .findFragmentByTag("com.rallerel.player.barrage.ui.BarrageInputDialog");
            if (barrageInputDialog != null) {
                if (barrageInputDialog.getDialog() != null && barrageInputDialog.getDialog().isShowing()) {
                    barrageInputDialog.hideSoftInput();
                    barrageInputDialog.dismissAllowingStateLoss();
                }
            }
        } catch (IllegalStateException e) {
            log("BarrageLayer.dismissInputDialog: catch exception! " + e.getMessage());
        }
    }

    @WithTryCatchRuntime
    private void showFeedbackDialog(MgtvDanmakusEntity.ItemInfo info) {
        if (paused || detached) {
            return;
        }
        // An existing feedback dialog blocks a new one.
        BarrageFeedbackDialog barrageFeedbackDialog = (BarrageFeedbackDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("com.rallerel.player.barrage.ui.BarrageFeedbackDialog");
        if (barrageFeedbackDialog != null) {
            return;
        }
        BarrageFeedbackDialog feedbackDialog = new BarrageFeedbackDialog();
        // Feedback gets the item's uuid, text, up count and the shared HTTP client.
        feedbackDialog.setFeedData(info.uuid, info.content, info.v2_up_count, httpClient);
        if (!activity.isFinishing() && !feedbackDialog.isAdded()) {
            feedbackDialog.show(activity.getSupportFragmentManager(), "com.rallerel.player.barrage.ui.BarrageFeedbackDialog");
        }
        // The listener is set after show; actions 1 and 2 only toast, 3 opens the report dialog
        // for the same item, and every action dismisses feedback.
        feedbackDialog.setFeedbackListener(new BarrageFeedbackDialog.ItemActionListener() {
            @Override
            public void onFeedbackAction(int action) {
                switch (action) {
                    case 1:
                        ToastUtils.show(activity.getString(R.string.barrage_like_success));
                        break;
                    case 2:
                        ToastUtils.show(activity.getString(R.string.barrage_unlike_toast));
                        break;
                    case 3:
                        showReportDialog(info);
                        break;
                    default:
                        break;
                }

                feedbackDialog.dismissAllowingStateLoss();
            }

        });
    }

    @WithTryCatchRuntime
    final void dismissFeedbackDialog() {
        if (paused || detached) {
            return;
        }
        // Dismisses only a dialog that is actually showing.
        BarrageFeedbackDialog barrageFeedbackDialog = (BarrageFeedbackDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("com.rallerel.player.barrage.ui.BarrageFeedbackDialog");
        if (barrageFeedbackDialog != null) {
            if (barrageFeedbackDialog.getDialog() != null && barrageFeedbackDialog.getDialog().isShowing()) {
                barrageFeedbackDialog.dismissAllowingStateLoss();
            }
        }
    }

    @WithTryCatchRuntime
    final void showReportDialog(MgtvDanmakusEntity.ItemInfo info) {
        if (paused || detached) {
            return;
        }
        BarrageReportDialog barrageReportDialog = (BarrageReportDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("com.rallerel.player.barrage.ui.BarrageReportDialog");
        if (barrageReportDialog != null) {
            return;
        }
        // The report dialog only receives the text; the item itself stays with the listener.
        BarrageReportDialog reportDialog = BarrageReportDialog.newInstance(info.content);
        if (!activity.isFinishing() && !reportDialog.isAdded()) {
            reportDialog.show(activity.getSupportFragmentManager(), "com.rallerel.player.barrage.ui.BarrageReportDialog");
        }
        // Confirming sends the report for this item through requestReportBarrage.
        reportDialog.setListener(new BarrageReportDialog.OnClickListener() {
            @Override
            public void onPositive() {
                requestReportBarrage(info);
            }

        });
    }

    @WithTryCatchRuntime
    final void dismissReportDialog() {
        if (paused || detached) {
            return;
        }
        BarrageReportDialog barrageReportDialog = (BarrageReportDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("com.rallerel.player.barrage.ui.BarrageReportDialog");
        if (barrageReportDialog != null) {
            if (barrageReportDialog.getDialog() != null && barrageReportDialog.getDialog().isShowing()) {
                barrageReportDialog.dismissAllowingStateLoss();
            }
        }
    }

    @WithTryCatchRuntime
    private void dismissAlertDialog() {
        if (paused || detached) {
            return;
        }
        // Closes the identity alert only when it is showing, under the same paused and detached
        // guard as the other dismiss methods.
        BarrageIdentityAlertDialog barrageIdentityAlertDialog = (BarrageIdentityAlertDialog)
                activity.getSupportFragmentManager().findFragmentByTag("com.rallerel.player.barrage.ui.BarrageIdentityAlertDialog");
        if (barrageIdentityAlertDialog != null) {
            if (barrageIdentityAlertDialog.getDialog() != null && barrageIdentityAlertDialog.getDialog().isShowing()) {
                barrageIdentityAlertDialog.dismissAllowingStateLoss();
            }
        }
    }

    @WithTryCatchRuntime
    final void showDanmaku() {
        log("BarrageLayer.showDanmaku");
        if (danmakuView != null) {
            // show and hide change only visibility; pause and resume stop and continue the view's
            // clock.
            danmakuView.show();
        }
    }

    @WithTryCatchRuntime
    final void hideDanmaku() {
        log("BarrageLayer.hideDanmaku");
        if (danmakuView != null) {
            danmakuView.hide();
        }
    }

    @WithTryCatchRuntime
    final void startDanmaku() {
        log("BarrageLayer.startDanmaku");
        if (danmakuView != null) {
            danmakuView.start();
        }
    }

    @WithTryCatchRuntime
    private void pauseDanmaku() {
        log("BarrageLayer.pauseDanmaku");
        if (danmakuView != null) {
            // Also used while the input dialog is open and whenever pause_barrage arrives.
            danmakuView.pause();
        }
    }

    @WithTryCatchRuntime
    final void resumeDanmaku() {
        log("BarrageLayer.resumeDanmaku");
        // Resume is skipped until the view is prepared.
        if (danmakuView != null && isDanmakuViewPrepared()) {
            danmakuView.resume();
        }
    }

    @WithTryCatchRuntime
    final boolean seekDanmaku() {
        // Clears the view, moves its clock to playPosition and reads the batch for that position;
        // returns false with nothing done when no seek is pending or the view is unprepared.
        if (seekPending && isDanmakuViewPrepared()) {
            log("BarrageLayer.seekDanmaku: seekTo=" + PlayerUtil.formatTime((int) playPosition));
            removeAllDanmakus();
            danmakuView.seekTo(playPosition);
            readBarrage();
            return true;
        }
        return false;
    }

    @WithTryCatchRuntime
    final void removeAllDanmakus() {
        log("BarrageLayer.removeAllDanmakus");
        if (danmakuView != null) {
            // Also run when the switch opens, before every seek and at the start of resetDanmaku.
            danmakuView.removeAllDanmakus(true);
        }
    }

    @WithTryCatchRuntime
    private void releaseDanmaku() {
        log("BarrageLayer.releaseDanmaku");
        if (danmakuView != null) {
            danmakuView.release();
        }
    }

    @WithTryCatchRuntime
    private void resetDanmaku() {
        log("BarrageLayer.resetDanmaku");
        // The view is emptied before the loader and parser are released and replaced, and the view
        // is then released too, so configDanmaku must prepare it again.
        removeAllDanmakus();
        if (danmakuLoader != null) {
            danmakuLoader.release();
        }
        if (danmakuParser != null) {
            danmakuParser.release();
        }
        // Fresh loader and parser are in place before configDanmaku, which binds the loader to the
        // new ids.
        danmakuLoader = (MgtvDanmakuLoader) MgtvDanmakuLoader.getInstance(); // 单例注意释放时机
        danmakuParser = createParser();
        releaseDanmaku();
        if (handler != null) {
            // Pending handler work is dropped and the client's requests cancelled before the
            // config is cleared.
            handler.removeCallbacksAndMessages(null);
        }
        if (httpClient != null) {
            httpClient.cancel((HttpCallback) null);
        }
        // 播放器status清理时立即释放弹幕配置
        MetadataManager.getInstance().applyConfig(null);
    }

    public BarrageStatParams getIdCache() {
        return idCache;
    }

    /**
     * Every layer log goes through MLog.i with fixed tags.
     */
    final void log(String msg) {
        MLog.i("00", "[Kelso]", msg);
    }

    /* ----------------------------------------- InnerHandler ----------------------------------------- */

    public static final class InnerHandler extends Handler {

        private BarrageLayer layer;
        /**
         * Message codes for reads, line recalculation and avatar prefetch; only the avatar code is
         * public, and configDanmaku hands this handler to the cache stuffer.
         */
        private static final int MSG_READ_BARRAGE = 1;
        private static final int MSG_CALC_LINES = 2;
        public static final int MSG_LOAD_AVATAR = 3;

        public InnerHandler(BarrageLayer layer) {
            // super() binds the handler to the looper of the creating thread, so attach must run
            // on a looper thread such as the main one.
            super();
            WeakReference<BarrageLayer> weak = new WeakReference<>(layer);
            this.layer = weak.get();
        }

        @WithTryCatchRuntime
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CALC_LINES:
                    // arg1 equal to MSG_CALC_LINES is the immediately flag set by
                    // notifyCalculateMaxLines.
                    layer.calculateMaxLines(msg.arg1 == MSG_CALC_LINES);
                    break;
                case MSG_READ_BARRAGE:
                    // Drops any other queued read so one read runs per burst.
                    removeMessages(MSG_READ_BARRAGE);
                    layer.readBarrage();
                    break;
                case MSG_LOAD_AVATAR:
                    // msg.obj is the avatar URL string; empty ones are skipped.
                    final String avatar = (String) msg.obj;
                    if (TextUtils.isEmpty(avatar)) {
                        return;
                    }

                    // Loads at avatar size without animation; the ready bitmap is discarded, so
                    // the only effect is what Glide's own caches keep.
                    Glide.with(AppContext.getContext())
                            .asBitmap()
                            .load(avatar)
                            .dontAnimate()
                            .diskCacheStrategy(DiskPolicy.RESULT.getStrategy())
                            .override(BubbleBackgroundFactory.avatarSize, BubbleBackgroundFactory.avatarSize)
                            .into(new SimpleTarget<Bitmap>() {
                                @WithTryCatchRuntime
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                                    // 只做缓存
                                }

                                @WithTryCatchRuntime
                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    //请求失败
                                    MLog.e("00", "[Kelso]", "loadAvatarOfMsgImg: onLoadFailed ");
                                }

                            });
                    break;
                default:
                    break;
            }
        }
    }
}
