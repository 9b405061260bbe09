/*
 * Its run passes the JoinPoint in state slot 0 to MgMusicReport.reportMusicPlayEvent and returns
 * null, ignoring the argument given to run.
 */
package com.rallerel.oversea.ralnotix.clip.music.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// 切面闭包：转调织入后的原方法体
public class MgMusicReportSingleInvoker extends AroundClosure {

    public MgMusicReportSingleInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        MgMusicReport.reportMusicPlayEvent((JoinPoint) this.state[0]);
        return null;
    }
}
