/*
 * Passes the join point at args position 0 to VodReportUtil.clearPendingCount and returns null;
 * data is not read.
 */
package app.report7;

import aop.JoinPointInvoker;
import com.rallerel.oversea.play.report.reporter.VodReportUtil;
import org.aspectj.lang.JoinPoint;

public class VodReportClearInvoker extends JoinPointInvoker {

    public VodReportClearInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] data) {
        VodReportUtil.clearPendingCount((JoinPoint)args[0]);
        return null;
    }

}
