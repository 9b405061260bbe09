/*
 * Drives an audio room's barrage (danmaku) view, turning chat entities into danmaku and drawing
 * each one with a small avatar image. The constructor builds a shared DanmakuContext whose
 * cache-stuffer proxy posts every danmaku being prepared for drawing to InnerHandler. The handler
 * loads a 30dp avatar bitmap with Glide, stores it on the danmaku's BarrageAdapterData tag, then
 * asks the view to redraw that item. init must run before anything is drawn: it installs a
 * callback whose prepared() starts the view, then prepares the view with a parser and the shared
 * context.
 */
package com.cyvenor.ui.audioroom.barrage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.util.IntentUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.WeakHandler;
import com.rallerel.player.R;
import com.rallerel.player.barrage.adapter.BarrageAdapterData;
import com.rallerel.player.barrage.adapter.BarrageCacheStuffer;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.cyvenor.ui.audioroom.utils.LiveDanmakuUtils;
import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;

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
 * 视图控制器
 */

public class LiveBarragePresenter {


    /**
     * Receives the prepareDrawing messages; it is assigned before the cache stuffer proxy that
     * reads it is registered.
     */
    @NonNull
    final InnerHandler handler;

    private final Context context;
    @NonNull
    final AudioLiveBarrageView barrageView;
    /**
     * Shared by createParser, which hands it to the view, and by add, which builds danmaku from
     * it, so both use the same cache stuffer and overlap settings.
     */
    @NonNull
    private final DanmakuContext danmakuContext;

    LiveBarragePresenter(@NonNull AudioLiveBarrageView barrageView) {
        this.context = barrageView.getContext();
        this.handler = new InnerHandler(this);
        this.barrageView = barrageView;
        this.danmakuContext = DanmakuContext.create();
        // 滚动弹幕(1)和顶部弹幕(5)防止重叠
        HashMap<Integer, Boolean> maxLinesPair = new HashMap<>();
        maxLinesPair.put(1, true);
        maxLinesPair.put(5, true);
        // setCacheStuffer returns the context, so preventOverlapping and a are chained onto it;
        // the proxy is the only link from drawing to avatar loading.
        danmakuContext.setCacheStuffer(
                new BarrageCacheStuffer(barrageView.getContext()),
                new BaseCacheStuffer.Proxy() {
                    @WithTryCatchRuntime
                    @Override
                    public void prepareDrawing(@Nullable BaseDanmaku danmaku, boolean fromWorkerThread) {
                        // Null danmaku are dropped before a pooled Message is obtained, so no
                        // message is sent for them.
                        if (danmaku == null) return;
                        // 返回内容是异步的，用handler发送出去
                        Message message = Message.obtain();
                        // The danmaku itself travels in msg.obj; handleMessageSticky casts it back
                        // and reads its tag.
                        message.obj = danmaku;
                        message.what = InnerHandler.messageWhat;
                        handler.sendMessage(message);
                    }

                    @WithTryCatchRuntime
                    @Override
                    public void releaseResource(BaseDanmaku danmaku) {
                        if (danmaku != null) {
                            // Clearing the tag drops the BarrageAdapterData and its avatar bitmap;
                            // a handler message that arrives later for this danmaku sees a null
                            // tag and loads nothing.
                            danmaku.tag = null;
                        }
                    }
                })
                .preventOverlapping(maxLinesPair)
                .a(ScreenUtil.dip2px(barrageView.getContext(), 3.0F));
    }

    @WithTryCatchRuntime
    public void start() {
        // Called from the prepared() callback set in init, so it normally runs once preparation
        // has finished.
        barrageView.start();
    }

    @WithTryCatchRuntime
    public void show(boolean show) {
        if (show) {
            barrageView.show();
        } else {
            barrageView.hide();
        }
    }

    @WithTryCatchRuntime
    public void add(@Nullable LiveChatDataEntity entity) {
        // 空和没文字的消息视为垃圾信息不显示
        if (entity == null || TextUtils.isEmpty(entity.tip)) {
            return;
        }
        // A null result from LiveDanmakuUtils is skipped without adding anything to the view.
        BaseDanmaku liveDanmaku = LiveDanmakuUtils.createDanmaku(danmakuContext, entity);
        if (liveDanmaku != null) {
            barrageView.add(liveDanmaku);
        }
    }

    static final class InnerHandler extends WeakHandler<LiveBarragePresenter> {

        /**
         * The only what value handled; a message with any other what is ignored.
         */
        private static final byte messageWhat = 1;

        public InnerHandler(@NonNull LiveBarragePresenter mWeakViewReference) {
            super(mWeakViewReference);
        }

        @WithTryCatchRuntime
        @Override
        protected void handleMessageSticky(@NonNull LiveBarragePresenter presenter, @NonNull Message msg) {
            if (msg.what == messageWhat) {
                // 返回内容
                final BaseDanmaku danmaku = (BaseDanmaku) msg.obj;
                // The tag is read as a BarrageAdapterData; a null tag, for example after
                // releaseResource, ends handling with no image request.
                final BarrageAdapterData data = (BarrageAdapterData) danmaku.tag;
                if (null == data) {
                    return;
                }
                String avatarUrl = data.avatarUrl;
                // 有头像地址的时候加载头像
                if (IntentUtils.isNotNull((Object) AppContext.getContext())
                        && !TextUtils.isEmpty(avatarUrl)) {
                    Glide.with(AppContext.getContext())
                            .asBitmap()
                            .load(avatarUrl)
                            .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(50, 0)))
                            .override(ScreenUtil.dip2px(presenter.context, 30.0F), ScreenUtil.dip2px(presenter.context, 30.0F))
                            .into(new SimpleTarget<Bitmap>() {
                                @WithTryCatchRuntime
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                                    // The bitmap is stored on the same data object the cache
                                    // stuffer draws from; invalidating afterwards makes the view
                                    // redraw this danmaku with the image.
                                    data.avatar = resource;
                                    // 加载成功后消息更新
                                    presenter.barrageView.invalidateDanmaku(danmaku, false);
                                }
                            });

                }
                // 没有头像地址的时候,展示默认头像图片
                else if (IntentUtils.isNotNull((Object) presenter.context)) {
                    Glide.with(AppContext.getContext())
                            .asBitmap()
                            .load(R.drawable.icon_default_avatar_90)
                            .centerCrop()
                            .override(ScreenUtil.dip2px(presenter.context, 30.0F), ScreenUtil.dip2px(presenter.context, 30.0F))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource,
                                                          Transition<? super Bitmap> glideAnimation) {
                                    data.avatar = resource;
                                    // 加载成功后消息更新
                                    presenter.barrageView.invalidateDanmaku(danmaku, false);
                                }
                            });
                }
            }
        }
    }

    @WithTryCatchRuntime
    public void init() {
        // Of the four callback methods, only prepared() does anything: it starts the view; the
        // others are empty.
        this.barrageView.setCallback(new DrawHandler.Callback() {
            @Override
            public void updateTimer(DanmakuTimer timer) {

            }

            @Override
            public void drawingFinished() {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            @Override
            public void prepared() {
                // 初始化完成自动开启
                start();
            }
        });
        // Runs after setCallback, so the prepared() callback is already in place when
        // barrageView.prepare starts.
        createParser();
    }

    @WithTryCatchRuntime
    private void createParser() {
        // The loader's data source is loaded into the parser, then the parser and the shared
        // danmakuContext are passed to prepare.
        final ILoader instance = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI);
        BaseDanmakuParser danmakuParser = new CleanJoin();
        danmakuParser.load(instance.getDataSource());
        barrageView.prepare(danmakuParser, danmakuContext);
    }
}
