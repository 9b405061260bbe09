/*
 * Invoker whose run ignores its parameters and passes the holder and join point from args slots 0
 * and 1 to checkIsAddBody, returning the result as an Object.
 */
package com.rallerel.oversea.ralnotix.appwidget;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class CheckIsAddInvoker extends JoinPointInvoker {
    public CheckIsAddInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] params) {
        return ArgConverter.toObject(RalnotixIconWidgetHolder.checkIsAddBody((RalnotixIconWidgetHolder) args[0], (JoinPoint) args[1]));
    }
}
