/*
 * AspectJ closure that carries the arguments of a failed play-auth request: run casts the seven
 * state slots back to their types, hands them to PlayAuthTorrent$1.onRequestFailed and returns
 * null. The run parameter is unused.
 */
package com.rallerel.oversea.lansaza.task;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PlayAuthCallbackInvoker extends AroundClosure {
    public PlayAuthCallbackInvoker(Object[] targetArgs) {
        super(targetArgs);
    }

    @Override
    public Object run(Object targetArgs[]) {
        PlayAuthTorrent$1 o = (PlayAuthTorrent$1) state[0];
        PlayAuthEntity entity = (PlayAuthEntity) state[1];
        // Slots 2 and 3 hold boxed ints; the slot order must stay in step with the array the
        // constructor received.
        int httpStatus = Conversions.intValue(state[2]);
        int code = Conversions.intValue(state[3]);
        String message = (String) state[4];
        Throwable throwable = (Throwable) state[5];
        JoinPoint joinPoint = (JoinPoint) state[6];
        PlayAuthTorrent$1.onRequestFailed(o,entity,httpStatus,code,message,throwable,joinPoint);
        return null;
    }
}
