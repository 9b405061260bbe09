package app.feed.aspect;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BaseHolderItemPlainAdvice extends JoinPointInvoker {
    public BaseHolderItemPlainAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) throws Throwable {
        Object[] args = closureArgs;
        // Holder, FeedItem, JoinPoint in that order. A null FeedItem survives the cast and reaches
        // handleCouponViewUIStatic.
        RalnotixBaseHolder.handleCouponViewUIStatic((RalnotixBaseHolder) args[0], (RalnotixFeedItem.FeedItem) args[1], (JoinPoint) args[2]);
        return null;
    }

}
