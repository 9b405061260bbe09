package com.rallerel.oversea.inventory.ui;

import aspect.AdviceBase;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ChannelLibraryHomeFragment.clearRecodeList}: runs its body,
 * {@code clearRecodeListBody}, with the state the woven method packs, in order: the
 * ChannelLibraryHomeFragment, the join point.
 */
public class ClearRecodeListInvoker extends AdviceBase {
    public ClearRecodeListInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelLibraryHomeFragment.clearRecodeListBody((ChannelLibraryHomeFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
