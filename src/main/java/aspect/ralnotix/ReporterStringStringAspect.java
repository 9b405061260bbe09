package aspect.ralnotix;

import aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;

import org.aspectj.lang.JoinPoint;

/**
 * Unlike the void forwarders, run returns buildSobString_aroundBody35's result. The slots are two strings, then
 * the join point.
 */
public class ReporterStringStringAspect extends JoinPointInvoker {

    public ReporterStringStringAspect(Object[] paramRecord) {
        super(paramRecord);
    }

    @Override
    public Object run(Object[] argsArr) throws Throwable {
        Object[] state = this.args;
        return RalnotixReporter.buildSobString_aroundBody35(
                (String) state[0],
                (String) state[1],
                (JoinPoint) state[2]
        );
    }
}
