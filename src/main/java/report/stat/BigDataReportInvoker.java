/*
 * AspectJ around-closure that ignores its args and forwards the seven captured state values to
 * DataReporter.postEventImpl, unboxing indices 3 and 4 to booleans through
 * Conversions.booleanValue. It always returns null, and the constructor array must match these
 * casts in order.
 */
package report.stat;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import com.rallerel.mpdt.statistics.bigdata.AbstractLogger;
import com.rallerel.oversea.report.mgdc.datareporter.DataReporter;

import org.aspectj.lang.JoinPoint;

public class BigDataReportInvoker extends AroundClosure {

    public BigDataReportInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DataReporter.postEventImpl(
                (DataReporter) state[0]
                ,(String)state[1]
                ,(String)state[2]
                ,Conversions.booleanValue(state[3])
                ,Conversions.booleanValue(state[4])
                ,(AbstractLogger)state[5]
                ,(JoinPoint)state[6]
        );
        return null;
    }
}
