package com.rallerel.oversea.channel.selected.list;

import com.rallerel.oversea.channel.selected.data.ShortsAllListEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ShortsTabDataManager.saveTabListEntity}: runs its body,
 * {@code saveTabListEntityBody}, with the state the woven method packs, in order: the
 * ShortsTabDataManager, entity, the join point.
 */
public class ShortsTabSaveJoinPoint extends AroundClosure {
    public ShortsTabSaveJoinPoint(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ShortsTabDataManager.saveTabListEntityBody((ShortsTabDataManager) st[0], (ShortsAllListEntity) st[1], (JoinPoint) st[2]);
        return null;
    }
}
