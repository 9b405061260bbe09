package com.cyvenor.ui.fantuan.userhomepage;

import androidx.recyclerview.widget.RecyclerView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code FantuanUserHomepageFragment$4.onScrolled}: runs its body,
 * {@code onScrolledAroundBody}, with the state the woven method packs, in order: the
 * FantuanUserHomepageFragment$4, paramRecyclerView, paramInt1, paramInt2, the join point.
 */
public class OnScrolledAjcClosure extends AroundClosure {
    public OnScrolledAjcClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanUserHomepageFragment$4.onScrolledAroundBody((FantuanUserHomepageFragment$4) st[0], (RecyclerView) st[1], Conversions.intValue(st[2]), Conversions.intValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
