package com.rallerel.oversea.report;

import aop.JoinPointInvoker;
import com.rallerel.oversea.report.data.pv.lob.BasePvLob;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ReportManager.reportPv}: runs its body, {@code adviseReportPvRepeat},
 * with the state the woven method packs, in order: the ReportManager, cntp, newLob, allowRepeat,
 * the join point.
 */
public class ReportPvRepeatClosure extends JoinPointInvoker {
    public ReportPvRepeatClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ReportManager.adviseReportPvRepeat((ReportManager) st[0], (String) st[1], (BasePvLob) st[2], Conversions.booleanValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
