package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ChannelIndexFragment.twoLevelReleased}: runs its body,
 * {@code twoLevelReleased_aroundBody38}, with the state the woven method packs, in order: the
 * ChannelIndexFragment, the join point.
 */
public class TwoLevelReleasedClosure extends AroundClosure {
    public TwoLevelReleasedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment.twoLevelReleased_aroundBody38((ChannelIndexFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
