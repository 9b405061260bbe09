/*
 * Feed layer contract that listens for LiveMessage beacon events and adds two string keys and
 * bindData. It restates three lifecycle callbacks that a supertype already declares.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import player.message.LiveMessage;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.cyvenor.mgfp.beacon.BeaconListener2;

public interface LiveLayer extends FeedLayer, BeaconListener2<LiveMessage> {
    String TYPE_LIVE_INFO = "type_live_info";
    String TYPE_ECLIVE_PLAY = "type_eclive_play";

    void bindData(int position, RalnotixFeedItem.FeedItem item);

    @Override
    void onResume();

    @Override
    void onPause();

    @Override
    void onStop();
}
