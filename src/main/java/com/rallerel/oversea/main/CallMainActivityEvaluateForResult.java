/*
 * Calls MainActivity.evaluateForResult with the activity in state[0] and the JoinPoint in
 * state[1], then passes its result through BoxingUtils.box to return it as Object.
 */
package com.rallerel.oversea.main;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;
import aop.BoxingUtils;

public class CallMainActivityEvaluateForResult extends AdviceBase {
    public CallMainActivityEvaluateForResult(Object[] paramArgs) {
        super(paramArgs);
    }
    @Override
    public Object invoke(Object[] args) {
        return BoxingUtils.box(MainActivity.evaluateForResult(
            (MainActivity)state[0],
            (JoinPoint)state[1]
        ));

    }
}
