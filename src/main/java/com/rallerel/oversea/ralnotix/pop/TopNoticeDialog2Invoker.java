/*
 * Invoker whose run hands state[0] as the DismissAnimationListener and state[1] as the JoinPoint
 * to animationEndBody; run may throw any Throwable.
 */
package com.rallerel.oversea.ralnotix.pop;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class TopNoticeDialog2Invoker extends JoinPointInvoker {
    public TopNoticeDialog2Invoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        DismissAnimationListener.animationEndBody((DismissAnimationListener) state[0], (JoinPoint) state[1]);
        return null;
    }
}
