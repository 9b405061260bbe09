package com.rallerel.player.barrage.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageReportDialog.configWindow}: runs its body,
 * {@code configWindowBody}, with the state the woven method packs, in order: the
 * BarrageReportDialog, the join point.
 */
public class ReportDialogConfigWindowClosure extends AroundClosure {
    public ReportDialogConfigWindowClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageReportDialog.configWindowBody((BarrageReportDialog) st[0], (JoinPoint) st[1]);
        return null;
    }
}
