package com.rallerel.player.barrage.ui;

import android.os.Bundle;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageReportDialog.onCreate}: runs its body, {@code createBody}, with
 * the state the woven method packs, in order: the BarrageReportDialog, savedInstanceState, the
 * join point.
 */
public class ReportDialogOnCreateClosure extends AroundClosure {
    public ReportDialogOnCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageReportDialog.createBody((BarrageReportDialog) st[0], (Bundle) st[1], (JoinPoint) st[2]);
        return null;
    }
}
