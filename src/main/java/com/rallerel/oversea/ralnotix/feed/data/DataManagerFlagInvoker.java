package com.rallerel.oversea.ralnotix.feed.data;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 执行 RalnotixDataManager 的切面方法体
 */
public class DataManagerFlagInvoker extends AroundClosure {

    public DataManagerFlagInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. Indexes 1, 3 and 4 are read with Conversions.booleanValue; the listener must sit at index 2.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixDataManager.buildFeedList((RalnotixDataManager) this.state[0], Conversions.booleanValue(this.state[1]), (FeedListener) this.state[2],
                Conversions.booleanValue(this.state[3]), Conversions.booleanValue(this.state[4]), (JoinPoint) this.state[5]);
        return null;
    }
}
