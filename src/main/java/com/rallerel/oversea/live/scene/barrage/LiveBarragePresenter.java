/*
 * Drives the scrolling chat overlay of a live room. The constructor builds a single DanmakuContext
 * with a custom cache stuffer, overlap prevention, a faster scroll speed and a small margin. init
 * registers a draw callback and loads a parser into the view, and when the view reports it is
 * prepared the callback starts rendering. add turns chat entities into danmaku items unless
 * paused. Avatars are fetched lazily through Glide just before an item is drawn, stored on the
 * item's tag, and the item is then redrawn.
 */
package com.rallerel.oversea.live.scene.barrage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.rallerel.oversea.live.scene.bean.LiveChatDataEntity;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.util.ScreenUtils;
import com.rallerel.oversea.live.scene.barrage.DefaultDanmakuFactory;
import com.rallerel.oversea.live.scene.barrage.danmaku.LiveRoomStyleCacheStuffer;
import app.scene.aspect.LiveChatSpanUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.HashMap;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * 弹幕展示和逻辑
 */
public class LiveBarragePresenter {

    /**
     * Taken from the view; it is used for the Activity checks, for hopping to the UI thread and
     * for Glide.
     */
    private final Context context;
    /**
     * present负责的弹幕view
     */
    @NonNull
    private final LiveBarrageView view;
    /**
     * 弹幕图文混排的样式和参数配置
     */
    @NonNull
    private final DanmakuContext danmakuContext;

    /**
     * Shared by setPaused and add; while true, incoming entities are dropped rather than queued.
     */
    private boolean paused;

    public LiveBarragePresenter(@NonNull final LiveBarrageView view) {
        context = view.getContext();
        this.view = view;

        danmakuContext = DanmakuContext.create();
        // Keys are danmaku types and true turns overlap prevention on, so right-to-left scrolling
        // and top-fixed items never stack; types left out of the map are not constrained.
        HashMap<Integer, Boolean> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        maxLinesPair.put(BaseDanmaku.TYPE_FIX_TOP, true);

        danmakuContext
                .setCacheStuffer(new LiveRoomStyleCacheStuffer(context), new BaseCacheStuffer.Proxy() {
                    //绘制弹幕之前调用的方法,这儿主要处理请求头像的工作
                    @Override
                    @WithTryCatchRuntime
                    public void prepareDrawing(@Nullable final BaseDanmaku danmaku, boolean fromWorkerThread) {
                        if (danmaku == null) {
                            return;
                        }

                        // Only items whose tag is an ItemInfo get an avatar fetch; other items are
                        // drawn as they are.
                        if (danmaku.tag instanceof MgtvDanmakusEntity.ItemInfo) {
                            MgtvDanmakusEntity.ItemInfo itemInfo = (MgtvDanmakusEntity.ItemInfo) danmaku.tag;
                            // A fetch is needed only when there is an avatar URL and no bitmap
                            // stored yet, and runOnUiThread requires the context to be an
                            // Activity.
                            if (!TextUtils.isEmpty(itemInfo.avatar) && itemInfo.avatarBitmap == null
                                    && context instanceof Activity) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    @WithTryCatchRuntime
                                    public void run() {
                                        //Activity已销毁,跳过
                                        if (((Activity) context).isDestroyed()) {
                                            return;
                                        }
                                        Glide.with(context)
                                                .asBitmap()
                                                .load(itemInfo.avatar)
                                                .transform(new CircleCrop(), new CenterCrop())
                                                .into(new SimpleTarget<Bitmap>() {
                                                    @Override
                                                    public void onResourceReady(Bitmap avatar, Transition glideAnimation) {
                                                        // A null or zero-sized bitmap is ignored and the
                                                        // item stays without an avatar.
                                                        if ((avatar != null) && (avatar.getWidth() != 0) && (avatar.getHeight() != 0)) {
                                                            // The bitmap is kept on the tag, so later
                                                            // prepareDrawing calls for this item skip the fetch.
                                                            itemInfo.avatarBitmap = avatar;
                                                            // Redraws the item so its cached drawing picks up
                                                            // the new avatar.
                                                            LiveBarragePresenter.this.view.invalidateDanmaku(danmaku, false);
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
                            // Clearing the tag drops the reference to the ItemInfo and its bitmap
                            // when the library releases the item; any later prepareDrawing call
                            // for it does nothing.
                            danmaku.tag = null;
                        }
                    }
                })
                .preventOverlapping(maxLinesPair)
                .setScrollSpeedFactor(1.8f)
                .setDanmakuMargin(ScreenUtils.dipToPx(view.getContext(), 3f));
    }

    /**
     * 为{@link #view}创建并加载弹幕解析器
     */
    @WithTryCatchRuntime
    private void createParser() throws Throwable {
        // The loader comes from the library factory with the bili tag, and its data source feeds
        // the parser before the parser and context are handed to the view.
        ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI);
        BaseDanmakuParser parser = new DefaultDanmakuFactory();
        parser.load(loader.getDataSource());
        // Preparation finishes asynchronously and is reported through DanmakuCallback.prepared,
        // which starts rendering.
        view.prepare(parser, danmakuContext);
    }

    /**
     * 新增一条弹幕
     */
    @WithTryCatchRuntime
    public void add(@Nullable final LiveChatDataEntity entity) throws Throwable {
        // An entity with no tip has nothing to show.
        if (entity == null || TextUtils.isEmpty(entity.tip)) {
            return;
        }
        if (LiveBarragePresenter.this.paused) {
            return;
        }
        // The item is built against the same danmakuContext, so it uses the stuffer and styling
        // configured above.
        BaseDanmaku danmaku = LiveChatSpanUtils.createBarrageDanmaku(danmakuContext, entity);
        // LiveChatSpanUtils may return null, in which case nothing is shown.
        if (danmaku == null) {
            return;
        }
        view.add(danmaku);
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        // Pausing both stops rendering and, through the flag, makes add discard new entities.
        if (paused) {
            view.pauseDanmaku();
        } else {
            try {
                // Resuming goes through start; start declares Throwable, so anything it throws is
                // passed on unchecked.
                start();
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }
    }

    /**
     * 为弹幕view设置回调并创建解析器
     */
    @WithTryCatchRuntime
    public void init() throws Throwable {
        // The callback is registered before the parser is loaded, so the prepared notification
        // from view.prepare is not missed.
        DanmakuCallback callback = new DanmakuCallback(this);
        view.setDanmakuCallback(callback);
        createParser();
    }

    /**
     * 显示/隐藏彈幕view
     */
    @WithTryCatchRuntime
    public void show(boolean show) throws Throwable {
        if (show) {
            view.show();
        } else {
            view.hide();
        }
    }

    /**
     * 渲染弹幕view
     */
    @WithTryCatchRuntime
    public void start() throws Throwable {
        view.start();
    }

    /**
     * {@link #view}的设置回调
     */
    private static class DanmakuCallback implements DrawHandler.Callback {
        private final LiveBarragePresenter presenter;

        public DanmakuCallback(LiveBarragePresenter presenter) {
            this.presenter = presenter;
        }

        /**
         * callback when view are ready
         */
        @Override
        public void prepared() {
            // Rendering starts as soon as the view reports it is prepared. prepared cannot declare
            // Throwable, so anything the woven start throws is rethrown unchecked.
            try {
                presenter.start();
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        /**
         * Shown items, finished frames and timer updates need no handling here, so these callbacks
         * are empty.
         */
        @Override
        public void danmakuShown(BaseDanmaku danmaku) {

        }

        @Override
        public void drawingFinished() {
        }

        @Override
        public void updateTimer(DanmakuTimer timer) {

        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At each call site T is inferred as an unchecked type, and the erased cast lets the
        // original throwable pass through unchanged; the method never returns, and its return type
        // only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
