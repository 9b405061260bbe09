/*
 * Drives a feed card's player controls from events in the item's store, and turns user input into
 * messages on the item's beacon sender. bindData skips items with no video id, then wires the
 * control view's listeners and subscribes three observers. Tick events update progress, status
 * events go through MultipleVideoControlStatusObserver to the play icon, and buffering events
 * switch the loading indicator and the seek bar. Seeks, preview visibility and play/pause taps are
 * posted as messages, and seeks and taps are also reported. detach and onViewRecycled remove the
 * same three observers, and detach also takes the inflated layout out of its parent.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.ThrottleExemptListener;
import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.entity.FrameBounds;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;
import com.rallerel.oversea.ralnotix.feed.view.PlayerControlView;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.mgfp.moonbox.Observer2;
import com.cyvenor.mgfp.moonbox.Store;

import player.message.VideoVipMessage;

/**
 * @描述 控制浮层
 */
public class MultipleVideoControlLayer extends BaseFeedLayer3 {
    public static final String TAG = "jbp-MultipleVideoControlLayer";

    public ViewGroup container;
    public PlayerControlView controlView;
    public RalnotixFeedItem.FeedItem feedItem;
    public int position;
    /**
     * Last status accepted by the status observer; only the selected card updates it, and
     * play/pause reports send it unchanged.
     */
    public int playStatus = 2;

    public Store moonBox;//观察者
    public BeaconSender<VideoVipMessage> beaconSender;//消息通道

    /**
     * These static accessors are how MultipleVideoControlStatusObserver reads position and the
     * control view and writes playStatus.
     */
    public static int getPosition(MultipleVideoControlLayer layer) {
        return layer.position;
    }

    /**
     * Returns the value it stored, so the call can be used as an expression.
     */
    public static int setPlayStatus(MultipleVideoControlLayer layer, int playStatus) {
        layer.playStatus = playStatus;
        return playStatus;
    }

    public static PlayerControlView getControlView(MultipleVideoControlLayer layer) {
        return layer.controlView;
    }

    @Override
    public void attach(ViewGroup container) {
        this.container = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(AppResources.LayoutRes2.ralnotix_feed_control_layer, null, false);
        container.addView(this.container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.controlView = this.container.findViewById(AppResources.IdRes2.control_view);
    }

    @Override
    public void bindData(int position, @Nullable RalnotixFeedItem.FeedItem item) {
        // A null item, a null media item or an empty video id leaves the layer unbound, with no
        // listeners or observers set for it.
        if (isVideoIdMissing(item)) {
            return;
        }
        super.bindData(position, item);
        this.feedItem = item;
        this.position = position;

        this.controlView.setInfoListener(controlInfoListener);
        this.controlView.setNeedObserveSideBar(true);

        moonBox = createMoonboxSession(item);
        beaconSender = observeBeacon(item);

        if (moonBox != null) {
            moonBox.observe("video_tick_event", progressObserver);
            moonBox.observe("video_status_event", playStatusObserver);
            moonBox.observe("video_buffer_loading", loadingObserver);
        }
        // Passed even when null, so the control view holds the current item's store or none.
        controlView.setMoonBox(moonBox);
        this.controlView.setOnClickListener((ThrottleExemptListener) this::onPlayPauseClick);
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        if (controlView != null) {
            controlView.reset();
        }
    }

    @Override
    public void detach() {
        if (moonBox != null) {
            moonBox.removeObserver("video_tick_event", progressObserver);
            moonBox.removeObserver("video_status_event", playStatusObserver);
            moonBox.removeObserver("video_buffer_loading", loadingObserver);
        }
        // Takes the inflated layout back out of the host container that attach added it to.
        if (this.container != null && this.container.getParent() != null && this.container.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.container.getParent()).removeView(this.container);
        }
    }

    private boolean isVideoIdMissing(RalnotixFeedItem.FeedItem feedItem) {
        return feedItem == null || feedItem.getMediaItem() == null || TextUtils.isEmpty(feedItem.getMediaItem().videoId);
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        if (moonBox != null) {
            moonBox.removeObserver("video_tick_event", progressObserver);
            moonBox.removeObserver("video_status_event", playStatusObserver);
            moonBox.removeObserver("video_buffer_loading", loadingObserver);
        }
    }

    @Override
    public void onScreenOrientationChange(int orientation) {
    }

    // 观察者-进度更新
    public final Observer2<FrameBounds> progressObserver = this::updateProgress;
    // 观察者-播放状态改变
    public final Observer2<Integer> playStatusObserver = new MultipleVideoControlStatusObserver(this);
    // 控制栏回调
    public final PlayerControlView.InfoListener controlInfoListener = new PlayerControlView.InfoListener() {
        @Override
        public void onPreviewVisibilityChanged(boolean show) {
            if (null != beaconSender) {
                beaconSender.post(BeaconBuilder.create(VideoVipMessage.class, "message_layer_visible_event").withBoolean(show).build());
            }
        }

        @Override
        public void doSeekTo(int progress) {
            //拖动进度条
            if (null != beaconSender) {
                // The seek bar value is forwarded unchanged; dragging to 3000 posts
                // "video_seek_to_event" carrying 3000.
                beaconSender.post(BeaconBuilder.create(VideoVipMessage.class, "video_seek_to_event").withInt(progress).build());
            }
            // The report runs whether or not a sender exists, and uses the item from the latest
            // successful bindData.
            RalnotixReporter.reportFeedAction(feedItem);//上报
        }
    };

    private void onPlayPauseClick(View v) {
        if (null != beaconSender) {
            beaconSender.post(BeaconBuilder.create(VideoVipMessage.class, "video_play_pause_click_event").build());
            // Sits inside the null check, so a tap with no sender neither posts nor reports. The
            // status sent is the last one stored, for example 2 if no status event was accepted
            // yet.
            RalnotixReporter.reportFeedStatusClick(feedItem, playStatus);//上报
        }
    }

    public final Observer2<Boolean> openBarObserver = new Observer2<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isShow) {
            if (isShow == null) {
                return;
            }
            if (controlView != null) {
                controlView.setOpenBarShow(isShow);
            }
        }
    };

    public final Observer2<Boolean> loadingObserver = new Observer2<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean loadStatus) {
            if (loadStatus == null) {
                return;
            }
            if (null != controlView) {
                // True shows the loading indicator and hides the seek bar; false does the reverse.
                controlView.showLoadingOrNot(loadStatus);
                controlView.updateSeekBarVisible(!loadStatus);
            }
        }
    };

    private void updateProgress(FrameBounds frameBounds) {
        if (frameBounds != null) {
            if (controlView != null) {
                // The left and right of the bounds are passed as the two progress values.
                controlView.updateVideoProgress(frameBounds.left, frameBounds.right);
            }
        }
    }

    @Override
    public void onLayerSelected() {
        if (moonBox == null || controlView == null) {
            return;
        }
        // Reads the store's current status rather than the cached field, so a card that is
        // selected while its status is 1 shows loading at once.
        Integer playStatus = (Integer) moonBox.get("video_status_event");
        if (playStatus != null && playStatus == 1) {
            controlView.showLoadingOrNot(true);
        }
    }

    @Override
    public void onLayerUnselected() {
        if (controlView != null) {
            controlView.showLoadingOrNot(false);
        }
    }

    @Override
    public void onChanged(VideoVipMessage message) {
    }

    @Override
    public String observerType() {
        return "multiple_control";
    }
}
