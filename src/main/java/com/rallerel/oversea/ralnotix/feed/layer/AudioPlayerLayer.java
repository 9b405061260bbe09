/*
 * Feed layer that drives audio playback for one feed item. bindData stores the position, feed item
 * and music item and resets per-item state. Lifecycle callbacks then find or obtain a
 * SuperPlayerView from the fragment's SuperPlayerManager and use isBindCurrent to check that it
 * belongs to this position and music item. They then install the listener objects and start,
 * resume or pause the view. Player events come back through those listeners, which set playStatus
 * via updatePlayerStatus and publish it to the event dispatcher and, for the selected item, to the
 * fragment's playlist data. Most overrides and private helpers route through
 * LibTryCatchRuntimeAspect with their logic in static _aroundBody methods; package listener
 * classes reach private members through the static accessors here.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.rallerel.media.report.ReportParams;
import com.rallerel.oversea.ralnotix.RalnotixMoonBox;
import com.rallerel.oversea.ralnotix.feed.data.RalnotixDataManager;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixMusicItem;
import com.rallerel.oversea.ralnotix.feed.entity.FeedItemHolder;
import com.rallerel.oversea.ralnotix.feed.entity.FrameBounds;
import com.rallerel.oversea.ralnotix.feed.fragment.FeedPlaybackHost;
import com.rallerel.oversea.ralnotix.feed.player.PlayerCallback;
import com.rallerel.oversea.ralnotix.feed.player.SuperAudioTask;
import com.rallerel.oversea.ralnotix.feed.player.SuperPlayerManager;
import com.rallerel.oversea.ralnotix.feed.player.SuperPlayerView;
import com.rallerel.oversea.ralnotix.feed.report.AFReporter;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixMusicPlayReporter;
import com.cyvenor.crashhandler.MgtvCrashHandler;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconListener;
import com.cyvenor.mgfp.moonbox.Store;

import conversions.ArgConverter;
import joinpoints.JoinPointFactory;
import player.message.AudioMessage;
import player.message.RalnotixMessage;
import player3.MgtvPlayer;

import java.util.Objects;

import org.aspectj.lang.JoinPoint;

public class AudioPlayerLayer extends BaseFeedLayer {
    /**
     * Join-point descriptors for the wrapped methods, filled once by initJoinPoints from the
     * static initializer; each wrapper reads its own.
     */
    public static JoinPoint.StaticPart onViewDetachedPoint;
    public static JoinPoint.StaticPart onViewRecycledPoint;
    public static JoinPoint.StaticPart onResumePoint;
    public static JoinPoint.StaticPart onPausePoint;
    public static JoinPoint.StaticPart onDestroyPoint;
    public static JoinPoint.StaticPart onLayerSelectedPoint;
    public static JoinPoint.StaticPart onLayerUnselectedPoint;
    public static JoinPoint.StaticPart handleTaskPlayPoint;
    public static JoinPoint.StaticPart updatePlayerStatusPoint;
    public static JoinPoint.StaticPart getSelectedIndexPoint;
    public static JoinPoint.StaticPart logStepPoint;
    public static JoinPoint.StaticPart logPositionPoint;
    public static JoinPoint.StaticPart logPositionDetailPoint;
    /**
     * logStep passes the same literal to SuperPlayerManager.logInfo rather than this constant.
     */
    public static final String TAG = "SuperAudioLayer";
    public static JoinPoint.StaticPart onChangedPoint;
    public static JoinPoint.StaticPart onViewAttachedPoint;
    /**
     * Adapter position of the bound item; compared with the view's player position in
     * isBindCurrent and with the selected index in isSelected.
     */
    public int position;
    /**
     * View currently associated with this layer; it may be null or bound to another item, so
     * callers test isBindCurrent before driving it. It is cleared by bindData, onViewRecycled and
     * onDestroy, and replaced in onLayerSelected and onViewAttachedToWindow.
     */
    public SuperPlayerView playerView;
    public RalnotixFeedItem.FeedItem feedItem;
    public RalnotixMusicItem musicItem;
    /**
     * Store used to publish "video_status_event", "video_tick_event" and "audio_buffer_loading";
     * recreated by bindData through initTracker.
     */
    public Store eventDispatcher;
    /**
     * Reused holder whose fields carry tick values (see AudioPlayerTickListener); bindData
     * replaces it for each item.
     */
    public FrameBounds tickData;
    /**
     * Built lazily by getMusicReporter and reset to null by bindData, so each bound item gets its
     * own reporter.
     */
    public RalnotixMusicPlayReporter musicReporter;
    /**
     * Session id shared with the report params and reporter; copied from the feed item's splayId
     * when the reporter is built, and replaced with a random UUID on completion.
     */
    public String videoSession;

    /**
     *
     *  0:  // 未初始化 / 播放完成
     *  1:  // 准备中
     *  2:  // 播放中
     *  3:  // 暂停
     *  4:  // 错误
     *
     */
    public int playStatus = 0;

    /**
     * 播放器准备播放的回调
     */
    public final MgtvPlayer.PreparedStatusListener preparedListener = new AudioPlayerPreparedListener(this);

    /**
     * 播放Info相关回调
     */
    public final MgtvPlayer.InfoListener infoListener = new AudioPlayerInfoListener(this);

    /**
     * 正常情况下 开始播放的回调
     */
    public final MgtvPlayer.StartListener startListener;

    /**
     * 播放暂停的回调
     */
    public final MgtvPlayer.PauseListener pauseListener;

    /**
     * 播放完成的回调
     */
    public final MgtvPlayer.CompletionListener completionListener;

    /**
     * 播放错误的回调
     */
    public final MgtvPlayer.ErrorListener errorListener;

    /**
     * 播放器完成seek的回调
     */
    public final MgtvPlayer.SeekCompleteListener seekCompleteListener;

    /**
     * 视频播放过程中的tick回调
     */
    public final MgtvPlayer.TickListener tickListener;

    /**
     * 播放器进行缓存的回调
     */
    public final MgtvPlayer.BufferingListener bufferListener;

    /**
     * Forwards the loading flag as "audio_buffer_loading" when an event dispatcher exists.
     */
    public final MgtvPlayer.BufferLoadingListener bufferLoadingListener;

    /**
     * View-level callbacks; only restart, completion-ended and prepare requests do work, and the
     * other overrides are empty.
     */
    public final SuperPlayerView.PlayerViewCallback playerViewCallback;

    static {
        // Runs before any instance exists, so every StaticPart is ready for the first wrapper
        // call.
        initJoinPoints();
    }

    /**
     * preparedListener and infoListener come from field initializers that run before this body;
     * the rest are built here, each holding this layer. initPlayerListeners installs the full set
     * on a view.
     */
    public AudioPlayerLayer() {
        // startListener is a method reference, so onStart2 runs directly without a join point.
        startListener = this::onStart2;
        pauseListener = new AudioPlayerPauseListener(this);
        completionListener = new AudioPlayerCompletionListener(this);
        errorListener = new AudioPlayerErrorListener(this);
        seekCompleteListener = new AudioPlayerSeekCompleteListener(this);
        tickListener = new AudioPlayerTickListener(this);
        bufferListener = new AudioPlayerBufferingListener(this);
        bufferLoadingListener = new MgtvPlayer.BufferLoadingListener() {
            @Override
            public void onBufferLoadingStatus(boolean isLoading) {
                if (AudioPlayerLayer.getEventDispatcher(AudioPlayerLayer.this) != null) {
                    AudioPlayerLayer.getEventDispatcher(AudioPlayerLayer.this).put("audio_buffer_loading", isLoading);
                }
            }
        };
        playerViewCallback = new SuperPlayerView.PlayerViewCallback() {
            @Override
            public void onRestartRequested() {
                AudioPlayerLayer layer = AudioPlayerLayer.this;
                // Acts only while the view is bound to this item. It marks the play type "2" in
                // playlist data when playback is active, then asks the view to auto-resume.
                if (AudioPlayerLayer.isBoundTo(layer, AudioPlayerLayer.getPlayerView(layer))) {
                    if (AudioPlayerLayer.this.feedFragment.isPlaybackActive()) {
                        AudioPlayerLayer.this.feedFragment.getPlaylistData().put("PLAY_APTYPE", "2");
                    }
                    AudioPlayerLayer.getPlayerView(AudioPlayerLayer.this).autoResume();
                }
            }

            @Override
            public void onPlayRequested() {

            }

            @Override
            public void onCompletionEnded() {
                AudioPlayerLayer layer = AudioPlayerLayer.this;
                // The binding check keeps a view reused by another position from triggering this
                // layer's completion handling and auto-scroll.
                if (AudioPlayerLayer.isBoundTo(layer, AudioPlayerLayer.getPlayerView(layer))) {
                    AudioPlayerLayer.observeCompletionFor(AudioPlayerLayer.this);
                }
            }

            @Override
            public void onPrepareRequested() {
                // Passes the feed item and the current view as they are; neither is null-checked
                // here.
                AFReporter.report(AudioPlayerLayer.getFeedItem(AudioPlayerLayer.this), AudioPlayerLayer.getPlayerView(AudioPlayerLayer.this));
            }

            @Override
            public void onShowController() {

            }

            @Override
            public void onCleanUp() {

            }

            @Override
            public void onHideController() {

            }

            @Override
            public void onNotifyAiAdContainer(Object[] args) {

            }

            @Override
            public void onReset() {

            }
        };
    }

    public static int getPosition(AudioPlayerLayer layer) {
        return layer.position;
    }

    private static void initJoinPoints() {
        // Each descriptor records a method-execution with name, declaring class, parameter types
        // and names, and return type; the trailing integer is passed through as given.
        JoinPointFactory factory = new JoinPointFactory("AudioPlayerLayer.java", AudioPlayerLayer.class);
        onChangedPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onChanged", "com.rallerel.oversea.ralnotix.feed.layer.AudioPlayerLayer", "com.rallerel.oversea.ralnotix.message.RalnotixAudioMessage", "message", "", "void"), 72);
        onViewAttachedPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onViewAttachedToWindow", "com.rallerel.oversea.ralnotix.feed.layer.AudioPlayerLayer", "", "", "", "void"), 119);
        updatePlayerStatusPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "updatePlayerStatus", "com.rallerel.oversea.ralnotix.feed.layer.AudioPlayerLayer", "int", "playStatus", "", "void"), 605);
        getSelectedIndexPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "getSelectedIndex", "com.rallerel.oversea.ralnotix.feed.layer.AudioPlayerLayer", "", "", "", "int"), 648);
        logStepPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "logStep", "com.rallerel.oversea.ralnotix.feed.layer.AudioPlayerLayer", "int:java.lang.String", "step:info", "", "void"), 656);
        logPositionPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "logPosition", "com.rallerel.oversea.ralnotix.feed.layer.AudioPlayerLayer", "int:java.lang.String", "step:info1", "", "void"), 661);
        logPositionDetailPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "logPosition", "com.rallerel.oversea.ralnotix.feed.layer.AudioPlayerLayer", "int:java.lang.String:java.lang.String", "step:info1:info2", "", "void"), 666);
        onViewDetachedPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onViewDetachedFromWindow", "com.rallerel.oversea.ralnotix.feed.layer.AudioPlayerLayer", "", "", "", "void"), 153);
        onViewRecycledPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onViewRecycled", "com.rallerel.oversea.ralnotix.feed.layer.AudioPlayerLayer", "", "", "", "void"), 164);
        onResumePoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onResume", "com.rallerel.oversea.ralnotix.feed.layer.AudioPlayerLayer", "", "", "", "void"), 172);
        onPausePoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onPause", "com.rallerel.oversea.ralnotix.feed.layer.AudioPlayerLayer", "", "", "", "void"), 184);
        onDestroyPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onDestroy", "com.rallerel.oversea.ralnotix.feed.layer.AudioPlayerLayer", "", "", "", "void"), 194);
        onLayerSelectedPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onLayerSelected", "com.rallerel.oversea.ralnotix.feed.layer.AudioPlayerLayer", "", "", "", "void"), 205);
        onLayerUnselectedPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onLayerUnselected", "com.rallerel.oversea.ralnotix.feed.layer.AudioPlayerLayer", "", "", "", "void"), 234);
        handleTaskPlayPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "handleTaskPlay", "com.rallerel.oversea.ralnotix.feed.layer.AudioPlayerLayer", "", "", "", "void"), 335);
    }

    /**
     * Returns null when the layer has no fragment; callers here null-check the result, and several
     * call it again instead of keeping the first value.
     */
    private SuperPlayerManager getPlayerManager() {
        FeedPlaybackHost fragment = feedFragment;
        if (fragment != null) {
            return fragment.getPlayerManager();
        }
        return null;
    }

    // 获取当前选中的item进行对比
    public static final int getSelectedIndex_aroundBody(AudioPlayerLayer layer, JoinPoint joinPoint) {
        // Reads "current_selected_index" from the fragment's playlist data, or the same key from
        // the global RalnotixMoonBox store when there is no fragment.
        FeedPlaybackHost fragment = layer.feedFragment;
        if (fragment != null) {
            return fragment.getPlaylistData().getIntOrZero("current_selected_index");
        }
        return RalnotixMoonBox.getMoonBox().getIntOrZero("current_selected_index");
    }

    public static final void handleTaskPlay_aroundBody(AudioPlayerLayer layer, JoinPoint joinPoint) throws Throwable {
        // Starts only when a manager exists, the audio task has loaded and the view is bound to
        // this item. The task's lyricInfo is passed as the play URL, together with the view,
        // position and musicId.
        if (layer.getPlayerManager() != null) {
            RalnotixMusicItem item = layer.musicItem;
            if (item != null) {
                SuperAudioTask audioTask = item.mAudioTask;
                if (audioTask != null && audioTask.loaded && layer.isBindCurrent(layer.playerView)) {
                    String playUrl = layer.musicItem.mAudioTask.lyricInfo;
                    layer.logPosition(3, "handleTaskPlay: isBindCurrent=" + layer.isBindCurrent(layer.playerView), ", url=" + playUrl);
                    layer.getPlayerManager().startPlayer(layer.playerView, layer.position, layer.musicItem.musicId, playUrl);
                }
            }
        }
    }

    /**
     * Logs whether the view already holds this music item. It then lets the manager configure the
     * view for musicItem and feedItem and installs this layer's listeners; with no manager it
     * returns after logging. Its caller onLayerSelected follows it with startPlayer2.
     */
    private void initPlayer2() throws Throwable {
        SuperPlayerView view = playerView;
        logPosition(3, "initPlayer: isBindData=" + (view != null && view.isSamePlayerData(musicItem)));
        if (getPlayerManager() == null) {
            return;
        }
        // 初始配置播发器各个因子
        getPlayerManager().initPlayer(playerView, musicItem, feedItem);
        // 初始化内置事件监听
        initPlayerListeners();
    }

    private boolean isPlayingCurrent() {
        // The short-circuit on isBindCurrent keeps isPlaying from being called on a null view.
        return isBindCurrent(playerView) && playerView.isPlaying();
    }

    private boolean isSelected() throws Throwable {
        // Example: position 3 with a selected index of 3 is selected; position 4 is not.
        return position == getSelectedIndex();
    }

    /**
     * Target of startListener: sets status 2, then tells the reporter that play started.
     */
    private void onStart2() {
        logPosition(3, "onStart");
        // 更新视频的播放状态
        updatePlayerStatus(2);
        if (getMusicReporter() != null) {
            getMusicReporter().onPlayStart();
        }
    }

    /**
     * The two-argument form delegates to the three-argument one with an empty suffix.
     */
    public static final void logPosition_aroundBody(AudioPlayerLayer layer, int step, String info1, JoinPoint joinPoint) throws Throwable {
        layer.logPosition(step, info1, "");
    }

    /**
     * Builds a single line: info1, then bracketed position, selected index, player position, view
     * hash, status and manager hash, then info2. A null view or manager shows as "null". Example:
     * position 2, selected 3, no view and status 1 give
     * "[position-2][selected-3][playerPosition-null][playerView-null][playerStatus-1]…".
     */
    public static final void logPositionDetail_aroundBody(AudioPlayerLayer layer, int step, String info1, String info2, JoinPoint joinPoint) throws Throwable {
        Integer currentPosition = layer.position;
        Integer selectedIndex = layer.getSelectedIndex();
        SuperPlayerView view = layer.playerView;
        Object playerPosition = view == null ? "null" : Integer.valueOf(view.getPlayerPosition());
        SuperPlayerView view2 = layer.playerView;
        layer.logStep(step, info1 + String.format(" [position-%1$s][selected-%2$s][playerPosition-%3$s][playerView-%4$s][playerStatus-%5$s][playerManager-%6$s] ",
                currentPosition, selectedIndex, playerPosition, view2 == null ? "null" : Integer.valueOf(view2.hashCode()), Integer.valueOf(layer.playStatus),
                layer.getPlayerManager() != null ? Integer.valueOf(layer.getPlayerManager().hashCode()) : "null") + info2);
    }

    /**
     * Tags the line with the musicId, or an empty string when no music item is bound.
     */
    public static final void logStep_aroundBody(AudioPlayerLayer layer, int step, String info, JoinPoint joinPoint) {
        RalnotixMusicItem item = layer.musicItem;
        SuperPlayerManager.logInfo("SuperAudioLayer", step, item == null ? "" : item.musicId, info);
    }

    /**
     * Dispatches audio messages by action: seek to mIntValue, toggle on a play click, or retry on
     * a restart request; null messages and other actions are ignored.
     */
    public static final void onChanged_aroundBody(AudioPlayerLayer layer, AudioMessage message, JoinPoint joinPoint) throws Throwable {
        if (message == null) {
            return;
        }
        String action = message.mAction;
        if (Objects.equals(action, "audio_seek_to_event")) {
            layer.seekPlayer(message.mIntValue);
        } else if (TextUtils.equals(action, "play_click_to_event")) {
            // A play click pauses a bound, playing view; otherwise it tries to resume, and
            // resumePlayer applies its own prepared, selected and front checks.
            if (layer.isPlayingCurrent()) {
                layer.pausePlayer();
            } else {
                layer.resumePlayer();
            }
        } else if (TextUtils.equals(action, "restart_play_to_event")) {
            layer.retryPlay();
        }
    }

    public static final void onDestroy_aroundBody(AudioPlayerLayer layer, JoinPoint joinPoint) {
        // The super call comes first, and the log line runs while the state is still set. Because
        // playerView is cleared before the reporter lookup, getMusicReporter cannot build a new
        // reporter here; it only destroys one that already exists.
        layer.superOnDestroy();
        layer.logPosition(5, "onLayerDestroy:");
        layer.playerView = null;
        if (layer.getMusicReporter() != null) {
            layer.getMusicReporter().onDestroy();
        }
    }

    public static final void onLayerSelected_aroundBody(AudioPlayerLayer layer, JoinPoint joinPoint) throws Throwable {
        // A bound view is reused and resumed or started. Otherwise the manager hands out the view
        // for this position, initPlayer2 configures it and wires listeners, and startPlayer2
        // begins loading or playing.
        layer.superOnLayerSelected();
        if (layer.getPlayerManager() == null) {
            return;
        }
        layer.logPosition(5, "onLayerSelected: ", ", isBindCurrent=" + layer.isBindCurrent(layer.playerView)
                + ", isPrepared=" + (layer.playerView != null && layer.playerView.isPrepared())
                + ", isSurfacePrepared=" + (layer.playerView != null && layer.playerView.isSurfacePrepared())
                + ", isError=" + (layer.playerView != null && layer.playerView.isError())
                + ", isSetPath=" + (layer.playerView != null && layer.playerView.hasSource()));
        // 选中页面item时，判断视频数据是否一致
        if (layer.isBindCurrent(layer.playerView)) {
            // Listeners are reinstalled because initPlayerListeners first clears whatever the view
            // carried, which may belong to another layer.
            layer.initPlayerListeners();
            // An errored view is left alone, and the user can recover through retry. A view
            // without a source starts, and a prepared view resumes. A view with a source but not
            // yet prepared waits for onAVPrepared, which resumes it.
            if (!layer.playerView.isError()) {
                if (!layer.playerView.hasSource()) {
                    layer.startPlayer2();
                } else if (layer.playerView.isPrepared()) {
                    layer.resumePlayer();
                }
            }
        } else {
            // 视频信息不一致，取出指定位置的SuperPlayerView
            layer.playerView = layer.getPlayerManager().obtainPlayerView(layer.position);
            // 初始化播放器
            layer.initPlayer2();
            // 开始播放视频
            layer.startPlayer2();
        }
    }

    public static final void onLayerUnselected_aroundBody(AudioPlayerLayer layer, JoinPoint joinPoint) throws Throwable {
        // The reporter is destroyed only when this position is more than the offscreen limit away
        // from the selected index. Example: with limit 2 and selected index 10, positions up to 7
        // or from 13 qualify, while 8 to 12 keep it. A limit of 0 never destroys it.
        layer.superOnLayerUnselected();
        layer.logPosition(5, "onLayerUnselected: ", ", isBindCurrent=" + layer.isBindCurrent(layer.playerView)
                + ", isPrepared=" + (layer.playerView != null && layer.playerView.isPrepared())
                + ", isSurfacePrepared=" + (layer.playerView != null && layer.playerView.isSurfacePrepared()));
        // pausePlayer itself checks binding and playing state, so this is harmless for a view
        // already reused elsewhere.
        layer.pausePlayer();
        // 离屏后，释放视频相关资源
        if (layer.getPlayerManager() != null
                && layer.getPlayerManager().getOffscreenLimit() > 0
                && (layer.position < layer.getSelectedIndex() - layer.getPlayerManager().getOffscreenLimit()
                || layer.position > layer.getSelectedIndex() + layer.getPlayerManager().getOffscreenLimit())
                && layer.getMusicReporter() != null) {
            layer.getMusicReporter().onDestroy();
        }
    }

    /**
     * Only the base call and a log entry; playback is not paused here.
     */
    public static final void onPause_aroundBody(AudioPlayerLayer layer, JoinPoint joinPoint) {
        layer.superOnPause();
        layer.logPosition(5, "onLayerPause:");
    }

    public static final void onResume_aroundBody(AudioPlayerLayer layer, JoinPoint joinPoint) throws Throwable {
        layer.superOnResume();
        layer.logPosition(5, "onLayerResume:");
        // Resumes only a bound, non-errored view; resumePlayer also requires prepared, selected
        // and front.
        if (layer.isBindCurrent(layer.playerView) && !layer.playerView.isError()) {
            layer.resumePlayer();
        }
    }

    public static final void onViewAttachedToWindow_aroundBody(AudioPlayerLayer layer, JoinPoint joinPoint) {
        // Looks up the manager's view for this position and adopts it if it is bound. Its state
        // then maps to a status: error gives 4, no source gives 1 and starts it, prepared gives 2
        // or 3 by isPlaying, and anything else gives 1 while preparation runs.
        layer.superOnViewAttachedToWindow();
        if (layer.getPlayerManager() == null) {
            return;
        }
        // 从屏幕上attach，将监听重新加入
        SuperPlayerView findView = layer.getPlayerManager().findPlayerView(layer.position);
        layer.logPosition(3, "onViewAttachedToWindow: findPlayerView=" + (findView != null)
                + ", isBindCurrent=" + layer.isBindCurrent(findView)
                + ", isBindData=" + (findView != null && findView.isSamePlayerData(layer.musicItem))
                + ", playerPosition=" + (findView == null ? "null" : (Object) Integer.valueOf(findView.getPlayerPosition()))
                + ", isError=" + (findView != null && findView.isError())
                + ", isSetPath=" + (findView != null && findView.hasSource())
                + ", playerView=" + (findView != null ? (Object) Integer.valueOf(findView.hashCode()) : "null"));
        if (layer.isBindCurrent(findView)) {
            layer.playerView = findView;
            layer.initPlayerListeners();
            if (layer.playerView.isError()) {
                layer.updatePlayerStatus(4);
            } else if (!layer.playerView.hasSource()) { // setPath，未初始化
                layer.updatePlayerStatus(1);
                layer.startPlayer2();
            } else if (layer.playerView.isPrepared()) { // prepared
                layer.updatePlayerStatus(layer.playerView.isPlaying() ? 2 : 3);
            } else { // waitPrepare
                layer.updatePlayerStatus(1);
            }
        } else {
            // An unbound or missing view is dropped and the item shown as preparing (1) until
            // selection obtains a view.
            layer.playerView = null;
            layer.updatePlayerStatus(1);
        }
    }

    public static final void onViewDetachedFromWindow_aroundBody(AudioPlayerLayer layer, JoinPoint joinPoint) throws Throwable {
        // Only logs; playback and the view reference are kept.
        layer.superOnViewDetachedFromWindow();
        layer.logPosition(5, "onViewDetachedFromWindow: ", ", isBindCurrent=" + layer.isBindCurrent(layer.playerView)
                + ", isPrepared=" + (layer.playerView != null && layer.playerView.isPrepared())
                + ", isSurfacePrepared=" + (layer.playerView != null && layer.playerView.isSurfacePrepared()));
    }

    public static final void onViewRecycled_aroundBody(AudioPlayerLayer layer, JoinPoint joinPoint) {
        // Drops the view reference but keeps the reporter, which bindData resets for the next
        // item.
        layer.superOnViewRecycled();
        layer.logPosition(5, "onViewRecycled:");
        layer.playerView = null;
    }

    private void pausePlayer() {
        logPosition(3, "pausePlayer: isBindCurrent=" + isBindCurrent(playerView)
                + " ,isPlaying=" + (playerView != null && playerView.isPlaying()));
        // Pauses only a view bound to this item that is currently playing.
        if (isBindCurrent(playerView) && playerView.isPlaying()) {
            playerView.pause();
        }
    }

    private void resumePlayer() throws Throwable {
        logPosition(3, "resumePlayer: isBindCurrent=" + isBindCurrent(playerView)
                + " ,isSurfacePrepared=" + (playerView != null && playerView.isSurfacePrepared())
                + " ,isPrepared=" + (playerView != null && playerView.isPrepared())
                + " ,isSelected=" + isSelected()
                + " ,isResume=" + isFront());
        // All five conditions must hold. Example: with selected index 4, the layer at position 5
        // never plays even when prepared. musicItem is read directly, so a bound item is expected.
        if (isBindCurrent(playerView) && playerView.isPrepared() && isSelected() && isFront() && !musicItem.shouldPausePlay) {
            playerView.play();
        }
    }

    // 更新当前页面的播放状态
    public static final void updatePlayerStatus_aroundBody(AudioPlayerLayer layer, int playStatus, JoinPoint joinPoint) throws Throwable {
        layer.logPosition(3, "updatePlayerStatus\uff1a playStatus=" + playStatus);
        // The status is stored, then published on "video_status_event". The selected layer also
        // publishes a FeedItemHolder under "current_selected_play_status" so other layers can read
        // the player state.
        layer.playStatus = playStatus;
        Store dispatcher = layer.eventDispatcher;
        if (dispatcher != null) {
            dispatcher.put("video_status_event", playStatus);
        }
        if (layer.isSelected()) {
            FeedPlaybackHost fragment = layer.feedFragment;
            if (fragment != null) {
                // 让另一个子层知道播放器的状态
                fragment.getPlaylistData().put("current_selected_play_status", new FeedItemHolder(layer.musicItem, layer.playStatus));
            }
        }
    }

    @WithTryCatchRuntime
    private int getSelectedIndex() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getSelectedIndexPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return ArgConverter.intValue(aspect.excuteWithTryCatch(new AudioPlayerLayerSelectedIndexClosure(args).linkJoinPoint(69648)));
    }

    @WithTryCatchRuntime
    private void handleTaskPlay() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(handleTaskPlayPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new AudioPlayerLayerTaskPlayClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Static entry used by the PlayerCallback instances in retryPlay and startPlayer2 to reach the
     * private handleTaskPlay.
     */
    public static void playTaskCallback(AudioPlayerLayer layer) {
        layer.handleTaskPlay();
    }

    @WithTryCatchRuntime
    private void logPosition(int step, String info1) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointTwoArgs(logPositionPoint, this, this, ArgConverter.intObject(step), info1);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ArgConverter.intObject(step), info1, joinPoint};
            aspect.excuteWithTryCatch(new AudioPlayerLayerLogPositionClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void logStep(int step, String info) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointTwoArgs(logStepPoint, this, this, ArgConverter.intObject(step), info);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, ArgConverter.intObject(step), info, joinPoint};
        aspect.excuteWithTryCatch(new AudioPlayerLayerLogStepClosure(args).linkJoinPoint(69648));
    }

    /**
     * Static accessors from here let the package listener classes call private members such as
     * this two-argument logPosition.
     */
    public static void logPositionOf(AudioPlayerLayer layer, int level, String message) {
        layer.logPosition(level, message);
    }

    public static FrameBounds getTickData(AudioPlayerLayer layer) {
        return layer.tickData;
    }

    public static Store getEventDispatcher(AudioPlayerLayer layer) {
        return layer.eventDispatcher;
    }

    /**
     * Exposes the private three-argument logPosition used by the tick listener.
     */
    public static void logPositionPair(AudioPlayerLayer layer, int level, String category, String detail) throws Throwable {
        layer.logPosition(level, category, detail);
    }

    public static RalnotixMusicItem getMusicItem(AudioPlayerLayer layer) {
        return layer.musicItem;
    }

    public static SuperPlayerManager getPlayerManagerOf(AudioPlayerLayer layer) {
        return layer.getPlayerManager();
    }

    public static void observeCompletionFor(AudioPlayerLayer layer) {
        layer.observeVideoCompletion();
    }

    public static void resumePlayerFor(AudioPlayerLayer layer) throws Throwable {
        layer.resumePlayer();
    }

    /**
     * May build the reporter on first use, as described in getMusicReporter.
     */
    public static RalnotixMusicPlayReporter getReporter(AudioPlayerLayer layer) {
        return layer.getMusicReporter();
    }

    @WithTryCatchRuntime
    private void updatePlayerStatus(int playStatus) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointOneArg(updatePlayerStatusPoint, this, this, ArgConverter.intObject(playStatus));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ArgConverter.intObject(playStatus), joinPoint};
            aspect.excuteWithTryCatch(new AudioPlayerLayerStatusClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static boolean isPlayingOf(AudioPlayerLayer layer) {
        return layer.isPlayingCurrent();
    }

    /**
     * Entry for listeners to change playStatus; status values follow the playStatus comment.
     */
    public static void updatePlayerStatusOf(AudioPlayerLayer layer, int playStatus) {
        layer.updatePlayerStatus(playStatus);
    }

    public static SuperPlayerView getPlayerView(AudioPlayerLayer layer) {
        return layer.playerView;
    }

    public static RalnotixFeedItem.FeedItem getFeedItem(AudioPlayerLayer layer) {
        return layer.feedItem;
    }

    public static boolean isBoundTo(AudioPlayerLayer layer, SuperPlayerView view) {
        return layer.isBindCurrent(view);
    }

    @Nullable
    public final RalnotixMusicPlayReporter getMusicReporter() {
        RalnotixMusicItem item = musicItem;
        if (item != null) {
            SuperAudioTask audioTask = item.mAudioTask;
            if (audioTask != null && musicReporter == null) {
                SuperPlayerView view = playerView;
                if (view != null) {
                    RalnotixFeedItem.FeedItem data = feedItem;
                    if (data != null) {
                        videoSession = data.splayId;
                    }
                    if (view != null && view.getReportParams() != null) {
                        playerView.getReportParams().setVid(audioTask.getMusicId());
                        playerView.getReportParams().setDef(audioTask.getDefinition());
                        playerView.getReportParams().setIsNewDefName("2".equals(audioTask.getDefinition()));
                        playerView.getReportParams().setVideoSession(videoSession);
                        playerView.getReportParams().setLastErrorCodeExtra(0);
                        playerView.getReportParams().setProxyType(ReportParams.ProxyType.NO_PROXY);
                    }
                    FeedPlaybackHost fragment = feedFragment;
                    String pageId = fragment == null ? "74" : fragment.getPageId();
                    musicReporter = new RalnotixMusicPlayReporter(playerView, pageId);
                    if (fragment != null && fragment.isPlaybackActive()) {
                        musicReporter.setFeedTag(fragment.getPlaylistData().getString("PLAY_APTYPE", "0"));
                    }
                }
            }
        }
        return musicReporter;
    }

    public final void initPlayerListeners() {
        // Does nothing without a view. clearListeners runs first so a view reused from another
        // position drops that layer's callbacks before this layer's are set.
        if (playerView == null) {
            return;
        }
        logPosition(3, "initPlayerListener");
        playerView.clearListeners();
        playerView.setOuterOnSuperPreparedListener(preparedListener);
        playerView.setOuterOnInfoListener(infoListener);
        playerView.setOuterOnErrorListener(errorListener);
        playerView.setOuterOnCompletionListener(completionListener);
        playerView.setOuterOnPauseListener(pauseListener);
        playerView.setOuterOnStartListener(startListener);
        playerView.setOuterOnSeekCompleteListener(seekCompleteListener);
        playerView.setOuterOnBufferListener(bufferListener);
        playerView.setBufferLoadingListener(bufferLoadingListener);
        playerView.setPlayerViewCallback(playerViewCallback);
        playerView.setOuterOnTickListener(tickListener);
    }

    public final boolean isBindCurrent(SuperPlayerView playView) {
        // Example: a view at player position 4 holding this music item is bound for the layer at
        // position 4 but not for the layer at position 5.
        return playView != null && playView.getPlayerPosition() == position && playView.isSamePlayerData(musicItem);
    }

    public final boolean isFront() {
        // Reads "cornu_is_front" with default true when the key is absent; without a fragment the
        // layer counts as not in front.
        FeedPlaybackHost fragment = feedFragment;
        if (fragment != null) {
            return fragment.getPlaylistData().getOr("cornu_is_front", Boolean.TRUE);
        }
        return false;
    }

    // 监听播放完成后是否自动滚动到下一条
    public final void observeVideoCompletion() {
        // Posts ACTION_VIDEO_COMPLETION and waits for a Boolean result, which re-enables
        // auto-restart. false replays with play type "2" via autoResume; true sets play type "1"
        // and caches position 0 for this music item. Non-Boolean results are ignored, and
        // feedFragment must be non-null.
        feedFragment.getStateObservable().post((RalnotixMessage) BeaconBuilder.create(RalnotixMessage.class, "ACTION_VIDEO_COMPLETION").callback(new BeaconListener() {
            @Override
            public void onResult(Object result) {
                try {
                    if (result instanceof Boolean) {
                        if (AudioPlayerLayer.getPlayerView(AudioPlayerLayer.this) != null) {
                            AudioPlayerLayer.getPlayerView(AudioPlayerLayer.this).setAutoRestart(true);
                        }
                        if (!(Boolean) result) {
                            if (AudioPlayerLayer.this.feedFragment.isPlaybackActive()) {
                                AudioPlayerLayer.this.feedFragment.getPlaylistData().put("PLAY_APTYPE", "2");
                            }
                            if (AudioPlayerLayer.getPlayerView(AudioPlayerLayer.this) != null) {
                                AudioPlayerLayer.getPlayerView(AudioPlayerLayer.this).autoResume();
                            }
                        } else {
                            if (AudioPlayerLayer.this.feedFragment.isPlaybackActive()) {
                                AudioPlayerLayer.this.feedFragment.getPlaylistData().put("PLAY_APTYPE", "1");
                            }
                            if (AudioPlayerLayer.getPlayerManagerOf(AudioPlayerLayer.this) != null) {
                                AudioPlayerLayer.getPlayerManagerOf(AudioPlayerLayer.this)
                                        .cachePosition(2, AudioPlayerLayer.getMusicItem(AudioPlayerLayer.this).musicId, 0);
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Errors inside the callback are printed and sent to the crash handler instead
                    // of propagating to whoever delivers the result.
                    e.printStackTrace();
                    MgtvCrashHandler.getInstance().sendCustomError(e);
                }
            }
        }).build());
        // Runs right after posting, without waiting for the result.
        if (feedFragment.isPlaybackActive()) {
            RalnotixDataManager.getInstance().changeBarAutoScrollIndex(position);
        }
    }

    @Override
    public void bindData(int position, RalnotixFeedItem.FeedItem itemData) {
        // Per-item reset: the old view and reporter are dropped so nothing from the previous item
        // is driven. Status returns to 0 and tickData is fresh. itemData must be non-null.
        super.bindData(position, itemData);
        playerView = null;
        musicReporter = null;
        this.position = position;
        this.feedItem = itemData;
        this.musicItem = itemData.getMusicItem();
        beaconListener = subscribeBeacon(itemData);
        eventDispatcher = initTracker(itemData);
        // 初始化状态
        playStatus = 0;
        tickData = new FrameBounds();
    }

    /**
     * 播放失败重试
     */
    public final void retryPlay() {
        // Marks status 1, then retries only a loaded task. Both success and failure route to
        // handleTaskPlay, which rechecks loading and binding before starting. An unloaded task
        // gets only the status change.
        logPosition(3, "retry: ");
        updatePlayerStatus(1);
        RalnotixMusicItem item = musicItem;
        if (item != null) {
            SuperAudioTask audioTask = item.mAudioTask;
            if (audioTask != null && audioTask.loaded) {
                musicItem.mAudioTask.setPlayCallback(new PlayerCallback() {
                    @Override
                    public void onFailed() {
                        AudioPlayerLayer.playTaskCallback(AudioPlayerLayer.this);
                    }

                    @Override
                    public void onSuccess() {
                        AudioPlayerLayer.playTaskCallback(AudioPlayerLayer.this);
                    }
                });
                musicItem.mAudioTask.retry();
            }
        }
    }

    public final void seekPlayer(int time) {
        logPosition(3, "seekPlayer: isBindCurrent=" + isBindCurrent(playerView));
        // Seeks only a view bound to this item.
        if (isBindCurrent(playerView)) {
            playerView.seekTo(time);
        }
    }

    /**
     * 播放视频
     */
    public final void startPlayer2() {
        // A loaded task plays at once through handleTaskPlay; otherwise a callback is registered
        // to run handleTaskPlay when the task finishes. With no view, or no music item or task,
        // only the log line runs.
        SuperPlayerView view = playerView;
        boolean isLoaded = false;
        RalnotixMusicItem item = musicItem;
        if (item != null) {
            SuperAudioTask audioTask = item.mAudioTask;
            if (audioTask != null && audioTask.loaded) {
                isLoaded = true;
            }
        }
        logPosition(3, "startPlayer: isBindData=" + (view != null && view.isSamePlayerData(musicItem))
                + ", isLoaded=" + isLoaded);
        if (playerView != null) {
            RalnotixMusicItem current = musicItem;
            if (current != null) {
                SuperAudioTask audioTask = current.mAudioTask;
                if (audioTask != null) {
                    // 如果已经准备完成，直接播放，否则执行回调
                    if (audioTask.loaded) {
                        handleTaskPlay();
                    } else {
                        musicItem.mAudioTask.setPlayCallback(new PlayerCallback() {
                            @Override
                            public void onFailed() {
                                AudioPlayerLayer.playTaskCallback(AudioPlayerLayer.this);
                            }

                            @Override
                            public void onSuccess() {
                                AudioPlayerLayer.playTaskCallback(AudioPlayerLayer.this);
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public String observerType() {
        // Key identifying this layer to the observer mechanism.
        return "type_audio_player";
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        // The lifecycle wrappers share one pattern: build a JoinPoint from their StaticPart, pack
        // {this, joinPoint} and hand it to the aspect. The matching _aroundBody holds the logic,
        // and failures leave through rethrow.
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onDestroyPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new AudioPlayerLayerDestroyClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onLayerSelected() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onLayerSelectedPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new AudioPlayerLayerSelectedClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onLayerUnselected() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onLayerUnselectedPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new AudioPlayerLayerUnselectedClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onPause() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onPausePoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new AudioPlayerLayerPauseClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onResume() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onResumePoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new AudioPlayerLayerResumeClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onViewAttachedToWindow() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onViewAttachedPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new AudioPlayerLayerAttachedClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onViewDetachedFromWindow() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onViewDetachedPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new AudioPlayerLayerDetachedClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onViewRecycled() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onViewRecycledPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new AudioPlayerLayerRecycledClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void logPosition(int step, String info1, String info2) throws Throwable {
        // Declares Throwable instead of catching and rethrowing like the two-argument form.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointArgs(logPositionDetailPoint, this, this, new Object[]{ArgConverter.intObject(step), info1, info2});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, ArgConverter.intObject(step), info1, info2, joinPoint};
        aspect.excuteWithTryCatch(new AudioPlayerLayerLogDetailClosure(args).linkJoinPoint(69648));
    }

    @Override
    @WithTryCatchRuntime
    public void onChanged(AudioMessage message) {
        try {
            // The message itself is the single join-point argument; a null message reaches
            // onChanged_aroundBody, which ignores it.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointOneArg(onChangedPoint, this, this, message);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, message, joinPoint};
            aspect.excuteWithTryCatch(new AudioPlayerLayerChangedClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * attach, detach and orientation changes need no handling for audio.
     */
    @Override
    public void attach(ViewGroup viewParent) {

    }

    @Override
    public void detach() {

    }

    @Override
    public void onScreenOrientationChange(int orientation) {

    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Static _aroundBody methods cannot use super, so these instance helpers expose the base-class
     * implementations to them.
     */
    private void superOnDestroy() {
        super.onDestroy();
    }

    private void superOnLayerSelected() {
        super.onLayerSelected();
    }

    private void superOnLayerUnselected() {
        super.onLayerUnselected();
    }

    private void superOnPause() {
        super.onPause();
    }

    private void superOnResume() {
        super.onResume();
    }

    private void superOnViewAttachedToWindow() {
        super.onViewAttachedToWindow();
    }

    private void superOnViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
    }

    private void superOnViewRecycled() {
        super.onViewRecycled();
    }
}
