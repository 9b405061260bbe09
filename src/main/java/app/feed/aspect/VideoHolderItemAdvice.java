/*
 * Defers applyFoldDeviceState on a RalnotixVideoHolder using the holder, FeedItem and JoinPoint
 * captured at construction. proceed reads closureArgs, never its own argv, and returns null
 * because no result is forwarded.
 */
package app.feed.aspect;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixVideoHolder;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoHolderItemAdvice extends JoinPointInvoker {
    public VideoHolderItemAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) throws Throwable {
        Object[] args = closureArgs;
        // Slot 0 must be a RalnotixVideoHolder. Exceptions from applyFoldDeviceState propagate through
        // the Throwable clause.
        RalnotixVideoHolder.applyFoldDeviceState((RalnotixVideoHolder) args[0], (RalnotixFeedItem.FeedItem) args[1], (JoinPoint) args[2]);
        return null;
    }

}
