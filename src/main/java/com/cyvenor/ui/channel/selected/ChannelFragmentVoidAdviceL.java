package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ChannelIndexFragment.setNewsTabLayout}: runs its body,
 * {@code setNewsTabLayoutBody}, with the state the woven method packs, in order: the
 * ChannelIndexFragment, the join point.
 */
public class ChannelFragmentVoidAdviceL extends AroundClosure {
    public ChannelFragmentVoidAdviceL(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment.setNewsTabLayoutBody((ChannelIndexFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
