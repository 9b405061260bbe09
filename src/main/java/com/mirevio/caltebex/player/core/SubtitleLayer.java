/*
 * Keeps a UIExpandLayer subtitle overlay sized and placed over the player's rendered video, and
 * feeds it SubRip bytes. Subtitle data and attach requests that arrive before the layer or the
 * media player exists wait in pending fields until attachToPlayer replays them. The attached flag
 * chooses between two alignment modes. In one, the layer sits over the player's render view with
 * its height, centered. In the other, it sits over a chosen TextureView, whose transformed
 * on-screen rectangle becomes FrameLayout size and margins. Layout listeners on both views re-run
 * alignment; rebuildLayer and release leave TextureView mode.
 */
package com.mirevio.caltebex.player.core;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Log;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.rallerel.playeruiex.UIExpandLayer;

import subtitle.DrmHelper2;
import subtitle.SubtitleSource;
import android.media.MediaFormat;

/**
 * 字幕渲染层：负责字幕层与渲染画面的对齐，以及字幕源注入。
 *
 * <p>使用约定：</p>
 * <ol>
 *   <li>播放器就绪后调 {@link #attachToPlayer()}：创建字幕层并挂进播放器、绑定播放器、对齐画面。</li>
 *   <li>需要重新对齐时调 {@link #alignLayer()}。</li>
 *   <li>拿到字幕文件后调 {@link #setSubtitleData(byte[], DrmHelper2.DrmCallback)} 注入字幕。
 *       若此刻字幕层或播放器尚未就绪，数据会被先暂存，在 attachToPlayer 时补注入。</li>
 *   <li>{@link #resetSubtitle()}：清空暂存数据并移除字幕源。</li>
 *   <li>退出前：{@link #release()}。</li>
 * </ol>
 *
 * <p>{@link #attachTo(ViewGroup, TextureView)} 把字幕层挂到指定容器并贴合到该 TextureView
 * 的实际画面区域；同一字幕层挂新位置前会先从旧位置摘下。</p>
 */
public class SubtitleLayer {

    public static final String TAG = "CcSubtitleLayer";

    /**
     * May be null; methods that read it check first, except rebuildLayer, which reaches it only
     * once a layer exists, and a layer is only created with a non-null playerView.
     */
    public final BasePlayerView playerView;

    /**
     * Null until attachToPlayer finds an Activity context, and again after release; most methods
     * return early while it is null.
     */
    public UIExpandLayer subtitleLayer;
    /**
     * Holds only the latest data that could not be injected yet; a newer setSubtitleData call
     * replaces it, and flushPendingSubtitle or resetSubtitle clears it.
     */
    public byte[] pendingSubtitleBytes;
    public DrmHelper2.DrmCallback pendingListener;

    /**
     * True once attachTo has moved the layer into a TextureView container, after which alignment
     * follows that view. Only rebuildLayer and release clear it.
     */
    public boolean attached = false;
    /** 字幕层尚未创建时先记下 attach 意图，attachToPlayer 时执行。 */
    public ViewGroup pendingParent;
    public TextureView pendingTextureView;
    /** 当前 attach 到的渲染容器，已在 attachTo 时注册布局监听。 */
    public TextureView textureView;

    public SubtitleLayer(BasePlayerView playerView) {
        this.playerView = playerView;
    }

    // ---------- 生命周期 ----------

    /**
     * 创建 {@link UIExpandLayer} 并加入播放器容器，绑定播放器、对齐画面；
     * 随后执行暂存的挂载请求与字幕注入。
     */
    public void attachToPlayer() {
        // The video view must be a ViewGroup because its LayoutParams and context are used below;
        // otherwise nothing, including pending data, is processed.
        if (playerView == null
                || playerView.videoView == null
                || !(playerView.videoView instanceof ViewGroup)) {
            return;
        }
        ViewGroup videoContainer = (ViewGroup) playerView.videoView;
        // The layer is created once; later calls only replay pending work.
        if (subtitleLayer == null) {
            // 构造 UIExpandLayer 需要 Activity context
            if (videoContainer.getContext() instanceof Activity) {
                Activity activity = (Activity) videoContainer.getContext();
                subtitleLayer = new UIExpandLayer(activity);
                // 使用与 videoView 一致的 LayoutParams 加入播放器
                ViewGroup.LayoutParams lp = videoContainer.getLayoutParams();
                playerView.addViewSafely(playerView, subtitleLayer, lp);
                subtitleLayer.bindVideoView(playerView, playerView.videoView, false);
                // 渲染 surface 大小变化时重新对齐字幕层
                View renderView = playerView.videoView.getRenderView();
                if (renderView != null) {
                    // Registered once per created layer and removed in release.
                    renderView.addOnLayoutChangeListener(renderLayoutListener);
                }
                alignLayer();
            }
        }
        // 如果之前有还没挂上的 attach 意图，现在完成
        if (pendingParent != null) {
            ViewGroup parent = pendingParent;
            TextureView target = pendingTextureView;
            // Clearing the request before calling attachTo lets attachTo store it again if the
            // layer still does not exist, for example with a non-Activity context, instead of
            // losing it.
            pendingParent = null;
            pendingTextureView = null;
            attachTo(parent, target);
        }
        // 如果之前有还没注入的字幕数据，现在补注入
        flushPendingSubtitle();
    }

    /**
     * Clears the stash before calling setSubtitleData so that, if the player is still not ready,
     * setSubtitleData stashes the same data again rather than the flush dropping it.
     */
    public final void flushPendingSubtitle() {
        if (pendingSubtitleBytes == null) {
            return;
        }
        byte[] bytes = pendingSubtitleBytes;
        DrmHelper2.DrmCallback listener = pendingListener;
        pendingSubtitleBytes = null;
        pendingListener = null;
        setSubtitleData(bytes, listener);
    }

    public UIExpandLayer getSubtitleLayer() {
        return subtitleLayer;
    }

    /**
     * Reacts to size changes only: the new height must be positive and the height or the width
     * must differ. Example: bounds going from 0,0,1080,608 to 0,0,1080,810 give h = 810 and call
     * setLayerHeight(810); a move with the same size is ignored.
     */
    public final View.OnLayoutChangeListener renderLayoutListener =
            (View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) -> {
                int h = b - t;
                if (h > 0 && (h != oldB - oldT || r - l != oldR - oldL)) {
                    setLayerHeight(h);
                }
            };

    /**
     * 等渲染 view 完成测量后再取高度。
     */
    public final void onMeasuredHeight(View renderView) {
        setLayerHeight(renderView.getMeasuredHeight());
    }

    /**
     * In render-view mode the layer becomes full width at the given height, centered, with its
     * translation reset. In TextureView mode the height is ignored and the TextureView decides
     * size. A missing layer or a height of 0 or less does nothing.
     */
    public final void setLayerHeight(int height) {
        if (subtitleLayer == null || height <= 0) {
            return;
        }
        if (attached) {
            alignToTextureView();
            return;
        }
        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        lp.gravity = Gravity.CENTER;
        subtitleLayer.setLayoutParams(lp);
        subtitleLayer.setTranslationY(0);
    }

    /** 对齐字幕层。如果已挂载到 TextureView 容器上，则对齐到 TextureView 位置。 */
    public void alignLayer() {
        if (attached) {
            alignToTextureView();
            return;
        }
        // 存在已挂上的外部渲染 TextureView 时对齐到它
        TextureView externalRenderView = playerView != null ? playerView.getExternalRenderView() : null;
        if (externalRenderView != null && externalRenderView.getParent() != null) {
            alignLayerToView(externalRenderView);
            return;
        }
        View candidate = playerView != null && playerView.videoView != null
                ? playerView.videoView.getRenderView()
                : null;
        if (candidate == null) {
            return;
        }
        ViewGroup.LayoutParams lp = candidate.getLayoutParams();
        // Only a positive fixed height counts; MATCH_PARENT and WRAP_CONTENT are negative
        // constants, so they fall through to measuring.
        if (lp != null && lp.height > 0) {
            setLayerHeight(lp.height);
            return;
        }
        View self = candidate;
        // Posting defers reading the measured height to a later message on the view's thread,
        // after the pending layout pass.
        self.post(() -> onMeasuredHeight(self));
    }

    // ---------- 字幕注入 ----------

    public void removeSubtitle() {
        // Unlike resetSubtitle, keeps any stashed data, so a later attachToPlayer still injects
        // it.
        if (subtitleLayer == null) {
            return;
        }
        subtitleLayer.removeSubtitleSource();
    }

    public void resetSubtitle() {
        // Dropping the stash first keeps a later attachToPlayer from re-injecting subtitles that
        // were just removed.
        pendingSubtitleBytes = null;
        pendingListener = null;
        if (subtitleLayer != null) {
            subtitleLayer.removeSubtitleSource();
        }
    }

    public void setSubtitleData(byte[] bytes, DrmHelper2.DrmCallback drmCallback) {
        // Null bytes are ignored and leave an existing stash untouched.
        if (bytes == null) {
            return;
        }
        if (drmCallback == null) {
            // EMPTY_LISTENER stands in for a missing callback so the wrapper below can call it
            // without checks.
            drmCallback = EMPTY_LISTENER;
        }
        // Stashing here replaces any earlier bytes and callback.
        if (subtitleLayer == null || playerView == null || playerView.videoView == null
                || playerView.videoView.getMediaPlayer() == null) {
            // 字幕层尚未挂上 / mMediaPlayer 未就绪，先记下数据，等 attachToPlayer 时再注入。
            pendingSubtitleBytes = bytes;
            pendingListener = drmCallback;
            return;
        }
        alignLayer();
        subtitleLayer.enableSubtitle(true);
        // The previous source is removed before the new one is set.
        subtitleLayer.removeSubtitleSource();
        // The bytes are declared as SubRip text through a MediaFormat subtitle format.
        SubtitleSource subtitleSource =
                new SubtitleSource(bytes, MediaFormat.createSubtitleFormat("application/x-subrip", ""));
        // These bytes are being injected now, so they must not be replayed later.
        pendingSubtitleBytes = null;
        pendingListener = null;
        // Effectively final copy, needed because the parameter was reassigned and the anonymous
        // class captures it.
        DrmHelper2.DrmCallback callback = drmCallback;
        subtitleLayer.setSubtitleSource(subtitleSource, new DrmHelper2.DrmCallback() {
            @Override
            public void onSuccess(SubtitleSource source) {
                callback.onSuccess(source);
            }

            @Override
            public void onFailure(SubtitleSource source) {
                // Style is reapplied before the caller's onFailure runs; onSuccess is passed through
                // unchanged.
                applyStyle();
                callback.onFailure(source);
            }
        });
    }

    /**
     * Stateless, so one shared instance serves every layer.
     */
    public static final DrmHelper2.DrmCallback EMPTY_LISTENER = new DrmHelper2.DrmCallback() {
        @Override
        public void onSuccess(SubtitleSource source) {
        }

        @Override
        public void onFailure(SubtitleSource source) {
        }
    };

    public static final int SUBTITLE_MODE = 1;
    public static final int SUBTITLE_BG = 4;
    public static final int OUTLINE_WIDTH = 4;

    /**
     * Applies the fixed size level, background and outline width constants; setSubtitleData calls
     * it when a source fails. Does nothing before the layer exists.
     */
    public final void applyStyle() {
        if (subtitleLayer == null) {
            return;
        }
        subtitleLayer.setSubtitleSizeLevel(SUBTITLE_MODE, true);
        subtitleLayer.setSubtitleBg(SUBTITLE_BG);
        subtitleLayer.setOutlineWidth(OUTLINE_WIDTH);
    }

    // ---------- 渲染容器对齐 ----------

    /**
     * 目标 TextureView 布局变化后重新对齐字幕层。
     */
    public final View.OnLayoutChangeListener textureLayoutListener = (v, l, t, r, b, ol, ot, or_, ob) ->
            v.post(this::alignToTextureView);

    /**
     * 已挂载时，对齐到当前挂载的 TextureView。
     */
    public final void alignToTextureView() {
        // After rebuildLayer or release clears the flag, an alignment still posted by the texture
        // listener does nothing.
        if (!attached) return;
        alignLayerToView(textureView);
    }

    /**
     * 把字幕层完全贴合到指定 TextureView 上：
     * 1. 用 {@link Matrix#mapRect} 算出 targetView 内部 transform 后的真实矩形；
     * 2. 算 target 真实矩形与父容器之间的偏移；
     * 3. 改写字幕层 LayoutParams/translation。
     */
    public final void alignLayerToView(TextureView targetView) {
        if (subtitleLayer == null || targetView == null) return;

        ViewParent parent = subtitleLayer.getParent();
        // Offsets are computed relative to the layer's current parent, so the layer must already
        // be in a ViewGroup.
        if (!(parent instanceof ViewGroup)) return;
        ViewGroup parentVp = (ViewGroup) parent;

        int tvW = targetView.getWidth();
        int tvH = targetView.getHeight();
        // A zero size means the view is not laid out yet, so the layout is left as is.
        if (tvW <= 0 || tvH <= 0) return;

        Matrix matrix = new Matrix();
        // getTransform yields the matrix the TextureView applies to its content, so scaling or
        // letterboxing set on it is taken into account.
        targetView.getTransform(matrix);

        RectF mappedRect = new RectF(0, 0, tvW, tvH);
        // Example: a 1080x1920 view whose transform scales y by 0.5 and then translates y by 480
        // maps 0,0,1080,1920 to 0,480,1080,1440, a 1080x960 picture.
        matrix.mapRect(mappedRect);

        int[] tvLoc = new int[2];
        targetView.getLocationInWindow(tvLoc);
        int[] parentLoc = new int[2];
        parentVp.getLocationInWindow(parentLoc);

        int layerW = Math.round(mappedRect.width());
        int layerH = Math.round(mappedRect.height());
        // Window-position difference plus the mapped origin. Continuing the example, with the view
        // at y=200 and the parent at y=100: offsetY = 200 - 100 + 480 = 580, offsetX = 0.
        int offsetX = tvLoc[0] - parentLoc[0] + Math.round(mappedRect.left);
        int offsetY = tvLoc[1] - parentLoc[1] + Math.round(mappedRect.top);

        if (!(parentVp instanceof FrameLayout)) {
            // 父容器不是 FrameLayout 时跳过布局对齐，避免 LayoutParams 类型不匹配。
            Log.w(TAG, "alignLayerToTextureView: 父容器不是 FrameLayout("
                    + parentVp.getClass().getSimpleName() + ")，跳过布局改写以免类型不匹配");
            return;
        }
        // No gravity is set, so the margins are measured from the parent's top-left corner; the
        // reset translation cancels any earlier shift.
        FrameLayout.LayoutParams sp = new FrameLayout.LayoutParams(layerW, layerH);
        sp.leftMargin = offsetX;
        sp.topMargin = offsetY;
        subtitleLayer.setLayoutParams(sp);
        subtitleLayer.setTranslationY(0);
    }

    /**
     * 把字幕层挂到指定的渲染容器上，并对齐到该容器的 TextureView。
     *
     * <p>字幕层尚未创建时先记下参数，等 {@link #attachToPlayer()} 时再执行。</p>
     *
     * @param parent       渲染容器父窗口
     * @param textureView  渲染容器的 TextureView
     */
    public void attachTo(ViewGroup parent, TextureView textureView) {
        // Null arguments are ignored and keep any earlier pending request.
        if (parent == null || textureView == null) return;
        if (subtitleLayer == null) {
            // 如果 layer 还没创建，保存意图，等 attachToPlayer 完成后再执行
            pendingParent = parent;
            pendingTextureView = textureView;
            return;
        }

        // 1. 从旧 TextureView 容器摘除监听
        unbindTextureView();

        // 2. 把字幕层从旧容器摘下
        this.textureView = textureView;
        // Setting attached before re-adding routes any alignment from here on to the new
        // TextureView.
        this.attached = true;
        // A view can have only one parent; addView would throw while the layer is still in its old
        // container.
        detachLayer();
        FrameLayout.LayoutParams sp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT is provisional; alignToTextureView replaces it with the mapped size and
        // margins.
        parent.addView(subtitleLayer, sp);

        // 3. 监听目标 TextureView 的布局变化，保证字幕层跟随
        textureView.addOnLayoutChangeListener(textureLayoutListener);

        // Covers a TextureView that is already laid out. The listener added above fires on every
        // later layout without comparing bounds, and posts alignToTextureView so it runs after the
        // current layout pass.
        alignToTextureView();
    }

    /** 解绑 TextureView 监听器 */
    public final void unbindTextureView() {
        // Stops the old target from re-aligning the layer; textureView ends up null in every case.
        if (textureView != null) {
            textureView.removeOnLayoutChangeListener(textureLayoutListener);
        }
        textureView = null;
    }

    /**
     * 把 subtitleLayer 从当前父容器摘下。
     */
    public final void detachLayer() {
        if (subtitleLayer == null) return;
        ViewParent parent = subtitleLayer.getParent();
        // A layer without a ViewGroup parent is left as is.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(subtitleLayer);
        }
    }

    // ---------- 重建 ----------

    /**
     * 解除 TextureView 挂载，把字幕层重新加回播放器并对齐。
     */
    public void rebuildLayer() {
        // Also drops a pending TextureView request, so a later attachToPlayer does not re-enter
        // TextureView mode.
        pendingParent = null;
        pendingTextureView = null;
        unbindTextureView();
        // Cleared before alignLayer so alignment takes the render-view path.
        attached = false;
        if (subtitleLayer == null) {
            return;
        }
        detachLayer();
        FrameLayout.LayoutParams sp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        sp.gravity = Gravity.CENTER;
        playerView.addViewSafely(playerView, subtitleLayer, sp);
        alignLayer();
    }

    // ---------- 资源释放 ----------

    /**
     * 释放字幕层（退出前调用）。
     */
    public void release() {
        // 移除渲染 surface 布局监听
        if (playerView != null && playerView.videoView != null) {
            View renderView = playerView.videoView.getRenderView();
            if (renderView != null) {
                renderView.removeOnLayoutChangeListener(renderLayoutListener);
            }
        }
        // Stashed data is discarded, so a later attachToPlayer does not replay it.
        pendingSubtitleBytes = null;
        pendingListener = null;
        unbindTextureView();
        attached = false;
        if (subtitleLayer != null) {
            detachLayer();
            // With the layer nulled, a later attachToPlayer builds a new one.
            subtitleLayer.removeAllViews();
            subtitleLayer = null;
        }
    }
}
