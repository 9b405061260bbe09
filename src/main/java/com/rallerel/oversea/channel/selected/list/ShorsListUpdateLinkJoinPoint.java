package com.rallerel.oversea.channel.selected.list;

import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ShorsListDataManager.updateLinkDataBean}: runs its body,
 * {@code updateLinkDataBeanBody}, with the state the woven method packs, in order: the
 * ShorsListDataManager, items, the join point.
 */
public class ShorsListUpdateLinkJoinPoint extends AroundClosure {
    public ShorsListUpdateLinkJoinPoint(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ShorsListDataManager.updateLinkDataBeanBody((ShorsListDataManager) st[0], (List) st[1], (JoinPoint) st[2]);
        return null;
    }
}
