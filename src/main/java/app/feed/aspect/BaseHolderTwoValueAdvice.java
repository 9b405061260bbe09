/*
 * Defers payloadTouchChangeStatic with five captured arguments: the holder, a FeedItem, two values
 * unboxed by ArgConverter.unboxValue, and the JoinPoint last.
 */
package app.feed.aspect;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BaseHolderTwoValueAdvice extends JoinPointInvoker {
    public BaseHolderTwoValueAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) {
        Object[] args = closureArgs;
        // Slots 2 and 3 go through unboxValue, not toInt. Fewer than five arguments throws
        // ArrayIndexOutOfBoundsException.
        RalnotixBaseHolder.payloadTouchChangeStatic((RalnotixBaseHolder) args[0], (RalnotixFeedItem.FeedItem) args[1], ArgConverter.unboxValue(args[2]), ArgConverter.unboxValue(args[3]), (JoinPoint) args[4]);
        return null;
    }

}
