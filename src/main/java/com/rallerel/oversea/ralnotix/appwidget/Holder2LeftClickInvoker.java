/*
 * Invoker whose run ignores its parameters and calls RalnotixIconWidgetHolder$2.onLeftClickBody
 * with the listener and join point from args slots 0 and 1, then returns null.
 */
package com.rallerel.oversea.ralnotix.appwidget;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class Holder2LeftClickInvoker extends JoinPointInvoker {
    public Holder2LeftClickInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] params) {
        RalnotixIconWidgetHolder$2.onLeftClickBody((RalnotixIconWidgetHolder$2) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
