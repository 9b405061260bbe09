package com.rallerel.player.barrage.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageReportDialog.newInstance}: runs its body,
 * {@code createInstance}, with the state the woven method packs, in order: content, the join
 * point.
 */
public class ReportDialogNewInstanceClosure extends AroundClosure {
    public ReportDialogNewInstanceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return BarrageReportDialog.createInstance((String) st[0], (JoinPoint) st[1]);
    }
}
