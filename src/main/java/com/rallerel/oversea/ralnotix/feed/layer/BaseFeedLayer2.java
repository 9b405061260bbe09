/*
 * Base for feed video layers that ties one feed item to two channels under the same key: bindData
 * subscribes the layer to the item's VideoAdMessage beacon sender, and trackFor fetches the item's
 * moonbox Store. Both handles are kept in fields so that onDestroy and onViewRecycled can clear
 * the store and remove the observer. The other callbacks only set the lock and window flags or do
 * nothing.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.os.Bundle;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.fragment.FeedPlaybackHost;
import com.rallerel.oversea.ralnotix.utils.RalnotixUtils;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.mgfp.moonbox.Store;

import player.message.VideoAdMessage;

public abstract class BaseFeedLayer2 implements VideoLayer {

    public Store trackingSubscription;
    public BeaconSender beaconSubscription;
    public FeedPlaybackHost fragment;
    public boolean attachedToWindow = false;
    public boolean locked = false;

    @Override
    public void lock() {
        locked = true;
    }

    @Override
    public void unlock() {
        locked = false;
    }

    public BeaconSender<VideoAdMessage> beaconFor(RalnotixFeedItem.FeedItem feedItem) {
        // Both beaconFor and trackFor key by RalnotixUtils.buildUniqueKey(feedItem), so a layer's
        // beacon and its store refer to the same item.
        this.beaconSubscription = BeaconDispatcher.get(RalnotixUtils.buildUniqueKey(feedItem), VideoAdMessage.class);
        return this.beaconSubscription;
    }

    @Override
    public void bindData(int position, RalnotixFeedItem.FeedItem feedItem) {
        // A null item subscribes nothing and leaves beaconSubscription as it was.
        if (feedItem != null) {
            beaconFor(feedItem).observeForever(this);
        }
    }

    /**
     * @param feedItem 关联的列表属性
     * @return Store
     */
    public Store trackFor(RalnotixFeedItem.FeedItem feedItem) {
        this.trackingSubscription = com.cyvenor.mgfp.moonbox.StoreRegistry.getOrCreateStore(RalnotixUtils.buildUniqueKey(feedItem));
        return this.trackingSubscription;
    }

    public boolean isFragmentShowing() {
        // With no host set, the layer counts as showing.
        if (this.fragment != null) {
            return this.fragment.isPlaybackActive();
        }
        return true;
    }

    public void setFragment(FeedPlaybackHost fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        // Either handle may still be null, because bindData skips a null item and trackFor may
        // never have been called; onViewRecycled repeats this cleanup.
        if (this.trackingSubscription != null) {
            this.trackingSubscription.clear();
        }
        if (this.beaconSubscription != null) {
            this.beaconSubscription.removeObserver(this);
        }
    }

    @Override
    public void onViewAttachedToWindow() {
        this.attachedToWindow = true;
    }

    @Override
    public void onViewDetachedFromWindow() {
        this.attachedToWindow = false;
    }

    @Override
    public void onViewRecycled() {
        if (this.trackingSubscription != null) {
            this.trackingSubscription.clear();
        }
        if (this.beaconSubscription != null) {
            this.beaconSubscription.removeObserver(this);
        }
    }

    @Override
    public void onLayerSelected() {
    }

    @Override
    public void onLayerUnselected() {
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

    }
}
