package app.feed.aspect;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixMultipleHolder;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MultipleHolderItemThrowsAdvice extends JoinPointInvoker {
    public MultipleHolderItemThrowsAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) throws Throwable {
        Object[] args = closureArgs;
        // Exceptions from handleMediaChange pass straight out through the Throwable clause.
        // Slot order is holder, FeedItem, JoinPoint.
        RalnotixMultipleHolder.handleMediaChange((RalnotixMultipleHolder) args[0], (RalnotixFeedItem.FeedItem) args[1], (JoinPoint) args[2]);
        return null;
    }

}
