package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ChannelIndexFragment.updateUIColor}: runs its body,
 * {@code updateUIColorBody}, with the state the woven method packs, in order: the
 * ChannelIndexFragment, the join point.
 */
public class ChannelFragmentVoidAdviceN extends AroundClosure {
    public ChannelFragmentVoidAdviceN(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment.updateUIColorBody((ChannelIndexFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
