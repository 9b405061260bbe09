/*
 * Forwards to MusicPlayReportProxy.postMusicStaticsAdvice with the proxy, an int unboxed from slot
 * 1, the two strings in slots 2 and 3, and the JoinPoint in slot 4.
 */
package com.rallerel.oversea.ralnotix.clip.music.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// 切面闭包：转调织入后的原方法体
public class MusicPlayReportStringPairInvoker extends AroundClosure {

    public MusicPlayReportStringPairInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] p = this.state;
        MusicPlayReportProxy.postMusicStaticsAdvice((MusicPlayReportProxy) p[0], Conversions.intValue(p[1]), (String) p[2], (String) p[3], (JoinPoint) p[4]);
        return null;
    }
}
