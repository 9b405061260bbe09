/*
 * Shows live-chat messages as danmaku over a DanmakuView, sized and styled from stored
 * preferences. The constructor estimates how many rows fit, reads the alpha, speed and
 * height-percent preferences, builds the DanmakuContext and prepares the view. The view's prepared
 * callback then starts playback and sets started, and only after that does add() accept entities.
 * Per-type row caps come from maxLines times a stored percentage, and a delayed handler message
 * can recompute maxLines later. Avatar bitmaps are fetched lazily from the drawing callback and
 * dropped when the library releases each danmaku.
 */
package com.rallerel.oversea.live.scene.barrage.danmaku;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rallerel.oversea.live.scene.barrage.DefaultDanmakuFactory;
import com.rallerel.oversea.live.scene.bean.LiveChatDataEntity;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import dimens.BarrageSizes;
import app.barrage3.BarrageHelper;
import resources.AppResources;
import app.scene.aspect.LiveChatSpanUtils;
import transform.AvatarTransformation;
import app.util7.PrefsKeys;
import app.util7.ScreenUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 弹幕业务真正处理类
 */
public class ChatDanmakuController {
    private static final String TAG = "ChatDanmakuController";

    /**
     * BASE_SPEED is divided by the user's speed factor, so a higher stored speed percentage passes
     * a smaller value to setScrollSpeedFactor.
     */
    private static final float BASE_SPEED = 1.8f;
    private static final float UNIT_SPEED = 1.0f;

    private final Context context;
    private DanmakuContext danmakuContext;
    private final DanmakuView danmakuView;
    /**
     * Besides orientation, this also gates add(): setDanmakuVisible sets it to the negation of
     * visible.
     */
    private boolean portrait;
    /**
     * Set only once the view reports prepared, and cleared in destroy, so add() drops entities
     * before start and after release.
     */
    private boolean started = false;
    private int lines;
    /**
     * Vertical budget for rows, in pixels; fixed at construction.
     */
    private final int availableHeight;
    /**
     * Fractional row capacity; computeLines scales it by a percentage, so it must be set before
     * applyViewHeightSetting runs.
     */
    private float maxLines;
    private float barrageAlpha;
    private float scrollSpeedFactor = 1.f;

    private final InnerHandler handler;

    public ChatDanmakuController(Context ctx, DanmakuView danmakuView) {
        context = ctx;
        this.danmakuView = danmakuView;
        this.handler = new InnerHandler(this);
        // availableHeight is the screen width less the top-margin dimension; maxLines then divides
        // that, minus 20dp, by the line spacing.
        availableHeight = ScreenUtil.getScreenWidth(ctx) - ctx.getResources().getDimensionPixelSize(AppResources.dimen.live_danmaku_margin_top);
        maxLines = (float) (availableHeight - ScreenUtil.toPixelsFromDp(ctx, 20.0F)) / BarrageSizes.lineSpacing;
        // Queues a non-forced recompute 200 ms later, which replaces maxLines but leaves the row
        // caps already built by configDanmaku untouched.
        scheduleCalculate(false);
        init(ctx);
    }

    /**
     * Holds the controller weakly, so a pending delayed message does not keep it reachable; if it
     * has been collected, the message is ignored.
     */
    private static final class InnerHandler extends Handler {
        private static final int MSG_CALCULATE_LINES = 2;

        private final WeakReference<ChatDanmakuController> controllerRef;

        InnerHandler(ChatDanmakuController wrapper) {
            this.controllerRef = new WeakReference<>(wrapper);
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_CALCULATE_LINES && controllerRef.get() != null) {
                controllerRef.get().calculateMaxLines(msg.arg1 == MSG_CALCULATE_LINES);
            }
        }
    }

    @WithTryCatchRuntime
    private void init(Context ctx) {
        // Orientations other than landscape or portrait leave portrait at its default of false.
        int orientation = ctx.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            portrait = false;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            portrait = true;
        }
        initSettings();
        configDanmaku();
        // The view starts hidden, so add() drops everything until setDanmakuVisible(true) shows
        // it.
        danmakuView.hide();
    }

    @WithTryCatchRuntime
    private void initSettings() {
        BarrageHelper.logError("DanmakuWrapper.initSettings: ");
        // Stored as a percentage: 100 gives alpha 1.0, 50 gives 0.5.
        barrageAlpha = PrefsKeys.getInt("pref_live_room_barrage_alpha", 100) / 100.f;
        scrollSpeedFactor = PrefsKeys.getInt("pref_live_room_barrage_speed", 100) / 100.f;
        // Must run before configDanmaku, which reads lines when building the row caps.
        applyViewHeightSetting();
        LiveRoomSettingsManager.getInstance().initKeywords();
    }

    @WithTryCatchRuntime
    private void configDanmaku() {
        BarrageHelper.logError("DanmakuWrapper.configDanmaku");
        danmakuView.showFPS(PrefsKeys.getBoolean("key_draw_mask", false));
        HashMap<Integer, Integer> maxLimitedLines = new HashMap<>(3);
        maxLimitedLines.put(
            BaseDanmaku.TYPE_SCROLL_RL,
            lines
        );
        // Top- and bottom-fixed types get half the scroll rows, at least one: 5 scroll rows give
        // 2.
        int secondaryPercent = computeSecondaryLines();
        maxLimitedLines.put(
            BaseDanmaku.TYPE_FIX_TOP,
            secondaryPercent
        );
        maxLimitedLines.put(
            BaseDanmaku.TYPE_FIX_BOTTOM,
            secondaryPercent
        );
        HashMap<Integer, Boolean> overLapEnabled = new HashMap<>(3);
        overLapEnabled.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overLapEnabled.put(BaseDanmaku.TYPE_FIX_TOP, true);
        overLapEnabled.put(BaseDanmaku.TYPE_FIX_BOTTOM, true);
        // Overlap prevention is on for all three types, and duplicate merging is off, so repeated
        // texts each appear.
        danmakuContext = DanmakuContext.create()
            .setDanmakuStyle(0)
            .setDanmakuMargin(BarrageSizes.lineHeight)
            .setDuplicateMergingEnabled(false)
            .setScrollSpeedFactor(BASE_SPEED / scrollSpeedFactor)
            .setFTDanmakuVisibility(false)
            .setFBDanmakuVisibility(false)
            .setMaximumLines(maxLimitedLines)
            .preventOverlapping(overLapEnabled)
            .setCacheStuffer(
                new AvatarDanmakuStyle(),
                drawingCallback
            );
        danmakuView.setAlpha(barrageAlpha);
        // Needs danmakuContext assigned on the line above; it passes the stored font scale to
        // setScaleTextSize.
        setSpeedFactor(LiveRoomSettingsManager.getInstance().getFontScale());
        danmakuView.setCallback(new ChatDanmakuController.DanmakuListener());
        danmakuView.showFPS(false);
        // Preparation completes asynchronously; DanmakuListener.prepared then calls startDanmaku.
        danmakuView.prepare(new DefaultDanmakuFactory(), danmakuContext);
    }

    private void scheduleCalculate(boolean force) {
        // Dropping queued requests first means a burst of calls yields a single recompute, 200 ms
        // after the last one.
        handler.removeMessages(InnerHandler.MSG_CALCULATE_LINES);
        Message msg = Message.obtain(handler);
        msg.what = InnerHandler.MSG_CALCULATE_LINES;
        if (force) {
            // arg1 reuses MSG_CALCULATE_LINES (2) as the force marker, and handleMessage tests
            // for it, so a different value here silently turns forced recalculation off.
            msg.arg1 = InnerHandler.MSG_CALCULATE_LINES;
        }
        handler.sendMessageDelayed(msg, 200);
    }

    /**
     * Scales danmaku text size, not speed; before danmakuContext exists it does nothing.
     */
    private void setSpeedFactor(float factor) {
        if (danmakuContext != null) {
            danmakuContext.setScaleTextSize(factor);
        }
    }

    public void setDanmakuVisible(boolean visible) {
        portrait = !visible;
        // Hiding also clears every queued and on-screen danmaku, so nothing reappears from before
        // when shown again.
        if (visible) {
            danmakuView.show();
        } else {
            danmakuView.hide();
            danmakuView.removeAllDanmakus(true);
        }
    }

    /** Holds the barrage where it is, while the room switches to another camera. */
    public void pauseDanmaku() {
        if (danmakuView != null) {
            danmakuView.pause();
        }
    }

    public void removeAllDanmakus() {
        if (danmakuView != null) {
            danmakuView.removeAllDanmakus(true);
        }
    }

    public void onDanmakuStateChanged(boolean paused) {
    }

    /**
     * Uses a 10dp reserve and text size plus line height per row, unlike the constructor's
     * estimate; a non-forced call only changes maxLines, which takes effect at the next
     * computeLines.
     */
    private void calculateMaxLines(boolean force) {
        maxLines = (float) (availableHeight - ScreenUtil.toPixelsFromDp(context, 10.0F)) / (BarrageSizes.getSize() + BarrageSizes.lineHeight);
        if (force) {
            refreshLineLimits();
        }
        Log.d(TAG, "calculateMaxLines: mMaxLines =" + maxLines);
    }

    /**
     * Reapplies the stored height percent against the current maxLines; it returns early while the
     * view or context is missing.
     */
    private void refreshLineLimits() {
        if (this.danmakuView == null || this.danmakuContext == null) {
            return;
        }
        int viewHeight = PrefsKeys.getInt("pref_live_room_barrage_view_height", 40);
        // A non-positive stored percent falls back to 40.
        computeLines(viewHeight > 0 ? viewHeight : 40);
        HashMap<Integer, Integer> maxLimitedLines = new HashMap<>(3);
        maxLimitedLines.put(BaseDanmaku.TYPE_SCROLL_RL, this.lines);
        int secondaryPercent = this.computeSecondaryLines();
        maxLimitedLines.put(BaseDanmaku.TYPE_FIX_TOP, secondaryPercent);
        maxLimitedLines.put(BaseDanmaku.TYPE_FIX_BOTTOM, secondaryPercent);
        this.danmakuContext.setMaximumLines(maxLimitedLines);
    }

    @WithTryCatchRuntime
    public void add(@Nullable LiveChatDataEntity entity) {
        // Entities are accepted only while started, shown, accepting (not portrait) and carrying
        // non-empty barrage text.
        if (started && !portrait && danmakuView != null && danmakuView.isShown()
            && entity != null && !TextUtils.isEmpty(entity.barrageContent)) {
            if (entity.historyMsg) {
                return;
            }

            // Messages matching a user-blocked keyword are dropped before any danmaku is built.
            if (LiveRoomSettingsManager.getInstance().matchesKeyword(entity.barrageContent)) {
                return;
            }

            BaseDanmaku danmaku = LiveChatSpanUtils.createBarrageDanmaku(danmakuContext, entity);
            if (danmaku != null) {
                // Stamping the view's current time makes the danmaku appear immediately instead of
                // at a past or future timestamp.
                danmaku.setTime(danmakuView.getCurrentTime());
                danmakuView.addDanmaku(danmaku);
            }
        }
    }

    /**
     * Example: maxLines 12.5 at 40 percent gives 5.0, so 5 rows; maxLines 2 at 40 gives 0.8,
     * truncated to 0, then clamped to 1.
     */
    private void computeLines(int percent) {
        lines = (int) (maxLines * percent / 100f);
        if (lines < 1) {
            lines = 1;
        }
        Log.d(TAG, "computeLines: mLines=" + lines);
    }

    private int computeSecondaryLines() {
        // Truncates: 3 rows give 1, and 1 row gives 0, clamped to 1.
        int secondaryPercent = (int) (lines / 2f);
        if (secondaryPercent < 1) {
            secondaryPercent = 1;
        }
        return secondaryPercent;
    }

    private void applyViewHeightSetting() {
        int viewHeight = PrefsKeys.getInt("pref_live_room_barrage_view_height", 40);
        computeLines(viewHeight > 0 ? viewHeight : 40);
    }

    private void startDanmaku() {
        if (danmakuView != null) {
            danmakuView.start();
            started = true;
        }
    }

    @WithTryCatchRuntime
    public void destroy() {
        started = false;
        if (danmakuView != null) {
            // Clears without the flag used elsewhere, then releases the view; started is already
            // false, so concurrent add() calls bail out.
            danmakuView.removeAllDanmakus(false);
            danmakuView.release();
        }
    }

    @WithTryCatchRuntime
    private void setScrollSpeedFactorByUser(int value) {
        // An unchanged value returns early, so nothing is recomputed or rewritten to preferences.
        if (scrollSpeedFactor == value / 100f) {
            return;
        }
        if (danmakuContext != null) {
            scrollSpeedFactor = value / 100f;
            // Value 200 gives factor 2.0, so 1.8 / 2.0 = 0.9 is passed; the preference is written
            // only when a context exists.
            danmakuContext.setScrollSpeedFactor(BASE_SPEED / (scrollSpeedFactor * UNIT_SPEED));
            PrefsKeys.putInt("pref_live_room_barrage_speed", value);
        }
    }

    @WithTryCatchRuntime
    private void setDanmakuLines(int percent) {
        if (danmakuView == null || danmakuContext == null) {
            return;
        }
        // Applies the new caps before persisting the percent, so refreshLineLimits later
        // reproduces the same rows.
        computeLines(percent);
        HashMap<Integer, Integer> maxLimitedLines = new HashMap<>(3);
        maxLimitedLines.put(BaseDanmaku.TYPE_SCROLL_RL, lines);
        maxLimitedLines.put(BaseDanmaku.TYPE_FIX_TOP, computeSecondaryLines());
        maxLimitedLines.put(BaseDanmaku.TYPE_FIX_BOTTOM, computeSecondaryLines());
        danmakuContext.setMaximumLines(maxLimitedLines);
        PrefsKeys.putInt("pref_live_room_barrage_view_height", percent);
    }

    @WithTryCatchRuntime
    private void setDanmakuViewAlpha(int alpha) {
        if (danmakuView != null) {
            // Stored as 0–100; 80 becomes alpha 0.8 and is persisted only when the view exists.
            barrageAlpha = alpha / 100f;
            danmakuView.setAlpha(barrageAlpha);
            PrefsKeys.putInt("pref_live_room_barrage_alpha", alpha);
        }
    }

    private class DanmakuListener implements master.flame.danmaku.controller.DrawHandler.Callback {
        @Override
        @WithTryCatchRuntime
        public void prepared() {
            BarrageHelper.logError("DanmakuWrapper.prepared: DanmakuView is prepared.");
            // The only place started becomes true.
            startDanmaku();
        }

        @Override
        @WithTryCatchRuntime
        public void updateTimer(DanmakuTimer timer) {

        }

        @Override
        @WithTryCatchRuntime
        public void drawingFinished() {
        }

        @Override
        @WithTryCatchRuntime
        public void danmakuShown(BaseDanmaku danmaku) {
        }
    }

    private master.flame.danmaku.danmaku.model.android.BaseCacheStuffer.Proxy
        drawingCallback = new master.flame.danmaku.danmaku.model.android.BaseCacheStuffer.Proxy() {

        @Override
        @WithTryCatchRuntime
        public void prepareDrawing(@Nullable BaseDanmaku danmaku, boolean fromWorkerThread) {
            if (danmaku == null) {
                return;
            }
            final Object item = danmaku.tag;
            // Only ItemInfo tags carry avatars; other tags draw without one.
            if (item instanceof MgtvDanmakusEntity.ItemInfo) {
                MgtvDanmakusEntity.ItemInfo info = (MgtvDanmakusEntity.ItemInfo) item;
                // Loads only when a URL exists, no bitmap is cached yet and the context is an
                // Activity; otherwise no avatar is fetched.
                if (!TextUtils.isEmpty(info.avatar)
                    && info.avatarBitmap == null && (context instanceof Activity)) {
                    // 这里做线程切换
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Glide's into() must run on the main thread, which is why the load is
                            // posted there from a possibly worker-thread draw callback.
                            Glide.with(context)
                                .asBitmap()
                                .load(info.avatar)
                                .transform(new AvatarTransformation(context),
                                    new CenterCrop())
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(
                                        final Bitmap bitmap,
                                        @Nullable Transition<? super Bitmap> transition) {
                                        // Zero-sized bitmaps are ignored, leaving avatarBitmap
                                        // null so a later draw can retry.
                                        if (bitmap != null && bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
                                            info.avatarBitmap = bitmap;
                                            // Invalidating forces the cached drawing to be rebuilt
                                            // so the newly loaded avatar appears.
                                            danmakuView.invalidateDanmaku(danmaku, false);
                                        }
                                    }
                                });
                        }
                    });
                } else {
                    Log.d("170", "prepareDrawing: 不需要异步渲染图片");
                }
            }
        }

        @Override
        @WithTryCatchRuntime
        public void releaseResource(BaseDanmaku danmaku) {
            if (danmaku != null) {
                // Clearing the tag drops the ItemInfo and any avatar bitmap it holds once the
                // library releases this danmaku.
                danmaku.tag = null;
            }
        }
    };

}
