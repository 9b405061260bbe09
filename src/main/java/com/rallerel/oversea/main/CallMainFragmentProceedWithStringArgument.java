/*
 * Runs MainFragment.proceedWithStringArgument with the fragment in state[0], the String in
 * state[1] and the JoinPoint in state[2], letting any Throwable from that call propagate.
 */
package com.rallerel.oversea.main;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;

public class CallMainFragmentProceedWithStringArgument extends AdviceBase {
    public CallMainFragmentProceedWithStringArgument(Object[] paramArgs) {
        super(paramArgs);
    }
    @Override
    public Object invoke(Object[] args) throws Throwable {
        MainFragment.proceedWithStringArgument(
            (MainFragment)state[0],
            (String)state[1],
            (JoinPoint)state[2]
        );

        return null;
    }
}
