package com.rallerel.oversea.inventory.ui;

import aspect.AdviceBase;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ChannelLibraryHomeFragment.initSelectedTagMap}: runs its body,
 * {@code initSelectedTagMapBody}, with the state the woven method packs, in order: the
 * ChannelLibraryHomeFragment, the join point.
 */
public class InitSelectedTagInvoker extends AdviceBase {
    public InitSelectedTagInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelLibraryHomeFragment.initSelectedTagMapBody((ChannelLibraryHomeFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
