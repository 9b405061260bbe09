package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ChannelIndexFragment.notityAutoUpdate}: runs its body,
 * {@code checkHugeData}, with the state the woven method packs, in order: the
 * ChannelIndexFragment, the join point.
 */
public class AutoUpdateClosure extends AroundClosure {
    public AutoUpdateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment.checkHugeData((ChannelIndexFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
