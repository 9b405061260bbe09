package com.rallerel.oversea.inventory.ui;

import aspect.AdviceBase;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ChannelLibraryHomeFragment.animateShow}: runs its body,
 * {@code animateShowBody}, with the state the woven method packs, in order: the
 * ChannelLibraryHomeFragment, the join point.
 */
public class AnimateShowInvoker extends AdviceBase {
    public AnimateShowInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelLibraryHomeFragment.animateShowBody((ChannelLibraryHomeFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
