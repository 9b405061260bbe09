/*
 * Calls MainFragment.proceedWithValueForResult with the fragment in state[0], state[1] unwrapped
 * by BoxingUtils.unbox and the JoinPoint in state[2], then boxes the result to return it as
 * Object.
 */
package com.rallerel.oversea.main;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;
import aop.BoxingUtils;

public class CallMainFragmentProceedWithValueForResult extends AdviceBase {
    public CallMainFragmentProceedWithValueForResult(Object[] paramArgs) {
        super(paramArgs);
    }
    @Override
    public Object invoke(Object[] args) throws Throwable {
        return BoxingUtils.box(MainFragment.proceedWithValueForResult(
            (MainFragment)state[0],
            BoxingUtils.unbox(state[1]),
            (JoinPoint)state[2]
        ));

    }
}
