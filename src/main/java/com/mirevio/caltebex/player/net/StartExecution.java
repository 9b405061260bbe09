/*
 * Closure that the try-catch aspect runs for NetStatusMonitor.start. Its state holds the monitor,
 * the context and the join point, which it passes on to doStart.
 */
package com.mirevio.caltebex.player.net;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartExecution extends AroundClosure {
    public StartExecution(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        NetStatusMonitor.doStart((NetStatusMonitor) args2[0], (Context) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
