/*
 * AspectJ closure that calls PlayAsyncDefinitionTorrent.sendUrlRequest with the task and join
 * point stored in its state array; run declares Throwable, so anything sendUrlRequest throws
 * reaches the code that runs the closure.
 */
package com.rallerel.oversea.lansaza.task;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AsyncDefinitionSwitchInvoker extends AroundClosure {
    public AsyncDefinitionSwitchInvoker(Object[] targetArgs) {
        super(targetArgs);
    }

    @Override
    public Object run(Object targetArgs[]) throws Throwable{
        PlayAsyncDefinitionTorrent o = (PlayAsyncDefinitionTorrent) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        PlayAsyncDefinitionTorrent.sendUrlRequest(o,joinPoint);
        return null;
    }
}
