package com.rallerel.oversea.inventory.ui;

import aspect.AdviceBase;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelLibraryHomeFragment.setUserVisibleHint}: runs its body,
 * {@code setUserVisibleHintBody}, with the state the woven method packs, in order: the
 * ChannelLibraryHomeFragment, isVisibleToUser, the join point.
 */
public class SetUserVisibleHintInvoker extends AdviceBase {
    public SetUserVisibleHintInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelLibraryHomeFragment.setUserVisibleHintBody((ChannelLibraryHomeFragment) st[0], Conversions.booleanValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
