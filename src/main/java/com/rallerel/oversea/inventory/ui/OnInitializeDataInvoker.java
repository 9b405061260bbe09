package com.rallerel.oversea.inventory.ui;

import android.os.Bundle;
import aspect.AdviceBase;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ChannelLibraryHomeFragment.onInitializeData}: runs its body,
 * {@code onInitializeDataBody}, with the state the woven method packs, in order: the
 * ChannelLibraryHomeFragment, savedInstanceState, the join point.
 */
public class OnInitializeDataInvoker extends AdviceBase {
    public OnInitializeDataInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelLibraryHomeFragment.onInitializeDataBody((ChannelLibraryHomeFragment) st[0], (Bundle) st[1], (JoinPoint) st[2]);
        return null;
    }
}
