/*
 * AspectJ closure that forwards a retry error to PlayOnlineTorrent.handleRetryError, rebuilding
 * its seven arguments from the state array; the run parameter is ignored and null is returned.
 */
package com.rallerel.oversea.lansaza.task;

import com.rallerel.imgo.net.ImgoHttpCallBack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PlayOnlineErrorInvoker extends AroundClosure {
    public PlayOnlineErrorInvoker(Object[] targetArgs) {
        super(targetArgs);
    }

    @Override
    public Object run(Object targetArgs[]) {
        PlayOnlineTorrent o = (PlayOnlineTorrent) state[0];
        // Status and error codes arrive boxed; a slot holding a different type would fail the cast
        // or unboxing at run time.
        int statusCode = Conversions.intValue(state[1]);
        String message = (String) state[2];
        int errorCode = Conversions.intValue(state[3]);
        Throwable throwable = (Throwable) state[4];
        ImgoHttpCallBack.ErrorType errorType = (ImgoHttpCallBack.ErrorType) state[5];
        JoinPoint joinPoint = (JoinPoint) state[6];
        PlayOnlineTorrent.handleRetryError(o,statusCode,message,errorCode,throwable,errorType,joinPoint);
        return null;
    }
}
