/*
 * AspectJ around closure that calls SuperPlayerManager.schedulePreloadPrevious with the manager
 * and an int unboxed from slot 1 via Conversions.intValue. It also passes a raw List and the join
 * point, returns null and lets any Throwable propagate.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 切面闭包，调用 SuperPlayerManager.schedulePreloadPrevious
 */
public class SchedulePreloadPreviousInvoker extends AroundClosure {

    public SchedulePreloadPreviousInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] v = this.state;
        SuperPlayerManager.schedulePreloadPrevious((SuperPlayerManager) v[0], Conversions.intValue(v[1]), (List) v[2], (JoinPoint) v[3]);
        return null;
    }
}
