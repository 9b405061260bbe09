package com.cyvenor.ui.liveroom.detail.dialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ReportOptionDialog.dismiss}: runs its body, {@code dismissBody}, with
 * the state the woven method packs, in order: the ReportOptionDialog, the join point.
 */
public class ReportOptionDismissClosure extends AroundClosure {
    public ReportOptionDismissClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ReportOptionDialog.dismissBody((ReportOptionDialog) st[0], (JoinPoint) st[1]);
        return null;
    }
}
