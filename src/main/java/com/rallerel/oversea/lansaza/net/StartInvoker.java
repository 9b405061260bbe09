/*
 * Closure that LibTryCatchRuntimeAspect runs for NetStatusMonitor.start; state holds the monitor,
 * the Context and the join point, which it passes to startBody.
 */
package com.rallerel.oversea.lansaza.net;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartInvoker extends AroundClosure {
    public StartInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NetStatusMonitor.startBody((NetStatusMonitor) state[0], (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}
