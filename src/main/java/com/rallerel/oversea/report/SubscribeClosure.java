package com.rallerel.oversea.report;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ReportManager.subscribe}: runs its body, {@code adviseSubscribe}, with
 * the state the woven method packs, in order: the ReportManager, cntp, cpId, cId, vId, the join
 * point.
 */
public class SubscribeClosure extends JoinPointInvoker {
    public SubscribeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ReportManager.adviseSubscribe((ReportManager) st[0], (String) st[1], (String) st[2], (String) st[3], (String) st[4], (JoinPoint) st[5]);
        return null;
    }
}
