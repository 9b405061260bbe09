package app.feed.aspect;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BaseHolderFeedItemAdvice extends JoinPointInvoker {
    public BaseHolderFeedItemAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) throws Throwable {
        Object[] args = closureArgs;
        // Arguments must arrive as holder, FeedItem, JoinPoint. A null FeedItem passes the cast
        // and reaches payloadFoldDeviceStateStatic as null.
        RalnotixBaseHolder.payloadFoldDeviceStateStatic((RalnotixBaseHolder) args[0], (RalnotixFeedItem.FeedItem) args[1], (JoinPoint) args[2]);
        return null;
    }

}
