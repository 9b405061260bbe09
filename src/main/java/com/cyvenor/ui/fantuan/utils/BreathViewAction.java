/*
 * AspectJ around-closure whose run ignores its argument, unpacks the stored state as a BreathView,
 * a String and a JoinPoint, passes them to BreathView.aroundBody and returns null.
 */
package com.cyvenor.ui.fantuan.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BreathViewAction extends AroundClosure {
    public BreathViewAction(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] args = this.state;
        BreathView view = (BreathView)args[0];
        String value = (String)args[1];
        JoinPoint joinPoint = (JoinPoint)args[2];
        BreathView.aroundBody(view, value, joinPoint);
        return null;
    }
}
