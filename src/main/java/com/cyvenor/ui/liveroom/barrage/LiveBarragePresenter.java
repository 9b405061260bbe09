/*
 * Turns live-room chat entries into danmaku barrages and drives a LiveBarrageView. The constructor
 * builds a DanmakuContext with the avatar-aware cache stuffer and a proxy. That proxy posts each
 * barrage about to be drawn to InnerHandler, which loads a 30dp avatar through Glide and asks the
 * view to redraw the barrage. init() registers the callback whose prepared() calls start(), then
 * prepares the view with a parser. add() feeds chat entries in as barrages.
 */
package com.cyvenor.ui.liveroom.barrage;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.util.IntentUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.WeakHandler;
import com.rallerel.player.R;
import com.rallerel.player.barrage.render.BarrageAvatarInfo;
import com.rallerel.player.barrage.render.BarrageCacheStuffer;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;
import com.cyvenor.ui.liveroom.utils.LiveChatListFactory;

import java.util.HashMap;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

/**
 * 直播---弹幕Presenter
 */

public class LiveBarragePresenter {
    /**
     * Used for dp-to-px sizing and as the validity check for the default-avatar load.
     */
    private final Context context;
    @NonNull
    final InnerHandler handler;
    @NonNull
    final LiveBarrageView view;
    @NonNull
    private final DanmakuContext danmakuContext;

    LiveBarragePresenter(@NonNull LiveBarrageView barrageView) {
        context = barrageView.getContext();
        handler = new InnerHandler(this);
        view = barrageView;
        danmakuContext = DanmakuContext.create();
        // Maps danmaku type to overlap prevention; only types 1 and 5 are listed, both set to
        // true.
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);
        // Passing the proxy with the stuffer is what makes prepareDrawing and releaseResource run
        // for drawn barrages; the margin is 3dp converted to pixels.
        danmakuContext.setCacheStuffer(new BarrageCacheStuffer(barrageView.getContext()), new LiveBarragePresenter$1(this))
                .preventOverlapping(overlappingEnablePair).setDanmakuMargin(ScreenUtil.dp2px(barrageView.getContext(), 3));
    }

    /**
     * Reached from the prepared() callback set in init(), so the view starts only after its
     * preparation finishes.
     */
    @WithTryCatchRuntime
    public void start() {
        view.start();
    }

    @WithTryCatchRuntime
    public void show(boolean isShow) {
        if (isShow) {
            view.show();
        } else {
            view.hide();
        }
    }

    /**
     * 校验聊天数据并添加为弹幕
     *
     * @param entity 聊天实体
     */
    @WithTryCatchRuntime
    public void add(@Nullable LiveChatDataEntity entity) {

        // Entries without tip text are dropped before any barrage is built.
        if (entity == null || TextUtils.isEmpty(entity.tip)) {
            return;
        }
        BaseDanmaku barrage = LiveChatListFactory.getBarrage(danmakuContext, entity);
        // LiveChatListFactory can return null for an entry, and such entries are skipped.
        if (barrage != null) {
            view.add(barrage);
        }
    }

    @WithTryCatchRuntime
    public void init() {
        // The listener is registered before createParser calls view.prepare, so the prepared()
        // notification from that preparation reaches start().
        view.initListener(new LiveBarragePresenter$2(this));
        createParser();
    }

    /**
     * 创建弹幕解析器
     */
    @WithTryCatchRuntime
    private void createParser() {
        // No load() is called on the loader, so its data source goes to the parser as is; live
        // barrages arrive later through add().
        master.flame.danmaku.danmaku.loader.ILoader loader = master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory.create(master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory.TAG_BILI);
        master.flame.danmaku.danmaku.parser.BaseDanmakuParser parser = new LiveBarrageParser();
        parser.load(loader.getDataSource());
        view.prepare(parser, danmakuContext);
    }

    static final class InnerHandler extends WeakHandler<LiveBarragePresenter> {
        /**
         * Must equal the what value set in the proxy's prepareDrawing.
         */
        private static final byte MSG_BARRAGE = 1;

        public InnerHandler(@NonNull LiveBarragePresenter pack) {
            super(pack);
        }

        @Override
        @WithTryCatchRuntime
        protected void handleMessageSticky(@NonNull final LiveBarragePresenter pack, @NonNull Message msg) {
            if (msg.what != MSG_BARRAGE) {
                return;
            }
            // The proxy only posts BaseDanmaku objects with this what, so the cast matches what it
            // sends.
            final BaseDanmaku danmu = (BaseDanmaku) msg.obj;
            // tag is nulled by releaseResource, so a barrage released before this message runs stops
            // here without loading anything.
            final BarrageAvatarInfo pushController = (BarrageAvatarInfo) danmu.tag;
            if (pushController == null) {
                return;
            }
            // The avatar URL is read from fightReceived; an empty or null value leads to the
            // default-drawable branch.
            String avatarUrl = pushController.fightReceived;
            // The URL is loaded only if the application context is valid and the URL is non-empty.
            // Otherwise the default drawable is loaded if the presenter's context is valid. If
            // neither holds, the barrage keeps no avatar.
            if (IntentUtils.isValid((Object) AppContext.getContext()) && !TextUtils.isEmpty(avatarUrl)) {
                // The avatar is center-cropped, then rounded with radius 50 and margin 0, and
                // decoded at 30dp square; for example, 90 by 90 px if dp2px gives 3 px per dp.
                Glide.with(AppContext.getContext()).asBitmap().load(avatarUrl).transform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(50, 0))).override(ScreenUtil.dp2px(pack.context, 30), ScreenUtil.dp2px(pack.context, 30)).into(new LiveBarragePresenter$InnerHandler$1(this, pushController, pack, danmu));
            } else if (IntentUtils.isValid((Object) pack.context)) {
                // Same 30dp size, center-cropped but without the rounded-corners transform.
                Glide.with(AppContext.getContext()).asBitmap().load(R.drawable.icon_default_avatar_90).centerCrop().override(ScreenUtil.dp2px(pack.context, 30), ScreenUtil.dp2px(pack.context, 30)).into(new LiveBarragePresenter$InnerHandler$2(this, pushController, pack, danmu));
            }
        }
    }
}
