package com.rallerel.oversea.ralnotix.feed.data;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;

/**
 * RalnotixDataManager回调的调用
 */
public class DataManagerFeedItemInvoker extends b80.a_2 {

    public DataManagerFeedItemInvoker(Object[] args) {
        super(args);
    }

    /**
     * Reads this.a, not args: index 0 is the RalnotixDataManager$1 instance, 1 the feed item, 2
     * the join point.
     */
    @Override
    public Object f(Object[] args) throws Throwable {
        RalnotixDataManager$1.dealSuccess((RalnotixDataManager$1) this.a[0], (RalnotixFeedItem) this.a[1], (JoinPoint) this.a[2]);
        return null;
    }

}
