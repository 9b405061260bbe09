/*
 * Around closure that lets the try/catch aspect run AudioFreeStreamUtil$2.handleTripleResult. It
 * unpacks a target, three strings and the join point from its state, in that order.
 */
package com.cyvenor.ui.audioroom.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FreeStreamDualJoinPoint extends AroundClosure {
    public FreeStreamDualJoinPoint(Object[] obj) {
        super(obj);
    }

    @Override
    public Object run(Object[] state) {
        Object[] args = (Object[]) this.state;

        AudioFreeStreamUtil$2 target = (AudioFreeStreamUtil$2) args[0];
        String first = (String) args[1];
        String second = (String) args[2];
        String third = (String) args[3];
        JoinPoint thisJoinPoint = (JoinPoint) args[4];

        AudioFreeStreamUtil$2.handleTripleResult(target, first, second, third, thisJoinPoint);
        // Always returns null, so the aspect gets no value back from this closure.
        return null;
    }

}
