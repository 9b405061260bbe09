/*
 * Hosts a video player view that, given a video id and clip id, plays from a cache or fetches a
 * play URL and starts it, retrying on failures and sending lifecycle reports. setVideo resets
 * state, tries the cache by id, then asks PlayUrlRetrier to fetch; the fetch callbacks land in
 * onSuccess and onFailure, which either apply the URL directly or acquire a cache entry whose
 * later outcome arrives in RefEventHandler. Player events pass through PlayerEventForwarder and
 * PlayingForwarder, which resize the video, retry on errors and feed ReportForwarder before
 * handing each event to the caller's listener. ReportForwarder holds back play start and failure
 * reports until a play-URL result has been reported. The helper objects hold this view weakly, and
 * release() cancels the retrier and drops it.
 */
package com.cyvenor.noah.extend.mgtvplayer;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.cyvenor.noah.extend.mgtvplayer.core.PlayerEventListener;
import com.cyvenor.noah.extend.mgtvplayer.core.Player;
import com.cyvenor.noah.extend.mgtvplayer.core.PlayerOptions;
import com.cyvenor.noah.extend.mgtvplayer.core.PlayingListener;
import com.cyvenor.noah.extend.mgtvplayer.core.PlayUrlFetcher;
import com.cyvenor.noah.extend.mgtvplayer.core.ReportProxy;
import com.cyvenor.noah.extend.mgtvplayer.core.ViewConfig;
import com.cyvenor.noah.extend.mgtvplayer.core.VideoCache;
import com.cyvenor.noah.extend.mgtvplayer.core.WeakRefHandler;
import com.cyvenor.noah.extend.mgtvplayer.model.PlayerState;
import com.cyvenor.noah.extend.mgtvplayer.model.PlayUrlResult;
import com.cyvenor.noah.extend.mgtvplayer.util.UrlUtils;
import com.cyvenor.noah.extend.mgtvplayer.videocache.CacheEntry;
import com.cyvenor.noah.extend.mgtvplayer.videocache.CacheManager;
import com.cyvenor.noah.extend.mgtvplayer.videocache.LruVideoCachePool;
import com.cyvenor.noah.extend.mgtvplayer.videoview.MgtvVideoViewHelper;
import com.cyvenor.noah.toolslib.NetworkUtil;

import java.lang.ref.WeakReference;

/**
 * 视频播放View，目前支持通过接口：void setVideo(String videoId, String clipId， String playInfo)来设置播放信息，
 * 在设置了videoId和clipId后，View会自动进行拉取播放信息的操作，并在拉取成功后自动播放视频。
 * <p>
 * 如果你想播放一个未通过{@link #setVideo(String, String, String)}设置的视频，那么建议直接使用{@link com.cyvenor.noah.extend.mgtvplayer.core.Player}
 */

public abstract class MgtvVideoPlayerRef extends FrameLayout implements PlayUrlFetcher.FetchCallback {
    private static final String TAG = "MgtvVideoPlayerRef";
    private static final boolean DEBUG = false;
    /**
     * Buffer type that the event forwarder passes to the caller's listener but never reports
     * through reportProxy.
     */
    private static final int BUFFER_TYPE_ENTER = 2;

    /**
     * Obtained from createCache during init; by default the shared CacheManager instance.
     */
    private VideoCache videoCache;

    private Player player;
    private ReportForwarder reportProxy = new ReportForwarder();
    private TextView hintView;

    /**
     * Current target: stale play-URL results and cache events whose key differs from this id are
     * dropped.
     */
    private String videoId;
    private String clipId;
    /**
     * Play URL info from the last successful fetch, cleared by resetState; distinct from
     * extraParams, which holds the playInfo argument of setVideo.
     */
    private String playInfo;
    private String extraParams;
    /**
     * Created in init and set to null by release, after which the null-guarded helpers below do
     * nothing.
     */
    private PlayUrlRetrier retrier;

    private boolean fullScreen = false;
    /**
     * Set by onFailure; while true, play() re-requests the URL instead of starting the player.
     */
    private boolean errorOccurred = false;

    private final ViewConfig config = new ViewConfig();
    /**
     * When false, setVideo skips the cache lookup and onSuccess plays the fetched URL directly.
     */
    private boolean useCache = true;

    /**
     * Last size seen by onLayout, so a resize happens only when the bounds actually change.
     */
    private int lastWidth = 0;
    private int lastHeight = 0;

    public MgtvVideoPlayerRef(@NonNull Context context) {
        super(context);
        // Each constructor settles config before init runs, because createPlayer reads it to
        // decide between live and vod.
        this.init(context);
    }

    public MgtvVideoPlayerRef(Context context, int viewType) {
        super(context);
        config.setOrientation(viewType);
        this.init(context);
    }

    public MgtvVideoPlayerRef(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        config.parseAttributes(context, attrs);
        this.init(context);
    }

    public MgtvVideoPlayerRef(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        config.parseAttributes(context, attrs);
        this.init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MgtvVideoPlayerRef(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        config.parseAttributes(context, attrs);
        this.init(context);
    }

    /**
     * 启用缓存
     *
     * @param useCache 是否使用
     */
    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    /**
     * videoView设置横竖屏，如果设置为10，会根据视频宽高比自动选择
     *
     * @param orientation 1:竖屏 2:横屏 10:自动
     */
    public void setVideoOritation(int orientation) {
        config.setOrientation(orientation);
        config.setOrientationFixed(true);
    }

    /**
     * Overridable hook called from init during construction, so in a subclass it runs before that
     * subclass's own field initializers. The default builds an auto-playing player that is live
     * whenever config is not vod.
     */
    protected Player createPlayer(Context context, ViewConfig config) {
        PlayerOptions options = new PlayerOptions();
        options.setAutoPlay(true);
        options.setLive(!config.isVod());
        options.setSource(2);
        return MgtvVideoViewHelper.create(context, options);
    }

    /**
     * Hook with the same construction-time timing; the default ignores both arguments.
     */
    protected VideoCache createCache(Context context, ViewConfig config) {
        return CacheManager.getInstance();
    }

    /**
     * Supplies the fetcher that PlayUrlRetrier drives; called once, from init.
     */
    protected abstract PlayUrlFetcher createPlayUrlFetcher();

    /**
     * Results without data are stamped with code 200 and treated as failures, unsuccessful codes
     * go to onFailure, and results for another video are dropped. Otherwise the URL is played
     * directly when caching is off or a retry is in progress; else a cache entry is acquired,
     * falling back to the raw URL when none comes back.
     */
    @Override
    public void onSuccess(PlayUrlResult result) {
        if (!PlayUrlResult.hasData(result)) {
            result.setCode(200);
            this.onFailure(result, new Exception("the data of playurl is null."));
            return;
        }
        String playInfo = result.getData().getInfo();
        // This failure report runs before PlayUrlRetrier reports success, so the ReportForwarder
        // gate forwards the failure and drops the later success.
        if (!PlayUrlResult.isSuccess(result)) {
            Exception cause = new Exception("the result code of playurl is not success.");
            this.onFailure(result, cause);
            reportProxy.playUrlRequestFailure(result, cause);
            return;
        }
        // Guards against a slow response to an earlier setVideo call.
        if (!TextUtils.equals(result.getPlayKey(), videoId)) {
            return;
        }
        errorOccurred = false;
        // A released view has no retrier and ignores the result.
        if (retrier == null) {
            return;
        }
        this.playInfo = playInfo;
        if (!useCache) {
            this.applyPlayUrl(playInfo);
            startPlayback();
            return;
        }
        // During a retry the cache is bypassed and the URL is played directly.
        if (retrier.isRetrying()) {
            this.applyPlayUrl(playInfo);
            startPlayback();
            return;
        }
        // isFirst comes from the player's auto-start setting. A null entry, from a miss or from an
        // uninitialised pool, falls back to the raw URL.
        CacheEntry entry = findCacheEntry(result.getPlayKey(), player.isAutoStart(), playInfo);
        if (entry == null) {
            this.applyPlayUrl(playInfo);
            startPlayback();
        } else {
            player.setCacheEntry(entry);
            startPlayback();
        }
    }

    /**
     * Retries are counted by PlayUrlRetrier: with maxRetry 3, the first two failures each start a
     * new fetch, and the third raises the count to 3, which counts as exhausted, so no fetch
     * starts.
     */
    @Override
    public void onFailure(PlayUrlResult result, Throwable cause) {
        errorOccurred = true;
        boolean connected = NetworkUtil.isNetworkAvailable(getContext());
        if (!connected) {
            player.onNetworkUnavailable();
        } else {
            retryLoad();
        }
    }

    /**
     * True only when a new fetch was actually started.
     */
    private boolean retryLoad() {
        return retrier != null && retrier.retryRequest(videoId, clipId);
    }

    private int getRetryCount() {
        return retrier != null ? retrier.getRetryCount2() : 0;
    }

    private boolean isRetryExhausted() {
        return retrier != null && retrier.isRetryExhausted();
    }

    /**
     * Called from every constructor: creates the player and fills this layout with its view when
     * it has one, then sets up the cache and the retrier, which calls createPlayUrlFetcher.
     */
    public void init(Context context) {

        player = createPlayer(context, config);
        if (player.getView() != null) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT, Gravity.FILL);
            this.addView(player.getView(), params);
        }
        videoCache = createCache(context, config);
        retrier = new PlayUrlRetrier(createPlayUrlFetcher(), this);
    }

    /**
     * The delegate is wrapped, so ReportForwarder's ordering gates still apply; with no delegate,
     * reports are dropped.
     */
    public void setExtraReportProxy(ReportProxy proxy) {
        reportProxy.setDelegate(proxy);
    }

    /**
     * Looks the video up by id only; an uninitialised pool is logged and treated as a miss.
     */
    private boolean loadFromCache(String videoId) {
        CacheEntry entry = null;
        try {
            entry = videoCache.getCacheEntry(videoId);
        } catch (LruVideoCachePool.NotInitException e) {
            e.printStackTrace();
        }
        if (entry != null) {
            player.setCacheEntry(entry);
            return true;
        }

        return false;
    }

    /**
     * Empty or invalid URLs are ignored silently, leaving the player's data source as it was;
     * onSuccess still calls startPlayback afterward.
     */
    private void applyPlayUrl(String playInfo) {
        if (TextUtils.isEmpty(playInfo)) {
            return;
        }

        if (!UrlUtils.isValid(playInfo)) {
            return;
        }

        player.setDataSource(playInfo);
    }

    @Deprecated
    private CacheEntry getCachedEntry(String videoId) {
        return videoCache.peekCacheEntry(videoId);
    }

    /**
     * cancelRetry only zeroes the count and does not cancel an in-flight fetch; a stale response
     * is then filtered by the videoId check in onSuccess.
     */
    private void resetState() {
        this.resetPlayInfo();
        this.stopPlayer();
        this.cancelRetry();
    }

    private void resetPlayInfo() {
        playInfo = null;
        errorOccurred = false;
    }

    private void stopPlayer() {
        player.reset();
    }

    private void cancelRetry() {
        retrier.resetRetryCount();
    }

    /**
     * Unlike loadFromCache, this asks the cache to acquire an entry for the URL; the outcome may
     * arrive later through RefEventHandler, which holds this view weakly.
     */
    private CacheEntry findCacheEntry(String videoId, boolean isFirst, String playInfo) {
        CacheEntry entry = null;
        try {
            entry = videoCache.acquireCacheEntry(videoId, playInfo, isFirst, new RefEventHandler(this));
        } catch (LruVideoCachePool.NotInitException e) {
            e.printStackTrace();
        }

        return entry;
    }

    /**
     * request resets the retry count before fetching.
     */
    private void requestPlayUrl(String videoId, String clipId) {
        if (retrier != null) {
            retrier.request(videoId, clipId);
        }
    }

    /**
     * 设置播放信息
     *
     * @param videoId 视频id
     * @param clipId  视频片段id
     */
    public void setVideo(String videoId, String clipId, String playInfo) {
        // Page and view entry are reported before the ids are checked, so even a call with empty
        // ids reports; onPageEnter also reopens the ReportForwarder gates.
        reportProxy.onPageEnter(!config.isVod());
        reportProxy.onViewEnter(videoId, clipId, playInfo);
        if (TextUtils.isEmpty(videoId) || TextUtils.isEmpty(clipId)) {
            return;
        }

        resetState();

        this.videoId = videoId;
        this.clipId = clipId;
        this.extraParams = playInfo;

        // A cache hit by video id skips the fetch entirely.
        if (useCache && loadFromCache(videoId)) {
            return;
        }

        if (!TextUtils.isEmpty(clipId)) {
            requestPlayUrl(videoId, clipId);
        }
    }

    /**
     * 开始或继续播放
     */
    public void play() {
        // Once a fetch has failed, play() does not start the player. It requests the play URL
        // again with a fresh retry count.
        if (errorOccurred) {
            if (!TextUtils.isEmpty(clipId)) {
                requestPlayUrl(videoId, clipId);
            }
            return;
        }

        // With no data source yet, asks the cache with isFirst true; playInfo may be null here
        // after resetState.
        if (!player.hasDataSource()) {
            // 尝试使用缓存的视频
            CacheEntry entry = findCacheEntry(videoId, true, playInfo);
            if (entry != null) {
                player.setCacheEntry(entry);
            }
        }

        player.play();
    }

    private void startPlayback() {
        player.start();
    }

    public void setPlayerType(int type) {
        player.setPlayerType(type);
    }

    /**
     * 暂停播放
     */
    public void pause() {
        player.pause();
    }

    /**
     * 停止播放
     */
    public void stop() {
        // Zeroing the count gives a later fetch its full retry budget.
        if (retrier != null) {
            retrier.resetRetryCount();
        }
        player.stop();
    }

    /**
     * 用以完全释放相关资源
     */
    public void release() {
        // After this the retrier is gone, so pending fetch callbacks are ignored and the
        // null-guarded helpers become no-ops.
        player.release();
        retrier.cancel();
        retrier = null;
    }

    public void finish() {
        player.finish();
        if (retrier != null) {
            retrier.resetRetryCount();
        }
        // The state is read after player.finish, so it reflects the player after finishing.
        PlayerState state = getPlayerState();
        this.reportProxy.onPageLeave(state);
    }

    /**
     * 是否处于播放中
     *
     * @return 是否播放中
     */
    public boolean isPlaying() {
        return player.isPlaying();
    }

    public boolean isPaused() {
        return player.isPaused();
    }

    /**
     * True only when a data source is set and the player reports it is prepared.
     */
    public boolean isPlayingVideo() {
        return !TextUtils.isEmpty(player.getDataSource()) && player.isPrepared();
    }

    public boolean isCurrentVideo(String videoId) {
        return TextUtils.equals(videoId, this.videoId) && isPlayingVideo();
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public int getDuration() {
        return player.getDuration();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        final int width = Math.abs(right - left);
        final int height = Math.abs(bottom - top);
        // Resizes only when enabled in config, once the video is prepared and the bounds differ
        // from the last size seen.
        if (config.isAdjustOnLayout() && player.isPrepared()) {
            if (lastHeight != height || lastWidth != width) {
                lastWidth = width;
                lastHeight = height;
                this.adjustVideoSize(config.getOrientation(), true);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Always forces a resize; adjustVideoSize returns early while the video size is unknown.
        adjustVideoSize(config.getOrientation(), true);
    }

    /**
     * @param orientation 0-none 1-vertical 2-horizontal 10-auto
     */
    private void adjustVideoSize(int orientation, boolean force) {
        View view = player.getView();
        if (view == null) {
            return;
        }

        if (config.getOrientation() == orientation && !force) {
            return;
        }

        int videoWidth = player.getVideoWidth();
        int videoHeight = player.getVideoHeight();

        // Skips sizing until the player reports the video dimensions, which also avoids dividing
        // by zero.
        if (videoWidth <= 0 || videoHeight <= 0) {
            return;
        }

        float ratio = (float) videoWidth / videoHeight;

        // Auto mode: a 1920x1080 video gives a ratio of 1.78 and becomes horizontal; a 720x1280
        // video gives 0.5625, at or below 0.6, and becomes vertical.
        if (orientation == 10) {
            if (ratio > 0.6f) {
                orientation = 2;
            } else {
                orientation = 1;
            }
        }

        int width;
        int height;
        switch (orientation) {
            // Horizontal: full view width, with the height derived from the ratio; a 1080-wide
            // view showing 16:9 gets a height of 1080/1.78 = 607, centered.
            case 2:
                width = getWidth();
                height = (int) (width / ratio);
                view.setLayoutParams(new LayoutParams(width, height, Gravity.CENTER));
                break;

            // Vertical: scales the video to cover the whole view by growing the side that would
            // fall short. A 16:9 video in a 1080x1920 view has a ratio of 1.78, above 0.5625, so
            // the width becomes 1.78*1920 = 3413 and the height stays 1920, centered and extending
            // past both edges.
            case 1:
                int scopeWidth = getWidth();
                int scopeHeight = getHeight();
                if (ratio > (float) scopeWidth / scopeHeight) {
                    scopeWidth = (int) (ratio * scopeHeight);
                } else {
                    scopeHeight = (int) (scopeWidth / ratio);
                }
                view.setLayoutParams(new LayoutParams(scopeWidth, scopeHeight, Gravity.CENTER));
                break;

            // Orientation 0, or any value other than 1 and 2, fills the view.
            default:
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                        .MATCH_PARENT, Gravity.CENTER));
                break;
        }
    }

    /**
     * A null listener is ignored and keeps any earlier forwarder. The listener is held weakly, so
     * the caller must keep its own reference for events to keep arriving.
     */
    public void setOnPlayerEventListener(PlayerEventListener listener) {
        if (listener == null) {
            return;
        }

        player.setOnPlayerEventListener(new PlayerEventForwarder(this, listener));
    }

    public void setOnPlayingListener(PlayingListener listener) {
        // No null check here: a forwarder with a null listener still reports progress.
        player.setOnPlayingListener(new PlayingForwarder(this, listener));
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setVolume(float volume) {
        player.setVolume(volume);
    }

    /**
     * Snapshot of position, duration and the full-screen flag, used by several reports.
     */
    private PlayerState getPlayerState() {
        PlayerState state = new PlayerState();
        state.setPosition(player.getCurrentPosition());
        state.setDuration(player.getDuration());
        state.setFullScreen(fullScreen);
        return state;
    }

    /**
     * 强化型的事件代理，在常规的reportProxy的基础上规定事件上报的顺序及其必要的逻辑判断
     **/
    private static class ReportForwarder implements ReportProxy {
        private ReportProxy delegate;

        private boolean fetchHandled = false;
        private boolean playReported = false;

        public void setDelegate(ReportProxy proxy) {
            this.delegate = proxy;
        }

        public void reset() {
            this.fetchHandled = false;
            this.playReported = false;
        }

        @Override
        public void onPageEnter(boolean isLive) {
            if (delegate != null) {
                delegate.onPageEnter(isLive);
            }
            // The reset runs after forwarding, so the delegate sees page entry before any gated
            // report for the new page.
            this.reset();
        }

        @Override
        public void onViewEnter(String videoId, String clipId, String playInfo) {
            if (delegate != null) {
                delegate.onViewEnter(videoId, clipId, playInfo);
            }
        }

        @Override
        public void onBeginClick() {
            if (delegate != null) {
                delegate.onBeginClick();
            }
        }

        @Override
        public void onBeginRequest() {
            if (delegate != null) {
                delegate.onBeginRequest();
            }
        }

        @Override
        public void playUrlRequestSuccess(PlayUrlResult result) {
            // One fetch result per page entry, success or failure, is forwarded; results from
            // later retries are dropped.
            if (this.fetchHandled) {
                return;
            }

            this.fetchHandled = true;
            if (delegate != null) {
                delegate.playUrlRequestSuccess(result);
            }
        }

        @Override
        public void playUrlRequestFailure(PlayUrlResult result, Throwable th) {
            if (this.fetchHandled) {
                return;
            }

            this.fetchHandled = true;
            if (delegate != null) {
                delegate.playUrlRequestFailure(result, th);
            }
        }

        @Override
        public void startPlay() {
            // A play start before any fetch result is dropped, for example one served from a cache
            // hit in setVideo without a fetch.
            if (!this.fetchHandled) {
                return;
            }

            this.playReported = true;
            if (delegate != null) {
                delegate.startPlay();
            }
        }

        @Override
        public void playFailure(String playKey, boolean isFinalFailure, int errorCode, int macro, int what) {
            // Same gate for failures, including those reported from RefEventHandler.onNotExist.
            if (!this.fetchHandled) {
                return;
            }

            this.playReported = true;
            if (delegate != null) {
                delegate.playFailure(playKey, isFinalFailure, errorCode, macro, what);
            }
        }

        @Override
        public void beginBuffer(int bufferType) {
            if (delegate != null) {
                delegate.beginBuffer(bufferType);
            }
        }

        @Override
        public void endBuffer(int bufferType, long buffersize, PlayerState state) {
            if (delegate != null) {
                delegate.endBuffer(bufferType, buffersize, state);
            }
        }

        @Override
        public void endPlay() {
            if (delegate != null) {
                delegate.endPlay();
            }
        }

        @Override
        public void playerPlayProgressChanged(PlayerState state) {
            if (delegate != null) {
                delegate.playerPlayProgressChanged(state);
            }
        }

        @Override
        public void leavePlayer(PlayerState state) {
            if (delegate != null) {
                delegate.leavePlayer(state);
            }
        }

        @Override
        public void onPageLeave(PlayerState state) {
            if (delegate != null) {
                delegate.onPageLeave(state);
            }
        }
    }

    /**
     * 适用于异步请求PlayUrl的情景导致的Activity泄露问题
     */
    private static class PlayUrlRetrier implements PlayUrlFetcher.FetchCallback {
        private final int maxRetry = 3;
        private final PlayUrlFetcher fetcher;
        private int retryCount = 0;
        private final WeakReference<MgtvVideoPlayerRef> playerRef;
        /**
         * volatile so the write in cancel is seen by whichever thread delivers the fetch
         * callbacks.
         */
        private volatile boolean cancelled = false;

        public PlayUrlRetrier(PlayUrlFetcher fetcher, MgtvVideoPlayerRef playerRef) {
            this.fetcher = fetcher;
            this.playerRef = new WeakReference<>(playerRef);
        }

        private void startRequest(String videoId, String clipId) {
            // Cancels an in-flight fetch so only the latest request can call back.
            if (!fetcher.isIdle()) {
                fetcher.cancel();
            }
            fetcher.fetch(videoId, clipId, this);
        }

        /**
         * A fresh request resets the count, so each call from the view gets the full retry budget.
         */
        public void request(String videoId, String clipId) {
            this.resetRetryCount();
            if (TextUtils.isEmpty(videoId) || TextUtils.isEmpty(clipId)) {
                return;
            }
            startRequest(videoId, clipId);
        }

        public void resetRetryCount() {
            retryCount = 0;
        }

        private void incrementRetry() {
            retryCount++;
        }

        public boolean isRetrying() {
            return retryCount > 0;
        }

        public boolean isRetryExhausted() {
            return retryCount >= maxRetry;
        }

        /**
         * Counts the attempt before checking: from 0, the first and second calls start fetches,
         * and the third returns false without fetching.
         */
        public boolean retryRequest(String videoId, String clipId) {
            if (TextUtils.isEmpty(videoId) || TextUtils.isEmpty(clipId)) {
                return false;
            }
            incrementRetry();
            if (isRetryExhausted()) {
                return false;
            }
            startRequest(videoId, clipId);
            return true;
        }

        @Override
        public void onSuccess(PlayUrlResult result) {
            if (cancelled) {
                return;
            }
            MgtvVideoPlayerRef player = playerRef.get();
            if (player != null) {
                // The view handles the result first and success is reported after it, so any
                // report the view made meanwhile has already claimed the ReportForwarder gate.
                player.onSuccess(result);
                player.reportProxy.playUrlRequestSuccess(result);
            }
        }

        @Override
        public void onFailure(PlayUrlResult result, Throwable cause) {
            if (cancelled) {
                return;
            }
            MgtvVideoPlayerRef player = playerRef.get();
            if (player != null) {
                player.onFailure(result, cause);
                player.reportProxy.playUrlRequestFailure(result, cause);
            }
        }

        public int getRetryCount2() {
            return retryCount;
        }

        /**
         * Called only from release; afterwards both callbacks return immediately.
         */
        public void cancel() {
            this.cancelled = true;
            this.fetcher.cancel();
        }
    }

    /**
     * 适用于播放事件转发的情景，防止内存泄露,弱引用监听器
     */
    private static class PlayerEventForwarder implements PlayerEventListener {
        private final WeakReference<PlayerEventListener> listenerRef;
        private final WeakReference<MgtvVideoPlayerRef> playerRef;

        public PlayerEventForwarder(MgtvVideoPlayerRef player, PlayerEventListener listener) {
            this.playerRef = new WeakReference<>(player);
            this.listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void onGetPlayUrlFailure() {
            PlayerEventListener listener = listenerRef.get();
            if (listener != null) {
                listener.onGetPlayUrlFailure();
            }
        }

        @Override
        public void onPrepared() {
            MgtvVideoPlayerRef player = playerRef.get();
            PlayerEventListener listener = listenerRef.get();
            if (listener != null) {
                listener.onPrepared();
            }
        }

        @Override
        public void onFirstPlay(String playKey) {
            MgtvVideoPlayerRef player = playerRef.get();
            if (player != null) {
                // startPlay is reported only when the player has a data source, and endPlay
                // follows either way.
                player.adjustVideoSize(player.config.getOrientation(), true);
                if (player.player.hasDataSource()) {
                    player.reportProxy.startPlay();
                }
                player.reportProxy.endPlay();
            }

            PlayerEventListener listener = listenerRef.get();
            if (listener != null) {
                listener.onFirstPlay(playKey);
            }
        }

        @Override
        public void onReplay(String playKey) {
            MgtvVideoPlayerRef player = playerRef.get();
            if (player != null) {
                // A replay reports view entry again with the stored ids and the setVideo playInfo
                // argument.
                player.adjustVideoSize(player.config.getOrientation(), true);
                String videoId1 = player.videoId;
                String clipId = player.clipId;
                String playInfo = player.extraParams;
                player.reportProxy.onViewEnter(videoId1, clipId, playInfo);
                player.reportProxy.endPlay();
            }

            PlayerEventListener listener = listenerRef.get();
            if (listener != null) {
                listener.onReplay(playKey);
            }
        }

        @Override
        public void onPlayerStop() {
            MgtvVideoPlayerRef player = playerRef.get();
            if (player != null) {
                // Stop and completion both report leaving the player with the current snapshot.
                PlayerState state = player.getPlayerState();
                player.reportProxy.leavePlayer(state);
            }

            PlayerEventListener listener = listenerRef.get();
            if (listener != null) {
                listener.onPlayerStop();
            }
        }

        @Override
        public void onCompletion() {
            MgtvVideoPlayerRef player = playerRef.get();
            if (player != null) {
                PlayerState state = player.getPlayerState();
                player.reportProxy.leavePlayer(state);
            }
            PlayerEventListener listener = listenerRef.get();
            if (listener != null) {
                listener.onCompletion();
            }
        }

        @Override
        public void onError(int what, int extra) {
            boolean handled = false;
            MgtvVideoPlayerRef player = playerRef.get();
            if (player != null) {
                // Captured before stopPlayer resets the player.
                boolean playing = player.player.hasDataSource();
                String playInfo = player.player.getDataSource();
                // While retries remain: reset the player, clear the error flag, try a new fetch,
                // then call play(), which asks the cache when there is no data source. The failure
                // is reported as non-final, with the updated retry count in the errorCode slot.
                // Example: from count 0, retryLoad raises it to 1 and fetches, so handled is true
                // and the listener is not told; from count 2 it reaches 3, no fetch starts,
                // handled stays false and the listener gets onError.
                if (!player.isRetryExhausted()) {
                    player.stopPlayer();
                    player.resetPlayInfo();
                    handled = player.retryLoad();
                    player.play();
                    if (playing) {
                        player.reportProxy.playFailure(playInfo, false, player.getRetryCount(), extra, what);
                    }
                } else {
                    // Once retries are exhausted, the failure is reported as final.
                    if (playing) {
                        player.reportProxy.playFailure(playInfo, true, player.getRetryCount(), extra, what);
                    }
                }
            }
            // The listener hears the error unless a new fetch was started, and also whenever the
            // view is gone.
            if (!handled) {
                PlayerEventListener listener = listenerRef.get();
                if (listener != null) {
                    listener.onError(what, extra);
                }
            }
        }

        @Override
        public void onBufferStart(int bufferType) {
            MgtvVideoPlayerRef player = playerRef.get();
            // Buffers of type BUFFER_TYPE_ENTER reach the listener but are not reported.
            if (player != null && bufferType != BUFFER_TYPE_ENTER) {
                player.reportProxy.beginBuffer(bufferType);
            }

            PlayerEventListener listener = listenerRef.get();
            if (listener != null) {
                listener.onBufferStart(bufferType);
            }
        }

        @Override
        public void onBufferEnd(int bufferType, long bufferSize) {
            MgtvVideoPlayerRef player = playerRef.get();
            if (player != null && bufferType != BUFFER_TYPE_ENTER) {
                PlayerState state = player.getPlayerState();
                player.reportProxy.endBuffer(bufferType, bufferSize, state);
            }

            PlayerEventListener listener = listenerRef.get();
            if (listener != null) {
                listener.onBufferEnd(bufferType, bufferSize);
            }
        }
    }

    /**
     * Same weak wrapping, for position updates.
     */
    private static class PlayingForwarder implements PlayingListener {
        private final WeakReference<PlayingListener> listenerRef;
        private final WeakReference<MgtvVideoPlayerRef> playerRef;

        public PlayingForwarder(MgtvVideoPlayerRef player, PlayingListener listener) {
            this.playerRef = new WeakReference<>(player);
            this.listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void onPlayPositionUpdate(int second) {
            MgtvVideoPlayerRef player = playerRef.get();
            // Progress is reported only while not paused; the listener gets every update.
            if (player != null && !player.isPaused()) {
                PlayerState state = player.getPlayerState();
                player.reportProxy.playerPlayProgressChanged(state);
            }

            PlayingListener listener = listenerRef.get();
            if (listener != null) {
                listener.onPlayPositionUpdate(second);
            }
        }
    }


    /**
     * Receives the outcome of acquireCacheEntry for this view. Each callback ignores keys other
     * than the view's current videoId, since the view may have moved on to another video.
     */
    private static class RefEventHandler extends WeakRefHandler<MgtvVideoPlayerRef> {
        public RefEventHandler(MgtvVideoPlayerRef player) {
            super(player);
        }

        /**
         * Reads the videoId of the view that hosts the player's view, or "unknown" when there is
         * no player, view or parent.
         */
        private String resolveVideoId(Player player) {
            if (player != null) {
                View view = player.getView();
                if (view != null) {
                    MgtvVideoPlayerRef parent = (MgtvVideoPlayerRef) view.getParent();
                    if (parent != null) {
                        return parent.videoId;
                    }
                }
            }

            return "unknown";
        }

        @Override
        protected void onHit(MgtvVideoPlayerRef player, String playKey, String url) {
            Player videoPlayer = player.player;
            boolean identical = TextUtils.equals(playKey, player.videoId);
            if (!identical) {
                return;
            }

            // On a hit the URL is set in both branches; playback starts only when the player
            // auto-starts.
            if (!videoPlayer.isAutoStart()) {
                videoPlayer.setDataSource(url);
            } else {
                videoPlayer.setDataSource(url);
                videoPlayer.start();
            }
        }

        @Override
        protected void onAcquired(MgtvVideoPlayerRef player, String playKey, String url) {
            Player videoPlayer = player.player;
            boolean identical = TextUtils.equals(playKey, player.videoId); // 可能我们正在播放其它视频
            if (!identical) {
                return;
            }

            // Leaves a player that is already playing or prepared untouched; startPlay is reported
            // regardless, subject to the ReportForwarder gate.
            if (!videoPlayer.isPlaying() && !videoPlayer.isPrepared()) {
                if (!videoPlayer.isAutoStart()) {
                    videoPlayer.setDataSource(url);
                } else {
                    videoPlayer.setDataSource(url);
                    videoPlayer.start();
                }
            }
            player.reportProxy.startPlay();
        }

        @Override
        protected void onReleased(MgtvVideoPlayerRef player, String playKey) {
            Player videoPlayer = player.player;
            boolean identical = TextUtils.equals(playKey, player.videoId); // 可能我们正在播放其它视频
            if (!identical) {
                return;
            }
            // A released entry stops the player only if it is not currently playing.
            if (!videoPlayer.isPlaying()) {
                player.stopPlayer();
            }
        }

        @Override
        protected void onNotExist(MgtvVideoPlayerRef player, String playKey, String url) {
            Player videoPlayer = player.player;
            boolean identical = TextUtils.equals(playKey, player.videoId);
            if (!identical) {
                return;
            }
            // With no cached entry, sets the given URL when not playing, then reports a final
            // failure with fixed codes.
            if (!videoPlayer.isPlaying()) {
                if (!TextUtils.isEmpty(url)) {
                    videoPlayer.setDataSource(url);
                }
            }
            player.reportProxy.playFailure(url, true, 1, 900700, 1);
        }
    }
}
