/*
 * AspectJ closure that calls PlayOnlineTorrent.sendUrlRequest with the task and join point held in
 * its state array; because run declares Throwable, failures pass straight to its caller.
 */
package com.rallerel.oversea.lansaza.task;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayOnlineTorrentInvoker extends AroundClosure {
    public PlayOnlineTorrentInvoker(Object[] targetArgs) {
        super(targetArgs);
    }

    @Override
    public Object run(Object targetArgs[]) throws Throwable{
        PlayOnlineTorrent o = (PlayOnlineTorrent) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        PlayOnlineTorrent.sendUrlRequest(o,joinPoint);
        return null;
    }
}
