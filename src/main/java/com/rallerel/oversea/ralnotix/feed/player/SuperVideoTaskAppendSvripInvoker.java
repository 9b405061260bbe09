/*
 * Replays a captured call to SuperVideoTask.appendSvrip, unpacking the task, a string and the
 * AspectJ JoinPoint from three slots.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;

public class SuperVideoTaskAppendSvripInvoker extends aop.JoinPointInvoker {
    public SuperVideoTaskAppendSvripInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        SuperVideoTask.appendSvrip((SuperVideoTask) args[0], (String) args[1], (JoinPoint) args[2]);
        return null;
    }
}
