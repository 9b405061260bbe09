package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ChannelIndexFragment.onResume}: runs its body,
 * {@code onResume_aroundBody14}, with the state the woven method packs, in order: the
 * ChannelIndexFragment, the join point.
 */
public class OnResumeClosure extends AroundClosure {
    public OnResumeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment.onResume_aroundBody14((ChannelIndexFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
