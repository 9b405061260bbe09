/*
 * Wraps a MgtvVideoView in a FrameLayout that picks a playable source, plays it, retries after
 * errors and sizes the video inside the container. loadVideo or play first looks for a complete
 * cached file through VideoCacheManager; with no cache, a PlayUrlLoader resolves the request URL
 * and calls back into onUrlLoaded or onLoadError. The playWhenReady flag carries the wish to play
 * across these async steps, and the prepared listener starts playback when it is set. The
 * errorCount and retryCount fields drive the error listener's retry rounds and are reset on each
 * loadVideo. A CountdownTimer exists only while a position listener is set; it reports the
 * position every 100 ms while playing. Taps and long presses on the view are turned into
 * single-tap, drag and long-press events for a VideoActionListener.
 */
package com.cyvenor.noah.extend.mgtvplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.rallerel.media.player.MgtvPlayerListener;
import com.rallerel.media.player.utils.UrlUtil;
import com.rallerel.media.source.CacheTask;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.media.widget.MgtvVideoView;
import com.cyvenor.noah.extend.mgtvplayer.videocache.CacheEntry;
import com.cyvenor.noah.extend.mgtvplayer.videocache.LruVideoCachePool;
import com.cyvenor.noah.extend.mgtvplayer.videocache.VideoCacheManager;
import com.cyvenor.noah.toolslib.logging.Logger2;
import com.cyvenor.noah.toolslib.thread.CountdownTimer;
import com.cyvenor.noah.toolslib.thread.ThreadDispatcher;

/**
 * 视频播放器组件
 *
 */

@Deprecated
public class MgtvVideoPlayer extends FrameLayout implements PlayUrlLoader.PlayUrlCallback
        , VideoCacheManager.CacheCallback {
    private static final String TAG = "MgtvVideoPlayer";

    /**
     * Values of the noah_ratio attribute and of the mode passed to updateLayout; MODE_AUTO picks
     * MODE_FIT_WIDTH or MODE_FIT_INSIDE from the video's aspect ratio.
     */
    private static final int MODE_FILL = 0;
    private static final int MODE_FIT_INSIDE = 1;
    private static final int MODE_FIT_WIDTH = 2;
    private static final int MODE_AUTO = 10;

    private MgtvVideoView videoView = null;

    private String videoId;
    private String netUrl; // 当前播放的网络地址
    private String requestVideoUrl; // 网络请求的url
    private String fallbackUrl;

    /**
     * Time of the previous click in milliseconds; the click listener compares it with the next
     * click to tell a single tap from a second click within 300 ms.
     */
    private long lastClickTime;
    private float touchX;
    private float touchY;
    private boolean looping = false;
    /**
     * Set by release and cleared in onPrepared; while set, a new source goes to setVideoPath
     * instead of resetVideoPath.
     */
    private boolean released = false;

    /**
     * Set from XML and used by the prepared listener and onLayout; updateLayout compares against
     * it but never assigns it.
     */
    private int ratioMode = MODE_FILL;
    private boolean relayout = false;
    private boolean longClickEnabled = true;

    /**
     * Created only when a position listener is set and released when it is cleared, so every use
     * below first checks it for null.
     */
    private CountdownTimer timer = null;
    /**
     * errorCount counts errors within one retry round; retryCount counts finished rounds. Both are
     * reset to zero by loadVideo.
     */
    private int errorCount = 0;
    private int retryCount = 0;
    /**
     * Whether playback should start once the player is prepared, or once a URL arrives in
     * onUrlLoaded when play found no source yet.
     */
    private boolean playWhenReady = false;

    private PlayerErrorListener playerErrorListener;

    /**
     * When true and no playback is pending, a loaded URL is opened through openCacheOrUrl without
     * playing; when false, it is only handed to the cache download.
     */
    private boolean fromCache = false;
    private boolean disableHardDecoder = false;
    /**
     * Chooses whether position callbacks run on the timer's thread or are posted to the main
     * thread; setOnPositionChangeListener sets it to true.
     */
    private boolean postToMainThread = false;
    private CacheListener cacheListener;
    private PlayUrlLoader urlLoader;
    private static final int PROGRESS_INTERVAL = 100;
    /**
     * Scheduled by the start listener every PROGRESS_INTERVAL ms on the timer, and cancelled on
     * pause, completion without looping, errors, stop, reset, release and new play requests.
     */
    private Runnable progressRunnable = new Runnable() {

        private Runnable positionTask = new Runnable() {
            @Override
            public void run() {
                if (positionListener != null && videoView != null) {
                    positionListener.onPosition(videoView.getCurrentPosition());
                }
            }
        };

        @Override
        public void run() {
            if (postToMainThread) {
                ThreadDispatcher.getInstance().postToMain(positionTask);
            } else {
                positionTask.run();
            }
        }
    };

    /**
     * With setFakePlay(true), the prepared listener starts the video even without playWhenReady,
     * and info code 900 then pauses it and seeks back to 0, leaving a prepared, paused player.
     */
    private boolean fakePlay = false;

    private static final int MAX_RETRY = 2;

    private static final boolean DEBUG = false;

    /**
     * Logs every info event; only code 900 changes state, all others just log. The handler always
     * reports the event as handled.
     */
    private IVideoView.OnInfoListener infoListener = new IVideoView.OnInfoListener() {
        @Override
        public boolean onInfo(int what, int extra) {
            Logger2.i(TAG, "player info what->" + what + " extra->" + extra);

            switch (what) {
                case 2803:
                case 10011:
                    break;
                case 700001:
                    Logger2.i(TAG, "player download speed " + extra);
                    break;
                // Ends a fake play with pause and seekTo(0), or reports rendering to the state
                // listener. Either way fakePlay is cleared, so later 900 events go to the
                // listener.
                case 900:
                    if (fakePlay) {
                        Logger2.i(TAG, "fake play." + videoId);
                        pause();
                        seekTo(0);
                    } else {
                        if (videoStateListener != null) {
                            Logger2.i(TAG, "player rendering play." + videoId);
                            videoStateListener.onRendering();
                        }
                    }
                    fakePlay = false;
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    /**
     * Applies the configured size mode now that video dimensions exist, clears the released flag,
     * then starts playback if requested; a fake play also starts but leaves playWhenReady false.
     */
    private IVideoView.OnPreparedListener preparedListener = new IVideoView.OnPreparedListener() {
        @Override
        public void onPrepared() {
            updateLayout(ratioMode, true);

            if (released) {
                released = false;
            }

            if (playWhenReady) {
                startPlayback();
            } else if (fakePlay) {
                resumeAfterPrepare();
            }
        }
    };

    private IVideoView.OnBufferingUpdateListener bufferingListener = new IVideoView.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int percent) {
        }
    };

    /**
     * Starts position reporting at once (delay 0) and then every 100 ms.
     */
    private IVideoView.OnStartListener startListener = new IVideoView.OnStartListener() {
        @Override
        public void onStart() {

            if (null != timer) {
                timer.schedule(0, PROGRESS_INTERVAL, progressRunnable);
            }
        }
    };

    private IVideoView.OnPauseListener pauseListener = new IVideoView.OnPauseListener() {
        @Override
        public void onPause() {
            if (null != timer) {
                timer.cancel();
            }
        }
    };

    private IVideoView.SurfaceHolderListener surfaceListener = new IVideoView.SurfaceHolderListener() {
        @Override
        public void surfaceChanged() {
        }

        @Override
        public void surfaceCreated() {
        }

        @Override
        public void surfaceDestroyed() {
        }
    };

    private IVideoView.OnSeekCompleteListener seekListener = new IVideoView.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete() {
        }
    };

    /**
     * The state listener hears about completion before any loop restart. Without looping, position
     * reporting stops.
     */
    private IVideoView.OnCompletionListener completionListener = new IVideoView.OnCompletionListener() {
        @Override
        public void onCompletion(int what, int extra) {
            if (videoStateListener != null) {
                videoStateListener.onCompleted(what, extra);
            }
            if (looping) {
                // Posted so the restart runs on a later pass of the view's message queue, after
                // this completion callback has returned.
                post(new Runnable() {
                    @Override
                    public void run() {
                        restartPlayback();
                    }
                });
            } else {
                if (null != timer) {
                    timer.cancel();
                }
            }
        }
    };

    /**
     * Every error stops position reporting first and is always reported as handled, including once
     * retries are exhausted.
     */
    private IVideoView.OnErrorListener videoErrorListener = new IVideoView.OnErrorListener() {
        @Override
        public boolean onError(int what, int extra) {
            Logger2.e(TAG, "player error what->" + what + " extra->" + extra);

            if (null != timer) {
                timer.cancel();
            }
            // Retry budget with MAX_RETRY = 2. Errors 1 and 2 replay in place; error 3 resets
            // errorCount and raises retryCount. The first two such rounds reload the request URL
            // through urlLoader; the third goes to playerErrorListener. After that, retryCount is
            // 3 and every further error returns here without any action. onLoadError also enters
            // here, skipping the in-place replays, so URL load failures use the same rounds.
            if (retryCount > MAX_RETRY) {
                return true;
            } else {
                // Example with a request URL and loader set: error 1 gives errorCount 1 and a
                // plain replay; error 2 gives 2, restores the network URL and replays; error 3
                // resets the count, sets retryCount to 1 and reloads the URL.
                errorCount += 1;
                if (errorCount > MAX_RETRY) {
                    errorCount = 0;
                    retryCount++;
                    if (retryCount <= MAX_RETRY && urlLoader != null && !TextUtils.isEmpty(requestVideoUrl)) {
                        // 重新加载地址
                        urlLoader.load(requestVideoUrl);
                    } else {
                        if (playerErrorListener != null) {
                            playerErrorListener.onPlayerError(what, extra);
                        }
                    }
                } else if (errorCount == MAX_RETRY) {
                    // Puts netUrl back as the fallback, since playCache may have replaced it with
                    // a file path, so the next play can use the network address when no valid
                    // cache is found.
                    setCurrentUrls(videoId, netUrl);
                    play();
                } else {
                    play();
                }
            }
            return true;
        }
    };

    private MgtvPlayerListener.OnWarningListener warningListener
            = new MgtvPlayerListener.OnWarningListener() {
        @Override
        public void onWarning(int i, String s, String s1, Object o) {
        }

        @Override
        public void onTsSkip(String s, int i, int i1) {

        }
    };

    public interface CompletionListener {
        void onCompletion2(int what, int extra);
    }

    /**
     * Receives the what and extra of the error that used up the last retry round; after a URL load
     * failure both values are 0.
     */
    public interface PlayerErrorListener {
        void onPlayerError(int code, int extra);
    }

    public MgtvVideoPlayer(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MgtvVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initView(context);
    }

    public MgtvVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MgtvVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs);
        initView(context);
    }

    /**
     * With the relayout attribute set, the video size is worked out again after every layout of a
     * prepared player, so it follows changes in container size.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (relayout && isPrepared()) {
            updateLayout(ratioMode, true);
        }
    }

    /**
     * Reads the size mode, hardware decoder switch and relayout flag from XML. It runs before
     * initView so the decoder setting is already known when the player is configured; the
     * one-argument constructor keeps the defaults.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MgtvVideoPlayer);
        ratioMode = ta.getInt(R.styleable.MgtvVideoPlayer_noah_ratio, MODE_FILL);
        disableHardDecoder = ta.getBoolean(R.styleable.MgtvVideoPlayer_noah_disable_hard_decorder, false);
        relayout = ta.getBoolean(R.styleable.MgtvVideoPlayer_noah_relayout, false);
        ta.recycle();
    }

    public void setPlayerErrorListener(PlayerErrorListener listener) {
        playerErrorListener = listener;
    }

    /**
     * Builds the inner video view, turns on hardware decoding unless disabled by attribute, wires
     * all player listeners to this class and adds the view filling the container. Click and
     * long-click listeners go on the container itself.
     */
    @SuppressLint("ObsoleteSdkInt")
    private void initView(Context context) {
        videoView = new MgtvVideoView(context, 2);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH
                && !this.disableHardDecoder) {
            this.videoView.setPlayerHardwareMode(true);
        }
        this.videoView.openImgoDSModule(true);

        this.videoView.setOnCompletionListener(completionListener);
        this.videoView.setOnPreparedListener(preparedListener);
        this.videoView.setOnStartListener(startListener);
        this.videoView.setOnPauseListener(pauseListener);
        this.videoView.setOnSeekCompleteListener(seekListener);
        this.videoView.setSurfaceHolderListener(surfaceListener);
        this.videoView.setOnInfoListener(infoListener);
        this.videoView.setOnErrorListener(videoErrorListener);
        this.videoView.setOnBufferingUpdateListener(bufferingListener);
        this.videoView.setOnWarningListener(warningListener);
        this.videoView.setNetAddrinfo(0, 0, true);

        FrameLayout.LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.FILL);
        addView(videoView, params);
        setOnClickListener(this.clickListener);
        setOnLongClickListener(longClickListener);
    }

    /**
     * Returns the cache entry for a video id only if it has a file name. An empty id, a cache pool
     * that is not yet initialised (stack trace printed) or an entry with no file name all give
     * null.
     */
    private static CacheEntry getCacheInfo(String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return null;
        }
        CacheEntry info = null;
        try {
            info = VideoCacheManager.getInstance().getCacheEntry(videoId);
        } catch (LruVideoCachePool.NotInitException e) {
            e.printStackTrace();
            return null;
        }
        return isCacheValid(info) ? info : null;
    }

    public String getRequestVideoUrl() {
        return requestVideoUrl;
    }

    /**
     * Starts a new video: resets both retry counters, clears the fallback URL and registers this
     * object as the loader's callback. A valid cache entry is prepared without playing and
     * reported to the cache listener; otherwise the request URL is resolved and the result arrives
     * in onUrlLoaded or onLoadError. playWhenReady is kept, so an earlier play request still
     * applies.
     */
    public void loadVideo(String videoId, String requestUrl, PlayUrlLoader urlLoader, boolean fromCache) {
        this.fromCache = fromCache;
        this.requestVideoUrl = requestUrl;
        this.errorCount = 0;
        this.retryCount = 0;
        // Passing null clears fallbackUrl, so a play call before the new URL arrives waits for
        // onUrlLoaded and does not play the previous video's source.
        setCurrentUrls(videoId, null);
        CacheEntry cacheInfo = getCacheInfo(this.videoId);
        this.urlLoader = urlLoader;
        if (this.urlLoader != null) {
            this.urlLoader.setCallback(this);
        }
        if (!isCacheValid(cacheInfo)) {
            if (this.urlLoader != null) {
                this.urlLoader.setCallback(this);
                this.urlLoader.load(this.requestVideoUrl);
            }
        } else {
            playCache(cacheInfo, false);
            this.fromCache = false;
            if (cacheListener != null) {
                cacheListener.onCacheReady(getCachedPath(videoId));
            }
        }
    }

    private void setCurrentUrls(String videoId, String netUrl) {
        this.videoId = videoId;
        this.fallbackUrl = netUrl;
    }

    /**
     * Handles a resolved network URL. With playback pending, a retry round (retryCount above 0)
     * sets the network URL directly and skips the cache lookup, while a first load goes through
     * play, which still prefers a valid cache. Without pending playback, it either prepares the
     * source silently or only starts caching.
     */
    @Override
    public void onUrlLoaded(String netUrl) {
        this.netUrl = netUrl;
        setCurrentUrls(videoId, netUrl);

        if (playWhenReady) {
            if (retryCount > 0) {
                Logger2.i(TAG, "retry play net url.");
                setPath(netUrl, true);
            } else {
                Logger2.i(TAG, "get play url and play");
                play();
            }
        } else {
            if (fromCache) {
                openCacheOrUrl(videoId, fallbackUrl, false);
            } else {
                cacheVideo(videoId, fallbackUrl);
            }
        }

        fromCache = false;
    }

    /**
     * Treats a URL load failure as the last error of a round: errorCount set to MAX_RETRY becomes
     * 3 inside the error listener, which then reloads the URL or, after two reloads, calls the
     * player error listener.
     */
    @Override
    public void onLoadError(Throwable e) {
        fromCache = false;
        errorCount = MAX_RETRY;
        videoErrorListener.onError(0, 0);
    }

    /**
     * Stops position reporting and queues a background download of the network URL under the video
     * id. The check uses the videoId field, not the argument; the callers pass that field anyway.
     */
    private void cacheVideo(String videoId, String netUrl) {
        if (timer != null) {
            timer.cancel();
        }
        if (TextUtils.isEmpty(this.videoId)) return;
        VideoCacheManager.getInstance().startCache(netUrl, videoId);
        Logger2.i(TAG, "cache vid : " + videoId);
    }

    /**
     * Cancels position reporting, then plays a valid cache entry; failing that, opens the fallback
     * URL (cached copy or network) with autoplay; failing both, sets playWhenReady so onUrlLoaded
     * plays once the URL arrives.
     */
    public void play() {
        if (null != timer) {
            timer.cancel();
        }
        CacheEntry info = getCacheInfo(videoId);
        if (info == null) {
            if (!TextUtils.isEmpty(fallbackUrl)) {
                openCacheOrUrl(videoId, fallbackUrl, true);
            } else {
                // 远程获取地址, 等地址回来之后直接播放
                playWhenReady = true;
            }
        } else {
            playCache(info, true);
        }
    }

    /**
     * Passes on cache updates only for the video currently loaded; updates for other ids, or any
     * update with no cache listener, are dropped.
     */
    @Override
    public void onCacheUpdated(String videoId, String path) {
        if (!TextUtils.isEmpty(videoId) && videoId.equals(this.videoId) && cacheListener != null) {
            cacheListener.onCacheReady(path);
        }
    }

    public interface CacheListener {
        void onCacheReady(String path);
    }

    /**
     * Also registers this view with the shared VideoCacheManager so that onCacheUpdated is called.
     */
    public void setCacheListener(CacheListener listener) {
        this.cacheListener = listener;
        VideoCacheManager.getInstance().addCacheCallback(this);
    }

    public void setPlayUrl(String url) {
        setPath(url, false);
    }

    /**
     * Sets a source URL directly, bypassing the cache lookup; an empty URL is ignored and leaves
     * playWhenReady unchanged.
     */
    private void setPath(String url, boolean playAfter) {
        if (!TextUtils.isEmpty(url)) {
            this.playWhenReady = playAfter;

            if (released) {
                videoView.setVideoPath(url);
            } else {
                videoView.resetVideoPath(url);
            }
        }
    }

    private void openCacheOrUrl(String videoId, String url, boolean autoPlay) {
        if (TextUtils.isEmpty(videoId) || TextUtils.isEmpty(url)) return;
        this.playWhenReady = autoPlay;

        CacheTask cacheTask = VideoCacheManager.getInstance().getCacheTask(url, videoId);
        if (cacheTask != null) {
            String fullPath = cacheTask.getFullPath();
            String fileName = cacheTask.getFileName();
            String localUrl = "file://" + fullPath + fileName;
            // The full-path URL built just before is only used when the finished file has a name;
            // otherwise the temp file URL is tried instead.
            if (TextUtils.isEmpty(fileName)) {
                String tmpFilePath = cacheTask.getTempPath();
                localUrl = "file://" + tmpFilePath;
                if (!TextUtils.isEmpty(tmpFilePath)) {
                    url = localUrl;
                }
            } else {
                url = localUrl;
            }
        }

        if (!TextUtils.isEmpty(url)) {
            // The player's ImgoDS module is switched on only for URLs ending in .m3u8, .m3u or
            // .mp4 and off for any other URL, including local paths with other endings.
            if (UrlUtil.isSuffixUrl(url, ".m3u8") || UrlUtil.isSuffixUrl(url, ".m3u")
                    || UrlUtil.isSuffixUrl(url, ".mp4")) {
                this.videoView.openImgoDSModule(true);
            } else {
                this.videoView.openImgoDSModule(false);
            }

            if (released) {
                videoView.setVideoPath(url);
            } else {
                videoView.resetVideoPath(url);
            }
        }
    }

    /**
     * A cache entry is usable only when it is non-null and names a file, so an entry whose
     * download has not produced a file name is rejected.
     */
    private static boolean isCacheValid(CacheEntry info) {
        if (info == null) return false;
        return !TextUtils.isEmpty(info.getFileName());
    }

    private String buildPlayUrl(CacheEntry info) {
        return "file://" + info.getPath() + info.getFileName();
    }

    /**
     * Prepares a cached file and sets it as the fallback URL. Playback starts in onPrepared only
     * if playAfter is true. A null or invalid entry is logged and leaves the player untouched,
     * although playWhenReady has already been set for an invalid one.
     */
    public void playCache(CacheEntry info, boolean playAfter) {
        if (info == null) {
            Logger2.e(TAG, "Null video cache info.");
            return;
        }
        this.playWhenReady = playAfter;

        if (isCacheValid(info)) {
            String mediaPath = buildPlayUrl(info);
            setCurrentUrls(info.getVideoId(), mediaPath);
            if (released) {
                videoView.setVideoPath(mediaPath);
            } else {
                videoView.resetVideoPath(mediaPath);

            }
        } else {
            Logger2.e(TAG, "Invalid video cache, is there any error?");
        }
    }

    /**
     * Used for looping: replays the current source from 0 without reloading it. It does nothing
     * when no fallback URL was ever set.
     */
    private boolean restartPlayback() {
        Logger2.i(TAG, "restart: restart player");
        fakePlay = false;

        if (fallbackUrl != null) {
            videoView.seekTo(0);
            videoView.start();
            if (videoStateListener != null) {
                videoStateListener.onRestart();
            }
            return true;
        }

        return false;
    }

    /**
     * Unlike resumeAfterPrepare, marks playback as wanted, so a later prepare after a source
     * change also starts playing.
     */
    private void startPlayback() {
        this.playWhenReady = true;
        fakePlay = false;
        this.videoView.start();
    }

    /**
     * Must be set before the source is prepared; it changes how onPrepared and info code 900
     * behave.
     */
    public void setFakePlay(boolean fp) {
        this.fakePlay = fp;
    }

    /**
     * Starts a fake play while keeping playWhenReady false, so a later prepare does not start
     * playback by itself.
     */
    private void resumeAfterPrepare() {
        this.playWhenReady = false;
        this.videoView.start();
    }

    public void pause() {
        Logger2.i(TAG, "pause: pause player :" + this.videoId);
        this.playWhenReady = false;
        this.videoView.pause();
    }

    public void seekTo(int position) {
        Logger2.i(TAG, "seekTo: seekto " + position);
        this.videoView.seekTo(position);
    }

    public void resume() {

        startPlayback();
    }

    /**
     * Clears playWhenReady and stops position reporting before stopping the player, so a prepare
     * that follows does not start it again.
     */
    public void stop() {
        this.playWhenReady = false;
        if (null != timer) {
            timer.cancel();
        }
        this.videoView.stop();
    }

    /**
     * Rewinds without unloading the source: playback pauses at position 0 and playWhenReady is
     * cleared by pause.
     */
    public void reset() {
        if (null != timer) {
            timer.cancel();
        }

        pause();
        seekTo(0);
    }

    @Deprecated
    private String getNetUrl() {
        return this.netUrl;
    }

    public boolean isPlaying() {
        return this.videoView.isPlaying();
    }

    public boolean isCompleted() {
        return this.videoView.isCompletion();
    }

    public boolean isPrepared() {
        return this.videoView.isPrepared();
    }

    public int getCurrentPosition() {
        return this.videoView.getCurrentPosition();
    }

    public int getDuration() {
        return this.videoView.getDuration();
    }


    /**
     * Marks the player released before releasing it, so the next source uses setVideoPath; an
     * exception from the release is printed and swallowed.
     */
    public void release() {
        this.released = true;
        if (null != timer) {
            timer.cancel();
        }
        try {
            this.videoView.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private VideoStateListener videoStateListener;

    public void setOnVideoStateChangeListener(VideoStateListener listener) {
        this.videoStateListener = listener;
    }

    public interface PositionListener {
        void onPosition(int pos);
    }

    private PositionListener positionListener;

    public void setOnPositionChangeListener(PositionListener listener) {
        setPositionListener(listener, true);
    }

    /**
     * A null listener releases and drops the timer, which stops position reporting; a non-null one
     * creates a timer if there is none. The thread choice applies to later callbacks.
     */
    public void setPositionListener(PositionListener listener, boolean postToMainThread) {
        this.postToMainThread = postToMainThread;
        this.positionListener = listener;

        if (this.positionListener == null) {
            if (null != timer) {
                timer.release();
                timer = null;
            }
        } else {
            if (null == timer) {
                timer = new CountdownTimer(TAG);
            }
        }
    }

    /**
     * Sizes the video view inside the container from the video's aspect ratio. It runs only when
     * the mode differs from the configured one or force is true, and does nothing until the player
     * reports a positive width and height.
     */
    public void updateLayout(int mode, boolean force) {
        if (videoView == null) return;

        if (ratioMode != mode || force) {
            int width = this.videoView.getVideoWidth();
            int height = this.videoView.getVideoHeight();
            if (width <= 0 || height <= 0) return;

            float videoRatio = (float) width / (float) height;
            int ratioMode = mode;

            // Example: a 1280x720 video has ratio 1.78, above 0.6, so it fits the width; a
            // 720x1280 video has 0.5625 and fits inside the container.
            if (mode == MODE_AUTO) {
                if (videoRatio > 0.6f) {
                    ratioMode = MODE_FIT_WIDTH;
                } else {
                    ratioMode = MODE_FIT_INSIDE;
                }
            }

            switch (ratioMode) {
                case MODE_FIT_INSIDE: {
                    int containerWidth = getWidth();
                    int containerHeight = getHeight();
                    float containerRatio = (float) containerWidth / containerHeight;
                    int adjustWidth;
                    int adjustHeight;
                    int flag = Gravity.CENTER;

                    // scale so that the video covers the whole container
                    if (videoRatio > containerRatio) {
                        // Example: a 1920x1080 video (ratio 1.78) in a 1080x1920 container (ratio
                        // 0.5625) gets 3413x1920, centred, so the sides extend past the container.
                        adjustWidth = (int) (videoRatio * (float) containerHeight);
                        adjustHeight = containerHeight;
                    } else {
                        adjustWidth = containerWidth;
                        adjustHeight = (int) ((float) containerWidth / videoRatio);
                    }

                    LayoutParams params = new LayoutParams(adjustWidth, adjustHeight, flag);
                    videoView.setLayoutParams(params);
                }
                break;
                case MODE_FIT_WIDTH: {
                    int adjustWidth = getWidth();
                    // Example: 1080 wide for a 16:9 video gives 1080 / 1.78 = 607 high, centred;
                    // the height may exceed the container for tall videos.
                    int adjustHeight = (int) ((float) adjustWidth / videoRatio);
                    int flag = Gravity.CENTER;
                    LayoutParams params = new LayoutParams(adjustWidth, adjustHeight, flag);
                    videoView.setLayoutParams(params);
                }
                break;
                // Any mode value that is not one of the named fit modes also stretches the view to
                // fill the container.
                case MODE_FILL:
                default: {
                    LayoutParams params = new LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
                    videoView.setLayoutParams(params);
                }
                break;
            }
        }
    }

    public void setLongClickEnabled(boolean enabled) {
        this.longClickEnabled = enabled;
    }

    /**
     * Releases the timer but keeps the reference, so the non-null checks elsewhere still pass and
     * later cancel or schedule calls go to the released timer.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            Logger2.i(TAG, "release timer");
            timer.release();
        }
    }

    public interface VideoActionListener {
        void onSingleTap();

        void onDrag(float x, float y);

        boolean onLongPress();
    }

    private VideoActionListener videoActionListener;

    public void setOnVideoActionListener(VideoActionListener listener) {
        this.videoActionListener = listener;
    }

    public void enableLooping() {
        this.setLooping(true);
    }

    public void setLooping(boolean loop) {
        this.looping = loop;
    }

    private boolean clickPending = false;
    /**
     * Two clicks within 300 ms count as a double tap and are reported as onDrag with the last
     * touch-down point; a lone click is reported as onSingleTap 300 ms later unless a second click
     * cancels it.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (videoActionListener == null) {
                return;
            }
            final long when = System.currentTimeMillis();
            long duration = when - lastClickTime;
            // The first click ever also lands here, since lastClickTime starts at 0 and the gap is
            // then larger than 300.
            if (duration > 300) {
                clickPending = true;
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (clickPending) {
                            videoActionListener.onSingleTap();
                        }
                    }
                }, 300);
            } else {
                // Clearing the flag stops the single tap already posted by the first click from
                // firing.
                clickPending = false;
                videoActionListener.onDrag(touchX, touchY);
            }
            lastClickTime = when;
        }
    };

    /**
     * Consumes the long click only if long clicks are enabled, a listener is set and that listener
     * returns true; otherwise the event is not consumed.
     */
    private OnLongClickListener longClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            return longClickEnabled && videoActionListener != null
                    && videoActionListener.onLongPress();
        }
    };

    /**
     * Records only the down position, which the click listener passes to onDrag; the event itself
     * is still handled normally.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    private static String getCachedPath(String videoId) {
        if (TextUtils.isEmpty(videoId)) return null;

        CacheEntry entry = getCacheInfo(videoId);
        if (isCacheValid(entry)) {
            return entry.getPath() + entry.getFileName();
        } else {
            return null;
        }
    }

    @Override
    public void onCacheRemoved(String videoId) {
    }
}
