/*
 * Closure through which an around aspect runs ChannelListDataManager's bean-equality body. It
 * takes the manager, the two beans and the join point from its state array in that order, and
 * boxes the boolean result for run.
 */
package com.rallerel.oversea.channel.selected.list;

import com.rallerel.oversea.channel.selected.data.ChannelListEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChannelBeanEqualsJoinPoint extends AroundClosure {
    public ChannelBeanEqualsJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] aspectArgs) {
        Object[] args = this.state;
        return Conversions.booleanObject(ChannelListDataManager.beanEqualsBody((ChannelListDataManager) args[0],
                (ChannelListEntity.DataBean) args[1], (ChannelListEntity.DataBean) args[2], (JoinPoint) args[3]));
    }
}
