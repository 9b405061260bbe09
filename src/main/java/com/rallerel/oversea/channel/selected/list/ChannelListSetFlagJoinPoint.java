/*
 * Closure for ChannelListDataManager's set-flag body. State slot 1 holds the flag boxed, so
 * Conversions.booleanValue unboxes it before the call, and run returns null.
 */
package com.rallerel.oversea.channel.selected.list;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelListSetFlagJoinPoint extends AroundClosure {
    public ChannelListSetFlagJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] aspectArgs) {
        Object[] args = this.state;
        ChannelListDataManager.setFlagBody((ChannelListDataManager) args[0], Conversions.booleanValue(args[1]), (JoinPoint) args[2]);
        return null;
    }
}
