package aspect.ralnotix;

import android.content.Context;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Forwards an Android Context and a feed item to reportSeriesPlay_aroundBody3. run is declared to throw
 * Throwable and returns null when it completes.
 */
public class ReporterContextFeedItemAspect extends JoinPointInvoker {

    public ReporterContextFeedItemAspect(Object[] paramRecord) {
        super(paramRecord);
    }

    @Override
    public Object run(Object[] argsArr) throws Throwable {
        Object[] state = this.args;
        RalnotixReporter.reportSeriesPlay_aroundBody3((Context) state[0],
                (RalnotixFeedItem.FeedItem) state[1],
                (JoinPoint) state[2]
        );
        return null;
    }
}
