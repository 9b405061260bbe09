package com.rallerel.player.report.proxy;

import com.rallerel.player.bean.PlayerSourceInfo;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code VodReportProxy.netSniffer}: runs its body, {@code netSnifferBody}, with
 * the state the woven method packs, in order: the VodReportProxy, httpCode, isLast, throwable,
 * requestInfo, the join point.
 */
public class NetSnifferClosure extends AroundClosure {
    public NetSnifferClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VodReportProxy.netSnifferBody((VodReportProxy) st[0], Conversions.intValue(st[1]), Conversions.booleanValue(st[2]), (Throwable) st[3], (PlayerSourceInfo) st[4], (JoinPoint) st[5]);
        return null;
    }
}
