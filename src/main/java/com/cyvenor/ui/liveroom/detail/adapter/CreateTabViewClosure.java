package com.cyvenor.ui.liveroom.detail.adapter;

import android.view.ViewGroup;
import androidx.viewpager.widget.PagerAdapter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DetailTabProvider.createTabView}: runs its body,
 * {@code createTabViewImpl}, with the state the woven method packs, in order: the
 * DetailTabProvider, viewGroup, position, pagerAdapter, the join point.
 */
public class CreateTabViewClosure extends AroundClosure {
    public CreateTabViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return DetailTabProvider.createTabViewImpl((DetailTabProvider) st[0], (ViewGroup) st[1], Conversions.intValue(st[2]), (PagerAdapter) st[3], (JoinPoint) st[4]);
    }
}
