package com.rallerel.oversea.inventory.ui;

import aspect.AdviceBase;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ChannelLibraryHomeFragment.refreshTagState}: runs its body,
 * {@code refreshTagStateBody}, with the state the woven method packs, in order: the
 * ChannelLibraryHomeFragment, the join point.
 */
public class RefreshTagStateInvoker extends AdviceBase {
    public RefreshTagStateInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelLibraryHomeFragment.refreshTagStateBody((ChannelLibraryHomeFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
