/*
 * Around closure that runs RalnotixContentAdapter.handleFeedItemBody for one stored
 * RalnotixFeedItem.FeedItem and an int, returning null.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import aspectinternal.AroundClosure;
import aspectinternal.Conversions;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;

public class ContentAdapterVFeedCall extends AroundClosure {
    public ContentAdapterVFeedCall(Object[] __args) {
        super(__args);
    }

    @Override
    public Object run(Object[] __args) throws Throwable {
        Object[] __params = this.state;
        // Here the feed item sits before the int, unlike ChooseItemKCall, where the position comes
        // before the item.
        RalnotixContentAdapter.handleFeedItemBody((RalnotixContentAdapter) __params[0], (RalnotixFeedItem.FeedItem) __params[1], Conversions.intValue(__params[2]), (JoinPoint) __params[3]);
        return null;
    }
}
