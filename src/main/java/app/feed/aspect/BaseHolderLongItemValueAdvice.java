/*
 * Runs a captured bindDataStatic call later from its stored arguments: the holder, an Object slot
 * converted to int by ArgConverter.toInt, the FeedItem and the JoinPoint, in that order.
 */
package app.feed.aspect;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BaseHolderLongItemValueAdvice extends JoinPointInvoker {
    public BaseHolderLongItemValueAdvice(Object[] args) {
        super(args);
    }

    /**
     * Failures from bindDataStatic propagate through the Throwable clause.
     */
    @Override
    public Object proceed(Object[] argv) throws Throwable {
        Object[] args = closureArgs;
        RalnotixBaseHolder.bindDataStatic((RalnotixBaseHolder) args[0], ArgConverter.toInt(args[1]), (RalnotixFeedItem.FeedItem) args[2], (JoinPoint) args[3]);
        return null;
    }

}
