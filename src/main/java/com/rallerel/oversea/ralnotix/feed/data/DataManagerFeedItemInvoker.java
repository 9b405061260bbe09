package com.rallerel.oversea.ralnotix.feed.data;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * RalnotixDataManager回调的调用
 */
public class DataManagerFeedItemInvoker extends AroundClosure {

    public DataManagerFeedItemInvoker(Object[] args) {
        super(args);
    }

    /**
     * Reads this.state, not args: index 0 is the RalnotixDataManager$1 instance, 1 the feed item, 2
     * the join point.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixDataManager$1.dealSuccess((RalnotixDataManager$1) this.state[0], (RalnotixFeedItem) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }

}
