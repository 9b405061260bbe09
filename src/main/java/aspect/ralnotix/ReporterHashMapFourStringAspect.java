package aspect.ralnotix;

import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import java.util.HashMap;

/**
 * Passes a HashMap and three strings to fillReportMap_aroundBody43. The map is cast raw, so its entry types go
 * unchecked here.
 */
public class ReporterHashMapFourStringAspect extends JoinPointInvoker {

    public ReporterHashMapFourStringAspect(Object[] paramRecord) {
        super(paramRecord);
    }

    @Override
    public Object run(Object[] argsArr) {
        Object[] state = this.args;
        RalnotixReporter.fillReportMap_aroundBody43((HashMap) state[0],
                (String) state[1],
                (String) state[2],
                (String) state[3],
                (JoinPoint) state[4]
        );
        return null;
    }
}
