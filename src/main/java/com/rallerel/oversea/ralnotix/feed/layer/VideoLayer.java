/*
 * Feed layer contract listening for VideoAdMessage beacon events. It has seven string keys, each
 * its constant name in lowercase, and a bindData hook that receives a list position and a feed
 * item.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import player.message.VideoAdMessage;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.cyvenor.mgfp.beacon.BeaconListener2;

public interface VideoLayer extends FeedLayer, BeaconListener2<VideoAdMessage> {
    String TYPE_VIDEO_BARRAGE = "type_video_barrage";
    String TYPE_VIDEO_CONTROL = "type_video_control";
    String TYPE_VIDEO_PLAYER = "type_video_player";
    String TYPE_VIDEO_REMIND = "type_video_remind";
    String TYPE_VIDEO_MESSAGE = "type_video_message";
    String TYPE_VIDEO_SETTING = "type_video_setting";
    String TYPE_VIDEO_AD = "type_video_ad";

    void bindData(int position, RalnotixFeedItem.FeedItem item);
}
