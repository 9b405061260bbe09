/*
 * Invoker whose run hands state[0] and state[1] to RalnotixFirstPopDialog$3.adviceBody; run
 * declares Throwable, so anything adviceBody throws reaches run's caller.
 */
package com.rallerel.oversea.ralnotix.pop;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class FirstPopDialog3Invoker extends JoinPointInvoker {
    public FirstPopDialog3Invoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixFirstPopDialog$3.adviceBody((RalnotixFirstPopDialog$3) state[0], (JoinPoint) state[1]);
        return null;
    }
}
