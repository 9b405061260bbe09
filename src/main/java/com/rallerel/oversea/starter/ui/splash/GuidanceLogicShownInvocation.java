/*
 * Calls GuidanceLogic.guidanceShown with the GuidanceLogic taken from state[0] and the JoinPoint
 * from state[1]; run ignores its own argument array and returns null.
 */
package com.rallerel.oversea.starter.ui.splash;

import org.aspectj.lang.JoinPoint;

import aspectruntime.JoinPointInvoker;

public class GuidanceLogicShownInvocation extends JoinPointInvoker {

    public GuidanceLogicShownInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        GuidanceLogic.guidanceShown((GuidanceLogic) state[0], (JoinPoint) state[1]);
        return null;
    }
}
