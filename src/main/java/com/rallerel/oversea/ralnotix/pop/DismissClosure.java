package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixWidgetDialog.dismiss}: runs its body, {@code dismissAOP_1},
 * with the state the woven method packs, in order: the RalnotixWidgetDialog, the join point.
 */
public class DismissClosure extends JoinPointInvoker {
    public DismissClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.args;
        RalnotixWidgetDialog.dismissAOP_1((RalnotixWidgetDialog) st[0], (JoinPoint) st[1]);
        return null;
    }
}
