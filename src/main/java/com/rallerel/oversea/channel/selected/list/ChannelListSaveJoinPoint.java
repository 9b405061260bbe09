/*
 * Closure for ChannelListDataManager's save body: state holds the manager, the entity and the join
 * point. run passes any Throwable up to the aspect and returns null.
 */
package com.rallerel.oversea.channel.selected.list;

import com.rallerel.oversea.channel.selected.data.ChannelListEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelListSaveJoinPoint extends AroundClosure {
    public ChannelListSaveJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] aspectArgs) throws Throwable {
        Object[] args = this.state;
        ChannelListDataManager.saveBody((ChannelListDataManager) args[0], (ChannelListEntity) args[1], (JoinPoint) args[2]);
        return null;
    }
}
