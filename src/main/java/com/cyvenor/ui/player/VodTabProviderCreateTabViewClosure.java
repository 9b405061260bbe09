package com.cyvenor.ui.player;

import android.view.ViewGroup;
import androidx.viewpager.widget.PagerAdapter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code VodTabProvider.createTabView}: runs its body,
 * {@code createTabViewImpl}, with the state the woven method packs, in order: the VodTabProvider,
 * container, position, adapter, the join point.
 */
public class VodTabProviderCreateTabViewClosure extends AroundClosure {
    public VodTabProviderCreateTabViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return VodTabProvider.createTabViewImpl((VodTabProvider) st[0], (ViewGroup) st[1], Conversions.intValue(st[2]), (PagerAdapter) st[3], (JoinPoint) st[4]);
    }
}
