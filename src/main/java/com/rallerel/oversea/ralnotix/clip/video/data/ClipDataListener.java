/*
 * Receives the outcome of each page load, together with whether it was a next-page or a
 * previous-page load.
 */
package com.rallerel.oversea.ralnotix.clip.video.data;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import java.util.List;

/**
 * 数据加载结果回调
 **/
public interface ClipDataListener {
    void onSuccess(List<RalnotixFeedItem.FeedItem> items, boolean isLoadNext, boolean hasMore);
    void onFailed(boolean isLoadNext);
}
