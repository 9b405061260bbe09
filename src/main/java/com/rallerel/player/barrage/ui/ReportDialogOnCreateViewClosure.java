package com.rallerel.player.barrage.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageReportDialog.onCreateView}: runs its body,
 * {@code createViewBody}, with the state the woven method packs, in order: the
 * BarrageReportDialog, inflater, container, savedInstanceState, the join point.
 */
public class ReportDialogOnCreateViewClosure extends AroundClosure {
    public ReportDialogOnCreateViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return BarrageReportDialog.createViewBody((BarrageReportDialog) st[0], (LayoutInflater) st[1], (ViewGroup) st[2], (Bundle) st[3], (JoinPoint) st[4]);
    }
}
