/*
 * Around closure that lets the try/catch aspect run AudioFreeStreamUtil$2.handlePairResult. It
 * reads back the target, two strings and the join point.
 */
package com.cyvenor.ui.audioroom.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FreeStreamPairJoinPoint extends AroundClosure {
    public FreeStreamPairJoinPoint(Object[] obj) {
        super(obj);
    }

    @Override
    public Object run(Object[] state) {
        // The state order is target, first, second, join point; the run parameter is not read.
        Object[] args = (Object[]) this.state;

        AudioFreeStreamUtil$2 target = (AudioFreeStreamUtil$2) args[0];
        String first = (String) args[1];
        String second = (String) args[2];
        JoinPoint thisJoinPoint = (JoinPoint) args[3];

        AudioFreeStreamUtil$2.handlePairResult(target, first, second, thisJoinPoint);
        return null;
    }

}
