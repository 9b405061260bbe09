/*
 * Calls BigDataReporter.reportVodAPlayAroundBody with the reporter, VodAPlayData and join point
 * taken from args positions 0 to 2. It ignores data and returns null; a wrong type at any position
 * throws ClassCastException.
 */
package app.report7;

import aop.JoinPointInvoker;
import com.rallerel.mpdt.data.VodAPlayData;
import com.rallerel.oversea.play.report.reporter.BigDataReporter;
import org.aspectj.lang.JoinPoint;

public class BigDataVodReportInvoker extends JoinPointInvoker {

    public BigDataVodReportInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] data) throws Throwable {
        BigDataReporter.reportVodAPlayAroundBody(
                (BigDataReporter) args[0],
                (VodAPlayData) args[1],
                (JoinPoint)args[2]
        );
        return null;
    }

}
