/*
 * Advice invoker whose proceed passes inherited state slots 0 and 1, cast to BackDoorActivity$2$1
 * and JoinPoint, to BackDoorActivity$2$1.divideByZero and returns null.
 */
package com.rallerel.oversea.starter.ui;

import org.aspectj.lang.JoinPoint;

import advice.AdviceBase;

public class BackDoorActivityInvoker extends AdviceBase {

    public BackDoorActivityInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] args) {
        BackDoorActivity$2$1.divideByZero(((BackDoorActivity$2$1) state[0]), (JoinPoint) state[1]);
        return null;
    }
}
