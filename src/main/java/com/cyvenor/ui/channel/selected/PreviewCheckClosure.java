package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ChannelIndexFragment$2$1.run}: runs its body, {@code runBody}, with the
 * state the woven method packs, in order: the ChannelIndexFragment$2$1, the join point.
 */
public class PreviewCheckClosure extends AroundClosure {
    public PreviewCheckClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment$2$1.runBody((ChannelIndexFragment$2$1) st[0], (JoinPoint) st[1]);
        return null;
    }
}
