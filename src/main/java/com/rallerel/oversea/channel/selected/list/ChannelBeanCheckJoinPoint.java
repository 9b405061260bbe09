/*
 * Lets an around aspect run the bean-check body later. The state array captured at construction
 * supplies every argument. The int that body returns is boxed, because run must return an Object.
 */
package com.rallerel.oversea.channel.selected.list;

import com.rallerel.oversea.channel.selected.data.ChannelListEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Unpacks [manager, old bean, new bean, join point] and passes checkBeansBody's result to
 * Conversions.intObject.
 */
public class ChannelBeanCheckJoinPoint extends AroundClosure {
    public ChannelBeanCheckJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] aspectArgs) throws Throwable {
        // aspectArgs is ignored. A state array built in any other order than manager, old bean,
        // new bean, join point fails at these casts with a ClassCastException.
        Object[] args = this.state;
        return Conversions.intObject(ChannelListDataManager$1.checkBeansBody((ChannelListDataManager$1) args[0],
                (ChannelListEntity.DataBean) args[1], (ChannelListEntity.DataBean) args[2], (JoinPoint) args[3]));
    }
}
