package com.rallerel.oversea.live.erlang.gift;

import android.view.ViewGroup;
import androidx.viewpager.widget.PagerAdapter;
import aop.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment.LandCustomProvider;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ErlangLiveGiftFragment.LandCustomProvider.createTabView}: runs its
 * body, {@code createTabViewBody}, with the state the woven method packs, in order: the
 * LandCustomProvider, container, position, adapter, the join point.
 */
public class LandTabViewClosure extends JoinPointInvoker {
    public LandTabViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return ErlangLiveGiftFragment.LandCustomProvider.createTabViewBody((LandCustomProvider) st[0], (ViewGroup) st[1], Conversions.intValue(st[2]), (PagerAdapter) st[3], (JoinPoint) st[4]);
    }
}
