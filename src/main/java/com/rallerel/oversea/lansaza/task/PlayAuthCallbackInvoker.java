package com.rallerel.oversea.lansaza.task;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;

import org.aspectj.lang.JoinPoint;

public class PlayAuthCallbackInvoker extends b80.a_2 {
    public PlayAuthCallbackInvoker(Object[] targetArgs) {
        super(targetArgs);
    }

    /**
     * Closure body for the auth callback's onRequestFailed. Expected order: callback, entity, HTTP
     * status, code, message, throwable, join point.
     */
    @Override
    public Object f(Object targetArgs[]) {
        PlayAuthTorrent$1 o = (PlayAuthTorrent$1) a[0];
        PlayAuthEntity entity = (PlayAuthEntity) a[1];
        int httpStatus = b80.e_2.l(a[2]);
        int code = b80.e_2.l(a[3]);
        String message = (String) a[4];
        Throwable throwable = (Throwable) a[5];
        JoinPoint joinPoint = (JoinPoint) a[6];
        PlayAuthTorrent$1.onRequestFailed(o,entity,httpStatus,code,message,throwable,joinPoint);
        return null;
    }
}
