package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixWidgetGuideDialog.initViews}: runs its body,
 * {@code initViewsBody}, with the state the woven method packs, in order: the
 * RalnotixWidgetGuideDialog, the join point.
 */
public class WidgetGuideInitViewsInvoker extends JoinPointInvoker {
    public WidgetGuideInitViewsInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.args;
        RalnotixWidgetGuideDialog.initViewsBody((RalnotixWidgetGuideDialog) st[0], (JoinPoint) st[1]);
        return null;
    }
}
