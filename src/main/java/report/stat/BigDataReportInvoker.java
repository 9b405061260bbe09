package report.stat;

import org.aspectj.runtime.internal.AroundClosure;
import b80.e_2;

import com.rallerel.mpdt.statistics.bigdata.AbstractLogger;
import com.rallerel.oversea.report.mgdc.datareporter.DataReporter;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the captured event post body from a seven-slot array ending with the join point.
 */
public class BigDataReportInvoker extends AroundClosure {

    public BigDataReportInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DataReporter.postEventImpl(
                (DataReporter) state[0]
                ,(String)state[1]
                ,(String)state[2]
                ,e_2.b(state[3])
                ,e_2.b(state[4])
                ,(AbstractLogger)state[5]
                ,(JoinPoint)state[6]
        );
        return null;
    }
}
