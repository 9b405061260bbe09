/*
 * Its run calls MusicPlayReportProxy.stopPlayAdvice with the proxy from state slot 0 and the
 * JoinPoint from slot 1, then returns null.
 */
package com.rallerel.oversea.ralnotix.clip.music.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// 切面闭包：转调织入后的原方法体
public class MusicPlayReportSingleProxyInvoker extends AroundClosure {

    public MusicPlayReportSingleProxyInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        MusicPlayReportProxy.stopPlayAdvice((MusicPlayReportProxy) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
