/*
 * Receives feed load results: a list of items with three flags, one item's failure with a code, or
 * an overall failure.
 */
package com.rallerel.oversea.ralnotix.feed.data;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import java.util.List;

public interface FeedListener {

    void onSuccess(List<RalnotixFeedItem.FeedItem> items, boolean autoSlide, boolean first, boolean end);

    void onItemFailed(RalnotixFeedItem.FeedItem item, String code);

    void onFailure();

}
