/*
 * Calls OtherReporterNew.reportErrorStatistics with seven values taken from args by position: the
 * reporter, a string, an int converted by ArgConverter, three more strings and the join point.
 * data is ignored and null is returned.
 */
package app.report7;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import com.rallerel.oversea.play.report.reporter.OtherReporterNew;
import org.aspectj.lang.JoinPoint;

public class OtherReportNewInvoker extends JoinPointInvoker {

    public OtherReportNewInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] data) {
        OtherReporterNew.reportErrorStatistics(
                (OtherReporterNew) args[0],
                (String) args[1],
                ArgConverter.intValue(args[2]),
                (String) args[3],
                (String) args[4],
                (String) args[5],
                (JoinPoint)args[6]
        );
        return null;
    }

}
