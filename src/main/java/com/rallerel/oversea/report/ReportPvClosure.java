package com.rallerel.oversea.report;

import aop.JoinPointInvoker;
import com.rallerel.oversea.report.data.pv.lob.BasePvLob;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ReportManager.reportPv}: runs its body, {@code adviseReportPv}, with
 * the state the woven method packs, in order: the ReportManager, cntp, newLob, the join point.
 */
public class ReportPvClosure extends JoinPointInvoker {
    public ReportPvClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ReportManager.adviseReportPv((ReportManager) st[0], (String) st[1], (BasePvLob) st[2], (JoinPoint) st[3]);
        return null;
    }
}
