package com.rallerel.player.report.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code VodReportProxy.onPlayError}: runs its body, {@code onPlayErrorBody},
 * with the state the woven method packs, in order: the VodReportProxy, what, extra, playerType,
 * the join point.
 */
public class OnPlayErrorClosure extends AroundClosure {
    public OnPlayErrorClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VodReportProxy.onPlayErrorBody((VodReportProxy) st[0], Conversions.intValue(st[1]), Conversions.intValue(st[2]), (String) st[3], (JoinPoint) st[4]);
        return null;
    }
}
