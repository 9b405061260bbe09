/*
 * Closure that runs ChannelListDataManager's save-and-get body, with state ordered manager,
 * entity, join point. run declares Throwable so checked exceptions from the body pass up to the
 * aspect, and it returns null.
 */
package com.rallerel.oversea.channel.selected.list;

import com.rallerel.oversea.channel.selected.data.ChannelListEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelListSaveAndGetJoinPoint extends AroundClosure {
    public ChannelListSaveAndGetJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] aspectArgs) throws Throwable {
        Object[] args = this.state;
        ChannelListDataManager.saveAndGetBody((ChannelListDataManager) args[0], (ChannelListEntity) args[1], (JoinPoint) args[2]);
        return null;
    }
}
