package com.rallerel.player.report.proxy;

import com.rallerel.player.report.proxy.VodReportProxy.NetSnifferTask;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code VodReportProxy.NetSnifferTask.run}: runs its body, {@code runBody},
 * with the state the woven method packs, in order: the NetSnifferTask, the join point.
 */
public class NetSnifferRunClosure extends AroundClosure {
    public NetSnifferRunClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VodReportProxy.NetSnifferTask.runBody((NetSnifferTask) st[0], (JoinPoint) st[1]);
        return null;
    }
}
