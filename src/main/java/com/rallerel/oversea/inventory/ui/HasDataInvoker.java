package com.rallerel.oversea.inventory.ui;

import aspect.AdviceBase;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelLibraryHomeFragment.hasData}: runs its body,
 * {@code hasDataBody}, with the state the woven method packs, in order: the
 * ChannelLibraryHomeFragment, the join point.
 */
public class HasDataInvoker extends AdviceBase {
    public HasDataInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(ChannelLibraryHomeFragment.hasDataBody((ChannelLibraryHomeFragment) st[0], (JoinPoint) st[1]));
    }
}
