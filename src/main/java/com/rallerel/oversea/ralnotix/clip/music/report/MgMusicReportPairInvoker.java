package com.rallerel.oversea.ralnotix.clip.music.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// 切面闭包：转调织入后的原方法体
public class MgMusicReportPairInvoker extends AroundClosure {
    public MgMusicReportPairInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        // Slots 0 and 1 go through b80.e_2.l, and slot 2 must be the JoinPoint.
        Object[] p = this.state;
        MgMusicReport.sendHbEvent(b80.e_2.l(p[0]), b80.e_2.l(p[1]), (JoinPoint) p[2]);
        return null;
    }


}
