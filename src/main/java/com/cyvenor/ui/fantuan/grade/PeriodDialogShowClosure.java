package com.cyvenor.ui.fantuan.grade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PeriodDialog.init}: runs its body, {@code bindViews}, with the state
 * the woven method packs, in order: the PeriodDialog, the join point.
 */
public class PeriodDialogShowClosure extends AroundClosure {
    public PeriodDialogShowClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PeriodDialog.bindViews((PeriodDialog) st[0], (JoinPoint) st[1]);
        return null;
    }
}
