/*
 * Replays the static bindFeedItem with a helper, a feed item and the join point, all taken from a
 * stored array.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import org.aspectj.lang.JoinPoint;

// Runs the advised body of RalnotixPraiseShareHelper.bindFeedItem with the stored arguments.
public class ShowErrorAction extends JoinPointInvoker {
    /**
     * Layout is the helper at 0, the nested FeedItem at 1 and the join point at 2.
     */
    public ShowErrorAction(Object[] args) {
        super(args);
    }

    /**
     * Element 1 must be the nested FeedItem type or a subtype. A null item passes the cast and
     * reaches bindFeedItem unchanged. Returns null after the call.
     */
    @Override
    public Object invoke(Object[] args) throws Throwable {
        RalnotixPraiseShareHelper arg0 = (RalnotixPraiseShareHelper) this.args[0];
        RalnotixFeedItem.FeedItem arg1 = (RalnotixFeedItem.FeedItem) this.args[1];
        JoinPoint arg2 = (JoinPoint) this.args[2];
        RalnotixPraiseShareHelper.bindFeedItem(arg0, arg1, arg2);
        return null;
    }
}
