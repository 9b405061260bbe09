/*
 * Supplies default behaviour for feed layers. Binding a feed item that has media subscribes the
 * layer to a VideoVipMessage beacon channel for that item, and a per-item moonbox store can be
 * created on demand. Both are looked up by the same key built from the item, and both are released
 * on destroy or view recycle. Most lifecycle callbacks here do nothing.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.os.Bundle;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.fragment.FeedPlaybackHost;
import com.rallerel.oversea.ralnotix.utils.RalnotixUtils;
import com.cyvenor.mgfp.beacon.BeaconCore;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.mgfp.moonbox.Store;

import player.message.VideoVipMessage;
import com.cyvenor.mgfp.moonbox.StoreRegistry;

public abstract class BaseFeedLayer3 implements MultipleLayer{

    //Session
    public Store moonboxSession;
    public BeaconSender beaconSubscription;
    public FeedPlaybackHost feedFragment;

    @Override
    public void bindData(int position, RalnotixFeedItem.FeedItem data) {
        // Items that are null or lack a media item are skipped, so no channel is subscribed and
        // beaconSubscription keeps whatever value it had.
        if (data != null && data.getMediaItem() != null) {
            // This registration is undone only by the removeObserver calls in onDestroy and
            // onViewRecycled.
            observeBeacon(data).observeForever(this);
        }
    }

    public BeaconSender<VideoVipMessage> observeBeacon(RalnotixFeedItem.FeedItem data){
        // The key comes from RalnotixUtils.buildUniqueKey, the same key createMoonboxSession uses,
        // so one item's channel and store line up.
        beaconSubscription = BeaconCore.getInstance().getChannelByKey(RalnotixUtils.buildUniqueKey(data), VideoVipMessage.class);
        return beaconSubscription;
    }

    public void setFragment(FeedPlaybackHost host){
        this.feedFragment = host;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    public Store createMoonboxSession(RalnotixFeedItem.FeedItem data) {
        // Stores the result in moonboxSession so the teardown methods can clear it later.
        moonboxSession = StoreRegistry.getOrCreateStore(RalnotixUtils.buildUniqueKey(data));
        return moonboxSession;
    }

    @Override
    public void onLayerSelected() {

    }
    @Override
    public void onLayerUnselected(){

    }


    @Override
    public void onViewAttachedToWindow(){

    }
    @Override
    public void onViewDetachedFromWindow(){

    }

    @Override
    public void onStart(){

    }

    @Override
    public void onStop(){

    }

    @Override
    public void onResume(){

    }

    @Override
    public void onPause(){

    }

    @Override
    public void onDestroy(){
        // The null checks cover teardown before bindData or createMoonboxSession ever ran, when
        // these fields are still unset.
        if(moonboxSession != null){
            moonboxSession.clear();
        }
        if(beaconSubscription != null){
            beaconSubscription.removeObserver(this);
        }
    }

    @Override
    public void onViewRecycled(){
        // Repeats the onDestroy teardown so a recycled view keeps neither store contents nor a
        // subscription from its previous item.
        if(moonboxSession != null){
            moonboxSession.clear();
        }
        if(beaconSubscription != null){
            beaconSubscription.removeObserver(this);
        }
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock(){

    }

    /**
     * Default does nothing for any item.
     */
    public void refreshFoldDeviceState(RalnotixFeedItem.FeedItem data){

    }

}
