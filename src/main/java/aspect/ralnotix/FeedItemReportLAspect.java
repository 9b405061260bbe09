package aspect.ralnotix;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem.FeedItem;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixReporter.getFeedVoucherString}: runs its body,
 * {@code buildVoucherString_aroundBody33}, with the state the woven method packs, in order:
 * feedItem, the join point.
 */
public class FeedItemReportLAspect extends JoinPointInvoker {
    public FeedItemReportLAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.args;
        return RalnotixReporter.buildVoucherString_aroundBody33((FeedItem) st[0], (JoinPoint) st[1]);
    }
}
