/*
 * Calls MusicPlayReportProxy.stopPlayIfNotFirst with the proxy in state slot 0 and the unboxed
 * boolean and JoinPoint that follow. Exceptions from the call propagate, because run declares
 * Throwable.
 */
package com.rallerel.oversea.ralnotix.clip.music.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// 切面闭包：转调织入后的原方法体
public class MusicPlayReportLongInvoker extends AroundClosure {
    public MusicPlayReportLongInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) throws Throwable {
        // Slot 1 goes through Conversions.booleanValue and slot 2 must be the JoinPoint.
        MusicPlayReportProxy.stopPlayIfNotFirst((MusicPlayReportProxy) this.state[0], Conversions.booleanValue(this.state[1]), (JoinPoint) this.state[2]);
        return null;
    }
}
