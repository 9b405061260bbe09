/*
 * Its run calls MusicPlayReportProxy.sniffNetworkAsync with the proxy, an int, a boolean, a
 * Throwable, a PlayerSourceInfo and the JoinPoint, taken from state slots 0 to 5.
 */
package com.rallerel.oversea.ralnotix.clip.music.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import video.model.PlayerSourceInfo;

// 切面闭包：转调织入后的原方法体
public class MusicPlayReportErrorInvoker extends AroundClosure {
    public MusicPlayReportErrorInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] p = this.state;
        // Conversions unboxes slot 1 to an int and slot 2 to a boolean before the call.
        MusicPlayReportProxy.sniffNetworkAsync((MusicPlayReportProxy) p[0], Conversions.intValue(p[1]), Conversions.booleanValue(p[2]), (Throwable) p[3], (PlayerSourceInfo) p[4], (JoinPoint) p[5]);
        return null;
    }
}
