package aspect.ralnotix;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem.FeedItem;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixReporter.getFeedPlayerString}: runs its body,
 * {@code buildFeedBaseString_aroundBody31}, with the state the woven method packs, in order:
 * feedItem, the join point.
 */
public class FeedItemReportKAspect extends JoinPointInvoker {
    public FeedItemReportKAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.args;
        return RalnotixReporter.buildFeedBaseString_aroundBody31((FeedItem) st[0], (JoinPoint) st[1]);
    }
}
