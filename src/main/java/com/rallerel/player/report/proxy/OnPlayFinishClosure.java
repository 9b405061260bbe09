package com.rallerel.player.report.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code VodReportProxy.onPlayFinish}: runs its body, {@code onPlayFinishBody},
 * with the state the woven method packs, in order: the VodReportProxy, the join point.
 */
public class OnPlayFinishClosure extends AroundClosure {
    public OnPlayFinishClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VodReportProxy.onPlayFinishBody((VodReportProxy) st[0], (JoinPoint) st[1]);
        return null;
    }
}
