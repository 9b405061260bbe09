/*
 * Replays BigDataReporter.sendCloudLiveAPlay from the stored reporter, a String, a boxed int
 * unwrapped by ArgConverter, and the JoinPoint, in that order; returns null.
 */
package player;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class SendCloudLiveAPlayCall extends JoinPointInvoker {
    public SendCloudLiveAPlayCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        BigDataReporter.sendCloudLiveAPlay((BigDataReporter) this.args[0], (String) this.args[1], ArgConverter.unwrapInt(this.args[2]), (JoinPoint) this.args[3]);
        return null;
    }
}
