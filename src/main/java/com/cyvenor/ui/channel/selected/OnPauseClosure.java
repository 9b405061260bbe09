package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ChannelIndexFragment.onPause}: runs its body,
 * {@code onPause_aroundBody18}, with the state the woven method packs, in order: the
 * ChannelIndexFragment, the join point.
 */
public class OnPauseClosure extends AroundClosure {
    public OnPauseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment.onPause_aroundBody18((ChannelIndexFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
