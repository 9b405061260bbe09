/*
 * Runs SearchMainEditWidget.prepareInput with the widget and join point that showInput packed, in
 * that slot order, and returns null.
 */
package com.rallerel.oversea.entrance.widget;

import org.aspectj.lang.JoinPoint;

import aop.JoinPointInvoker;

public class PrepareInputInvoker extends JoinPointInvoker {
    public PrepareInputInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        SearchMainEditWidget.prepareInput((SearchMainEditWidget) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
