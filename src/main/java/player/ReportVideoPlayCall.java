/*
 * Forwards the stored reporter and JoinPoint to BigDataReporter.reportVideoPlay when invoked, and
 * returns null since nothing comes back.
 */
package player;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ReportVideoPlayCall extends JoinPointInvoker {
    public ReportVideoPlayCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        BigDataReporter.reportVideoPlay((BigDataReporter) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
