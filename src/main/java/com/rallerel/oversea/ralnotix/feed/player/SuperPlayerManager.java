/*
 * Keeps a small pool of SuperPlayerView instances for a scrolling feed and starts playback early
 * for items next to the one on screen. A feed position maps to a pool slot as position modulo the
 * pool size, so positions one pool-length apart share one view. preloadPrevious and preloadNext
 * walk up to half the pool size away from the current position. preloadOffscreenPlayer picks the
 * item kind, and each preload method binds the item with initPlayer, attaches logging listeners,
 * then starts playback at once or when the item's loading task succeeds. Start positions come from
 * an LRU cache keyed by player type and id, used only while mEnabled is true, and releaseAll tears
 * down the pool and the cache.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.media.config.NetPlayConfigV3;
import com.rallerel.media.player.MgtvMediaPlayer.DataSourceInfo;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.player.widget.entity.VodPlayDataEntity;
import com.rallerel.media.report.ReportParams;
import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;
import com.rallerel.oversea.ralnotix.feed.adapter.RalnotixType;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixMediaItem;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixMusicItem;
import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils;
import com.rallerel.oversea.play.report.entity.PlayerSourceRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayerUrlEntity;
import com.rallerel.oversea.lansaza.p2p.FlowReportHelper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.webconfig.PlaySettings;
import app.core.AppContext;
import app.log4.LogController;
import player3.MgtvPlayer.CompletionListener;
import player3.MgtvPlayer.ErrorListener;
import player3.MgtvPlayer.InfoListener;
import player3.MgtvPlayer.PauseListener;
import player3.MgtvPlayer.PrepareOnlyListener;
import player3.MgtvPlayer.PreparedStatusListener;
import player3.MgtvPlayer.StartListener;
import app.util7.CollectionUtils;
import app.util7.Logger2;
import app.util7.ParseUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * @description: SuperPlayerView 管理中心
 */
public class SuperPlayerManager {
    /**
     * Used as the second bracket of every log header built by logSuperStep.
     */
    public static final String TAG = "SuperPlayerManager";
    public static final int DEFAULT_POOL_SIZE = 3;
    /**
     * Reusable views keyed by slot index, which obtainPlayerView computes as position % mPoolSize;
     * slots are created lazily and stay until releaseAll clears the map.
     */
    public final Map<Integer, SuperPlayerView> mPlayerViews = new HashMap<>();
    public interface PlayerViewCallback {
        void onPlayerViewReady(SuperPlayerView playerView, int position);
    }

    /**
     * Number of pooled views. It is also the modulo divisor in obtainPlayerView, so it must be
     * positive, and half of it (integer division) is how far preloading reaches on each side.
     * createWithPoolSize overrides it.
     */
    public int mPoolSize = 3;

    /**
     * Gates the resume-position cache: while false, getStartPosMs returns 0 and cachePosition
     * stores nothing. releaseAll sets it back to false.
     */
    public boolean mEnabled;

    /**
     * Passed to CouponScrollUtils.dealDisplayType only for feed video items; goods and media items
     * always pass true instead.
     */
    public boolean mDisplayFlag;

    /**
     * Copied onto a view in initPlayer, so a change affects only views bound after it.
     */
    public boolean mAutoRestart;

    /**
     * Holds at most 30 playback positions keyed as "type-id"; adding a 31st drops the least
     * recently used entry.
     */
    public final LruCache<String, Integer> mStartPosCache = new LruCache<>(30);

    /**
     * Queried only when building a VodPlayDataEntity, to mark whether a position is the one now
     * playing; releaseAll sets it to null.
     */
    public IntStateChecker mPlayingChecker;

    /**
     * Copied into each view's ReportParams; TREASURE_VOD also switches video and audio items to
     * their long sub-types.
     */
    public ReportParams.VideoType mVideoType = ReportParams.VideoType.TREASURE_FEED;

    /**
     * 开启previous处预加载
     * @param position 起始位置
     * @param list 数据集
     */
    @WithTryCatchRuntime
    public void preloadPrevious(int position, List<RalnotixFeedItem.FeedItem> list) {
        // A null list is logged with size -1 before the early return below.
        logSuperStep(3, TAG, "preloadPrevious: position=" + position + ", dataList.size=" + (list == null ? -1 : list.size()));
        if (list == null || list.isEmpty()) {
            return;
        }
        // Position 0 has nothing before it. A position past the end of the list is skipped.
        if (position == 0) {
            return;
        }
        if (position > list.size() - 1) {
            return;
        }
        // With the default pool of 3 the limit is 3 / 2 = 1, so only the item directly above is
        // preloaded; a pool of 1 gives 0 and nothing is preloaded.
        int offscreenLimit = getOffscreenLimit();
        if (offscreenLimit < 1) {
            logSuperStep(3, TAG, "preloadPrevious: offscreenLimit < 1");
            return;
        }
        for (int i = 0; i < offscreenLimit; i++) {
            // The position steps back before each preload, so the current item itself is never
            // preloaded here.
            position += -1;
            preloadOffscreenPlayer(position, list);
            // Stops once index 0 is reached. Example: position 1 with limit 2 preloads 0 and then
            // breaks, never reaching -1.
            if (position <= 0) {
                break;
            }
        }
    }

    /**
     * 开启next处预加载
     * @param position 起始位置
     * @param list 数据集
     */
    @WithTryCatchRuntime
    public void preloadNext(int position, List<RalnotixFeedItem.FeedItem> list) {
        logSuperStep(3, TAG, "preloadNext: position=" + position + ", dataList.size=" + (list == null ? -1 : list.size()));
        if (list == null || list.isEmpty()) {
            return;
        }
        // The last item has nothing after it, and any position beyond it is skipped as well.
        if (position >= list.size() - 1) {
            return;
        }
        int offscreenLimit = getOffscreenLimit();
        if (offscreenLimit < 1) {
            logSuperStep(3, TAG, "preloadNext: offscreenLimit < 1");
            return;
        }
        // Example: list size 5, position 3, limit 2: index 4 is preloaded, then 4 >= 4 ends the
        // loop before index 5 would be tried.
        for (int i = 0; i < offscreenLimit; i++) {
            position += 1;
            preloadOffscreenPlayer(position, list);
            if (position >= list.size() - 1) {
                break;
            }
        }
    }

    /**
     * 提前加载准备数据或预加载视频播放
     * @param position 起始位置
     * @param dataList 数据集
     */
    @WithTryCatchRuntime
    private void preloadOffscreenPlayer(int position, List<RalnotixFeedItem.FeedItem> dataList) {
        // Checks the item kinds in a fixed order and preloads only the first match: a video item,
        // then a media item that is a video, then a goods item that is a video, then a music item.
        // Anything else is only logged.
        if (dataList == null || dataList.isEmpty()) {
            logSuperStep(3, TAG, "preloadOffscreenPlayer: return ,position=" + position  + "dataList.size=" + (dataList == null ? -1 : dataList.size()));
            return;
        }
        if (position > dataList.size() - 1) {
            logSuperStep(3, TAG, "preloadOffscreenPlayer: return ,position=" + position  + "dataList.size=" + (dataList == null ? -1 : dataList.size()));
            return;
        }
        // The item can be null inside a non-empty list; that case is logged and skipped.
        RalnotixFeedItem.FeedItem data = dataList.get(position);
        if (data == null) {
            logSuperStep(3, TAG, "preloadOffscreenPlayer: return ,position=" + position  + "data=null");
            return;
        }
        if (data.getVideoItem() != null) {
            // Both VOD branches pass the item's own mVideoTask and video id, so feed videos and
            // media videos share the preloadVodPlayer path.
            preloadVodPlayer(data.getVideoItem(), data.getVideoItem().mVideoTask, position, data.getVideoItem().getVideoId(), data);
            return;
        }
        if (data.getMediaItem() != null && data.getMediaItem().isVideo()) {
            preloadVodPlayer(data.getMediaItem(), data.getMediaItem().mVideoTask, position, data.getMediaItem().videoId, data);
            return;
        }
        if (data.getGoodsItem() != null && data.getGoodsItem().isVideo()) {
            preloadGoods(data.getGoodsItem(), position, data);
            return;
        }
        if (data.getMusicItem() != null) {
            preloadAudio(data.getMusicItem(), position, data);
            return;
        }
        logSuperStep(3, TAG, "preloadOffscreenPlayer: position=" + position + " ,isNotVideo");
    }

    /**
     * If the slot already holds this item, playback starts only when no source is set yet, so a
     * view that is already loading or playing is left alone. Otherwise the slot is reset and
     * rebound. An idle task starts at once with its play URL; a busy task gets a listener that
     * starts playback when loading succeeds.
     */
    @WithTryCatchRuntime
    private void preloadVodPlayer(@NonNull Object item, @NonNull SuperVideoTask videoTask, int position, String videoId, RalnotixFeedItem.FeedItem data) {
        SuperPlayerView playerView = obtainPlayerView(position);
        // False when the slot last served another item. Example with a pool of 3: position 3
        // reuses the view of position 0 and gets false.
        boolean isBindData = playerView.isSamePlayerData(item);
        if (!isBindData) {
            initPlayer(playerView, item, data);
            // Listeners are installed after initPlayer, so the video id read inside
            // initPreloadListener is taken from the view after the new item is bound.
            initPreloadListener(playerView, position);
            if (videoTask == null) {
                return;
            }
            // An idle task is taken to have its play URL ready, so playback can start right away.
            if (videoTask.isTaskIdle()) {
                String url = videoTask.getPlayUrl();
                logSuperStep(3, TAG, "preloadOffscreenPlayer: preload Vod player on isLoaded, position=" + position + " ,url=" + url);
                startPlayer(playerView, position, videoId, url);
            } else {
                logSuperStep(3, TAG, "preloadOffscreenPlayer: preload Vod player on not Loaded, position=" + position);
                // The callbacks may run after the user has scrolled on, so they look the view up
                // again by position instead of using the view captured here.
                videoTask.setPlayerListener(new SmoothPlayerListener() {
                    @Override
                    public void setSmoothSource(SmoothMediaSource source) {
                        if (videoTask == null || source == null) {
                            return;
                        }
                        // If the slot has since been given to another position, for example
                        // position 4 taking slot 1 from position 1 in a pool of 3, no view matches
                        // and the smooth source is not applied.
                        SuperPlayerView playerView = findPlayerView(position);
                        if (playerView == null) {
                            return;
                        }
                        playerView.switchSmoothSource(source);
                    }

                    @Override
                    @WithTryCatchRuntime
                    public void onSuccess() {
                        if (videoTask == null) {
                            logSuperStep(3, TAG, "preloadOffscreenPlayer: preload Vod player onSuccess but no videoTask, position=" + position);
                            return;
                        }
                        SuperPlayerView playerView = findPlayerView(position);
                        if (playerView == null) {
                            logSuperStep(3, TAG, "preloadOffscreenPlayer: preload Vod player onSuccess but no playerView, position=" + position);
                            return;
                        }
                        String url = videoTask.getPlayUrl();
                        logSuperStep(3, TAG, "preloadOffscreenPlayer: preload Vod player onSuccess, position=" + position + " ,isSetPath=" + playerView.hasSource() + " ,url=" + url);
                        // Some other path may already have started this view, so playback is not
                        // started a second time.
                        if (playerView.hasSource()) {
                            return;
                        }
                        startPlayer(playerView, position, videoId, url);
                    }

                    @Override
                    public void onFailed() {
                        logSuperStep(3, TAG, "preloadOffscreenPlayer: preload Vod player onFailed, position=" + position);
                    }

                    @Override
                    public void onError(int code, String message) {

                    }

                    @Override
                    public void onRelease() {

                    }

                    @Override
                    public void onPrepared() {

                    }
                });
            }
        } else {
            // Same item already bound: the listeners and report params from the first bind stay,
            // and playback starts only if no source has been set.
            logSuperStep(3, TAG, "preloadOffscreenPlayer: preload Vod player, position=" + position + " ,isBindData=true ,isSetPath=" + playerView.hasSource());
            if (playerView.hasSource()) {
                return;
            }
            if (videoTask == null) {
                return;
            }
            String url = videoTask.getPlayUrl();
            startPlayer(playerView, position, videoId, url);
        }
    }

    /**
     * Goods items carry their URL directly, so there is no task to wait for. A new item is bound
     * and started at once; an item already bound is started only if it has no source.
     */
    public final void preloadGoods(RalnotixFeedItem.FeedItem.GoodsItem goodsItem, int position, RalnotixFeedItem.FeedItem data) {
        SuperPlayerView playerView = obtainPlayerView(position);
        boolean isBindData = playerView.isSamePlayerData(goodsItem);
        if (!isBindData) {
            logSuperStep(3, TAG, "preloadOffscreenPlayer: preload Goods player, position=" + position + " ,url=" + goodsItem.videoUrl);
            initPlayer(playerView, goodsItem, data);
            initPreloadListener(playerView, position);
            startPlayer(playerView, position, goodsItem.id, goodsItem.videoUrl);
        } else {
            logSuperStep(3, TAG, "preloadOffscreenPlayer: preload Goods player, position=" + position + " ,isBindData=true ,isSetPath=" + playerView.hasSource());
            if (playerView.hasSource()) {
                return;
            }
            startPlayer(playerView, position, goodsItem.id, goodsItem.videoUrl);
        }
    }

    /**
     * Follows the shape of preloadVodPlayer but waits on the music item's mAudioTask. Its loaded
     * flag chooses between starting now and registering a PlayerCallback, and the URL given to
     * startPlayer is the task's lyricInfo field.
     */
    public final void preloadAudio(RalnotixMusicItem audioItem, int position, RalnotixFeedItem.FeedItem data) {
        SuperPlayerView playerView = obtainPlayerView(position);
        boolean isBindData = playerView.isSamePlayerData(audioItem);
        if (!isBindData) {
            initPlayer(playerView, audioItem, data);
            initPreloadListener(playerView, position);
            if (audioItem.mAudioTask == null) {
                return;
            }
            if (audioItem.mAudioTask.loaded) {
                String url = audioItem.mAudioTask.lyricInfo;
                logSuperStep(3, TAG, "preloadOffscreenPlayer: preload Audio player on isLoaded, position=" + position + " ,url=" + url);
                startPlayer(playerView, position, audioItem.musicId, url);
            } else {
                logSuperStep(3, TAG, "preloadOffscreenPlayer: preload Audio player on not Loaded, position=" + position);
                // As with video, the success callback finds the view again by position, because by
                // then the slot may serve another feed item.
                audioItem.mAudioTask.setPlayCallback(new PlayerCallback() {
                    @Override
                    public void onFailed() {
                        logSuperStep(3, TAG, "preloadOffscreenPlayer: preload Audio player onFailed, position=" + position);
                    }

                    @Override
                    @WithTryCatchRuntime
                    public void onSuccess() {
                        if (audioItem.mAudioTask == null) {
                            logSuperStep(3, TAG, "preloadOffscreenPlayer: preload Audio player onSuccess but no videoTask, position=" + position);
                            return;
                        }
                        SuperPlayerView playerView = findPlayerView(position);
                        if (playerView == null) {
                            logSuperStep(3, TAG, "preloadOffscreenPlayer: preload Audio player onSuccess but no playerView, position=" + position);
                            return;
                        }
                        String url = audioItem.mAudioTask.lyricInfo;
                        logSuperStep(3, TAG, "preloadOffscreenPlayer: preload Audio player onSuccess, position=" + position + " ,isSetPath=" + playerView.hasSource() + " ,url=" + url);
                        // Playback may already have been started for this view, so it is not
                        // started again.
                        if (playerView.hasSource()) {
                            return;
                        }
                        startPlayer(playerView, position, audioItem.musicId, url);
                    }
                });
            }
        } else {
            logSuperStep(3, TAG, "preloadOffscreenPlayer: preload Audio player, position=" + position + " ,isBindData=true ,isSetPath=" + playerView.hasSource());
            if (playerView.hasSource()) {
                return;
            }
            if (audioItem.mAudioTask == null) {
                return;
            }
            String url = audioItem.mAudioTask.lyricInfo;
            startPlayer(playerView, position, audioItem.musicId, url);
        }
    }

    /**
     * Replaces the view's outer listeners with preload ones that only log, tagged with the view's
     * video id and the feed position. clearListeners runs first, so it cannot remove the listeners
     * set below.
     */
    @WithTryCatchRuntime
    private void initPreloadListener(SuperPlayerView playerView, int position) {
        playerView.clearListeners();
        String videoId = playerView.getVideoId();
        playerView.setOuterOnStartListener(new PreloadStartListener(this, videoId, position));
        playerView.setOuterOnPauseListener(new PreloadPauseListener(this, videoId, position));
        playerView.setOuterOnPreparedListener(new PreloadPreparedListener(this, videoId, position));
        playerView.setOuterOnSuperPreparedListener(new PreloadAvPreparedListener(this, videoId, position));
        playerView.setOuterOnErrorListener(new PreloadErrorListener(this, videoId, position));
        playerView.setOuterOnCompletionListener(new CompletionListener() {
            @Override
            @WithTryCatchRuntime
            public void onCompletion(int what, int extra) {
                logSuperStep(3, videoId, "preloadListener onCompletion: what=" + what + " ,extra=" + extra + ", position=" + position);
            }
        });
        playerView.setOuterOnInfoListener(new InfoListener() {
            @Override
            @WithTryCatchRuntime
            public boolean onInfo(int what, int extra) {
                // 900: the first frame has been rendered
                if (what == 900) {
                    logSuperStep(3, videoId, "preloadListener onRenderStart, position=" + position);
                }
                // Returns false for every info code, 900 included.
                return false;
            }
        });
    }

    /**
     * Order matters: reset(false) first, then auto-restart and the new item, then report params.
     * startPlayer later reads the item back through getPlayerData to decide how to play it.
     */
    @WithTryCatchRuntime
    public void initPlayer(SuperPlayerView playerView, Object item, RalnotixFeedItem.FeedItem data) {
        playerView.reset(false);
        playerView.setAutoRestart(mAutoRestart);
        playerView.setPlayerData(item);
        initPlayerReporter(playerView, item, data);
    }

    /**
     * Dispatches on the item stored in the view by initPlayer. It checks goods, media, video, then
     * music, and starts nothing when no type matches.
     */
    @WithTryCatchRuntime
    public void startPlayer(SuperPlayerView playerView, int position, String videoId, String url) {
        logSuperStep(3, videoId, "startPlayer: playerView code:" + playerView.hashCode() + " ,position=" + position + " ,url=" + url);
        Object item = playerView.getPlayerData();
        if (item instanceof RalnotixFeedItem.FeedItem.GoodsItem) {
            startGoodsPlayer(playerView, position, videoId, url, (RalnotixFeedItem.FeedItem.GoodsItem) item);
        } else if (item instanceof RalnotixMediaItem) {
            startMultiplePlayer(playerView, position, videoId, url, (RalnotixMediaItem) item);
        } else if (item instanceof RalnotixFeedItem.FeedItem.VideoItem) {
            startVideoPlayer(playerView, position, videoId, url, (RalnotixFeedItem.FeedItem.VideoItem) item);
        } else if (item instanceof RalnotixMusicItem) {
            startAudioPlayer(playerView, position, videoId, url, (RalnotixMusicItem) item);
        }
    }

    /**
     * Player type 2 is both the start-position cache key type and the first startPlayback
     * argument.
     */
    public final void startAudioPlayer(SuperPlayerView playerView, int position, String videoId, String url, RalnotixMusicItem audioItem) {
        if (mEnabled) {
            // Gives 0 when nothing is cached for this music id, so playback starts from the
            // beginning.
            int startPos = getStartPosMs(2, audioItem.musicId);
            playerView.setStartPosMs(startPos);
        }
        // Stream details and DRM data are set only when the audio task has loaded and chosen a
        // source; otherwise playback starts with just the URL.
        if (audioItem.mAudioTask != null && audioItem.mAudioTask.loaded) {
            MusicSourceBean.MusicSources musicSources = audioItem.mAudioTask.selectedSources;
            if (musicSources != null) {
                DataSourceInfo.AudioChildInfo audioChildInfo = new DataSourceInfo.AudioChildInfo()
                        .setBitdepth(musicSources.getBitdepth())
                        .setBitrateMode(musicSources.getBitrateMode())
                        .setFileEx(musicSources.getFileEx())
                        .setCodecname(musicSources.getCodecname())
                        .setSamplingrate(musicSources.getSamplingrate())
                        .setChannels(musicSources.getChannels())
                        .setFileSize(musicSources.getFileSize())
                        .setDrmFlag(musicSources.getDrmFlag());
                // Only the first DRM entry's license URL goes into the child info, while the whole
                // list goes to the view. An empty or absent list clears the view's DRM list.
                if (!CollectionUtils.isEmpty(audioItem.mAudioTask.drmInfos)) {
                    audioChildInfo.setLicenseUrl(audioItem.mAudioTask.drmInfos.get(0).licenseUrl);
                    playerView.setDrmInfoList(audioItem.mAudioTask.drmInfos);
                } else {
                    playerView.setDrmInfoList(null);
                }
                DataSourceInfo dataSourceInfo = new DataSourceInfo().setAudioChildInfo(audioChildInfo)
                        .setAudioFormat(musicSources.getCodecname()).setFileFormat(musicSources.getFileFormat());
                playerView.setDataSourceInfo(dataSourceInfo);
            }
        }
        playerView.startPlayback(2, 0, url, null, null, videoId, null);
    }

    /**
     * Video playback is type 0. The display type follows landscape and mDisplayFlag, setStartPos
     * chooses the start, and preview, auth and stream details are added only when the task is
     * idle.
     */
    public final void startVideoPlayer(SuperPlayerView playerView, int position, String videoId, String url, RalnotixFeedItem.FeedItem.VideoItem videoItem) {
        int displayType = CouponScrollUtils.dealDisplayType(videoItem.isLandscapeVideo(), mDisplayFlag);
        playerView.setDisplayType(displayType, true);
        setStartPos(playerView, videoItem);

        if (videoItem.mVideoTask != null && videoItem.mVideoTask.isTaskIdle()) {
            // When previewing, the preview window and selected index go to the view; otherwise -1
            // for all three marks no preview. Auth info is set in both cases.
            if (videoItem.mVideoTask.isPreviewing()) {
                playerView.setPreviewTime(videoItem.mVideoTask.previewState.getPreviewStart(), videoItem.mVideoTask.previewState.getPreviewEnd(), videoItem.mVideoTask.previewState.selectedIndex);
                playerView.setAuthInfo(videoItem.mVideoTask.previewState);
            } else {
                playerView.setPreviewTime(-1, -1, -1);
                playerView.setAuthInfo(videoItem.mVideoTask.previewState);
            }
        }

        if (videoItem.mVideoTask != null && videoItem.mVideoTask.isTaskIdle() && videoItem.mVideoTask.currentVideo != null) {
            int videoHeight = ParseUtils.parseInt(videoItem.mVideoTask.currentVideo.getVideoHeight());
            int videoWidth = ParseUtils.parseInt(videoItem.mVideoTask.currentVideo.getVideoWidth());
            // If either dimension is zero or negative the product is not positive, so both are
            // sent as 0. Example: width 1280 and height 0 give 0, and both become 0.
            if (videoWidth * videoHeight <= 0) {
                videoHeight = 0;
                videoWidth = 0;
            }
            DataSourceInfo dataSourceInfo = new DataSourceInfo().setVideoFormat(videoItem.mVideoTask.currentVideo.getVideoFormat())
                    .setAudioFormat(videoItem.mVideoTask.currentVideo.getAudioFormat())
                    .setFileFormat(videoItem.mVideoTask.currentVideo.getFileFormat())
                    .setBitRate(ParseUtils.parseInt(videoItem.mVideoTask.currentVideo.getFilebitrate()))
                    .setVideoHeight(videoHeight)
                    .setVideoWidth(videoWidth);
            playerView.setDataSourceInfo(dataSourceInfo);
        } else {
            // Without an idle task and a current video, stream info left by the slot's previous
            // item is cleared.
            playerView.setDataSourceInfo(null);
        }
        playerView.startPlayback(0, 0, url, "", null, videoId, null);
    }

    /**
     * Goods playback is type 1. The display type always uses true as the flag, and the cached
     * start position applies only while mEnabled is true.
     */
    public final void startGoodsPlayer(SuperPlayerView playerView, int position, String videoId, String url, RalnotixFeedItem.FeedItem.GoodsItem goodsItem) {
        int displayType = CouponScrollUtils.dealDisplayType(goodsItem.isLandscapeVideo(), true);
        playerView.setDisplayType(displayType, true);
        if (mEnabled) {
            int startPos = getStartPosMs(1, goodsItem.id);
            playerView.setStartPosMs(startPos);
        }
        playerView.startPlayback(1, 0, url, null, null, videoId, null);
    }

    /**
     * Media playback is type 3. It is built like startVideoPlayer but has no preview or auth data,
     * and its display flag is fixed to true.
     */
    @WithTryCatchRuntime
    private void startMultiplePlayer(SuperPlayerView playerView, int position, String videoId, String url,
                                     @NonNull RalnotixMediaItem mediaItem) {
        int displayType = CouponScrollUtils.dealDisplayType(mediaItem.isLandscapeVideo(), true);
        playerView.setDisplayType(displayType, true);
        if (mEnabled) {
            int startPos = getStartPosMs(3, mediaItem.videoId);
            playerView.setStartPosMs(startPos);
        }
        if (mediaItem.mVideoTask != null && mediaItem.mVideoTask.isTaskIdle() && mediaItem.mVideoTask.currentVideo != null) {
            int videoHeight = ParseUtils.parseInt(mediaItem.mVideoTask.currentVideo.getVideoHeight());
            int videoWidth = ParseUtils.parseInt(mediaItem.mVideoTask.currentVideo.getVideoWidth());
            if (videoWidth * videoHeight <= 0) {
                videoHeight = 0;
                videoWidth = 0;
            }
            DataSourceInfo dataSourceInfo = new DataSourceInfo().setVideoFormat(mediaItem.mVideoTask.currentVideo.getVideoFormat())
                    .setAudioFormat(mediaItem.mVideoTask.currentVideo.getAudioFormat())
                    .setFileFormat(mediaItem.mVideoTask.currentVideo.getFileFormat())
                    .setBitRate(ParseUtils.parseInt(mediaItem.mVideoTask.currentVideo.getFilebitrate()))
                    .setVideoHeight(videoHeight)
                    .setVideoWidth(videoWidth);
            playerView.setDataSourceInfo(dataSourceInfo);
        } else {
            playerView.setDataSourceInfo(null);
        }
        playerView.startPlayback(3, 0, url, null, null, videoId, null);
    }

    /**
     * Returns null when there is no source router. Values from disp are applied after those from
     * playerUrlEntity, so when both are given, the flow tag, CDN flag and pinfo come from disp.
     * The P2P preheat time is fixed at 5, and the current-play flag is set only when a playing
     * checker exists.
     */
    @Nullable
    @WithTryCatchRuntime
    private VodPlayDataEntity getVodPlayDataEntity(int position, String videoId, String playUrl, String suuid,
                                                   PlayerSourceRouterEntity currentPlaySourceRouter,
                                                   PlayerUrlEntity playerUrlEntity,
                                                   PlayerSourceRouterEntity.Disp disp) {
        if (currentPlaySourceRouter == null) {
            return null;
        }
        VodPlayDataEntity vodPlayDataEntity = new VodPlayDataEntity();
        vodPlayDataEntity.setDefinition(currentPlaySourceRouter.definition);
        vodPlayDataEntity.setVideoId(videoId);
        vodPlayDataEntity.setHash(currentPlaySourceRouter.fileHash);
        if (playerUrlEntity != null) {
            vodPlayDataEntity.setFlowTagWithUrl(FlowReportHelper.getTsFlowTag(playerUrlEntity.info));
            vodPlayDataEntity.setIsothercdn(playerUrlEntity.isothercdn);
            vodPlayDataEntity.setpInfo(playerUrlEntity.pinfo);
        }
        if (disp != null) {
            vodPlayDataEntity.setFlowTagWithUrl(FlowReportHelper.getTsFlowTag(disp.info));
            vodPlayDataEntity.setIsothercdn(disp.isothercdn);
            vodPlayDataEntity.setpInfo(disp.pinfo);
        }
        vodPlayDataEntity.setVideoUrl(playUrl);
        vodPlayDataEntity.setSuuid(suuid);
        vodPlayDataEntity.setP2pPreHeatTime(5);
        if (mPlayingChecker != null) {
            boolean currentPlaying = mPlayingChecker.isTargetState(position);
            vodPlayDataEntity.setJBPCurrentPlay(currentPlaying);
            Logger2.debug(TAG, "getVodPlayDataEntity position:" + position + ",currentPlaying:" + currentPlaying);
        }
        return vodPlayDataEntity;
    }

    /**
     * Chooses a video's start position in milliseconds. When the cache is enabled and the item may
     * resume (no task, no request params, or play mode 1), the cached position is used. Otherwise
     * a positive router start time in seconds is used, shifted back by the preview start when a
     * preview is active.
     */
    @WithTryCatchRuntime
    public void setStartPos(SuperPlayerView playerView, RalnotixFeedItem.FeedItem.VideoItem item) {
        if (item == null || playerView == null) {
            return;
        }
        boolean canResume = item.mVideoTask == null || item.mVideoTask.getRequestParams() == null || item.mVideoTask.getRequestParams().getPlayMode() == 1;
        if (mEnabled && canResume) {
            int startPos = getStartPosMs(0, item.getVideoId());
            playerView.setStartPosMs(startPos);
            return;
        }

        // -1 means no router start time; an unparsable value also gives -1.
        int routerStartSec = -1;
        if (item.mVideoTask != null && item.mVideoTask.getCurrentRouterInfo() != null && item.mVideoTask.getCurrentRouterInfo().getInfo() != null) {
            routerStartSec = ParseUtils.parseIntOrDefault(item.mVideoTask.getCurrentRouterInfo().getInfo().getStartTimeValue(), -1);
        }
        int cachedStartMs = getStartPosMs(0, item.getVideoId());

        // A router start of zero or less falls back to the cache, which gives 0 when the cache is
        // disabled or has no entry.
        if (routerStartSec <= 0) {
            playerView.setStartPosMs(cachedStartMs);
            return;
        }
        int finalStartSec = routerStartSec;
        // The preview start is divided by 1000 to get seconds. Example: router start 120 s and
        // preview start 30000 give 120 - 30 = 90, so 90000 ms; a preview start of 150000 gives
        // -30, clamped to 0.
        if (item.mVideoTask != null && item.mVideoTask.previewState.enabled && item.mVideoTask.getCurrentRouterInfo() != null && item.mVideoTask.getCurrentRouterInfo().getPreview() != null
                && item.mVideoTask.getCurrentRouterInfo().getPreview().getPreviewFlag() != null && item.mVideoTask.getCurrentRouterInfo().getPreview().getPreviewFlag() != 0 && item.mVideoTask.previewState.getPreviewStart() > 0) {
            finalStartSec = routerStartSec - item.mVideoTask.previewState.getPreviewStart() / 1000;
            if (finalStartSec < 0) {
                finalStartSec = 0;
            }
        }
        Logger2.debug(TAG, "playVideostartTime=" + finalStartSec);
        // Seconds are turned back into milliseconds for the view.
        playerView.setStartPosMs(finalStartSec * 1000);
    }

    /**
     * Views are created on the application context. Smooth switching follows the network play
     * config, and any play mode other than 0 turns hardware mode off.
     */
    @NonNull
    @WithTryCatchRuntime
    private SuperPlayerView createPlayerView() {
        SuperPlayerView playerView = new SuperPlayerView(AppContext.getContext(), false);
        if (NetPlayConfigV3.isSmoothSwitchEnable()) {
            playerView.enableSmoothSwitchMode();
        }
        playerView.setImgoPlayerDebug(false);
        if (PlaySettings.getCurrentPlayMode() != 0) {
            playerView.setPlayerHardwareMode(false);
        }
        return playerView;
    }

    /**
     * Returns the slot view for a position, creating it on first use. Example with a pool of 3:
     * positions 2, 5 and 8 all map to slot 2 and reuse one view.
     */
    @NonNull
    public SuperPlayerView obtainPlayerView(int position) {
        int mapIndex = position % mPoolSize;
        SuperPlayerView playerView = mPlayerViews.get(mapIndex);
        if (playerView == null) {
            playerView = createPlayerView();
            mPlayerViews.put(mapIndex, playerView);
            logSuperStep(3, "", "getPlayerView: create playerView, position=" + position + ", mapIndex=" + mapIndex + " ,player=" + playerView);
        } else {
            logSuperStep(3, "", "getPlayerView: return playerView, position=" + position + ", mapIndex=" + mapIndex + " ,player=" + playerView);
        }
        // Overwritten on every call; findPlayerView relies on this to tell whether a slot still
        // serves a given position.
        playerView.setPlayerPosition(position);
        return playerView;
    }

    public static SuperPlayerManager create() {
        return new SuperPlayerManager();
    }

    /**
     * poolSize must be at least 1 because it is a modulo divisor, and at least 2 for any
     * preloading, since the offscreen limit is poolSize / 2.
     */
    public static SuperPlayerManager createWithPoolSize(int poolSize) {
        SuperPlayerManager manager = new SuperPlayerManager();
        manager.mPoolSize = poolSize;
        return manager;
    }

    /**
     * Afterwards obtainPlayerView builds fresh views, and resume positions stay off until
     * setEnabled(true) is called again.
     */
    @WithTryCatchRuntime
    public void releaseAll() {
        for (Map.Entry<Integer, SuperPlayerView> entry : mPlayerViews.entrySet()) {
            SuperPlayerView playerView = entry.getValue();
            if (playerView == null) {
                continue;
            }
            playerView.cleanUp();
        }
        mPlayerViews.clear();
        mStartPosCache.evictAll();
        mEnabled = false;
        mPlayingChecker = null;
    }

    /**
     * Keeps the views, their bound items and the position cache; it only detaches each view's
     * render view.
     */
    @WithTryCatchRuntime
    public void detachAllRenderView() {
        for (Map.Entry<Integer, SuperPlayerView> entry : mPlayerViews.entrySet()) {
            SuperPlayerView playerView = entry.getValue();
            if (playerView == null) {
                continue;
            }
            playerView.detachRenderView();
        }
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /**
     * Integer division: pool 3 gives 1, pool 5 gives 2, pool 1 gives 0.
     */
    public int getOffscreenLimit() {
        return mPoolSize / 2;
    }

    /**
     * Scans the pool in a loop and returns the first view whose last assigned position matches, or
     * null if the slot was reassigned or never created.
     */
    @Nullable
    public SuperPlayerView findPlayerView(int position) {
        for (Map.Entry<Integer, SuperPlayerView> entry : mPlayerViews.entrySet()) {
            SuperPlayerView playerView = entry.getValue();
            if (playerView == null) {
                continue;
            }
            if (playerView.getPlayerPosition() == position) {
                return playerView;
            }
        }
        return null;
    }

    /**
     * Key example: type 0 and id "abc" give "0-abc". Types used in this class are 0 video, 1
     * goods, 2 audio and 3 media.
     */
    public int getStartPosMs(int playerType, String id) {
        if (!mEnabled) {
            return 0;
        }
        String mapKey = String.format("%1$s-%2$s", playerType, id);
        // A cache miss gives 0, the same as starting from the beginning.
        return mStartPosCache.get(mapKey) != null ? mStartPosCache.get(mapKey) : 0;
    }

    /**
     * Uses the same key format as getStartPosMs and overwrites any earlier position for that type
     * and id; it does nothing while disabled.
     */
    public void cachePosition(int playerType, String id, int currentPosition) {
        if (!mEnabled) {
            return;
        }
        String mapKey = String.format("%1$s-%2$s", playerType, id);
        mStartPosCache.put(mapKey, currentPosition);
    }

    public int getPoolSize() {
        return mPoolSize;
    }

    public boolean isAutoRestart() {
        return mAutoRestart;
    }

    public void setAutoRestart(boolean autoRestart) {
        mAutoRestart = autoRestart;
    }

    public void setDisplayFlag(boolean displayFlag) {
        mDisplayFlag = displayFlag;
    }

    public void setPlayingChecker(IntStateChecker playingChecker) {
        this.mPlayingChecker = playingChecker;
    }
    /**
     * Preloads only the given position itself, not its neighbours, and ignores the last item and
     * anything after it.
     */
    public void preloadSafely(int position, List<RalnotixFeedItem.FeedItem> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        if (position >= dataList.size() - 1) {
            return;
        }
        preloadOffscreenPlayer(position, dataList);
    }

    public void setVideoType(ReportParams.VideoType videoType) {
        mVideoType = videoType;
    }

    /**
     * Only logs the start, with the video id and position it was built with.
     */
    public static class PreloadStartListener implements StartListener {
        public final SuperPlayerManager manager;
        public final String videoId;
        public final int position;

        public PreloadStartListener(SuperPlayerManager manager, String videoId, int position) {
            this.manager = manager;
            this.videoId = videoId;
            this.position = position;
        }

        @Override
        public void onStart() {
            SuperPlayerManager.logPlayer(3, videoId, "preloadListener onStart, position=" + position);
        }
    }

    /**
     * Only logs the pause, with the video id and position it was built with.
     */
    public static class PreloadPauseListener implements PauseListener {
        public final SuperPlayerManager manager;
        public final String videoId;
        public final int position;

        public PreloadPauseListener(SuperPlayerManager manager, String videoId, int position) {
            this.manager = manager;
            this.videoId = videoId;
            this.position = position;
        }

        @Override
        public void onPause() {
            SuperPlayerManager.logPlayer(3, videoId, "preloadListener onPause, position=" + position);
        }
    }

    /**
     * Only logs preparation, with the video id and position it was built with.
     */
    public static class PreloadPreparedListener implements PrepareOnlyListener {
        public final SuperPlayerManager manager;
        public final String videoId;
        public final int position;

        public PreloadPreparedListener(SuperPlayerManager manager, String videoId, int position) {
            this.manager = manager;
            this.videoId = videoId;
            this.position = position;
        }

        @Override
        public void onPrepared() {
            SuperPlayerManager.logPlayer(3, videoId, "preloadListener onPrepared, position=" + position);
        }
    }

    /**
     * Logs AV, frame and surface readiness; the deltaFrames value is not part of the log.
     */
    public static class PreloadAvPreparedListener implements PreparedStatusListener {
        public final SuperPlayerManager manager;
        public final String videoId;
        public final int position;

        public PreloadAvPreparedListener(SuperPlayerManager manager, String videoId, int position) {
            this.manager = manager;
            this.videoId = videoId;
            this.position = position;
        }

        @Override
        public void onAVPrepared() {
            SuperPlayerManager.logPlayer(3, videoId, "preloadListener onAVPrepared, position=" + position);
        }

        @Override
        public void onFramePrepared(int deltaFrames) {
            SuperPlayerManager.logPlayer(3, videoId, "preloadListener onFramePrepared, position=" + position);
        }

        @Override
        public void onSurfacePrepared() {
            SuperPlayerManager.logPlayer(3, videoId, "preloadListener onSurfacePrepared, position=" + position);
        }
    }

    /**
     * Logs both error codes and returns true for every error.
     */
    public static class PreloadErrorListener implements ErrorListener {
        public final SuperPlayerManager manager;
        public final String videoId;
        public final int position;

        public PreloadErrorListener(SuperPlayerManager manager, String videoId, int position) {
            this.manager = manager;
            this.videoId = videoId;
            this.position = position;
        }

        @Override
        public boolean onError(int what, int extra) {
            SuperPlayerManager.logPlayer(3, videoId, "preloadListener onError: what=" + what + " ,extra=" + extra + ", position=" + position);
            return true;
        }
    }

    /**
     * Each call creates a new random session id and stores it on the feed item's splayId and in
     * the report params. Goods items get one fixed sub-type. Video and audio switch to long
     * variants when mVideoType is TREASURE_VOD, audio otherwise splits on isDrama, and media items
     * split on whether the feed item is the public-welfare type.
     */
    @WithTryCatchRuntime
    private void initPlayerReporter(SuperPlayerView playerView, Object item, RalnotixFeedItem.FeedItem data) {
        ReportParams reportParams = new ReportParams();
        reportParams.setVideoType(mVideoType);
        if (data != null) {
            data.splayId = UUID.randomUUID().toString();
            reportParams.setVideoSession(data.splayId);
        }
        if (item instanceof RalnotixFeedItem.FeedItem.GoodsItem) {
            reportParams.setSvtp(ReportParams.SubVideoType.TREASURE_XIAOMANG);
        } else if (item instanceof RalnotixFeedItem.FeedItem.VideoItem) {
            reportParams.setVid(((RalnotixFeedItem.FeedItem.VideoItem) item).getVideoId());
            if (ReportParams.VideoType.TREASURE_VOD.equals(mVideoType)) {
                reportParams.setSvtp(ReportParams.SubVideoType.TREASURE_LONG_VOD);
            } else {
                reportParams.setSvtp(ReportParams.SubVideoType.TREASURE_SHORT_VOD);
            }
        } else if (item instanceof RalnotixMusicItem) {
            RalnotixMusicItem audioItem = (RalnotixMusicItem) item;
            reportParams.setVid(audioItem.musicId);
            if (ReportParams.VideoType.TREASURE_VOD.equals(mVideoType)) {
                reportParams.setSvtp(ReportParams.SubVideoType.TREASURE_LONG_AUDIO);
            } else if (audioItem.isDrama) {
                reportParams.setSvtp(ReportParams.SubVideoType.AUDIO_DRAMA);
            } else {
                reportParams.setSvtp(ReportParams.SubVideoType.TREASURE_AUDIO);
            }
        } else if (item instanceof RalnotixMediaItem) {
            // A null data object falls through to the TREASURE_HUYU sub-type.
            if (data != null && data.getItemType() == RalnotixType.PUBLIC_WELFARE.getItemType()) {
                reportParams.setSvtp(ReportParams.SubVideoType.TREASURE_COMMONWEAL);
            } else {
                reportParams.setSvtp(ReportParams.SubVideoType.TREASURE_HUYU);
            }
        }
        playerView.setReportParams(reportParams);
    }

    /**
     * Used by the static listener classes; its output is the same as logSuperStep.
     */
    public static void logPlayer(int level, String tag, String msg) {
        logSuperStep(level, tag, msg);
    }

    /**
     * The given tag becomes the first bracket of the header and TAG becomes the second.
     */
    public static void logSuperStep(int level, String tag, String msg) {
        logInfo(TAG, level, tag, msg);
    }

    /**
     * Example: logSuperStep(3, "v1", "x") calls logInfo("SuperPlayerManager", 3, "v1", "x"), which
     * writes "super log [v1][SuperPlayerManager][step-3], x".
     */
    public static void logInfo(String tag, int level, String headTag, String msg) {
        String head = String.format("super log [%1$s][%2$s][step-%3$s], ", headTag, tag, level);
        LogController.logInfo("00", "SuperPlayer", head + msg);
    }

    /**
     * Builds the same header as logInfo but writes it at debug level.
     */
    public static void logDebug(String tag, int level, String headTag, String msg) {
        String head = String.format("super log [%1$s][%2$s][step-%3$s], ", headTag, tag, level);
        LogController.logDebug("00", "SuperPlayer", head + msg);
    }

}
