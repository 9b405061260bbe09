package report.stat;

import com.rallerel.oversea.report.mgdc.datareporter.DataReporter;

import java.util.Map;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the captured map report body; slots are reporter, string, map, then join point.
 */
public class ReportMapInvoker extends a_2 {

    public ReportMapInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Reads the captured array from this.a, not the args parameter.
        Object[] state = this.a;
        DataReporter.reportInternalImpl(
                (DataReporter) state[0]
                ,(String)state[1]
                ,(Map)state[2]
                ,(JoinPoint)state[3]
        );
        return null;
    }
}
