/*
 * Calls MainFragment.proceedForResult with the fragment in state[0] and the JoinPoint in state[1],
 * then passes its result through BoxingUtils.box to return it as Object.
 */
package com.rallerel.oversea.main;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;
import aop.BoxingUtils;

public class CallMainFragmentProceedForResult extends AdviceBase {
    public CallMainFragmentProceedForResult(Object[] paramArgs) {
        super(paramArgs);
    }
    @Override
    public Object invoke(Object[] args) {
        return BoxingUtils.box(MainFragment.proceedForResult(
            (MainFragment)state[0],
            (JoinPoint)state[1]
        ));

    }
}
