/*
 * Forwards the stored reporter and JoinPoint to BigDataReporter.stopPvSource when invoked, and
 * returns null since nothing comes back.
 */
package player;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class StopPvSourceCall extends JoinPointInvoker {
    public StopPvSourceCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        BigDataReporter.stopPvSource((BigDataReporter) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
