/*
 * Around closure that lets the try/catch aspect run AudioSceneLiveUtils.countMsgLength on the
 * stored message. The int result is boxed, and getMsgLength unboxes it again.
 */
package com.cyvenor.ui.audioroom.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MsgLengthJoinPoint extends AroundClosure {
    public MsgLengthJoinPoint(Object[] obj) {
        super(obj);
    }

    @Override
    public Object run(Object[] state) {
        Object[] args = (Object[]) this.state;

        String msg = (String) args[0];
        JoinPoint thisJoinPoint = (JoinPoint) args[1];

        return Conversions.intObject(AudioSceneLiveUtils.countMsgLength(msg, thisJoinPoint));
    }

}
