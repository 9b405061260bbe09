/*
 * Closure that the try-catch aspect runs for NetStatusMonitor.monitor. It unpacks the monitor, the
 * boxed force flag (unboxed with Conversions) and the join point, then calls doMonitor.
 */
package com.mirevio.caltebex.player.net;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MonitorExecution extends AroundClosure {
    public MonitorExecution(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        NetStatusMonitor.doMonitor((NetStatusMonitor) args2[0], Conversions.booleanValue(args2[1]), (JoinPoint) args2[2]);
        return null;
    }
}
