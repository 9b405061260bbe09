/*
 * Replays BigDataReporter.reportHeartBeat from the stored reporter, two boxed ints unwrapped by
 * ArgConverter, and the JoinPoint, in that order; returns null.
 */
package player;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ReportHeartBeatCall extends JoinPointInvoker {
    public ReportHeartBeatCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        BigDataReporter.reportHeartBeat((BigDataReporter) this.args[0], ArgConverter.unwrapInt(this.args[1]), ArgConverter.unwrapInt(this.args[2]), (JoinPoint) this.args[3]);
        return null;
    }
}
