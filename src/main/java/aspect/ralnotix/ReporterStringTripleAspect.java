package aspect.ralnotix;

import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Forwards three strings and the join point to the static reportPopClick_aroundBody27, then returns null.
 */
public class ReporterStringTripleAspect extends JoinPointInvoker {

    public ReporterStringTripleAspect(Object[] paramRecord) {
        super(paramRecord);
    }

    @Override
    public Object run(Object[] argsArr) {
        Object[] state = this.args;
        RalnotixReporter.reportPopClick_aroundBody27((String) state[0],
                (String) state[1],
                (String) state[2],
                (JoinPoint) state[3]
        );
        return null;
    }
}
