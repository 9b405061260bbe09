/*
 * Calls BigDataReporter.reportPlaySpeedAroundBody with the reporter, PlaySpeedData and join point
 * taken from args positions 0 to 2. It ignores data and returns null; a wrong type at any position
 * throws ClassCastException.
 */
package app.report7;

import aop.JoinPointInvoker;
import com.rallerel.mpdt.data.PlaySpeedData;
import com.rallerel.oversea.play.report.reporter.BigDataReporter;
import org.aspectj.lang.JoinPoint;

public class BigDataSpeedReportInvoker extends JoinPointInvoker {

    public BigDataSpeedReportInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] data) {
        BigDataReporter.reportPlaySpeedAroundBody(
                (BigDataReporter) args[0],
                (PlaySpeedData) args[1],
                (JoinPoint)args[2]
        );
        return null;
    }

}
