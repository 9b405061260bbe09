package aspect.ralnotix;

import com.rallerel.oversea.ralnotix.feed.report.BaseEventLob;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Calls addExtraParams_aroundBody1 with the event lob, two strings and the join point. A record in another
 * order fails with ClassCastException.
 */
public class ReporterEventLobAspect extends JoinPointInvoker {

    public ReporterEventLobAspect(Object[] paramRecord) {
        super(paramRecord);
    }

    @Override
    public Object run(Object[] argsArr) {
        Object[] state = this.args;
        RalnotixReporter.addExtraParams_aroundBody1((BaseEventLob) state[0],
                (String) state[1],
                (String) state[2],
                (JoinPoint) state[3]
        );
        return null;
    }
}
