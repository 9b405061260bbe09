package com.rallerel.oversea.inventory.ui;

import aspect.AdviceBase;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelLibraryHomeFragment.onOuterVisibleChange}: runs its body,
 * {@code onOuterVisibleChangeBody}, with the state the woven method packs, in order: the
 * ChannelLibraryHomeFragment, visible, the join point.
 */
public class OnOuterVisibleChangeInvoker extends AdviceBase {
    public OnOuterVisibleChangeInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelLibraryHomeFragment.onOuterVisibleChangeBody((ChannelLibraryHomeFragment) st[0], Conversions.booleanValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
