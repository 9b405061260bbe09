/*
 * AspectJ closure that reads the task and join point from its state array and returns whatever
 * PlayAsyncDefinitionTorrent.buildVideoUrl returns, so the aspect running it gets that value back.
 */
package com.rallerel.oversea.lansaza.task;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AsyncDefinitionQueryInvoker extends AroundClosure {
    public AsyncDefinitionQueryInvoker(Object[] targetArgs) {
        super(targetArgs);
    }

    @Override
    public Object run(Object targetArgs[]) {
        PlayAsyncDefinitionTorrent o = (PlayAsyncDefinitionTorrent) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        return PlayAsyncDefinitionTorrent.buildVideoUrl(o,joinPoint);
    }
}
