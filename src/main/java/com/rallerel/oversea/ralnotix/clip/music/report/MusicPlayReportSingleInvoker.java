package com.rallerel.oversea.ralnotix.clip.music.report;

import org.aspectj.lang.JoinPoint;

// 切面闭包：转调织入后的原方法体
public class MusicPlayReportSingleInvoker extends b80.a_2 {
    public MusicPlayReportSingleInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] objects) throws Throwable {
        // Slot 0 must be the proxy and slot 1 the JoinPoint. The objects argument is ignored.
        MusicPlayReportProxy.onReleaseAdvice((MusicPlayReportProxy) this.a[0], (JoinPoint) this.a[1]);
        return null;
    }
}
