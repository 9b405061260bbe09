package aspect.ralnotix;

import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Only slot 0 is used: a join point passed to the static resetSessionId_aroundBody45.
 */
public class ReporterJoinPointAspect extends JoinPointInvoker {

    public ReporterJoinPointAspect(Object[] paramRecord) {
        super(paramRecord);
    }

    @Override
    public Object run(Object[] argsArr) {
        RalnotixReporter.resetSessionId_aroundBody45((JoinPoint) args[0]);
        return null;
    }
}
