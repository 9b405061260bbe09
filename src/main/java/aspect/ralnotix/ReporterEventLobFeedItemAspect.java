package aspect.ralnotix;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.report.BaseEventLob;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Calls the static addFeedClickParams_aroundBody5 with an event lob and a feed item. run is declared to throw
 * Throwable and returns null.
 */
public class ReporterEventLobFeedItemAspect extends JoinPointInvoker {

    public ReporterEventLobFeedItemAspect(Object[] paramRecord) {
        super(paramRecord);
    }

    @Override
    public Object run(Object[] argsArr) throws Throwable {
        Object[] state = this.args;
        RalnotixReporter.addFeedClickParams_aroundBody5((BaseEventLob) state[0],
                (RalnotixFeedItem.FeedItem) state[1],
                (JoinPoint) state[2]
        );
        return null;
    }
}
