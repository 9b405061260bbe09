/*
 * Hands an intercepted call to RalnotixReporter.buildFeedBaseString and returns its result; run
 * ignores args, reading the feed item from state[0] and the JoinPoint from state[1].
 */
package aspect.ralnotix;

import aop.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;
import org.aspectj.lang.JoinPoint;

public class FeedItemBaseStringAspect extends JoinPointInvoker {

    public FeedItemBaseStringAspect(Object[] invokerArgs) {
        super(invokerArgs);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        return RalnotixReporter.buildFeedBaseString((RalnotixFeedItem.FeedItem) state[0], (JoinPoint) state[1]);
    }

}
