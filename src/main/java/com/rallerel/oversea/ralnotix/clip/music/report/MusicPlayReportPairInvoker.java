package com.rallerel.oversea.ralnotix.clip.music.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// 切面闭包：转调织入后的原方法体
public class MusicPlayReportPairInvoker extends AroundClosure {
    public MusicPlayReportPairInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        // Slot 0 must be the proxy, slots 1 and 2 go through Conversions.intValue, and slot 3 is the
        // JoinPoint.
        Object[] p = this.state;
        MusicPlayReportProxy.onPlayTickAdvice((MusicPlayReportProxy) p[0], Conversions.intValue(p[1]), Conversions.intValue(p[2]), (JoinPoint) p[3]);
        return null;
    }
}
