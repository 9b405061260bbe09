/*
 * Closure that returns ChannelListDataManager's getDataBody result unchanged, since that body
 * already yields an Object. The state holds the manager, then the join point.
 */
package com.rallerel.oversea.channel.selected.list;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelListGetDataJoinPoint extends AroundClosure {
    public ChannelListGetDataJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] aspectArgs) {
        Object[] args = this.state;
        return ChannelListDataManager.getDataBody((ChannelListDataManager) args[0], (JoinPoint) args[1]);
    }
}
