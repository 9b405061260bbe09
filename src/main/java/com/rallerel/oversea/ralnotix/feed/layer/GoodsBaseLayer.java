/*
 * Base layer for goods feed items. On bind it subscribes itself to a VideoMessage beacon channel
 * keyed by the item's unique key. On destroy or recycle it clears the keyed store and drops that
 * subscription. The two create methods record what they return in beaconSubscription and
 * moonboxHandle, which the teardown callbacks read. The other lifecycle callbacks are empty here.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.os.Bundle;

import player.message.VideoMessage;

import com.cyvenor.mgfp.moonbox.StoreRegistry;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.fragment.FeedPlaybackHost;
import com.rallerel.oversea.ralnotix.utils.RalnotixUtils;
import com.cyvenor.mgfp.beacon.BeaconCore;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.mgfp.moonbox.Store;

public abstract class GoodsBaseLayer implements GoodsLayer {

    public FeedPlaybackHost foldListener;
    /**
     * Set by createGoodsBeacon and read by onDestroy and onViewRecycled to remove this layer as an
     * observer. It is null until a beacon has been created.
     */
    public BeaconSender beaconSubscription;
    /**
     * Set by createMoonboxHandle; teardown clears this store when the field is non-null.
     */
    public Store moonboxHandle;

    public void setFoldListener(FeedPlaybackHost host) {
        this.foldListener = host;
    }

    @Override
    public void bindData(int position, RalnotixFeedItem.FeedItem feedItem) {
        // Items with no goods data are skipped, so no beacon is requested for them.
        if (feedItem == null || feedItem.getGoodsItem() == null) {
            return;
        }
        createGoodsBeacon(feedItem).observeForever(this);
    }

    public void refreshFoldDeviceState(RalnotixFeedItem.FeedItem item) {

    }

    /**
     * Repeated calls for one item look up the channel by the same key and overwrite
     * beaconSubscription with the latest result.
     */
    public BeaconSender<VideoMessage> createGoodsBeacon(RalnotixFeedItem.FeedItem item) {
        BeaconSender<VideoMessage> beacon = BeaconCore.getInstance().getChannelByKey(RalnotixUtils.buildUniqueKey(item), VideoMessage.class);
        this.beaconSubscription = beacon;
        return beacon;
    }

    public Store createMoonboxHandle(RalnotixFeedItem.FeedItem item) {
        Store store = StoreRegistry.getOrCreateStore(RalnotixUtils.buildUniqueKey(item));
        this.moonboxHandle = store;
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
        // onDestroy and onViewRecycled run the same cleanup. Each null check lets teardown run
        // before any bind has happened.
        if (this.moonboxHandle != null) {
            this.moonboxHandle.clear();
        }
        if (this.beaconSubscription != null) {
            this.beaconSubscription.removeObserver(this);
        }
    }

    @Override
    public void onViewRecycled() {
        if (this.moonboxHandle != null) {
            this.moonboxHandle.clear();
        }
        if (this.beaconSubscription != null) {
            this.beaconSubscription.removeObserver(this);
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
