/*
 * Runs SearchMainEditWidget.resetHotWords with the widget and join point that updateSearchHint
 * packed, in that slot order, and returns null.
 */
package com.rallerel.oversea.entrance.widget;

import org.aspectj.lang.JoinPoint;

import aop.JoinPointInvoker;

public class ResetHotWordsInvoker extends JoinPointInvoker {
    public ResetHotWordsInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        SearchMainEditWidget.resetHotWords((SearchMainEditWidget) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
