/*
 * Calls MusicPlayReportProxy.reportHeartbeatIfPlaying with the proxy and JoinPoint from state
 * slots 0 and 1. Run declares Throwable, so failures reach the caller.
 */
package com.rallerel.oversea.ralnotix.clip.music.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// 切面闭包：转调织入后的原方法体
public class MusicPlayReportStartInvoker extends AroundClosure {

    public MusicPlayReportStartInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) throws Throwable {
        MusicPlayReportProxy.reportHeartbeatIfPlaying((MusicPlayReportProxy) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
