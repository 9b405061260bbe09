package aspect.ralnotix;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.player.SuperPlayerView;
import com.rallerel.oversea.ralnotix.feed.report.AFReporter;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Passes a feed item and its SuperPlayerView to AFReporter.reportValmeVel. run reads the stored
 * args field, not argsArr.
 */
public class FeedItemPlayerViewAspect extends JoinPointInvoker {

    public FeedItemPlayerViewAspect(Object[] paramRecord) {
        super(paramRecord);
    }

    @Override
    public Object run(Object[] argsArr) {
        Object[] state = args;
        AFReporter.reportValmeVel((RalnotixFeedItem.FeedItem) state[0],
                (SuperPlayerView) state[1],
                (JoinPoint) state[2]
        );
        return null;
    }
}
