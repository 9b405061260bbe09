package com.rallerel.oversea.ralnotix.clip.music.report;

import org.aspectj.lang.JoinPoint;

// 切面闭包：转调织入后的原方法体
public class MusicPlayReportSingleProxyInvoker extends b80.a_2 {

    public MusicPlayReportSingleProxyInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] objects) {
        // Expects the proxy at index 0 and the JoinPoint at index 1. Returns null.
        MusicPlayReportProxy.stopPlayAdvice((MusicPlayReportProxy) this.a[0], (JoinPoint) this.a[1]);
        return null;
    }
}
