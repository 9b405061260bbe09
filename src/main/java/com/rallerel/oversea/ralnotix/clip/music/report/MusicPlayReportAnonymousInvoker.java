/*
 * Hands the MusicPlayReportProxy$1 instance in state slot 0 and the JoinPoint in slot 1 to that
 * class's static runAroundBody, then returns null.
 */
package com.rallerel.oversea.ralnotix.clip.music.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// 切面闭包：转调织入后的原方法体
public class MusicPlayReportAnonymousInvoker extends AroundClosure {
    public MusicPlayReportAnonymousInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] p = this.state;
        MusicPlayReportProxy$1.runAroundBody((MusicPlayReportProxy$1) p[0], (JoinPoint) p[1]);
        return null;
    }
}
