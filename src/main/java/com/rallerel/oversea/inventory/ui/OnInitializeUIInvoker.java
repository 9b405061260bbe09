package com.rallerel.oversea.inventory.ui;

import android.os.Bundle;
import android.view.View;
import aspect.AdviceBase;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ChannelLibraryHomeFragment.onInitializeUI}: runs its body,
 * {@code onInitializeUIBody}, with the state the woven method packs, in order: the
 * ChannelLibraryHomeFragment, contentView, savedInstanceState, the join point.
 */
public class OnInitializeUIInvoker extends AdviceBase {
    public OnInitializeUIInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelLibraryHomeFragment.onInitializeUIBody((ChannelLibraryHomeFragment) st[0], (View) st[1], (Bundle) st[2], (JoinPoint) st[3]);
        return null;
    }
}
