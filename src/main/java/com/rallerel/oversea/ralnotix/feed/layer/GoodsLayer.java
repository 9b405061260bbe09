/*
 * Combines the FeedLayer contract with beacon listening for VideoMessage events, and adds five
 * string keys plus a bindData hook that receives a list position and a feed item.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import player.message.VideoMessage;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.cyvenor.mgfp.beacon.BeaconListener2;

public interface GoodsLayer extends FeedLayer, BeaconListener2<VideoMessage> {
    String TYPE_GOODS_INFO = "type_goods_info";
    String TYPE_GOODS_IMAGES = "type_goods_images";
    String TYPE_GOODS_VIDEO = "type_goods_video";
    String TYPE_GOODS_CONTROL = "type_goods_control";
    String TYPE_GOODS_REMIND = "type_goods_remind";

    void bindData(int position, RalnotixFeedItem.FeedItem item);
}
