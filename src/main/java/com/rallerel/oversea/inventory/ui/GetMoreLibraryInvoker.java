package com.rallerel.oversea.inventory.ui;

import aspect.AdviceBase;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelLibraryHomeFragment.getMoreLibrary}: runs its body,
 * {@code getMoreLibraryBody}, with the state the woven method packs, in order: the
 * ChannelLibraryHomeFragment, index, the join point.
 */
public class GetMoreLibraryInvoker extends AdviceBase {
    public GetMoreLibraryInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelLibraryHomeFragment.getMoreLibraryBody((ChannelLibraryHomeFragment) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
