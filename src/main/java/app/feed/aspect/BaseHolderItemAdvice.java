/*
 * Defers a call to RalnotixBaseHolder.refreshFoldDeviceStateStatic. The constructor hands the
 * captured arguments to JoinPointInvoker, and proceed later casts them from closureArgs in holder,
 * FeedItem, JoinPoint order.
 */
package app.feed.aspect;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BaseHolderItemAdvice extends JoinPointInvoker {
    public BaseHolderItemAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) {
        Object[] args = closureArgs;
        // Expects at least three captured arguments. Fewer throws ArrayIndexOutOfBoundsException
        // before refreshFoldDeviceStateStatic runs.
        RalnotixBaseHolder.refreshFoldDeviceStateStatic((RalnotixBaseHolder) args[0], (RalnotixFeedItem.FeedItem) args[1], (JoinPoint) args[2]);
        // proceed reports no result to its caller.
        return null;
    }

}
