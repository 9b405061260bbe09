package com.cyvenor.ui.channel.selected;

import com.rallerel.imgo.nightmode.SkinModel;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ChannelIndexFragment.onNightModeChange}: runs its body,
 * {@code onNightModeChange_aroundBody20}, with the state the woven method packs, in order: the
 * ChannelIndexFragment, skinModel, the join point.
 */
public class OnNightModeChangeClosure extends AroundClosure {
    public OnNightModeChangeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment.onNightModeChange_aroundBody20((ChannelIndexFragment) st[0], (SkinModel) st[1], (JoinPoint) st[2]);
        return null;
    }
}
