/*
 * Closure that runs ChannelListDataManager's add-fixed body over a list, with state ordered
 * manager, list, join point. The body returns nothing, so run always returns null.
 */
package com.rallerel.oversea.channel.selected.list;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.util.List;

public class ChannelListAddFixedJoinPoint extends AroundClosure {
    public ChannelListAddFixedJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] aspectArgs) {
        Object[] args = this.state;
        ChannelListDataManager.addFixedBody((ChannelListDataManager) args[0], (List) args[1], (JoinPoint) args[2]);
        return null;
    }
}
