/*
 * Calls MgMusicReport.sendHbEvent with values unboxed from the state array that the constructor
 * captured, and never reads the array passed to run.
 */
package com.rallerel.oversea.ralnotix.clip.music.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// 切面闭包：转调织入后的原方法体
public class MgMusicReportPairInvoker extends AroundClosure {
    public MgMusicReportPairInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        // Slots 0 and 1 go through Conversions.intValue, and slot 2 must be the JoinPoint.
        Object[] p = this.state;
        MgMusicReport.sendHbEvent(Conversions.intValue(p[0]), Conversions.intValue(p[1]), (JoinPoint) p[2]);
        return null;
    }


}
