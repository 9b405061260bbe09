package com.rallerel.oversea.ralnotix.clip.music.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// 切面闭包：转调织入后的原方法体
public class SdkClickEventInvoker extends AroundClosure {
    public SdkClickEventInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objects) {
        // Slot 0 must be the SdkClickEvent, slots 1 to 3 Strings, and slot 4 the JoinPoint.
        Object[] p = this.state;
        SdkClickEvent.reportClickAdvice((SdkClickEvent) p[0], (String) p[1], (String) p[2], (String) p[3], (JoinPoint) p[4]);
        return null;
    }
}
