/*
 * Closure through which the aspect runs ChannelListDataManager's empty check. The manager and join
 * point come from state slots 0 and 1, and the boolean result is boxed for run.
 */
package com.rallerel.oversea.channel.selected.list;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelListIsEmptyJoinPoint extends AroundClosure {
    public ChannelListIsEmptyJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] aspectArgs) {
        Object[] args = this.state;
        return Conversions.booleanObject(ChannelListDataManager.isEmptyBody((ChannelListDataManager) args[0], (JoinPoint) args[1]));
    }
}
