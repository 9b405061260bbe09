/*
 * AspectJ closure for a failed online play-URL request. run restores the seven state slots
 * (entity, HTTP status, code, message, throwable and join point) and passes them to
 * PlayOnlineTorrent$1.onRequestFailed, then returns null.
 */
package com.rallerel.oversea.lansaza.task;

import com.rallerel.oversea.lansaza.entity.PlayerUrlEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PlayOnlineCallbackInvoker extends AroundClosure {
    public PlayOnlineCallbackInvoker(Object[] targetArgs) {
        super(targetArgs);
    }

    @Override
    public Object run(Object targetArgs[]) {
        PlayOnlineTorrent$1 o = (PlayOnlineTorrent$1) state[0];
        PlayerUrlEntity entity = (PlayerUrlEntity) state[1];
        // Boxed ints are unboxed here; reordering the constructor's array would shift every cast
        // after it.
        int httpStatus = Conversions.intValue(state[2]);
        int code = Conversions.intValue(state[3]);
        String message = (String) state[4];
        Throwable throwable = (Throwable) state[5];
        JoinPoint joinPoint = (JoinPoint) state[6];
        PlayOnlineTorrent$1.onRequestFailed(o,entity,httpStatus,code,message,throwable,joinPoint);
        return null;
    }
}
