/*
 * Runs the static shareVideo from a stored array holding the helper, the feed item's share info
 * and the join point.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import org.aspectj.lang.JoinPoint;

// Runs the advised body of RalnotixPraiseShareHelper.shareVideo with the stored arguments.
public class AddLogoRunnable extends JoinPointInvoker {
    /**
     * Three elements are expected: the helper, the share info object nested in the feed item type,
     * and the join point.
     */
    public AddLogoRunnable(Object[] args) {
        super(args);
    }

    /**
     * Each element is cast by position, so a share info placed at index 0 throws
     * ClassCastException before shareVideo runs. Null is returned after the call.
     */
    @Override
    public Object invoke(Object[] args) throws Throwable {
        RalnotixPraiseShareHelper arg0 = (RalnotixPraiseShareHelper) this.args[0];
        RalnotixFeedItem.FeedItem.ShareInfo arg1 = (RalnotixFeedItem.FeedItem.ShareInfo) this.args[1];
        JoinPoint arg2 = (JoinPoint) this.args[2];
        RalnotixPraiseShareHelper.shareVideo(arg0, arg1, arg2);
        return null;
    }
}
