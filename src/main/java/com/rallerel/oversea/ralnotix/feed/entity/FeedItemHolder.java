/*
 * Wraps one feed entry of one of four kinds (video, goods, music or media) together with its
 * position in the list. Each constructor sets only its own kind and leaves the other three
 * references null, so a caller tells the kind by which field is set. favorite, pinned and visible
 * start false.
 */
package com.rallerel.oversea.ralnotix.feed.entity;

public class FeedItemHolder {
    public RalnotixFeedItem.FeedItem.VideoItem video;
    public RalnotixFeedItem.FeedItem.GoodsItem goods;
    public int position;
    public boolean favorite;
    public boolean pinned;
    public RalnotixMusicItem music;
    public RalnotixMediaItem media;
    public boolean visible;

    public FeedItemHolder(RalnotixFeedItem.FeedItem.VideoItem video, int position) {
        this.video = video;
        this.position = position;
    }

    public FeedItemHolder(RalnotixFeedItem.FeedItem.GoodsItem goods, int position) {
        this.goods = goods;
        this.position = position;
    }

    public FeedItemHolder(RalnotixMusicItem music, int position) {
        this.music = music;
        this.position = position;
    }

    public FeedItemHolder(RalnotixMediaItem item, int position) {
        this.media = item;
        this.position = position;
    }
}
