/*
 * Around closure that lets the try/catch aspect run AudioSceneLiveUtils.isWideChar. It unboxes the
 * stored char and boxes the boolean result.
 */
package com.cyvenor.ui.audioroom.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IsSecondCharJoinPoint extends AroundClosure {
    public IsSecondCharJoinPoint(Object[] obj) {
        super(obj);
    }

    @Override
    public Object run(Object[] state) {
        Object[] args = (Object[]) this.state;

        // Index 0 holds the char boxed by isSecondChar.
        char c = Conversions.charValue(args[0]);
        JoinPoint thisJoinPoint = (JoinPoint) args[1];

        return Conversions.booleanObject(AudioSceneLiveUtils.isWideChar(c, thisJoinPoint));
    }

}
