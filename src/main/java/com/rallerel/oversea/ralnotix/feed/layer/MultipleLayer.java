/*
 * Pairs FeedLayer with beacon listening for VideoVipMessage events. It declares six string keys,
 * each the lowercase of its own constant name, alongside a bindData hook taking a position and an
 * item.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import player.message.VideoVipMessage;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.cyvenor.mgfp.beacon.BeaconListener2;

public interface MultipleLayer extends FeedLayer, BeaconListener2<VideoVipMessage> {
    String MULTIPLE_GAME_CONTENT = "multiple_game_content";
    String MULTIPLE_PUBLIC_WELFARE = "multiple_public_welfare";
    String MULTIPLE_IMAGES = "multiple_images";
    String MULTIPLE_VIDEO = "multiple_video";
    String MULTIPLE_CONTROL = "multiple_control";
    String MULTIPLE_REMIND = "multiple_remind";

    void bindData(int position, RalnotixFeedItem.FeedItem item);
}
