package com.rallerel.player.report.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code VodReportProxy.finish}: runs its body, {@code finishBody}, with the
 * state the woven method packs, in order: the VodReportProxy, the join point.
 */
public class FinishClosure extends AroundClosure {
    public FinishClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VodReportProxy.finishBody((VodReportProxy) st[0], (JoinPoint) st[1]);
        return null;
    }
}
