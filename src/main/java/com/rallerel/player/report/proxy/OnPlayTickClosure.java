package com.rallerel.player.report.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code VodReportProxy.onPlayTick}: runs its body, {@code onPlayTickBody}, with
 * the state the woven method packs, in order: the VodReportProxy, position, tickcount, the join
 * point.
 */
public class OnPlayTickClosure extends AroundClosure {
    public OnPlayTickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VodReportProxy.onPlayTickBody((VodReportProxy) st[0], Conversions.intValue(st[1]), Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
