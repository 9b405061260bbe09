/*
 * Stores the arguments of an intercepted payloadCardDataStatic call and replays them when proceed
 * runs, casting slot 0 to the holder, slot 1 to a FeedItem and slot 2 to the JoinPoint.
 */
package app.feed.aspect;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BaseHolderItemResultAdvice extends JoinPointInvoker {
    public BaseHolderItemResultAdvice(Object[] args) {
        super(args);
    }

    /**
     * argv is not read; only the arguments given to the constructor count.
     */
    @Override
    public Object proceed(Object[] argv) throws Throwable {
        Object[] args = closureArgs;
        // Holder, FeedItem, JoinPoint. proceed returns null whatever payloadCardDataStatic does, and its
        // exceptions propagate.
        RalnotixBaseHolder.payloadCardDataStatic((RalnotixBaseHolder) args[0], (RalnotixFeedItem.FeedItem) args[1], (JoinPoint) args[2]);
        return null;
    }

}
