/*
 * Calls GoodsInfoView.doBindData with the view, a RalnotixFeedItem.FeedItem and the JoinPoint from
 * slots 0 to 2.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import weaving.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;

public class GoodsInfoViewDoBindDataCall extends JoinPointInvoker {
    public GoodsInfoViewDoBindDataCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // A null FeedItem passes the cast; throwables from doBindData propagate out of invoke.
        GoodsInfoView.doBindData((GoodsInfoView)this.args[0], (RalnotixFeedItem.FeedItem)this.args[1], (JoinPoint)this.args[2]);
        return null;
    }
}
