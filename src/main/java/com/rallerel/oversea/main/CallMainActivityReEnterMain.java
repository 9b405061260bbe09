/*
 * Runs MainActivity.doReEnterMain with the activity in state[0], the value in state[1] unwrapped
 * by BoxingUtils.unbox, and the JoinPoint in state[2].
 */
package com.rallerel.oversea.main;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;
import aop.BoxingUtils;

public class CallMainActivityReEnterMain extends AdviceBase {
    public CallMainActivityReEnterMain(Object[] paramArgs) {
        super(paramArgs);
    }
    @Override
    public Object invoke(Object[] args) {
        MainActivity.doReEnterMain(
            (MainActivity)state[0],
            BoxingUtils.unbox(state[1]),
            (JoinPoint)state[2]
        );

        return null;
    }
}
