package com.rallerel.oversea.channel.selected.list;

import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ShorsListDataManager.sortDataBean}: runs its body,
 * {@code sortDataBeanBody}, with the state the woven method packs, in order: the
 * ShorsListDataManager, bean_list, the join point.
 */
public class ShorsListSortJoinPoint extends AroundClosure {
    public ShorsListSortJoinPoint(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ShorsListDataManager.sortDataBeanBody((ShorsListDataManager) st[0], (List) st[1], (JoinPoint) st[2]);
        return null;
    }
}
