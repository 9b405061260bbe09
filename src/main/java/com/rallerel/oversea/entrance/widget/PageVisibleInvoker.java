/*
 * Runs SearchMainEditWidget.handlePageVisible with the widget, the unboxed visibility flag and the
 * join point that onPageVisibleChanged packed, in that order, and returns null.
 */
package com.rallerel.oversea.entrance.widget;

import org.aspectj.lang.JoinPoint;

import aop.ArgConverter;
import aop.JoinPointInvoker;

public class PageVisibleInvoker extends JoinPointInvoker {
    public PageVisibleInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) throws Throwable {
        SearchMainEditWidget.handlePageVisible((SearchMainEditWidget) this.state[0], ArgConverter.unboxBoolean(this.state[1]), (JoinPoint) this.state[2]);
        return null;
    }
}
