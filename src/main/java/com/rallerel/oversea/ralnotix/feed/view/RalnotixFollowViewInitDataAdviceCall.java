/*
 * Forwards to RalnotixFollowView.initDataAdvice with six slots in order: view, FeedItem,
 * HttpClient, FeedPlaybackHost, SubViewListener and JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import app.http.trace.HttpClient;

import weaving.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.fragment.FeedPlaybackHost;

import org.aspectj.lang.JoinPoint;

public class RalnotixFollowViewInitDataAdviceCall extends JoinPointInvoker {
    public RalnotixFollowViewInitDataAdviceCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        // Slots are cast in this order; a misordered array throws ClassCastException, while null
        // slots pass the casts.
        RalnotixFollowView.initDataAdvice((RalnotixFollowView)this.args[0], (RalnotixFeedItem.FeedItem)this.args[1], (HttpClient)this.args[2], (FeedPlaybackHost)this.args[3], (RalnotixFollowView.SubViewListener)this.args[4], (JoinPoint)this.args[5]);
        return null;
    }
}
