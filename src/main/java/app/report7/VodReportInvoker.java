/*
 * Passes a long converted from args position 0 and the join point at position 1 to
 * VodReportUtil.recordResume, returning null; data is not read.
 */
package app.report7;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import com.rallerel.oversea.play.report.reporter.VodReportUtil;
import org.aspectj.lang.JoinPoint;

public class VodReportInvoker extends JoinPointInvoker {

    public VodReportInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] data) {
        VodReportUtil.recordResume(
                ArgConverter.longValue(args[0]),
                (JoinPoint)args[1]
        );
        return null;
    }

}
