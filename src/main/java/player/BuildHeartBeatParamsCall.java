/*
 * Replays BigDataReporter.buildHeartBeatParams from the array stored at construction (reporter, a
 * boxed int unwrapped by ArgConverter, then the JoinPoint) and returns its result.
 */
package player;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BuildHeartBeatParamsCall extends JoinPointInvoker {
    public BuildHeartBeatParamsCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object result = BigDataReporter.buildHeartBeatParams((BigDataReporter) this.args[0], ArgConverter.unwrapInt(this.args[1]), (JoinPoint) this.args[2]);
        return result;
    }
}
