/*
 * Closure that LibTryCatchRuntimeAspect runs for NetStatusMonitor.monitor; state holds the
 * monitor, the boxed force flag and the join point, and run unboxes the flag before calling
 * monitorBody.
 */
package com.rallerel.oversea.lansaza.net;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MonitorInvoker extends AroundClosure {
    public MonitorInvoker(Object[] args) {
        super(args);
    }


    @Override
    public Object run(Object[] args) {
        NetStatusMonitor.monitorBody((NetStatusMonitor) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
