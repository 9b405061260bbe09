package aspect.ralnotix;

import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import java.util.Map;

/**
 * Returns joinMapToString_aroundBody21's result. Slot 0 is cast to a raw Map, so its entry types go unchecked.
 */
public class ReporterMapResultAspect extends JoinPointInvoker {

    public ReporterMapResultAspect(Object[] paramRecord) {
        super(paramRecord);
    }

    @Override
    public Object run(Object[] argsArr) {
        Object[] state = this.args;
        return RalnotixReporter.joinMapToString_aroundBody21((Map) state[0],
                (JoinPoint) state[1]
        );
    }
}
