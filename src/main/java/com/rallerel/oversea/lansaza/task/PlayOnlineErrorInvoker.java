package com.rallerel.oversea.lansaza.task;

import com.rallerel.imgo.net.ImgoHttpCallBack;

import org.aspectj.lang.JoinPoint;

public class PlayOnlineErrorInvoker extends b80.a_2 {
    public PlayOnlineErrorInvoker(Object[] targetArgs) {
        super(targetArgs);
    }

    /**
     * Closure body for PlayOnlineTorrent.handleRetryError. Expected order: torrent, status code,
     * message, error code, throwable, error type, join point.
     */
    @Override
    public Object f(Object targetArgs[]) {
        PlayOnlineTorrent o = (PlayOnlineTorrent) a[0];
        int statusCode = b80.e_2.l(a[1]);
        String message = (String) a[2];
        int errorCode = b80.e_2.l(a[3]);
        Throwable throwable = (Throwable) a[4];
        ImgoHttpCallBack.ErrorType errorType = (ImgoHttpCallBack.ErrorType) a[5];
        JoinPoint joinPoint = (JoinPoint) a[6];
        PlayOnlineTorrent.handleRetryError(o,statusCode,message,errorCode,throwable,errorType,joinPoint);
        return null;
    }
}
