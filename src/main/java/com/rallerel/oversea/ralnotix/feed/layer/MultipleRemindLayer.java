/*
 * Shows a retry prompt over a feed card's player when the status from the item's store becomes 4,
 * and hides it for every other status. bindData gets the item's store and beacon sender, then
 * subscribes playStatusObserver to "video_status_event". Each status change either creates the
 * retry view inside remindContainer, or reuses it, or hides it. Tapping retry posts a
 * "video_retry_play" message through the sender. detach and onViewRecycled unsubscribe, empty
 * remindContainer and drop the retry view. attach must run first, because container and
 * remindContainer both come from it.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.view.RalnotixPlayRetryView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.mgfp.moonbox.Observer2;
import com.cyvenor.mgfp.moonbox.Store;

import player.message.VideoVipMessage;
import app.util7.Logger2;
import app.util7.NetworkUtils;

/**
 * @描述 提示浮层
 */
public class MultipleRemindLayer extends BaseFeedLayer3 {

    public static final String TAG = "jbp-MultipleRemindLayer";

    public ViewGroup container;
    public FrameLayout remindContainer;
    public RalnotixPlayRetryView retryView;
    public Store moonBox;//观察者
    public BeaconSender<VideoVipMessage> beaconSender;//消息通道

    @Override
    public void attach(ViewGroup container) {
        // Inflated with no parent, so the layout's own root params are not applied; the full-size
        // params are given when it is added below.
        this.container = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(AppResources.LayoutRes2.ralnotix_feed_remind_layer, null, false);
        this.remindContainer = this.container.findViewById(AppResources.IdRes2.remind_container);
        container.addView(this.container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onViewAttachedToWindow() {
    }

    @Override
    public void bindData(int position, @Nullable RalnotixFeedItem.FeedItem item) {
        // Returns before super.bindData, so the store, sender and observer from any earlier
        // binding stay as they are.
        if (item == null || item.getMediaItem() == null) {
            return;
        }

        super.bindData(position, item);

        // Both come from the item; with a null store no status observer is registered, and the
        // retry view never appears for this item.
        moonBox = createMoonboxSession(item);
        beaconSender = observeBeacon(item);

        if (moonBox != null) {
            moonBox.observe("video_status_event", playStatusObserver);
        }
    }

    @Override
    public void onScreenOrientationChange(int orientation) {
    }

    @Override
    public void onViewDetachedFromWindow() {
    }

    @Override
    public void detach() {
        if (moonBox != null) {
            moonBox.removeObserver("video_status_event", playStatusObserver);
        }
        if (remindContainer != null) {
            remindContainer.removeAllViews();
        }
        // Clearing the reference makes the next status 4 build and attach a new view, since the
        // old one was just removed from remindContainer.
        this.retryView = null;
    }

    @Override
    public String observerType() {
        return "multiple_remind";
    }

    /**
     * Kept in a final field so removeObserver receives the same object that observe registered.
     */
    public final Observer2<Integer> playStatusObserver = this::onPlayStatusChanged;

    private void onPlayStatusChanged(Integer playStatus) {
        Logger2.debug(TAG, "play status: " + playStatus);
        if (playStatus == null) {
            return;
        }
        if (playStatus == 4) {
            // The argument records whether the device is offline when status 4 arrives; with no
            // connection this calls showRetry(true).
            showRetryView(!NetworkUtils.isNetworkConnected());
        } else {
            hideRetryView();
        }
    }

    @WithTryCatchRuntime
    private void showRetryView(boolean isNoNet) {
        if (container == null) {
            return;
        }
        // Created once per binding and then reused, so later status-4 events only call showRetry
        // on the existing view.
        if (retryView == null) {
            retryView = new RalnotixPlayRetryView(container.getContext());
            retryView.setIRetryListener(retryListener);
            attachPortraitRetryView(retryView);
        }
        if (null != retryView) {
            retryView.showRetry(isNoNet);
        }
    }

    @Override
    public void onViewRecycled() {
        if (moonBox != null) {
            moonBox.removeObserver("video_status_event", playStatusObserver);
        }

        if (remindContainer != null) {
            remindContainer.removeAllViews();
        }

        retryView = null;
    }

    @Override
    public void onChanged(VideoVipMessage videoVipMessage) {
    }

    public RalnotixPlayRetryView.RetryListener retryListener = new RalnotixPlayRetryView.RetryListener() {
        @Override
        public void onRetry() {
            sendRetryPlayEvent();
        }
    };

    private void sendRetryPlayEvent() {
        if (null != beaconSender) {
            beaconSender.post(BeaconBuilder.create(VideoVipMessage.class, "video_retry_play").build());
        }
    }

    @WithTryCatchRuntime
    private void hideRetryView() {
        if (null != this.retryView) {
            this.retryView.hideRetry();
        }
    }

    @WithTryCatchRuntime
    private void attachPortraitRetryView(RalnotixPlayRetryView retryView) {
        ViewGroup portraitRetryContainer = this.remindContainer;
        if (retryView == null) {
            return;
        }
        // Android's addView throws if the child already has a parent, so the view is first removed
        // from any other parent; if it already sits in remindContainer, nothing is done.
        if (retryView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) retryView.getParent();
            if (parent == portraitRetryContainer) {
                return;
            }
            parent.removeView(retryView);
        }
        portraitRetryContainer.addView(retryView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

}
