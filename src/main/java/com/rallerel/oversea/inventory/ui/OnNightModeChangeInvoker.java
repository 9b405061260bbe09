package com.rallerel.oversea.inventory.ui;

import aspect.AdviceBase;
import com.rallerel.imgo.nightmode.SkinModel;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ChannelLibraryHomeFragment.onNightModeChange}: runs its body,
 * {@code onNightModeChangeBody}, with the state the woven method packs, in order: the
 * ChannelLibraryHomeFragment, newSkin, the join point.
 */
public class OnNightModeChangeInvoker extends AdviceBase {
    public OnNightModeChangeInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelLibraryHomeFragment.onNightModeChangeBody((ChannelLibraryHomeFragment) st[0], (SkinModel) st[1], (JoinPoint) st[2]);
        return null;
    }
}
