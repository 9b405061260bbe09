/*
 * Defers the bean-removal body of ChannelListDataManager$1 until the aspect calls run, so the
 * aspect can wrap the call. Constructing the closure only stores the state and removes nothing.
 */
package com.rallerel.oversea.channel.selected.list;

import com.rallerel.oversea.channel.selected.data.ChannelListEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * State order is manager, bean, join point. The body's result goes through Conversions.intObject.
 */
public class ChannelBeanRemoveJoinPoint extends AroundClosure {
    public ChannelBeanRemoveJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] aspectArgs) {
        // The aspectArgs passed to run are not read; only the state fixed at construction is used.
        Object[] args = this.state;
        return Conversions.intObject(ChannelListDataManager$1.removeBeanBody((ChannelListDataManager$1) args[0],
                (ChannelListEntity.DataBean) args[1], (JoinPoint) args[2]));
    }
}
