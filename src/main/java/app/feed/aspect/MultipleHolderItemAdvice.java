/*
 * Replays attachInfoLayer for a captured RalnotixMultipleHolder, FeedItem and JoinPoint. Slot 0
 * must hold a multiple holder, not a plain base holder, or the cast throws ClassCastException.
 */
package app.feed.aspect;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixMultipleHolder;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MultipleHolderItemAdvice extends JoinPointInvoker {
    public MultipleHolderItemAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) {
        Object[] args = closureArgs;
        RalnotixMultipleHolder.attachInfoLayer((RalnotixMultipleHolder) args[0], (RalnotixFeedItem.FeedItem) args[1], (JoinPoint) args[2]);
        return null;
    }

}
