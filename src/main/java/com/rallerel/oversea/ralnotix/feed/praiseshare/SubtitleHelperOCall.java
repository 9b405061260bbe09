/*
 * Closure that passes state entries 0 to 3 (the subtitle helper, a FeedItem, a BeaconSender and
 * the join point) to RalnotixSubtitleHelper.bindFeedItem, then returns null because that call
 * gives no value.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.cyvenor.mgfp.beacon.BeaconSender;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubtitleHelperOCall extends AroundClosure {

    public SubtitleHelperOCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixSubtitleHelper.bindFeedItem((RalnotixSubtitleHelper) state[0], (RalnotixFeedItem.FeedItem) state[1], (BeaconSender) state[2], (JoinPoint) state[3]);
        return null;
    }

}
