package bigdatareport;

import com.rallerel.oversea.report.bigdata.BigDataReporter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The try-catch closure of BigDataReporter.report: runs doReport with the captured reporter and
 * join point.
 */
public class ReportClosure extends AroundClosure {

    public ReportClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        BigDataReporter.doReport((BigDataReporter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
