package com.cyvenor.ui.fantuan.recommend;

import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanStarHomeFragment.handleSortListener}: runs its body,
 * {@code handleSortListenerBody}, with the state the woven method packs, in order: the
 * FantuanStarHomeFragment, list, the join point.
 */
public class FantuanStarHomeSortListenerClosure extends AroundClosure {
    public FantuanStarHomeSortListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanStarHomeFragment.handleSortListenerBody((FantuanStarHomeFragment) st[0], (List) st[1], (JoinPoint) st[2]);
        return null;
    }
}
