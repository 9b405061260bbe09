package com.rallerel.oversea.play.report;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ReportErrorRunnable.run}: runs its body, {@code reportError}, with the
 * state the woven method packs, in order: the ReportErrorRunnable, the join point.
 */
public class RunAroundClosure extends JoinPointInvoker {
    public RunAroundClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ReportErrorRunnable.reportError((ReportErrorRunnable) st[0], (JoinPoint) st[1]);
        return null;
    }
}
