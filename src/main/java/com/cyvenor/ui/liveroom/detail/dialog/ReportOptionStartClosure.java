package com.cyvenor.ui.liveroom.detail.dialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ReportOptionDialog.onStart}: runs its body, {@code onStartBody}, with
 * the state the woven method packs, in order: the ReportOptionDialog, the join point.
 */
public class ReportOptionStartClosure extends AroundClosure {
    public ReportOptionStartClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ReportOptionDialog.onStartBody((ReportOptionDialog) st[0], (JoinPoint) st[1]);
        return null;
    }
}
