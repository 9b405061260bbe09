package aspect.ralnotix;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Returns buildSceneString_aroundBody37's result for the feed item in slot 0 instead of null. run is declared
 * to throw Throwable.
 */
public class ReporterFeedItemResultAspectK extends JoinPointInvoker {

    public ReporterFeedItemResultAspectK(Object[] paramRecord) {
        super(paramRecord);
    }

    @Override
    public Object run(Object[] argsArr) throws Throwable {
        Object[] state = this.args;
        return RalnotixReporter.buildSceneString_aroundBody37((RalnotixFeedItem.FeedItem) state[0],
                (JoinPoint) state[1]
        );
    }
}
