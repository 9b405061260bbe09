/*
 * Calls MainFragment$3.proceedWithValueAndText with the receiver in state[0], state[1] unwrapped
 * by BoxingUtils.unbox, the String in state[2] and the JoinPoint in state[3].
 */
package com.rallerel.oversea.main;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;
import aop.BoxingUtils;

public class CallMainFragmentCallback extends AdviceBase {
    public CallMainFragmentCallback(Object[] paramArgs) {
        super(paramArgs);
    }
    @Override
    public Object invoke(Object[] args) {
        MainFragment$3.proceedWithValueAndText(
            (MainFragment$3)state[0],
            BoxingUtils.unbox(state[1]),
            (String)state[2], 
            (JoinPoint)state[3]
        );

        return null;
    }
}
