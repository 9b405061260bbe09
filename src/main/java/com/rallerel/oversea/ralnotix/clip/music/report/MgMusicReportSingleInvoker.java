package com.rallerel.oversea.ralnotix.clip.music.report;

import org.aspectj.lang.JoinPoint;

// 切面闭包：转调织入后的原方法体
public class MgMusicReportSingleInvoker extends b80.a_2 {

    public MgMusicReportSingleInvoker(Object[] args) {
        super(args);
    }

    /**
     * The objects argument is ignored; slot 0 must hold the JoinPoint. Returns null.
     */
    @Override
    public Object f(Object[] objects) {
        MgMusicReport.reportMusicPlayEvent((JoinPoint) this.a[0]);
        return null;
    }
}
