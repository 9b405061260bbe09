package com.rallerel.oversea.channel.selected.list;

import com.rallerel.oversea.channel.selected.data.ChannelListEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ShorsListDataManager.saveChannelListEntity}: runs its body,
 * {@code saveChannelListEntityBody}, with the state the woven method packs, in order: the
 * ShorsListDataManager, entity, the join point.
 */
public class ShorsListSaveJoinPoint extends AroundClosure {
    public ShorsListSaveJoinPoint(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ShorsListDataManager.saveChannelListEntityBody((ShorsListDataManager) st[0], (ChannelListEntity) st[1], (JoinPoint) st[2]);
        return null;
    }
}
