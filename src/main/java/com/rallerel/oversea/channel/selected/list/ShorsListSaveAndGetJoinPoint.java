package com.rallerel.oversea.channel.selected.list;

import com.rallerel.oversea.channel.selected.data.ChannelListEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ShorsListDataManager.saveAndGetChannelListEntity}: runs its body,
 * {@code saveAndGetChannelListEntityBody}, with the state the woven method packs, in order: the
 * ShorsListDataManager, entity, the join point.
 */
public class ShorsListSaveAndGetJoinPoint extends AroundClosure {
    public ShorsListSaveAndGetJoinPoint(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ShorsListDataManager.saveAndGetChannelListEntityBody((ShorsListDataManager) st[0], (ChannelListEntity) st[1], (JoinPoint) st[2]);
        return null;
    }
}
