package com.rallerel.oversea.channel.selected.list;

import com.rallerel.oversea.channel.selected.data.ChannelListEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ShorsListDataManager.checkDataBean}: runs its body,
 * {@code checkDataBeanBody}, with the state the woven method packs, in order: the
 * ShorsListDataManager, left, right, the join point.
 */
public class ShorsListCheckBeanJoinPoint extends AroundClosure {
    public ShorsListCheckBeanJoinPoint(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(ShorsListDataManager.checkDataBeanBody((ShorsListDataManager) st[0], (ChannelListEntity.DataBean) st[1], (ChannelListEntity.DataBean) st[2], (JoinPoint) st[3]));
    }
}
