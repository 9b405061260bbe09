/*
 * Invoker whose run ignores its parameters and calls checkAddWeightBody with the holder and join
 * point held in args slots 0 and 1, returning the boolean result as an Object.
 */
package com.rallerel.oversea.ralnotix.appwidget;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class CheckAddWeightInvoker extends JoinPointInvoker {
    public CheckAddWeightInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] params) throws Throwable {
        return ArgConverter.toObject(RalnotixIconWidgetHolder.checkAddWeightBody((RalnotixIconWidgetHolder) args[0], (JoinPoint) args[1]));
    }
}
