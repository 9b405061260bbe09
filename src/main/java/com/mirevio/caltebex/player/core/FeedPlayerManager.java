/*
 * Maps the positions of a scrolling feed onto a small set of reusable video players. scrollTo sets
 * the centre index, and computeWindow picks the centre plus one neighbour on each side.
 * preparePlayerAt maps a player to each item in that window, and players that leave the window are
 * recycled into playerPool. Each player is tracked both by index and by its item's video id. Auth
 * results arrive through onResult, are matched by video id and passed to bindAuthResult, which
 * configures the player once a video source exists or shows an error on the centre item. The
 * public methods that read or change the player maps are synchronized on the manager.
 */
package com.mirevio.caltebex.player.core;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import app.ugc.UgcApi;

import app.core.AppContext;

import codec.ParamsCodec;

import com.rallerel.oversea.login.compat.LoginUtil;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.session.global.SessionManager;
import com.mirevio.caltebex.dto.FeedDto;
import com.mirevio.caltebex.dto.PlayPositionStoreEvent;
import com.mirevio.caltebex.dto.RetryCountEndEvent;
import com.mirevio.caltebex.player.bean.AuthRespData;
import com.mirevio.caltebex.player.report.PugcReporter;
import com.mirevio.caltebex.player.utils.PlayerUtils;
import com.cyvenor.task.http.HttpParams;

import eventbus.EventBus;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import logutil.Logger2;

import com.mirevio.tellato.player.core.PlayState;

import app.player2.PlayerLogger;

import caltebex.support.ResourceIds;

import app.util7.ScreenUtil;
import app.util7.ToastUtils;

import app.feed2.ViewUtils2;

/**
 * Registers itself as an auth listener in the constructor and unregisters only in
 * releaseAllPlayers, so results keep arriving until one of the release methods runs.
 */
public class FeedPlayerManager implements AuthManager.AuthListener {
    private static final String TAG = "FeedPlayerManager";
    private final String feedSource;
    private final PlayerHost feedHost;
    /**
     * A random id per manager, sent as the spsid extra to every reporter this manager configures.
     */
    private final String sessionId;
    private final AuthManager authManager;

    /**
     * Ceiling on players in use plus pooled; once it is reached, obtainPlayer takes over a mapped
     * player instead of asking the host for a new one.
     */
    private final int maxPlayers = 4;

    // preload window size: preload previous and next items
    private final int preloadBefore = 1;
    private final int preloadAfter = 1;
    /**
     * Reused by computeWindow on every scroll, so the returned set is overwritten by the next
     * call; insertion order keeps it ascending, e.g. centre 5 gives 4, 5, 6.
     */
    private final Set<Integer> preloadIndexes = new LinkedHashSet<>( preloadBefore + preloadAfter + 1);

    /**
     * Feed position to player for items in the current window; each player here also appears in
     * playersByVideoId under its item's video id.
     */
    private final Map<Integer, VideoPlayer> playersByIndex = new ArrayMap<>(maxPlayers - 1);
    private final Map<String, VideoPlayer> playersByVideoId = new ArrayMap<>(maxPlayers - 1);
    /**
     * Idle players that were detached from their views and reset; obtainPlayer reuses these first.
     */
    private final Deque<VideoPlayer> playerPool = new ArrayDeque<>(maxPlayers);

    private final ReportPool reportPool = new ReportPool(maxPlayers);

    /**
     * Last playback position per video id: written on pause, recycle and savePosition, removed on
     * completion, and read as the start position in bindAuthResult.
     */
    private final KeyValueStore playPositions = new ViewCountCache();

    // 默认往前翻页
    private boolean scrollingForward = true;
    /**
     * Starts at -1, so no player counts as the centre before the first scroll, and the first
     * scrollTo to any index of 0 or more sets scrollingForward to true.
     */
    private int currentIndex = -1;


    public interface OnWindowChangedListener {
        void onWindowChanged(int centerIndex, Map<Integer, VideoPlayer> mappingPlayers);
    }

    public FeedPlayerManager(PlayerHost feedHost, String feedSource) {
        this.feedHost = feedHost;
        this.sessionId = UUID.randomUUID().toString();
        authManager = feedHost.getAuthManager();
        // Registering here means results can arrive before any scroll; onResult binds nothing for
        // ids that have no mapped player.
        authManager.addListener(this);
        this.feedSource = feedSource;
    }

    /**
     * Releases both mapped and pooled players and detaches their views; reporters are left in
     * reportPool, which release() destroys afterwards.
     */
    public synchronized void releaseAllPlayers() {
        for (VideoPlayer player : playersByIndex.values()) {
            player.release();
            ViewUtils2.removeFromParent(player.getView());
        }
        for (VideoPlayer player : playerPool) {
            player.release();
            ViewUtils2.removeFromParent(player.getView());
        }
        playersByIndex.clear();
        playerPool.clear();
        playersByVideoId.clear();
        authManager.removeListener(this);
    }

    /**
     * Keeps the player indexes aligned with the host list after item index is removed: its player
     * is recycled and every player above it moves down by one. For example, with players at 3, 4
     * and 5, removing 4 leaves 3 and a new 4 that was formerly 5.
     */
    public synchronized void removePlayerAt(int index) {
        VideoPlayer player = playersByIndex.remove(index);
        if (player != null) {
            recyclePlayer(player, true);
        }

        // A fresh map is built instead of rekeying in place, because putting key - 1 into the map
        // being iterated could overwrite an entry not yet visited.
        Map<Integer, VideoPlayer> map = new HashMap<>();
        for (Map.Entry<Integer, VideoPlayer> entry : playersByIndex.entrySet()) {
            Integer key = entry.getKey();
            if (key > index) {
                VideoPlayer shifted = entry.getValue();
                shifted.setIndexKey(key - 1);
                // Needed because the listeners set in configurePlayer capture the index they were
                // built with; without this, the surface-prepared and seek-complete checks would
                // compare currentIndex against the old index.
                rebindIndex(shifted, key - 1);
                map.put(key - 1, shifted);
            } else {
                map.put(key, entry.getValue());
            }
        }

        playersByIndex.clear();
        playersByIndex.putAll(map);
    }

    /**
     * Finds the player's video id by scanning playersByVideoId, and reconfigures the player only
     * when a cached auth result with a video source exists; otherwise nothing changes.
     */
    private void rebindIndex(VideoPlayer player, int newIndex) {
        for (Map.Entry<String, VideoPlayer> entry : playersByVideoId.entrySet()) {
            if (entry.getValue() == player) {
                PlayData data = authManager.getResult(entry.getKey());
                if (data != null && data.getVideoSource() != null) {
                    configurePlayer(player, data, newIndex);
                }
                return;
            }
        }
    }

    public synchronized void suspendAll() {
        for (VideoPlayer player : playersByIndex.values()) {
            if (player != null) {
                player.suspend();
            }
        }
    }

    /**
     * Detaches a player from its video: drops its reporter and id mapping, saves its position,
     * removes its view and resets it. It does not remove the player from playersByIndex, so every
     * caller removes or clears that entry itself. With backToPool false the caller keeps the
     * player for direct reuse, as obtainPlayer does.
     */
    private synchronized void recyclePlayer(VideoPlayer player, boolean backToPool) {
        if (player == null) return;

        // 确认 videoId
        String videoId = null;
        for (Map.Entry<String, VideoPlayer> entry : playersByVideoId.entrySet()) {
            if (entry.getValue() == player) {
                videoId = entry.getKey();
                break;
            }
        }
        if (videoId != null) {
            reportPool.removeReport(videoId);
            playersByVideoId.remove(videoId);
            player.releaseListeners();
        }

        // 保存播放进度
        playPositions.putInt(videoId, player.getCurrentPosition());

        ViewUtils2.removeFromParent(player.getView());

        player.reset();

        if (backToPool) {
            playerPool.offer(player);
        }
    }

    /**
     * Unlike releaseAllPlayers, this keeps the players alive in the pool for reuse and leaves the
     * auth listener registered.
     */
    public synchronized void recycleAll() {
        // 把可见区域的也回收
        for (VideoPlayer player : playersByIndex.values()) {
            recyclePlayer(player, true);
        }
        playersByIndex.clear();
        playersByVideoId.clear();
    }


    /**
     * The stored value becomes the start position the next time bindAuthResult configures this
     * video.
     */
    public void savePosition(String videoId, int position) {
        playPositions.putInt(videoId, position);
    }

    public synchronized void startCurrent() {
        VideoPlayer player = getPlayer(currentIndex);
        if (player != null) {
            player.start();
        }
    }

    /**
     * Nothing is paused directly here: each mapped player is marked as in the background with
     * pause reason 2, and resumeAll clears the flag and restarts only the centre player.
     */
    public synchronized void pauseAll() {
        for (Map.Entry<Integer, VideoPlayer> entry : playersByIndex.entrySet()) {
            VideoPlayer player = entry.getValue();
            if (player == null) continue;

            player.setBackgroundStatus(true);
            player.setPauseReason(2);
        }
    }

    public synchronized void resumeAll() {
        for (Map.Entry<Integer, VideoPlayer> entry : playersByIndex.entrySet()) {
            Integer index = entry.getKey();
            VideoPlayer player = entry.getValue();
            if (player == null) continue;

            player.setBackgroundStatus(false);
            // index is an Integer compared with an int, so it is unboxed and compared by value.
            if (index == currentIndex) {
                player.start();
            }
        }
    }

    public synchronized void attachLifeCycle() {
        for (Map.Entry<Integer, VideoPlayer> entry : playersByIndex.entrySet()) {
            VideoPlayer player = entry.getValue();
            if (player == null) continue;

            player.setPlayerViewLifeCycleStatus(true);
        }
    }

    public synchronized void detachLifeCycle() {
        for (Map.Entry<Integer, VideoPlayer> entry : playersByIndex.entrySet()) {
            VideoPlayer player = entry.getValue();
            if (player == null) continue;

            // Only players whose surface is prepared are told that the view lifecycle ended.
            if (player.isSurfacePrepared())
                player.setPlayerViewLifeCycleStatus(false);
        }
    }

    public synchronized void resetCurrent() {
        VideoPlayer player = getPlayer(currentIndex);
        if (player != null) {
            // Overwrites the pause reason 2 that pauseAll sets.
            player.setPauseReason(0);
        }
    }

    private void reportRetryEnd(String videoId) {
        EventBus.get(RetryCountEndEvent.class).post(new RetryCountEndEvent(videoId));
    }

    /**
     * Maps a player to index if the item has a video id and none is mapped yet, which may take
     * over another mapped player. Returns null when the item has no video or no player can be
     * obtained.
     */
    public synchronized VideoPlayer getOrCreatePlayer(int index) {
        preparePlayerAt(index);
        return playersByIndex.get(index);
    }

    public synchronized VideoPlayer getPlayer(int index) {
        return playersByIndex.get(index);
    }

    /**
     * Wires a player to one video: takes the video's reporter from reportPool and feeds it
     * session, ids, definition and the auth, source and url data. It then replaces every player
     * listener with ones that capture this index, videoId and reporter. Returns without changes
     * when the host has no item at index. Called from bindAuthResult once a source exists, and
     * from rebindIndex after an index shift.
     */
    private void configurePlayer(VideoPlayer player, PlayData playerSource, int index) {
        if (player == null) return;

        String videoId = playerSource.getVideoId();
        FeedDto.FeedItem feedItem = feedHost.getFeedItem(index);
        if (feedItem == null) return;

        PugcReporter pugcReporter = reportPool.obtainReport(videoId);
        pugcReporter.setPlayer(player.getPlayerReportInterface());
        pugcReporter.onVideoChanged(playerSource.getVideoSession());
        pugcReporter.onEpisodeChanged(playerSource.getUgcId());

        Map<String, String> reportExtInfo = new ArrayMap<>(3);
        reportExtInfo.put("spsid", sessionId);
        reportExtInfo.put("spidx", Integer.toString(index));
        // The item's fdParams are sent encoded through ParamsCodec.
        reportExtInfo.put("sob", ParamsCodec.encode(feedItem.fdParams));
        pugcReporter.onExtraInfo(reportExtInfo);

        pugcReporter.onVideoIdChanged(videoId);
        pugcReporter.onDefinitionChanged(Integer.toString(playerSource.getDefinition()));
        pugcReporter.onAuthResult(playerSource.getAuthData());
        pugcReporter.onVideoSourcesResult(playerSource.getVideoSource());
        pugcReporter.onUrlResult(playerSource.getUrlData());

        // Listeners from the player's previous video are cleared before new ones are set, so old
        // callbacks stop reaching that video's reporter.
        player.releaseListeners();

        Logger2.debug("lastPlayedFeed", "准备：" + videoId);

        player.setOnSuperPreparedListener(new PlayerApi.PreparedStageListener() {
            @Override
            public void onAVPrepared() {
                player.attachRenderView();
            }

            @Override
            public void onFramePrepared(int width) {

            }

            @Override
            public void onSurfacePrepared() {
                // Only the centre item starts by itself; neighbours reach prepared state but stay
                // unstarted.
                if (index == currentIndex) {
                    player.start();
                }
            }
        });

        player.setOnInfoListener((what,extra) -> {

            // render start
            if (what == 900) {
                pugcReporter.onPlayRenderStart(what, extra);
            }
            return false;
        });

        // Maps (what, extra) to a message: 7000011 always gets the generic play-error text, and
        // otherwise the grouping depends on whether the first frame has shown. For example, what
        // 300003 with extra 0 gives the parse-data error before the first frame, but the
        // request-timeout text after it. The message is wrapped into state 1000, set on the
        // player, reported to the host, and the item's auth task, if any, is asked to retry.
        player.setOnErrorListener((what, extra) -> {
            PlayerLogger.logDebug(TAG, "onError," + "what = " + what + ", extra = " + extra);

            pugcReporter.onErrorRetryLastOne(what, extra, "ugc_caltebex");

            Resources resources = feedHost.getContext().getResources();

            String errorMsg;
            if (7000011 == what) {
                errorMsg = resources.getString(ResourceIds.CncultStringIds.cncul_play_error);
            } else if (player.isBeforeFirstFrame()) {
                if (what == 300001 || what == 300002 || what == 300004) {
                    if (extra == 100701) {
                        errorMsg = resources.getString(ResourceIds.CncultStringIds.cncul_player_error_100701);
                    } else {
                        errorMsg = resources.getString(ResourceIds.CncultStringIds.cncul_player_request_timeout);
                    }
                } else if (what == 30012) {
                    errorMsg = resources.getString(ResourceIds.CncultStringIds.cncul_player_falsify_error);
                } else {
                    if (extra == 100701) {
                        errorMsg = resources.getString(ResourceIds.CncultStringIds.cncul_player_error_100701);
                    } else {
                        errorMsg = resources.getString(ResourceIds.CncultStringIds.cncul_player_parse_data_error);
                    }
                }
            } else {
                if (what == 300002 || what == 300003 || what == 300004) {
                    if (extra == 100701) {
                        errorMsg = resources.getString(ResourceIds.CncultStringIds.cncul_player_error_100701);
                    } else {
                        errorMsg = resources.getString(ResourceIds.CncultStringIds.cncul_player_request_timeout);
                    }
                } else if (what == 30012) {
                    errorMsg = AppContext.getContext().getString(ResourceIds.CncultStringIds.cncul_player_falsify_error);
                } else {
                    if (extra == 100701) {
                        errorMsg = resources.getString(ResourceIds.CncultStringIds.cncul_player_error_100701);
                    } else {
                        errorMsg = resources.getString(ResourceIds.CncultStringIds.cncul_player_get_play_url_failed);
                    }
                }
            }

            PlayState state = PlayState.of(1000,
                    PlayerUtils.buildErrorMessage("4", Integer.toString(what), Integer.toString(extra), errorMsg));

            player.setPlayState(state);
            feedHost.reportPlayEvent("event", (String) state.getPayload(), videoId);

            AuthTask authTask = feedItem.authTask;
            if (authTask != null) {
                // Retry is requested with an empty callback, so nothing here reacts to its
                // outcome.
                authTask.retryPlay(() -> {
                });
            }

            return true;
        });
        player.setOnCompletionListener((what, extra) -> {
            pugcReporter.onPlayCompletion();
            playerSource.generateVideoSession();
            // With the saved position gone, a later bind falls back to the result's ftime instead
            // of the end position.
            playPositions.remove(videoId);
            player.setPlayState(PlayState.of(1001, null));
            if (player.isLooping()) {
                player.replay();
            } else {
                // Slides to currentIndex + 1, one past the current centre, not one past this
                // player's index.
                feedHost.slideToPage(currentIndex + 1);
            }
        });
        player.setOnPauseListener((position) -> {
            pugcReporter.onPlayPause();
            // Saving on pause lets a recycled or rebound player resume from here.
            playPositions.putInt(videoId, player.getCurrentPosition());
            player.setPlayState(PlayState.of(1004, position));
        });
        player.setOnStartListener(() -> {
            Logger2.debug("lastPlayedFeed", "开始播了 videoId：" + videoId);
            pugcReporter.onDefinitionChanged(Integer.toString(playerSource.getDefinition()));
            pugcReporter.onPlayStart();
            player.setPlayState(PlayState.of(1003, null));
            // The screen is kept on only when the host context is an Activity.
            if (PlayerUtils.shouldKeepScreenOn() && feedHost.getContext() instanceof Activity) {
                ScreenUtil.keepScreenOn((Activity)feedHost.getContext());
            }
        });
        player.setOnSeekCompleteListener(() -> {
            // A seek restarts playback only for the centre item, and for BasePlayerView players
            // only when resume is allowed.
            if (index != currentIndex) return;
            if (FeedPlayerManager.isPlayerReady(player)) {
                player.start();
            }
        });
        player.setOnBufferListener(new PlayerApi.BufferListener() {
            @Override
            public void onStartBuffer(int percentage) {
                pugcReporter.onPlayStartBuffer(percentage);
            }

            @Override
            public void onBufferUpdate(String percent) {

            }

            @Override
            public void onEndBuffer(int percentage) {
                pugcReporter.onPlayEndBuffer(percentage);
            }
        });
        player.setBufferLoadingListener(isBuffering -> {
            FeedPlayerManager.updatePauseState(player, isBuffering);
        });
        player.setOnTickListener((currentTime, totalTime, percent) -> {
            // Each tick first checks host visibility; when the page is hidden, pauseAll
            // backgrounds every mapped player and nothing is reported for this tick.
            if (!feedHost.getVisibility()) {
                Logger2.debug("lastPlayedFeed", "播放中 但是发现所在页面并不可见，就手动暂停：" + videoId);
                pauseAll();
                return;
            }

            pugcReporter.onPlayTick(currentTime, totalTime);
            reportPlayRecord(feedItem);
            // Posts the current centre index, not this player's captured index.
            EventBus.get(PlayPositionStoreEvent.class).post(new PlayPositionStoreEvent(videoId, currentTime, currentIndex, feedSource));
        });
    }

    private static void updatePauseState(VideoPlayer player, boolean isBuffering) {
        player.setPlayState(PlayState.of(1002, isBuffering));
    }

    private static boolean isPlayerReady(VideoPlayer player) {
        // Players that are not BasePlayerView are always treated as ready.
        return !(player instanceof BasePlayerView) || ((BasePlayerView) player).isResumeAllowed();
    }

    /**
     * The same index only notifies the listener again without touching players. The listener
     * receives the live playersByIndex map, not a copy.
     */
    public synchronized void scrollTo(int newIndex, OnWindowChangedListener listener) {
        if (newIndex == currentIndex) {
            notifyWindowChanged(newIndex, listener);
            return;
        }

        updatePlayerWindow(newIndex);

        notifyWindowChanged(newIndex, listener);
    }

    /**
     * currentIndex is set first so that bindAuthResult and obtainPlayer measure against the new
     * centre. New items are mapped before out-of-window players are removed, so a full
     * obtainPlayer may take over the player farthest behind. Example: scrolling forward from 4 to
     * 5 on a long feed gives the window {4, 5, 6}; 6 gets a player and the player at 3 is recycled
     * to the pool.
     */
    private void updatePlayerWindow(int newCenterIndex) {
        scrollingForward = (newCenterIndex - currentIndex) > 0;
        currentIndex = newCenterIndex;
        Set<Integer> newKeepSet = computeWindow(newCenterIndex, feedHost.getItemCount());
        // Recorded before preparing, so the rebind below covers only a centre that already had a
        // player as a neighbour; a freshly mapped centre was just bound in preparePlayerAt.
        boolean centreMapped = playersByIndex.containsKey(newCenterIndex);

        for (Integer keep : newKeepSet) {
            preparePlayerAt(keep);
        }

        // A centre player mapped earlier as a neighbour shows its auth error now.
        VideoPlayer centre = playersByIndex.get(newCenterIndex);
        FeedDto.FeedItem centreItem = feedHost.getFeedItem(newCenterIndex);
        if (centreMapped && centre != null && centreItem != null && centreItem.videoItem != null) {
            PlayData centreResult = authManager.getResult(centreItem.videoItem.videoId);
            // Only results without a video source are rebound here; now that the position equals
            // currentIndex, bindAuthResult shows the error it skipped while the item was a
            // neighbour.
            if (centreResult != null && centreResult.getVideoSource() == null) {
                bindAuthResult(centre, centreResult, newCenterIndex);
            }
        }

        // A copy, so entries can be removed from playersByIndex while this set is iterated.
        Set<Integer> existing = new HashSet<>(playersByIndex.keySet());
        existing.removeAll(newKeepSet);
        for (Integer removeIndex : existing) {
            VideoPlayer p = playersByIndex.remove(removeIndex);
            if (p != null) {
                recyclePlayer(p, true);
            }
        }
    }

    /**
     * Skips items without a video id and indexes that are already mapped, so repeated calls do
     * nothing. The player is bound with whatever auth result is cached; a null result leaves it
     * mapped but unconfigured until onResult delivers one.
     */
    private void preparePlayerAt(int index) {
        FeedDto.FeedItem feedItem = feedHost.getFeedItem(index);

        if (feedItem == null) return;
        FeedDto.VideoItem videoItem = feedItem.videoItem;
        if (videoItem == null || TextUtils.isEmpty(videoItem.videoId)) return;
        if (playersByIndex.containsKey(index)) return;

        VideoPlayer player = obtainPlayer();
        if (player == null) return;

        player.setIndexKey(index);
        playersByIndex.put(index, player);
        // If two indexes carry the same video id, the later mapping replaces the earlier one here.
        playersByVideoId.put(feedItem.videoItem.videoId, player);

        bindAuthResult(player, authManager.getResult(feedItem.videoItem.videoId), index);
    }

    /**
     * Tries the pool first, then a new player from the host while the total is under maxPlayers,
     * then takes over a mapped player. Returns null only when nothing is mapped and the cap is
     * reached.
     */
    private VideoPlayer obtainPlayer() {
        if (!playerPool.isEmpty()) {
            return playerPool.poll();
        }

        if ((playersByIndex.size() + playerPool.size()) < maxPlayers) {
            return feedHost.getStateHandler();
        }

        // pool is full: take over the player farthest behind the scroll direction
        int farthestIndex = -1;
        int maxDistance = -1;
        for (Integer index : playersByIndex.keySet()) {
            // Forward, lower indexes score higher; backward, higher ones do. Example: centre 5
            // moving forward with players at 4, 5 and 6 gives distances 1, 0 and -1, so 4 is
            // taken.
            int distance = scrollingForward ? (currentIndex - index) : (index - currentIndex);
            if (distance > maxDistance) {
                maxDistance = distance;
                farthestIndex = index;
            }
        }

        if (farthestIndex != -1) {
            VideoPlayer player = playersByIndex.remove(farthestIndex);
            // Not pooled, because it is handed straight to the caller.
            recyclePlayer(player, false);
            return player;
        }
        return null;
    }

    private void notifyWindowChanged(int centerIndex, OnWindowChangedListener listener) {
        PlayerLogger.logDebug(TAG, "centerIndex = " + centerIndex + ", mappingPlayerSize = " + playersByIndex.size() + ", playerPoolSize = " + playerPool.size());
        if (listener != null) {
            // Passes the live map, which later scrolls change.
            listener.onWindowChanged(centerIndex, playersByIndex);
        }
    }

    public synchronized void release() {
        releaseAllPlayers();
        // Runs after releaseAllPlayers, so every reporter is destroyed and reportPool ends empty.
        reportPool.destroyAll();
    }

    /**
     * Clips the window to [0, count): centre 0 gives {0, 1}, and a count of 0 gives an empty set,
     * so no players are prepared.
     */
    private Set<Integer> computeWindow(int center, int count) {
        preloadIndexes.clear();
        for (int i = center - preloadBefore; i <= center + preloadAfter; i++) {
            if (i >= 0 && i < count) preloadIndexes.add(i);
        }
        return preloadIndexes;
    }

    private void reportPlayRecord(FeedDto.FeedItem feedItem) {
        // Sends one play record per feed item for logged-in users; the flag is set before the
        // post, so later ticks skip it whatever the outcome of the request.
        if (!feedItem.hadReportRecord && SessionManager.isLoggedIn()) {
            feedItem.hadReportRecord = true;
            HttpParams params = UgcApi.buildParams("POST", HttpParams.Type.BODY);
            params.put("partId", feedItem.videoItem.videoId, HttpParams.Type.BODY);
            // Sends the item's video id as partId in the body through the host's controller, with
            // no response callback.
            feedHost.getPlayerController().post("https://api.example/culture/ugc/user/play/add/record", params, null);
        }
    }

    @Override
    public synchronized void onResult(PlayData result) {
        // Null results are ignored. A result whose video id has no mapped player only reaches the
        // logout check; otherwise the player's index is recovered from playersByIndex and the
        // result is bound to it.
        PlayerLogger.logDebug(TAG, "onAuthResult: " + ", videoId = " + (result == null ? "null" : result.getVideoId())
                + ", playSource = " + (result == null || result.getVideoSource() == null ? "null" : "not null"));
        if (result == null) {
            return;
        }

        VideoPlayer player = playersByVideoId.get(result.getVideoId());
        if (player != null) {
            for (Map.Entry<Integer, VideoPlayer> entry : playersByIndex.entrySet()) {
                if (entry.getValue() == player) {
                    bindAuthResult(player, result, entry.getKey());
                }
            }
        }

        handleAuthLogout(result.getAuthData());
    }

    /**
     * Logs out and shows a session-invalid toast when a locally logged-in user's auth response
     * carries a user with tstatus 0; any missing piece returns without action.
     */
    private void handleAuthLogout(AuthRespData result) {
        UserInfo userInfo = SessionManager.getInstance().getUserInfoCopy();
        if (userInfo == null || !userInfo.isLogined()) {
            return;
        }
        if (result == null) {
            return;
        }
        if (result.user == null) {
            return;
        }
        if (result.user.tstatus == 0) {
            LoginUtil.logout();
            ToastUtils.showBottomResourceToast(ResourceIds.CncultStringIds.cncul_login_session_invalid);
        }
    }

    /**
     * With a video source, configures the player and sets the start position, normal display and
     * data source. Without one, it shows an error only on the centre item whose result has a
     * non-zero error type or is not ready; neighbours stay silent until they become the centre. A
     * null result does nothing.
     */
    private void bindAuthResult(VideoPlayer player, PlayData result, int position) {
        if (result != null && result.getVideoSource() != null) {
            configurePlayer(player, result, position);
            PlayerLogger.logDebug(TAG, "configPlayer: " + ", videoId = " + result.getVideoId() + ", playerPosition = " + position);
            // Uses the saved position for this video, or the result's ftime when none was saved.
            player.setStartPosMs(playPositions.getInt(result.getVideoId(),result.getVideoFtime()));
            player.setDisplayType(VideoPlayer.SCREEN_NORMAL,true);
            player.setDataSourceInfo(result);
        } else if (result != null && position == currentIndex && (result.getErrorType() != 0 || !result.isReady())) {
            Resources resources = feedHost.getContext().getResources();
            Log.d(TAG, "result.getErrorCode()" + result.getErrorType() + "||result.getMsg->" + result.getErrorMessage());

            PlayState state;
            // An empty error message falls back to a built message with codes 4, 103 and 98 and
            // the play-url-failed text.
            if (TextUtils.isEmpty(result.getErrorMessage())) {
                state = PlayState.of(1000,
                        PlayerUtils.buildErrorMessage("4", "103", "98", resources.getString(ResourceIds.CncultStringIds.cncul_player_get_play_url_failed)));
            } else {
                state = PlayState.of(1000, result.getErrorMessage());
            }
            player.setPlayState(state);
            feedHost.reportPlayEvent("event", (String) state.getPayload(), result.getVideoId());
        }
    }
}
