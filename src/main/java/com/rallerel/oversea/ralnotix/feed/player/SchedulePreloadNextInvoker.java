/*
 * AspectJ around closure that calls SuperPlayerManager.schedulePreloadNext with the manager and an
 * int unboxed from slot 1 via Conversions.intValue. It also passes a raw List and the join point,
 * then returns null.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 切面闭包，调用 SuperPlayerManager.schedulePreloadNext
 */
public class SchedulePreloadNextInvoker extends AroundClosure {

    public SchedulePreloadNextInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] v = this.state;
        SuperPlayerManager.schedulePreloadNext((SuperPlayerManager) v[0], Conversions.intValue(v[1]), (List) v[2], (JoinPoint) v[3]);
        return null;
    }
}
