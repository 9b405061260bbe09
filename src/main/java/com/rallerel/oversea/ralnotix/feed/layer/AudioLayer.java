/*
 * Joins the feed-layer callbacks with listening for AudioMessage beacons, and adds bindData to
 * attach a layer to a feed item at an index; it also declares five string constants that share a
 * type_ prefix.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.cyvenor.mgfp.beacon.BeaconListener2;

import player.message.AudioMessage;

public interface AudioLayer extends FeedLayer, BeaconListener2<AudioMessage> {
    public static final String TYPE_AUDIO_PLAYER = "type_audio_player";
    public static final String TYPE_AUDIO_MESSAGE = "type_audio_message";
    public static final String TYPE_AUDIO_REMIND = "type_audio_remind";
    public static final String TYPE_AUDIO_LRC    = "type_audio_lrc";
    public static final String TYPE_LAYER_CONTROL = "type_layer_control";

    void bindData(int index, RalnotixFeedItem.FeedItem feedItem);

}
