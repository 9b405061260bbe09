/*
 * Drives the playback controls drawn over one feed video item. attach inflates the control panel
 * into the item's container. bindData then ties the panel to the item's store: it registers
 * observers for the tick, layout, status, buffering and VIP-view keys, and writes the seek bar
 * touch listener back into that store. Taps, double taps, seeks and panel visibility travel the
 * other way, as messages posted through the item's beacon sender or the fragment's state
 * observable. detach and window detachment only reset the view, while onDestroy and recycling call
 * release to remove the observers and destroy the view.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.entity.FrameBounds;
import com.rallerel.oversea.ralnotix.feed.entity.SizeTriple;
import com.rallerel.oversea.ralnotix.feed.player.SuperPlayerManager;
import com.rallerel.oversea.ralnotix.feed.praiseshare.RalnotixDoubleClickListener;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;
import com.rallerel.oversea.ralnotix.feed.view.PlayerControlView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.mgfp.moonbox.Observer2;
import com.cyvenor.mgfp.moonbox.Store;

import player.message.RalnotixMessage;
import player.message.VideoAdMessage;

public class VideoControlLayer extends BaseFeedLayer2 {
    public static final String TAG = "jbp-controlLayer";

    public PlayerControlView playerControlView;
    public Store moonBox;
    public BeaconSender<VideoAdMessage> beaconSender;

    /**
     * Last status accepted by statusObserver, starting at 2 until one arrives; the single-tap
     * handler reports whatever value is held here at tap time.
     */
    public int playStatus = 2;
    /**
     * Adapter position from bindData; statusObserver compares it with the playlist's
     * current_selected_index so that status updates for other items are dropped.
     */
    public int position;

    public RalnotixFeedItem.FeedItem feedItem;

    //moonBox receivers
    //仅响应需要的进度渲染即可
    public final Observer2<FrameBounds> tickObserver = bounds -> onTick(bounds);
    //视频布局参数变化
    public final Observer2<SizeTriple> layoutParamsObserver = new Observer2<SizeTriple>() {
        @Override
        public void onChanged(@Nullable SizeTriple layoutParams) {
            if (layoutParams == null) {
                return;
            }
            if (playerControlView != null) {
                playerControlView.updatePlayerIconLocation(layoutParams);
            }
        }
    };
    //播放状态
    public final Observer2<Integer> statusObserver = new Observer2<Integer>() {
        @Override
        @WithTryCatchRuntime
        public void onChanged(@Nullable Integer jbpPlayStatus) {
            SuperPlayerManager.logInfo(TAG, Log.DEBUG, "play status: " + jbpPlayStatus, "");
            if (jbpPlayStatus == null) {
                return;
            }
            // With a fragment present, an update passes only if playback is active and this item
            // is the selected one, or if playback is inactive but the layer is locked. For
            // example, selected index 3 with position 5 is ignored. Without a fragment, every
            // non-null status passes.
            if (null != fragment) {
                if (fragment.isPlaybackActive()) {
                    final Store playlistData = fragment.getPlaylistData();
                    int currentSelectedIndex = playlistData.getIntOrZero("current_selected_index");
                    if (currentSelectedIndex != position) {
                        return;
                    }
                } else if (!locked) {
                    return;
                }
            }
            playStatus = jbpPlayStatus;
            if (playerControlView != null) {
                playerControlView.updatePlayIcon(jbpPlayStatus);
            }
        }
    };
    //缓冲loading
    public final Observer2<Boolean> bufferLoadingObserver = new Observer2<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean jbpBufferLoading) {
            if (jbpBufferLoading == null) {
                return;
            }
            if (playerControlView != null) {
                // Buffering true shows the spinner and hides the seek bar; false hides the spinner
                // and shows the seek bar again.
                playerControlView.showLoadingOrNot(jbpBufferLoading);
                playerControlView.updateSeekBarVisible(!jbpBufferLoading);
            }
        }
    };

    //配置控制面板的监听
    public final PlayerControlView.InfoListener infoListener = new PlayerControlView.InfoListener() {
        @Override
        public void onPreviewVisibilityChanged(boolean isViewVisible) {
            if (beaconSender != null) {
                beaconSender.post(BeaconBuilder.create(VideoAdMessage.class, "message_layer_visible_event")
                        .setBoolean(isViewVisible)
                        .build());
            }
        }

        @Override
        public void doSeekTo(int msc) {
            if (beaconSender != null) {
                beaconSender.post(BeaconBuilder.create(VideoAdMessage.class, "video_seek_to_event")
                        .setInt(msc)
                        .build());
            }
            // The feed action is reported even when no beacon sender is bound, so a seek is still
            // counted after beaconFor returned null.
            RalnotixReporter.reportFeedAction(feedItem);
        }
    };


    //解锁vip提示
    public final Observer2<Boolean> vipViewObserver = enable -> onVipViewChanged(enable);


    private boolean isItemInvalid(RalnotixFeedItem.FeedItem item) {
        return item == null || item.getVideoItem() == null || TextUtils.isEmpty(item.getVideoItem().getVideoId());
    }

    @Override
    public void attach(ViewGroup parentView) {
        // Inflating with no parent drops the layout root's own layout params, so the container is
        // added with explicit MATCH_PARENT params to fill the parent.
        ViewGroup container = (ViewGroup) LayoutInflater.from(parentView.getContext())
                .inflate(AppResources.LayoutRes2.ralnotix_feed_control_layer, null, false);

        parentView.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        playerControlView = container.findViewById(AppResources.IdRes2.control_view);

    }


    @Override
    public void bindData(int position, RalnotixFeedItem.FeedItem item) {
        super.bindData(position, item);

        // An item with no video or an empty video id stops binding here, after the base class has
        // bound it. feedItem, position, moonBox and beaconSender then keep whatever an earlier
        // binding set.
        if (isItemInvalid(item)) return;

        feedItem = item;

        this.position = position;

        playerControlView.setInfoListener(infoListener);

        //需要侦听横竖屏切换
        playerControlView.setNeedObserveSideBar(fragment.isPlaybackActive());

        // Store and sender are looked up per item; the observers must be registered here, after
        // this lookup, because they are tied to this item's store.
        moonBox = trackFor(item);
        beaconSender = beaconFor(item);

        // A null store skips every observer registration and the seek bar listener handoff, and
        // the view then receives null from setMoonBox.
        if (moonBox != null) {
            moonBox.observe("video_tick_event", tickObserver);
            moonBox.observe("video_layout_params_event", layoutParamsObserver);
            moonBox.observe("video_status_event", statusObserver);
            moonBox.observe("video_buffer_loading", bufferLoadingObserver);
            moonBox.observe("video_show_vip_view", vipViewObserver);

            //写入SeekBar的拖动监听
            moonBox.put("video_seek_bar_listener", playerControlView.getSeekBarTouchListener());
        }

        playerControlView.setMoonBox(moonBox);


        // One listener separates double taps, sent to the fragment with the tap coordinates as a
        // two-element array, from single taps, which post the play/pause click event through the
        // beacon sender.
        RalnotixDoubleClickListener listener = new RalnotixDoubleClickListener();
        listener.setClickListener(new RalnotixDoubleClickListener.ClickListener() {
            @Override
            public void onDoubleClick(float x, float y) {
                if (null != fragment && null != fragment.getStateObservable()) {
                    fragment.getStateObservable().post(BeaconBuilder.create(RalnotixMessage.class, "SCREEN_DOUBLE_CLICK_EVENT").setFloatArray(
                            new float[]{x, y}
                    ).build());
                }
            }

            @Override
            public void onClick() {
                if (beaconSender != null) {
                    beaconSender.post(BeaconBuilder.create(VideoAdMessage.class, "video_play_pause_click_event").build());
                    // Reports the item captured by this binding together with playStatus as last
                    // accepted by statusObserver.
                    RalnotixReporter.reportFeedStatusClick(item, playStatus);
                }
                // The screen-click event reaches the fragment only while it is showing, whether or
                // not the play/pause message was sent.
                if (isFragmentShowing()) {
                    if (null != fragment && null != fragment.getStateObservable()) {
                        fragment.getStateObservable().post(BeaconBuilder.create(VideoAdMessage.class, "SCREEN_CLICK_EVENT").
                                build());
                    }
                }
            }
        }, playerControlView);
    }


    @Override
    public void detach() {
        //重置
        if (playerControlView != null) {
            // Only resets the view; observers stay registered on moonBox until release runs.
            playerControlView.reset();
        }
    }

    @Override
    public String observerType() {
        return "type_video_control";
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // release runs after the base class has handled destruction.
        release();
    }

    @Override
    public void onViewDetachedFromWindow() {
        if (playerControlView != null) {
            playerControlView.reset();
        }
    }

    @Override
    public void onViewAttachedToWindow() {
    }

    @Override
    public void onViewRecycled() {
        // Recycling releases like destroy, so a recycled holder receives no store updates until
        // bindData registers its observers again.
        super.onViewRecycled();
        //回收后，释放
        release();
    }

    //取消选中时关闭loading
    @Override
    public void onLayerUnselected() {
        if (playerControlView != null) {
            playerControlView.showLoadingOrNot(false);
        }
    }

    /**
     * 选中时，若缓存的播放状态为1，显示loading
     */
    @Override
    public void onLayerSelected() {
        //读取缓存的播放状态
        if (moonBox == null || playerControlView == null) {
            return;
        }
        // Reads the value last stored under the status key rather than the playStatus field, so a
        // status that statusObserver filtered out still counts here.
        Integer playStatus = (Integer) moonBox.get("video_status_event");
        if (playStatus == null) {
            return;
        }
        if (playStatus == 1) {
            playerControlView.showLoadingOrNot(true);
        }
    }


    @Override
    public void onScreenOrientationChange(int screenOrientation) {
        //由sidebar变化自行侦听
    }


    /**
     * No incoming VideoAdMessage changes this layer; it only posts on that channel.
     */
    @Override
    public void onChanged(VideoAdMessage videoAdMessage) {
    }


    /**
     * @param bounds 时移、进度渲染
     */
    public final void onTick(FrameBounds bounds) {
        if (bounds != null && playerControlView != null) {
            // The three bounds values are handed to the view unchanged.
            playerControlView.updateVideoProgress(bounds.left, bounds.right, bounds.width);
        }
    }

    public final void onVipViewChanged(Boolean enable) {
        if (enable == null) {
            return;
        }
        if (playerControlView != null) {
            // A shown VIP view hides the seek bar, and a hidden one shows it again.
            playerControlView.updateSeekBarVisible(!enable);
        }
        if (enable) {
            //关闭loading
            playerControlView.showLoadingOrNot(false);

            //关闭seekBar
            playerControlView.updateSeekBarVisible(false);
        }
    }

    @WithTryCatchRuntime
    private void release() {
        // Removes the same final observer instances that bindData registered, from whichever store
        // moonBox holds now; with a null store removal is skipped, but the view is still
        // destroyed.
        if (moonBox != null) {
            moonBox.removeObserver("video_tick_event", tickObserver);
            moonBox.removeObserver("video_layout_params_event", layoutParamsObserver);
            moonBox.removeObserver("video_status_event", statusObserver);
            moonBox.removeObserver("video_buffer_loading", bufferLoadingObserver);
            moonBox.removeObserver("video_show_vip_view", vipViewObserver);
        }

        if (playerControlView != null) {
            playerControlView.onDestroy();
        }
    }
}
