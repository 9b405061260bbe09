/*
 * Passes the feed item in state[0] and the JoinPoint in state[1] to
 * RalnotixReporter.buildVoucherString and returns whatever it builds; the args parameter of run is
 * not used.
 */
package aspect.ralnotix;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;
import org.aspectj.lang.JoinPoint;

public class FeedItemVoucherStringAspect extends JoinPointInvoker {

    public FeedItemVoucherStringAspect(Object[] invokerArgs) {
        super(invokerArgs);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        return RalnotixReporter.buildVoucherString((RalnotixFeedItem.FeedItem) state[0], (JoinPoint) state[1]);
    }

}
