package com.rallerel.oversea.ralnotix.feed.praiseshare;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.cyvenor.mgfp.beacon.BeaconSender;

import org.aspectj.lang.JoinPoint;

/**
 * Calls bindFeedItem. The helper, the FeedItem, the BeaconSender and the join point are taken in
 * that order.
 */
public class SubtitleHelperOCall extends b80.a_2 {

    public SubtitleHelperOCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        RalnotixSubtitleHelper.bindFeedItem((RalnotixSubtitleHelper) state[0], (RalnotixFeedItem.FeedItem) state[1], (BeaconSender) state[2], (JoinPoint) state[3]);
        return null;
    }

}
