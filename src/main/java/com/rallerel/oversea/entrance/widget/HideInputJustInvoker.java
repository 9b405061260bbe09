/*
 * Runs SearchMainEditWidget.hideKeyboard with the widget and join point that hideInputJust packed,
 * in that slot order, and returns null.
 */
package com.rallerel.oversea.entrance.widget;

import org.aspectj.lang.JoinPoint;

import aop.JoinPointInvoker;

public class HideInputJustInvoker extends JoinPointInvoker {
    public HideInputJustInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        SearchMainEditWidget.hideKeyboard((SearchMainEditWidget) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
