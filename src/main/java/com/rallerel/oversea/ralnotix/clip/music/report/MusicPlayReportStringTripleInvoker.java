/*
 * Its run calls MusicPlayReportProxy.stopPlayOnError with the proxy, two ints unboxed from slots 1
 * and 2, the string in slot 3 and the JoinPoint in slot 4.
 */
package com.rallerel.oversea.ralnotix.clip.music.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// 切面闭包：转调织入后的原方法体
public class MusicPlayReportStringTripleInvoker extends AroundClosure {
    public MusicPlayReportStringTripleInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) throws Throwable {
        Object[] p = this.state;
        MusicPlayReportProxy.stopPlayOnError((MusicPlayReportProxy) p[0], Conversions.intValue(p[1]), Conversions.intValue(p[2]), (String) p[3], (JoinPoint) p[4]);
        return null;
    }
}
