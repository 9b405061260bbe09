/*
 * Wraps RalnotixCreditDrawHelper.initPaints as a JoinPointInvoker, reading the helper and join
 * point from state slots 0 and 1; args is ignored and run returns null.
 */
package com.rallerel.oversea.ralnotix.credit.anim;

import org.aspectj.lang.JoinPoint;
import aopruntime.JoinPointInvoker;

public class DrawHelperReleaseCall extends JoinPointInvoker {
    public DrawHelperReleaseCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixCreditDrawHelper.initPaints((RalnotixCreditDrawHelper) state[0], (JoinPoint) state[1]);
        return null;
    }
}
