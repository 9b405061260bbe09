package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixWidgetDialog.initViews}: runs its body,
 * {@code initViewsAOP_1}, with the state the woven method packs, in order: the
 * RalnotixWidgetDialog, the join point.
 */
public class WidgetDialogInitViewsClosure extends JoinPointInvoker {
    public WidgetDialogInitViewsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.args;
        RalnotixWidgetDialog.initViewsAOP_1((RalnotixWidgetDialog) st[0], (JoinPoint) st[1]);
        return null;
    }
}
