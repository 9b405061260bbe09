/*
 * Replays a captured call to SuperVideoTask.setErrorTip, unpacking the task, an int, two strings
 * and the AspectJ JoinPoint by position.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;

public class SuperVideoTaskSetErrorTipInvoker extends aop.JoinPointInvoker {
    public SuperVideoTaskSetErrorTipInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        SuperVideoTask.setErrorTip((SuperVideoTask) args[0], aop.ArgConverter.intValue(args[1]), (String) args[2], (String) args[3], (JoinPoint) args[4]);
        return null;
    }
}
