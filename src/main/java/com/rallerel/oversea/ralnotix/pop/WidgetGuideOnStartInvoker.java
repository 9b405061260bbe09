package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixWidgetGuideDialog.onStart}: runs its body, {@code onStartBody},
 * with the state the woven method packs, in order: the RalnotixWidgetGuideDialog, the join point.
 */
public class WidgetGuideOnStartInvoker extends JoinPointInvoker {
    public WidgetGuideOnStartInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.args;
        RalnotixWidgetGuideDialog.onStartBody((RalnotixWidgetGuideDialog) st[0], (JoinPoint) st[1]);
        return null;
    }
}
