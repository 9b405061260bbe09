package com.rallerel.oversea.inventory.ui;

import aspect.AdviceBase;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ChannelLibraryHomeFragment.onDestroyView}: runs its body,
 * {@code destroyViewState}, with the state the woven method packs, in order: the
 * ChannelLibraryHomeFragment, the join point.
 */
public class OnDestroyViewInvoker extends AdviceBase {
    public OnDestroyViewInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelLibraryHomeFragment.destroyViewState((ChannelLibraryHomeFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
