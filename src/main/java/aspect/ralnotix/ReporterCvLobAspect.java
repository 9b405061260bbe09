package aspect.ralnotix;

import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem.FeedItem;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Static forwarder to createCvLob_aroundBody27. It takes the feed item, then the join point, and
 * returns the lob built for it; no reporter instance is involved.
 */
public class ReporterCvLobAspect extends JoinPointInvoker {

    public ReporterCvLobAspect(Object[] paramRecord) {
        super(paramRecord);
    }

    @Override
    public Object run(Object[] argsArr) throws Throwable {
        Object[] state = this.args;
        return RalnotixReporter.createCvLob_aroundBody27((FeedItem) state[0], (JoinPoint) state[1]);
    }
}
