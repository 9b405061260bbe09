package com.cyvenor.ui.fantuan.search;

import androidx.recyclerview.widget.RecyclerView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code FantuanDynamicPresenter$1.onScrollStateChanged}: runs its body,
 * {@code onScrollStateChangedBody}, with the state the woven method packs, in order: the
 * FantuanDynamicPresenter$1, recyclerView, newState, the join point.
 */
public class FantuanDynamicScrollClosure extends AroundClosure {
    public FantuanDynamicScrollClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanDynamicPresenter$1.onScrollStateChangedBody((FantuanDynamicPresenter$1) st[0], (RecyclerView) st[1], Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
