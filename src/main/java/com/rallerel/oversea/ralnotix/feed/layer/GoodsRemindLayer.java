/*
 * Overlays a retry view on a goods item when the item's store reports play status 4. The view is
 * flagged no-network when there is no connection, and any other status hides it. bindData fetches
 * the item's store and beacon sender and subscribes to "video_status_event"; detach unsubscribes
 * and takes the container out of its parent. The retry view is built on first need, placed in
 * remindContainer, and its retry action sends "video_retry_play" through the beacon sender.
 * onViewRecycled empties remindContainer and drops retryView, so the next status 4 builds a fresh
 * one.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.util7.Logger2;
import app.util7.NetworkUtils;

import player.message.VideoMessage;

import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.view.RalnotixPlayRetryView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.mgfp.moonbox.Observer2;
import com.cyvenor.mgfp.moonbox.Store;

public class GoodsRemindLayer extends GoodsBaseLayer {

    public static final String LOG_TAG = "feed-goods-remindLayer";
    public Store moonBoxChannel;
    /**
     * Used only by requestRetryPlay; null until a goods item has been bound.
     */
    public BeaconSender<VideoMessage> beaconChannel;
    public ViewGroup containerView;
    public FrameLayout remindContainer;
    public RalnotixPlayRetryView retryView;
    /**
     * Held as one instance, so every retry view built for this layer calls back into
     * requestRetryPlay.
     */
    public RalnotixPlayRetryView.RetryListener retryListener = this::requestRetryPlay;

    @Override
    public String observerType() {
        return "type_goods_remind";
    }

    @Override
    public void attach(ViewGroup container) {
        containerView = (ViewGroup) LayoutInflater.from(container.getContext()).
                inflate(AppResources.LayoutRes2.ralnotix_feed_remind_layer, null, false);
        // Found in the same step that sets containerView, so when showRetryView's containerView
        // check passes, remindContainer is set as well.
        remindContainer = containerView.findViewById(AppResources.IdRes2.remind_container);
        container.addView(containerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void bindData(int itemPosition, RalnotixFeedItem.FeedItem data) {
        if (data != null && data.getGoodsItem() != null) {
            super.bindData(itemPosition, data);
            moonBoxChannel = createMoonboxHandle(data);
            beaconChannel = createGoodsBeacon(data);
            // The store may be null, and in that case no status events reach this layer and no
            // retry view appears.
            if (moonBoxChannel != null) {
                moonBoxChannel.observe("video_status_event", playStatusObserver);
            }
        }

    }

    @Override
    public void detach() {
        if (moonBoxChannel != null && playStatusObserver != null) {
            moonBoxChannel.removeObserver("video_status_event", playStatusObserver);
        }
        if (containerView != null && containerView.getParent() != null && containerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) containerView.getParent()).removeView(containerView);
        }
    }

    /**
     * A single final instance, so detach removes exactly the observer that bindData added.
     */
    public final Observer2<Integer> playStatusObserver = this::onPlayStatusChanged;

    public final void onPlayStatusChanged(Integer playStatus) {
        Logger2.debug(LOG_TAG, "play status: " + playStatus);
        // Checked first because comparing with 4 unboxes the Integer, which would throw on null.
        if (playStatus == null) {
            return;
        }
        // For example, status 4 while offline calls showRetry(true), status 4 while connected
        // calls showRetry(false), and status 2 hides the view.
        if (playStatus == 4) {
            showRetryView(!NetworkUtils.isNetworkConnected());
        } else {
            hideRetryView();
        }
    }


    @Override
    public void onScreenOrientationChange(int newOrientation) {
    }

    @Override
    public void onViewAttachedToWindow() {
    }

    @Override
    public void onViewDetachedFromWindow() {
    }

    @Override
    public void onViewRecycled() {
        // Clears only the retry view; the store subscription and the container stay until detach.
        if (remindContainer != null) {
            remindContainer.removeAllViews();
        }
        retryView = null;
    }

    @Override
    public void onChanged(VideoMessage videoMessage) {
        Logger2.debug(LOG_TAG, "RemindLayer ralnotixMessage:" + videoMessage.mAction);
    }

    @WithTryCatchRuntime
    private void showRetryView(boolean isNoNet) {
        if (containerView == null) {
            return;
        }
        // Created once and reused across status events until onViewRecycled clears the reference.
        if (retryView == null) {
            retryView = new RalnotixPlayRetryView(containerView.getContext());
            retryView.setIRetryListener(retryListener);
            attachPortraitRetryView(retryView);
        }
        if (retryView != null) {
            retryView.showRetry(isNoNet);
        }

    }

    @WithTryCatchRuntime
    private void hideRetryView() {
        if (retryView != null) {
            retryView.hideRetry();
        }

    }

    @WithTryCatchRuntime
    private void attachPortraitRetryView(RalnotixPlayRetryView retryView) {
        // 添加重试按钮
        if (retryView == null) {
            return;
        }
        // If the view already sits in remindContainer, nothing changes; if it has another parent,
        // it is removed first, because Android throws when a view that has a parent is added
        // elsewhere.
        if (retryView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) retryView.getParent();
            if (parent == remindContainer) {
                return;
            }
            parent.removeView(retryView);
        }
        remindContainer.addView(retryView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }


    private void requestRetryPlay() {
        // With no goods item bound the sender is null, and the retry request is dropped.
        if (beaconChannel != null)
            beaconChannel.send(BeaconBuilder.create(VideoMessage.class, "video_retry_play").build());
    }
}
