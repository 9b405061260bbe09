/*
 * Overlays playback controls on a goods video in a feed list and links them to a per-item store
 * and a message channel. attach inflates the control view into the parent. For items whose goods
 * carry a video URL, bindData creates the store and beacon, subscribes four observers and hooks up
 * the click and info listeners. Store events (tick, layout, status, buffering) update the control
 * view, while user actions (play/pause, seek, preview visibility) leave as VideoMessage posts plus
 * report calls. detach and onViewRecycled unsubscribe the observers, and attach must run before
 * bindData, which calls into playerControlView directly.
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
import com.rallerel.oversea.ralnotix.feed.entity.SizeTriple;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;
import com.rallerel.oversea.ralnotix.feed.view.PlayerControlView;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.mgfp.moonbox.Observer2;
import com.cyvenor.mgfp.moonbox.Store;

import player.message.VideoMessage;

/**
 * 商城视频操作层
 */
public class GoodsVideoControlLayer extends GoodsBaseLayer {

    public ViewGroup                      layerView;
    public PlayerControlView              playerControlView;
    public Store                          moonBox;
    public BeaconSender<VideoMessage>     beacon;
    public RalnotixFeedItem.FeedItem feedItem;
    /**
     * Holds the last status applied by PlayStatusObserver and is sent with play/pause click
     * reports; it stays 2 until a status event for this position arrives.
     */
    public int                            playStatus = 2;
    /**
     * Holds the adapter position from the last bind that had a video; PlayStatusObserver compares
     * it with the host's selected index.
     */
    public int                            position;

    // Static accessors to the layer's state
    public static PlayerControlView getPlayerControlView(GoodsVideoControlLayer layer) {
        return layer.playerControlView;
    }

    public static int getPosition(GoodsVideoControlLayer layer) {
        return layer.position;
    }

    /**
     * Returns the value it stored, so a caller can use the assignment as an expression.
     */
    public static int setPlayStatus(GoodsVideoControlLayer layer, int playStatus) {
        layer.playStatus = playStatus;
        return playStatus;
    }

    public static BeaconSender getBeacon(GoodsVideoControlLayer layer) {
        return layer.beacon;
    }

    public static RalnotixFeedItem.FeedItem getFeedItem(GoodsVideoControlLayer layer) {
        return layer.feedItem;
    }

    @Override
    public String observerType() {
        return "type_goods_control";
    }

    @Override
    public void onLayerSelected() {
        // Reads the store's current status instead of waiting for the next event; only value 1
        // turns the loading indicator on, and nothing here turns it off.
        if (moonBox != null && playerControlView != null) {
            Integer value = (Integer) moonBox.get("video_status_event");
            if (value != null && value == 1) {
                playerControlView.showLoadingOrNot(true);
            }
        }
    }

    @Override
    public void onLayerUnselected() {
        // Unselecting hides the loading indicator whatever the store holds.
        if (playerControlView != null) {
            playerControlView.showLoadingOrNot(false);
        }
    }

    @Override
    public void attach(ViewGroup parentView) {
        // The view is inflated with no root, so the MATCH_PARENT params passed to addView decide
        // its size.
        layerView = (ViewGroup) LayoutInflater.from(parentView.getContext())
                .inflate(AppResources.LayoutId.ralnotix_feed_control_layer, null, false);
        parentView.addView(layerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        playerControlView = (PlayerControlView) layerView.findViewById(AppResources.IdRes2.control_view);
    }

    @Override
    public void bindData(int position, RalnotixFeedItem.FeedItem feedItem) {
        // Items without goods data are skipped entirely, including the base-class binding.
        if (feedItem == null || feedItem.getGoodsItem() == null) return;
        super.bindData(position, feedItem);
        // With a null or empty video URL, the layer keeps its previous item, position, store and
        // observers, and none of the wiring below runs.
        if (!TextUtils.isEmpty(feedItem.getGoodsItem().videoUrl)) {
            this.feedItem = feedItem;
            this.position = position;
            playerControlView.setInfoListener(infoListener);
            playerControlView.setNeedObserveSideBar(true);
            // The store may be null, in which case no observers are registered but the control
            // view is still handed the null store.
            moonBox = createMoonboxHandle(feedItem);
            beacon = createGoodsBeacon(feedItem);
            if (moonBox != null) {
                moonBox.observe("video_tick_event", tickObserver);
                moonBox.observe("video_layout_params_event", layoutObserver);
                moonBox.observe("video_status_event", statusObserver);
                moonBox.observe("video_buffer_loading", bufferObserver);
            }
            playerControlView.setMoonBox(moonBox);
            // The cast makes the lambda implement ThrottleExemptListener; each click goes to
            // onPlayPauseClick.
            playerControlView.setOnClickListener((ThrottleExemptListener) view -> onPlayPauseClick(view));
        }
    }

    /**
     * Tick events carry progress as a FrameBounds, whose left and right values are passed to
     * updateVideoProgress.
     */
    public final Observer2<FrameBounds> tickObserver = info -> onVideoTick(info);
    public final Observer2<SizeTriple>  layoutObserver = new Observer2<SizeTriple>() {
        @Override
        public void onChanged(@Nullable SizeTriple sizeTriple) {
            if (sizeTriple != null && playerControlView != null) {
                playerControlView.updatePlayerIconLocation(sizeTriple);
            }
        }
    };
    /**
     * Status handling is delegated to PlayStatusObserver, which runs under a crash-catching aspect
     * and reaches back into this layer through the static accessors.
     */
    public final Observer2<Integer> statusObserver = new PlayStatusObserver(this);
    public        PlayerControlView.InfoListener infoListener = new PlayerControlView.InfoListener() {
        @Override
        public void onPreviewVisibilityChanged(boolean isVisible) {
            // Without a beacon, as before any video bind, preview visibility changes are dropped.
            if (beacon != null) {
                beacon.post(BeaconBuilder.obtain(VideoMessage.class,
                        "message_layer_visible_event")
                        .setBoolean(isVisible)
                        .build());
            }
        }

        @Override
        public void doSeekTo(int seekUs) {
            if (beacon != null) {
                beacon.post(BeaconBuilder.obtain(VideoMessage.class, "video_seek_to_event")
                        .setInt(seekUs)
                        .build());
            }
            // The seek is reported even when no beacon exists to post it.
            RalnotixReporter.reportFeedAction(feedItem);
        }
    };

    private void onVideoTick(FrameBounds bounds) {
        if (bounds != null && playerControlView != null) {
            playerControlView.updateVideoProgress(bounds.left, bounds.right);
        }
    }

    /**
     * true shows the loading indicator and hides the seek bar, false does the reverse, and null is
     * ignored.
     */
    public final Observer2<Boolean> bufferObserver = new Observer2<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean showForbidden) {
            if (showForbidden == null) {
                return;
            }
            if (playerControlView != null) {
                playerControlView.showLoadingOrNot(showForbidden);
                playerControlView.updateSeekBarVisible(!showForbidden);
            }
        }
    };

    /**
     * Both the message and the report need a beacon; the report carries playStatus as last set by
     * PlayStatusObserver.
     */
    private void onPlayPauseClick(View view) {
        if (beacon != null) {
            beacon.post(
                    BeaconBuilder.obtain(VideoMessage.class, "video_play_pause_click_event")
                            .build());
            RalnotixReporter.reportFeedStatusClick(feedItem, playStatus);
        }
    }

    @Override
    public void detach() {
        // Removes the four observers registered in bindData, then takes layerView out of its
        // parent so a later attach adds a fresh one.
        if (moonBox != null) {
            if (tickObserver != null) {
                moonBox.removeObserver("video_tick_event", tickObserver);
            }
            if (layoutObserver != null) {
                moonBox.removeObserver("video_layout_params_event", layoutObserver);
            }
            if (statusObserver != null) {
                moonBox.removeObserver("video_status_event", statusObserver);
            }
            if (bufferObserver != null) {
                moonBox.removeObserver("video_buffer_loading", bufferObserver);
            }
        }
        if (layerView != null) {
            if (layerView.getParent() != null && layerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) layerView.getParent()).removeView(layerView);
            }
        }
    }

    /**
     * VideoMessage callbacks need no handling here; state arrives through the store observers
     * instead.
     */
    @Override
    public void onChanged(VideoMessage value) {

    }

    @Override
    public void onScreenOrientationChange(int orientation) {

    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        // Resets the control view when the row leaves the window; the observers stay registered
        // until recycling or detach.
        if (playerControlView != null) {
            playerControlView.reset();
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Unlike detach, this leaves layerView in place and destroys the control view, and
        // onDestroy runs only when a store exists.
        if (moonBox != null) {
            if (tickObserver != null) {
                moonBox.removeObserver("video_tick_event", tickObserver);
            }
            if (layoutObserver != null) {
                moonBox.removeObserver("video_layout_params_event", layoutObserver);
            }
            if (statusObserver != null) {
                moonBox.removeObserver("video_status_event", statusObserver);
            }
            moonBox.removeObserver("video_buffer_loading", bufferObserver);
            if (playerControlView != null) {
                playerControlView.onDestroy();
            }
        }
    }
}
