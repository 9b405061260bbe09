/*
 * Shows live-stream information for a feed item and keeps it in step with the item's live status.
 * attach inflates the view and routes its enter clicks here. bindData looks up the item's keyed
 * store and LiveMessage channel, observes the LIVE_STATUS key and reads its current value. On
 * recycle the base cleanup runs first, then the status observer is removed.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import player.message.LiveMessage;

import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;
import com.rallerel.oversea.ralnotix.feed.view.LiveInfoView;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.mgfp.moonbox.Observer2;
import com.cyvenor.mgfp.moonbox.Store;

/**
 * <p>
 * Live information layer.
 * </p>
 */


public class LiveInfoLayer extends LiveItemBaseLayer implements LiveInfoView.EnterClickListener {

    public ViewGroup container;
    public LiveInfoView liveInfoView;
    public BeaconSender<LiveMessage> beaconSubscription2;
    public Store moonboxHandle2;
    public RalnotixFeedItem.FeedItem feedItem;
    public String liveStatus;

    /**
     * Runs on each LIVE_STATUS change. The value is cached before the view is refreshed, so
     * isLoading matches what is shown.
     */
    public final Observer2<String> statusObserver = new Observer2<String>() {
        @Override
        public void onChanged(@Nullable String status) {
            liveStatus = status;
            applyLiveStatus(status);
        }
    };

    @Override
    public String observerType() {
        return "type_live_info";
    }

    @Override
    public void attach(ViewGroup parent) {
        // Inflating with a null root drops the layout root's own LayoutParams, so explicit
        // MATCH_PARENT params are supplied when adding it below.
        this.container = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutRes2.ralnotix_live_info_layer, null, false);
        this.liveInfoView = container.findViewById(AppResources.IdRes2.live_info);
        this.liveInfoView.setClick(this);

        parent.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onEnterClick() {
        // The jump message is posted only while the status counts as loading; the event report
        // below runs on every click.
        if (beaconSubscription2 != null && isLoading()) {
            beaconSubscription2.post(BeaconBuilder.of(LiveMessage.class, "ACTION_JUMP").build());
        }
        RalnotixReporter.reportFeedEventWith("21", feedItem, null);
    }

    @Override
    public void bindData(int position, RalnotixFeedItem.FeedItem feedItem) {
        // super.bindData already subscribes to the channel. The call below fetches the same key
        // again to keep a typed reference here.
        super.bindData(position, feedItem);
        this.feedItem = feedItem;
        if (feedItem != null && feedItem.getLiveItem() != null) {
            moonboxHandle2 = createMoonboxHandle(feedItem);
            beaconSubscription2 = createBeaconSubscription(feedItem);
        }

        if (moonboxHandle2 != null) {
            moonboxHandle2.observe("LIVE_STATUS", statusObserver);
        }
        // With no store the status stays null, so isLoading returns false and no jump is posted.
        this.liveStatus = moonboxHandle2 != null ? moonboxHandle2.getStringOrEmpty("LIVE_STATUS") : null;
        // liveInfoView is null until attach has run.
        if (liveInfoView != null) {
            liveInfoView.setFeedItem(feedItem);
        }
    }

    /**
     * For example, LOADING or LOADING_FINISH gives true; END, EXCEPTION or null gives false.
     */
    public final boolean isLoading() {
        return TextUtils.equals("LOADING", liveStatus)
                || TextUtils.equals("LOADING_FINISH", liveStatus);
    }

    @Override
    public void detach() {
    }

    @Override
    public void onScreenOrientationChange(int orientation) {
    }

    public final void applyLiveStatus(String status) {
        if (liveInfoView != null) {
            // Passes true only for END or EXCEPTION. Every other status, including null, passes
            // false.
            liveInfoView.updateLiveStatus(TextUtils.equals("END", status)
                    || TextUtils.equals("EXCEPTION", status));
        }
    }

    @Override
    public void onChanged(LiveMessage liveMessage) {

    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        if (this.moonboxHandle2 != null) {
            this.moonboxHandle2.removeObserver("LIVE_STATUS", statusObserver);
        }
    }
}
