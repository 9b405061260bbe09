/*
 * Runs MainFragment.proceedWithValue with the fragment in state[0], the value in state[1]
 * unwrapped by BoxingUtils.unbox, and the JoinPoint in state[2]; returns null.
 */
package com.rallerel.oversea.main;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;
import aop.BoxingUtils;

public class CallMainFragmentProceedWithValue extends AdviceBase {
    public CallMainFragmentProceedWithValue(Object[] paramArgs) {
        super(paramArgs);
    }
    @Override
    public Object invoke(Object[] args) {
        MainFragment.proceedWithValue(
            (MainFragment)state[0],
            BoxingUtils.unbox(state[1]),
            (JoinPoint)state[2]
        );

        return null;
    }
}
