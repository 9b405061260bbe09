package com.rallerel.oversea.lansaza.task;

import com.rallerel.oversea.lansaza.entity.PlayerUrlEntity;

import org.aspectj.lang.JoinPoint;

public class PlayOnlineCallbackInvoker extends b80.a_2 {
    public PlayOnlineCallbackInvoker(Object[] targetArgs) {
        super(targetArgs);
    }

    /**
     * Closure body for the online callback's onRequestFailed. Expected order: callback, entity,
     * HTTP status, code, message, throwable, join point.
     */
    @Override
    public Object f(Object targetArgs[]) {
        PlayOnlineTorrent$1 o = (PlayOnlineTorrent$1) a[0];
        PlayerUrlEntity entity = (PlayerUrlEntity) a[1];
        int httpStatus = b80.e_2.l(a[2]);
        int code = b80.e_2.l(a[3]);
        String message = (String) a[4];
        Throwable throwable = (Throwable) a[5];
        JoinPoint joinPoint = (JoinPoint) a[6];
        PlayOnlineTorrent$1.onRequestFailed(o,entity,httpStatus,code,message,throwable,joinPoint);
        return null;
    }
}
