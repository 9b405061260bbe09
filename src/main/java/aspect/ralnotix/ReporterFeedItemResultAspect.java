/*
 * Returns the value of RalnotixReporter.createCvLob rather than null. The feed item in slot 0 and
 * the JoinPoint in slot 1 are read from the inherited args record, not from argsArr, and run is
 * declared to throw Throwable.
 */
package aspect.ralnotix;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ReporterFeedItemResultAspect extends JoinPointInvoker {

    public ReporterFeedItemResultAspect(Object[] paramRecord) {
        super(paramRecord);
    }

    @Override
    public Object run(Object[] argsArr) throws Throwable {
        Object[] state = this.args;
        return RalnotixReporter.createCvLob((RalnotixFeedItem.FeedItem) state[0],
                (JoinPoint) state[1]
        );
    }
}
