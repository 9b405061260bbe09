/*
 * Replays a captured payloadPositionChangeStatic call from four stored arguments. Slot 1 is held
 * as an Object and turned into an int by ArgConverter.toInt before the holder method receives it.
 */
package app.feed.aspect;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BaseHolderLongItemAdvice extends JoinPointInvoker {
    public BaseHolderLongItemAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) {
        Object[] args = closureArgs;
        RalnotixBaseHolder.payloadPositionChangeStatic((RalnotixBaseHolder) args[0], ArgConverter.toInt(args[1]), (RalnotixFeedItem.FeedItem) args[2], (JoinPoint) args[3]);
        return null;
    }

}
