/*
 * Runs MainFragment.proceedWithText with the fragment in state[0], the String in state[1] and the
 * JoinPoint in state[2], letting any Throwable from that call propagate.
 */
package com.rallerel.oversea.main;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;

public class CallMainFragmentProceedWithText extends AdviceBase {
    public CallMainFragmentProceedWithText(Object[] paramArgs) {
        super(paramArgs);
    }
    @Override
    public Object invoke(Object[] args) throws Throwable {
        MainFragment.proceedWithText(
            (MainFragment)state[0],
            (String)state[1],
            (JoinPoint)state[2]
        );

        return null;
    }
}
