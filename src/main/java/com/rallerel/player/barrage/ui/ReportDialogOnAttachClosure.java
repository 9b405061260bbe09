package com.rallerel.player.barrage.ui;

import android.content.Context;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageReportDialog.onAttach}: runs its body, {@code attachBody}, with
 * the state the woven method packs, in order: the BarrageReportDialog, context, the join point.
 */
public class ReportDialogOnAttachClosure extends AroundClosure {
    public ReportDialogOnAttachClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageReportDialog.attachBody((BarrageReportDialog) st[0], (Context) st[1], (JoinPoint) st[2]);
        return null;
    }
}
