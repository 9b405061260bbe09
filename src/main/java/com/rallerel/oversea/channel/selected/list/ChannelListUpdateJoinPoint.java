/*
 * Closure for ChannelListDataManager's update body on a list. State is ordered manager, list, join
 * point, and run rethrows any Throwable to the aspect and returns null.
 */
package com.rallerel.oversea.channel.selected.list;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.util.List;

public class ChannelListUpdateJoinPoint extends AroundClosure {
    public ChannelListUpdateJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] aspectArgs) throws Throwable {
        Object[] args = this.state;
        ChannelListDataManager.updateBody((ChannelListDataManager) args[0], (List) args[1], (JoinPoint) args[2]);
        return null;
    }
}
