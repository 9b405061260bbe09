/*
 * When run, calls MgMusicReport.sendMusicEvent with the four strings in state slots 0 to 3 and the
 * JoinPoint in slot 4, then returns null.
 */
package com.rallerel.oversea.ralnotix.clip.music.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// 切面闭包：转调织入后的原方法体
public class MgMusicReportMusicEventInvoker extends AroundClosure {
    public MgMusicReportMusicEventInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] p = this.state;
        MgMusicReport.sendMusicEvent((String) p[0], (String) p[1], (String) p[2], (String) p[3], (JoinPoint) p[4]);
        return null;
    }
}
