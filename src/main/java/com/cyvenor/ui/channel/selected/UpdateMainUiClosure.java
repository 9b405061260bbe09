package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ChannelIndexFragment.updateMainUI}: runs its body,
 * {@code updateMainUI_aroundBody10}, with the state the woven method packs, in order: the
 * ChannelIndexFragment, the join point.
 */
public class UpdateMainUiClosure extends AroundClosure {
    public UpdateMainUiClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment.updateMainUI_aroundBody10((ChannelIndexFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
