/*
 * Replays BigDataReporter.sendPlayerPv from five stored slots: the reporter, three Strings and the
 * JoinPoint, cast in that order; invoke may throw and returns null.
 */
package player;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class SendPlayerPvCall extends JoinPointInvoker {
    public SendPlayerPvCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        BigDataReporter.sendPlayerPv((BigDataReporter) this.args[0], (String) this.args[1], (String) this.args[2], (String) this.args[3], (JoinPoint) this.args[4]);
        return null;
    }
}
