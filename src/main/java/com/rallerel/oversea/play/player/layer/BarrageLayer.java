/*
 * Renders scrolling comments (danmaku) over a video player, posts the viewer's own comments, and
 * drives the comment feedback dialogs. attach inflates the view, subscribes three observers to the
 * shared player store, and asks the player for its view so frame timestamps can keep the comment
 * mask in sync. When an auth event arrives, resetDanmaku(true) clears old state and
 * onGetSourceFinish resets the shared managers, requests the mask index, and requests the API
 * config. applyApiConfig then builds the DanmakuContext, loader and parser. Each play tick feeds
 * the position to the loader, runs any pending seek and pushes buffered comments, while
 * readBarrage schedules periodic reads through InnerHandler; reading is gated on isBarrageAllowed.
 */
package com.rallerel.oversea.play.player.layer;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.nightmode.view.SkinnableTextView;
import com.rallerel.media.player.MgtvPlayerListener;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.play.barrage.datasrc.MgtvDanmakuLoader;
import com.rallerel.oversea.play.barrage.datasrc.MgtvDanmakuSource;
import com.rallerel.oversea.play.barrage.stuffer.MgMultiStyleCacheStuffer;
import com.rallerel.oversea.play.barrage.ui.BarrageFeedbackDialog;
import com.rallerel.oversea.play.barrage.ui.BarrageInputDialog;
import com.rallerel.oversea.play.barrage.ui.BarrageOldFeedbackDialog;
import com.rallerel.oversea.play.barrage.ui.special.AdDanmakuView;
import com.rallerel.oversea.play.barrage.ui.special.MaskDanmakuView;
import com.rallerel.oversea.play.barrage.ui.special.SuperStarDanmakuView;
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
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.DiskPolicy;
import com.cyvenor.task.http.HttpParams;

import ads.view.BarrageAdView;
import app.core.AppContext;
import app.base.device.DeviceUtil;
import app.util7.CollectionUtils;
import app.util.Logger2;
import app.util.ScreenUtils;
import app.util.SharedPrefs;
import com.rallerel.imgo.util.ToastUtils;
import app.event.EventCallback;
import app.event.EventDispatcher;
import app.event.EventDispatchers;
import app.event.EventFactory;
import crossbow.store.Store;
import crossbow.store.ValueObserver;
import app.login.LoginProvider;
import app.http.trace.HttpClient;
import app.play.barrage.DanmakuFilter;
import app.barrage.SpecialDanmakuManager;
import app.barrage.bridge3.BarrageHelper;
import app.barrage.bridge3.MaskManager;
import app.play.barrage.net.BarrageParams;
import app.play.barrage.style.DanmakuDimens;
import app.play.state.PlayTick;
import app.play.state.PlayerStatus;
import app.player.PlaybackEvent;
import app.player.PlayerConfigManager;
import app.player.R;
import app.player.bridge2.PlayEventReporter;
import app.player.barrage.parser.MgtvDanmakuParser;
import app.player.feedback.FeedbackConfig;
import app.player.feedback.FeedbackUrlBuilder;
import app.player.report.ops.PfcReporter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.AlphaValue;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * 弹幕层
 */
public class BarrageLayer extends BaseLayer {
    private static final String TAG = "BarrageLayer";
    /**
     * Numerator of the scroll speed factor, which is 1.8 / (videoSpeed * baseSpeed). At 2.0x
     * playback with a 100% user speed the factor is 0.9; at 1.0x with a 150% user speed it is 1.2.
     */
    private static final float BASE_SPEED = 1.8F;
    /**
     * Milliseconds that readBarrage waits when the position falls in the last second of a read
     * period.
     */
    private static final int DELAY_TIME = 2 * 1000;

    /**
     * Built in configDanmaku with the handler passed in, then installed as the context's cache
     * stuffer.
     */
    private MgMultiStyleCacheStuffer cacheStuffer;
    /**
     * Set only by ACTION_HIDE_BARRAGE and cleared by showDanmaku; hideDanmaku leaves it unchanged.
     * onResume re-shows comments only while this is false.
     */
    private boolean hidden;
    /**
     * Read from the store's KEY_IS_FULLSCREEN on each orientation change. It is half of the
     * isBarrageAllowed gate, and it blocks the feedback dialog on clicks.
     */
    private boolean fullscreen;
    /**
     * Written by the click callbacks through setSelectedDanmaku. Its tag's alpha is restored by
     * MSG_RESET_ALPHA, and showFeedbackDialog redraws it.
     */
    private BaseDanmaku selectedDanmaku;
    private Store dataStore;
    private PlayStartInfo startInfo;
    private MGVodPlayerView playerView;
    /**
     * Created in attach before notifyCalculateMaxLines runs, because that method posts through it
     * immediately.
     */
    private InnerHandler handler;
    private HttpClient httpClient;
    private ViewGroup container;
    private View layerView;
    private MaskDanmakuView danmakuView;
    private DanmakuContext danmakuContext;
    private BaseDanmakuParser parser;
    private MgtvDanmakuLoader danmakuLoader;
    private String videoId;
    private String playId;
    private EventDispatcher<PlaybackEvent> eventDispatcher;
    private AdDanmakuView adDanmakuView;
    private String clipId;
    private boolean continuousRead;
    /**
     * Opacity from 0 to 1, taken from a stored percent. While the control layer is shown it is
     * capped at 0.2.
     */
    private float alpha;
    /**
     * How many comment rows fit. It is first estimated from the screen height in attach, then
     * recomputed from the measured container in calculateMaxLines.
     */
    private float linesPerHeight;
    /**
     * Kept between 1 and 3 by computeLines and used as the row limit for type 1 comments.
     */
    private int maxLines;
    private boolean fixTopShield;
    private boolean fixBottomShield;
    /**
     * True after onSaveInstanceState or onStop until onResume. The dialog show and dismiss methods
     * return early while it is set.
     */
    private boolean savedState;
    private SuperStarDanmakuView superStarView;
    private PlayEventReporter sourceInfo;
    /**
     * Seconds until the next periodic read, computed by readBarrage and already divided by
     * videoSpeed. The tick observer uses it as the threshold for a forced read.
     */
    private int interval;
    /**
     * Set when a new source starts, after a seek completes, on resume and on switch-on. It is
     * cleared only when seekDanmaku actually resyncs on a tick.
     */
    private boolean seekPending = false;
    /**
     * Play position in milliseconds from the last tick. The value -1 means unknown, and
     * readBarrage then falls back to the player's start position.
     */
    private int position = -1;
    /**
     * User scroll speed, a stored percent divided by 100.
     */
    private float baseSpeed = 1.0f;
    /**
     * Playback rate. It divides both the read interval and the scroll factor.
     */
    private float videoSpeed = 1.0f;
    private boolean destroyed = false;
    /**
     * Stamped each time readBarrage passes its gates. The tick observer compares it with now to
     * catch a stalled read chain.
     */
    private long lastReadTime = System.currentTimeMillis();
    private IDanmakuView.OnDanmakuClickListener danmakuClickListener = new BarrageLayer$1(this);

    /**
     * Clock type 0 is the video clock and goes to MaskManager only when mask sync is enabled.
     * Types 3 and 6 set the frame pts and re-enable frame notification on the player view. Other
     * types are ignored, and exceptions are logged rather than thrown back into the player
     * callback.
     */
    private MgtvPlayerListener.OnVideoPTSListener ptsListener = new MgtvPlayerListener.OnVideoPTSListener() {
        @Override
        public void onVideoPTS(MgtvPlayerListener.FrameClock clock) {
            if (clock == null) {
                return;
            }
            try {
                long vframeTime = clock.vframe_time;
                BarrageHelper.logVerbose(TAG + ".onVideoPTS: ==========================");
                BarrageHelper.logVerbose(TAG + ".onVideoPTS: v_pts=" + vframeTime / 1000.0F + ", time=" + System.currentTimeMillis());
                int clockType = clock.clock_type;
                // Any nonzero type other than 3 or 6 falls through with no effect.
                if (clockType != 0) {
                    if (clockType == 3 || clockType == 6) {
                        MaskManager.getInstance().setFramePts(vframeTime);
                        if (playerView != null) {
                            playerView.enableFramePTSNotify(true);
                        }
                    }
                } else if (SettingsManager.getInstance().isMaskSyncEnabled()) {
                    MaskManager.getInstance().setVideoPts(vframeTime);
                }
            } catch (Exception e) {
                BarrageHelper.log(TAG + ".onVideoPTS: error!\n" + e);
            }
        }
    };

    /**
     * Runs on every play tick. It stores the position and passes it to the loader, tries a pending
     * seek, and once the view is prepared pushes buffered comments and forces a read if the
     * periodic chain looks overdue.
     */
    private ValueObserver<PlayTick> tickObserver = new ValueObserver<PlayTick>() {
        @Override
        public void onChanged(@Nullable PlayTick tick) {
            if (tick == null) {
                return;
            }
            position = tick.position;
            if (danmakuLoader != null) {
                danmakuLoader.updatePosition(position);
            }
            // seekDanmaku returns true only when a pending seek ran and readBarrage passed its
            // gates. Otherwise the flag stays set and is retried on the next tick.
            if (seekDanmaku()) {
                seekPending = false;
            }
            if (isDanmakuViewPrepared()) {
                // Buffered comments are pushed even when barrage is not allowed; only the
                // overdue-read check below is gated.
                loadDanmakus();
                if (!isBarrageAllowed()) {
                    return;
                }
                // 检查读弹幕的间隔是否过长，过长则立即重新读取
                long delta = (System.currentTimeMillis() - lastReadTime) / 1000L;
                // Before any read has computed an interval the field is 0, so the first overdue
                // check uses 60 seconds.
                if (interval <= 0) {
                    BarrageHelper.log(TAG + ".tick: wrong interval, newInterval=" + interval + " >> 60");
                    interval = 60;
                }
                // interval already includes videoSpeed (readBarrage divides by it), so at 2.0x an
                // interval of 28 gives a threshold of 28 s. delta is in whole seconds, truncated,
                // so it must strictly exceed the threshold before a forced read happens.
                float threshold = interval;
                // For example, with interval 28 a delta of 28 causes no read, and a delta of 29
                // calls readBarrage, which also restamps lastReadTime.
                if (delta > threshold) {
                    BarrageHelper.log(TAG + ".tick: System did't read barrage too long time! delta=" + delta + ", threshold=" + threshold);
                    readBarrage();
                }
            }
        }
    };

    private ValueObserver<PlayerStatus> playerStatusObserver = new BarrageLayer$15(this);

    private ValueObserver<Integer> castObserver = new BarrageLayer$16(this);

    /**
     * Holds the layer weakly so the listener kept by MaskManager.getInstance() does not keep a
     * destroyed layer alive. It simply forwards each mask to setMaskInfo.
     */
    public static class MaskListener implements MaskManager.OnMaskChangedListener {
        public WeakReference<BarrageLayer> layerRef;

        public MaskListener(BarrageLayer layer) {
            this.layerRef = new WeakReference<>(layer);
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

            layer.setMaskInfo(mask);
        }
    }

    private void subscribeEvents() {
        // unsubscribeEvents must remove the same observer instances under the same three keys.
        PlayerConfigManager.getStore().observe("KEY_PLAY_TICK", tickObserver);
        PlayerConfigManager.getStore().observe("KEY_PLAYER_STATUS", playerStatusObserver);
        PlayerConfigManager.getStore().observe("KEY_CAST_STATUE", castObserver);
    }

    private void unsubscribeEvents() {
        PlayerConfigManager.getStore().removeObserver("KEY_PLAY_TICK", tickObserver);
        PlayerConfigManager.getStore().removeObserver("KEY_PLAYER_STATUS", playerStatusObserver);
        PlayerConfigManager.getStore().removeObserver("KEY_CAST_STATUE", castObserver);
    }

    @Override
    public void attach(ViewGroup container) {
        BarrageHelper.log(TAG + ".attach: ");

        // Clears the flag so a layer that was destroyed and is attached again runs its readers and
        // releases again.
        this.destroyed = false;
        this.container = container;

        eventDispatcher = EventDispatchers.get(PlaybackEvent.class);
        dataStore = PlayerConfigManager.getStore();
        RoleManager.getInstance().init(mActivity);

        // The start info is read once here; the auth events later read its mAuthEntity.
        startInfo = PlayerConfigManager.getStore().get("KEY_PLAY_START_INFO", new PlayStartInfo());
        handler = new InnerHandler(this);
        // First estimate: screen height minus 20dp, divided by the static line height. It is
        // replaced once MSG_CALC_LINES measures the container.
        linesPerHeight = (float) (ScreenUtils.getScreenHeight(mActivity) - ScreenUtils.dip2px(mActivity, 20.0F)) / DanmakuDimens.lineHeight;

        // Posts a delayed row calculation without reapplying it; the DanmakuContext does not exist
        // yet at this point.
        notifyCalculateMaxLines(false);
        layerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_player_barrage, container, false);
        danmakuView = (MaskDanmakuView) layerView.findViewById(R.id.dv_vod_danmaku_view);
        container.addView(danmakuView);

        sourceInfo = new PlayEventReporter();

        httpClient = new HttpClient(mActivity);
        subscribeEvents();
        // The callback stores the player view, turns on frame PTS notification and registers
        // ptsListener, which lets the mask follow the video clock.
        eventDispatcher.dispatch(
                EventFactory.builder(PlaybackEvent.class, "BARRAGE_GET_PLAYER_VIEW")
                        .withCallback(new EventCallback() {
                            @Override
                            public void onResult(Object data) {
                                if (data instanceof PlaybackEvent) {
                                    Object obj = ((PlaybackEvent) data).data;
                                    if (obj instanceof MGVodPlayerView) {
                                        playerView = (MGVodPlayerView) obj;
                                        playerView.enableFramePTSNotify(true);
                                        playerView.addVideoPTSListener(ptsListener);
                                    }
                                }
                            }
                        }).build()
        );

        // fullscreen is still false on a first attach, so the layer starts hidden until an
        // orientation change reports fullscreen.
        if (!fullscreen) {
            hideDanmaku();
        }
    }

    /**
     * ensureMaskLoaded passes null here to clear the current mask while a new one loads.
     */
    private void setMaskInfo(@Nullable MaskListEntity.Mask info) {
        danmakuView.setMask(info);
    }

    public PlayEventReporter getSourceInfo() {
        return sourceInfo;
    }

    @Override
    public void onDestroy() {
        unsubscribeEvents();

        super.onDestroy();

        if (this.destroyed) {
            return;
        }

        BarrageHelper.log(TAG + ".detach");

        this.destroyed = true;

        // Releases the view first, then the loader and parser. Pending handler messages are
        // dropped so a delayed read or row calculation cannot fire on a torn-down layer.
        releaseDanmaku();
        if (danmakuLoader != null) {
            danmakuLoader.release();
        }
        if (parser != null) {
            parser.release();
        }
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        if (this.httpClient != null) {
            this.httpClient.setTag(null);
        }

        // Clears the API config on the shared ConfigManager singleton, which outlives this layer.
        ConfigManager.getInstance().setApiConfig(null);

        if (this.layerView != null) {
            this.layerView.clearAnimation();
        }
        if (this.container != null) {
            this.container.clearAnimation();
        }
    }

    /**
     * Handler behind the periodic reads, row recalculation, avatar loading and alpha reset. It
     * holds the layer weakly, and messages that arrive after the layer is collected are dropped.
     */
    public static final class InnerHandler extends Handler {
        /**
         * Public, unlike the other codes; the cache stuffer receives this handler in
         * configDanmaku.
         */
        public static final int MSG_LOAD_IMAGE = 3;
        private static final int MSG_READ_BARRAGE = 1;
        private static final int MSG_CALC_LINES = 2;
        private static final int MSG_RESET_ALPHA = 4;
        private final WeakReference<BarrageLayer> layerRef;

        public InnerHandler(BarrageLayer layer) {
            this.layerRef = new WeakReference<>(layer);
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            BarrageLayer barrageLayer = layerRef.get();
            if (barrageLayer == null) {
                return;
            }

            switch (msg.what) {
                case MSG_READ_BARRAGE: {
                    // Removes any other queued read so only one periodic chain is pending;
                    // readBarrage may queue the next one.
                    removeMessages(MSG_READ_BARRAGE);
                    barrageLayer.readBarrage();
                    break;
                }
                case MSG_CALC_LINES: {
                    // arg1 is 2 only when notifyCalculateMaxLines(true) posted the message; in
                    // that case the new rows are also applied to the context.
                    barrageLayer.calculateMaxLines(msg.arg1 == 2);
                    break;
                }
                case MSG_LOAD_IMAGE: {
                    // The message object carries an avatar URL. An empty or null URL is ignored,
                    // and the image is loaded as a bitmap at the avatar size.
                    String avatarUrl = (String) msg.obj;
                    if (TextUtils.isEmpty(avatarUrl)) {
                        return;
                    }
                    Glide.with(AppContext.getContext())
                            .load(avatarUrl)
                            .asBitmap()
                            .dontAnimate()
                            .diskCacheStrategy(DiskPolicy.RESULT.getStrategy())
                            .override(DanmakuDimens.getAvatarSize(), DanmakuDimens.getAvatarSize())
                            .into(new BarrageLayer$InnerHandler$1(this, avatarUrl));
                    break;
                }
                case MSG_RESET_ALPHA: {
                    barrageLayer.restoreSelectedDanmakuAlpha();
                    break;
                }
                default:
                    break;
            }
        }
    }

    private boolean isBarrageAllowed() {
        // Both the API rendering flag and fullscreen must be true, so in portrait no reads are
        // made and comments are not shown through this gate.
        return ConfigManager.getInstance().isRendering() && fullscreen;
    }

    @WithTryCatchRuntime
    private void notifySwitchInitState() {
        BarrageHelper.log("BarrageLayer.notifySwitchInitState() support = " + ConfigManager.getInstance().isSupport() + ", rendering = " + ConfigManager.getInstance().isRendering());
        eventDispatcher.dispatch(EventFactory.builder(PlaybackEvent.class, "ACTION_SWITCH_STATE")
                .build());
    }

    @WithTryCatchRuntime
    private void notifyHideController() {
        eventDispatcher.dispatch(EventFactory.create(PlaybackEvent.class, "VOD_HIDE_CONTROLLER_FOR_CTL"));
    }

    @WithTryCatchRuntime
    private void notifyPlayVideo() {
        eventDispatcher.dispatch(EventFactory.create(PlaybackEvent.class, "ACTION_CLICK_PLAY"));
    }

    @WithTryCatchRuntime
    private void notifyPauseVideo() {
        eventDispatcher.dispatch(EventFactory.create(PlaybackEvent.class, "ACTION_CLICK_PAUSE"));
    }

    @WithTryCatchRuntime
    private void notifyCalculateMaxLines(boolean immediately) {
        handler.removeMessages(InnerHandler.MSG_CALC_LINES);
        Message message = Message.obtain(handler);
        message.what = InnerHandler.MSG_CALC_LINES;
        if (immediately) {
            message.arg1 = 2;
        }
        // 等待容器布局完成后再计算行数
        long delay = DeviceUtil.isLowPerformance() ? 400L : 200L;
        handler.sendMessageDelayed(message, delay);
    }

    @WithTryCatchRuntime
    private void calculateMaxLines(boolean immediately) {
        linesPerHeight = (float) (container.getHeight() - ScreenUtils.dip2px(mActivity, 10.0F))
                / (DanmakuDimens.getLineHeight() + DanmakuDimens.lineSpacing);
        if (immediately) {
            setDanmakuLinesAuto();
        }
    }

    @WithTryCatchRuntime
    private void requestApiConfig() {
        if (httpClient == null) {
            return;
        }

        BarrageHelper.log(TAG + ".requestApiConfig: IN");
        HttpParams params = new ImgoHttpParams();
        BarrageParams.addCommon(params, HttpParams.Type.GET);
        params.put("vid", videoId);
        if (playId != null) {
            params.put("pid", playId);
        }
        if (clipId != null) {
            params.put("cid", clipId);
        }

        httpClient.setAsync(true).request("https://api.example/getctlbarrage", params, new BarrageLayer$6(this));
    }

    /**
     * Stores the config, then acts on its two flags. isSupport sets up the view; isRendering
     * switches comments on and publishes KEY_IS_BARRAGE_SWITCH. The switch state is announced and
     * the mask load started in every case.
     */
    private void applyApiConfig(BarrageApiConfigEntity entity) {
        ConfigManager.getInstance().setApiConfig(entity);
        BarrageHelper.log(TAG + ".requestApiConfig: success, isRendering=" + ConfigManager.getInstance().isRendering()
                + ", isSupport=" + ConfigManager.getInstance().isSupport()
                + ", isApiMaskOn=" + SettingsManager.getInstance().isApiMaskOn());
        if (ConfigManager.getInstance().isSupport()) {
            // Must run before configDanmaku, which reads alpha, baseSpeed, maxLines and both
            // shield flags when it builds the context.
            initSettings(false);
            configDanmaku();
        }
        if (ConfigManager.getInstance().isRendering()) {
            onSwitchOpen();
            PlayerConfigManager.getStore().put("KEY_IS_BARRAGE_SWITCH", Boolean.TRUE);
        }
        notifySwitchInitState();
        ensureMaskLoaded();
        afterApiConfig();
    }

    private void afterApiConfig() {
    }

    @Override
    public void onResume() {
        super.onResume();

        savedState = false;

        dismissFeedbackDialog();

        if (isBarrageAllowed()) {
            if (!hidden) {
                showDanmaku();
                removeAllDanmakus();
            }
            seekPending = true;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Blocks dialog transactions from now until onResume.
        savedState = true;
    }

    @Override
    public void onPause() {
    }

    @Override
    public String observerType() {
        return "type_layer_barrage";
    }

    @WithTryCatchRuntime
    private boolean isLastSecond(int position) {
        int readInterval = ConfigManager.getInstance().getReadInterval();

        BarrageHelper.log(TAG + ".isLastSecond: position = " + PlayerUtil.formatTime(position));

        return position / 1000 % readInterval == readInterval - 1;
    }

    @WithTryCatchRuntime
    private boolean readBarrage() {
        if (destroyed) {
            return false;
        }

        if (!isBarrageAllowed()) {
            return false;
        }

        lastReadTime = System.currentTimeMillis();

        // A value of -1 comes from onGetSourceFinish before the first tick. The player's start
        // position then stands in, and the loader gets the same value.
        if (position < 0) {
            if (this.playerView != null) {
                position = playerView.getStartPosMs();
                if (danmakuLoader != null) {
                    danmakuLoader.updatePosition(position);
                }
            }

            BarrageHelper.log(TAG + ".readBarrage: 免seek真实起播时间点 startPos=" + PlayerUtil.formatTime(position));
        }

        int pos = position;
        BarrageHelper.log(TAG + ".readBarrage: IN position=" + PlayerUtil.formatTime(pos) + ", videoSpeed=" + videoSpeed);

        // A read in the last second of a period is postponed by 2 s, which lands it in the next
        // period; any queued read is replaced.
        if (isLastSecond(pos)) {
            BarrageHelper.log(TAG + ".readBarrage: delay request");
            handler.removeMessages(InnerHandler.MSG_READ_BARRAGE);
            handler.sendEmptyMessageDelayed(InnerHandler.MSG_READ_BARRAGE, DELAY_TIME);

        } else {
            // 读弹幕周期由后台配置，取整到下个周期时间点
            int readInterval = ConfigManager.getInstance().getReadInterval();
            // Seconds to just past the next period boundary, scaled by speed. Example:
            // readInterval 30 and pos 45,200 give 45.2 % 30 = 15.2, rounded to 15, so 30 + 1 - 15
            // = 16 s at 1.0x and 8 s at 2.0x.
            this.interval = (int) ((readInterval + 1 - Math.round(pos / 1000.0F % readInterval)) / videoSpeed);
            // The value before division is at least 1, but speeds above 1 can truncate it to 0.
            // Example: pos 29,600 gives 30 + 1 - 30 = 1, and 1 / 2.0 truncates to 0, which is
            // raised to 1.
            if (interval <= 0) {
                BarrageHelper.log(TAG + ".readBarrage: newInterval=" + interval + " >> 1");
                interval = 1;
            }
            BarrageHelper.log(TAG + ".readBarrage: position=" + PlayerUtil.formatTime(pos) + ", interval=" + interval + ", videoSpeed=" + videoSpeed);
            // The next read is chained only while continuousRead is set by the callbacks;
            // otherwise the tick observer's overdue check is what triggers later reads.
            if (continuousRead && handler != null) {
                handler.removeMessages(InnerHandler.MSG_READ_BARRAGE);
                handler.sendEmptyMessageDelayed(InnerHandler.MSG_READ_BARRAGE, interval * 1000);
            }

            danmakuLoader.requestBarrage(pos, new BarrageLayer$7(this));
        }

        return true;
    }

    @WithTryCatchRuntime
    private void writeBarrage() {
        BarrageHelper.log(TAG + ".writeBarrage: ");

        if (httpClient == null) {
            return;
        }
        HttpParams params = new ImgoHttpParams();
        HttpParams.Type type = HttpParams.Type.BODY;
        RenderManager.getInstance().addParams(params, type);
        params.put("vid", videoId, type);
        params.put("pid", playId, type);
        params.put("cid", clipId, type);
        params.put("content", SettingsManager.getInstance().getContent(), type);
        params.put("time", Integer.valueOf(position), type);

        // The comment type is 0 when no role is chosen (role type -1) and 3 otherwise.
        int barrageType = RoleManager.getInstance().getType() == -1 ? 0 : 3;
        params.put("type", Integer.valueOf(barrageType));
        params.put("type", Integer.valueOf(barrageType), type);
        params.put("color_id", Integer.valueOf(ColorManager.getInstance().getColorId()), type);
        params.put("role_id", Integer.valueOf(RoleManager.getInstance().getRoleId()), type);
        params.put("position", Integer.valueOf(PosManager.getInstance().getPosition()), type);
        httpClient.setAsync(true).request("https://api.example/wrbarrage", params, new BarrageLayer$8(this));
    }

    /**
     * When the server returns a style, a 104 event is reported with the style type and the chosen
     * position, color and role; the screen value is 2 in fullscreen and 1 otherwise. stuffBarrage
     * runs even when the entity or its style is null.
     */
    private void onBarragePosted(PostBarrageEntity entity) {
        if (entity != null) {
            PostBarrageEntity.Data data = entity.data;
            if (data != null) {
                PostBarrageEntity.Data.Style style = data.style;
                if (style != null) {
                    int type = style.type;
                    PfcReporter.getInstance().report(104,
                            "type=" + type
                                    + "&position=" + PosManager.getInstance().getPosition()
                                    + "&colorid=" + ColorManager.getInstance().getColorId()
                                    + "&roleid=" + RoleManager.getInstance().getRoleId()
                                    + "&screen=" + (fullscreen ? 2 : 1));
                }
            }
        }
        stuffBarrage(entity, false);
    }

    private boolean isSpecialDanmaku(@NonNull MgtvDanmakusEntity.ItemInfo itemInfo) {
        return DanmakuFilter.isSpecial(itemInfo);
    }

    /**
     * Returns true to drop the item. The strict setting chooses the stricter filter.
     */
    private boolean filterDanmaku(@NonNull MgtvDanmakusEntity.ItemInfo itemInfo) {
        if (SettingsManager.getInstance().isStrictFilter()) {
            return DanmakuFilter.shouldFilterStrictly(itemInfo);
        }
        return DanmakuFilter.shouldFilter(itemInfo);
    }

    @WithTryCatchRuntime
    private void filterFixTopDanmaku(boolean isFilter) {
        if (danmakuView != null && danmakuContext != null) {
            danmakuContext.setFTDanmakuVisibility(!isFilter);
            SharedPrefs.putBoolean("pref_barrage_shield_fix_top", isFilter);
        }
    }

    @WithTryCatchRuntime
    private void filterFixBottomDanmaku(boolean isFilter) {
        if (danmakuView != null && danmakuContext != null) {
            danmakuContext.setFBDanmakuVisibility(!isFilter);
            SharedPrefs.putBoolean("pref_barrage_shield_fix_bottom", isFilter);
        }
    }

    @WithTryCatchRuntime
    private void filterColorfulDanmaku(boolean isFilter) {
        // Unlike the fixed-position shields, this writes the static flag and the preference even
        // before the view exists.
        ColorManager.shieldColorful = isFilter;
        SharedPrefs.putBoolean("pref_barrage_shield_colorful", isFilter);
    }

    @WithTryCatchRuntime
    private void setDanmakuLinesAuto() {
        if (danmakuView != null && danmakuContext != null) {
            int percent = SharedPrefs.getInt("pref_barrage_view_height", 40);
            applyLinesPercent(percent > 0 ? percent : 40);
            HashMap<Integer, Integer> maxLinesMap = new HashMap<>(3);
            maxLinesMap.put(1, maxLines);
            maxLinesMap.put(5, getHalfLines());
            maxLinesMap.put(4, getHalfLines());
            danmakuContext.setMaximumLines(maxLinesMap);
        }
    }

    @WithTryCatchRuntime
    private void setDanmakuLines(int percent) {
        if (danmakuView != null && danmakuContext != null) {
            applyLinesPercent(percent);
            HashMap<Integer, Integer> maxLinesMap = new HashMap<>(3);
            maxLinesMap.put(1, maxLines);
            maxLinesMap.put(5, getHalfLines());
            maxLinesMap.put(4, getHalfLines());
            danmakuContext.setMaximumLines(maxLinesMap);
            SharedPrefs.putInt("pref_barrage_view_height", percent);
        }
    }

    private void applyLinesPercent(int percent) {
        computeLines(percent, false);
    }

    @WithTryCatchRuntime
    private void computeLines(int percent, boolean isFromFloatWindow) {
        if (isFromFloatWindow) {
            calculateMaxLines(false);
        }
        // 行数限制在 1 到 3 行之间
        int lines = (int) (linesPerHeight * percent / 100.0F);
        maxLines = lines;
        if (lines > 3) {
            maxLines = 3;
        } else if (lines < 1) {
            maxLines = 1;
        }
    }

    @WithTryCatchRuntime
    private int getHalfLines() {
        int lines = (int) (maxLines / 2.0f);
        return lines < 1 ? 1 : lines;
    }

    /**
     * A failure, or an exception while reading the entity's info (such as a null entity), clears
     * the index. Only the success path goes on to ensureMaskLoaded.
     */
    private void requestMaskIndex(String maskIndexUrl) {
        BarrageHelper.log(TAG + ".requestMaskIndexUrl: 中转url=" + maskIndexUrl);
        httpClient.setAsync(true).request(maskIndexUrl, new ImgoHttpParams(), new ImgoHttpCallBack<MaskIndexUrlEntity>() {
            @Override
            public void failed(@Nullable MaskIndexUrlEntity data, int code, int httpStatusCode, @Nullable String rawData, @Nullable Throwable e) {
                MaskManager.getInstance().setIndexInfo(null);
                BarrageHelper.log(TAG + ".requestMaskIndexUrl: failed! " + e);
            }

            @Override
            public void success(MaskIndexUrlEntity entity) {
                try {
                    MaskManager.getInstance().setIndexInfo(entity.info);
                } catch (Exception e) {
                    MaskManager.getInstance().setIndexInfo(null);
                    BarrageHelper.log(TAG + ".requestMaskIndexUrl: not successful! " + e.getMessage());
                }

                ensureMaskLoaded();
            }
        });
    }

    private void setMaskListener() {
        MaskManager.getInstance().setListener(new MaskListener(this));
    }

    /**
     * Does nothing once MaskManager reports loaded. Otherwise it starts loading masks for the
     * current videoId and clears the mask shown now.
     */
    private void ensureMaskLoaded() {
        if (MaskManager.getInstance().isLoaded()) {
            return;
        }
        MaskManager.getInstance().load(videoId);
        setMaskInfo(null);
    }

    private boolean handlePostError(final PostBarrageEntity data) {
        // Returns true for a null result or a nonzero status; a nonzero status also shows the
        // server message as a toast.
        if (data == null) {
            return true;
        }

        if (data.status != 0) {
            ToastUtils.show(data.msg);

            return true;
        }

        return false;
    }

    @WithTryCatchRuntime
    private void stuffAdBarrage(BarrageAdView adView) {
        BarrageHelper.log(TAG + ".stuffAdBarrage: ad=" + adView);
        MgtvDanmakusEntity.ItemInfo item = new MgtvDanmakusEntity.ItemInfo();
        // Placed one second ahead of the view's current time and given type 1, then added to
        // adDanmakuView rather than the main view.
        item.time = danmakuView.getCurrentTime() + 1000L;
        item.type = 1;
        item.adView = adView;
        BaseDanmaku local = RenderManager.getInstance().createDanmaku(danmakuContext, item);
        if (local != null) {
            adDanmakuView.addDanmaku(local);
        }
    }

    @WithTryCatchRuntime
    private void stuffBarrage(@Nullable final PostBarrageEntity resultData, boolean isPrp) {
        BarrageHelper.log(TAG + ".stuffBarrage: ");
        if (mActivity == null || resultData == null) {
            return;
        }

        if (resultData.status == 0) {
            SettingsManager.getInstance().clearData();
            if (resultData.data != null) {
                SettingsManager.getInstance().setTotalCredits(resultData.data.left_jifen);
            }
            MgtvDanmakusEntity.ItemInfo itemInfo = new MgtvDanmakusEntity.ItemInfo();
            if (null != resultData.data && null != resultData.data.style) {
                createLocalDanmakuInfo(resultData.data.style, itemInfo);
            } else {
                itemInfo.type = RoleManager.getInstance().getType();
                itemInfo.time = danmakuView.getCurrentTimeForLocalBarrage();
                itemInfo.content = SettingsManager.getInstance().getContent();
                itemInfo.v2_position = PosManager.getInstance().getPosition();
                TextColor textColor = new TextColor();
                textColor.id = ColorManager.getInstance().getColorId();
                itemInfo.v2_color = textColor;
            }
            // Overwrites any time taken from the server style, so the local comment always appears
            // at the view's current local time.
            itemInfo.time = danmakuView.getCurrentTimeForLocalBarrage();
            BaseDanmaku local = RenderManager.getInstance().createDanmaku(danmakuContext, itemInfo);
            if (local != null) {
                danmakuView.addDanmaku(local);
            }

            ToastUtils.show(mActivity.getString(R.string.barrage_send_success));

        } else {
            ToastUtils.show(resultData.msg);
        }
    }

    @WithTryCatchRuntime
    private void createLocalDanmakuInfo(@NonNull PostBarrageEntity.Data.Style style, @NonNull MgtvDanmakusEntity.ItemInfo itemInfo) {
        switch (style.type) {
            case 0:
                itemInfo.type = -1;
                break;
            case 2:
                itemInfo.type = -2;
                break;
            case 3:
                itemInfo.type = -3;
                break;
            default:
                itemInfo.type = -1;
                break;
        }
        itemInfo.content = style.content;
        itemInfo.time = style.time;
        itemInfo.uid = Long.parseLong(style.uid);
        itemInfo.uname = style.uname;
        itemInfo.avatar = style.avatar;
        itemInfo.v2_hovering = style.v2_hovering;
        itemInfo.v2_background = style.v2_background;
        itemInfo.v2_up_count = style.v2_up_count;
        itemInfo.v2_position = style.v2_position;
        itemInfo.v2_color = style.v2_color;
        if (!TextUtils.isEmpty(itemInfo.avatar)) {
            // 取全局的头像信息，没有再去加载
            Bitmap pic = RoleManager.getInstance().getAvatarBitmap(itemInfo.avatar);
            // A cached avatar is attached at once. Otherwise the bitmap is loaded asynchronously
            // into a target holding itemInfo, so it can arrive after the comment has already been
            // created.
            if (pic != null) {
                itemInfo.avatarBitmap = pic;
                return;
            }
            Glide.with(AppContext.getContext())
                    .load(itemInfo.avatar)
                    .asBitmap()
                    .diskCacheStrategy(DiskPolicy.RESULT.getStrategy())
                    .override(DanmakuDimens.getAvatarSize(), DanmakuDimens.getAvatarSize())
                    .into(new BarrageLayer$AvatarTarget(this, itemInfo));
        }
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

    @WithTryCatchRuntime
    private void showInputDialog() {
        if (savedState || this.destroyed || mFragmentManager == null) {
            return;
        }
        notifyPauseVideo();
        pauseDanmaku();
        final String fragmentTag = "com.rallerel.player.barrage.ui.BarrageInputDialog";
        if ((BarrageInputDialog) mFragmentManager.findFragmentByTag(fragmentTag) != null) {
            return;
        }
        BarrageInputDialog dialog = new BarrageInputDialog();
        dialog.attachToLayer(sourceInfo);
        dialog.setCallback(new BarrageLayer$10(this, dialog));

        // show can throw during a lifecycle change, so the error is caught and logged.
        if (!mActivity.isFinishing() && !dialog.isAdded()) {
            try {
                dialog.show(mFragmentManager, fragmentTag);
            } catch (Exception e) {
                BarrageHelper.log(TAG + ".showInputDialog: catch exception! " + e.getMessage());
            }
        }
    }

    @WithTryCatchRuntime
    private void dismissInputDialog() {
    }

    @WithTryCatchRuntime
    private void showFeedbackDialog(final MgtvDanmakusEntity.ItemInfo info, @Nullable final View targetView) {
        if (savedState || destroyed || mFragmentManager == null) {
            return;
        }

        if (info == null) {
            return;
        }

        if (FeedbackConfig.isOldStyle()) {
            showFeedbackDialogOld(info);
            return;
        }

        final String fragmentTag = "com.rallerel.oversea.play.barrage.ui.BarrageFeedbackDialog";
        if ((BarrageFeedbackDialog) mFragmentManager.findFragmentByTag(fragmentTag) != null) {
            return;
        }

        if (info.type == 0 && !DanmakuFilter.isHighlighted(info)) {
            if (selectedDanmaku != null) {
                info.alpha = AlphaValue.TRANSPARENT;
                danmakuView.invalidateDanmaku(selectedDanmaku, false);
            }
        }

        BarrageFeedbackDialog dialog = new BarrageFeedbackDialog();
        dialog.setData(info, httpClient, false);

        if (!mActivity.isFinishing() && !dialog.isAdded()) {
            dialog.show(mFragmentManager, fragmentTag);
            BarrageCvLob barrageCvLob = new BarrageCvLob();
            barrageCvLob.baid = String.valueOf(info.id);
            ReportManager.getInstance().report("c_barrageinfopop", "v_play", barrageCvLob);
        }

        // The state callback is attached after show, whether or not the dialog was actually shown.
        dialog.setStateChangeCallback(new BarrageLayer$11(this, info, dialog, targetView));
    }

    @WithTryCatchRuntime
    private void startTransAnim(MgtvDanmakusEntity.ItemInfo itemInfo, final BarrageFeedbackDialog feedbackDialog) {
        if (itemInfo == null || feedbackDialog == null) {
            return;
        }
        TextView tvContent = new SkinnableTextView(mActivity);
        tvContent.setTextSize(1, 15.0F);
        setTextWithInfoColor(itemInfo, tvContent);
        tvContent.getPaint().setFakeBoldText(true);
        // 初始位置
        tvContent.setX(itemInfo.left + ScreenUtils.dip2px(mActivity, 10.0F));
        tvContent.setY(itemInfo.top + ScreenUtils.dip2px(mActivity, 5.0F));
        tvContent.setText(itemInfo.content);
        container.addView(tvContent);

        PropertyValuesHolder propTransX = PropertyValuesHolder.ofFloat("X", tvContent.getX(), feedbackDialog.getTargetX());
        PropertyValuesHolder propTransY = PropertyValuesHolder.ofFloat("y", tvContent.getY(), feedbackDialog.getTargetY());
        ObjectAnimator transAnimator = ObjectAnimator
                .ofPropertyValuesHolder(tvContent, propTransX, propTransY);

        transAnimator.setDuration(300L);
        transAnimator.start();

        transAnimator.addListener(new BarrageLayer$12(this, feedbackDialog, tvContent));
    }

    @WithTryCatchRuntime
    private void showFeedbackDialogOld(final MgtvDanmakusEntity.ItemInfo info) {
        if (savedState || destroyed || mFragmentManager == null) {
            return;
        }
        final String fragmentTag = "com.rallerel.oversea.play.barrage.ui.BarrageOldFeedbackDialog";
        if ((BarrageOldFeedbackDialog) mFragmentManager.findFragmentByTag(fragmentTag) != null) {
            return;
        }

        BarrageOldFeedbackDialog dialog = new BarrageOldFeedbackDialog();
        // The old dialog gets only the uuid, the content, the like count and the HTTP client, not
        // the whole item.
        dialog.setData(info.uuid, info.content, info.v2_up_count, httpClient);
        if (!mActivity.isFinishing() && !dialog.isAdded()) {
            dialog.show(mFragmentManager, fragmentTag);
        }
        dialog.setOnLikedListener(new BarrageLayer$13(this, info, dialog));
    }

    @WithTryCatchRuntime
    private void dismissFeedbackDialogOld() {
        if (savedState || destroyed) {
            return;
        }
        FragmentManager fragmentManager = mFragmentManager;
        if (fragmentManager == null) {
            return;
        }

        final String fragmentTag = "com.rallerel.oversea.play.barrage.ui.BarrageOldFeedbackDialog";
        DialogFragment dialog = (BarrageOldFeedbackDialog) fragmentManager.findFragmentByTag(fragmentTag);
        if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    @WithTryCatchRuntime
    private void dismissFeedbackDialog() {
        if (savedState || destroyed) {
            return;
        }

        final String fragmentTag = "com.rallerel.oversea.play.barrage.ui.BarrageFeedbackDialog";
        DialogFragment dialog = (BarrageFeedbackDialog) mFragmentManager.findFragmentByTag(fragmentTag);
        if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    @WithTryCatchRuntime
    private void reportBarrage(MgtvDanmakusEntity.ItemInfo info) {
        if (info == null) {
            return;
        }

        LoginProvider loginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
        if (loginProvider != null && !loginProvider.isLogin()) {
            loginProvider.login(mActivity, 40);
            return;
        }

        // Builds a type 2 feedback URL from the comment id and content, then dispatches it for the
        // player to open as a web page.
        String reportUrl = new FeedbackUrlBuilder()
                .setType(2)
                .setContentId(String.valueOf(info.id))
                .setTitle(mActivity.getString(R.string.barrage_report_title))
                .setContent(info.content)
                .build();

        eventDispatcher.dispatch(EventFactory.builder(PlaybackEvent.class, "BARRAGE_REPORT_H5")
                .withUrl(reportUrl)
                .build());
    }

    @WithTryCatchRuntime
    private void clickDanmaku(@NonNull MgtvDanmakusEntity.ItemInfo info, @Nullable final View targetView) {
        notifyHideController();

        if (!fullscreen) {
            // 竖屏不显示feedbackDialog
            return;
        }

        if (!danmakuView.isShown()) {
            return;
        }

        // 超级弹幕不弹反馈框
        if (DanmakuFilter.isSuperStar(info.type)) {
            return;
        }

        if (info.type != 1) {
            showFeedbackDialog(info, targetView);
        }
    }

    @WithTryCatchRuntime
    private void setTextWithInfoColor(MgtvDanmakusEntity.ItemInfo itemInfo, TextView tvContent) {
        TextColor textColor = itemInfo.v2_color;
        if (textColor != null) {
            PureColor colorRight = textColor.color_right;
            if (colorRight.r == -1 && colorRight.g == -1 && colorRight.b == -1) {
                // 单色
                PureColor colorLeft = textColor.color_left;
                tvContent.setTextColor(Color.rgb(colorLeft.r, colorLeft.g, colorLeft.b));
                tvContent.setText(itemInfo.content);
            } else {
                // 渐变色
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
        LinearGradient gradient = new LinearGradient(0.0F, 0.0F, text.getPaint().measureText(content), 0.0F,
                Color.rgb(colorLeft.r, colorLeft.g, colorLeft.b),
                Color.rgb(colorRight.r, colorRight.g, colorRight.b), Shader.TileMode.CLAMP);
        text.getPaint().setShader(gradient);
        text.invalidate();
    }

    private void restoreSelectedDanmakuAlpha() {
        // Restores full opacity on the item stored in the selected danmaku's tag and redraws it.
        // It does nothing if nothing is selected.
        if (danmakuView != null && selectedDanmaku != null) {
            MgtvDanmakusEntity.ItemInfo info = (MgtvDanmakusEntity.ItemInfo) selectedDanmaku.tag;
            if (info != null) {
                info.alpha = AlphaValue.MAX;
                danmakuView.invalidateDanmaku(selectedDanmaku, false);
            }
        }
    }

    @WithTryCatchRuntime
    private void initSettings(boolean isFromFloatWindow) {
        BarrageHelper.log(TAG + ".initSettings: ");
        initDanmakuViewAlpha();
        initScrollSpeedFactor();
        initDanmakuLines(isFromFloatWindow);
        initFilterConfig();
        initFilterKeywords();
        initFilterUsers();
        initFilterUuids();
    }

    @WithTryCatchRuntime
    private void initDanmakuViewAlpha() {
        // For example, a stored 80 gives an alpha of 0.8.
        alpha = SharedPrefs.getInt("pref_barrage_alpha", 100) / 100.0F;
    }

    @WithTryCatchRuntime
    private void initScrollSpeedFactor() {
        // For example, a stored 150 gives 1.5, so the scroll factor at 1.0x is 1.8 / 1.5 = 1.2.
        baseSpeed = SharedPrefs.getInt("pref_barrage_speed", 100) / 100.0F;
    }

    @WithTryCatchRuntime
    private void initDanmakuLines(boolean isFromFloatWindow) {
        int percent = SharedPrefs.getInt("pref_barrage_view_height", 40);
        // A stored 0 or negative percent falls back to 40, as in setDanmakuLinesAuto.
        computeLines(percent > 0 ? percent : 40, isFromFloatWindow);
    }

    @WithTryCatchRuntime
    private void initFilterConfig() {
        fixTopShield = SharedPrefs.getBoolean("pref_barrage_shield_fix_top", false);
        fixBottomShield = SharedPrefs.getBoolean("pref_barrage_shield_fix_bottom", false);
        // The colorful shield lives in a static field of ColorManager, so it applies to every
        // layer.
        ColorManager.shieldColorful = SharedPrefs.getBoolean("pref_barrage_shield_colorful", false);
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

    @WithTryCatchRuntime
    private void onNormalVideoLandscape() {
        BarrageHelper.log(TAG + ".onNormalVideoLandscape: ");
        negative();
        positive();
    }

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
        danmakuView.setOnDanmakuClickListener(danmakuClickListener);
    }

    @WithTryCatchRuntime
    private boolean isDanmakuViewPrepared() {
        return danmakuView != null && danmakuView.isPrepared();
    }

    @WithTryCatchRuntime
    private void configDanmaku() {
        BarrageHelper.log(TAG + ".configDanmaku");
        danmakuView.showFPS(SharedPrefs.getBoolean("key_draw_mask", false));
        // 按弹幕类型设置最大行数
        HashMap<Integer, Integer> maxLinesMap = new HashMap<>(3);
        maxLinesMap.put(1, maxLines);
        maxLinesMap.put(5, getHalfLines());
        maxLinesMap.put(4, getHalfLines());
        HashMap<Integer, Boolean> overlappingMap = new HashMap<>(3);
        overlappingMap.put(1, Boolean.TRUE);
        overlappingMap.put(5, Boolean.TRUE);
        overlappingMap.put(4, Boolean.TRUE);
        cacheStuffer = new MgMultiStyleCacheStuffer(handler);
        danmakuContext = DanmakuContext.create()
                .setDanmakuStyle(0)
                .setDanmakuMargin(DanmakuDimens.lineSpacing)
                .setDuplicateMergingEnabled(true)
                .setScrollSpeedFactor(BASE_SPEED / (videoSpeed * baseSpeed))
                .setFTDanmakuVisibility(!fixTopShield)
                .setFBDanmakuVisibility(!fixBottomShield)
                .setMaximumLines(maxLinesMap)
                .preventOverlapping(overlappingMap)
                .setCacheStuffer(cacheStuffer, null)
                .registerConfigChangedCallback(new BarrageLayer$DanmakuConfigListener(this));
        danmakuView.setAlpha(alpha);
        danmakuView.setCallback(new BarrageLayer$4(this));
        danmakuView.setOnDanmakuClickListener(danmakuClickListener);
        danmakuLoader = (MgtvDanmakuLoader) MgtvDanmakuLoader.create();
        danmakuLoader.init(httpClient, videoId, playId, clipId);
        parser = createParser();
        MgtvDanmakuSource bufferSource = danmakuLoader.getBufferSource(position);
        if (bufferSource == null) {
            return;
        }
        parser.load(bufferSource);
        danmakuView.prepare(parser, danmakuContext);
    }

    @WithTryCatchRuntime
    private BaseDanmakuParser createParser() {
        return new MgtvDanmakuParser();
    }

    @WithTryCatchRuntime
    private void loadDanmakus() {
        // Asks the loader for items buffered around the position. An empty or null list adds
        // nothing.
        List<MgtvDanmakusEntity.ItemInfo> bufferList = danmakuLoader.getBufferList(position);
        if (!CollectionUtils.isEmpty(bufferList)) {
            addDanmakuList(bufferList);
        }
    }

    @WithTryCatchRuntime
    private void addDanmakuList(@NonNull List<MgtvDanmakusEntity.ItemInfo> danmakuList) {
        for (MgtvDanmakusEntity.ItemInfo info : danmakuList) {
            if (filterDanmaku(info)) {
                continue;
            }
            int type = info.type;
            if (type != 0 && -1 != type) {
                continue;
            }
            BaseDanmaku danmaku = RenderManager.getInstance().createDanmaku(danmakuContext, info);
            if (!TextUtils.isEmpty(info.avatar)) {
                Bitmap avatarBitmap = RoleManager.getInstance().getAvatarBitmap(info.avatar);
                if (avatarBitmap != null) {
                    info.avatarBitmap = avatarBitmap;
                }
            }
            if (danmaku != null) {
                info.videoId = videoId;
                danmakuView.addDanmaku(danmaku);
            }
        }
    }

    @WithTryCatchRuntime
    private void scaleDanmuView(boolean in) {
        Animation animation = AnimationUtils.loadAnimation(mActivity,
                in ? R.anim.anim_player_scale_in : R.anim.anim_player_scale_up);
        if (in) {
            animation.setFillEnabled(true);
            animation.setFillBefore(false);
            animation.setFillAfter(true);
        }
        layerView.startAnimation(animation);
    }

    @WithTryCatchRuntime
    private void onGetSourceFinish(PlayAuthEntity entity) {
        position = -1;
        if (danmakuLoader != null) {
            danmakuLoader.updatePosition(-1);
        }
        videoId = entity.videoId;
        playId = entity.plId;
        clipId = entity.clipId;
        seekPending = true;
        BarrageHelper.log(TAG + ".onGetSourceFinish: vid=" + videoId + ", pid=" + playId + ", cid=" + clipId + ", name=" + entity.videoName);
        sourceInfo.setVideoId(videoId);
        sourceInfo.setClipId(clipId);
        PlayEventReporter.currentVideoId = videoId;
        PlayEventReporter.currentPlayId = playId;
        PlayEventReporter.currentClipId = clipId;
        MaskManager.getInstance().reset();
        SettingsManager.getInstance().clear();
        ColorManager.getInstance().clear();
        RoleManager.getInstance().reset();
        PosManager.getInstance().reset();
        setMaskListener();
        try {
            // An empty domain list makes get(0) throw, and the catch then clears the mask index
            // instead of requesting it.
            String maskIndexUrl = entity.videoDomains.get(0) + entity.bulletCommentMask;
            if (!TextUtils.isEmpty(maskIndexUrl)) {
                requestMaskIndex(maskIndexUrl);
            } else {
                MaskManager.getInstance().setIndexInfo(null);
                BarrageHelper.log(TAG + ".onGetSourceFinish: get maskIndexUrl empty!");
            }
        } catch (Exception e) {
            MaskManager.getInstance().setIndexInfo(null);
            BarrageHelper.log(TAG + ".onGetSourceFinish: get maskIndexUrl failed! \n" + e.getMessage());
        }
        ConfigManager.getInstance().setExtraConfig(null);
        ConfigManager.getInstance().setStartTime(entity.start_time);
        // Only a value of 1 enables comments for the video.
        ConfigManager.getInstance().setBarrageEnabled(entity.barrage == 1);
        // In teen mode no config is requested; the config is cleared and only the switch state is
        // announced.
        if (AgeDataModel.getInstance().isTeenMode()) {
            BarrageHelper.log(TAG + ".onGetSourceFinish: 青少年模式没有弹幕");
            ConfigManager.getInstance().setApiConfig(null);
            notifySwitchInitState();
        } else {
            requestApiConfig();
        }
    }

    @WithTryCatchRuntime
    private void onSwitchOpen() {
        BarrageHelper.log("BarrageLayer,onSwitchOpen()");
        queryCredits();
        showDanmaku();
        removeAllDanmakus();
        ConfigManager.getInstance().setSwitchOn(true);
    }

    @WithTryCatchRuntime
    private void onSwitchClose() {
        BarrageHelper.log("BarrageLayer,onSwitchClose()");
        hideDanmaku();
        ConfigManager.getInstance().setSwitchOn(false);
    }

    @WithTryCatchRuntime
    private void onPostBarrage() {
        notifyHideController();
        showInputDialog();
    }

    @WithTryCatchRuntime
    private void setDanmakuViewAlphaWhenShowControlLayer(boolean isControlShow) {
        if (danmakuView == null) {
            return;
        }
        if (isControlShow) {
            danmakuView.setAlpha(alpha < 0.2F ? alpha : 0.2F);
        } else {
            danmakuView.setAlpha(alpha);
        }
    }

    @WithTryCatchRuntime
    private void setScrollSpeedFactorByVideo(float speedRatio) {
        BarrageHelper.log("BarrageLayer setScrollSpeedFactorByVideo() : " + speedRatio);
        videoSpeed = speedRatio;
        if (danmakuContext != null) {
            danmakuContext.setScrollSpeedFactor(BASE_SPEED / (speedRatio * baseSpeed));
            readBarrage();
            ConfigManager.playSpeed = (int) (videoSpeed * 1000.0F);
        }
    }

    @WithTryCatchRuntime
    private void showDanmaku() {
        BarrageHelper.log(TAG + ".showDanmaku");
        if (danmakuView != null) {
            danmakuView.show();
        }
        SpecialDanmakuManager.getInstance().show();
        hidden = false;
    }

    @WithTryCatchRuntime
    private void hideDanmaku() {
        BarrageHelper.log(TAG + ".hideDanmaku");
        if (danmakuView != null) {
            danmakuView.hide();
        }
        SpecialDanmakuManager.getInstance().hide();
    }

    @WithTryCatchRuntime
    private void startDanmaku() {
        BarrageHelper.log(TAG + ".startDanmaku");
        if (danmakuView != null) {
            danmakuView.start();
        }
    }

    @WithTryCatchRuntime
    private void pauseDanmaku() {
        BarrageHelper.log(TAG + ".pauseDanmaku");
        if (danmakuView != null) {
            danmakuView.pause();
        }
        SpecialDanmakuManager.getInstance().pause();
    }

    @WithTryCatchRuntime
    private void resumeDanmaku() {
        BarrageHelper.log(TAG + ".resumeDanmaku");
        if (danmakuView != null && isDanmakuViewPrepared()) {
            danmakuView.resume();
        }
        SpecialDanmakuManager.getInstance().resume();
    }

    @WithTryCatchRuntime
    private boolean seekDanmaku() {
        if (seekPending && isDanmakuViewPrepared()) {
            BarrageHelper.log(TAG + ".seekDanmaku: seekTo=" + PlayerUtil.formatTime(position));
            removeAllDanmakus();
            danmakuView.seekTo((long) position);
            SpecialDanmakuManager.getInstance().seek();
            return readBarrage();
        }
        return false;
    }

    @WithTryCatchRuntime
    private void removeAllDanmakus() {
        BarrageHelper.log(TAG + ".removeAllDanmakus");
        if (danmakuView != null) {
            danmakuView.removeAllDanmakus(true);
        }
        SpecialDanmakuManager.getInstance().removeAll();
    }

    @WithTryCatchRuntime
    private void releaseDanmaku() {
        BarrageHelper.log(TAG + ".releaseDanmaku");
        if (danmakuView != null) {
            danmakuView.release();
        }
    }

    @WithTryCatchRuntime
    private void resetDanmaku(boolean isResetAll) {
        BarrageHelper.log(TAG + ".resetDanmaku");
        removeAllDanmakus();
        if (httpClient != null) {
            httpClient.setTag(null);
        }
        if (isResetAll) {
            if (danmakuLoader != null) {
                danmakuLoader.release();
            }
            if (parser != null) {
                parser.release();
            }
            // This loader is not initialised here; configDanmaku later creates and initialises its
            // own.
            danmakuLoader = (MgtvDanmakuLoader) MgtvDanmakuLoader.create();
            parser = createParser();
            releaseDanmaku();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            ConfigManager.getInstance().setApiConfig(null);
        } else {
            pauseDanmaku();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onScreenOrientationChange(int angle) {
        fullscreen = dataStore.getBoolean("KEY_IS_FULLSCREEN");
        if (isBarrageAllowed()) {
            onNormalVideoLandscape();
            notifyCalculateMaxLines(true);
            showDanmaku();
        } else {
            hideDanmaku();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onStop() {
        // Marks state as saved so no dialog transaction runs while stopped, and hides the
        // comments.
        savedState = true;
        hideDanmaku();
    }

    @Override
    public void onChanged(PlaybackEvent event) {
        Logger2.i("BarrageLayer", "onChanged: " + event.type);
        switch (event.type) {
            case "AD_START_PLAY":
            case "AD_FIRST_FRAME_RENDER":
                setDanmakuViewAlphaWhenShowControlLayer(false);
                break;
            case "ACTION_HIDE_BARRAGE":
                hidden = true;
                hideDanmaku();
                break;
            case "ACTION_CHANGE_PLAY_SPEED":
                // The event's float value is the new playback rate.
                setScrollSpeedFactorByVideo(event.floatValue);
                break;
            case "ACTION_PAUSE_BARRAGE":
                pauseDanmaku();
                break;
            case "ACTION_RESET_BARRAGE":
                resetDanmaku(false);
                break;
            // Both events tear down the old source completely, then start over from the start info
            // read at attach. Without it they are only logged.
            case "ACTION_BASE_PLAY_AUTH_SUCCESS":
            case "VOD_AUTH_FAIL_JUST_LOOK":
                if (startInfo == null) {
                    BarrageHelper.log(TAG + ".handleMsg: data is null");
                    break;
                }
                resetDanmaku(true);
                onGetSourceFinish(startInfo.mAuthEntity);
                break;
            case "ACTION_RESUME_BARRAGE":
                resumeDanmaku();
                break;
            case "ACTION_VIDEO_SEEK_COMPLETION":
                // Only flags the seek; the next tick with a prepared view performs it.
                seekPending = true;
                break;
            case "VOD_PLAYER_SCALE_ANIMATED":
                scaleDanmuView(event.boolValue);
                break;
            case "ACTION_CHECK_BARRAGE_SWITCH": {
                boolean checked = event.boolValue;
                BarrageHelper.log("BarrageLayer,handleMsg(MSG_CHECK_BARRAGE_SWITCH), checked : " + checked);
                // Opening also sets seekPending, so the next prepared tick resyncs to the current
                // position.
                if (checked) {
                    onSwitchOpen();
                    seekPending = true;
                    break;
                }
                onSwitchClose();
                break;
            }
            case "ACTION_CHANGE_BARRAGE_ALPHA_WHEN_CONTROL_SHOW":
                setDanmakuViewAlphaWhenShowControlLayer(event.boolValue);
                break;
            case "VOD_CLEAR_PLAYER_ANIMATION":
                layerView.clearAnimation();
                break;
            case "ACTION_SHOW_BARRAGE":
                if (isBarrageAllowed()) {
                    showDanmaku();
                }
                break;
            case "ACTION_POST_BARRAGE":
                onPostBarrage();
                break;
            default:
                break;
        }
    }

    /* ---------- 供回调类使用 ---------- */

    public static int getPosition(BarrageLayer layer) {
        // Static accessors below let the callback objects, which receive this layer, read and
        // write its private state; each setter returns the value it stored.
        return layer.position;
    }

    public static boolean checkViewPrepared(BarrageLayer layer) {
        return layer.isDanmakuViewPrepared();
    }

    public static int setPosition(BarrageLayer layer, int position) {
        // The tick observer overwrites this value on the next tick.
        layer.position = position;
        return position;
    }

    public static void callLoadDanmakus(BarrageLayer layer) {
        layer.loadDanmakus();
    }

    public static boolean checkBarrageAllowed(BarrageLayer layer) {
        return layer.isBarrageAllowed();
    }

    public static long getLastReadTime(BarrageLayer layer) {
        return layer.lastReadTime;
    }

    public static int getInterval(BarrageLayer layer) {
        return layer.interval;
    }

    public static int setInterval(BarrageLayer layer, int interval) {
        // A value written here skips readBarrage's clamping; a value of 0 or less is later
        // replaced by 60 in the tick observer.
        layer.interval = interval;
        return interval;
    }

    public static float getVideoSpeed(BarrageLayer layer) {
        return layer.videoSpeed;
    }

    public static EventDispatcher getEventDispatcher(BarrageLayer layer) {
        return layer.eventDispatcher;
    }

    public static MgtvPlayerListener.OnVideoPTSListener getPtsListener(BarrageLayer layer) {
        return layer.ptsListener;
    }

    public static boolean isContinuousRead(BarrageLayer layer) {
        return layer.continuousRead;
    }

    public static boolean setContinuousRead(BarrageLayer layer, boolean continuousRead) {
        // While true, each read that is not postponed queues the next read after interval seconds.
        layer.continuousRead = continuousRead;
        return continuousRead;
    }

    public static void callStartDanmaku(BarrageLayer layer) {
        layer.startDanmaku();
    }

    public static void callEnsureMaskLoaded(BarrageLayer layer) {
        layer.ensureMaskLoaded();
    }

    public static void callApplyApiConfig(BarrageLayer layer, BarrageApiConfigEntity entity) {
        layer.applyApiConfig(entity);
    }

    public static void callOnBarragePosted(BarrageLayer layer, PostBarrageEntity entity) {
        layer.onBarragePosted(entity);
    }

    public static void callWriteBarrage(BarrageLayer layer) {
        layer.writeBarrage();
    }

    public static BaseDanmaku setSelectedDanmaku(BarrageLayer layer, BaseDanmaku danmaku) {
        // The stored danmaku is the one that MSG_RESET_ALPHA and showFeedbackDialog redraw.
        layer.selectedDanmaku = danmaku;
        return danmaku;
    }

    public static void callClickDanmaku(BarrageLayer layer, MgtvDanmakusEntity.ItemInfo info, View view) {
        layer.clickDanmaku(info, view);
    }

    public static void callNotifyHideController(BarrageLayer layer) {
        layer.notifyHideController();
    }

    public static void callNotifyPlayVideo(BarrageLayer layer) {
        layer.notifyPlayVideo();
    }

    public static void callResumeDanmaku(BarrageLayer layer) {
        layer.resumeDanmaku();
    }

    public static void callRequestPraiseBarrage(BarrageLayer layer, long id, long time, MgtvDanmakusEntity.ItemInfo info) {
        layer.requestPraiseBarrage(id, time, info);
    }

    public static SuperStarDanmakuView getSuperStarView(BarrageLayer layer) {
        return layer.superStarView;
    }

    public static void callDismissFeedbackDialog(BarrageLayer layer) {
        layer.dismissFeedbackDialog();
    }

    public static String getVideoId(BarrageLayer layer) {
        return layer.videoId;
    }

    public static void callReportBarrage(BarrageLayer layer, MgtvDanmakusEntity.ItemInfo info) {
        layer.reportBarrage(info);
    }

    public static void callRequestFollowBarrage(BarrageLayer layer, MgtvDanmakusEntity.ItemInfo itemInfo, UserInfo userInfo, boolean isFollow) {
        layer.requestFollowBarrage(itemInfo, userInfo, isFollow);
    }

    public static void callStartTransAnim(BarrageLayer layer, MgtvDanmakusEntity.ItemInfo info, BarrageFeedbackDialog dialog) {
        layer.startTransAnim(info, dialog);
    }

    public static MGVodPlayerView getPlayerView(BarrageLayer layer) {
        return layer.playerView;
    }

    public static InnerHandler getHandler(BarrageLayer layer) {
        // Callers can post the public MSG_LOAD_IMAGE code through this handler.
        return layer.handler;
    }

    public static MGVodPlayerView setPlayerView(BarrageLayer layer, MGVodPlayerView view) {
        layer.playerView = view;
        return view;
    }

    public static ViewGroup getContainer(BarrageLayer layer) {
        return layer.container;
    }

    public static void callDismissFeedbackDialogOld(BarrageLayer layer) {
        layer.dismissFeedbackDialogOld();
    }

    public static void callSetMaskInfo(BarrageLayer layer, MaskListEntity.Mask mask) {
        layer.setMaskInfo(mask);
    }

    public static boolean callReadBarrage(BarrageLayer layer) {
        // Returns false when the layer is destroyed or barrage is not allowed, and true otherwise,
        // even when the read is only postponed.
        return layer.readBarrage();
    }

    public static void callCalculateMaxLines(BarrageLayer layer, boolean immediately) {
        layer.calculateMaxLines(immediately);
    }

    public static void callRestoreSelectedDanmakuAlpha(BarrageLayer layer) {
        layer.restoreSelectedDanmakuAlpha();
    }

    public static MgtvDanmakuLoader getDanmakuLoader(BarrageLayer layer) {
        return layer.danmakuLoader;
    }

    public static boolean callSeekDanmaku(BarrageLayer layer) {
        // True only when a pending seek ran on a prepared view and its read passed the gates.
        return layer.seekDanmaku();
    }

    public static boolean setSeekPending(BarrageLayer layer, boolean seekPending) {
        // Setting it true makes the next prepared tick clear the comments and seek to the current
        // position.
        layer.seekPending = seekPending;
        return seekPending;
    }
}
