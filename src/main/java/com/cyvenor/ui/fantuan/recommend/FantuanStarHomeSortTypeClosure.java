package com.cyvenor.ui.fantuan.recommend;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code FantuanStarHomeFragment.getSortType}: runs its body,
 * {@code getSortTypeBody}, with the state the woven method packs, in order: the
 * FantuanStarHomeFragment, the join point.
 */
public class FantuanStarHomeSortTypeClosure extends AroundClosure {
    public FantuanStarHomeSortTypeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(FantuanStarHomeFragment.getSortTypeBody((FantuanStarHomeFragment) st[0], (JoinPoint) st[1]));
    }
}
