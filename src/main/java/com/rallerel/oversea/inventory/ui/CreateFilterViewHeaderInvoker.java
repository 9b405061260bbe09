package com.rallerel.oversea.inventory.ui;

import aspect.AdviceBase;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ChannelLibraryHomeFragment.createFilterViewHeader}: runs its body,
 * {@code createFilterViewHeaderBody}, with the state the woven method packs, in order: the
 * ChannelLibraryHomeFragment, the join point.
 */
public class CreateFilterViewHeaderInvoker extends AdviceBase {
    public CreateFilterViewHeaderInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ChannelLibraryHomeFragment.createFilterViewHeaderBody((ChannelLibraryHomeFragment) st[0], (JoinPoint) st[1]);
    }
}
