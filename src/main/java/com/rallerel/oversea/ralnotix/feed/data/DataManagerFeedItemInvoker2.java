package com.rallerel.oversea.ralnotix.feed.data;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;

/**
 * RalnotixDataManager回调的调用
 */
public class DataManagerFeedItemInvoker2 extends b80.a_2 {

    public DataManagerFeedItemInvoker2(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. this.a holds the RalnotixDataManager$2 instance, the FeedItem, and the join
     * point, in that order.
     */
    @Override
    public Object f(Object[] args) {
        RalnotixDataManager$2.notifyItemSuccess((RalnotixDataManager$2) this.a[0], (RalnotixFeedItem.FeedItem) this.a[1], (JoinPoint) this.a[2]);
        return null;
    }

}
