/*
 * Calls BigDataReporter.reportAroundBody with the reporter at args position 0 and the join point
 * at position 1. It ignores data and returns null.
 */
package app.report7;

import aop.JoinPointInvoker;
import com.rallerel.oversea.play.report.reporter.BigDataReporter;
import org.aspectj.lang.JoinPoint;

public class BigDataReporterInvoker extends JoinPointInvoker {

    public BigDataReporterInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] data) {
        BigDataReporter.reportAroundBody(
                (BigDataReporter) args[0],
                (JoinPoint)args[1]
        );
        return null;
    }
}
