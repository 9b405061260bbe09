package com.rallerel.oversea.ralnotix.clip.music.report;

import org.aspectj.lang.JoinPoint;

// 切面闭包：转调织入后的原方法体
public class MusicPlayReportLongInvoker extends b80.a_2 {
    public MusicPlayReportLongInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] objects) throws Throwable {
        // Slot 1 goes through b80.e_2.b and slot 2 must be the JoinPoint.
        MusicPlayReportProxy.stopPlayIfNotFirst((MusicPlayReportProxy) this.a[0], b80.e_2.b(this.a[1]), (JoinPoint) this.a[2]);
        return null;
    }
}
