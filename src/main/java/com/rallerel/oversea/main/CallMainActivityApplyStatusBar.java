/*
 * Forwards a captured call to MainActivity.applyStatusBar, passing the activity from state[0] and
 * the JoinPoint from state[1]; invoke ignores its args parameter and returns null.
 */
package com.rallerel.oversea.main;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;

public class CallMainActivityApplyStatusBar extends AdviceBase {
    public CallMainActivityApplyStatusBar(Object[] paramArgs) {
        super(paramArgs);
    }
    @Override
    public Object invoke(Object[] args) {
        MainActivity.applyStatusBar(
            (MainActivity)state[0],
            (JoinPoint)state[1]
        );

        return null;
    }
}
