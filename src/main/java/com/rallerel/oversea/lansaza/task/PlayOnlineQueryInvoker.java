/*
 * AspectJ closure that calls PlayOnlineTorrent.buildVideoUrl with the task and join point from its
 * state array and returns that result to the aspect running it.
 */
package com.rallerel.oversea.lansaza.task;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayOnlineQueryInvoker extends AroundClosure {
    public PlayOnlineQueryInvoker(Object[] targetArgs) {
        super(targetArgs);
    }

    @Override
    public Object run(Object targetArgs[]) {
        PlayOnlineTorrent o = (PlayOnlineTorrent) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        return PlayOnlineTorrent.buildVideoUrl(o,joinPoint);
    }
}
