package com.rallerel.oversea.inventory.ui;

import aspect.AdviceBase;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelLibraryHomeFragment.tagAlpha}: runs its body,
 * {@code tagAlphaBody}, with the state the woven method packs, in order: the
 * ChannelLibraryHomeFragment, alpha, the join point.
 */
public class TagAlphaInvoker extends AdviceBase {
    public TagAlphaInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelLibraryHomeFragment.tagAlphaBody((ChannelLibraryHomeFragment) st[0], Conversions.floatValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
