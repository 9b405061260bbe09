/*
 * Invoker whose run ignores its parameters and calls RalnotixIconWidgetHolder$1.onLeftClickBody
 * with the callback and join point from args slots 0 and 1, then returns null.
 */
package com.rallerel.oversea.ralnotix.appwidget;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class Holder1LeftClickInvoker extends JoinPointInvoker {
    public Holder1LeftClickInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] params) throws Throwable {
        RalnotixIconWidgetHolder$1.onLeftClickBody((RalnotixIconWidgetHolder$1) args[0], (JoinPoint) args[1]);
        return null;
    }
}
