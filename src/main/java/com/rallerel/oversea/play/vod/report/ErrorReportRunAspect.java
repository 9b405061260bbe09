package com.rallerel.oversea.play.vod.report;

import org.aspectj.lang.JoinPoint;
import weaving.JoinPointInvoker;

/**
 * Around closure of {@code VodReportManager$1.run}: runs its body, {@code run_aroundBody0}, with
 * the state the woven method packs, in order: the VodReportManager$1, the join point.
 */
public class ErrorReportRunAspect extends JoinPointInvoker {
    public ErrorReportRunAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        VodReportManager$1.run_aroundBody0((VodReportManager$1) st[0], (JoinPoint) st[1]);
        return null;
    }
}
