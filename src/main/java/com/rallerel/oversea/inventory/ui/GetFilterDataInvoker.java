package com.rallerel.oversea.inventory.ui;

import aspect.AdviceBase;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ChannelLibraryHomeFragment.getFilterData}: runs its body,
 * {@code getFilterDataBody}, with the state the woven method packs, in order: the
 * ChannelLibraryHomeFragment, the join point.
 */
public class GetFilterDataInvoker extends AdviceBase {
    public GetFilterDataInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelLibraryHomeFragment.getFilterDataBody((ChannelLibraryHomeFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
