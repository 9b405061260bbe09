/*
 * Shows a goods video inside a feed item. attach inflates the layout and finds the player
 * container, and bindData stores the item, a bounds object and two emitters. Lifecycle callbacks
 * (attached, selected, paused, resumed, unselected, detached) then borrow a SuperPlayerView from
 * the player manager, which comes from the inherited foldListener, move it into the container, and
 * start, resume or pause it. Play, pause, seek and render attachment are gated by
 * isBoundToCurrent, which requires the view's player position and data to match this layer. Player
 * listeners turn events into playStatus updates, which are pushed to the item's Store and, for the
 * selected position, to the shared moon box.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.core.AppContext;
import app.util7.ScreenUtil;

import player.message.RalnotixMessage;
import player.message.VideoMessage;

import player3.MgtvPlayer;

import com.rallerel.imgo.nightmode.view.SkinnableImageView;
import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.RalnotixMoonBox;
import com.rallerel.oversea.ralnotix.feed.data.RalnotixDataManager;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.entity.FeedItemHolder;
import com.rallerel.oversea.ralnotix.feed.entity.FrameBounds;
import com.rallerel.oversea.ralnotix.feed.player.SuperPlayerManager;
import com.rallerel.oversea.ralnotix.feed.player.SuperPlayerView;
import com.rallerel.oversea.ralnotix.feed.report.AFReporter;
import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils;
import com.cyvenor.crashhandler.MgtvCrashHandler;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconListener;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.mgfp.moonbox.Store;

/**
 * 带货视频图层
 */
public class GoodsVideoLayer extends GoodsBaseLayer
{

    /**
     * Player view borrowed from the player manager. It is adopted on attach-to-window or on
     * selection, and set back to null on bind, recycle and destroy, so a view left from a previous
     * item is not driven from here.
     */
    @Nullable
    public SuperPlayerView playerView;

    /**
     * 播放器容器
     */
    @Nullable
    public FrameLayout playerContainer;

    /**
     * Root inflated by attach; detach removes it from whatever parent holds it.
     */
    @Nullable
    public ViewGroup layoutView;

    /**
     * 商品数据
     */
    @Nullable
    public RalnotixFeedItem.FeedItem.GoodsItem goodsItem;

    /**
     * Whole feed item from the last successful bindData; it is passed to initPlayer and to
     * AFReporter when a prepare is requested.
     */
    public RalnotixFeedItem.FeedItem feedItem;

    /**
     * Created anew in each bindData and refilled in place by the tick listener.
     */
    @Nullable
    public FrameBounds goodsData;

    /**
     * 播放状态
     */
    public int playStatus = 0;

    /**
     * 广播发射器
     */
    @Nullable
    public Store moonBoxEmitter;

    /**
     * Beacon 消息发射器
     */
    @Nullable
    public BeaconSender<VideoMessage> beaconEmitter;

    /**
     * Adapter position from bindData, compared against the player's position in isBoundToCurrent
     * and against the selected index in isSelected.
     */
    public int position;
    /**
     * Wall-clock milliseconds when the view was last attached, reset to 0 on detach; the
     * render-start log reports elapsed time only while this is positive.
     */
    public long visibleStartTime;

    /**
     * Faint logo placed beneath the player view by attachPlayer and hidden once playback starts.
     */
    @Nullable
    public SkinnableImageView logoView;

    public GoodsVideoLayer() {

    }

    @Override
    public String observerType() {
        // Type key that identifies this layer as the goods video observer.
        return "type_goods_video";
    }

    @Override
    @WithTryCatchRuntime
    public void attach(final ViewGroup container) {
        // Inflates the goods video layout at full size and keeps the root in layoutView. This must
        // run before attachPlayer, which returns early while playerContainer is null.
        container.addView(layoutView = (ViewGroup) LayoutInflater.from(container.getContext())
                .inflate(AppResources.LayoutRes2.ralnotix_goods_video, null, false),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        playerContainer = layoutView.findViewById(AppResources.IdRes2.fl_player_container);
    }

    @Override
    @WithTryCatchRuntime
    public void detach() {
        // The parent is read from the view itself, so the layout is removed even if it now sits in
        // a different container than the one given to attach; nothing happens if attach never ran.
        if (layoutView != null && layoutView.getParent() != null && layoutView.getParent() instanceof
                ViewGroup) {
            final ViewGroup windowParent = (ViewGroup) layoutView.getParent();
            windowParent.removeView(layoutView);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void bindData(final int position, final RalnotixFeedItem.FeedItem feedItem) {
        // Superclass binding runs first. An item without goods data returns early and leaves every
        // field from the previous bind unchanged, including playerView.
        super.bindData(position, feedItem);
        if (feedItem == null || feedItem.getGoodsItem() == null) {
            return;
        }
        // Drops any previous player view so the layer starts unbound; a view is picked up again on
        // attach-to-window or selection.
        playerView = null;
        this.feedItem = feedItem;
        this.position = position;
        goodsItem = feedItem.getGoodsItem();
        // A fresh bounds object per bind keeps the new item's tick data out of the object already
        // sent for the previous item.
        goodsData = new FrameBounds();
        moonBoxEmitter = createMoonboxHandle(feedItem);
        beaconEmitter = createGoodsBeacon(feedItem);

        // playerView was just set to null, so isBoundToCurrent fails here and no display type is
        // changed.
        updateVideoDisplayType();

        // Written directly instead of through updatePlayerStatus, so no status event is sent for
        // the reset.
        playStatus = 0;
    }

    @Override
    @WithTryCatchRuntime
    public void onChanged(final VideoMessage msg) {
        if(msg == null) {
            return;
        }
        // The play/pause action toggles on isCurrentPlaying, and the seek action passes mIntValue
        // as the target. Both reach the player only when it is bound to this layer; other actions
        // are ignored.
        switch (msg.mAction){
            case "video_play_pause_click_event"://控制栏播放/暂停
                if(isCurrentPlaying()) {
                    pausePlayer();
                } else {
                    resumePlayer();
                }
                break;
            case "video_seek_to_event"://seek进度
                seekPlayer(msg.mIntValue);
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("EmptyMethod")
    @Override
    public void onScreenOrientationChange(final int state) {
        // 旋转屏幕事件
    }

    @Override
    @WithTryCatchRuntime
    public void refreshFoldDeviceState(final RalnotixFeedItem.FeedItem data) {
        logPosition(Log.DEBUG, "refreshFoldDeviceState");
        // Reapplies the display type derived from the video's orientation, passing true as the
        // second argument where updateVideoDisplayType passes false. The data argument is not
        // used.
        if (isBoundToCurrent(playerView) && playerView != null && goodsItem != null) {
            playerView.setDisplayType(CouponScrollUtils.dealDisplayType(goodsItem.isLandscapeVideo(), true), true);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onViewRecycled() {
        super.onViewRecycled();
        logPosition(Log.WARN, "onViewRecycled:");
        // Only drops the reference; the view is not paused or removed from its container here.
        playerView = null;
    }

    @Override
    @WithTryCatchRuntime
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        // Without a manager the attach time is not recorded and nothing else happens.
        if (getPlayerManager() == null) {
            return;
        }

        visibleStartTime = System.currentTimeMillis();
        // Runs before the field is refreshed below, so it acts on the reference kept from earlier,
        // which bindData and onViewRecycled clear.
        updateVideoDisplayType();
        final SuperPlayerView playerView = getPlayerManager().findPlayerView(position);
        logPosition(Log.DEBUG, "onViewAttachedToWindow: findPlayerView=" + (playerView != null)
                + ", isBindCurrent=" + isBoundToCurrent(playerView)
                + ", isBindData=" + (playerView != null && playerView.isSamePlayerData(
                goodsItem))
                + ", playerPosition=" + (playerView == null ? "null" : playerView.getPlayerPosition())
                + ", isError=" + (playerView != null && playerView.isError())
                + ", isSetPath=" + (playerView != null && playerView.hasSource())
                + ", playerView=" + (playerView == null ? "null" : playerView.hashCode())
        );
        // findPlayerView may return a view that now belongs to another position or item, so only a
        // bound one is adopted. Its status is then picked from its state: error gives 4, no source
        // gives 1 and starts loading, a ready surface gives 2 or 3 from isPlaying, and otherwise 1
        // while waiting.
        if (isBoundToCurrent(playerView)) {
            this.playerView = playerView;
            attachPlayer();
            initPlayerListener();
            attachRenderView();
            if (this.playerView.isError()) {
                updatePlayerStatus(4);
            } else if (!this.playerView.hasSource()) {
                updatePlayerStatus(1);
                startPlayer3();
            } else if (this.playerView.isSurfacePrepared()) {
                updatePlayerStatus(this.playerView.isPlaying() ? 2 : 3);
            } else {
                updatePlayerStatus(1);
            }
        } else {
            // With no bound view the layer reports status 1 and waits for onLayerSelected to
            // obtain one.
            this.playerView = null;
            updatePlayerStatus(1);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        // Reset so later render-start logs report 0. The player is paused only if bound and
        // playing, and it stays in the container.
        visibleStartTime = 0;
        logPosition(Log.WARN,"onViewDetachedFromWindow: ",
                ", isBindCurrent=" + isBoundToCurrent(playerView)
                        + ", isPrepared=" + (playerView != null && playerView.isPrepared())
                        + ", isSurfacePrepared=" + (playerView != null && playerView.isSurfacePrepared())
        );
        pausePlayer();
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        super.onDestroy();
        logPosition(Log.WARN,"onLayerDestroy:");
        // Releases the reference only; playback is not paused or stopped here.
        playerView = null;
    }

    @Override
    @WithTryCatchRuntime
    public void onPause() {
        super.onPause();
        logPosition(Log.WARN,"onLayerPause:");
        // The background flag is set on the bound player before pausing; onResume clears it again.
        if (isBoundToCurrent(playerView)) {
            playerView.setBackground(true);
            pausePlayer();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onResume() {
        super.onResume();
        logPosition(Log.WARN,"onLayerResume:");
        if (isBoundToCurrent(playerView)) {
            playerView.setBackground(false);
            // An errored player only has its background flag cleared and is not told to play.
            if (!playerView.isError()) {
                resumePlayer();
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onLayerSelected() {
        super.onLayerSelected();

        // Nothing happens until the inherited foldListener provides a player manager.
        if(getPlayerManager() == null){
            return;
        }

        logPosition(Log.WARN,"onLayerSelected: ",
                ", isBindCurrent=" + isBoundToCurrent(playerView)
                        + ", isPrepared=" + (playerView != null && playerView.isPrepared())
                        + ", isSurfacePrepared=" + (playerView != null && playerView.isSurfacePrepared())
                        + ", isError=" + (playerView != null && playerView.isError())
                        + ", isSetPath=" + (playerView != null && playerView.hasSource())
                );

        // A bound player continues from the furthest step it reached: it sets the source if none
        // is set, resumes once the surface is ready, or attaches the render view once media is
        // prepared. An errored player is left alone.
        if (isBoundToCurrent(playerView)) {
            initPlayerListener();
            if (!playerView.isError()) {
                if (!playerView.hasSource()) {
                    startPlayer3();
                } else if (playerView.isSurfacePrepared()) {
                    resumePlayer();
                } else if (playerView.isPrepared()) {
                    attachRenderView();
                }
            }
        } else {
            // initPlayer3 passes both items to the manager and registers listeners before
            // attachPlayer places the view and startPlayer3 sets the source, so prepare and start
            // events reach this layer's listeners.
            playerView = getPlayerManager().obtainPlayerView(position);
            initPlayer3();
            attachPlayer();
            startPlayer3();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onLayerUnselected() {
        super.onLayerUnselected();
        logPosition(Log.WARN, "onLayerUnselected: ",
                ", isBindCurrent=" + isBoundToCurrent(playerView)
                        + ", isPrepared=" + (playerView != null && playerView.isPrepared())
                        + ", isSurfacePrepared=" + (playerView != null && playerView.isSurfacePrepared())
        );
        // Pauses the bound player if it is playing; the view stays attached, so a later
        // onLayerSelected with a ready surface can resume it.
        pausePlayer();
    }

    /**
     * 是否当前播放
     */
    private boolean isCurrentPlaying() {
        // False when no view is bound, so a play/pause click on an unbound layer goes to
        // resumePlayer, which then also does nothing.
        return isBoundToCurrent(playerView) && playerView.isPlaying();
    }

    /**
     * 画面是否为当前选中
     */
    private boolean isSelected() {
        // Selected means this position equals the value stored under current_selected_index in the
        // shared moon box.
        return position == getSelectedIndex();
    }

    /**
     * 已选中的位置
     */
    @WithTryCatchRuntime
    private int getSelectedIndex() {
        return RalnotixMoonBox.getMoonBox().getIntOrZero("current_selected_index");
    }

    /**
     * 是否与当前播放器绑定
     */
    private boolean isBoundToCurrent(@Nullable final SuperPlayerView playerView) {
        // Both checks are needed because player views are shared: a view handed out for this
        // position may still carry another item's data. Example: at position 3, a view whose
        // player position is 3 but whose data is a different goods item returns false.
        return playerView != null && playerView.getPlayerPosition() == position && playerView
                .isSamePlayerData(goodsItem);
    }

    /**
     * 初始化播放器配置
     */
    private void initPlayer3() {
        // Does nothing without a manager; otherwise it hands the view and both items to the
        // manager, then re-registers the listeners.
        if (getPlayerManager() == null) {
            return;
        }
        logPosition(Log.DEBUG, "initPlayer: isBindData=" + (playerView != null && playerView
                .isSamePlayerData(goodsItem)));
        getPlayerManager().initPlayer(playerView, goodsItem, feedItem);

        initPlayerListener();
    }

    /**
     * 初始化播放器监听器
     */
    private void initPlayerListener() {
        // Previous listeners are cleared first, so a reused view stops calling another layer's
        // callbacks before this layer's listener fields are installed.
        if (playerView == null) {
            return;
        }
        logPosition(Log.DEBUG, "initPlayerListener");
        // 清除原有监听
        playerView.clearListeners();

        playerView.setOuterOnSuperPreparedListener(preparedListener);
        playerView.setOuterOnInfoListener(infoListener);
        playerView.setOuterOnStartListener(startListener);
        playerView.setOuterOnPauseListener(pauseListener);
        playerView.setOuterOnCompletionListener(completionListener);
        playerView.setOuterOnErrorListener(errorListener);
        playerView.setOuterOnSeekCompleteListener(seekCompleteListener);
        playerView.setOuterOnBufferListener(bufferListener);
        playerView.setOuterOnTickListener(tickListener);

        // The callback reads the playerView field when it fires, not the view it was registered
        // on, so after a rebind it acts on the layer's current view.
        playerView.setPlayerViewCallback(new SuperPlayerView.PlayerViewCallback() {
            @Override
            public void onPrepareRequested() {
                AFReporter.report(feedItem, playerView);
            }

            @Override
            public void onPlayRequested() {

            }

            @Override
            public void onCompletionEnded() {
                // 是否自动滚动到下一集
                if(isBoundToCurrent(playerView)) {
                   // Only a layer still bound to the view runs the completion flow, so a view
                   // reused by another item does not trigger this item's messages.
                   observeCompletion();
                }
            }

            @Override
            public void onShowController() {

            }

            @Override
            public void onHideController() {

            }

            @Override
            public void onRestartRequested() {
                if(isBoundToCurrent(playerView)) {
                    // 是否自动恢复播放
                    if(foldListener.isPlaybackActive()) {
                        // Sets PLAY_APTYPE to 2 only when playback is active, the same value
                        // observeCompletion uses for a replay; autoResume runs whether or not
                        // playback is active.
                        foldListener.getPlaylistData().put("PLAY_APTYPE", "2");
                    }
                    playerView.autoResume();
                }
            }

            @Override
            public void onReset() {

            }

            @Override
            public void onCleanUp() {

            }

            @Override
            public void onNotifyAiAdContainer(final Object[] objects) {

            }
        });
    }

    /**
     * 开始播放
     */
    private void startPlayer3() {
        // Starts loading goodsItem.videoUrl through the manager under this position and goods id.
        if(playerView == null || goodsItem == null || getPlayerManager() == null) {
            return;
        }
        final String path = goodsItem.videoUrl;
        logPosition(Log.DEBUG, "startPlayer: isBindData=" +
                (playerView != null && playerView.isSamePlayerData(goodsItem)), ", url=" + path);

        if(!TextUtils.isEmpty(path)) {
            getPlayerManager().startPlayer(playerView, position, goodsItem.id, path);
        } else {
            // A null or empty URL gets status 4 at once, the same status a player error produces.
            updatePlayerStatus(4);
        }
    }

    /***
     * 将播放器view附到window上
     */
    private void attachRenderView() {
        // Only a bound and prepared player gets its render view attached; if this runs too early,
        // onAVPrepared calls it again.
        if (isBoundToCurrent(playerView) && playerView.isPrepared()) {
            // 添加播放器 view
            playerView.attachRenderView();
        }
    }

    /**
     * 将播放器view附着到容器上
     */
    public final void attachPlayer() {
        logPosition(Log.DEBUG, "attachPlayer: isPrepared=" + (playerView != null && playerView
                .isPrepared()) + ", isSurfacePrepared=" +
                (playerView != null && playerView.isSurfacePrepared()));
        // Does nothing if attach has not run or no view is held.
        if (playerContainer == null || playerView == null) {
            return;
        }
        // 如果视频控件已经存在父控件，且父控件不是当前，则将播放器移出其父控件
        if (playerView.getParent() instanceof ViewGroup) {
            final ViewGroup playerParent = (ViewGroup) playerView.getParent();
            // Already in this container: returning here keeps the existing logo and avoids adding
            // the view twice.
            if (playerParent == playerContainer) {
                // 父容器未发生变化
                return;
            } else {
                // A view can have only one parent, so it is taken out of another item's container
                // before being added here.
                playerParent.removeView(playerView);
            }
        }

        // 添加前 把之前的全部清空
        playerContainer.removeAllViews();

        // video logo
        logoView = new SkinnableImageView(playerContainer.getContext());
        logoView.setAlpha(0.1f);
        logoView.setImageResource(AppResources.Drawable2.ralnotix_player_logo);
        // The logo is 42dp square, converted to pixels with the app context. It sits at index 0 so
        // the player view at index 1 draws over it.
        final int logoSize = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 42);
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(logoSize, logoSize);
        lp.gravity = Gravity.CENTER;
        playerContainer.addView(logoView, 0, lp);

        // 添加播放器 view
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        playerContainer.addView(playerView, 1, params);
    }

    private void pausePlayer() {
        logPosition(Log.DEBUG, "pausePlayer: isBindCurrent=" + isBoundToCurrent(playerView) + " ,isPlaying=" +
                (playerView != null && playerView.isPlaying()));
        // Only a bound player that reports playing is paused.
        if (isBoundToCurrent(playerView) && playerView.isPlaying()) {
            playerView.pause();
        }
    }

    private void resumePlayer() {
        logPosition(Log.DEBUG, "resumePlayer: isBindCurrent=" + isBoundToCurrent(playerView) + " ,isSurfacePrepared="
                + (playerView != null && playerView.isSurfacePrepared()));
        // play is called on any bound player, whether or not it is already playing or its surface
        // is ready; the logged surface state is not checked.
        if (isBoundToCurrent(playerView)) {
            playerView.play();
        }
    }

    private void seekPlayer(int progress){
        logPosition(Log.DEBUG, "seekPlayer: isBindCurrent=" + isBoundToCurrent(playerView));
        if(isBoundToCurrent(playerView)) {
            // The progress value goes to seekTo unchanged; afterwards seekCompleteListener resumes
            // play only if this position is selected.
            playerView.seekTo(progress);
        }
    }

    /**
     * 发送播放结束消息，并根据回调结果重播或记录进度
     */
    private void observeCompletion() {
        // Sends ACTION_VIDEO_COMPLETION through the inherited state observable. Any Boolean reply
        // first re-enables auto-restart. False replays with PLAY_APTYPE 2, and true sets
        // PLAY_APTYPE 1 and resets this goods id's cached position to 0. Replies that are not
        // Boolean are ignored.
        foldListener.getStateObservable().send((RalnotixMessage) BeaconBuilder.create(RalnotixMessage.class, "ACTION_VIDEO_COMPLETION")
                .callback(new BeaconListener() {
            @Override
            public void onResult(Object result) {
                // Errors inside the reply handler are printed and sent to the crash handler
                // instead of propagating to the sender.
                try {
                    if (result instanceof Boolean) {
                        if (playerView != null) {
                            playerView.setAutoRestart(true);
                        }
                        if (!(Boolean) result) {
                            if (foldListener.isPlaybackActive()) {
                                foldListener.getPlaylistData().put("PLAY_APTYPE", "2");
                            }
                            if (playerView != null) {
                                playerView.autoResume();
                            }
                        } else {
                            if (foldListener.isPlaybackActive()) {
                                foldListener.getPlaylistData().put("PLAY_APTYPE", "1");
                            }
                            if (getPlayerManager() != null) {
                                getPlayerManager().cachePosition(1, goodsItem.id, 0);
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    MgtvCrashHandler.getInstance().sendCustomError(e);
                }
            }
        }).build());
        // The auto-scroll index is set to this position whenever playback is active, whatever the
        // reply turns out to be.
        if (foldListener.isPlaybackActive()) {
            RalnotixDataManager.getInstance().changeBarAutoScrollIndex(position);
        }
    }

    // 获取播放器管理器
    private SuperPlayerManager getPlayerManager() {
        // Returns null until the inherited foldListener is set, which is why most entry points
        // check the manager first.
        if (foldListener != null) {
            return foldListener.getPlayerManager();
        } else {
            return null;
        }
    }

    /**
     * 播放器准备状态监听
     */
    public final MgtvPlayer.PreparedStatusListener preparedListener = new MgtvPlayer.PreparedStatusListener() {
        // Preparation may finish after attach-to-window or selection has already tried to attach
        // the render view, so it is tried again here.
        @WithTryCatchRuntime
        @Override
        public void onAVPrepared() {
            logPosition(Log.DEBUG, "onAVPrepared");
            // 视频初始化后 在添加播放view到窗口
            attachRenderView();

        }

        @WithTryCatchRuntime
        @Override
        public void onSurfacePrepared() {
            logPosition(Log.DEBUG, "onSurfacePrepared");

            // Play starts as soon as the surface exists if the view is bound, even when this
            // position is not the selected one.
            resumePlayer();
        }

        @WithTryCatchRuntime
        @Override
        public void onFramePrepared(int frameType) {
            logPosition(Log.DEBUG, "onFramePrepared");
        }
    };

    /**
     * Codes 701 and 702 are logged as buffering start and end. While this position is selected,
     * each publishes a holder with the current status, with pinned set to true or false. Code 900
     * only logs render timing against visibleStartTime. The listener always returns false.
     */
    public final MgtvPlayer.InfoListener infoListener = new MgtvPlayer.InfoListener() {
        @WithTryCatchRuntime
        @Override
        public boolean onInfo(int what, int extra) {
            switch (what) {
                case 701:
                    logPosition(Log.DEBUG, "onBufferingStart " + ",isPlaying=" + isCurrentPlaying());
                    if (isSelected()) {
                        final FeedItemHolder holder = new FeedItemHolder(goodsItem, playStatus);
                        holder.pinned = true;
                        RalnotixMoonBox.getMoonBox().put("current_selected_play_status", holder);
                    }
                    break;
                case 702:
                    logPosition(Log.DEBUG, "onBufferingEnd " + ",isPlaying=" + isCurrentPlaying());
                    if (isSelected()) {
                        final FeedItemHolder holder = new FeedItemHolder(goodsItem, playStatus);
                        holder.pinned = false;
                        RalnotixMoonBox.getMoonBox().put("current_selected_play_status", holder);
                    }
                    break;
                case 900:
                    logPosition(Log.DEBUG, "onRenderStart", " ,renderTime=" + (playerView == null ? null : playerView.getTimeCostInfo().startMs)
                            + ",visibleTime=" + (visibleStartTime > 0 ? (System.currentTimeMillis()-visibleStartTime) : 0));
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * 播放器开始播放监听
     */
    public final MgtvPlayer.StartListener startListener = new MgtvPlayer.StartListener() {
        @WithTryCatchRuntime
        @Override
        public void onStart() {
            // Hides the logo and reports status 2 when playback starts.
            hideLogo();
            logPosition(Log.DEBUG, "onStart");
            updatePlayerStatus(2);
        }
    };

    /**
     * 播放器暂停监听
     */
    public final MgtvPlayer.PauseListener pauseListener = new MgtvPlayer.PauseListener() {
        @WithTryCatchRuntime
        @Override
        public void onPause() {
            logPosition(Log.DEBUG, "OnPause");
            // Reports status 3 on pause.
            updatePlayerStatus(3);
        }
    };

    /**
     * 播放器播放结束监听
     */
    public final MgtvPlayer.CompletionListener completionListener = new MgtvPlayer.CompletionListener() {
        @WithTryCatchRuntime
        @Override
        public void onCompletion(int what, int extra) {
            logPosition(Log.DEBUG, "OnCompletion");
            // Reports status 0. When playback is active and the view is bound, the data manager
            // decides whether this position should auto-scroll; if so, auto-restart is turned off
            // so the view does not replay.
            updatePlayerStatus(0);

            // 满足自动滚动条件时不再自动重播
            if(foldListener.isPlaybackActive() && isBoundToCurrent(playerView)) {
                final boolean isNeedNext = RalnotixDataManager.getInstance().conformAutoScroll(position);
                if (isNeedNext) {
                    playerView.setAutoRestart(false);
                }
            }
        }
    };

    /**
     * 播放器错误监听
     */
    public final MgtvPlayer.ErrorListener errorListener = new MgtvPlayer.ErrorListener() {
        @WithTryCatchRuntime
        @Override
        public boolean onError(int what, int extra) {
            logPosition(Log.DEBUG, "onError,what=" + what + ",extra=" + extra);
            updatePlayerStatus(4);
            // Reports status 4 and returns true for every error code.
            return true;
        }
    };

    /**
     * 播放器 seek 完成监听
     */
    public final MgtvPlayer.SeekCompleteListener seekCompleteListener = new MgtvPlayer.SeekCompleteListener() {
        @WithTryCatchRuntime
        @Override
        public void onSeekComplete() {
            logPosition(Log.DEBUG, "OnSeekComplete");
            // Only the selected position resumes after a seek; an unselected one is not resumed
            // here.
            if(isSelected()) {
                resumePlayer();
            }
        }
    };

    /**
     * 播放器正在播放的进度刷新监听
     */
    public final MgtvPlayer.TickListener tickListener = new MgtvPlayer.TickListener() {
        @WithTryCatchRuntime
        @Override
        public void onTick(int position, int tickCount, int tickDelay) {
            if(playerView == null) {
                return;
            }
            final int duration = playerView.getDuration();// 总时长

            // The same FrameBounds object is filled and re-sent on every tick. Receivers see later
            // mutations. Example: position 5000, duration 30000, tickCount 10 gives left 5000,
            // right 30000, height 5000 and top 10; totalBuffering carries the buffering time.
            if (goodsData != null && moonBoxEmitter != null) {
                goodsData.left = position;
                goodsData.right = duration;
                goodsData.height = position;
                goodsData.top = tickCount;
                goodsData.totalBuffering = playerView.getTotalBuffering();
                moonBoxEmitter.put("video_tick_event", goodsData);
            }
            // Caches the player's current position under type 1 and this goods id; the position is
            // read from the view, not taken from the tick's position argument.
            if (goodsItem != null && getPlayerManager() != null) {
                getPlayerManager().cachePosition(1, goodsItem.id
                        , playerView.getCurrentPosition());
            }
        }
    };

    /**
     * 播放器缓冲监听
     */
    public final MgtvPlayer.BufferingListener bufferListener = new MgtvPlayer.BufferingListener() {
        // Buffer start and end do nothing here, since buffering is tracked through the info
        // listener's codes. Only the speed string is passed on, to onSourceChanged.
        @WithTryCatchRuntime
        @Override
        public void onStartBuffer(int type) {
        }

        @WithTryCatchRuntime
        @Override
        public void onEndBuffer(int type) {
        }

        @WithTryCatchRuntime
        @Override
        public void onBufferUpdate(String netSpeed) {
            // 速度
            if(playerView != null){
                playerView.onSourceChanged(netSpeed);
            }
        }
    };

    /**
     * 更新播放状态
     *
     * @param playStatus 播放状态
     */
    @WithTryCatchRuntime
    private void updatePlayerStatus(int playStatus) {
        // Stores the status and sends it to this item's Store under video_status_event; for the
        // selected position it also publishes a holder to the shared moon box. Values passed here:
        // 0 completion, 1 loading or waiting, 2 playing, 3 paused, 4 error or missing URL.
        logPosition(Log.DEBUG, "updatePlayerStatus： playStatus=" + playStatus);
        this.playStatus = playStatus;
        // 更新播放器状态
        if (moonBoxEmitter != null) {
            moonBoxEmitter.put("video_status_event", playStatus);
        }
        if (isSelected()) {
            final FeedItemHolder holder = new FeedItemHolder(goodsItem, this.playStatus);
            RalnotixMoonBox.getMoonBox().put("current_selected_play_status", holder);
        }
    }

    /**
     * 更新视频显示类型
     */
    @WithTryCatchRuntime
    private void updateVideoDisplayType() {
        // Applied only to a bound view with goods data; the type comes from whether the video is
        // landscape.
        if (isBoundToCurrent(playerView) && playerView != null && goodsItem != null) {
            final int displayType = CouponScrollUtils.dealDisplayType(goodsItem.isLandscapeVideo(),
                    true);
            playerView.setDisplayType(displayType, false);
        }
    }

    public void hideLogo() {
        if(logoView != null && logoView.getVisibility() == View.VISIBLE) {
            logoView.setVisibility(View.GONE);
        }
    }
    @WithTryCatchRuntime
    private void logStep(int step, String msg) {
        // The Log level passed as step goes to SuperPlayerManager.logInfo with this class's tag
        // and the goods id, or an empty id before binding.
        SuperPlayerManager.logInfo(TAG, step, goodsItem == null ? "" : goodsItem.id, msg);
    }

    @WithTryCatchRuntime
    private void logPosition(int step, String msg) {
        logPosition(step, msg, "");
    }

    @WithTryCatchRuntime
    private void logPosition(int step, String msg1, String msg2) {
        // Puts a bracketed snapshot between msg1 and msg2: position, selected index, player
        // position, view hash, status, manager hash and parent hash. The text null stands for any
        // missing player, manager or parent.
        logStep(step, msg1 + String.format(" [position-%1$s][selected-%2$s][playerPosition-%3$s][playerView-%4$s][playerStatus-%5$s][playerManager-%6$s][playerParent-%7$s] "
                , position, getSelectedIndex(), playerView == null ? "null" : playerView.getPlayerPosition(),
               playerView == null ? "null" : playerView.hashCode(), playStatus, getPlayerManager() == null ? "null" : getPlayerManager().hashCode(),
                playerView == null || playerView.getParent() == null ? "null" : playerView.getParent().hashCode()) + msg2);
    }

    public static final String TAG = "GoodsVideoLayer";

}
