/*
 * Calls MultipleVideoLayer.AnonymousClass4.onFramePreparedAdvice with the instance in state slot
 * 0, an int from slot 1 through ArgConverter.toInt and the JoinPoint in slot 2, then returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MultipleVideoLayerOnFramePreparedAdviceInvoker extends JoinPointInvoker {
    public MultipleVideoLayerOnFramePreparedAdviceInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MultipleVideoLayer.AnonymousClass4.onFramePreparedAdvice((MultipleVideoLayer.AnonymousClass4) state[0], ArgConverter.toInt(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
