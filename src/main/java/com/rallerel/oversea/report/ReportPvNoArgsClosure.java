package com.rallerel.oversea.report;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ReportManager.reportPv}: runs its body, {@code adviseReportPvNoArgs},
 * with the state the woven method packs, in order: the ReportManager, the join point.
 */
public class ReportPvNoArgsClosure extends JoinPointInvoker {
    public ReportPvNoArgsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ReportManager.adviseReportPvNoArgs((ReportManager) st[0], (JoinPoint) st[1]);
        return null;
    }
}
