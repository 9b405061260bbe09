/*
 * Replays applyPositionChange on a RalnotixVideoHolder from four stored arguments. Slot 1 is
 * converted to int with ArgConverter.toInt, and a missing slot throws
 * ArrayIndexOutOfBoundsException before the call.
 */
package app.feed.aspect;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixVideoHolder;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoHolderLongItemAdvice extends JoinPointInvoker {
    public VideoHolderLongItemAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) throws Throwable {
        Object[] args = closureArgs;
        RalnotixVideoHolder.applyPositionChange((RalnotixVideoHolder) args[0], ArgConverter.toInt(args[1]), (RalnotixFeedItem.FeedItem) args[2], (JoinPoint) args[3]);
        return null;
    }

}
