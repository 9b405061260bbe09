package com.rallerel.oversea.live.erlang.gift;

import android.view.View;
import aop.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment.LandCustomProvider;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ErlangLiveGiftFragment.LandCustomProvider.updateMargin}: runs its body,
 * {@code landUpdateMarginBody}, with the state the woven method packs, in order: the
 * LandCustomProvider, star, view, end, the join point.
 */
public class LandTabMarginClosure extends JoinPointInvoker {
    public LandTabMarginClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ErlangLiveGiftFragment.LandCustomProvider.landUpdateMarginBody((LandCustomProvider) st[0], Conversions.booleanValue(st[1]), (View) st[2], Conversions.booleanValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
