package com.rallerel.oversea.ralnotix.feed.data;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * RalnotixDataManager回调的调用
 */
public class DataManagerFeedItemInvoker2 extends AroundClosure {

    public DataManagerFeedItemInvoker2(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. this.state holds the RalnotixDataManager$2 instance, the FeedItem, and the join
     * point, in that order.
     */
    @Override
    public Object run(Object[] args) {
        RalnotixDataManager$2.notifyItemSuccess((RalnotixDataManager$2) this.state[0], (RalnotixFeedItem.FeedItem) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }

}
