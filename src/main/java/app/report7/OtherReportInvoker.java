/*
 * Calls OtherReporter.reportErrorAroundBody with args unpacked by position: the reporter, a
 * boolean converted by ArgConverter, the ImgoErrorStatisticsData and the join point. data is not
 * read, and null is returned.
 */
package app.report7;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import com.rallerel.oversea.play.report.reporter.OtherReporter;
import com.rallerel.oversea.report.vod.ImgoErrorStatisticsData;
import org.aspectj.lang.JoinPoint;

public class OtherReportInvoker extends JoinPointInvoker {

    public OtherReportInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] data) {
        OtherReporter.reportErrorAroundBody(
                (OtherReporter) args[0],
                ArgConverter.booleanValue(args[1]),
                (ImgoErrorStatisticsData) args[2],
                (JoinPoint)args[3]
        );
        return null;
    }

}
