/*
 * Barrage layer for one feed item: it picks which video id to request barrage config for, follows
 * playback events, and places a point title over the video. bindData resets the flags and chooses
 * a relative vid with a start offset or the item's own id. It then positions the title and
 * registers observers on the item's store and the fragment's playlist data. release undoes those
 * registrations, clears handler messages and cancels the HTTP client. Helper observer classes
 * reach private state through the static accessors.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AppContext;
import app.http.trace.HttpClient;
import app.util7.ScreenUtil;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.ralnotix.feed.danmaku.DanmakuConfig2;
import com.rallerel.oversea.ralnotix.feed.danmaku.LegacyDanmakuConfig;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.entity.FrameBounds;
import com.rallerel.oversea.ralnotix.feed.player.SuperPlayerManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.moonbox.Observer2;
import com.cyvenor.mgfp.moonbox.Store;
import com.cyvenor.task.http.HttpParams;
import danmaku.render2.DanmakuFactory;
import player.message.VideoAdMessage;

import java.lang.ref.WeakReference;

/**
 * 视频弹幕配置层
 */
public class VideoBarrageLayer extends BaseFeedLayer2 {

    /**
     * Created in attach and used by requestDanmakuConfig, so attach must run before any request.
     */
    private HttpClient barrageHttpClient;
    /**
     * Set only by bindData with non-null data, and release dereferences it directly, so release
     * assumes a prior bind.
     */
    private Store eventBus;
    private RalnotixFeedItem.FeedItem feedItem;
    private InnerHandler handler;

    // 配置该剧集是否需要显示弹幕
    private boolean useBarrage;
    private boolean dataLoading;
    /**
     * True only after a successful config callback, and it gates the tick observer.
     */
    private boolean barrageLoaded;

    // 对于只返回正片的投流，配置的是正片的时间信息
    private boolean usingRelativeVid;
    /**
     * The offset is in seconds; the tick observer multiplies it by 1000 before adding it to a
     * millisecond position.
     */
    private int relativeStartTime;
    /**
     * Holds either the relative vid or the item's own video id; when it is empty, no config is
     * requested.
     */
    private String vid;
    private String clipId;

    /**
     * Playback position in milliseconds, written by VideoBarrageTickObserver.
     */
    private int currentTime;

    private boolean layerSelected;

    public VideoBarrageLayer() {
        super();
    }

    // 供回调类访问本层状态
    public static boolean isBarrageLoaded(VideoBarrageLayer layer) {
        return layer.barrageLoaded;
    }

    public static boolean setBarrageLoaded(VideoBarrageLayer layer, boolean barrageLoaded) {
        layer.barrageLoaded = barrageLoaded;
        return barrageLoaded;
    }

    public static boolean isUsingRelativeVid(VideoBarrageLayer layer) {
        return layer.usingRelativeVid;
    }

    public static int setCurrentTime(VideoBarrageLayer layer, int currentTime) {
        layer.currentTime = currentTime;
        return currentTime;
    }

    public static int getRelativeStartTime(VideoBarrageLayer layer) {
        return layer.relativeStartTime;
    }

    public static void configDanmakuStyleFor(VideoBarrageLayer layer) {
        layer.configDanmakuStyle();
    }

    /**
     * The observers removed here must be the same instances that bindData registered, which is why
     * they are final fields.
     */
    @WithTryCatchRuntime
    private void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (barrageHttpClient != null) {
            barrageHttpClient.cancel(null);
        }
        eventBus.removeObserver("video_tick_event", tickObserver);
        eventBus.removeObserver("video_status_event", statusObserver);
        eventBus.removeObserver("video_show_vip_view", vipViewObserver);
        removeClipData();
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        release();
    }


    @Override
    public void detach() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    @WithTryCatchRuntime
    private void resetData() {
        dataLoading = false;
        layerSelected = false;
        barrageLoaded = false;
    }

    @Override
    public void onLayerSelected() {
        super.onLayerSelected();
        getPlayerManager();
    }

    @Override
    public void onLayerUnselected() {
        super.onLayerUnselected();
        // Only the selection flag changes; loaded state and observers stay until release.
        layerSelected = false;
    }

    @Override
    public void onScreenOrientationChange(int orientation) {

    }

    @Override
    public void bindData(int index, RalnotixFeedItem.FeedItem data) {
        // A null item returns before super.bindData, so the previous binding stays in place.
        if (data == null) {
            return;
        }
        super.bindData(index, data);

        resetData();

        feedItem = data;
        if (data.getVideoItem() != null) {
            useBarrage = data.getVideoItem().isUseBarrage();
            // 这里需要记录是否为投流，如果是投流内容，需要获取 relative_vid 加载弹幕
            // relative_vid 获取失败时，需要使用 mgtv_vid
            if (isFragmentShowing() && feedItem.getVideoItem().startTime > 0 && !TextUtils.isEmpty(feedItem.getVideoItem().getRelativeVid())) {
                // The relative path applies only while the fragment is showing. For example,
                // startTime 30 with a relative vid gives relativeStartTime 30, so a tick at 5000
                // ms becomes 35000.
                usingRelativeVid = true;
                relativeStartTime = feedItem.getVideoItem().startTime;
                vid = feedItem.getVideoItem().getRelativeVid();
            } else {
                usingRelativeVid = false;
                relativeStartTime = 0;
                // Otherwise the item's own video id is used with no offset.
                vid = feedItem.getVideoItem().getVideoId();
            }
            clipId = feedItem.getVideoItem().getClipId();
            String pointTitle = feedItem.getVideoItem().getPoint() != null ?
                    feedItem.getVideoItem().getPoint().getPointTitle() : "";
            // The title stays INVISIBLE rather than GONE while the animation flag is up, so it
            // keeps its layout space.
            boolean showView = fragment != null && fragment.getPlaylistData().getOr("ACTION_PLAY_VIEW_ANIMATION", Boolean.FALSE);

            if (!TextUtils.isEmpty(pointTitle)) {
                pointTitleView.setText(pointTitle);
                // The top margin is 130dp converted to pixels plus the status bar height, which
                // keeps the title below the status bar.
                pointTitleView.setVisibility(showView ? View.INVISIBLE : View.VISIBLE);
                ((LinearLayout.LayoutParams)pointTitleView.getLayoutParams()).topMargin = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 130.0F)
                        + ScreenUtil.getStatusBarHeight(AppContext.getContext());
            } else {
                pointTitleView.setVisibility(View.GONE);
            }
        }
        // 监听事件
        eventBus = trackFor(feedItem);
        // Each bind adds these observers, and release is what removes them.
        eventBus.observe("video_tick_event", tickObserver);
        eventBus.observe("video_status_event", statusObserver);
        eventBus.observe("video_show_vip_view", vipViewObserver);

        handleClipData();
    }

    @WithTryCatchRuntime
    private void handleClipData() {
        // 监听弹幕开关状态及播放动画状态
        if (fragment != null && !fragment.isPlaybackActive()) {
            // removeClipData applies the same isPlaybackActive test, so removal pairs with this
            // registration only if that state is unchanged.
            fragment.getPlaylistData().observe("cornu_barrage_status", barrageStatusObserver);
        }
        if (fragment != null) {
            fragment.getPlaylistData().observe("ACTION_PLAY_VIEW_ANIMATION", playAnimationObserver);
        }
    }

    @WithTryCatchRuntime
    private void removeClipData() {
        if (fragment != null && !fragment.isPlaybackActive()) {
            fragment.getPlaylistData().removeObserver("cornu_barrage_status", barrageStatusObserver);
        }
        if (fragment != null) {
            fragment.getPlaylistData().removeObserver("ACTION_PLAY_VIEW_ANIMATION", playAnimationObserver);
        }
    }

    @WithTryCatchRuntime
    private void configDanmakuStyle() {

    }

    @WithTryCatchRuntime
    private void readBarrage() {

    }

    @WithTryCatchRuntime
    private boolean isLastSecond(int position) {
        int interval;
        if (isFragmentShowing()) {
            interval = LegacyDanmakuConfig.getInstance().getInterval();
        } else {
            interval = DanmakuConfig2.getInstance().getInterval();
        }
        return position / 1000 % interval == interval - 1;
    }

    @WithTryCatchRuntime
    private void requestDanmakuConfig() {
        // The request needs a non-empty vid and useBarrage; the callback then decides the loaded
        // flag.
        if(!TextUtils.isEmpty(vid) && useBarrage) {
            HttpParams httpParams = new ImgoHttpParams();
            // Common parameters are added before vid and the optional cid.
            DanmakuFactory.addCommonParams(httpParams, HttpParams.Type.GET);
            httpParams.put("vid", vid);
            if (!TextUtils.isEmpty(clipId)) {
                httpParams.put("cid", clipId);
            }
            barrageHttpClient.setCacheEnabled(true).request("https://config.example/getctlbarrage", httpParams, new VideoBarrageConfigCallback(this));
        }
    }

    @WithTryCatchRuntime
    private void resetDanmaku() {

    }

    @WithTryCatchRuntime
    private void loadData() {

    }

    @WithTryCatchRuntime
    private void updateBarrageVisibility() {
        // Only the title's visibility is applied here: INVISIBLE while the animation flag is up,
        // VISIBLE otherwise, and only when a title exists.
        boolean isUp = fragment != null && fragment.getPlaylistData().getOr("ACTION_PLAY_VIEW_ANIMATION", Boolean.FALSE);
        if (fragment != null) {
            fragment.getPlaylistData().getBoolean("cornu_barrage_status", true);
        }
        if (eventBus != null) {
            eventBus.getBoolean("video_show_vip_view", false);
        }
        String pointTitle = feedItem != null && feedItem.getVideoItem().getPoint() != null ?
                feedItem.getVideoItem().getPoint().getPointTitle() : "";
        if (pointTitleView != null && !TextUtils.isEmpty(pointTitle)) {
            pointTitleView.setVisibility(isUp ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Observers are kept as fields so observe and removeObserver receive identical instances.
     */
    private final Observer2<Integer> statusObserver = new VideoBarrageJbpStatusObserver(this);

    private final Observer2<Boolean> playAnimationObserver = new VideoBarrageUpObserver(this);

    private final Observer2<FrameBounds> tickObserver = new VideoBarrageTickObserver(this);

    private final Observer2<Boolean> barrageStatusObserver = new Observer2<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean status) {

        }
    };

    private final Observer2<Boolean> vipViewObserver = showVip -> {

    };

    /**
     * Bound to the main looper, so its messages run on the UI thread; release empties its queue.
     */
    public static final class InnerHandler extends Handler {

        public static final int MSG_UPDATE = 1;

        private final VideoBarrageLayer layer;

        public InnerHandler(VideoBarrageLayer layer) {
            super(Looper.getMainLooper());
            WeakReference<VideoBarrageLayer> reference = new WeakReference<>(layer);
            this.layer = reference.get();
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    }

    private TextView pointTitleView;

    @Override
    public String observerType() {
        return "type_video_barrage";
    }

    /**
     * Inflates without attaching, then adds the view with match-parent size. It creates the HTTP
     * client and handler and caches the title view, all of which bindData and release depend on.
     */
    @Override
    public void attach(ViewGroup container) {
        View root = (ViewGroup) LayoutInflater.from(container.getContext())
                .inflate(R.layout.ralnotix_feed_barrage_layer, container, false);
        container.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.barrageHttpClient = new HttpClient(AppContext.getContext());
        this.handler = new InnerHandler(this);
        pointTitleView = root.findViewById(R.id.point_title);

    }

    @Override
    public void onViewDetachedFromWindow() {

    }

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onChanged(VideoAdMessage message) {
        // Null messages are ignored.
        if (message == null) {
            return;
        }
        // 暂不处理任何消息类型
        message.type.hashCode();
    }

    /**
     * 获取到播放器的实例 {@link SuperPlayerManager}
     *
     * @return SuperPlayerManager
     */
    @WithTryCatchRuntime
    @Nullable
    private SuperPlayerManager getPlayerManager() {
        // Returns null when no fragment is set.
        if (fragment != null) {
            return fragment.getPlayerManager();
        }
        return null;
    }
}
