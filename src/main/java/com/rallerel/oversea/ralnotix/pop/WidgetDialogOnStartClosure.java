package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixWidgetDialog.onStart}: runs its body, {@code onStartAOP_4},
 * with the state the woven method packs, in order: the RalnotixWidgetDialog, the join point.
 */
public class WidgetDialogOnStartClosure extends JoinPointInvoker {
    public WidgetDialogOnStartClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.args;
        RalnotixWidgetDialog.onStartAOP_4((RalnotixWidgetDialog) st[0], (JoinPoint) st[1]);
        return null;
    }
}
