/*
 * Runs SearchMainEditWidget.showKeyboard with the widget and join point that showInputJust packed,
 * in that slot order, and returns null.
 */
package com.rallerel.oversea.entrance.widget;

import org.aspectj.lang.JoinPoint;

import aop.JoinPointInvoker;

public class ShowInputJustInvoker extends JoinPointInvoker {
    public ShowInputJustInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        SearchMainEditWidget.showKeyboard((SearchMainEditWidget) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
