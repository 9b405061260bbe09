package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class WidgetDialogDismissAfterAnimationCall extends JoinPointInvoker {

    public WidgetDialogDismissAfterAnimationCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 must be a RalnotixWidgetDialog$3, passed explicitly to the static
        // dismissAfterAnimation.
        RalnotixWidgetDialog$3.dismissAfterAnimation((RalnotixWidgetDialog$3) this.args[0],(JoinPoint) this.args[1]);
        return null;
    }
}
