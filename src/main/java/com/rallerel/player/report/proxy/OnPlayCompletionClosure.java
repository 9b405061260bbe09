package com.rallerel.player.report.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code VodReportProxy.onPlayCompletion}: runs its body,
 * {@code onPlayCompletionBody}, with the state the woven method packs, in order: the
 * VodReportProxy, the join point.
 */
public class OnPlayCompletionClosure extends AroundClosure {
    public OnPlayCompletionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VodReportProxy.onPlayCompletionBody((VodReportProxy) st[0], (JoinPoint) st[1]);
        return null;
    }
}
