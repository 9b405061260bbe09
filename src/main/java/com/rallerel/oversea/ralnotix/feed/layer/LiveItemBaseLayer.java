/*
 * Base layer for live feed items. bindData subscribes the layer to a LiveMessage beacon channel
 * keyed by RalnotixUtils.buildUniqueKey. onDestroy and onViewRecycled clear the keyed store and
 * remove that subscription. The create methods both return their handle and save it in a field,
 * which is how teardown finds what to release. The remaining lifecycle callbacks are empty.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.os.Bundle;

import player.message.LiveMessage;

import com.cyvenor.mgfp.moonbox.StoreRegistry;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.utils.RalnotixUtils;
import com.cyvenor.mgfp.beacon.BeaconCore;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.mgfp.moonbox.Store;

/**
 * <p>
 * Live feed base layer
 * </p>
 */
public abstract class LiveItemBaseLayer implements LiveLayer {

    /**
     * Holds the last channel returned by createBeaconSubscription, including calls made by
     * subclasses such as LiveInfoLayer. Teardown removes this layer from it.
     */
    public BeaconSender beaconSubscription;
    public Store moonboxHandle;

    @Override
    public void bindData(int position, RalnotixFeedItem.FeedItem feedItem) {
        // A null item, or one without live data, returns before any subscription is made.
        if (feedItem == null || feedItem.getLiveItem() == null) {
            return;
        }
        BeaconSender<LiveMessage> subscription = createBeaconSubscription(feedItem);
        subscription.observeForever(this);
    }

    public BeaconSender<LiveMessage> createBeaconSubscription(RalnotixFeedItem.FeedItem item) {
        BeaconSender<LiveMessage> subscription = BeaconCore.getInstance().getChannelByKey(RalnotixUtils.buildUniqueKey(item), LiveMessage.class);
        beaconSubscription = subscription;
        return subscription;
    }

    /**
     * bindData here does not call this. LiveInfoLayer calls it to get the store it observes.
     */
    public Store createMoonboxHandle(RalnotixFeedItem.FeedItem item) {
        Store store = StoreRegistry.getOrCreateStore(RalnotixUtils.buildUniqueKey(item));
        moonboxHandle = store;
        return store;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        // The store is cleared before the observer is removed. Each step is skipped while its
        // field is still null.
        if (this.moonboxHandle != null) {
            this.moonboxHandle.clear();
        }
        if (beaconSubscription != null) {
            beaconSubscription.removeObserver(this);
        }
    }

    @Override
    public void onViewRecycled() {
        // This is the same cleanup as onDestroy. LiveInfoLayer runs it before removing its own
        // status observer.
        if (this.moonboxHandle != null) {
            this.moonboxHandle.clear();
        }
        if (beaconSubscription != null) {
            beaconSubscription.removeObserver(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onViewAttachedToWindow() {
    }

    @Override
    public void onViewDetachedFromWindow() {
    }

    @Override
    public void onLayerSelected() {
    }

    @Override
    public void onLayerUnselected() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

}
