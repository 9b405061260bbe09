/*
 * Calls FlowReporterHelper.configureGlobal with element 0 of the inherited state array cast to an
 * AspectJ JoinPoint; the args given to invoke are ignored and null is returned.
 */
package app.player2;

import com.mirevio.caltebex.player.utils.FlowReporterHelper;

import aspect.JoinPointInvoker;

/** 将保存的参数转交给 FlowReporterHelper。 */
public class FlowReportInvoker
        extends JoinPointInvoker {

    public FlowReportInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        FlowReporterHelper.configureGlobal((org.aspectj.lang.JoinPoint) state[0]);
        return null;
    }
}
