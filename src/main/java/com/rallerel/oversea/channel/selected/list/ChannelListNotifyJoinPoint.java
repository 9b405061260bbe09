/*
 * Closure that runs ChannelListDataManager's notify body for the aspect, with the manager and join
 * point taken from state. It returns null because the body returns nothing.
 */
package com.rallerel.oversea.channel.selected.list;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelListNotifyJoinPoint extends AroundClosure {
    public ChannelListNotifyJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] aspectArgs) {
        Object[] args = this.state;
        ChannelListDataManager.notifyBody((ChannelListDataManager) args[0], (JoinPoint) args[1]);
        return null;
    }
}
