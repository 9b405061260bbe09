/*
 * AspectJ around-closure that forwards the captured DataReporter, String, Map and join point at
 * state indices 0 to 3 to DataReporter.reportInternalImpl and always returns null. The constructor
 * array must hold them in that order.
 */
package report.stat;

import com.rallerel.oversea.report.mgdc.datareporter.DataReporter;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class ReportMapInvoker extends AroundClosure {

    public ReportMapInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the captured array from this.state, not the args parameter.
        DataReporter.reportInternalImpl(
                (DataReporter) state[0]
                ,(String)state[1]
                ,(Map)state[2]
                ,(JoinPoint)state[3]
        );
        return null;
    }
}
