package aspect.ralnotix;

import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import java.util.HashMap;

/**
 * Returns mapToString_aroundBody41's result. Slot 0 must be a HashMap, because the cast rejects other Map
 * types.
 */
public class ReporterHashMapResultAspect extends JoinPointInvoker {

    public ReporterHashMapResultAspect(Object[] paramRecord) {
        super(paramRecord);
    }

    @Override
    public Object run(Object[] argsArr) {
        Object[] state = this.args;
        return RalnotixReporter.mapToString_aroundBody41((HashMap) state[0],
                (JoinPoint) state[1]
        );
    }
}
